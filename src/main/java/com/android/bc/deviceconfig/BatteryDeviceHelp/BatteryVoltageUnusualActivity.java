/*
 * Shows a fixed help screen that lists four causes of unusual battery voltage, each with an image
 * and a text item. onCreate inflates the layout and then calls findViews, which binds the
 * navigation bar and the four items and fills in their pictures and texts. After that, setListener
 * wires the back button. That order matters: setListener uses mBCNavigationBar, which stays null
 * until findViews has run.
 */
package com.android.bc.deviceconfig.BatteryDeviceHelp;

import android.os.Bundle;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.LeftSpotLayout;
import com.bc.library.component.BCNavigationBar;

public class BatteryVoltageUnusualActivity extends BaseActivity
{
    /**
     * The four items are package-private and stay null until findViews assigns them; each shows
     * one cause as text.
     */
    LeftSpotLayout mBatteryLooselyInstall;

    LeftSpotLayout mNewOldBattery;

    LeftSpotLayout mChargeableNonChargeable;

    LeftSpotLayout mDiffBrandBattery;


    private BCNavigationBar mBCNavigationBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.battery_voltage_unusual_activity_layout);
        // Must run before setListener and before any use of the item fields.
        findViews();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns a constant true, so the behavior that BaseActivity ties to this hook applies to this
     * screen in every case.
     */
    @Override
    protected boolean shouldFinishAfterHandlePush()
    {
        return true;
    }

    /**
     * Layout ids come from com.android.bc.R, while drawables and strings come from
     * com.mcu.bralerex.R.
     */
    private void findViews() {
        mBCNavigationBar = findViewById(R.id.power_supply_abnormal_navigator);
        mBatteryLooselyInstall = findViewById(R.id.battery_install_unstably);
        mNewOldBattery = findViewById(R.id.both_new_old_battery);
        mChargeableNonChargeable = findViewById(R.id.both_chargeable_and_non_chargeable);
        mDiffBrandBattery = findViewById(R.id.use_diff_brand_battery);

        ((AutoFitImageView) findViewById(R.id.batteries_loose)).setImageResourceAutoFit(com.mcu.bralerex.R.drawable.batteries_loose);
        ((AutoFitImageView) findViewById(R.id.new_old_batteries_together)).setImageResourceAutoFit(com.mcu.bralerex.R.drawable.new_old_batteries_together);

        ((AutoFitImageView) findViewById(R.id.rechargeable_and_non_rechargeable)).setImageResourceAutoFit(com.mcu.bralerex.R.drawable.rechargeable_and_non_rechargeable);
        ((AutoFitImageView) findViewById(R.id.battery_diff_brands)).setImageResourceAutoFit(com.mcu.bralerex.R.drawable.battery_diff_brands);

        // Each item gets its text by resource id, paired one-to-one with the image bound just
        // above it.
        mBatteryLooselyInstall.setTextContent(com.mcu.bralerex.R.string.battery_help_battery_unusual_page_battery_loose_problem);
        mNewOldBattery.setTextContent(com.mcu.bralerex.R.string.battery_help_battery_unusual_page_new_and_old_battery_problem);
        mChargeableNonChargeable.setTextContent(com.mcu.bralerex.R.string.battery_help_battery_unusual_page_non_rechareable_problem);
        mDiffBrandBattery.setTextContent(com.mcu.bralerex.R.string.battery_help_battery_unusual_page_different_brand_problem);
    }

    private void setListener() {

        // The only interaction on the page: the left navigation button closes the activity.
        mBCNavigationBar.setLeftClickListener(view ->
                finish());
    }
}
