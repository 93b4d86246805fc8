/*
 * Shows the step-two screen telling the user the Wi-Fi setup succeeded, with Next leading on.
 * Views are looked up before the listener is attached. When Next is tapped, the edited device is
 * read again; default credentials lead to the login step, and anything else leads to the done
 * step. The indicator hides step three only when the device exists and its credentials are not the
 * defaults.
 */
package com.android.bc.deviceconfig.WiFiSetUpWizard;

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
    private Button mNextButton;

    private SwannWifiSetUpWizardIndicator mSetUpWizardComponent;

    private TextView mTip;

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
        mNextButton.setOnClickListener(v -> {
            Device device = GlobalAppManager.getInstance().getEditDevice();
            // A null device also goes to the done step.
            if (device != null && device.isDeviceUsernamePasswordDefault()) {
                //Go to step three, login
                goToSubFragment(new StepThreeLoginFragment());
            } else {
                goToSubFragment(new StepFourDoneFragment());
            }
        });
    }

    private void findViews() {

        mSetUpWizardComponent = getView().findViewById(R.id.step_two_switch_wifi_indicator);
        mSetUpWizardComponent.showStep(2);

        Device device = GlobalAppManager.getInstance().getEditDevice();
        // A null device leaves step three shown in the indicator.
        if (device != null && !device.isDeviceUsernamePasswordDefault()) {
            mSetUpWizardComponent.hideStepThree();
        }

        mNextButton = getView().findViewById(R.id.switch_wifi_next_button);
        mTip= getView().findViewById(R.id.switch_wifi_tip);
        String tip = Utility.getResString(R.string.setup_wizard_wifi_settings_connect_success_page_tip);
        // The Next label is put into the tip and shown in bold.
        tip = String.format(tip, Utility.getResString(R.string.common_Next));
        SpannableStringBuilder builder = new SpannableStringBuilder(tip);
        Utility.boldPartOfTextView(builder, tip, Utility.getResString(R.string.common_Next));
        mTip.setText(builder);

        AutoFitImageView centerImage = getView().findViewById(R.id.switch_wifi_center_image);
        // The center image is set through the auto-fit helper rather than plain setImageResource.
        centerImage.setImageResourceAutoFit(R.drawable.wifi_test_center_image);
    }
}
