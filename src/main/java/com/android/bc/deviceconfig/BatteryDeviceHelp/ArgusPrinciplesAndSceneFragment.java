/*
 * Builds a help text from one format string filled with the camera name and a live duration, both
 * read from the arguments, and sets a fixed title. If the arguments are null or unreadable, the
 * catch block uses a duration of 840 and the BATTERY_CARD type. The navigation bar is forced
 * visible with only its back button. That button and the system back both return to the previous
 * fragment.
 */
package com.android.bc.deviceconfig.BatteryDeviceHelp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.util.Utility;

/**
 * Help page on how the Argus battery camera works and where it fits. The arguments carry the live
 * duration and the product type, which picks the camera name.
 */
public class ArgusPrinciplesAndSceneFragment extends BCFragment {
    private static final String TAG = "ArgusPrinciplesAndSceneFragment";

    private TextView mBatteryDeviceText;
    private BCNavigationBar mNavigator;
    /**
     * Number inserted between the two copies of the name in the tip, for example ARGUS_2 with 840
     * fills the format as (that name, 840, that name).
     */
    private int mLiveDuration;
    private BC_SONG_P2P_TYPE_E mSongP2PType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.argus_help_use_scene_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBatteryDeviceText = (TextView) view.findViewById(R.id.battery_device_work_tip);
        Bundle bundle = getArguments();
        try {
            // A null bundle throws here and falls to the catch; a bundle without this key does not
            // throw and yields 0 instead of 840.
            mLiveDuration = bundle.getInt("APP_INTENT_LIVE_DURATION_KEY");
            mSongP2PType = BC_SONG_P2P_TYPE_E.getEnumByValue(bundle.getInt("APP_INTENT_SONG_P2P_TYPE_KEY"));
        } catch (Exception exception) {
            // no arguments passed: the original Argus with the default live duration
            mLiveDuration = 840;
            mSongP2PType = BC_SONG_P2P_TYPE_E.BATTERY_CARD;
        }

        String devicePlusName;
        // Only Argus 2 and Argus Pro get distinct names.
        if (mSongP2PType == BC_SONG_P2P_TYPE_E.ARGUS_2) {
            devicePlusName = "Acme Argus 2";
        } else if (mSongP2PType == BC_SONG_P2P_TYPE_E.ARGUS_PRO) {
            devicePlusName = "Acme Argus Pro";
        } else {
            devicePlusName = "Acme Argus";
        }
        // Arguments fill the specifiers in order: name, live duration, name again.
        String batteryDeviceText = String.format(Utility.getResString(
                R.string.argus_battery_principle_help_page_tip),
                devicePlusName,
                mLiveDuration,
                devicePlusName);
        mBatteryDeviceText.setText(batteryDeviceText);
        TextView title = (TextView) view.findViewById(R.id.battery_use_scene_title);
        title.setText(R.string.battery_principle_help_page_title);
        mNavigator = (BCNavigationBar) view.findViewById(R.id.battery_use_scene_navigator);
        mNavigator.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops directly rather than going through onBackPressed; both end in
                // backToLastFragment.
                ArgusPrinciplesAndSceneFragment.this.backToLastFragment();
            }
        });
        mNavigator.setVisibility(View.VISIBLE);
        // No right-hand action exists on this page, so only the back button remains.
        mNavigator.getRightButton().setVisibility(View.GONE);
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }
}
