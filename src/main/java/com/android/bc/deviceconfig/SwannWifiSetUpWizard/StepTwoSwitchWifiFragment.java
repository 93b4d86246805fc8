/*
 * Shown in step two after the device has joined Wi-Fi. It sets up the step indicator and a success
 * tip, and the Next button picks the following step from the current device's credentials. The
 * login step follows only when the device still uses its default username and password; otherwise
 * the flow goes straight to the done step.
 */
package com.android.bc.deviceconfig.SwannWifiSetUpWizard;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.BCFragment;
import com.android.bc.component.SwannWifiSetUpWizardIndicator;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;

public class StepTwoSwitchWifiFragment extends BCFragment {

    private TextView mTip;

    private Button mNextButton;

    private SwannWifiSetUpWizardIndicator mSetUpWizardComponent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wizard_switch_wifi_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        findViews();

        setListener();
    }

    private void setListener() {

        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
                // A null device is treated like changed credentials, so the flow goes to the done
                // step.
                if (device != null && device.isDeviceUsernamePasswordDefault()) {
                    StepThreeLoginFragment stepThreeLoginFragment = new StepThreeLoginFragment();
                    goToSubFragment(stepThreeLoginFragment);
                } else {
                    StepFourDoneFragment stepFourDoneFragment = new StepFourDoneFragment();
                    goToSubFragment(stepFourDoneFragment);
                }
            }
        });
    }

    private void findViews() {
        mSetUpWizardComponent = (SwannWifiSetUpWizardIndicator) getView().findViewById(R.id.step_two_switch_wifi_indicator);
        // Step two is marked as current, and step three is hidden below when the device's
        // credentials have been changed, matching the choice made by the Next button.
        mSetUpWizardComponent.showStep(2);
        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        if (device != null) {
            if (!device.isDeviceUsernamePasswordDefault()) {
                // hide step three.
                mSetUpWizardComponent.hideStepThree();
            }
        }

        mNextButton = (Button) getView().findViewById(R.id.switch_wifi_next_button);

        mTip = (TextView) getView().findViewById(R.id.switch_wifi_tip);

        // The success tip embeds the "next" label string, and that label is then bolded inside the
        // tip.
        String tipString = String.format(Utility.getResString(R.string.setup_wizard_wifi_settings_connect_success_page_tip),
                Utility.getResString(R.string.setup_wizard_complete_next));

        SpannableStringBuilder spannable = new SpannableStringBuilder(tipString);

        Utility.boldPartOfTextView(spannable, tipString, Utility.getResString(R.string.setup_wizard_complete_next));

        mTip.setText(spannable);

        AutoFitImageView centerImage = (AutoFitImageView) getView().findViewById(R.id.switch_wifi_center_image);

        // The center image is loaded through setImageResourceAutoFit on the AutoFitImageView.
        centerImage.setImageResourceAutoFit(R.drawable.wifi_test_center_image);
    }

}
