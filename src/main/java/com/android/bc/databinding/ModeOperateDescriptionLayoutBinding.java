/*
 * Wraps the mode_operate_description_layout resource in a typed holder whose root must be a
 * LinearLayout. inflate builds the view tree and hands it to bind, which looks up no child views
 * and only casts the root. Callers reach the tree through getRoot.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;

public final class ModeOperateDescriptionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ModeOperateDescriptionLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeOperateDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeOperateDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the call returns the inflated root rather than the parent,
    // which is what bind needs. The addView below does the attaching, so a true attachToParent
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.mode_operate_description_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeOperateDescriptionLayoutBinding bind(@NonNull View rootView) {
    // The @NonNull annotations are not enforced at run time, so this check turns a null argument
    // into an exception that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModeOperateDescriptionLayoutBinding((LinearLayout) rootView);
  }
}
