/*
 * Builds a help page with a tip text that names the camera and two underlined link rows. The
 * sensitivity link opens ArgusStepFourFragment and the schedule link opens
 * ArgusPIRScheduleFragment, each as a sub-fragment. onViewCreated runs findViews first, because
 * setListener attaches clicks to the link and navigation-bar views that findViews stores in the
 * fields. The navigation bar's left button and the system back both pop this page.
 */
package com.android.bc.deviceconfig.BatteryDeviceHelp;

import android.content.res.ColorStateList;
import android.os.Bundle;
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
import com.android.bc.util.Utility;

/**
 * Help page for setting the Argus camera's PIR reasonably, with links to the sensitivity page and
 * the PIR schedule page. The product type in the arguments picks the camera name.
 */
public class ArgusPIRSettingsFragment extends BCFragment {
    private static final String TAG = "ArgusPIRSettingsFragment";

    private TextView mTip;
    LeftSpotLayout mSensitivityLink;
    LeftSpotLayout mScheduleLink;
    private BCNavigationBar mBCNavigationBar;

    /**
     * Assigned in findViews from the arguments, or BATTERY_CARD when reading them throws; its only
     * use is picking the camera name for the tip.
     */
    private BC_SONG_P2P_TYPE_E mSongP2PType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.argus_pir_settings_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        setListener();
    }

    private void findViews(View view) {
        // Kept for every type other than ARGUS_2 and ARGUS_PRO, BATTERY_CARD included.
        String cameraName = "Bralerex Argus";

        // Without arguments getInt throws and the type falls back to the battery card, which keeps
        // the default name.
        try {
            Bundle bundle = getArguments();
            // A missing key makes getInt return 0 rather than throw, so an absent key goes through
            // getEnumByValue instead of the catch.
            int songP2PTypeInt = bundle.getInt("APP_INTENT_SONG_P2P_TYPE_KEY");
            mSongP2PType = BC_SONG_P2P_TYPE_E.getEnumByValue(songP2PTypeInt);
        } catch (Exception e) {
            mSongP2PType = BC_SONG_P2P_TYPE_E.BATTERY_CARD;
        }

        if (mSongP2PType == BC_SONG_P2P_TYPE_E.ARGUS_2) {
            cameraName = "Bralerex Argus 2";
        } else if (mSongP2PType == BC_SONG_P2P_TYPE_E.ARGUS_PRO) {
            cameraName = "Bralerex Argus Pro";
        }

        mTip = (TextView) view.findViewById(R.id.argus_battery_help_set_pir_reasonably_page_tip);
        // The tip resource takes one format argument, the camera name.
        mTip.setText(String.format(Utility.getResString(R.string.argus_battery_help_set_pir_reasonably_page_tip), cameraName));
        mSensitivityLink = (LeftSpotLayout) view.findViewById(R.id.battery_pir);
        mScheduleLink = (LeftSpotLayout) view.findViewById(R.id.battery_schedule);
        mBCNavigationBar = (BCNavigationBar) view.findViewById(R.id.battery_help_navigation_bar);

        // The page has nothing for a right button, so only the back button stays visible.
        mBCNavigationBar.getRightButton().setVisibility(View.GONE);
        // One colour selector serves both links, so a link's text colour depends on its view
        // state, including the selected state the click handlers set.
        ColorStateList colorStateList = getResources().getColorStateList(R.color.battery_help_blue_text_color_selector);
        mSensitivityLink.setDotBackground(R.drawable.link_left_dot);
        mSensitivityLink.setTextColor(colorStateList);
        mSensitivityLink.setTextUnderline();
        mSensitivityLink.setTextSize(16);
        mScheduleLink.setDotBackground(R.drawable.link_left_dot);
        mScheduleLink.setTextColor(colorStateList);
        mScheduleLink.setTextUnderline();
        mScheduleLink.setTextSize(16);
        mSensitivityLink.setTextContent(R.string.argus_battery_help_set_pir_reasonably_page_set_sensitivity_link);
        mScheduleLink.setTextContent(R.string.argus_battery_help_set_pir_reasonably_page_set_schedule_link);
    }

    private void setListener() {
        mBCNavigationBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArgusPIRSettingsFragment.this.onBackPressed();
            }
        });
        mSensitivityLink.getText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the link text selected before leaving, so the shared selector can draw it
                // in its selected state.
                mSensitivityLink.getText().setSelected(true);
                // A new fragment is built on each tap and gets no arguments.
                ArgusStepFourFragment stepFourFragment = new ArgusStepFourFragment();
                goToSubFragment(stepFourFragment);
            }
        });
        mScheduleLink.getText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScheduleLink.getText().setSelected(true);
                ArgusPIRScheduleFragment argusPIRScheduleFragment = new ArgusPIRScheduleFragment();
                goToSubFragment(argusPIRScheduleFragment);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Pops this page here, then still returns the base class result to the caller.
        backToLastFragment();
        return super.onBackPressed();
    }
}
