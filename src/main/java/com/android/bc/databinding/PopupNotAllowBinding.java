/*
 * Wraps the popup_not_allow layout, whose root is a FrameLayout, and exposes only that root
 * because no child views are looked up. Both inflate overloads hand the inflated view to bind,
 * which just rejects null and casts the root before building the binding.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;

public final class PopupNotAllowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PopupNotAllowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNotAllowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNotAllowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without adding the view, so the add happens
    // explicitly below; a true flag with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.popup_not_allow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNotAllowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new PopupNotAllowBinding((FrameLayout) rootView);
  }
}
