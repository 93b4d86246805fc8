/*
 * Sets a new device password during setup, then confirms which password the device actually
 * accepts. Two fields are checked against a character regex and against each other, and strength
 * feedback follows the first field. The next button opens the device, sends the change on the
 * device's queue and subscribes to command 2124. The result callback finishes, fails or, for cmd
 * 5, tries logging in with the new password and then, after an error, with the old one, reading a
 * rejected login as a sign of which password is active. Both success routes store the new password
 * in the device and database before going on.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.bc.R;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.PasswordStrengthLayout;
import com.bc.library.component.editText.CustomEditText;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.util.Utility;

public class InitPasswordFragment extends InitStepBaseFragment {

    private CustomEditText mInputEdit;
    private CustomEditText mConfirmEdit;
    private PasswordStrengthLayout mStrengthLayout;
    private BCLoadButton mNextBtn;
    /**
     * newPassword is captured at click time and oldPassword when the device opens; the recovery
     * logins switch between these two values rather than reading the fields again.
     */
    private String newPassword = "";
    private String oldPassword = "";

    /**
     * Events from other devices are ignored. cmd 5 starts the re-login check, any other nonzero
     * value fails, and zero finishes the change.
     */
    private final ICallbackDelegate mChangePasswordListener = (sender, cmd, arg) -> {
        if (sender != mSelDevice) {
            return;
        }
        if (5 == cmd) {
            loginWithNewPwAgain();
        } else if (cmd != 0) {
            showFailed();
        } else {
            if (mSelDevice == null) {
                Utility.showErrorTag();
                return;
            }
            onChangeSuccess();
        }
    };


    @Override
    protected void init() {
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        // Reading the device and its current password is guarded, so an exception there is only
        // logged.
        try {
            mSelDevice = getEditDevice();
            oldPassword = mSelDevice.getPassword();
        } catch (Exception e) {
            Log.e(this.getClass().getName(), "init() e:" + e.getMessage());
        }
        TextView stepTv = rootView.findViewById(R.id.step_tv);
        stepTv.setText(getCurrentStepString());
        ConstraintLayout default_account_layout = rootView.findViewById(R.id.default_account_layout);
        // The default account block is shown only for devices that support adding and deleting
        // users.
        if (mSelDevice.isSupportUserAddDel()) {
            default_account_layout.setVisibility(View.VISIBLE);
        } else {
            default_account_layout.setVisibility(View.GONE);
        }

        mInputEdit = rootView.findViewById(R.id.input_password_edit);
        // Both fields share the same regex, error text and tip, which allow letters, digits, ASCII
        // punctuation and the plain space, and both turn off the two setIsAllow flags.
        mInputEdit.setRegex("^[a-zA-Z0-9!\"#$%&'()*+,-./:;<=>?@\\[\\\\\\]^_`{|}~ ]+$");
        mInputEdit.setRegexErrorText(Utility.getResString(R.string.common_not_support_character));
        String strTips = String.format(Utility.getResString(R.string.common_special_character_bubble_tips3)
                , Utility.getResString(R.string.common_letter)
                , Utility.getResString(R.string.comon_numbers)
                , "！\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~");//Some special characters do not require translation
        mInputEdit.setRegexErrorTip(strTips);
        mInputEdit.setIsAllowTrimSpace(false);
        mInputEdit.setIsAllowNoBreakSpace(false);
        mConfirmEdit = rootView.findViewById(R.id.confirm_password_edit);
        mConfirmEdit.setRegex("^[a-zA-Z0-9!\"#$%&'()*+,-./:;<=>?@\\[\\\\\\]^_`{|}~ ]+$");
        mConfirmEdit.setRegexErrorText(Utility.getResString(R.string.common_not_support_character));
        mConfirmEdit.setRegexErrorTip(strTips);
        mConfirmEdit.setIsAllowTrimSpace(false);
        mConfirmEdit.setIsAllowNoBreakSpace(false);
        mStrengthLayout = rootView.findViewById(R.id.password_strength_layout);
        mNextBtn = rootView.findViewById(R.id.next_btn);
        initListener();
    }

    private void initListener() {
        mInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Strength feedback is hidden for empty input but still recalculated, so it is
                // current when text returns.
                String inputText = mInputEdit.getText();
                if (TextUtils.isEmpty(inputText)) {
                    mStrengthLayout.setVisibility(View.GONE);
                } else {
                    mStrengthLayout.setVisibility(View.VISIBLE);
                }
                mStrengthLayout.checkPasswordStrength(inputText);
            }
        });


        mNextBtn.setOnClickListener(v -> changePasswordAction());

    }

    /**
     * Both fields are validated before their results are combined, so each shows its own error in
     * one pass; only when both pass are they compared, and a mismatch puts the error on the
     * confirm field.
     */
    private boolean checkPasswordMatch() {
        boolean boolOne = mInputEdit.filterEditText();
        boolean boolTwo = mConfirmEdit.filterEditText();
        if (boolOne && boolTwo) {
            if (!mInputEdit.getText().equals(mConfirmEdit.getText())) {
                mConfirmEdit.setErrorText(Utility.getResString(R.string.common_password_not_match));
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        CmdSubscriptionCenter.unsubscribe(mSelDevice, mChangePasswordListener);
        super.onDestroy();
    }

    @Override
    protected void onWillGoToSubFragment() {
        hideSoftInput();
        super.onWillGoToSubFragment();
    }

    private void changePasswordAction() {
        hideSoftInput();
        if (mSelDevice == null) {
            Utility.showErrorTag();
            return;
        }
        // Returns without starting loading when the fields fail validation or do not match.
        if (!checkPasswordMatch()) {
            return;
        }
        newPassword = mInputEdit.getText();
        setIsLoading(true);
        // oldPassword is refreshed from the device after it opens, so the fallback login uses the
        // password that opened it.
        mSelDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                oldPassword = mSelDevice.getPassword();
                // Only a failed return code is handled here; success is reported through the 2124
                // subscription made right after the task is posted.
                mSelDevice.post(() -> {
                    int retCode = mSelDevice.remoteModifyDevicePassword(newPassword);
                    if (BC_RSP_CODE.FAILED(retCode)) {
                        showFailed();
                    }
                });

                CmdSubscriptionCenter.subscribe(2124, mSelDevice, mChangePasswordListener);
            }

            @Override
            public void onError(int err_type) {
                showFailed();
            }

            @Override
            public void onWrongPassword() {
                showFailed();
            }
        });
    }


    /**
     * Touch blocking follows the same flag as the button's loading state.
     */
    private void setIsLoading(boolean isLoading) {
        if (isLoading) {
            mNextBtn.showLoading();
        } else {
            mNextBtn.stopLoading();
        }
        setIsBlockTouchEvent(isLoading);

    }

    /**
     * Failure is reached from device callbacks, so the loading reset and the failure screen run on
     * the UI thread.
     */
    private void showFailed() {
        runOnUiThread(() -> {
            setIsLoading(false);
            showSetupFailed();
        });
    }

    /**
     * The device is closed, given the new password, saved to the database and SDK, then reopened
     * without waiting before the page advances.
     */
    private void onChangeSuccess() {
        // Update password
        mSelDevice.closeDeviceAsync();
        mSelDevice.setPassword(newPassword);
        GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(mSelDevice);

        mSelDevice.openDeviceAsync();
        setIsLoading(false);
        goNextPage();
    }

    /**
     * Tries the new password: success finishes, a wrong-password result restores and saves the old
     * one before failing, and any other error falls back to trying the old password.
     */
    private void loginWithNewPwAgain() {
        // Log in again with the new password
        mSelDevice.closeDeviceAsync();
        mSelDevice.setPassword(newPassword);
        GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(mSelDevice);

        mSelDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                Log.d(this.getClass().getName(), "test (onSuccess) --- loginWithNewPwAgain");
                onChangeSuccess();
            }

            @Override
            public void onError(int err_type) {
                loginWithOldPw();
            }

            @Override
            public void onWrongPassword() {
                // reload the old password
                mSelDevice.closeDeviceAsync();
                mSelDevice.setPassword(oldPassword);
                GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(mSelDevice);
                showFailed();
            }
        });
    }

    /**
     * onChangeSuccess, reached when the old password is rejected, switches the device back to the
     * new password before advancing.
     */
    private void loginWithOldPw() {
        // reload the old password
        mSelDevice.closeDeviceAsync();
        mSelDevice.setPassword(oldPassword);
        GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(mSelDevice);

        mSelDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // login with old password works -> changing the password failed
                showFailed();
            }

            @Override
            public void onError(int err_type) {
                // login with old password failed
                showFailed();
            }

            @Override
            public void onWrongPassword() {
                // old password rejected -> password is changed
                onChangeSuccess();
            }
        });
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.init_pw_layout;
    }
}
