/*
 * Screen for setting a new password, either for the device login or for one user account chosen
 * with setSelUser. Three input rows (old, new, confirm) are checked live by checkOldPassword,
 * checkPasswordLengthLimit and checkPasswordMatch. Each check updates its own error label and
 * divider colour and returns whether its row is acceptable. updateSaveButtonState and
 * onBackPressed combine the three checks to decide whether saving is possible. On save, the
 * isUserModify flag picks one of two paths. The device path sends the new password and waits for
 * mForcePasswordCallback. The user path rewrites the user config and waits for
 * setUserConfigCallback. When the change belongs to the login account, both paths store the new
 * password, close the device and reopen it.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.bean.device.BC_USER_BEAN;
import com.android.bc.bean.device.BC_USER_CFG_BEAN;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCToast;
import com.bc.library.component.PasswordStrengthLayout;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.jna.BC_USER;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

import java.util.List;

public class ChangePwFragment extends BaseRemoteLoadFragment {
    private static final String TAG = "ChangePwFragment";
    /**
     * Argument key whose boolean value is read in callGetDataOnEnterPage. True sends saving
     * through modifyUserPassword; a missing key reads as false and picks the device path.
     */
    public static final String CHANGE_PASSWORD_FROM_MODIFY_USER = "CHANGE_PASSWORD_FROM_MODIFY_USER";
    /**
     * Stays false when the fragment has no arguments bundle.
     */
    private boolean isUserModify = false;

    private EditText mNewPasswordEdit;
    private ImageView mNewPasswordEye;
    private ImageView mNewPasswordClear;
    private ImageView mNewPasswordDividerLine;
    private TextView mNewPasswordLessSix;

    private EditText mConfirmPasswordEdit;
    private ImageView mConfirmPasswordEye;
    private ImageView mConfirmPasswordClear;
    private ImageView mConfirmDividerLine;

    private TextView mPasswordNotMatch;

    private PasswordStrengthLayout mStrengthLayout;

    private EditText mOldPasswordEdit;
    private ImageView mOldPasswordEye;
    private ImageView mOldPasswordClear;
    private ImageView mOldPasswordLine;
    private TextView mOldPasswordText;

    /**
     * Account being edited. When it is set and its name differs from the device login user name,
     * the old-password row is hidden and never required.
     */
    private BC_USER_BEAN mSelUser;

    /**
     * When set, a successful device-path change calls this listener instead of showing the toast
     * and navigating away.
     */
    private OnCreatePwSucceedListener mOnCreatePwSucceedListener;

    /**
     * Replaced on every modifyUserPassword call, with the previous one unsubscribed first, so only
     * the latest one stays registered.
     */
    private ICallbackDelegate setUserConfigCallback;
    /**
     * New password kept from modifyDevicePassword so mForcePasswordCallback can store it once the
     * device confirms; the callback has no other access to it.
     */
    private String mSentDevicePassword;

    public interface OnCreatePwSucceedListener {
        void onPwCreateSucceed();
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.change_password_layout;
    }

    @Override
    protected void findContainerChildViews() {
        // Without a root view no fields are bound, and every later method that touches them would
        // fail.
        View rootView = getView();
        if (rootView == null) {
            return;
        }

        mOldPasswordEdit = rootView.findViewById(R.id.old_password_edit);
        mOldPasswordEye = rootView.findViewById(R.id.old_password_eye);
        mOldPasswordClear = rootView.findViewById(R.id.old_password_clear);
        mOldPasswordLine = rootView.findViewById(R.id.old_password_line);
        mOldPasswordText = rootView.findViewById(R.id.old_password_not_match);
        LinearLayout oldPwdLayout = rootView.findViewById(R.id.old_password_layout);
        // setSelUser must run before this point, because the row is hidden only when mSelUser is
        // already known to be another account.
        if (mSelUser != null && !mSelUser.cUserName().equals(mDevice.getUserName())) {
            oldPwdLayout.setVisibility(View.GONE);
            mOldPasswordLine.setVisibility(View.GONE);
        }
        mNewPasswordEdit = rootView.findViewById(R.id.input_password_edit);
        mNewPasswordEye = rootView.findViewById(R.id.input_password_eye);
        mNewPasswordClear = rootView.findViewById(R.id.input_password_clear);
        mNewPasswordDividerLine = rootView.findViewById(R.id.input_password_line);
        mNewPasswordLessSix = rootView.findViewById(R.id.new_password_less_than_six);

        mConfirmPasswordEdit = rootView.findViewById(R.id.confirm_password_edit);
        mConfirmPasswordEye = rootView.findViewById(R.id.confirm_password_eye);
        mConfirmPasswordClear = rootView.findViewById(R.id.confirm_password_clear);
        mConfirmDividerLine = rootView.findViewById(R.id.confirm_password_line);

        mPasswordNotMatch = rootView.findViewById(R.id.password_not_match);
        mStrengthLayout = rootView.findViewById(R.id.password_strength_layout);

        // Clear buttons start hidden; each field's text watcher shows its button once the field
        // has text.
        mOldPasswordClear.setVisibility(View.GONE);
        mNewPasswordClear.setVisibility(View.GONE);
        mConfirmPasswordClear.setVisibility(View.GONE);
        // Together with the minimum of 6 in checkPasswordLengthLimit, this keeps the new password
        // between 6 and 31 characters.
        mOldPasswordEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(31) });
        mNewPasswordEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(31) });
        mConfirmPasswordEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(31) });
        // Runs before initListener attaches the watchers. With the new field empty the length
        // check fails, so save starts disabled.
        updateSaveButtonState();

        initListener();
    }


    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        return false;
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected void refreshDataAndItems() {

    }

    @Override
    public boolean onBackPressed() {
        hideSoftInput();
        // The same three checks as saving, short-circuited: when an earlier check fails, later
        // ones do not run and their labels are left as they were. The save prompt appears only
        // when the input could actually be saved.
        boolean needAsk = checkOldPassword() && checkPasswordLengthLimit() && checkPasswordMatch();
        if (needAsk) {
            new BCDialogBuilder(getContext())
                    .setTitle(R.string.common_changePassword)
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setNegativeButton(R.string.common_dialog_cancel_button, (dialog, which) -> {
                        // Cancel discards the input and leaves. Yes goes through onSavePressed,
                        // which validates again before sending.
                        reportEvent("RemoteConfig", "dontSaveWhenClickCancelInPrivacyMask");
                        backToLastFragment();
                    })
                    .setPositiveButton(R.string.common_dialog_yes_button, ((dialog, which) -> {
                        reportEvent("RemoteConfig", "saveSettingsWhenClickCancelInPrivacyMask");
                        onSavePressed();
                    }))
                    .show();
            // Returning true here keeps the base back handling from running while the dialog
            // decides.
            return true;
        } else {
            return super.onBackPressed();
        }
    }


    private void initListener() {
        mOldPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clear button is visible only while the field has text; each edit also refreshes
                // the save button.
                if (TextUtils.isEmpty(mOldPasswordEdit.getText().toString())) {
                    mOldPasswordClear.setVisibility(View.GONE);
                } else {
                    mOldPasswordClear.setVisibility(View.VISIBLE);
                }
                updateSaveButtonState();
            }
        });
        // Rechecks on both gaining and losing focus. checkOldPassword hides the error while the
        // field is focused, so a wrong old password is flagged only once focus leaves.
        mOldPasswordEdit.setOnFocusChangeListener(((v1, hasFocus) -> {
            checkOldPassword();
        }));
        mOldPasswordEye.setOnClickListener(v -> {
            // Selected eye means the password is shown as plain text; unselected masks it again.
            mOldPasswordEye.setSelected(!mOldPasswordEye.isSelected());
            if (mOldPasswordEye.isSelected()) {
                mOldPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mOldPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Changing the transformation method resets the cursor, so it is moved back to the
            // end; an empty field is skipped.
            if (!TextUtils.isEmpty(mOldPasswordEdit.getText().toString())) {
                mOldPasswordEdit.requestFocus();
                mOldPasswordEdit.setSelection(mOldPasswordEdit.getText().length());
            }
        });
        mOldPasswordClear.setOnClickListener(v -> {
            mOldPasswordEdit.setText("");
        });

        mNewPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The strength meter is hidden for empty text but still gets checkPasswordStrength
                // with the empty string.
                String password = mNewPasswordEdit.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    mStrengthLayout.setVisibility(View.GONE);
                    mNewPasswordClear.setVisibility(View.GONE);
                } else {
                    mStrengthLayout.setVisibility(View.VISIBLE);
                    mNewPasswordClear.setVisibility(View.VISIBLE);
                }
                mStrengthLayout.checkPasswordStrength(password);
                // The match check also runs here, because the confirm field is compared against
                // this field's text.
                checkPasswordLengthLimit();
                checkPasswordMatch();
                updateSaveButtonState();
            }
        });
        mNewPasswordEye.setOnClickListener((v) -> {
            mNewPasswordEye.setSelected(!mNewPasswordEye.isSelected());
            if (mNewPasswordEye.isSelected()) {
                mNewPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mNewPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            if (!TextUtils.isEmpty(mNewPasswordEdit.getText().toString())) {
                mNewPasswordEdit.requestFocus();
                mNewPasswordEdit.setSelection(mNewPasswordEdit.getText().length());
            }
        });
        mNewPasswordClear.setOnClickListener(v -> {
            mNewPasswordEdit.setText("");
        });

        mConfirmPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mConfirmPasswordEdit.getText().toString())) {
                    mConfirmPasswordClear.setVisibility(View.GONE);
                } else {
                    mConfirmPasswordClear.setVisibility(View.VISIBLE);
                }
                // Editing the confirm field only reruns the match check; the length rule is owned
                // by the new-password field.
                checkPasswordMatch();
                updateSaveButtonState();
            }
        });
        mConfirmPasswordEye.setOnClickListener((v) -> {
            mConfirmPasswordEye.setSelected(!mConfirmPasswordEye.isSelected());
            if (mConfirmPasswordEye.isSelected()) {
                mConfirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mConfirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            if (!TextUtils.isEmpty(mConfirmPasswordEdit.getText().toString())) {
                mConfirmPasswordEdit.requestFocus();
                mConfirmPasswordEdit.setSelection(mConfirmPasswordEdit.getText().length());
            }
        });
        mConfirmPasswordClear.setOnClickListener((v) -> {
            mConfirmPasswordEdit.setText("");
        });
    }

    private void onSavePressed() {
        // Validates again because this is reached from both the navigation bar and the back
        // dialog. Nothing is sent unless all three checks pass.
        boolean ready = checkOldPassword() && checkPasswordLengthLimit() && checkPasswordMatch();
        if (!ready) {
            return;
        }
        changePasswordAction();
    }

    private void updateSaveButtonState() {
        boolean ready = checkOldPassword() && checkPasswordLengthLimit() && checkPasswordMatch();
        // The right text of the navigation bar acts as the save button. It stays blue and is
        // dimmed to 0.4 alpha when not ready.
        mBCNavigationBar.getRightTextView().setEnabled(ready);
        mBCNavigationBar.getRightTextView().setTextColor(
                Utility.getResColor(R.color.common_blue));
        mBCNavigationBar.getRightTextView().setAlpha(ready ? 1.f : 0.4f);
    }

    @Override
    protected int getTitleTextRes() {
        // While the device password still equals its default, the title uses the create-password
        // wording. A null device falls back to the change-password title.
        if (mDevice != null) {
            String password = mDevice.getDefaultPassword();
            String currentPassword = mDevice.getPassword();
            if (password.equals(currentPassword)) {
                return R.string.common_password_create_password_description;
            }
        }
        return R.string.common_changePassword;
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // Nothing is fetched for this page, so it is marked loaded at once and only the arguments
        // are read.
        setLoadMode(LOAD_SUCCESS_MODE);
        Bundle argus = getArguments();
        if (argus == null) {
            return;
        }
        isUserModify = argus.getBoolean(CHANGE_PASSWORD_FROM_MODIFY_USER);
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Either callback may never have been subscribed, for example if save was never pressed.
        CmdSubscriptionCenter.unsubscribe(mDevice, mForcePasswordCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, setUserConfigCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Left button acts as back (with the save prompt); right button saves.
        mBCNavigationBar.showEditMode(
                v -> onBackPressed(),
                v -> {
                    onSavePressed();
                }
        );
    }

    /**
     * Must be called before the view is created, since findContainerChildViews and
     * checkOldPassword both read mSelUser.
     */
    public void setSelUser(BC_USER_BEAN bc_user_bean) {
        mSelUser = bc_user_bean;
    }

    /**
     * Returns whether the old-password row is satisfied and paints its error state. While the
     * field has focus, errors are cleared first and not shown again until focus moves away.
     */
    private boolean checkOldPassword() {
        String password = mOldPasswordEdit.getText().toString();
        boolean hasFocus = mOldPasswordEdit.hasFocus();
        int colorTextRed = R.color.common_red_text;
        int colorDivider = Utility.getIsNightMode() ? R.color.divider_424242 : R.color.divider1;
        if (hasFocus) {
            mOldPasswordText.setVisibility(View.GONE);
            mOldPasswordLine.setBackgroundColor(Utility.getResColor(colorDivider));
        }
        // Editing another account needs no old password, so this always passes.
        if (mSelUser != null && !mSelUser.cUserName().equals(mDevice.getUserName())) {
            mOldPasswordText.setVisibility(View.GONE);
            mOldPasswordLine.setBackgroundColor(Utility.getResColor(colorDivider));
            return true;
        } else {
            // Empty text fails without showing an error, so an untouched field is not painted red.
            if (TextUtils.isEmpty(password)) {
                mOldPasswordText.setVisibility(View.GONE);
                mOldPasswordLine.setBackgroundColor(Utility.getResColor(colorDivider));
                return false;
            }
            // On a device still using its default password, any non-empty text is accepted.
            // Otherwise it must equal the stored password exactly. For example, stored "abc123",
            // not default, typed "abc124": isError is true, and the error shows once the field
            // loses focus.
            boolean defBoolean = mDevice.getDefaultPassword().equals(mDevice.getPassword());
            boolean isPassword = password.equals(mDevice.getPassword());
            boolean isError = !(defBoolean || isPassword);
            if (isError) {
                if (!hasFocus) {
                    mOldPasswordText.setText(Utility.getResString(R.string.remote_config_modify_password_page_old_password_error));
                    mOldPasswordText.setVisibility(View.VISIBLE);
                    mOldPasswordLine.setBackgroundColor(Utility.getResColor(colorTextRed));
                }
                return false;
            } else {
                if (!hasFocus) {
                    mOldPasswordText.setVisibility(View.GONE);
                    mOldPasswordLine.setBackgroundColor(Utility.getResColor(colorDivider));
                }
                return true;
            }
        }
    }

    /**
     * Empty text fails silently. Lengths 1 to 5 show the minimum-length error with 6 formatted
     * into it and fail; for example, "abc12" has length 5 and fails. Six or more passes.
     */
    private boolean checkPasswordLengthLimit() {
        boolean ret;
        int colorTextRed = R.color.common_red_text;
        int colorDivider = Utility.getIsNightMode() ? R.color.divider_424242 : R.color.divider1;
        String password = mNewPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            mNewPasswordLessSix.setVisibility(View.GONE);
            mNewPasswordDividerLine.setBackgroundColor(Utility.getResColor(colorDivider));
            ret = false;
        } else {
            if (password.length() < 6) {
                mNewPasswordLessSix.setText(String.format(Utility.getResString(R.string.common_view_string_length_minimum_limit), 6));
                mNewPasswordLessSix.setVisibility(View.VISIBLE);
                mNewPasswordDividerLine.setBackgroundColor(Utility.getResColor(colorTextRed));
                ret = false;
            } else {
                mNewPasswordLessSix.setVisibility(View.GONE);
                mNewPasswordDividerLine.setBackgroundColor(Utility.getResColor(colorDivider));
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Empty confirm text fails silently; otherwise it must equal the new password exactly, case
     * included. Length is not checked here.
     */
    private boolean checkPasswordMatch() {
        boolean ret;
        int colorTextRed = R.color.common_red_text;
        int colorDivider = Utility.getIsNightMode() ? R.color.divider_424242 : R.color.divider1;
        String newPassword = mNewPasswordEdit.getText().toString();
        String confirmPassword = mConfirmPasswordEdit.getText().toString();

        if (TextUtils.isEmpty(confirmPassword)) {
            mPasswordNotMatch.setVisibility(View.GONE);
            mConfirmDividerLine.setBackgroundColor(Utility.getResColor(colorDivider));
            ret = false;
        } else {
            if (!newPassword.equals(confirmPassword)) {
                mPasswordNotMatch.setText(Utility.getResString(R.string.common_password_not_match));
                mPasswordNotMatch.setVisibility(View.VISIBLE);
                mConfirmDividerLine.setBackgroundColor(Utility.getResColor(colorTextRed));
                ret = false;
            } else {
                mPasswordNotMatch.setVisibility(View.GONE);
                mConfirmDividerLine.setBackgroundColor(Utility.getResColor(colorDivider));
                ret = true;
            }
        }
        return ret;
    }

    private void changePasswordAction() {
        // Progress is switched on here, and each outcome of both save paths must switch it off
        // again.
        hideSoftInput();
        setNavProgress(true);
        final String newPassword = mNewPasswordEdit.getText().toString();

        if (isUserModify) {
            modifyUserPassword(newPassword);
        } else {
            modifyDevicePassword(newPassword);
        }
    }

    private void modifyDevicePassword(final String password) {
        if (mDevice == null) {
            Utility.showErrorTag();
            return;
        }
        final String defaultPassword = mDevice.getDefaultPassword();
        final String currentPassword = mDevice.getPassword();
        final int err_msg_id;
        // The failure message is chosen before posting, while the stored password still shows
        // whether this is a first-time creation or a change.
        if (defaultPassword.equals(currentPassword)) { // first set password
            err_msg_id = R.string.remote_config_create_password_page_create_password_failed;
        } else {
            err_msg_id = R.string.remote_config_modify_password_page_modifying_password_failed;
        }

        // Stored before posting so the result callback can read the exact value that was sent.
        mSentDevicePassword = password;
        // Runs on the device's own queue. If the device cannot be opened, this task stops and
        // sends nothing.
        mDevice.post(() -> {
            if (!openDeviceAndRefreshUIBeforeSet(mDevice)) {
                return;
            }
            // set new password to device
            if (BC_RSP_CODE.FAILED(mDevice.remoteModifyDevicePassword(password))) {
                // A failed immediate return code ends here. Otherwise the final outcome arrives
                // through the subscription to command 2124.
                showFailed(err_msg_id);
                return;
            }

            CmdSubscriptionCenter.subscribe(2124, mDevice, mForcePasswordCallback);
        });
    }

    /**
     * Handles the result of the device password change. cmdId 0 or 5 counts as success and any
     * other value as failure. Results whose sender is not this fragment's device are ignored.
     */
    ICallbackDelegate mForcePasswordCallback = new ICallbackDelegate() {
        @Override
        public void resultCallback(Object sender, int cmdId, Bundle bundle) {
            if (cmdId != 0 && 5 != cmdId) {
                if (sender != mDevice) {
                    return;
                }
                // On failure, progress stops and a toast shows the create or change message,
                // chosen the same way as in modifyDevicePassword.
                setNavProgress(false);
                if (mDevice == null) {
                    Utility.showErrorTag();
                    return;
                }
                String defaultPassword = mDevice.getDefaultPassword();
                String currentPassword = mDevice.getPassword();
                final String message;
                if (defaultPassword.equals(currentPassword)) { // first set password
                    message = Utility.getResString(R.string.remote_config_create_password_page_create_password_failed);
                } else {
                    message = Utility.getResString(R.string.remote_config_modify_password_page_modifying_password_failed);
                }
                BCToast.showToast(getContext(), message);
            } else {
                if (sender != mDevice) {
                    return;
                }
                if (mDevice == null) {
                    Utility.showErrorTag();
                    return;
                }
                // The device is closed before the posted task stores the new password, so the
                // reopen at the end uses the new credentials and the database copy matches.
                mDevice.closeDeviceAsync();
                // Copied into a local so the posted task uses the password that was actually sent.
                final String password = mSentDevicePassword;
                mDevice.post(() -> {
                    mDevice.setPassword(password);
                    GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(mDevice);
                    // reopen device (reopen after replace password)
                    mDevice.openDeviceAsync();
                });
                setNavProgress(false);
                // With a listener registered, it decides what happens next. Without one, a toast
                // shows, the device is marked to be located in the list, and the screen navigates
                // back.
                if (mOnCreatePwSucceedListener != null) {
                    mOnCreatePwSucceedListener.onPwCreateSucceed();
                } else {
                    Utility.showToast(R.string.common_password_change_password_succeed);
                    // reposition
                    GlobalApplication.getInstance().setDeviceIDToLocateInListView(mDevice.getDeviceId());
                    if (mDevice.isSupportUserAddDel())
                        backToMoreFragment(2);
                    else
                        backToLastFragment();
                }
            }
        }
    };

    private void modifyUserPassword(final String password) {
        // Progress is turned off because changePasswordAction already turned it on.
        if (mSelUser == null || mSelUser.cUserName() == null || mDevice == null) {
            Log.e(TAG, "saveData mSelUser is null");
            setNavProgress(false);
            return;
        }
        // The old callback is unsubscribed before replacement, so repeated saves do not leave
        // earlier callbacks registered.
        if (setUserConfigCallback != null) {
            CmdSubscriptionCenter.unsubscribe(mDevice, setUserConfigCallback);
        }
        setUserConfigCallback = (sender, cmdId, bundle) -> {
            // Any non-zero cmdId is treated as failure.
            if (cmdId != 0) {
                setNavProgress(false);
                showFailed(R.string.common_operate_failed);
                return;
            }
            // Only a change to the device login account touches the app's stored password. That
            // case closes, updates, persists and reopens the device on its queue; other accounts
            // need no local change.
            if (mSelUser != null && mSelUser.cUserName().equals(mDevice.getUserName())) {
                mDevice.post(() -> {
                    mDevice.closeDevice();
                    final String newPassword = password;
                    mDevice.setPassword(newPassword);
                    GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(mDevice);
                    // reopen device (reopen after replace password)
                    mDevice.openDeviceAsync();
                });
            }
            setNavProgress(false);
            backToLastFragment();
            Utility.showToast(R.string.common_password_change_password_succeed);
        };
        // Queues the command under id 2069. sendCommand's return value is the command result,
        // onFail reports failures, and setUserConfigCallback receives the reply.
        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // Edits the cached user config in place, then sends the whole config, not just the
                // one user.
                BC_USER_CFG_BEAN deviceConfig = mDevice.getDeviceBean().getUserConfig();
                List<BC_USER_BEAN> uList = deviceConfig.getUsers();
                // An empty list returns -1 with nothing sent.
                if (uList.size() == 0) {
                    Log.e(TAG, "sendCommand userList is null");
                    return -1;
                }
                boolean findUser = false;
                // The loop does not break, so every entry with the selected name gets the new
                // password and set-state 3.
                for (int i = 0; i < uList.size(); i++) {
                    if (mSelUser.cUserName().equals(uList.get(i).cUserName())) {
                        uList.get(i).cPassword(password);
                        ((BC_USER)uList.get(i).origin).iUserSetState = 3;
                        findUser = true;
                    }
                }
                // -1 is returned when no entry matched, so nothing is sent.
                if (!findUser) {
                    return -1;
                } else {
                    return mDevice.remoteSetUserConfig(deviceConfig);
                }
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int cmdResult) {
                // Failures before a reply clear progress and show the generic failure message.
                Log.d(TAG, "saveData onFail rep = " + cmdResult);
                setNavProgress(false);
                showFailed(R.string.common_operate_failed);
            }

        }, 2069, setUserConfigCallback);
    }

    /**
     * The listener set here replaces the default success toast and navigation in
     * mForcePasswordCallback.
     */
    public void setOnCreatePwSucceedListener(OnCreatePwSucceedListener listener) {
        mOnCreatePwSucceedListener = listener;
    }
}
