/*
 * Collects a camera name and a new password in step three of the Wi-Fi setup wizard. The input is
 * checked on the UI thread, then the work moves to the edited device's own queue, where the device
 * is opened and sent the name and the password. Once the device accepts the password request, the
 * final result arrives through mChangePWCallback. On success the new credentials are stored
 * locally and the wizard moves to the done step; on failure the buttons come back, with Next
 * relabelled as retry. onActivityCreated must look up the views before it attaches the listeners,
 * and onDestroy drops the subscription.
 */
package com.android.bc.deviceconfig.WiFiSetUpWizard;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.bc.R;
import com.android.bc.bean.device.BC_FORCE_PWD_BEAN;
import com.android.bc.component.BCClearEditView;
import com.android.bc.component.BCFragment;
import com.android.bc.component.SwannWifiSetUpWizardIndicator;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;
import com.bc.library.component.BCToast;
import com.bc.library.component.ProgressBar;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

public class StepThreeResetPasswordFragment extends BCFragment {
    private static final String TAG = "StepThreeResetPasswordFragment";
    private Button mNextButton;
    private Button mSkipButton;

    private BCClearEditView mNewPasswordEditText;

    private BCClearEditView mConfirmPasswordEditText;

    private BCClearEditView mNameCameraEditText;
    private ImageView mShowPasswordImage;

    /**
     * Device being configured, read once from GlobalAppManager in findViews; when it is null, both
     * the click handler and the result callback show an error tag and stop.
     */
    private Device mDevice;
    private ImageView mPasswordEye;

    private RelativeLayout mLoadingLayout;
    private SwannWifiSetUpWizardIndicator mSetUpWizardComponent;

    /**
     * Listener for the password-change result; it is built on the first accepted request, reused
     * on later retries, and unsubscribed in onDestroy.
     */
    private ICallbackDelegate mChangePWCallback;

    protected ProgressBar mDescriptionProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment manager attaches the view, so the layout is inflated with attachToRoot set
        // to false.
        return inflater.inflate(R.layout.wizard_change_password_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setListener dereferences the buttons and fields that findViews assigns, so the two calls
        // must stay in this order.
        findViews();
        setListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mChangePWCallback is still null here if no password request was ever accepted by the
        // device.
        CmdSubscriptionCenter.unsubscribe(mDevice, mChangePWCallback);
    }

    private void setListener() {

        // Next validates and submits; Skip leaves the password unchanged and goes straight to the
        // done step.
        mNextButton.setOnClickListener(v -> changePasswordClick());
        mSkipButton.setOnClickListener(v -> {
            goToSubFragment(new StepFourDoneFragment());
        });

        // A selected eye means plain text: a null transformation shows the characters, and the
        // else branch restores masking and start alignment, as findViews sets them up.
        mPasswordEye.setOnClickListener(v -> {
            mPasswordEye.setSelected(!mPasswordEye.isSelected());
            if (mPasswordEye.isSelected()) {
                mConfirmPasswordEditText.setTransformationMethod(null);
                mNewPasswordEditText.setTransformationMethod(null);
            } else {
                mConfirmPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mNewPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mConfirmPasswordEditText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                mNewPasswordEditText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            }
            // Keep the cursor at the end after switching the transformation method
            mConfirmPasswordEditText.setSelection(mConfirmPasswordEditText.getText().length());
            mNewPasswordEditText.setSelection(mNewPasswordEditText.getText().length());
        });
    }


