/*
 * Help page for a camera that raises too many PIR alarms, offering links about installation
 * position, sensitivity and schedule. onCreateView inflates the layout, then onViewCreated runs
 * findViews to bind and style the views before setListener wires the clicks, since the listeners
 * use the fields findViews sets. The sensitivity link pushes KeenStepFourFragment and the schedule
 * link pushes KeenPIRScheduleFragment through goToSubFragment. The install link only marks its
 * text selected. The toolbar back button shares onBackPressed with the system back key.
 */
package com.android.bc.deviceconfig.BatteryDeviceHelp;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.LeftSpotLayout;
import com.android.bc.deviceconfig.BatteryDeviceWizard.KeenStepFourFragment;
import com.android.bc.util.Utility;

/**
 * This class realizes the help page for the battery-powered camera raising too many PIR alarms
 */
public class KeenTooMuchPIRAlarmHelpFragment extends BCFragment {
    private static final String TAG = "KeenTooMuchPIRAlarmHelpFragment";

    // layout view
    private TextView mTip;
    /**
     * The click listeners read these fields, and each one reaches its clickable text through
     * getText.
     */
    LeftSpotLayout mInstallCameraLink;//installation position
    LeftSpotLayout mSensitivityLink;//sensitivity
    LeftSpotLayout mScheduleLink;//schedule
    private BCNavigationBar mBCNavigationBar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.keen_help_too_much_pir_alarm_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setListener reads mBCNavigationBar and the three link fields, which are
        // null until findViews assigns them.
        findViews(view);
        setListener();
    }

    private void findViews(View view) {
        mTip = (TextView) view.findViewById(R.id.keen_battery_help_too_much_pir_page_tip);
        // The tip resource is a format string whose first placeholder receives the single literal
        // argument.
        mTip.setText(String.format(Utility.getResString(R.string.keen_battery_help_too_much_pir_page_tip), "Acme Cam"));
        mInstallCameraLink = (LeftSpotLayout) view.findViewById(R.id.battery_install);
        mSensitivityLink = (LeftSpotLayout) view.findViewById(R.id.battery_pir);
        mScheduleLink = (LeftSpotLayout) view.findViewById(R.id.battery_schedule);
        mBCNavigationBar = (BCNavigationBar) view.findViewById(R.id.battery_help_navigation_bar);

        mBCNavigationBar.getRightButton().setVisibility(View.GONE);
        // One color selector is shared by all three links, so the selected state set on click can
        // change their text color.
        ColorStateList colorStateList = getResources().getColorStateList(R.color.battery_help_blue_text_color_selector);
        mInstallCameraLink.setDotBackground(R.drawable.link_left_dot);
        mInstallCameraLink.setTextColor(colorStateList);
        mInstallCameraLink.setTextUnderline();
        mInstallCameraLink.setTextSize(16);
        mSensitivityLink.setDotBackground(R.drawable.link_left_dot);
        mSensitivityLink.setTextColor(colorStateList);
        mSensitivityLink.setTextUnderline();
        mSensitivityLink.setTextSize(16);
        mScheduleLink.setDotBackground(R.drawable.link_left_dot);
        mScheduleLink.setTextColor(colorStateList);
        mScheduleLink.setTextUnderline();
        mScheduleLink.setTextSize(16);
        mInstallCameraLink.setTextContent(R.string.keen_battery_help_too_much_pir_page_install_link);
        mSensitivityLink.setTextContent(R.string.keen_battery_help_too_much_pir_page_set_sensitivity_link);
        mScheduleLink.setTextContent(R.string.keen_battery_help_too_much_pir_page_set_schedule_link);


    }

    private void setListener() {
        final View.OnClickListener backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed, so the toolbar button and the system back key take
                // one path.
                KeenTooMuchPIRAlarmHelpFragment.this.onBackPressed();
            }
        };
        mBCNavigationBar.getLeftButton().setOnClickListener(backClickListener);
        mInstallCameraLink.getText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInstallCameraLink.getText().setSelected(true);
            }
        });
        mSensitivityLink.getText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the text selected first, so the selector color reflects the tap, then
                // passes a fresh KeenStepFourFragment to goToSubFragment; every tap builds a new
                // instance.
                mSensitivityLink.getText().setSelected(true);
                final KeenStepFourFragment keenStepFourFragment = new KeenStepFourFragment();
                goToSubFragment(keenStepFourFragment);
            }
        });
        mScheduleLink.getText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScheduleLink.getText().setSelected(true);
                final KeenPIRScheduleFragment keenPIRScheduleFragment = new KeenPIRScheduleFragment();
                goToSubFragment(keenPIRScheduleFragment);
            }
        });
    }


    /**
     * Calls backToLastFragment to leave this page, then returns the base class's result.
     */
    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

}
