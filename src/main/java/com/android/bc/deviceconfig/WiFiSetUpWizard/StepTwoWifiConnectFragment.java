/*
 * Shows the wizard step in which the user tests the device's Wi-Fi connection. It sets the step
 * indicator, loads a center image, fills two styled hint texts and offers a success button and a
 * failure button. onActivityCreated first looks up the views and builds the hints, then wires the
 * buttons. Each button opens a yes/no dialog: yes on failure returns to the previous fragment, and
 * yes on success opens StepTwoSwitchWifiFragment. Each hint is made by formatting a template with
 * a voice-prompt string and a button label, then styling those two parts inside a
 * SpannableStringBuilder.
 */
package com.android.bc.deviceconfig.WiFiSetUpWizard;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.BCFragment;
import com.android.bc.component.SwannWifiSetUpWizardIndicator;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.component.BCDialogBuilder;

public class StepTwoWifiConnectFragment extends BCFragment {
    private static final String TAG = "StepTwoWifiConnectFragment";

    private ImageView mCenterImage;
    private TextView mConnectSuccessHint;
    private TextView mConnectFailHint;
    private Button mConnectFailButton;
    private Button mConnectSuccessButton;

    private SwannWifiSetUpWizardIndicator mSetUpWizardComponent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wizard_step_two_wifi_connect_layout, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findViews must run before setListener, since setListener dereferences the two buttons
        // that findViews assigns and would throw on the still-null fields.
        findViews();
        setListener();
    }

    private void setListener() {
        // Choosing No only dismisses the dialog through its null listener; the step is left only
        // after Yes.
        mConnectFailButton.setOnClickListener(view -> {
            // show dialog to quit
            new BCDialogBuilder(getContext())
                    .setTitle(R.string.setup_wizard_wifi_settings_page_dialog_titile)
                    .setMessage(R.string.setup_wizard_wifi_settings_page_failed_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button, (dialogInterface, i) -> {
                        backToLastFragment();
                    })
                    .setNegativeButton(R.string.common_dialog_no_button, null)
                    .create().show();
        });

        mConnectSuccessButton.setOnClickListener(view -> {
            // show dialog to confirm
            new BCDialogBuilder(getContext())
                    .setTitle(R.string.setup_wizard_wifi_settings_page_dialog_titile)
                    .setMessage(R.string.setup_wizard_wifi_settings_page_succeed_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button, (dialogInterface, i) -> {
                        goToSubFragment(new StepTwoSwitchWifiFragment());
                    })
                    .setNegativeButton(R.string.common_dialog_no_button, null)
                    .create().show();
        });
    }

    private void findViews() {
        // set step bar
        mSetUpWizardComponent = (SwannWifiSetUpWizardIndicator) getView().findViewById(R.id.step_two_connect_indicator);
        mSetUpWizardComponent.showStep(2);
        Device editDevice = GlobalAppManager.getInstance().getEditDevice();
        // The step-three marker is hidden only when an edit device exists and its username and
        // password are not the defaults; with no edit device, the indicator keeps every step.
        if ((editDevice != null) && (!editDevice.isDeviceUsernamePasswordDefault())) {
            mSetUpWizardComponent.hideStepThree();
        }
        // get views
        mConnectSuccessHint = (TextView) getView().findViewById(R.id.connect_success_hint);
        mConnectFailHint = (TextView) getView().findViewById(R.id.connect_fail_hint);
        mConnectFailButton = (Button) getView().findViewById(R.id.connect_fail_button);
        mConnectSuccessButton = (Button) getView().findViewById(R.id.connect_success_button);
        AutoFitImageView mCenterImage = (AutoFitImageView) getView().findViewById(R.id.wifi_connecting_center_image);
        mCenterImage.setImageResourceAutoFit(R.drawable.wifi_test_center_image);

        String connectSuccessHintKey = Utility.getResString(R.string.common_Next);
        String connectSuccessPlaceholder = Utility.getResString(R.string.setup_wizard_wifi_settings_connect_succeed_voice_prompt);

        // The template receives the voice prompt as its first argument and the button label as its
        // second, so this argument order must match the placeholders in the template.
        String connectSuccessHintText = String.format(
                Utility.getResString(R.string.setup_wizard_wifi_settings_connecting_tip),
                connectSuccessPlaceholder,
                connectSuccessHintKey);

        SpannableStringBuilder connectSuccessHintBuilder = new SpannableStringBuilder(connectSuccessHintText);

        // bold the button name
        Utility.boldPartOfTextView(connectSuccessHintBuilder,
                connectSuccessHintText,
                connectSuccessHintKey);

        // color the voice prompt
        int connectSuccessKeyStartPos = connectSuccessHintText.indexOf(connectSuccessPlaceholder);
        // The span range comes from indexOf, which returns -1 when the formatted text lacks the
        // prompt, so the template must contain it for setSpan to get a valid range. With
        // SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end would take the color, but text
        // inserted at its start would not.
        connectSuccessHintBuilder.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.remote_blue_text)),
                connectSuccessKeyStartPos,
                connectSuccessKeyStartPos + connectSuccessPlaceholder.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        mConnectSuccessHint.setText(connectSuccessHintBuilder);

        String connectFailHintKey = Utility.getResString(R.string.common_dialog_retry_button);
        String connectFailPlaceholder = Utility.getResString(R.string.setup_wizard_wifi_settings_connect_failed_voice_prompt);

        // Builds the failure hint the same way as the success hint, using the retry template with
        // the retry button label as the bolded key.
        String connectFailHintText = String.format(
                Utility.getResString(R.string.setup_wizard_wifi_settings_connecting_retry_tip),
                connectFailPlaceholder,
                connectFailHintKey);

        SpannableStringBuilder connectFailHintBuilder = new SpannableStringBuilder(connectFailHintText);

        // bold the button name
        Utility.boldPartOfTextView(connectFailHintBuilder,
                connectFailHintText,
                connectFailHintKey);

        // color the voice prompt
        int connectFailKeyStartPos = connectFailHintText.indexOf(connectFailPlaceholder);
        connectFailHintBuilder.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.remote_blue_text)),
                connectFailKeyStartPos,
                connectFailKeyStartPos + connectFailPlaceholder.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        mConnectFailHint.setText(connectFailHintBuilder);

    }
}
