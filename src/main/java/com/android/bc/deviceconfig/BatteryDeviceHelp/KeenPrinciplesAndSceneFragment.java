/*
 * Shows how the battery camera operates, as a tip text built from a format string and a live
 * duration read from the fragment arguments. All setup happens in onViewCreated: it reads the
 * duration, formats and sets the tip, sets the title, then wires the navigation bar's left button
 * to backToLastFragment and hides the right button.
 */
package com.android.bc.deviceconfig.BatteryDeviceHelp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.util.Utility;

/**
 * This class realizes the page of battery-powered camera operation
 */
public class KeenPrinciplesAndSceneFragment extends BCFragment {
    private static final String TAG = "KeenPrinciplesAndSceneFragment";

    private TextView mBatteryDeviceText;
    private BCNavigationBar mNavigator;
    /**
     * Integer inserted into the tip text, read from the "APP_INTENT_LIVE_DURATION_KEY" argument,
     * or 840 when reading the arguments throws.
     */
    private int mLiveDuration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.keen_help_use_scene_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBatteryDeviceText = (TextView)view.findViewById(R.id.battery_device_work_tip);
        Bundle bundle = getArguments();
        // getArguments returns null when no arguments were set, and the catch turns the resulting
        // exception into the default of 840. If a bundle exists but lacks the key, Bundle.getInt
        // returns 0 and no exception occurs.
        try {
            mLiveDuration = bundle.getInt("APP_INTENT_LIVE_DURATION_KEY");
        } catch (Exception exception) {
            // no arguments passed: fall back to the default live duration
            mLiveDuration = 840;
        }
        // Three format arguments in order: the name literal, the duration, then the same literal
        // again. The resource's placeholders must match this order and types, with the second one
        // taking an integer.
        String batteryDeviceText = String.format(Utility.getResString(
                R.string.keen_battery_principle_help_page_tip),
                "Acme Cam",
                mLiveDuration,
                "Acme Cam");
        mBatteryDeviceText.setText(batteryDeviceText);
        TextView title = (TextView)view.findViewById(R.id.battery_use_scene_title);
        title.setText(R.string.battery_principle_help_page_title);
        mNavigator = (BCNavigationBar)view.findViewById(R.id.battery_use_scene_navigator);
        mNavigator.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeenPrinciplesAndSceneFragment.this.backToLastFragment();
            }
        });
        mNavigator.setVisibility(View.VISIBLE);
        mNavigator.getRightButton().setVisibility(View.GONE);
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }
}
