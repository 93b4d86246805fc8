/*
 * Holds typed references to the navigation bar and text view of the device_not_around layout. The
 * inflate overloads delegate to bind, which checks nav first and reset_device_content second. bind
 * returns only when both exist under the LinearLayout root and throws NullPointerException
 * otherwise.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

/**
 * Built only by bind. The two child fields and the root are set together and never reassigned.
 */
public final class DeviceNotAroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final TextView resetDeviceContent;

  private DeviceNotAroundBinding(@NonNull LinearLayout rootView, @NonNull BCNavigationBar nav,
      @NonNull TextView resetDeviceContent) {
    this.rootView = rootView;
    this.nav = nav;
    this.resetDeviceContent = resetDeviceContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceNotAroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceNotAroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters here. Attaching is a separate
    // addView step that runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.device_not_around, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceNotAroundBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.reset_device_content;
      TextView resetDeviceContent = ViewBindings.findChildViewById(rootView, id);
      if (resetDeviceContent == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes that type for the layout root. Any other root type throws
      // ClassCastException.
      return new DeviceNotAroundBinding((LinearLayout) rootView, nav, resetDeviceContent);
    }
    // When both children are absent, nav is reported, because it is checked first and the break
    // leaves id set to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
