/*
 * Wraps the root of R.layout.device_exist_pop_layout. The layout has no child fields, so the
 * binding holds only its LinearLayout root. inflate builds the tree and bind verifies and casts
 * the root.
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

public final class DeviceExistPopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DeviceExistPopLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceExistPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceExistPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own view rather than parent.
    View root = inflater.inflate(R.layout.device_exist_pop_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceExistPopLayoutBinding bind(@NonNull View rootView) {
    // Needed because casting null would succeed and produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException.
    return new DeviceExistPopLayoutBinding((LinearLayout) rootView);
  }
}
