/*
 * Shows a help page for cameras that raise too many motion-sensor alarms: a tip naming the camera
 * model and three underlined links that open the install, sensitivity and schedule pages.
 * onViewCreated calls findViews and then setListener, so every view field is assigned before any
 * listener reads it. The product type read from the fragment arguments picks the model name in the
 * tip and is passed on to the install page. Back, whether from the navigation bar's left button or
 * from the system, returns to the previous fragment.
 */
package com.android.bc.deviceconfig.BatteryDeviceHelp;

import android.content.res.ColorStateList;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.LeftSpotLayout;
import com.android.bc.deviceconfig.BatteryDeviceWizard.ArgusStepFourFragment;
import com.android.bc.deviceconfig.BatteryDeviceWizard.ArgusStepThreeFragment;
import com.android.bc.util.Utility;

/**
 * 访达电池摄像头排除太多人体感应报警帮助页面
 */

public class ArgusTooMuchPIRAlarmHelpFragment extends BCFragment{
    private static final String TAG = "ArgusTooMuchPIRAlarmHelpFragment";

    private TextView mTip;
    private BCNavigationBar mBCNavigationBar;
    LeftSpotLayout mInstallCameraLink;
    LeftSpotLayout mSensitivityLink;
    LeftSpotLayout mScheduleLink;

    /**
     * Set once in findViews and read later by the install link's click handler, so it holds the
     * argument value or the BATTERY_CARD fallback by the time any link is clicked.
     */
    private BC_SONG_P2P_TYPE_E mSongP2PType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The last argument is false so the view is not attached here; the fragment manager adds
        // the returned view to the container itself.
        View root = inflater.inflate(R.layout.argus_help_too_much_pir_alarm_layout, container, false);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This order matters: setListener dereferences the navigation bar and link fields that
        // findViews assigns.
        findViews(view);
        setListener();
    }

    private void findViews(View view){

        // This default stays in place for every type except the two checked below, including the
        // BATTERY_CARD fallback.
        String cameraName = "Bralerex Argus";

        // If no arguments were supplied, getArguments() returns null and getInt throws a
        // NullPointerException; any exception here is caught and falls back to BATTERY_CARD.
        try{
            Bundle bundle = getArguments();
            int songP2PTypeInt = bundle.getInt("APP_INTENT_SONG_P2P_TYPE_KEY");
            mSongP2PType = BC_SONG_P2P_TYPE_E.getEnumByValue(songP2PTypeInt);
        } catch (Exception e){
            mSongP2PType = BC_SONG_P2P_TYPE_E.BATTERY_CARD;
        }

        // Example: arguments holding the ARGUS_2 value give the second name, ARGUS_PRO gives the
        // third, and anything else keeps the default.
        if(mSongP2PType == BC_SONG_P2P_TYPE_E.ARGUS_2){
            cameraName = "Bralerex Argus 2";
        } else if(mSongP2PType == BC_SONG_P2P_TYPE_E.ARGUS_PRO){
            cameraName = "Bralerex Argus Pro";
        }

        mTip = (TextView) view.findViewById(R.id.argus_battery_help_too_much_pir_page_tip);
        // The tip resource is used as a format pattern, with cameraName as its only argument.
        mTip.setText(String.format(Utility.getResString(R.string.argus_battery_help_too_much_pir_page_tip), cameraName));

        mInstallCameraLink = view.findViewById(R.id.battery_install);
        mSensitivityLink = view.findViewById(R.id.battery_pir);
        mScheduleLink = view.findViewById(R.id.battery_schedule);

        mBCNavigationBar = view.findViewById(R.id.battery_help_navigation_bar);

        // Only the left button is used, as a back button, so the right one is hidden.
        mBCNavigationBar.getRightButton().setVisibility(View.GONE);

        // One colour list is shared by all three links, so each link changes colour the same way
        // when its text is marked selected in the click handlers.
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

        mInstallCameraLink.setTextContent(R.string.argus_battery_help_too_much_pir_page_install_link);
        mSensitivityLink.setTextContent(R.string.argus_battery_help_too_much_pir_page_set_sensitivity_link);
        mScheduleLink.setTextContent(R.string.argus_battery_help_too_much_pir_page_set_schedule_link);

    }

    private void setListener(){

        Log.d(getClass().getName(), "fortest (setListener) ---before getLeftButton().setOnClickListener");

        // The left button goes through onBackPressed, so it takes the same route as the system
        // back key.
        mBCNavigationBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(getClass().getName(), "fortest (onClick) ---after getLeftButton().setOnClickListener");
                onBackPressed();
            }
        });

        mInstallCameraLink.getText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the link text selected so it picks up the selected colour from the shared
                // list; nothing here clears that state again.
                mInstallCameraLink.getText().setSelected(true);
                ArgusStepThreeFragment cameraInstallFragment = new ArgusStepThreeFragment();
                Bundle cameraInstallBundle = new Bundle();
                // Passes on the product type under the same key this page read, so the install
                // page receives the same type, including the fallback.
                cameraInstallBundle.putInt("APP_INTENT_SONG_P2P_TYPE_KEY", mSongP2PType.getValue());
                cameraInstallFragment.setArguments(cameraInstallBundle);
                goToSubFragment(cameraInstallFragment);
            }
        });

        mSensitivityLink.getText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSensitivityLink.getText().setSelected(true);
                ArgusStepFourFragment stepFourFragment = new ArgusStepFourFragment();
                // Unlike the install page, the sensitivity page is opened with no arguments.
                goToSubFragment(stepFourFragment);
            }
        });

        mScheduleLink.getText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScheduleLink.getText().setSelected(true);
                // The schedule page is also opened with no arguments.
                ArgusPIRScheduleFragment ArgusPIRScheduleFragment = new ArgusPIRScheduleFragment();
                goToSubFragment(ArgusPIRScheduleFragment);
            }
        });

    }

    @Override
    public boolean onBackPressed() {
        // Returns to the previous fragment first, then passes on the base class's result to the
        // caller.
        backToLastFragment();
        return super.onBackPressed();
    }
}
