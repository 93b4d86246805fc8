/*
 * First wizard page. It shows step one on the indicator and an illustration sized to the screen
 * width. It tells the user the access-point SSID of the edit device, and bolds the key word in its
 * note and tap-Next tips. Exit finishes the host activity, and Next moves on to the Wi-Fi chooser
 * of step two. The views are looked up in onActivityCreated, once the inflated layout can be
 * reached through getView.
 */
package com.android.bc.deviceconfig.WiFiSetUpWizard;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.BCFragment;
import com.android.bc.component.SwannWifiSetUpWizardIndicator;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;

public class StepOneFragment extends BCFragment{

    private SwannWifiSetUpWizardIndicator mSetUpWizardComponent;
    private AutoFitImageView mCenterImage;
    private Button mLastButton, mNextButton;
    private TextView mStepOneTip, mStepOneNoteTip, mStepOneNextTip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wizard_step_one_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        findViews();
        setListener();
    }

    private void setListener() {
        mLastButton.setOnClickListener(v -> getActivity().finish());
        mNextButton.setOnClickListener(v -> {
            goToSubFragment(new StepTwoChooseWifiFragment());
        });
    }

    private void findViews() {
        mSetUpWizardComponent = (SwannWifiSetUpWizardIndicator) getView().findViewById(R.id.step_indicator);
        mSetUpWizardComponent.showStep(1);

        // This is the same default-credentials check as on the last page, so the indicator hides
        // step three in the same cases on both pages.
        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (device != null) {
            // User has change or skip reset password in this wizard
            boolean isUserRemind = device.isDeviceUsernamePasswordDefault();
            if (!isUserRemind) {
                mSetUpWizardComponent.hideStepThree();
            }
        }

        mCenterImage = (AutoFitImageView) getView().findViewById(R.id.step_one_center_image);
        // The height keeps a 990:1242 ratio to the screen width: a 1080-pixel-wide screen gives
        // 1080 * 990 / 1242.0 = 860.9, which is cut to 860 pixels. Dividing by a float keeps
        // integer division from dropping the fraction before the final cast.
        mCenterImage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (GlobalApplication.getInstance().getScreenWidth() * 990 / 1242.0F)));
        mCenterImage.setImageResourceAutoFit(R.drawable.wifi_settings_help);
        mLastButton = (Button) getView().findViewById(R.id.exit_button);
        mNextButton = (Button) getView().findViewById(R.id.next_button);
        mStepOneTip = (TextView) getView().findViewById(R.id.step_one_tip);
        // The edit device may be null here as well; the tip is then left unset.
        if (device != null) {
            // The device's access-point SSID fills the placeholder in the tip format.
            String tipText = String.format(Utility.getResString(R.string.setup_wizard_ap_connect_page_tip), device.getApDeviceSSID());
            mStepOneTip.setText(tipText);
        }

        mStepOneNoteTip = (TextView) getView().findViewById(R.id.step_one_note_tip);
        mStepOneNextTip = (TextView) getView().findViewById(R.id.step_one_next_tip);

        String noteTip = Utility.getResString(R.string.setup_wizard_note);
        // The note label is put into the note sentence and also passed as the part to bold. The
        // tap-Next tip below follows the same pattern with the Next label.
        String noteWithText = String.format(Utility.getResString(R.string.setup_wizard_ap_connect_page_note_tip), noteTip);
        SpannableStringBuilder mSpanBuilder = new SpannableStringBuilder(noteWithText);
        Utility.boldPartOfTextView(mSpanBuilder, noteWithText, noteTip);
        mStepOneNoteTip.setText(mSpanBuilder);

        String nextTip = Utility.getResString(R.string.common_Next);
        String tapNext = String.format(Utility.getResString(R.string.setup_wizard_tap_next), nextTip);
        mSpanBuilder = new SpannableStringBuilder(tapNext);
        Utility.boldPartOfTextView(mSpanBuilder, tapNext, nextTip);
        mStepOneNextTip.setText(mSpanBuilder);
    }
}