    private void findViews() {
        mNextButton = getView().findViewById(R.id.change_password_next_button);

        mSetUpWizardComponent = getView().findViewById(R.id.change_password_indicator_layout);
        mSetUpWizardComponent.showStep(3);

        mNewPasswordEditText = getView().findViewById(R.id.new_password);
        mConfirmPasswordEditText = getView().findViewById(R.id.confirm_password);
        mNameCameraEditText = getView().findViewById(R.id.name_your_camera);
        // The camera name is capped at 16 characters as it is typed.
        mNameCameraEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

        // Both password fields start masked, which matches the eye's initial unselected state.
        mConfirmPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mNewPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mConfirmPasswordEditText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        mNewPasswordEditText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        // The 31-character input cap is the same upper bound that changePasswordClick checks.
        mNewPasswordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(31)});
        mConfirmPasswordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(31)});

        mShowPasswordImage = getView().findViewById(R.id.show_password_image);

        mDevice = GlobalAppManager.getInstance().getEditDevice();

        mSkipButton = getView().findViewById(R.id.skip_button);
        mPasswordEye = getView().findViewById(R.id.show_password_image);
        mDescriptionProgressBar = getView().findViewById(R.id.description_bar);
    }

    /**
     * The checks run in a fixed order (device, name, match, at least 6, at most 31), and the first
     * one that fails shows a toast and returns. Example: "abc12" typed in both fields passes the
     * match check but fails the length check with 5 < 6.
     */
    private void changePasswordClick() {
        if (mDevice == null) {
            Utility.showErrorTag();
            return;
        }

        String newPassword = mNewPasswordEditText.getText().toString();
        String confirmPassword = mConfirmPasswordEditText.getText().toString();
        // Only the name is trimmed, so a name made only of spaces counts as blank, while spaces in
        // a password are kept.
        String cameraName = mNameCameraEditText.getText().toString().trim();

        if (TextUtils.isEmpty(cameraName)) {
            runOnUiThread(()-> BCToast.showToast(getContext(),
                    R.string.setup_wizard_create_password_page_name_camera_not_blank));
            return;
        }

        // Matching is checked before length, so two different short passwords report a mismatch
        // and not the length error.
        if (!newPassword.equals(confirmPassword)) {
            runOnUiThread(()-> BCToast.showToast(getContext(), R.string.common_password_not_match));
            return;
        }

        if (newPassword.length() < 6) {
            runOnUiThread(()-> BCToast.showToast(getContext(), R.string.device_password_dialog_err_at_least_6));
            return;
        }

        if (newPassword.length() > 31) {
            runOnUiThread(()-> BCToast.showToast(getContext(), R.string.device_password_dialog_err_no_more_than_31));
            return;
        }
        // Both buttons are hidden while the request runs so it can't be sent twice;
        // showFailButtons brings them back.
        mSkipButton.setVisibility(View.GONE);
        mNextButton.setVisibility(View.GONE);
        mDescriptionProgressBar.showWithContent(R.string.remote_config_create_password_page_creating_password);

        // Device I/O runs on the device's own queue, and every UI change from inside it goes back
        // through mUIHandler.
        mDevice.post(() -> {

            mDevice.openDevice();
            // Any state other than open-succeeded is treated as a connection failure.
            if (mDevice.getDeviceState() != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                mUIHandler.post(() -> {
                    runOnUiThread(()-> BCToast.showToast(getContext(), R.string.common_connection_failed));
                    mDescriptionProgressBar.hideImmediately();
                    showFailButtons();
                });
                return;
            }

            if (!TextUtils.isEmpty(cameraName)) {
                // The rename's return value is not checked; the flow goes on to the password
                // change either way.
                mDevice.remoteSetDeviceName(cameraName);
            }

            // The request carries the new password, the device's current user name and an empty
            // nick name.
            BC_FORCE_PWD_BEAN modifyPasswordBean = new BC_FORCE_PWD_BEAN();
            modifyPasswordBean.cPassword(newPassword);
            modifyPasswordBean.cUserName(mDevice.getUserName());
            modifyPasswordBean.cNickName("");

            // A nonzero return means the request did not go out; otherwise the outcome comes later
            // through the subscribed callback.
            int ret = mDevice.remoteModifyDevicePassword(modifyPasswordBean);
            if (ret != 0) {
                mUIHandler.post(() -> {
                    runOnUiThread(()-> BCToast.showToast(getContext(),
                            R.string.remote_config_create_password_page_create_password_failed));
                    mDescriptionProgressBar.hideImmediately();
                    showFailButtons();
                });
                return;
            }
            if (mChangePWCallback == null) {
                mChangePWCallback = (sender, resultCode, resultBundle) -> {
                    // Results for any other device are ignored.
                    if (sender != mDevice) {
                        return;
                    }

                    // Result codes 0 and 5 both take the success path.
                    if (resultCode == 0 || 5 == resultCode) {

                        if (mDevice == null) {
                            Utility.showErrorTag();
                            return;
                        }

                            // On success the connection is closed asynchronously, the device is
                            // marked to be located in the list, the new password and name are
                            // stored on the Device and persisted, and then the done step opens.
                            mDevice.closeDeviceAsync();
                            GlobalApplication.getInstance().
                                    setDeviceIDToLocateInListView(mDevice.getDeviceId());
                            mDescriptionProgressBar.hideImmediately();
                            mDevice.setPassword(newPassword);
                            mDevice.setDeviceName(cameraName);
                            GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(mDevice);
                            goToSubFragment(new StepFourDoneFragment());
                    } else {
                        runOnUiThread(()-> BCToast.showToast(getContext(),
                                R.string.remote_config_create_password_page_create_password_failed));
                        mDescriptionProgressBar.hideImmediately();
                        showFailButtons();
                    }
                };
            }

            // The subscription is made only after the modify request has been issued, under
            // command id 2124.
            CmdSubscriptionCenter.subscribe(2124, mDevice, mChangePWCallback);
        });
    }

    /**
     * The work is posted to mUIHandler, so this can be called from the device queue; relabelling
     * Next as retry makes the next tap run changePasswordClick again.
     */
    private void showFailButtons() {
        mUIHandler.post(() -> {
            mNextButton.setText(R.string.common_dialog_retry_button);
            mSkipButton.setVisibility(View.VISIBLE);
            mNextButton.setVisibility(View.VISIBLE);
        });
    }
}
