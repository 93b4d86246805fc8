/*
 * Binds a layout whose LinearLayout root holds a navigation bar and a RecyclerView. inflate builds
 * R.layout.fragment_detect_multiple_usb_device, and bind finds both children by ID or throws a
 * NullPointerException naming the first absent one.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class FragmentDetectMultipleUsbDeviceBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind; a root that is not a LinearLayout throws ClassCastException
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final RecyclerView rcvUsbDevices;

  private FragmentDetectMultipleUsbDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar navBar, @NonNull RecyclerView rcvUsbDevices) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.rcvUsbDevices = rcvUsbDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetectMultipleUsbDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is left unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetectMultipleUsbDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it after a
    // detached inflate.
    View root = inflater.inflate(R.layout.fragment_detect_multiple_usb_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetectMultipleUsbDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // Reached only if navBar was found, so when both are absent the error names navBar.
      id = R.id.rcvUsbDevices;
      RecyclerView rcvUsbDevices = ViewBindings.findChildViewById(rootView, id);
      if (rcvUsbDevices == null) {
        break missingId;
      }

      return new FragmentDetectMultipleUsbDeviceBinding((LinearLayout) rootView, navBar,
          rcvUsbDevices);
    }
    // For example, an absent list is reported by a name ending in id/rcvUsbDevices.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
