/*
 * Shows a form that adds a user account to the device being edited and sends it as a one-entry
 * user config. The caller sets the static TITLE_RES and calls setUserLevel before the views are
 * built, because the admin or normal-user notice is chosen only once, in findContainerChildViews.
 * Saving validates the username and the password fields, then posts the request on the device with
 * a callback kept in mCallback. On a zero result the fragment goes back and tells the reload
 * listener, so the user list can be refreshed. The subscription is dropped before each new save
 * and when the fragment is destroyed.
 */
package com.android.bc.remoteConfig.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_USER_BEAN;
import com.android.bc.bean.device.BC_USER_CFG_BEAN;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_USER;
import com.android.bc.jna.BC_USER_CFG;
import com.android.bc.remoteConfig.common.BaseRemoteLoadFragment;
import com.android.bc.util.Utility;
import com.bc.library.component.BCToast;
import com.bc.library.component.PasswordStrengthLayout;
import com.bc.library.component.editText.CustomEditText;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddUserFragment extends BaseRemoteLoadFragment {

    public static int TITLE_RES;

    /**
     * Level written into the new user; 1 selects the administrator notice, and any other value the
     * normal-user notice.
     */
    private int userLevel = 0;

    private PasswordStrengthLayout mStrengthLayout;
    private ICallbackDelegate mCallback;
    private OnReLoadDataListener mOnReLoadDataListener;
    private CustomEditText mUsernameItem;
    private CustomEditText mPasswordEdit;
    private CustomEditText mConfirmPasswordEdit;


    @Override
    protected int getContainerLayoutRes() {
        return R.layout.user_add_page;
    }

    @Override
    protected int getTitleTextRes() {
        return TITLE_RES;
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return false;
    }

    @Override
    protected void findContainerChildViews() {
        View root = getView();
        if(root == null) {
            return;
        }
        String specialText = String.format(Utility.getResString(com.mcu.bralerex.R.string.common_special_character_bubble_tips3),
                Utility.getResString(com.mcu.bralerex.R.string.common_letter),
                Utility.getResString(com.mcu.bralerex.R.string.comon_numbers),
                "@%*_-+.");
        String specialTextPassword = String.format(Utility.getResString(com.mcu.bralerex.R.string.common_special_character_bubble_tips3),
                Utility.getResString(com.mcu.bralerex.R.string.common_letter),
                Utility.getResString(com.mcu.bralerex.R.string.comon_numbers),
                "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~");
        mUsernameItem = root.findViewById(R.id.username_item);
        // Allowed username characters are letters, digits, @ % * + . space _ and -; space is kept
        // because trimming is turned off below.
        mUsernameItem.setRegex("^[a-zA-Z0-9@%*+. _-]+$");
        mUsernameItem.setRegexErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_not_support_character));
        mUsernameItem.setRegexErrorTip(specialText);
        ((TextView) root.findViewById(R.id.tv_password_tips))
                .setText(String.format(Utility.getResString(com.mcu.bralerex.R.string.device_password_tip),
                        Utility.getResString(com.mcu.bralerex.R.string.common_spaces),
                        "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~"));
        // Trimming and non-breaking spaces are disabled so the text sent to the device is exactly
        // what the user typed.
        mUsernameItem.setIsAllowTrimSpace(false);
        mUsernameItem.setIsAllowNoBreakSpace(false);
        mPasswordEdit = root.findViewById(R.id.input_password_edit);
        mConfirmPasswordEdit = root.findViewById(R.id.confirm_password_edit);
        mStrengthLayout = root.findViewById(R.id.password_strength_layout);
        mPasswordEdit.setRegexErrorTip(specialTextPassword);
        mPasswordEdit.setIsAllowTrimSpace(false);
        mPasswordEdit.setIsAllowNoBreakSpace(false);

        mConfirmPasswordEdit.setRegexErrorTip(specialTextPassword);
        mConfirmPasswordEdit.setIsAllowTrimSpace(false);
        mConfirmPasswordEdit.setIsAllowNoBreakSpace(false);

        TextView setAdminUserTv = root.findViewById(R.id.set_admin_user_tv);
        // userLevel is read here only, so a setUserLevel call after the view is built changes the
        // saved level but not this notice.
        if (1 == userLevel) {
            setAdminUserTv.setText(com.mcu.bralerex.R.string.user_manage_set_administrator_message);
        } else {
            setAdminUserTv.setText(com.mcu.bralerex.R.string.user_manage_set_user_message);
        }

        initListener();
    }

    private void initListener() {
        mPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = mPasswordEdit.getText();
                // An empty password hides the strength bar, yet the strength check still runs so
                // the bar's state follows the cleared text.
                if (TextUtils.isEmpty(pwd)){
                    mStrengthLayout.setVisibility(View.GONE);
                }else {
                    mStrengthLayout.setVisibility(View.VISIBLE);
                }
                mStrengthLayout.checkPasswordStrength(pwd);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        hideSoftInput();
        return super.onBackPressed();
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // Nothing is loaded from the device; the form starts empty, and the user list used for
        // duplicate checks is whatever the device already holds.
        refreshDataAndItems();
    }

    @Override
    protected void refreshDataAndItems() {

    }

    @Override
    protected void onFragmentHiddenChanged(boolean isHidden) {

    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected void removeCallbacksOnDestroy() {
        CmdSubscriptionCenter.unsubscribe(getDevice(), mCallback);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The right nav button saves; the left one goes back and hides the keyboard.
        mBCNavigationBar.showEditMode(v -> onBackPressed(), v -> saveData());
    }

    private boolean checkUsername() {
        if(!mUsernameItem.filterEditText()) {
            return false;
        }
        String userName = mUsernameItem.getText();
        //Check whether the user exists in the user list of the device
        boolean reserved = userName.equalsIgnoreCase("admin") || userName.equalsIgnoreCase("root");
        if (reserved) {
            mUsernameItem.setErrorText(Utility.getResString(com.mcu.bralerex.R.string.device_password_error_tip3));
            return false;
        }
        List<BC_USER_BEAN> existUserList = getDevice().getUserList();
        // With no user list the name is refused without any error text, because duplicates cannot
        // be ruled out.
        if (existUserList == null) {
            return false;
        }
        for (BC_USER_BEAN user : existUserList) {
            // Duplicates are matched case-sensitively, unlike the reserved names, so "Bob" can be
            // added next to "bob".
            if (user.cUserName().equals(userName)) {
                mUsernameItem.setErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_username_exist));
                return false;
            }
        }
        return true;
    }

    private boolean checkPasswordMatch() {
        // Both fields are filtered before the combined test so each one shows its own error, even
        // when the other fails too.
        boolean isPasswordLegal = mPasswordEdit.filterEditText();
        boolean isConfirmPasswordLegal = mConfirmPasswordEdit.filterEditText();
        if(isPasswordLegal && isConfirmPasswordLegal) {
            String pw1 = mPasswordEdit.getText();
            String pw2 = mConfirmPasswordEdit.getText();
            // The password may not equal the username ignoring case; this is checked before the
            // character set.
            if(pw1.equalsIgnoreCase(mUsernameItem.getText())) {
                mPasswordEdit.setErrorText(Utility.getResString(com.mcu.bralerex.R.string.device_password_error_tip1));
                return false;
            }
            // Letters, digits, the ASCII punctuation set and space; any other character, such as
            // an accented letter, fails here with the tip button shown.
            String patternStr = "^[a-zA-Z0-9!\"#$%&'()*+,-./:;<=>?@\\[\\\\\\]^_`{|}~ ]+$";
            Pattern p = Pattern.compile(patternStr);
            Matcher m = p.matcher(pw1);
            if (!m.matches()){
                mPasswordEdit.setErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_not_support_character));
                mPasswordEdit.setErrorTipButtonIsVisible(true);
                return false;
            }

            // Counts character classes present; at least two are required. "abc12345" has
            // lowercase and digits, so count is 2 and it passes; "abcdefgh" has 1 and fails.
            int count = 0;
            if (Utility.isContainNumber(pw1)) {
                count++;
            }
            if (Utility.isContainLowerCase(pw1)) {
                count++;
            }
            if(Utility.isContainUpperCase(pw1)) {
                count++;
            }
            if(Utility.isContainSpecialCharacter(pw1)) {
                count++;
            }
            if (count < 2) {
                mPasswordEdit.setErrorText(Utility.getResString(com.mcu.bralerex.R.string.device_password_error));
                mPasswordEdit.setErrorTipButtonIsVisible(false);
                return false;
            }
            // The confirm field is compared exactly, case included, and only after the strength
            // rules pass.
            if (!pw1.equals(pw2)) {
                mConfirmPasswordEdit.setErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_password_not_match));
                return false;
            }
            return true;
        }

        return false;
    }

    private void saveData() {
        hideSoftInput();

        Device device = getDevice();
        if(device == null) {
            Utility.showErrorTag();
            return;
        }
        // Both checks run before the combined test so username and password errors appear together
        // instead of stopping at the first.
        boolean checkName = checkUsername();
        boolean checkPassword = checkPasswordMatch();
        if(!checkName || !checkPassword) {
            return;
        }
        setNavProgress(true);
        // Drops any earlier callback so a repeated save leaves a single subscription.
        if(mCallback != null){
            CmdSubscriptionCenter.unsubscribe(mDevice, mCallback);
        }
        device.postAsync(() -> {
            BC_USER_CFG_BEAN user_cfg_bean = new BC_USER_CFG_BEAN();
            ((BC_USER_CFG) user_cfg_bean.origin).usernum = 1;
            BC_USER_BEAN user = (BC_USER_BEAN) user_cfg_bean.getUsers().get(0);
            user.cUserName(mUsernameItem.getText());
            user.cPassword(mPasswordEdit.getText());
            ((BC_USER) user.origin).iUserLevel = userLevel;
            // 1: add user
            ((BC_USER) user.origin).iUserSetState = 1;

            return device.remoteSetUserConfig(user_cfg_bean);
        }, 2069, mCallback = (result, requestCode, errId) -> {
            // Any non-zero code is a failure; the progress stops and a toast is shown, and the
            // page stays open for a retry.
            if(requestCode != 0) {
                onModifyFailed();
                return;
            }
            setNavProgress(false);
            backToLastFragment();
            if(mOnReLoadDataListener != null) {
                mOnReLoadDataListener.onReload();
            }
        });

    }

    private void onModifyFailed() {
        setNavProgress(false);
        // The toast goes through runOnUiThread because this can run from the device callback.
        runOnUiThread(() -> BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed));
    }

    private Device getDevice() {
        return GlobalAppManager.getInstance().getEditDevice();
    }

    public void setOnReLoadDataListener(OnReLoadDataListener mOnReLoadDataListener) {
        this.mOnReLoadDataListener = mOnReLoadDataListener;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * Notified after a user has been added so the caller can reload its user list.
     */
    interface OnReLoadDataListener {
        void onReload();
    }
}
