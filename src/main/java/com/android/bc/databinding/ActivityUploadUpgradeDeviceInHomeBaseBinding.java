/*
 * Binds a layout whose root is itself a FragmentContainerView with no other required children.
 * inflate creates the view and passes it to bind. bind only rejects a null root and casts it, so
 * rootView and fragmentContainer end up referring to the same object.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;

public final class ActivityUploadUpgradeDeviceInHomeBaseBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Same object as the root, because bind assigns the cast root here rather than searching for a
   * child.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityUploadUpgradeDeviceInHomeBaseBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadUpgradeDeviceInHomeBaseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadUpgradeDeviceInHomeBaseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards when asked, so bind always gets the layout
    // root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_upload_upgrade_device_in_home_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadUpgradeDeviceInHomeBaseBinding bind(@NonNull View rootView) {
    // Fails fast with the message "rootView" when the argument is null, since there is no child
    // lookup to report a missing ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class fails here with ClassCastException; no resource-ID check is
    // done.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new ActivityUploadUpgradeDeviceInHomeBaseBinding((FragmentContainerView) rootView,
        fragmentContainer);
  }
}
