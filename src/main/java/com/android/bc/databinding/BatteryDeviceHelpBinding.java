/*
 * Holds typed references to the views of the battery_device_help layout: a LinearLayout root with
 * one CardView and one BCNavigationBar. Callers either go through inflate, which hands the new
 * view to bind, or pass an already inflated view straight to bind. bind resolves each required
 * child by id and throws if any is absent, so a returned binding always has non-null fields.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class BatteryDeviceHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView batteryInstallLl;

  @NonNull
  public final BCNavigationBar navigationBar;

  private BatteryDeviceHelpBinding(@NonNull LinearLayout rootView,
      @NonNull CardView batteryInstallLl, @NonNull BCNavigationBar navigationBar) {
    this.rootView = rootView;
    this.batteryInstallLl = batteryInstallLl;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryDeviceHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryDeviceHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so parent only supplies layout parameters. Attaching
    // happens below, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.battery_device_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryDeviceHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.battery_install_ll;
      CardView batteryInstallLl = ViewBindings.findChildViewById(rootView, id);
      if (batteryInstallLl == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type throws
      // ClassCastException after both lookups succeed.
      return new BatteryDeviceHelpBinding((LinearLayout) rootView, batteryInstallLl, navigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
