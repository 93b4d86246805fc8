/*
 * Shows the first wizard step: a title and a work tip that name the camera model and its live
 * battery life. The model comes from the type in the arguments, and the battery life comes from
 * the current device in the global manager. The navigation bar is shown only when this page is
 * used as a top fragment.
 */
package com.android.bc.deviceconfig.BatteryDeviceWizard;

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
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;

public class ArgusStepOneFragment extends BCFragment
{
    private static final String TAG = "ArgusStepOneFragment";

    private BCNavigationBar mNavigator;

    private TextView mBatteryDeviceText;

    private BC_SONG_P2P_TYPE_E mSongP2PType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.argus_battery_wizard_step_one, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Null arguments or a failed lookup fall back to the battery card type.
        try
        {
            int songP2PType = getArguments().getInt("APP_INTENT_SONG_P2P_TYPE_KEY");
            mSongP2PType = BC_SONG_P2P_TYPE_E.getEnumByValue(songP2PType);
        }
        catch (Exception e)
        {
            mSongP2PType = BC_SONG_P2P_TYPE_E.BATTERY_CARD;
        }

        mBatteryDeviceText = (TextView)view.findViewById(R.id.battery_device_work_tip);
        GlobalAppManager globalData = GlobalAppManager.getInstance();
        Device glDevice = globalData.getCurrentGlDevice();
        // With no current device only a log is written; the texts, the title and the navigator's
        // listener and visibility stay as the layout has them.
        if (glDevice == null)
        {
            Log.e(TAG, "(onViewCreated) --- glDevice is null");
        }
        else
        {
            String devicePlusName;
            // ARGUS_2 and ARGUS_PRO each get their own name; every other type, including the
            // battery card fallback, gets the plain name.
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

            // Battery life is read from the device's stored info.
            int batteryLife = glDevice.getDBInfo().getDeviceBatteryLifeForLive();

            String workTipText = Utility.getResString(R.string.argus_device_battery_setup_wizard_instructions_page_content);
            // The content string takes three arguments in order: the name, the battery life, then
            // the name again.
            workTipText = String.format(workTipText, devicePlusName, batteryLife, devicePlusName);
            mBatteryDeviceText.setText(workTipText);

            String all = Utility.getResString(R.string.argus_device_battery_setup_wizard_instructions_page_titile);
            // The title takes one argument, the chosen name.
            String wholeString = String.format(all, devicePlusName);
            TextView title = (TextView)view.findViewById(R.id.argus_intro_step_one_title);
            title.setText(wholeString);

            mNavigator = (BCNavigationBar)view.findViewById(R.id.step_one_navigator);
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
    }

    @Override
    public boolean onBackPressed()
    {
        // Leaves this page, then returns what the base class reports.
        backToLastFragment();
        return super.onBackPressed();
    }
}
