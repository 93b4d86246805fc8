/*
 * Binds the iot_layout resource, whose only exposed view is its root LinearLayout. bind does no
 * child lookups and returns a holder whose iotLayout and rootView fields hold that same view.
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

public final class IotLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout iotLayout;

  private IotLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout iotLayout) {
    this.rootView = rootView;
    this.iotLayout = iotLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.iot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IotLayoutBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the casts below and give a binding holding nulls;
    // instead it fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as iotLayout; a root of another type throws ClassCastException here.
    LinearLayout iotLayout = (LinearLayout) rootView;

    return new IotLayoutBinding((LinearLayout) rootView, iotLayout);
  }
}
