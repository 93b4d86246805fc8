/*
 * Binds a single-battery status layout inflated into a given parent, using the parent as the root.
 * inflate attaches the layout to parent and then calls bind. bind needs four children by id and
 * builds the binding only when all are present; otherwise it throws a NullPointerException with
 * the first missing id's name. It mirrors ViewBatteryPackStateBinding but types batteryView as
 * NewBatteryView and has no second battery view.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.NewBatteryView;

public final class ViewBatteryStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NewBatteryView batteryView;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final ImageView ivChargeType;

  @NonNull
  public final ImageView ivCharging;

  private ViewBatteryStateBinding(@NonNull View rootView, @NonNull NewBatteryView batteryView,
      @NonNull ImageView ivCharge, @NonNull ImageView ivChargeType, @NonNull ImageView ivCharging) {
    this.rootView = rootView;
    this.batteryView = batteryView;
    this.ivCharge = ivCharge;
    this.ivChargeType = ivChargeType;
    this.ivCharging = ivCharging;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatteryStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check gives a message naming the parameter before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent puts the children inside parent, which bind then searches.
    inflater.inflate(R.layout.view_battery_state, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBatteryStateBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // If batteryView is found but ivCharge is not, the block exits with id equal to ivCharge and
    // ivChargeType is never searched.
    missingId: {
      id = R.id.batteryView;
      NewBatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.ivCharge;
      ImageView ivCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivCharge == null) {
        break missingId;
      }

      id = R.id.ivChargeType;
      ImageView ivChargeType = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeType == null) {
        break missingId;
      }

      id = R.id.ivCharging;
      ImageView ivCharging = ViewBindings.findChildViewById(rootView, id);
      if (ivCharging == null) {
        break missingId;
      }

      // All four lookups succeeded. rootView is whatever view was passed to bind, unchanged.
      return new ViewBatteryStateBinding(rootView, batteryView, ivCharge, ivChargeType, ivCharging);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
