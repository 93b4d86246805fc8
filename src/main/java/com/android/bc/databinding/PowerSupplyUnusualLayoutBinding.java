/*
 * Wraps the view tree of the power_supply_unusual_layout resource and exposes its LinearLayout
 * root and nine required child views as typed final fields. Both inflate methods end in bind, and
 * callers holding an already inflated tree can call bind directly. bind looks up the children one
 * by one in a fixed order and builds the object only when all nine are found. The first missing
 * child stops the lookup and becomes an exception that names its resource id.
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

public final class PowerSupplyUnusualLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this root, and bind fills it by casting the passed view to LinearLayout, so a
   * root of another type fails with ClassCastException.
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
   * The constructor is private, so instances come only from bind, which has already checked every
   * view for null; the constructor itself does no checks.
   */
  private PowerSupplyUnusualLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AutoFitImageView batteriesLoose, @NonNull AutoFitImageView batteryDiffBrands,
      @NonNull LeftSpotLayout batteryInstallUnstably,
      @NonNull LeftSpotLayout bothChargeableAndNonChargeable,
      @NonNull LeftSpotLayout bothNewOldBattery,
      @NonNull AutoFitImageView newOldBatteriesTogether,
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
  public static PowerSupplyUnusualLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerSupplyUnusualLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout
    // parameters and returns the layout's own root; attaching happens separately below.
    View root = inflater.inflate(R.layout.power_supply_unusual_layout, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException;
    // with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerSupplyUnusualLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the lookup that failed.
    int id;
    // Each failed lookup breaks to the throw after this block, while success returns from inside
    // it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.batteries_loose;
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

      // Reached only when all nine lookups succeeded. The arguments must follow the constructor's
      // parameter order, because several share a type and a swap would still compile.
      return new PowerSupplyUnusualLayoutBinding((LinearLayout) rootView, batteriesLoose,
          batteryDiffBrands, batteryInstallUnstably, bothChargeableAndNonChargeable,
          bothNewOldBattery, newOldBatteriesTogether, powerSupplyAbnormalNavigator,
          rechargeableAndNonRechargeable, useDiffBrandBattery);
    }
    // If batteries_loose and battery_diff_brands are found but battery_install_unstably is not, id
    // still holds R.id.battery_install_unstably, and the message ends with its full
    // package:id/battery_install_unstably resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
