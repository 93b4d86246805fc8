/*
 * Fills the installation page with six images, six tip rows and an install tip formatted with a
 * device name. Everything is done in findViews during onViewCreated. The six tip rows reuse the
 * string resources of the argus_ installation page; only the layout and the install tip are this
 * page's own. KeenBatteryWizardFragment creates this page with mIsAddedAsTopFragment off, so
 * inside that pager the page's own bar is hidden.
 */
package com.android.bc.deviceconfig.BatteryDeviceWizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.LeftSpotLayout;
import com.android.bc.util.Utility;

/**
 * Installation tips page of the Keen setup wizard: the same six illustrations and tips as
 * ArgusStepThreeFragment, with the install tip naming the Keen.
 */
public class KeenStepThreeFragment extends BCFragment
{
    /**
     * First group of tip rows, paired with the first three images: disable-PIR, bright light and
     * frequent movement.
     */
    LeftSpotLayout mNotFacingPeoplePassingText;
    LeftSpotLayout mNotFacingBrightText;
    LeftSpotLayout mNotFacingMovingVehiclesText;

    /**
     * Second group, paired with the outlets, mirror and wireless images.
     */
    LeftSpotLayout mAwayFromOutletsText;
    LeftSpotLayout mNotFacingMirrorText;
    LeftSpotLayout mAwayFromWirelessText;

    /**
     * Separate from the tip rows because its text is formatted at runtime rather than set from a
     * resource id.
     */
    private TextView mInstallationTip;

    /**
     * Shown only when this page is the top fragment; its left button pops the page.
     */
    private BCNavigationBar mNavigator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.keen_battery_wizard_step_three, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    private void findViews(View view)
    {
        // Images and texts are looked up by separate ids, so pairing between them rests only on
        // the layout order and these calls.
        AutoFitImageView disablePir = view.findViewById(R.id.disable_pir_tutor);
        disablePir.setImageResourceAutoFit(R.drawable.disable_pir_tutor);

        AutoFitImageView notFacingBright = view.findViewById(R.id.not_facing_brightness);
        notFacingBright.setImageResourceAutoFit(R.drawable.not_facing_brightness);

        AutoFitImageView notFacingFrequentMovement = view.findViewById(R.id.not_facing_frequent_movement);
        notFacingFrequentMovement.setImageResourceAutoFit(R.drawable.not_facing_frequent_movement);

        AutoFitImageView awayFromOutlets = view.findViewById(R.id.away_from_outlets);
        awayFromOutlets.setImageResourceAutoFit(R.drawable.away_from_outlets);

        AutoFitImageView notFacingMirror = view.findViewById(R.id.not_facing_mirror);
        notFacingMirror.setImageResourceAutoFit(R.drawable.not_facing_mirror);

        AutoFitImageView awayFromWireless = view.findViewById(R.id.away_from_wireless);
        awayFromWireless.setImageResourceAutoFit(R.drawable.away_from_wireless);

        // Texts pair with the images above by position.
        mNotFacingPeoplePassingText = view.findViewById(R.id.not_facing_people_passing);
        mNotFacingBrightText = view.findViewById(R.id.not_facing_bright_text);
        mNotFacingMovingVehiclesText = view.findViewById(R.id.not_facing_moving_vehicles);
        mAwayFromOutletsText = view.findViewById(R.id.away_from_outlets_text);
        mNotFacingMirrorText = view.findViewById(R.id.not_facing_mirror_text);
        mAwayFromWirelessText = view.findViewById(R.id.away_from_wireless_text);

        // The install tip is a plain TextView, unlike the LeftSpotLayout rows, so it takes a
        // formatted String.
        mInstallationTip = view.findViewById(R.id.keen_install_tip);
        // The install tip resource takes exactly one format argument, the device name.
        String installationTipString = String.format(Utility.getResString(R.string.keen_device_battery_setup_wizard_installation_page_install_tip),
                                                     "Acme Scout");
        mInstallationTip.setText(installationTipString);

        // Rows get their text only after all six views are found, each from the argus_
        // installation-page resource of the same topic.
        mNotFacingPeoplePassingText.setTextContent(R.string.argus_device_battery_setup_wizard_installation_page_disable_pir_tip);
        mNotFacingBrightText.setTextContent(R.string.argus_device_battery_setup_wizard_installation_page_bright_light_tip);
        mNotFacingMovingVehiclesText.setTextContent(R.string.argus_device_battery_setup_wizard_installation_page_frequently_moving_tip);
        mAwayFromOutletsText.setTextContent(R.string.argus_device_battery_setup_wizard_installation_page_outlets_tip);
        mNotFacingMirrorText.setTextContent(R.string.argus_device_battery_setup_wizard_installation_page_mirror_tip);
        mAwayFromWirelessText.setTextContent(R.string.argus_device_battery_setup_wizard_installation_page_wireless_interference_tip);

        // The left-button listener is attached in both cases, but it only matters when the bar is
        // visible.
        mNavigator = view.findViewById(R.id.step_three_navigator);
        mNavigator.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Pops directly rather than through onBackPressed; both reach backToLastFragment.
                backToLastFragment();
            }
        });

        // Inside the wizard pager the bar is hidden. As a top fragment it shows only the back
        // button.
        if (mIsAddedAsTopFragment)
        {
            mNavigator.setVisibility(View.VISIBLE);
            // As a top page there is no next step, so the right button is hidden.
            mNavigator.getRightButton().setVisibility(View.GONE);
        }
        else
        {
            // Hidden because the hosting pager shows its own navigation bar.
            mNavigator.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed()
    {
        // Pops this page first, then returns the base class result to the caller.
        backToLastFragment();
        return super.onBackPressed();
    }
}
