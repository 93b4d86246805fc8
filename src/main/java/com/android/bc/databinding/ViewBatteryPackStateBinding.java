/*
 * Binds a battery pack status layout that is inflated into a given parent, keeping that parent as
 * the root. inflate adds the layout's children to parent and calls bind on it. bind requires five
 * children, including a pack battery view and a second battery view under a separate id, and
 * throws a NullPointerException naming the first one missing.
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
import com.android.bc.component.BCBatteryPackView;
import com.android.bc.component.NewBatteryView;

public final class ViewBatteryPackStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BCBatteryPackView batteryView;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final ImageView ivChargeType;

  @NonNull
  public final ImageView ivCharging;

  /**
   * Separate from batteryView: a NewBatteryView found under its own id, so the layout must contain
   * both.
   */
  @NonNull
  public final NewBatteryView unknownBatteryView;

  private ViewBatteryPackStateBinding(@NonNull View rootView,
      @NonNull BCBatteryPackView batteryView, @NonNull ImageView ivCharge,
      @NonNull ImageView ivChargeType, @NonNull ImageView ivCharging,
      @NonNull NewBatteryView unknownBatteryView) {
    this.rootView = rootView;
    this.batteryView = batteryView;
    this.ivCharge = ivCharge;
    this.ivChargeType = ivChargeType;
    this.ivCharging = ivCharging;
    this.unknownBatteryView = unknownBatteryView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatteryPackStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks parent explicitly, since the annotation alone does not stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the new views to parent. The returned view is parent and is not needed.
    inflater.inflate(R.layout.view_battery_pack_state, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBatteryPackStateBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Order follows the fields. If batteryView and ivCharge are found but ivChargeType is absent,
    // id still holds ivChargeType when control leaves the block.
    missingId: {
      id = R.id.batteryView;
      BCBatteryPackView batteryView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.unknownBatteryView;
      NewBatteryView unknownBatteryView = ViewBindings.findChildViewById(rootView, id);
      if (unknownBatteryView == null) {
        break missingId;
      }

      return new ViewBatteryPackStateBinding(rootView, batteryView, ivCharge, ivChargeType,
          ivCharging, unknownBatteryView);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
