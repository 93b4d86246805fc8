/*
 * Shows the installation guidance step: six picture and text pairs about where not to place the
 * camera, plus an install tip naming the model. The model type is read from the arguments in
 * onViewCreated before findViews runs, because findViews uses it to pick the name. The navigation
 * bar appears only when mIsAddedAsTopFragment is true, and its left button goes back.
 */
package com.android.bc.deviceconfig.BatteryDeviceWizard;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E;
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.LeftSpotLayout;
import com.android.bc.util.Utility;

public class ArgusStepThreeFragment extends BCFragment
{
    /**
     * Text rows for the placement rules; findViews sets an image for each of the six topics
     * alongside them.
     */
    LeftSpotLayout mNotFacingPeoplePassingText;
    LeftSpotLayout mNotFacingBrightText;
    LeftSpotLayout mNotFacingMovingVehiclesText;

    LeftSpotLayout mAwayFromOutletsText;
    LeftSpotLayout mNotFacingMirrorText;
    LeftSpotLayout mAwayFromWirelessText;

    private TextView mInstallationTip;

    private BCNavigationBar mNavigator;

    private BC_SONG_P2P_TYPE_E mSongP2PType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.argus_battery_wizard_step_three, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Must run before findViews, which reads mSongP2PType to build the install tip.
        try
        {
            int songP2PType = getArguments().getInt("APP_INTENT_SONG_P2P_TYPE_KEY");
            mSongP2PType = BC_SONG_P2P_TYPE_E.getEnumByValue(songP2PType);
        }
        catch (Exception e)
        {
            // Used when the arguments are null or the lookup throws; this type gets the plain name
            // below.
            mSongP2PType = BC_SONG_P2P_TYPE_E.BATTERY_CARD;
        }

        findViews(view);
    }

    private void findViews(View view)
    {
        // The images are held in locals and not kept as fields; only the text rows are stored.
        AutoFitImageView disablePir = (AutoFitImageView)view.findViewById(R.id.disable_pir_tutor);
        disablePir.setImageResourceAutoFit(R.drawable.disable_pir_tutor);

        AutoFitImageView notFacingBright = (AutoFitImageView)view.findViewById(R.id.not_facing_brightness);
        notFacingBright.setImageResourceAutoFit(R.drawable.not_facing_brightness);

        AutoFitImageView notFacingFrequentMovement = (AutoFitImageView)view.findViewById(R.id.not_facing_frequent_movement);
        notFacingFrequentMovement.setImageResourceAutoFit(R.drawable.not_facing_frequent_movement);

        AutoFitImageView awayFromOutlets = (AutoFitImageView)view.findViewById(R.id.away_from_outlets);
        awayFromOutlets.setImageResourceAutoFit(R.drawable.away_from_outlets);

        AutoFitImageView notFacingMirror = (AutoFitImageView)view.findViewById(R.id.not_facing_mirror);
        notFacingMirror.setImageResourceAutoFit(R.drawable.not_facing_mirror);

        AutoFitImageView awayFromWireless = (AutoFitImageView)view.findViewById(R.id.away_from_wireless);
        awayFromWireless.setImageResourceAutoFit(R.drawable.away_from_wireless);

        // The rows are looked up here, but their texts are filled only after the install tip
        // below.
        mNotFacingPeoplePassingText = (LeftSpotLayout)view.findViewById(R.id.not_facing_people_passing);
        mNotFacingBrightText = (LeftSpotLayout)view.findViewById(R.id.not_facing_bright_text);
        mNotFacingMovingVehiclesText = (LeftSpotLayout)view.findViewById(R.id.not_facing_moving_vehicles);
        mAwayFromOutletsText = (LeftSpotLayout)view.findViewById(R.id.away_from_outlets_text);
        mNotFacingMirrorText = (LeftSpotLayout)view.findViewById(R.id.not_facing_mirror_text);
        mAwayFromWirelessText = (LeftSpotLayout)view.findViewById(R.id.away_from_wireless_text);

        String devicePlusName;
        // Same naming rule as step one: ARGUS_2 and ARGUS_PRO get specific names, and any other
        // type gets the plain one.
        if (mSongP2PType == BC_SONG_P2P_TYPE_E.ARGUS_2)
        {
            devicePlusName = "Acme Argus 2";
        }
        else if (mSongP2PType == BC_SONG_P2P_TYPE_E.ARGUS_PRO)
        {
            devicePlusName = "Acme Argus Pro";
        }
        else
        {
            devicePlusName = "Acme Argus";
        }
        mInstallationTip = (TextView) view.findViewById(R.id.argus_install_tip);
        String installationTipString = Utility.getResString(R.string.argus_device_battery_setup_wizard_installation_page_install_tip);
        // The install tip takes one format argument, the chosen name.
        installationTipString = String.format(installationTipString, devicePlusName);
        mInstallationTip.setText(installationTipString);

        // This row carries the disable-PIR tip.
        mNotFacingPeoplePassingText.setTextContent(R.string.argus_device_battery_setup_wizard_installation_page_disable_pir_tip);
        mNotFacingBrightText.setTextContent(R.string.argus_device_battery_setup_wizard_installation_page_bright_light_tip);
        mNotFacingMovingVehiclesText.setTextContent(R.string.argus_device_battery_setup_wizard_installation_page_frequently_moving_tip);
        mAwayFromOutletsText.setTextContent(R.string.argus_device_battery_setup_wizard_installation_page_outlets_tip);
        mNotFacingMirrorText.setTextContent(R.string.argus_device_battery_setup_wizard_installation_page_mirror_tip);
        mAwayFromWirelessText.setTextContent(R.string.argus_device_battery_setup_wizard_installation_page_wireless_interference_tip);

        mNavigator = (BCNavigationBar)view.findViewById(R.id.step_three_navigator);
        mNavigator.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                backToLastFragment();
            }
        });

        // Shown without its right button when used as a top page; hidden otherwise.
        if (mIsAddedAsTopFragment)
        {
            mNavigator.setVisibility(View.VISIBLE);
            mNavigator.getRightButton().setVisibility(View.GONE);
        }
        else
        {
            mNavigator.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed()
    {
        // Leaves this page, then returns what the base class reports.
        backToLastFragment();
        return super.onBackPressed();
    }
}
