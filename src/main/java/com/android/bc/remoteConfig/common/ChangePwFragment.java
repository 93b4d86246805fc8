/*
 * Password screen that either sets the device login password or, when the arguments flag the
 * modify-user flow, rewrites one user's password in the device user list. It treats a stored
 * password equal to the default as creating a new one. Save runs checkOldPassword, then
 * checkPasswordMatch, then changePasswordAction, which shows nav progress and posts an
 * asynchronous device command. The command result arrives in mForcePasswordCallback or
 * mSetUserConfigCallback. When the changed password is the one the app logs in with, the device is
 * closed, given the new password, saved through modifyDeviceInDBAndSDK and reopened. Both handlers
 * are unsubscribed from CmdSubscriptionCenter in onDestroy.
 */
package com.android.bc.remoteConfig.common;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.bean.device.BC_FORCE_PWD_BEAN;
import com.android.bc.bean.device.BC_USER_BEAN;
import com.android.bc.bean.device.BC_USER_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.jna.BC_USER;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.component.PasswordStrengthLayout;
import com.bc.library.component.editText.CustomEditText;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能描述：修改密码界面；
 * 修改设备密码、修改某个用户的密码，或首次为设备创建密码。
 */
public class ChangePwFragment extends BCFragment {
    /**
     * Bundle key whose boolean value, read in getData, sends saving to modifyUserPassword instead
     * of modifyDevicePassword; when the key is absent the value reads as false.
     */
    public static final String CHANGE_PASSWORD_FROM_MODIFY_USER = "CHANGE_PASSWORD_FROM_MODIFY_USER";

    private BCNavigationBar mBCNavigationBar;
    private PasswordStrengthLayout mStrengthLayout;
    private Device mDevice;
    private CustomEditText mNewPasswordEdit;
    private CustomEditText mOldPasswordEdit;
    private CustomEditText mConfirmPasswordEdit;
    /**
     * mOnCreatePwSucceedListener replaces the default toast and navigation after a device-password
     * success. mOnModifyPwSucceedListener is called in addition to them after a user-password
     * success.
     */
    private OnCreatePwSucceedListener mOnCreatePwSucceedListener;
    private OnCreatePwSucceedListener mOnModifyPwSucceedListener;
    /**
     * User chosen for editing; when it is set and differs from the device login user, the
     * old-password field is hidden and not checked.
     */
    private BC_USER_BEAN mSelUser;
    private final static String TAG = "ChangePwFragment";
    private boolean isUserModify = false;
    private ICallbackDelegate mSetUserConfigCallback;
    /**
     * Password captured when the device command is sent, so the success handler applies the value
     * actually submitted rather than the current field text.
     */
    private String mSentDevicePassword;

