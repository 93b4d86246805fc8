/*
 * Runs the login step for the device being added, taken from GlobalAppManager's edit device. On
 * start it gives the device the username "admin" and its default password, then closes it and
 * saves it to the database and SDK on the device's queue. If that succeeds, it opens the device
 * with those credentials. Each device result is handed back through mUIHandler. The result either
 * opens the first-time setup activity or a wizard for battery or KEEN cameras, returns to the
 * bottom fragment and plays video, or switches the page to a failure or manual-entry layout. The
 * manual-entry layout repeats the same close, save, open and route sequence with the typed
 * credentials behind a progress dialog; the "later" buttons skip login and route the device
 * without opening it.
 */
package com.android.bc.deviceconfig;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.bc.MainActivity;
import com.android.bc.R;
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E;
import com.android.bc.component.BCClearEditView;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.EditItemSettingLayout;
import com.android.bc.component.ProgressDialog;
import com.android.bc.deviceconfig.BatteryDeviceWizard.ArgusBatteryWizardFragment;
import com.android.bc.deviceconfig.BatteryDeviceWizard.KeenBatteryWizardFragment;
import com.android.bc.deviceconfig.DeviceSetupConfig.InitDeviceActivity;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

public class DeviceLoginFragment extends BCFragment
{
    private String TAG = "DeviceLoginFragment";

    private TextView mTvEnterTip;
    private BCNavigationBar mNavigationBar;
    private ImageView mRightButton;
    private ImageView mTitleImage;

    private EditItemSettingLayout mUsernameLayout;
    private EditItemSettingLayout mPasswordLayout;

    private BCClearEditView mUsernameEdit;
    private BCClearEditView mPasswordEdit;
    private ImageView mPasswordEye;
    private Button mLoginButton;
    private TextView mLaterButton;

    /**
     * Hold the current text of the two input fields, kept up to date by the text watchers.
     * LoginClickListener reads these rather than the views. findViews sets them to "admin" and ""
     * so a login that never touches a field still sends those values.
     */
    private String mEditUserNameString;
    private String mEditPasswordString;

    private ProgressDialog mProgressDialog;

    /**
     * Page states handled by showUIMode. The failed and not-online modes share one layout and
     * differ only in the reason text.
     */
    public static final int LOGGING_MODE = 0;
    public static final int LOGIN_FAILED_MODE = 1;
    public static final int LOGIN_NOT_ONLINE_MODE = 2;
    public static final int LOGIN_PASSWORD_ERROR_MODE = 3;

    private ViewGroup mLoggingModeLayout;
    private ViewGroup mLoginFailedModeLayout;
    private ViewGroup mLoginPasswordErrorModeLayout;
    private Button mDefaultLoginRetryButton;
    private Button mDefaultLoginLaterButton;
    private TextView mDefaultLoginFailedText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.login_device_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Views must be looked up before listeners attach to them, and before showUIMode toggles
        // the three mode layouts.
        findViews();
        setListener();
        showUIMode(LOGGING_MODE);

        final Device newDevice = GlobalAppManager.getInstance().getEditDevice();

