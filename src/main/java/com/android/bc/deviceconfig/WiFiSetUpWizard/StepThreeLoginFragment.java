/*
 * Wizard page that opens the edit device and moves on according to the result. connectToCamera
 * hides both buttons and shows a connecting tip, then closes and reopens the device through the
 * device's post call. On success it moves straight to the next page; on failure it shows Retry and
 * Skip on the UI thread. The next page is the password reset page while the device still uses
 * default credentials, and the done page otherwise. mIsAllowTryAgain tells the Next button whether
 * to reconnect or to move on.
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
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

public class StepThreeLoginFragment extends BCFragment {

    private static final String TAG = "StepThreeLoginFragment";

    private SwannWifiSetUpWizardIndicator mSetUpWizardComponent;

    private AutoFitImageView mCenterImage;
    private Button mNextButton, mSkipButton;
    private TextView mTip, mLoginFailRetryTip;

    /**
     * False before any attempt and while connecting; set true once an open attempt fails.
     */
    private boolean mIsAllowTryAgain;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wizard_step_three_login_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        findViews();
        setListener();

        // Connecting starts as soon as the views and listeners are ready, with no action from the
        // user.
        connectToCamera();
    }

    private void connectToCamera() {
        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }

        // The retry state and widgets are reset at the start of every attempt, so a retry also
        // hides the failure tip and the buttons left from the last try.
        mIsAllowTryAgain = false;
        mTip.setText(R.string.setup_wizard_create_password_connecting);
        mLoginFailRetryTip.setVisibility(View.GONE);
        mNextButton.setVisibility(View.GONE);
        mSkipButton.setVisibility(View.GONE);

        // The close-then-open sequence goes through device.post rather than running inline.
        // Anything that touches views or changes page is posted back through mUIHandler.
        device.post(() -> {
            device.closeDevice();
            device.openDevice();

            if (device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                mUIHandler.post(() -> {
                    // The edit device is read again on the UI thread when the next page is chosen;
                    // a null device there leads to the done page.
                    Device device2 = GlobalAppManager.getInstance().getEditDevice();
                    if (device2 != null && device2.isDeviceUsernamePasswordDefault()) {
                        // Goto step three
                        goToSubFragment(new StepThreeResetPasswordFragment());
                    } else {
                        // Goto step four
                        goToSubFragment(new StepFourDoneFragment());
                    }
                });
            } else {
                mIsAllowTryAgain = true;
                mUIHandler.post(() -> {
                    mNextButton.setVisibility(View.VISIBLE);
                    mNextButton.setText(R.string.common_dialog_retry_button);
                    mSkipButton.setVisibility(View.VISIBLE);
                    mTip.setText(R.string.setup_wizard_create_password_connect_failed);
                    String retryTip = Utility.getResString(R.string.setup_wizard_create_password_connect_failed_retry);
                    // The Retry label is put into the failure sentence and also bolded inside it,
                    // so the text names the button the user sees.
                    String retryTip2 = String.format(retryTip, Utility.getResString(R.string.common_dialog_retry_button));
                    SpannableStringBuilder mSpanBuilder = new SpannableStringBuilder(retryTip2);
                    Utility.boldPartOfTextView(mSpanBuilder, retryTip2, Utility.getResString(R.string.common_dialog_retry_button));
                    mLoginFailRetryTip.setText(mSpanBuilder);
                    mLoginFailRetryTip.setVisibility(View.VISIBLE);
                    mCenterImage.setSelected(false);
                });
            }
        });
    }

    private void setListener() {
        // Next does one of two things: it acts as Retry after a failed open, and otherwise it
        // moves on to the next page.
        mNextButton.setOnClickListener(v -> {
            if (mIsAllowTryAgain) {
                // Try again to connect camera.
                connectToCamera();
            } else {
                Device device = GlobalAppManager.getInstance().getEditDevice();
                if (device != null && device.isDeviceUsernamePasswordDefault()) {
                    // Goto step three
                    goToSubFragment(new StepThreeResetPasswordFragment());
                } else {
                    // Goto step four
                    goToSubFragment(new StepFourDoneFragment());
                }
            }
        });

        // Skip moves to another page in both branches, using the same default-credentials test as
        // a successful connect.
        mSkipButton.setOnClickListener(v -> {
            Device device = GlobalAppManager.getInstance().getEditDevice();
            if (device != null && device.isDeviceUsernamePasswordDefault()) {
                // Goto step three
                goToSubFragment(new StepThreeResetPasswordFragment());
            } else {
                // Goto step four
                goToSubFragment(new StepFourDoneFragment());
            }
        });
    }

    private void findViews() {
        mIsAllowTryAgain = false;
        mSetUpWizardComponent = (SwannWifiSetUpWizardIndicator) getView().findViewById(R.id.step_two_login_indicator);
        mSetUpWizardComponent.showStep(3);
        mNextButton = (Button) getView().findViewById(R.id.login_next_button);
        mSkipButton = (Button) getView().findViewById(R.id.wizard_login_skip_button);
        mTip = (TextView) getView().findViewById(R.id.device_state_tip);
        mLoginFailRetryTip = (TextView) getView().findViewById(R.id.wizard_login_retry_tip);
        mCenterImage = (AutoFitImageView) getView().findViewById(R.id.device_login_state_image);
        mCenterImage.setImageResourceAutoFit(R.drawable.edit_ipc_icon);
    }
}