    /**
     * Result handler for the device password command; both accepted codes take the success path,
     * and results whose target is another device are ignored in either branch.
     */
    private final ICallbackDelegate mForcePasswordCallback = new ICallbackDelegate() {
        @Override
        public void resultCallback(Object target, int result, Bundle outExtra) {
            // 0：成功；5：设备不支持，同样按成功处理
            if (result == 0 || 5 == result) {
                if (target != mDevice) {
                    return;
                }
                if (mDevice == null) {
                    Utility.showErrorTag();
                    return;
                }
                // The connection is closed first. Setting the new password, persisting it through
                // modifyDeviceInDBAndSDK and reopening the device all happen inside one posted
                // task, so later logins use the new credentials.
                mDevice.closeDeviceAsync();
                final String newPassword = mSentDevicePassword;
                mDevice.post(() -> {
                    mDevice.setPassword(newPassword);
                    GlobalAppManager gam = GlobalAppManager.getInstance();
                    BCLog.d(TAG, "mForcePasswordCallback modifyResult: " + gam.modifyDeviceInDBAndSDK(mDevice));
                    mDevice.openDeviceAsync();
                });
                setNavProgress(false);
                // 设置了创建密码回调时，由回调处理后续跳转
                if (mOnCreatePwSucceedListener != null) {
                    mOnCreatePwSucceedListener.onPwCreateSucceed();
                } else {
                    Utility.showToast(R.string.common_password_change_password_succeed);
                    GlobalApplication.getInstance().setDeviceIDToLocateInListView(mDevice.getDeviceId());
                    // Devices that support adding and deleting users return via
                    // backToMoreFragment(2); others go back one page.
                    if (mDevice.isSupportUserAddDel()) {
                        backToMoreFragment(2);
                    } else {
                        backToLastFragment();
                    }
                }
            } else {
                if (target != mDevice) {
                    return;
                }
                setNavProgress(false);
                if (mDevice == null) {
                    Utility.showErrorTag();
                    return;
                }
                String errorTip;
                // The message is chosen by whether the stored password still equals the default,
                // matching the create-versus-change title chosen in setTitleText.
                if (mDevice.getDefaultPassword().equals(mDevice.getPassword())) {
                    errorTip = Utility.getResString(R.string.remote_config_create_password_page_create_password_failed);
                } else {
                    errorTip = Utility.getResString(R.string.remote_config_modify_password_page_modifying_password_failed);
                }
                BCToast.showToast(getContext(), errorTip);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(com.android.bc.R.layout.change_password_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getData();
        // mDevice must be set here, before the old-password visibility check and setTitleText
        // below, because both read it.
        mDevice = GlobalAppManager.getInstance().getEditDevice();

        // 初始化控件
        mBCNavigationBar = (BCNavigationBar) view.findViewById(com.android.bc.R.id.navigationBar);

        mOldPasswordEdit = (CustomEditText) view.findViewById(com.android.bc.R.id.old_password_edit);
        // Editing another user's password needs no old password, so the field is hidden;
        // checkOldPassword skips the check under the same condition.
        if (mSelUser != null && !mSelUser.cUserName().equals(mDevice.getUserName())) {
            mOldPasswordEdit.setVisibility(View.GONE);
        }
        mNewPasswordEdit = (CustomEditText) view.findViewById(com.android.bc.R.id.input_password_edit);
        mConfirmPasswordEdit = (CustomEditText) view.findViewById(com.android.bc.R.id.confirm_password_edit);
        mStrengthLayout = (PasswordStrengthLayout) view.findViewById(com.android.bc.R.id.password_strength_layout);

        // 初始化控件 - 密码编辑框
        String errorTip = String.format(Utility.getResString(R.string.common_special_character_bubble_tips3),
                Utility.getResString(R.string.common_letter),
                Utility.getResString(R.string.comon_numbers),
                "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~");
        {
            // The shared tip fills its placeholders with the localized words for letters and
            // numbers plus the literal set of accepted special characters.
            mNewPasswordEdit.setRegexErrorTip(errorTip);
            mNewPasswordEdit.setIsAllowTrimSpace(false);
            mNewPasswordEdit.setIsAllowNoBreakSpace(false);
        }
        {
            // The confirm field accepts only ASCII letters, digits, the listed punctuation and a
            // plain space; checkPasswordMatch applies the same pattern to the new password at save
            // time.
            mConfirmPasswordEdit.setRegex("^[a-zA-Z0-9!\"#$%&'()*+,-./:;<=>?@\\[\\\\\\]^_`{|}~ ]+$");
            mConfirmPasswordEdit.setRegexErrorText(Utility.getResString(R.string.common_not_support_character));
            mConfirmPasswordEdit.setRegexErrorTip(errorTip);
            mConfirmPasswordEdit.setIsAllowTrimSpace(false);
            mConfirmPasswordEdit.setIsAllowNoBreakSpace(false);
        }

        TextView passwordTipsTV = view.findViewById(com.android.bc.R.id.tv_password_tips);
        // The hint's placeholders take the localized word for spaces and the same
        // special-character list.
        String tips = String.format(Utility.getResString(R.string.device_password_tip), Utility.getResString(R.string.common_spaces), "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~");
        passwordTipsTV.setText(tips);

        setTitleText();

        initListener();
    }

    private void getData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        isUserModify = bundle.getBoolean(CHANGE_PASSWORD_FROM_MODIFY_USER);
    }

    private void initListener() {
        mNewPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The strength indicator is hidden while the field is empty and re-evaluated on
                // every edit.
                String password = mNewPasswordEdit.getText();
                if (TextUtils.isEmpty(password)) {
                    mStrengthLayout.setVisibility(View.GONE);
                } else {
                    mStrengthLayout.setVisibility(View.VISIBLE);
                }
                mStrengthLayout.checkPasswordStrength(password);
            }
        });
        mBCNavigationBar.setLeftClickListener(v -> backToLastFragment());
        mBCNavigationBar.setRightClickListener(v -> onSavePressed());
    }

    private void onSavePressed() {
        // Checks run in order and stop at the first failure, which has already shown its error on
        // the relevant field.
        if (!checkOldPassword()) {
            return;
        }
        if (!checkPasswordMatch()) {
            return;
        }
        changePasswordAction();
    }

    private void setTitleText() {
        int titleTextRes;
        // A device whose stored password still equals its default is treated as having none, so
        // the page is titled as creating a password.
        if (mDevice != null && mDevice.getDefaultPassword().equals(mDevice.getPassword())) {
            titleTextRes = R.string.common_password_create_password_description;
        } else {
            titleTextRes = R.string.common_changePassword;
        }

        mBCNavigationBar.setTitle(titleTextRes);

        mBCNavigationBar.setLeftText(getString(R.string.common_dialog_cancel_button));
        mBCNavigationBar.setRightText(getString(R.string.common_dialog_save_button));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both result handlers are unsubscribed so that late replies are not routed to this
        // fragment after it is destroyed.
        CmdSubscriptionCenter.unsubscribe(mDevice, mForcePasswordCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mSetUserConfigCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 判断旧密码是否正确
    private boolean checkOldPassword() {
        if (mSelUser != null && !mSelUser.cUserName().equals(mDevice.getUserName())) {
            return true; // 修改其他用户密码，不需要检查旧密码
        }
        // filterEditText runs the field's own validation first, and a false result stops the save.
        boolean oldPasswordOK = mOldPasswordEdit.filterEditText();
        if (!oldPasswordOK) {
            return false;
        }
        String oldPassword = mOldPasswordEdit.getText();
        // When the device still uses its default password there is nothing to verify, so any
        // old-password input is accepted.
        boolean isOldPassWordOK = mDevice.getDefaultPassword().equals(mDevice.getPassword()) || oldPassword.equals(mDevice.getPassword());
        if (!isOldPassWordOK) {
            mOldPasswordEdit.setErrorText(Utility.getResString(R.string.remote_config_modify_password_page_old_password_error));
            return false;
        }
        return true;
    }

    // 判断密码是否匹配
    private boolean checkPasswordMatch() {
        // Both fields are filtered before the combined test, so each one shows its own validation
        // error.
        boolean isPasswordEditOK = mNewPasswordEdit.filterEditText();
        boolean isConfirmPwdOK = mConfirmPasswordEdit.filterEditText();
        if (!(isPasswordEditOK && isConfirmPwdOK)) {
            return false;
        }
        String pw1 = mNewPasswordEdit.getText();
        String pw2 = mConfirmPasswordEdit.getText();
        String name = mSelUser != null ? mSelUser.cUserName() : mDevice.getUserName();
        // The password may not equal the user name ignoring case; for example, user admin rejects
        // ADMIN.
        if (pw1.equalsIgnoreCase(name)) {
            mNewPasswordEdit.setErrorText(Utility.getResString(R.string.device_password_error_tip1));
            return false;
        }
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9!\"#$%&'()*+,-./:;<=>?@\\[\\\\\\]^_`{|}~ ]+$");
        Matcher matcher = pattern.matcher(pw1);
        if (!matcher.matches()) {
            mNewPasswordEdit.setErrorText(Utility.getResString(R.string.common_not_support_character));
            mNewPasswordEdit.setErrorTipButtonIsVisible(true);
            return false;
        }
        // Counts which character classes appear among digits, lower case, upper case and special
        // characters, and at least two are required. For example, abc123 passes with two classes,
        // while abcdef fails with one.
        int num = 0;
        if (Utility.isContainNumber(pw1)) {
            num++;
        }
        if (Utility.isContainLowerCase(pw1)) {
            num++;
        }
        if (Utility.isContainUpperCase(pw1)) {
            num++;
        }
        if (Utility.isContainSpecialCharacter(pw1)) {
            num++;
        }
        if (num < 2) {
            mNewPasswordEdit.setErrorTipButtonIsVisible(false);
            mNewPasswordEdit.setErrorText(Utility.getResString(R.string.device_password_error));
            return false;
        }
        // Compared with the old-password field text even when that field is hidden.
        if (pw1.equals(mOldPasswordEdit.getText())) {
            mNewPasswordEdit.setErrorText(Utility.getResString(R.string.device_new_password_error_tip));
            return false;
        }
        if (!pw1.equals(pw2)) {
            mConfirmPasswordEdit.setErrorText(Utility.getResString(R.string.common_password_not_match));
            return false;
        }
        return true;
    }

    // 修改密码
    private void changePasswordAction() {
        hideSoftInput();
        // Progress disables the bar buttons, so save cannot be pressed again until a result
        // handler clears it.
        setNavProgress(true);
        final String pwd = mNewPasswordEdit.getText();
        if (isUserModify) {
            modifyUserPassword(pwd);
        } else {
            modifyDevicePassword(pwd);
        }
    }

    // 创建或修改设备密码
    private void modifyDevicePassword(final String pwd) {
        if (mDevice == null) {
            Utility.showErrorTag();
            return;
        }
        mSentDevicePassword = pwd;
        // Inside the posted task the bean always names the device login user and gets the new
        // password. The selected user's nickname is added only when it is present, and the result
        // goes to mForcePasswordCallback.
        mDevice.postAsync(() -> {
            BC_FORCE_PWD_BEAN changePasswordBean = new BC_FORCE_PWD_BEAN();
            changePasswordBean.cUserName(mDevice.getUserName());
            changePasswordBean.cPassword(pwd);
            if (mSelUser != null && mSelUser.cNickname() != null) {
                changePasswordBean.cNickName(mSelUser.cNickname());
            }
            return mDevice.remoteModifyDevicePassword(changePasswordBean);
        }, 2124, mForcePasswordCallback);
    }

    // 修改某个User用户的密码
    private void modifyUserPassword(final String pwd) {
        if (mSelUser == null || mSelUser.cUserName() == null || mDevice == null) {
            Log.e(TAG, "saveData mSelUser is null");
            setNavProgress(false);
            return;
        }
        // A previous handler is unsubscribed before a new lambda replaces it, so repeated saves do
        // not leave stale subscriptions.
        if (mSetUserConfigCallback != null) {
            CmdSubscriptionCenter.unsubscribe(mDevice, mSetUserConfigCallback);
        }
        mSetUserConfigCallback = (target, result, outExtra) -> {
            if (result != 0) { // 不是成功，就是失败
                setNavProgress(false);
                BCToast.showToast(getContext(), R.string.common_operate_failed);
                return;
            }
            // The stored device password changes only when the edited user is the one the app logs
            // in with. Here closeDevice is called before the password is set and the device
            // reopened.
            if (mSelUser != null && mSelUser.cUserName().equals(mDevice.getUserName())) {
                mDevice.post(() -> {
                    mDevice.closeDevice();
                    mDevice.setPassword(pwd);
                    GlobalAppManager gam = GlobalAppManager.getInstance();
                    gam.modifyDeviceInDBAndSDK(mDevice);
                    mDevice.openDeviceAsync();
                });
            }
            if (mOnModifyPwSucceedListener != null) {
                mOnModifyPwSucceedListener.onPwCreateSucceed();
            }
            setNavProgress(false);
            backToLastFragment();
            Utility.showToast(R.string.common_password_change_password_succeed);
        };

        mDevice.postAsync(() -> {
            // Edits the cached user list in place. Every entry matching the selected name gets the
            // new password and a set-state of 3 on its native struct, then the whole config is
            // sent. An empty list or no match returns -1 without sending anything.
            BC_USER_CFG_BEAN userConfig = mDevice.getDeviceBean().getUserConfig();
            List<BC_USER_BEAN> users = userConfig.getUsers();
            if (users.size() == 0) {
                Log.e(TAG, "sendCommand userList is null");
                return -1;
            }
            boolean find = false;
            for (int i = 0; i < users.size(); i++) {
                if (mSelUser.cUserName().equals(users.get(i).cUserName())) {
                    users.get(i).cPassword(pwd);
                    ((BC_USER) (users.get(i).origin)).iUserSetState = 3;
                    find = true;
                }
            }
            if (!find) {
                return -1;
            }
            return mDevice.remoteSetUserConfig(userConfig);
        }, 2069, mSetUserConfigCallback);
    }

    /**
     * Switches the nav bar between busy, with buttons disabled and the spinner shown, and idle.
     */
    private void setNavProgress(boolean progressing) {
        mBCNavigationBar.setTitleButtonsEnable(!progressing);
        if (progressing) {
            mBCNavigationBar.showProgress();
        } else {
            mBCNavigationBar.stopProgress();
        }
    }

    public void setOnCreatePwSucceedListener(OnCreatePwSucceedListener onCreatePwSucceedListener) {
        this.mOnCreatePwSucceedListener = onCreatePwSucceedListener;
    }

    public void setOnModifyPwSucceedListener(OnCreatePwSucceedListener onModifyPwSucceedListener) {
        this.mOnModifyPwSucceedListener = onModifyPwSucceedListener;
    }

    public void setSelUser(BC_USER_BEAN mSelUser) {
        this.mSelUser = mSelUser;
    }

    /**
     * Success callback type used for both the create and the modify listeners.
     */
    public interface OnCreatePwSucceedListener {
        void onPwCreateSucceed();
    }

}
