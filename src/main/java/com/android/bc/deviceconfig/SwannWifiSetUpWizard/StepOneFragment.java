/*
 * Shows the first step of the Wi-Fi setup wizard, with a tip that names the device's AP SSID.
 * findViews marks step one on the indicator and hides step three when the current device no longer
 * uses default credentials. It also sizes the help image from the screen width and fills the tips,
 * bolding the note label and the next label inside them. setListener must run after findViews
 * because it attaches to the buttons found there. The exit button finishes the whole wizard
 * activity, and the next button pushes the Wi-Fi choosing step.
 */
package com.android.bc.deviceconfig.SwannWifiSetUpWizard;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.BCFragment;
import com.android.bc.component.SwannWifiSetUpWizardIndicator;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;

public class StepOneFragment extends BCFragment {
    // Components
    private SwannWifiSetUpWizardIndicator mSetUpWizardComponent;
    private AutoFitImageView mCenterImage;
    private Button mLastButton;
    private Button mNextButton;

    // Text view
    private TextView mStepOneTip;
    private TextView mStepOneNoteTip;
    private TextView mStepOneNextTip;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wizard_step_one_layout, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        findViews();
        setListener();
    }

    private void setListener() {
        mLastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing the activity ends the wizard, and with it every step fragment hosted
                // there.
                getActivity().finish();
            }
        });

        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StepTwoChooseWifiFragment stepTwo = new StepTwoChooseWifiFragment();
                goToSubFragment(stepTwo);
            }
        });
    }

    private void findViews() {
        mSetUpWizardComponent = this.getView().findViewById(R.id.step_indicator);
        mSetUpWizardComponent.showStep(1);

        // A null device leaves step three visible and makes the SSID argument below an empty
        // string.
        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        if (device != null && !device.isDeviceUsernamePasswordDefault()) {
            mSetUpWizardComponent.hideStepThree();
        }

        mCenterImage = this.getView().findViewById(R.id.step_one_center_image);
        // The height keeps a 1242:990 width-to-height ratio at full width; for a 1080 px screen,
        // 1080 * 990 / 1242 = 860.87, which the cast truncates to 860. This params type assumes
        // the image sits in a LinearLayout.
        mCenterImage.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, (int)(GlobalApplication.getInstance().getScreenWidth() * 990 / 1242f)));
        mCenterImage.setImageResourceAutoFit(R.drawable.wifi_settings_help);
        
        mLastButton = this.getView().findViewById(R.id.exit_button);
        mNextButton = this.getView().findViewById(R.id.next_button);

        mStepOneTip = this.getView().findViewById(R.id.step_one_tip);
        // Fills the tip's placeholder with the device's AP SSID, or with an empty string when no
        // device is current.
        String tipStr = String.format(Utility.getResString(R.string.setup_wizard_ap_connect_page_tip), device != null ? device.getApDeviceSSID() : "");
        mStepOneTip.setText(tipStr);

        mStepOneNoteTip = this.getView().findViewById(R.id.step_one_note_tip);
        mStepOneNextTip = this.getView().findViewById(R.id.step_one_next_tip);
        String noteStr = Utility.getResString(R.string.setup_wizard_note);
        // The note label is inserted into the note sentence, and then the same label is bolded
        // where it appears in the result.
        String fullNoteStr = String.format(Utility.getResString(R.string.setup_wizard_ap_connect_page_note_tip), noteStr);
        SpannableStringBuilder boldStr = new SpannableStringBuilder(fullNoteStr);
        Utility.boldPartOfTextView(boldStr, fullNoteStr, noteStr);
        mStepOneNoteTip.setText(boldStr);

        String nextStr = Utility.getResString(R.string.setup_wizard_complete_next);
        // The next label gets the same treatment: it is inserted into the tap-next sentence and
        // bolded there.
        String fullNextStr = String.format(Utility.getResString(R.string.setup_wizard_tap_next), nextStr);
        SpannableStringBuilder nextBoldStr = new SpannableStringBuilder(fullNextStr);
        Utility.boldPartOfTextView(nextBoldStr, fullNextStr, nextStr);

        mStepOneNextTip.setText(nextBoldStr);
    }
}
