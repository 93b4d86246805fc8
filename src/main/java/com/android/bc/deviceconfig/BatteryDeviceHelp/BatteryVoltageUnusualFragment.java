/*
 * Help page for unusual battery voltage. It lists four causes in separate layouts: loose
 * batteries, new and old batteries mixed, rechargeable and non-rechargeable mixed, and different
 * brands. Each cause has an auto-fitted picture and a text, and back returns to the previous
 * fragment.
 */
package com.android.bc.deviceconfig.BatteryDeviceHelp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.LeftSpotLayout;

/**
 * The Battery Voltage Unsual fragment
 *
 */

public class BatteryVoltageUnusualFragment extends BCFragment {
    private static final String TAG = "BatteryVoltageUnusualFragment";
    private BCNavigationBar mBCNavigationBar;
    /**
     * The four cause layouts are filled once in findViews.
     */
    LeftSpotLayout mBatteryLooselyInstall;
    LeftSpotLayout mNewOldBattery;
    LeftSpotLayout mChargeableNonChargeable;
    LeftSpotLayout mDiffBrandBattery;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.power_supply_unusual_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews must run before setListener, since the back listener is attached to the bar
        // that findViews binds.
        findViews(view);
        setListener();
    }

    private void setListener() {
        mBCNavigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    //find views and set their values
    private void findViews(View view) {
        mBCNavigationBar = view.findViewById(R.id.power_supply_abnormal_navigator);
        mBatteryLooselyInstall = view.findViewById(R.id.battery_install_unstably);
        mNewOldBattery = view.findViewById(R.id.both_new_old_battery);
        mChargeableNonChargeable = view.findViewById(R.id.both_chargeable_and_non_chargeable);
        mDiffBrandBattery = view.findViewById(R.id.use_diff_brand_battery);
        // setImageResourceAutoFit is used for all four pictures, so each is scaled to fit its
        // view.
        AutoFitImageView batteryLooselyInstallImg = view.findViewById(R.id.batteries_loose);
        batteryLooselyInstallImg.setImageResourceAutoFit(R.drawable.batteries_loose);

        AutoFitImageView newOldBatteryImg = view.findViewById(R.id.new_old_batteries_together);
        newOldBatteryImg.setImageResourceAutoFit(R.drawable.new_old_batteries_together);

        AutoFitImageView chargeableNonChargeableImg =
                view.findViewById(R.id.rechargeable_and_non_rechargeable);
        chargeableNonChargeableImg.setImageResourceAutoFit(R.drawable.rechargeable_and_non_rechargeable);

        AutoFitImageView diffBrandBatteryImg = view.findViewById(R.id.battery_diff_brands);
        diffBrandBatteryImg.setImageResourceAutoFit(R.drawable.battery_diff_brands);

        // Title and the four cause texts come from string resources, each text matched to the
        // layout with the same meaning.
        mBCNavigationBar.setTitle(R.string.battery_help_battery_unusual_page_title);
        mBatteryLooselyInstall.setTextContent(
                R.string.battery_help_battery_unusual_page_battery_loose_problem);
        mNewOldBattery.setTextContent(
                R.string.battery_help_battery_unusual_page_new_and_old_battery_problem);
        mChargeableNonChargeable.setTextContent(
                R.string.battery_help_battery_unusual_page_non_rechareable_problem);
        mDiffBrandBattery.setTextContent(
                R.string.battery_help_battery_unusual_page_different_brand_problem);
        // The page is read-only, so the save action is hidden.
        mBCNavigationBar.hideSaveButton();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }
}
