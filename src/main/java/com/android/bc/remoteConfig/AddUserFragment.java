/*
 * A remote-config page that creates one new user account on the device currently being edited,
 * from a username field, a password field and a confirmation field. Every text change re-runs the
 * username, password-length and match checks. These checks both show inline errors and decide
 * whether the navigation bar's save action is clickable. Saving builds a one-entry user config
 * carrying the chosen user level and posts it asynchronously. A zero result closes the page and
 * notifies the reload listener. The level should be set before the views are built, because the
 * explanatory message is chosen from it only once.
 */
package com.android.bc.remoteConfig;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_USER_BEAN;
import com.android.bc.bean.device.BC_USER_CFG_BEAN;
import com.android.bc.component.BCToast;
import com.android.bc.component.CenterTitleDialogBuilder;
import com.bc.library.component.PasswordStrengthLayout;
import com.android.bc.component.RemoteEditLayout;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.jna.BC_USER;
import com.android.bc.jna.BC_USER_CFG;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

import java.util.List;

public class AddUserFragment extends BaseRemoteLoadFragment {
    /**
     * Static, so one title resource is shared by every instance of this page; getTitleTextRes
     * returns it.
     */
    public static int TITLE_RES;

    private RemoteEditLayout mUsernameItem;

    private EditText mPasswordEdit;
    private ImageView mPasswordEye;
    private ImageView mPasswordClear;
    private ImageView mPasswordLine;

    private EditText mConfirmPasswordEdit;
    private ImageView mConfirmPasswordEye;
    private ImageView mConfirmPasswordClear;
    private ImageView mConfirmDividerLine;

    private PasswordStrengthLayout mStrengthLayout;
    private TextView mPasswordLessSix;
    private TextView mPasswordNotMatch;

    private ICallbackDelegate mCallback;
    private OnReLoadDataListener mOnReLoadDataListener;

