/*
 * Runs the login step of the Wi-Fi setup wizard, which reopens the current device and then either
 * moves on or offers a retry. connectToCamera shows a connecting message, hides the buttons, and
 * hands a close-and-open of the device to the device's post. If the open state is reported as
 * succeeded, it posts to the UI handler to push the password reset step for default credentials,
 * or the final step otherwise. On failure it sets mIsAllowTryAgain and posts a UI update that
 * shows retry and skip. The next button reads that flag to choose between reconnecting and moving
 * on; skip always moves on.
 */
package com.android.bc.deviceconfig.SwannWifiSetUpWizard;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.BCFragment;
import com.android.bc.component.SwannWifiSetUpWizardIndicator;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

public class StepThreeLoginFragment extends BCFragment {
    private static final String TAG = "StepThreeLoginFragment";

    private SwannWifiSetUpWizardIndicator mSetUpWizardComponent; // Indicator

    private Button mNextButton;
    private Button mSkipButton;

    private AutoFitImageView mCenterImage;

    private TextView mTip;
    private TextView mLoginFailRetryTip;

    /**
     * True only between a failed open and the next connection attempt; while it is set, the next
     * button retries instead of advancing.
     */
    private boolean mIsAllowTryAgain;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wizard_step_three_login_layout, container, false);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        findViews();
        setListener();
        // The first connection attempt starts as soon as the views and listeners are ready,
        // without user input.
        connectToCamera();
    }

    private void connectToCamera() {
        final Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        // With no current device, nothing is hidden or changed, so the page keeps the state its
        // layout gives it.
        if (device == null) {
            Log.e(TAG, "(loginDevice) --- device is null");
            return;
        }

        // Cleared at each attempt, so retry mode from an earlier failure ends here.
        mIsAllowTryAgain = false;

        mTip.setText(R.string.setup_wizard_create_password_connecting);
        mLoginFailRetryTip.setVisibility(View.GONE);
        mNextButton.setVisibility(View.GONE);
        mSkipButton.setVisibility(View.GONE);

        // open device run in thread
        device.post(new Runnable() {
            @Override
            public void run() {
                // Closing first means every attempt, retries included, opens the device from a
                // closed state.
                device.closeDevice();
                device.openDevice();

                // Only the open-succeeded state counts as success; any other state after
                // openDevice leads to the retry page.
                if (device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The device is read again when the UI runnable runs; if it has become
                            // null by then, the final step is chosen.
                            Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
                            if (device != null && device.isDeviceUsernamePasswordDefault()) {
                                StepThreeResetPasswordFragment resetPasswordFragment = new StepThreeResetPasswordFragment();
                                goToSubFragment(resetPasswordFragment);
                            } else {
                                StepFourDoneFragment stepFourDoneFragment = new StepFourDoneFragment();
                                goToSubFragment(stepFourDoneFragment);
                            }
                        }
                    });
                } else {
                    // Show try again page
                    mIsAllowTryAgain = true;

                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mNextButton.setVisibility(View.VISIBLE);
                            // The next button gets the same retry string that is bolded in the tip
                            // below, so the tip points at this button.
                            mNextButton.setText(R.string.setup_wizard_retry);
                            mSkipButton.setVisibility(View.VISIBLE);

                            mTip.setText(R.string.setup_wizard_create_password_connect_failed);

                            String fullTipStr = String.format(Utility.getResString(R.string.setup_wizard_create_password_connect_failed_retry), Utility.getResString(R.string.setup_wizard_retry));
                            SpannableStringBuilder boldStr = new SpannableStringBuilder(fullTipStr);
                            Utility.boldPartOfTextView(boldStr, fullTipStr, Utility.getResString(R.string.setup_wizard_retry));

                            mLoginFailRetryTip.setText(boldStr);
                            mLoginFailRetryTip.setVisibility(View.VISIBLE);

                            mCenterImage.setSelected(false);
                        }
                    });
                }
            }
        });
    }

    private void setListener() {
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In retry mode, a click starts a new attempt, which hides the buttons again until
                // that attempt ends.
                if (mIsAllowTryAgain) {
                    connectToCamera();
                    return;
                }

                // go to next fragment
                Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
                // Makes the same choice as after a successful open: default credentials lead to
                // the password reset step, and anything else, including no device, leads to the
                // final step.
                if (device != null && device.isDeviceUsernamePasswordDefault()) {
                    StepThreeResetPasswordFragment resetPasswordFragment = new StepThreeResetPasswordFragment();
                    goToSubFragment(resetPasswordFragment);
                } else {
                    StepFourDoneFragment stepFourDoneFragment = new StepFourDoneFragment();
                    goToSubFragment(stepFourDoneFragment);
                }
            }
        });

        // Skip moves on without reopening the device, using the same choice as a successful open.
        mSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // go to next fragment
                Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
                if (device != null && device.isDeviceUsernamePasswordDefault()) {
                    StepThreeResetPasswordFragment resetPasswordFragment = new StepThreeResetPasswordFragment();
                    goToSubFragment(resetPasswordFragment);
                } else {
                    StepFourDoneFragment stepFourDoneFragment = new StepFourDoneFragment();
                    goToSubFragment(stepFourDoneFragment);
                }
            }
        });
    }

    private void findViews() {
        // The flag starts false here, and connectToCamera clears it again at each attempt.
        mIsAllowTryAgain = false;

        mSetUpWizardComponent = this.getView().findViewById(R.id.step_two_login_indicator);
        mSetUpWizardComponent.showStep(3);

        mNextButton = this.getView().findViewById(R.id.login_next_button);
        mSkipButton = this.getView().findViewById(R.id.wizard_login_skip_button);

        mTip = this.getView().findViewById(R.id.device_state_tip);
        mLoginFailRetryTip = this.getView().findViewById(R.id.wizard_login_retry_tip);
        

        mCenterImage = this.getView().findViewById(R.id.device_login_state_image);
        mCenterImage.setImageResourceAutoFit(R.drawable.edit_ipc_icon);;
    }
}
