/*
 * Wraps the view tree of the cloud_upgrade_device_activity layout, whose only bound view is its
 * FrameLayout root. Both inflate overloads end in bind, and bind can also be called on a root
 * inflated elsewhere; getRoot returns the view to show.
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

/**
 * <p>It connects the views which have ids in the corresponding Layout file with
 * the attribute of this class.
 * </p>
 */
public final class CloudUpgradeDeviceActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout as rootView, because bind looks up no child and passes the root for
   * both fields.
   */
  @NonNull
  public final FrameLayout frContainer;

  private CloudUpgradeDeviceActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frContainer) {
    this.rootView = rootView;
    this.frContainer = frContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudUpgradeDeviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudUpgradeDeviceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it, while false returns the root itself;
    // addView attaches it only when asked, so parent must be non-null then.
    View root = inflater.inflate(R.layout.cloud_upgrade_device_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudUpgradeDeviceActivityBinding bind(@NonNull View rootView) {
    // Explicit check so a null root fails with a message naming the argument instead of inside the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout frContainer = (FrameLayout) rootView;

    return new CloudUpgradeDeviceActivityBinding((FrameLayout) rootView, frContainer);
  }
}