    /**
     * Level written into the new user's record; 1 selects the administrator message and any other
     * value the ordinary user message. Defaults to 0.
     */
    private int userLevel = 0;

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.user_add_page;
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return false;
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected void callGetDataOnEnterPage() {
        // Nothing is fetched on entry; the duplicate-name check uses the user list the device
        // already holds.
        refreshDataAndItems();
    }

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        return false;
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Drops the save-result callback so that a reply arriving after destruction is no longer
        // delivered to this fragment.
        CmdSubscriptionCenter.unsubscribe(getDevice(), mCallback);
    }

    @Override
    protected int getTitleTextRes() {
        return TITLE_RES;
    }

    @Override
    protected void findContainerChildViews() {
        View contentView = getView();
        if (contentView == null) {
            return;
        }

        mUsernameItem = contentView.findViewById(R.id.username_item);
        mUsernameItem.setRightImageView(R.drawable.uesr_black);

        mUsernameItem.setData("", "", Utility.getResString(R.string.common_username_placeholder),
                31, 1);

        mUsernameItem.setIsGravityLeft(true);

        // -- password
        mPasswordEdit = contentView.findViewById(R.id.input_password_edit);
        mPasswordEye = contentView.findViewById(R.id.input_password_eye);
        mPasswordClear = contentView.findViewById(R.id.input_password_clear);
        mPasswordLine = contentView.findViewById(R.id.input_password_line);

        mPasswordLessSix = contentView.findViewById(R.id.password_less_than_six);

        // -- confirm password
        mConfirmPasswordEdit = contentView.findViewById(R.id.confirm_password_edit);
        mConfirmPasswordEye = contentView.findViewById(R.id.confirm_password_eye);
        mConfirmPasswordClear = contentView.findViewById(R.id.confirm_password_clear);
        mConfirmDividerLine = contentView.findViewById(R.id.confirm_password_line);

        mPasswordNotMatch = contentView.findViewById(R.id.password_not_match);

        mStrengthLayout = contentView.findViewById(R.id.password_strength_layout);

        // The clear buttons start hidden; the text watchers show them once their field has text.
        mPasswordClear.setVisibility(View.GONE);
        mConfirmPasswordClear.setVisibility(View.GONE);

        // Both password fields are capped at 31 characters, the same upper bound checkUsername
        // applies to names.
        mPasswordEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(31)});
        mConfirmPasswordEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(31)});

        TextView setAdminUserTv = contentView.findViewById(R.id.set_admin_user_tv);

        // Read once here, so a level set after the views are found changes the saved level but not
        // this message.
        if (1 == userLevel) {
            setAdminUserTv.setText(R.string.user_manage_set_administrator_message);
        } else {
            setAdminUserTv.setText(R.string.user_manage_set_user_message);
        }

        // Listeners and edit mode must be in place before the first state update; with all fields
        // empty, that update leaves save unclickable.
        initListener();

        updateSaveButtonState();
    }

    private void initListener() {
        // Edit mode wires the left button to the back handler, which may prompt to save, and the
        // right button straight to saveData.
        mBCNavigationBar.showEditMode(view -> onBackPressed(), view -> saveData());

        // -- username
        mUsernameItem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called once for its inline error display, then again inside
                // updateSaveButtonState for the enable decision.
                checkUsername();
                updateSaveButtonState();
            }
        });

        // -- password
        mPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = mPasswordEdit.getText().toString();
                if (TextUtils.isEmpty(psw)) {
                    // The strength bar and clear button are hidden for an empty password, but the
                    // strength check still runs on the empty string.
                    mStrengthLayout.setVisibility(View.GONE);
                    mPasswordClear.setVisibility(View.GONE);
                } else {
                    mStrengthLayout.setVisibility(View.VISIBLE);
                    mPasswordClear.setVisibility(View.VISIBLE);
                }
                mStrengthLayout.checkPasswordStrength(psw);

                // Both checks rerun because editing the first password can make an existing
                // confirmation mismatch, or start matching again.
                checkPasswordLengthLimit();
                checkPasswordMatch();

                updateSaveButtonState();
            }
        });
        mPasswordEye.setOnClickListener(v -> {
            // A selected eye means plain text; each tap flips between shown and masked.
            mPasswordEye.setSelected(!mPasswordEye.isSelected());

            if (mPasswordEye.isSelected()) {
                mPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            // Swapping the transformation can move the caret, so focus is taken and the caret is
            // put at the end; this is skipped when the field is empty.
            if (!TextUtils.isEmpty(mPasswordEdit.getText().toString())) {
                mPasswordEdit.requestFocus();
                mPasswordEdit.setSelection(mPasswordEdit.getText().length());
            }
        });
        // Setting empty text fires the watcher, which hides this button and re-runs the checks.
        mPasswordClear.setOnClickListener(v -> mPasswordEdit.setText(""));

        mConfirmPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the match is rechecked here; the length rule applies to the first password
                // alone.
                if (TextUtils.isEmpty(mConfirmPasswordEdit.getText().toString())) {
                    mConfirmPasswordClear.setVisibility(View.GONE);
                } else {
                    mConfirmPasswordClear.setVisibility(View.VISIBLE);
                }

                checkPasswordMatch();

                updateSaveButtonState();
            }
        });
        mConfirmPasswordEye.setOnClickListener(v -> {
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
        mConfirmPasswordClear.setOnClickListener(v -> mConfirmPasswordEdit.setText(""));
    }

    /**
     * Save is clickable only when all three checks pass. Because && short-circuits, once one check
     * fails the later ones do not run, so their inline errors are not refreshed by this call.
     */
    private void updateSaveButtonState() {
        boolean isEnabled = checkUsername() && checkPasswordLengthLimit() && checkPasswordMatch();
        mBCNavigationBar.setRightTextViewClickable(isEnabled);
    }

    /**
     * Fails silently on an empty name, a missing device or a missing user list. It shows an error
     * for a duplicate name or one shorter than 3 characters, and fails silently above 31. The
     * duplicate test comes first, so an existing two-letter name reports "exists" rather than "too
     * short".
     */
    private boolean checkUsername() {
        String userName = mUsernameItem.getContent();

        // -- the username is empty
        if (TextUtils.isEmpty(userName)) {
            return false;
        }

        Device device = getDevice();
        if (device == null) {
            return false;
        }

        final List<BC_USER_BEAN> userList = device.getUserList();
        if (userList == null) {
            return false;
        }

        // -- the username is exist
        for (BC_USER_BEAN user : userList) {
            // Exact, case-sensitive comparison, so a name differing from an existing one only in
            // letter case passes.
            if (user.cUserName().equals(userName)) {
                mUsernameItem.showError(R.string.common_username_exist);
                return false;
            }
        }

        // -- check the length of the username
        if (userName.length() < 3) {
            // The minimum-length template is filled with 3; for example, "ab" has length 2 and
            // shows this message.
            String errorText = String.format(Utility.getResString(R.string.common_view_string_length_minimum_limit), 3);
            mUsernameItem.showError(errorText);
            return false;
        } else if (userName.length() > 31) {
            return false;
        }

        return true;
    }

    /**
     * Empty gives false with no message and a normal divider. Under 6 characters shows the
     * minimum-length message and a red divider; for example, "abc12" (5 characters) fails and
     * "abc123" passes.
     */
    private boolean checkPasswordLengthLimit() {
        String password = mPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            mPasswordLessSix.setVisibility(View.GONE);
            // The normal divider colour depends on night mode; the same choice recurs wherever an
            // error state is reset.
            mPasswordLine.setBackgroundColor(Utility.getResColor(Utility.getIsNightMode() ? R.color.divider_424242 : R.color.divider1));
            return false;
        }
        if (password.length() < 6) {
            String errorText = String.format(Utility.getResString(R.string.common_view_string_length_minimum_limit), 6);
            mPasswordLessSix.setText(errorText);
            mPasswordLessSix.setVisibility(View.VISIBLE);
            mPasswordLine.setBackgroundColor(Utility.getResColor(R.color.common_red_text));
            return false;
        } else {
            mPasswordLessSix.setVisibility(View.GONE);
            mPasswordLine.setBackgroundColor(Utility.getResColor(Utility.getIsNightMode() ? R.color.divider_424242 : R.color.divider1));
        }
        return true;
    }

    /**
     * An empty confirmation fails without an error. A non-empty one that differs shows the
     * mismatch message, even when the first password is empty. Only an exact match returns true.
     */
    private boolean checkPasswordMatch() {
        String password = mPasswordEdit.getText().toString();
        String confirmPassword = mConfirmPasswordEdit.getText().toString();

        if (TextUtils.isEmpty(confirmPassword)) {
            mPasswordNotMatch.setVisibility(View.GONE);
            mConfirmDividerLine.setBackgroundColor(Utility.getResColor(Utility.getIsNightMode() ? R.color.divider_424242 : R.color.divider1));
            return false;
        }

        if (!password.equals(confirmPassword)) {
            mPasswordNotMatch.setText(Utility.getResString(R.string.common_password_not_match));
            mPasswordNotMatch.setVisibility(View.VISIBLE);
            mConfirmDividerLine.setBackgroundColor(Utility.getResColor(R.color.common_red_text));
        } else {
            mPasswordNotMatch.setVisibility(View.GONE);
            mConfirmDividerLine.setBackgroundColor(Utility.getResColor(Utility.getIsNightMode() ? R.color.divider_424242 : R.color.divider1));
            return true;
        }

        return false;
    }

    @Override
    protected void refreshDataAndItems() {

    }

    @Override
    public boolean onBackPressed() {
        // When the form is valid, a dialog asks whether to save: cancel discards the input and
        // goes back, and OK saves. Returning true consumes the back press; an invalid form simply
        // goes back.
        hideSoftInput();

        boolean isEnabled = checkUsername() && checkPasswordLengthLimit() && checkPasswordMatch();
        if (isEnabled) {
            new CenterTitleDialogBuilder(getContext())
                    .setTitle(R.string.remote_config_page_back_to_save_dialog_message)
                    .setNegativeButton(R.string.common_dialog_cancel_button,
                            (dialog, which) -> backToLastFragment())
                    .setPositiveButton(R.string.common_dialog_ok_button,
                            (dialog, which) -> saveData())
                    .show();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Looked up from the global manager on each call, so it reflects the current edit device and
     * can be null.
     */
    private Device getDevice() {
        GlobalAppManager globalAppManager = GlobalAppManager.getInstance();
        return globalAppManager.getEditDevice();
    }

    private void saveData() {
        hideSoftInput();

        Device device = getDevice();
        // With no device, nothing is sent and no progress is shown.
        if (device == null) {
            Utility.showErrorTag();
            return;
        }
        setNavProgress(true);

        // The previous save callback is removed before a new one is registered, so repeated saves
        // do not stack listeners.
        if (mCallback != null) {
            CmdSubscriptionCenter.unsubscribe(mDevice, mCallback);
        }

        device.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // The config carries exactly one entry: usernum 1, with entry 0 holding the new
                // name, password and level. This page sends set state 1, while the delete path in
                // AdminModifyOtherUserFragment sends 2 under the same command id 2069.
                BC_USER_CFG_BEAN cfgBean = new BC_USER_CFG_BEAN();
                ((BC_USER_CFG)cfgBean.origin).usernum = 1;
                final BC_USER_BEAN user = (BC_USER_BEAN) cfgBean.getUsers().get(0);

                user.cUserName(mUsernameItem.getContent());
                user.cPassword(mPasswordEdit.getText().toString());
                ((BC_USER)user.origin).iUserLevel = userLevel;
                ((BC_USER)user.origin).iUserSetState = 1;

                return device.remoteSetUserConfig(cfgBean);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int rep) {
                onModifyFailed();
            }
        }, 2069, mCallback = (obj, result, take) -> {
            // Only a zero result counts as success: progress stops, the page closes, then the
            // reload listener is notified if one is set. Any other result takes the failure path.
            if (result == 0) {
                setNavProgress(false);
                backToLastFragment();
                if (mOnReLoadDataListener != null) {
                    mOnReLoadDataListener.onReload();
                }
            } else {
                onModifyFailed();
            }
        });

    }

    /**
     * Shared by the command-failure and non-zero-result paths; the toast is posted through
     * runOnUiThread so it can be raised from the callback.
     */
    private void onModifyFailed() {
        setNavProgress(false);
        runOnUiThread(() -> BCToast.showToast(getContext(), R.string.common_operate_failed));
    }

    public void setOnReLoadDataListener(OnReLoadDataListener mOnReLoadDataListener) {
        this.mOnReLoadDataListener = mOnReLoadDataListener;
    }

    /**
     * Notified once after a successful add.
     */
    interface OnReLoadDataListener {
        void onReload();
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }
}
