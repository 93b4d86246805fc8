/*
 * Binds the battery-voltage warning layout to typed view fields. Either inflate overload turns the
 * layout resource into a view tree and hands its root to bind. bind looks up nine required
 * children by id and passes them, with the LinearLayout root, to the private constructor. Every
 * instance therefore comes out of bind with all fields set. A layout lacking any of the ids makes
 * bind throw rather than return a partial binding.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.LeftSpotLayout;
import com.bc.library.component.BCNavigationBar;

public final class BatteryVoltageUnusualActivityLayoutBinding implements ViewBinding {
  /**
   * Root of the tree this binding wraps: the same view given to bind, cast to LinearLayout, and
   * returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoFitImageView batteriesLoose;

  @NonNull
  public final AutoFitImageView batteryDiffBrands;

  @NonNull
  public final LeftSpotLayout batteryInstallUnstably;

  @NonNull
  public final LeftSpotLayout bothChargeableAndNonChargeable;

  @NonNull
  public final LeftSpotLayout bothNewOldBattery;

  @NonNull
  public final AutoFitImageView newOldBatteriesTogether;

  @NonNull
  public final BCNavigationBar powerSupplyAbnormalNavigator;

  @NonNull
  public final AutoFitImageView rechargeableAndNonRechargeable;

  @NonNull
  public final LeftSpotLayout useDiffBrandBattery;

  /**
   * Private, so bind is the only way in, and it calls this only after all nine lookups have
   * succeeded; the parameter order must stay in step with the call at the end of bind.
   */
  private BatteryVoltageUnusualActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AutoFitImageView batteriesLoose, @NonNull AutoFitImageView batteryDiffBrands,
      @NonNull LeftSpotLayout batteryInstallUnstably,
      @NonNull LeftSpotLayout bothChargeableAndNonChargeable,
      @NonNull LeftSpotLayout bothNewOldBattery, @NonNull AutoFitImageView newOldBatteriesTogether,
      @NonNull BCNavigationBar powerSupplyAbnormalNavigator,
      @NonNull AutoFitImageView rechargeableAndNonRechargeable,
      @NonNull LeftSpotLayout useDiffBrandBattery) {
    this.rootView = rootView;
    this.batteriesLoose = batteriesLoose;
    this.batteryDiffBrands = batteryDiffBrands;
    this.batteryInstallUnstably = batteryInstallUnstably;
    this.bothChargeableAndNonChargeable = bothChargeableAndNonChargeable;
    this.bothNewOldBattery = bothNewOldBattery;
    this.newOldBatteriesTogether = newOldBatteriesTogether;
    this.powerSupplyAbnormalNavigator = powerSupplyAbnormalNavigator;
    this.rechargeableAndNonRechargeable = rechargeableAndNonRechargeable;
    this.useDiffBrandBattery = useDiffBrandBattery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryVoltageUnusualActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are dropped and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryVoltageUnusualActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape the root's LayoutParams; attachToRoot stays false so that
    // attaching is done below under the caller's own flag.
    View root = inflater.inflate(R.layout.battery_voltage_unusual_activity_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the root is already inside parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static BatteryVoltageUnusualActivityLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks out of this block with id still holding the id it tried; a full pass
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.batteries_loose;
      // findChildViewById searches the views below rootView, not rootView itself, and gives null
      // when nothing matches.
      AutoFitImageView batteriesLoose = ViewBindings.findChildViewById(rootView, id);
      if (batteriesLoose == null) {
        break missingId;
      }

      id = R.id.battery_diff_brands;
      AutoFitImageView batteryDiffBrands = ViewBindings.findChildViewById(rootView, id);
      if (batteryDiffBrands == null) {
        break missingId;
      }

      id = R.id.battery_install_unstably;
      LeftSpotLayout batteryInstallUnstably = ViewBindings.findChildViewById(rootView, id);
      if (batteryInstallUnstably == null) {
        break missingId;
      }

      id = R.id.both_chargeable_and_non_chargeable;
      LeftSpotLayout bothChargeableAndNonChargeable = ViewBindings.findChildViewById(rootView, id);
      if (bothChargeableAndNonChargeable == null) {
        break missingId;
      }

      id = R.id.both_new_old_battery;
      LeftSpotLayout bothNewOldBattery = ViewBindings.findChildViewById(rootView, id);
      if (bothNewOldBattery == null) {
        break missingId;
      }

      id = R.id.new_old_batteries_together;
      AutoFitImageView newOldBatteriesTogether = ViewBindings.findChildViewById(rootView, id);
      if (newOldBatteriesTogether == null) {
        break missingId;
      }

      id = R.id.power_supply_abnormal_navigator;
      BCNavigationBar powerSupplyAbnormalNavigator = ViewBindings.findChildViewById(rootView, id);
      if (powerSupplyAbnormalNavigator == null) {
        break missingId;
      }

      id = R.id.rechargeable_and_non_rechargeable;
      AutoFitImageView rechargeableAndNonRechargeable = ViewBindings.findChildViewById(rootView, id);
      if (rechargeableAndNonRechargeable == null) {
        break missingId;
      }

      id = R.id.use_diff_brand_battery;
      LeftSpotLayout useDiffBrandBattery = ViewBindings.findChildViewById(rootView, id);
      if (useDiffBrandBattery == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout, and only
      // after every child has already been found.
      return new BatteryVoltageUnusualActivityLayoutBinding((LinearLayout) rootView, batteriesLoose,
          batteryDiffBrands, batteryInstallUnstably, bothChargeableAndNonChargeable,
          bothNewOldBattery, newOldBatteriesTogether, powerSupplyAbnormalNavigator,
          rechargeableAndNonRechargeable, useDiffBrandBattery);
    }
    // getResourceName yields the full package:type/entry name, so a missing batteries_loose is
    // reported as a name ending in id/batteries_loose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
