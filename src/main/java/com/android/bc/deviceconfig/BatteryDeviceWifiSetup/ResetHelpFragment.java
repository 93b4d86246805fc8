/*
 * Shows reset instructions: a navigation bar with a back button, a help image chosen by the kind
 * of device being edited, and two text steps. In onActivityCreated, findViews fills the views and
 * setListener then wires the left button to the same back handling as the system back key.
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.bc.R;
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.LeftSpotLayout;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;

public class ResetHelpFragment extends BCFragment
{
    private static final String TAG = "ResetHelpFragment";

    protected BCNavigationBar mNavigationBar;
    protected AutoFitImageView mHelpImage;

    private ImageView mLeftButton;
    private LeftSpotLayout mStepOne;
    private LeftSpotLayout mStepTwo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.reset_help_layout, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Order matters: setListener reads mLeftButton, which only findViews assigns.
        findViews();
        setListener();
    }

    @Override
    public boolean onBackPressed()
    {
        // Leaves this page, then returns whatever the base class reports.
        backToLastFragment();
        return super.onBackPressed();
    }

    private void findViews()
    {
        mNavigationBar = (BCNavigationBar) getView().findViewById(R.id.help_navigation);
        mNavigationBar.getRightButton().setVisibility(View.GONE);
        mNavigationBar.setTitle(R.string.smart_config_reset_help_page_title);

        mLeftButton = mNavigationBar.getLeftButton();

        mHelpImage = (AutoFitImageView)getView().findViewById(R.id.help_animation);
        // The device under edit comes from the shared global manager and may be null.
        Device editDevice = GlobalAppManager.getInstance().getEditDevice();
        // Example: a battery device gets the card battery reset picture, while a non-battery
        // device or no device at all gets the generic Wi-Fi reset picture.
        if(editDevice != null)
        {
            if (editDevice.isBatteryDevice())
            {
                mHelpImage.setImageResourceAutoFit(R.drawable.card_battery_device_reset);
            }
            else
            {
                mHelpImage.setImageResourceAutoFit(R.drawable.wifi_help_reset);
            }
        }
        else
        {
            mHelpImage.setImageResourceAutoFit(R.drawable.wifi_help_reset);
        }

        mStepOne = (LeftSpotLayout)getView().findViewById(R.id.reset_help_step_one);
        mStepOne.setTextContent(R.string.smart_config_reset_help_new_tip);
        // Both step rows get the same text size, 16.
        mStepOne.setTextSize(16);

        mStepTwo = (LeftSpotLayout)getView().findViewById(R.id.reset_help_step_two);
        mStepTwo.setTextContent(R.string.smart_config_reset_help_change_wifi_tip);
        mStepTwo.setTextSize(16);
    }

    private void setListener()
    {
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
    }
}