        // set default username and password
        newDevice.setUserName("admin");
        // The device object is changed in memory first; the save on the device queue below is what
        // stores these credentials.
        String defaultPassword = newDevice.getDefaultPassword();
        newDevice.setPassword(defaultPassword);
        // Closing, saving and the follow-up login all run in one posted runnable. This way the
        // device is closed before its saved settings change, and the open happens only after the
        // save has finished.
        newDevice.post(new Runnable()
        {
            @Override
            public void run()
            {
                newDevice.closeDevice();
                // modify device in sdk
                final Boolean isSuccess = GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(newDevice);
                // The save result is only acted on inside mUIHandler, because both branches change
                // view visibility.
                mUIHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // A failed save stops here on the generic failure layout. The retry button
                        // then calls tryToLoginWithDefaultInfo directly, without saving again.
                        if (!isSuccess) {
                            Log.e(TAG, "modify failed");
                            showUIMode(LOGIN_FAILED_MODE);
                        } else {
                            // login with default info
                            tryToLoginWithDefaultInfo();
                        }
                    }
                });
            }
        });
    }

    /**
     * Binds every view this fragment uses and sets its starting state. It relies on getView()
     * being non-null, so it can only run after onCreateView has returned the inflated layout.
     */
    private void findViews()
    {
        Device newDevice = GlobalAppManager.getInstance().getEditDevice();

        mTvEnterTip = (TextView) (this.getView().findViewById(R.id.tv_enter_tip));

        mNavigationBar = (BCNavigationBar) this.getView().findViewById(R.id.login_device_navigation_layout);
        mNavigationBar.getLeftButton().setVisibility(View.GONE);
        mNavigationBar.getRightButton().setVisibility(View.GONE);
        mRightButton = mNavigationBar.getRightButton();
        mNavigationBar.setTitle(R.string.device_login_page_title);

        mTitleImage = (ImageView) this.getView().findViewById(R.id.login_device_title_image);

        mUsernameLayout = (EditItemSettingLayout) this.getView().findViewById(R.id.login_device_user_name_layout);
        mUsernameLayout.getLeftButton().setImageResource(R.drawable.username_selector);
        mUsernameEdit = mUsernameLayout.getEditText();

        mEditPasswordString = "";
        mEditUserNameString = "admin";
        // Battery devices never show the username field. LoginClickListener likewise skips the
        // username check and never overwrites their username, so the "admin" set in
        // onActivityCreated stays in place.
        if (newDevice.isBatteryDevice()) {
            mTvEnterTip.setText(R.string.help_config_page_remove_password_dialog_message);
            mUsernameLayout.setVisibility(View.GONE);
        } else {
            mUsernameEdit.setHint(R.string.device_login_dialog_username_placeholder);
            // Usernames are capped at 16 characters and passwords at 31 by these length filters.
            mUsernameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            mUsernameEdit.setText(mEditUserNameString);
            mUsernameLayout.setVisibility(View.VISIBLE);
        }

        mPasswordLayout = (EditItemSettingLayout) this.getView().findViewById(R.id.login_device_password_layout);
        mPasswordLayout.getLeftButton().setImageResource(R.drawable.password_selector);
        mPasswordEdit = mPasswordLayout.getEditText();
        mPasswordEdit.setTypeface(Typeface.SANS_SERIF);
        mPasswordEdit.setHint(R.string.device_login_dialog_password_placeholder);
        mPasswordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(31)});
        mPasswordEdit.setWidth((int) Utility.dip2px(100));
        mPasswordEye = mPasswordLayout.getRightButton();
        mPasswordEye.setVisibility(View.VISIBLE);
        mPasswordEye.setImageResource(R.drawable.password_eye_selector);
        // The eye is marked selected and then setPasswordExplicit(false) clears it again, so the
        // password always starts masked with the eye unselected.
        mPasswordEye.setSelected(true);
        setPasswordExplicit(false);

        mLoginButton = (Button) this.getView().findViewById(R.id.login_device_login_button);

        mLaterButton = (TextView) this.getView().findViewById(R.id.login_device_later);

        mLoggingModeLayout = (ViewGroup) this.getView().findViewById(R.id.logging_mode_layout);
        mLoginFailedModeLayout = (ViewGroup) this.getView().findViewById(R.id.logging_failed_layout);
        mLoginPasswordErrorModeLayout = (ViewGroup) this.getView().findViewById(R.id.enter_login_info_layout);

        mDefaultLoginRetryButton = (Button) this.getView().findViewById(R.id.login_retry_button);
        mDefaultLoginLaterButton = (Button) this.getView().findViewById(R.id.login_later_button);
        mDefaultLoginFailedText = (TextView) this.getView().findViewById(R.id.login_fail_reason_text);

        // A single dialog instance is reused for every login attempt. Its cancel button is hidden,
        // so it closes only through dismiss or hideAfterMinimumTime in the login callbacks.
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.hideCancelButton();
    }

    /**
     * Opens the edit device with whatever credentials it already holds and routes on the resulting
     * state. It does not save the device again; it is used after the first save and by the retry
     * button.
     */
    private void tryToLoginWithDefaultInfo()
    {
        // The logging layout is shown again here so a retry from the failed layout shows progress
        // while the device opens.
        showUIMode(LOGGING_MODE);

        final Device newDevice = GlobalAppManager.getInstance().getEditDevice();

        newDevice.post(new Runnable()
        {
            @Override
            public void run()
            {
                newDevice.openDevice();
                // check if device has been open
                BC_DEVICE_STATE_E deviceState = newDevice.getDeviceState();
                // The state is read right after openDevice on the same queue. OPEN_SUCCEED routes
                // onward, NOT_ONLINE and PASSWORD_ERROR get their own modes, and any other state
                // falls back to the generic failed mode.
                if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {

                    mUIHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // is it default password
                            Boolean isDefaultPassword = newDevice.isDeviceUsernamePasswordDefault();
                            // Default credentials mean the device still needs first-time setup, so
                            // that check comes before any camera-type routing.
                            if (isDefaultPassword) {

                                goInitProcess(newDevice);
                            } else {
                                // this device is an argus series camera
                                if (newDevice.isBatteryDevice()) {
                                    // isBatteryDevice is checked before the KEEN type, so a
                                    // battery device of any P2P type goes to the Argus wizard.
                                    // Only the Argus wizard receives the P2P type value in its
                                    // arguments.
                                    ArgusBatteryWizardFragment batteryWizardFragment = new ArgusBatteryWizardFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("IS_GO_TO_PREVIEW_KEY", true);
                                    bundle.putInt("APP_INTENT_SONG_P2P_TYPE_KEY", newDevice.getSongP2PType().getValue());
                                    batteryWizardFragment.setArguments(bundle);
                                    goToSubFragment(batteryWizardFragment, batteryWizardFragment.getClass().getName());
                                }
                                // this device is a keen series camera
                                else if (BC_SONG_P2P_TYPE_E.KEEN == newDevice.getSongP2PType()) {
                                    KeenBatteryWizardFragment batteryWizardFragment = new KeenBatteryWizardFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("IS_GO_TO_PREVIEW_KEY", true);
                                    batteryWizardFragment.setArguments(bundle);
                                    goToSubFragment(batteryWizardFragment, batteryWizardFragment.getClass().getName());
                                }
                                // any other device
                                else {
                                    // go to bottom fragment, then go to player
                                    backToBottomFragment();

                                    // go to preview page unless it is a base
                                    if (BC_SONG_P2P_TYPE_E.BASE != newDevice.getSongP2PType()) {
                                        ((MainActivity) getActivity()).gotoPlayerActivity(newDevice);
                                    }
                                }
                            }
                        }
                    });
                } else if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE) {
                    // A device that is not online reuses the failed layout, but with the
                    // not-online reason text.
                    mUIHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            showUIMode(LOGIN_NOT_ONLINE_MODE);
                        }
                    });
                } else if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                    // A rejected default password switches to the manual-entry layout, where the
                    // user can type credentials or choose "later".
                    mUIHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            showUIMode(LOGIN_PASSWORD_ERROR_MODE);
                        }
                    });
                } else {
                    mUIHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            showUIMode(LOGIN_FAILED_MODE);
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows exactly one of the three mode layouts. The two failure modes differ only in the text
     * written to mDefaultLoginFailedText. A value that matches no constant changes nothing.
     */
    private void showUIMode(int loggingMode)
    {
        if (loggingMode == LOGGING_MODE) {
            mLoggingModeLayout.setVisibility(View.VISIBLE);
            mLoginFailedModeLayout.setVisibility(View.GONE);
            mLoginPasswordErrorModeLayout.setVisibility(View.GONE);
        } else if (loggingMode == LOGIN_FAILED_MODE) {
            mLoggingModeLayout.setVisibility(View.GONE);
            mLoginFailedModeLayout.setVisibility(View.VISIBLE);
            mLoginPasswordErrorModeLayout.setVisibility(View.GONE);

            mDefaultLoginFailedText.setText(R.string.device_login_page_connect_failed);
        } else if (loggingMode == LOGIN_NOT_ONLINE_MODE) {
            mLoggingModeLayout.setVisibility(View.GONE);
            mLoginFailedModeLayout.setVisibility(View.VISIBLE);
            mLoginPasswordErrorModeLayout.setVisibility(View.GONE);

            mDefaultLoginFailedText.setText(R.string.device_login_page_connect_not_online);
        } else if (loggingMode == LOGIN_PASSWORD_ERROR_MODE) {
            mLoggingModeLayout.setVisibility(View.GONE);
            mLoginFailedModeLayout.setVisibility(View.GONE);
            mLoginPasswordErrorModeLayout.setVisibility(View.VISIBLE);

            // The underline is applied each time the manual-entry layout is shown, so the "later"
            // text looks like a link.
            mLaterButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    /**
     * One LaterButtonClickListener instance serves both the manual-entry "later" text and the
     * failed layout's "later" button, so both skip login in the same way.
     */
    private void setListener()
    {
        mUsernameEdit.addTextChangedListener(new UserNameEditTextChange());
        mPasswordEdit.addTextChangedListener(new PasswordEditTextChange());
        mPasswordEye.setOnClickListener(new PasswordEyeClickClass());
        mLoginButton.setOnClickListener(new LoginClickListener());
        LaterButtonClickListener laterButtonClickListener = new LaterButtonClickListener();
        mLaterButton.setOnClickListener(laterButtonClickListener);
        mDefaultLoginLaterButton.setOnClickListener(laterButtonClickListener);

        // Retry only repeats the open with the stored default credentials; it does not read the
        // input fields.
        mDefaultLoginRetryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                tryToLoginWithDefaultInfo();
            }
        });
    }

    /**
     * The eye's selected state stands for "password visible", so a click flips visibility to the
     * opposite of the current state.
     */
    public class PasswordEyeClickClass implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            if (mPasswordEye.isSelected()) {
                setPasswordExplicit(false);
            } else {
                setPasswordExplicit(true);
            }
        }
    }

    /**
     * Applies password visibility and the eye's selected state together, so the eye never shows a
     * state that differs from the field.
     */
    private void setPasswordExplicit(boolean explicit)
    {
        if (explicit) {
            // A null transformation method shows the password as plain text;
            // PasswordTransformationMethod masks it.
            mPasswordEdit.setTransformationMethod(null);
            mPasswordEye.setSelected(true);
        } else {
            mPasswordEye.setSelected(false);
            mPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // Puts the cursor back at the end of the text after the transformation change, so the user
        // keeps typing where they left off.
        mPasswordEdit.setSelection(mPasswordEdit.getText().length());
    }

    public class PasswordEditTextChange implements TextWatcher
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Copies the whole field text on every change, so mEditPasswordString always matches
            // what is shown, including an empty string after clearing.
            mEditPasswordString = mPasswordEdit.getText().toString();
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }
    }

    public class UserNameEditTextChange implements TextWatcher
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Same whole-text copy for the username; this is the value LoginClickListener checks
            // and saves.
            mEditUserNameString = mUsernameEdit.getText().toString();
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }
    }

    /**
     * Handles a manual login with the typed credentials. It checks the input on the UI side,
     * stores the credentials on the device, then posts two runnables: a close, and a
     * save-open-route step. Every outcome ends by dismissing or timing out the progress dialog.
     */
    public class LoginClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            final Device editDevice = GlobalAppManager.getInstance().getEditDevice();
            // Battery devices have no username field, so only non-battery devices need a username.
            // A null, empty or whitespace-only name, such as "  ", shows a toast and stops before
            // anything is posted or saved.
            if (!editDevice.isBatteryDevice()) {
                if (mEditUserNameString == null || TextUtils.isEmpty(mEditUserNameString.trim())) {
                    Toast.makeText(DeviceLoginFragment.this.getContext(), R.string.common_login_user_name_cannot_blank, Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                editDevice.setUserName(mEditUserNameString);
            }
            // The password is not checked, so an empty password is sent as-is.
            editDevice.setPassword(mEditPasswordString);

            // close device first, no matter device is open or not
            editDevice.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // The close is posted on its own, ahead of the save-and-open runnable, in
                    // posting order.
                    editDevice.closeDevice();
                }
            });

            // The dialog is shown before the open starts and stays up until one of the callbacks
            // below hides it.
            mProgressDialog.show(R.string.devices_page_logining_device);

                // open device
                editDevice.post(new Runnable()
                {
                    // Saving comes before opening so the device is opened with the newly typed
                    // credentials, not the ones it had before.
                    @Override
                    public void run()
                    {
                        // modify device in sdk
                        final Boolean isSuccess = GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(editDevice);
                        // On a failed save the dialog is dismissed at once and no open is
                        // attempted. Only a log line records the failure; the user sees no toast.
                        if (!isSuccess) {
                            mUIHandler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    mProgressDialog.dismiss();
                                    Log.e(TAG, "modify failed");
                                }
                            });
                            return;
                        }
                        editDevice.openDevice();

                        // check if device has been open
                        BC_DEVICE_STATE_E deviceState = editDevice.getDeviceState();
                        if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                            mUIHandler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // Routing waits until the dialog has been up for its minimum
                                    // time, so new screens never appear under a dialog that is
                                    // still showing. The routing below matches
                                    // tryToLoginWithDefaultInfo.
                                    mProgressDialog.hideAfterMinimumTime(new Runnable() {
                                        @Override
                                        public void run() {
                                            // is it default password
                                            Boolean isDefaultPassword = editDevice.isDeviceUsernamePasswordDefault();
                                            // Default credentials lead to first-time setup even
                                            // when the user typed them manually.
                                            if (isDefaultPassword) {

                                                goInitProcess(editDevice);
                                            } else {
                                                // this device is an argus series camera
                                                if (editDevice.isBatteryDevice()) {
                                                    ArgusBatteryWizardFragment batteryWizardFragment = new ArgusBatteryWizardFragment();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putBoolean("IS_GO_TO_PREVIEW_KEY", true);
                                                    bundle.putInt("APP_INTENT_SONG_P2P_TYPE_KEY", editDevice.getSongP2PType().getValue());
                                                    batteryWizardFragment.setArguments(bundle);
                                                    goToSubFragment(batteryWizardFragment, batteryWizardFragment.getClass().getName());
                                                }
                                                // this device is a keen series camera
                                                else if (BC_SONG_P2P_TYPE_E.KEEN == editDevice.getSongP2PType()) {
                                                    KeenBatteryWizardFragment batteryWizardFragment = new KeenBatteryWizardFragment();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putBoolean("IS_GO_TO_PREVIEW_KEY", true);
                                                    batteryWizardFragment.setArguments(bundle);
                                                    goToSubFragment(batteryWizardFragment, batteryWizardFragment.getClass().getName());
                                                }
                                                // any other device
                                                else {
                                                    // go to bottom fragment, then go to player
                                                    backToBottomFragment();

                                                    // go to preview page unless it is a base
                                                    if (BC_SONG_P2P_TYPE_E.BASE != editDevice.getSongP2PType()) {
                                                        ((MainActivity) getActivity()).gotoPlayerActivity(editDevice);
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                            });

                        } else if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                            // A password error leaves the user on this page so they can edit the
                            // fields and try again.
                            mUIHandler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    mProgressDialog.hideAfterMinimumTime(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Battery devices get a password-only error message
                                            // because they have no username field; other devices
                                            // get a username-or-password message.
                                            if (editDevice.isBatteryDevice()) {
                                                Toast.makeText(GlobalApplication.getInstance().getApplicationContext(), R.string.common_login_passowrd_error, Toast.LENGTH_SHORT)
                                                        .show();
                                            } else {
                                                Toast.makeText(GlobalApplication.getInstance()
                                                                .getApplicationContext(),
                                                        R.string.devices_page_device_status_username_psw_error, Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            // Every other state, including not online, gets the same generic
                            // login-failed toast here, with no separate not-online handling.
                            mUIHandler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    mProgressDialog.hideAfterMinimumTime(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(GlobalApplication.getInstance()
                                                            .getApplicationContext(),
                                                    R.string.devices_page_device_status_login_failed, Toast.LENGTH_SHORT)
                                                    .show();
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
        }
    }

    /**
     * Skips login and still finishes adding the device. Battery and KEEN devices go to their
     * wizards with preview turned off and an "added" toast requested. All other devices get the
     * success toast here and return to the bottom fragment.
     */
    public class LaterButtonClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            // The keyboard is hidden first because this may be tapped while a login field has
            // focus.
            hideSoftInput();
            Device editDevice = GlobalAppManager.getInstance().getEditDevice();

            // this device is an argus series camera
            if (editDevice.isBatteryDevice()) {
                // The wizard order matches the login routes: battery devices first with their P2P
                // type value, then KEEN devices.
                ArgusBatteryWizardFragment batteryWizardFragment = new ArgusBatteryWizardFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_GO_TO_PREVIEW_KEY", false);
                bundle.putBoolean("IS_TOAST_ADD_SUCCESS_KEY", true);
                bundle.putInt("APP_INTENT_SONG_P2P_TYPE_KEY", editDevice.getSongP2PType().getValue());
                batteryWizardFragment.setArguments(bundle);
                goToSubFragment(batteryWizardFragment, batteryWizardFragment.getClass().getName());
            }
            // this device is a keen series camera
            else if (BC_SONG_P2P_TYPE_E.KEEN == editDevice.getSongP2PType()) {
                KeenBatteryWizardFragment batteryWizardFragment = new KeenBatteryWizardFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_GO_TO_PREVIEW_KEY", false);
                bundle.putBoolean("IS_TOAST_ADD_SUCCESS_KEY", true);
                batteryWizardFragment.setArguments(bundle);
                goToSubFragment(batteryWizardFragment, batteryWizardFragment.getClass().getName());
            }
            // any other device
            else {
                Toast.makeText(GlobalApplication.getInstance()
                                .getApplicationContext(),
                        R.string.add_device_page_add_device_success, Toast.LENGTH_SHORT)
                        .show();

                // back to bottom fragment
                backToBottomFragment();
            }
        }
    }

    /**
     * Starts first-time setup for a device that still has default credentials, then returns this
     * screen to the bottom fragment. The setup activity then opens over the bottom fragment
     * instead of over this login page.
     */
    private void goInitProcess(Device newDevice)
    {
        Intent intent = new Intent(getActivity(), InitDeviceActivity.class);
        // putExtra accepts the Device object directly, so Device must be Serializable or
        // Parcelable for this to compile.
        intent.putExtra("DEVICE_OBJ", newDevice);
        startActivity(intent);
        // back to bottom fragment
        backToBottomFragment();
    }
}
