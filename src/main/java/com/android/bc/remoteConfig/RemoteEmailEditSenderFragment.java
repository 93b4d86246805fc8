/*
 * Edits the sender nickname, address and password of the current device's email settings, working
 * on a shared EmailInfo taken from the device's remote manager plus a clone of it made when the
 * view is built. In the first-time setup flow the Next button copies the fields into the shared
 * info and moves on to the recipient page, without contacting the device. In edit mode, Save sends
 * an edited copy to the device on the device's own thread and registers a callback that writes
 * that copy back into the shared info only when the device answers OK. The server row opens a
 * sub-page that receives the shared info itself; on return, a changed SMTP server clears the
 * fields, and Back restores server, port and SSL from the clone.
 */
package com.android.bc.remoteConfig;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCClearEditView;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCToast;
import com.android.bc.component.BaseWebViewFragment;
import com.android.bc.component.RemoteEditLayout;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.info.AppClient;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;
import com.android.bc.util.Utility;

public class RemoteEmailEditSenderFragment extends BCFragment implements View.OnClickListener {

    // Ui
    private BCNavigationBar navigationBar;
    private LinearLayout emailTypeLayout;
    private TextView emailTypeTv;
    private RemoteEditLayout nickNameTv;
    private RemoteEditEmailSenderAddressLayout emailAddressTv;
    private RemoteEditLayout emailPasswordTv;
    private TextView mEmailServerTipsTv;

    // data
    private EmailInfo globalEmailInfo;
    /**
     * Baseline cloned before any edit; used to detect a server change on return and to undo
     * server, port and SSL when leaving with Back.
     */
    private EmailInfo originEmailInfo;

    // true: add email; false: edit email
    private static final String IS_FIRST_TIME_SET_EMAIL_KEY ="IS_FIRST_TIME_SET_EMAIL_KEY";
    /**
     * Read from the arguments in onCreateView; true shows the Next button and stores fields
     * locally, false sends them to the device.
     */
    private boolean mIsFirstTimeSetEmail = false;

    private BaseSaveCallback mSaveCallback;
    /**
     * Written inside the task posted to the device and read by the save callback, so it is
     * volatile; it holds the copy most recently sent.
     */
    private volatile EmailInfo mPendingEmailInfo;

    /**
     * When false, initData leaves the edit fields untouched; cleanAllEditText sets it false and
     * initData sets it back to true after each run, so one clear suppresses one fill.
     */
    private boolean needToGetData = true;

    public static RemoteEmailEditSenderFragment newInstance(boolean isFirstTimeSetEmail) {
        RemoteEmailEditSenderFragment fragment = new RemoteEmailEditSenderFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_FIRST_TIME_SET_EMAIL_KEY, isFirstTimeSetEmail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The flag must be read before initView, which uses it to decide whether to show the Next
        // button.
        if (getArguments() != null) {
            this.mIsFirstTimeSetEmail = getArguments().getBoolean(IS_FIRST_TIME_SET_EMAIL_KEY);
        }
        View view = inflater.inflate(R.layout.remote_config_email_edit_sender_fragment, container, false);
        initView(view);
        initListener();

        // Assumes a current device exists; the clone must be taken here, before the server
        // sub-page or any save can change the shared info.
        globalEmailInfo = GlobalAppManager.getInstance().getCurrentGlDevice().getDeviceRemoteManager().getEmailInfo();
        originEmailInfo = (EmailInfo) globalEmailInfo.clone();

        setHideKeyboardListener(view);
        initData();
        return view;
    }

    @Override
    protected void onFragmentVisible() {
        // 当返回到此页面且SMTP服务器已更改时，清除所有的edit text上的数据
        if (!globalEmailInfo.getSMTPServer().equals(originEmailInfo.getSMTPServer())) {
            // Only a server that differs from the clone clears the fields, so returning after
            // picking the same server keeps the typed text.
            cleanAllEditText();
        }
        super.onFragmentVisible();
    }

    private void initData() {
        // email address
        String emailAddressContent = globalEmailInfo.getSenderAddress();

        // The limit is never below 31: a reported maximum of 20 gives 31, while 63 stays 63.
        int emailAddressMaxLen = globalEmailInfo.getEmailAddressMaxLength() > 31 ?
                globalEmailInfo.getEmailAddressMaxLength() : 31;
        emailTypeTv.setText(globalEmailInfo.getSMTPServer());
        emailAddressTv.getRightTv().setVisibility(View.GONE);

        if (needToGetData) {
            boolean needCleanText;
            // Battery devices hide the nickname row; this branch also picks the fourth setData
            // argument for the password row.
            if (GlobalAppManager.getInstance().getCurrentGlDevice().isBatteryDevice()) {
                nickNameTv.setVisibility(View.GONE);
                needCleanText = true;
            } else {
                nickNameTv.setData("",
                        globalEmailInfo.getSenderNickname(), Utility.getResString(R.string.email_settings_page_enter_sender_time_hint), true, false, 31, 2);
                nickNameTv.getRightEt().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                needCleanText = false;
            }
            emailAddressTv.setData("",
                    emailAddressContent, Utility.getResString(R.string.email_settings_page_sender_address_placeholder), false, false, emailAddressMaxLen, 2);
            emailAddressTv.getRightEt().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

            emailPasswordTv.setData("",
                    globalEmailInfo.getPassword(), Utility.getResString(R.string.email_settings_page_sender_password_placeholder), needCleanText, false,
                    globalEmailInfo.getSenderPasswordMaxLen() > 31 ? globalEmailInfo.getSenderPasswordMaxLen() : 31, 5);
            emailPasswordTv.getRightEt().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        }

        needToGetData = true;
        // Runs after the fields are filled so the Next button reflects the address just loaded.
        setSaveButtonEnable();
    }

    private void initListener() {
        emailTypeLayout.setOnClickListener(this);
        navigationBar.getLeftTv().setOnClickListener(this);
        navigationBar.getRightTextView().setOnClickListener(this);
        // Opens the guide in a web view; closing it returns to this page.
        mEmailServerTipsTv.setOnClickListener(v -> {
            BaseWebViewFragment baseWebViewFragment = new BaseWebViewFragment();
            baseWebViewFragment.setWebViewDisplayZoomControls(false);
            baseWebViewFragment.loadWebViewWithURL("https://support.vendor.example/hc/en-us/articles/900000460426");
            baseWebViewFragment.setWebViewTitle(Utility.getResString(R.string.common_guide));
            baseWebViewFragment.setWebViewCloseListener(() -> backToLastFragment());
            goToSubFragment(baseWebViewFragment);
        });

        // Keeps the Next button's clickable state in step with the address text as the user types.
        emailAddressTv.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setSaveButtonEnable();
            }
        });
    }

    private void initView(View view) {
        emailTypeLayout = view.findViewById(R.id.remote_config_email_server_type_layout);
        navigationBar = view.findViewById(R.id.remote_config_email_edit_sender_navigationbar);
        navigationBar.showEditPageBarMode();

        // The Next button exists only in the first-time flow; in edit mode the right view is not
        // shown by this code.
        if (mIsFirstTimeSetEmail) {
            navigationBar.showRightTextView(Utility.getResString(R.string.setup_wizard_complete_next));
        }

        navigationBar.setTitle(R.string.email_setting_sender_page_title);
        emailTypeTv = view.findViewById(R.id.email_server_type_tv);

        nickNameTv = view.findViewById(R.id.email_nick_name_tv);
        emailAddressTv = view.findViewById(R.id.email_address_tv);
        mEmailServerTipsTv = view.findViewById(R.id.email_server_tips_tv);
        mEmailServerTipsTv.setVisibility(AppClient.getIsBralerexClient() ? View.VISIBLE : View.GONE);
        emailPasswordTv = view.findViewById(R.id.email_password_tv);

        // Masks the password while keeping the default typeface and start alignment.
        emailPasswordTv.getRightEt().setTypeface(Typeface.DEFAULT);
        emailPasswordTv.getRightEt().setTransformationMethod(new PasswordTransformationMethod());
        emailPasswordTv.getRightEt().setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

    }

    @Override
    public void onClick(View v) {
        if (v == emailTypeLayout) {
            // The sub-page gets the shared info itself, so its server, port and SSL changes land
            // in globalEmailInfo directly.
            goToSubFragment(RemoteEmailServerFragment.newInstance(globalEmailInfo, 1));
        }

        if (v == navigationBar.getLeftTv()) {
            // Only server, port and SSL are restored; sender fields in the shared info are written
            // solely on Next or after a successful save.
            globalEmailInfo.setSMTPServer(originEmailInfo.getSMTPServer());
            globalEmailInfo.setSMTPPort(originEmailInfo.getSMTPPort());
            globalEmailInfo.setIsEnableSSl(originEmailInfo.getIsEnableSSl());
            onBackPressed();
        } else if (v == navigationBar.getRightTextView()) {

            // An empty address passes; a non-empty one must match the email format or the error is
            // shown and focus returns to the field.
            if (!TextUtils.isEmpty(emailAddressTv.getContent())) {
                if (!Utility.isEmailAddress(emailAddressTv.getContent())) {
                    emailAddressTv.showError(R.string.common_mailbox_error_format);
                    emailAddressTv.getRightEt().requestFocus();
                    return;
                }
            }

            if (mIsFirstTimeSetEmail) {
                globalEmailInfo.setSenderNickname(nickNameTv.getContent());
                globalEmailInfo.setSenderAddress(emailAddressTv.getContent());
                globalEmailInfo.setPassword(emailPasswordTv.getContent());
                goToSubFragment(RemoteEmailEditRecipientFragment.newInstance(true));
            } else {
                navigationBar.showProgress();
                setEmailInfo(BC_CMD_E.E_BC_CMD_SET_EMAIL, true);
            }
        }

    }

    /**
     * Copies the six sender and server fields into the shared info; recipients and attachment
     * settings there are left as they were.
     */
    final void saveInfo(EmailInfo emailInfo) {
        globalEmailInfo.setSenderNickname(emailInfo.getSenderNickname());
        globalEmailInfo.setSenderAddress(emailInfo.getSenderAddress());
        globalEmailInfo.setPassword(emailInfo.getPassword());
        globalEmailInfo.setSMTPServer(emailInfo.getSMTPServer());
        globalEmailInfo.setIsEnableSSl(emailInfo.getIsEnableSSl());
        globalEmailInfo.setSMTPPort(emailInfo.getSMTPPort());
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * Clears all three fields, shows the newly chosen server and stops the next initData from
     * refilling them.
     */
    public void cleanAllEditText() {
        nickNameTv.getRightEt().setText("");
        emailAddressTv.getRightEt().setText("");
        emailPasswordTv.getRightEt().setText("");
        emailTypeTv.setText(globalEmailInfo.getSMTPServer());
        needToGetData = false;
        setSaveButtonEnable();
    }

    /**
     * The null and permission checks run on the calling thread; the device work runs in a posted
     * task. Every failure path ends in showSetFailUi, which stops the progress bar and shows a
     * toast.
     */
    public void setEmailInfo(BC_CMD_E what, boolean needToExit) {
        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        if (device == null) {
            Utility.showErrorTag();
            showSetFailUi();
            return;
        }

        if (!device.getHasAdminPermission()) {
            showSetFailUi();
            return;
        }

        if (globalEmailInfo == null) {
            Utility.showErrorTag();
            showSetFailUi();
            return;
        }

        device.post(()-> {

            // Opens the device first; anything but a successful open state aborts the save.
            if (!checkDeviceOpen(device)) {
                showSetFailUi();
                return;
            }

            // Works on a clone, so the shared info changes only after the device confirms success.
            EmailInfo info = (EmailInfo) globalEmailInfo.clone();
            int port;
            try {
                // The port is stored as text: "465" parses to 465, while an empty or non-numeric
                // value fails before anything is sent.
                port = Integer.parseInt(info.getSMTPPort());
            } catch (Exception e) {
                e.printStackTrace();
                showSetFailUi();
                return;
            }
            info.setSenderNickname(nickNameTv.getContent());
            info.setSenderAddress(emailAddressTv.getContent());
            info.setPassword(emailPasswordTv.getContent());

            int eRet = device.remoteSetEmailCfgJni(info.getIsEnableSSl(),
                    info.getSMTPServer(),
                    port,
                    info.getSenderAddress(),
                    info.getPassword(),
                    info.getRecAdd1(),
                    info.getRecAdd2(),
                    info.getRecAdd3(),
                    info.getAttachType(),
                    info.getInterval(),
                    false,
                    info.getPictureAttachType(),
                    info.getSenderNickname());
            // A code that fails with no callback means no answer will arrive, so failure is
            // reported at once.
            if (BC_RSP_CODE.isFailedNoCallback(eRet)) {
                showSetFailUi();
                return;
            }

            // The callback is built once and reused. The info it saves and its exit-after-success
            // flag are refreshed on each save.
            if (mSaveCallback == null) {
                mSaveCallback = new BaseSaveCallback() {
                    @Override
                    public void resultCallback(Object sender, BC_RSP_CODE code, Bundle data) {
                        if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                            Log.d(getClass().toString(),  "(failCallback) --- setEmailInfo");
                            showSetFailUi();
                            return;
                        }
                        Log.d(getClass().toString(),  "(successCallback) --- setEmailInfo");
                        // Saves the copy recorded for the latest request, then leaves the page if
                        // that request asked to exit.
                        saveInfo(mPendingEmailInfo);
                        if (isExitAfterSaveSuccess()) {
                            onBackPressed();
                        }
                    }
                };
            }
            // Set before the callback is registered so a reply to this request saves this copy.
            mPendingEmailInfo = info;
            mSaveCallback.setIsExitAfterSuccess(needToExit);
            UIHandler.getInstance().addCallback(what, device, mSaveCallback);
        });
    }

    /**
     * Called from the device thread as well, so the UI changes are posted to the main thread.
     */
    final void showSetFailUi() {
        runOnUiThread(() -> {
            navigationBar.stopProgress();
            BCToast.showToast(getContext(), R.string.common_operate_failed);
        });
    }

    /**
     * Returns false for a null device; otherwise attempts to open it and reports whether its state
     * is open-succeeded.
     */
    private boolean checkDeviceOpen(Device device) {
        if (device == null) {
            return false;
        }
        device.openDevice();
        return device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED;
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        hideSoftInputSync();
        // Unregisters the save callback from the current device when the page is hidden;
        // mSaveCallback is still null if no save was started.
        UIHandler.getInstance().removeCallback(GlobalAppManager.getInstance().getCurrentGlDevice(), mSaveCallback);
    }

    /**
     * Empty text counts as invalid but keeps the error row invisible (holding its space); for
     * example "" returns false with no visible error, while "abc" shows the format error.
     */
    private boolean checkEmailAddress(BCClearEditView editText, LinearLayout errorLayout, TextView errorTextView) {
        boolean valid = Utility.isEmailAddress(editText.getText().toString());
        if (!valid && editText.getText().toString().length() != 0) {
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.INVISIBLE);
        }
        if (!valid) {
            errorTextView.setText(R.string.common_mailbox_error_format);
        }
        return valid;
    }

    private void checkEmailLength(BCClearEditView editText, LinearLayout errorLayout, TextView errorTextView) {
        // A text of 128 characters shows the limit message formatted with 127; 127 or fewer hides
        // the row with GONE.
        if (editText.getText().toString().length() > 127) {
            errorLayout.setVisibility(View.VISIBLE);
            errorTextView.setText(String.format(Utility.getResString(R.string.common_view_string_length_maximum_limit), 127));
        }
        else {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing in edit mode; in the first-time flow Next is clickable only while the address
     * is non-empty.
     */
    private void setSaveButtonEnable() {
        // 只在mIsFirstTimeSetEmail == true的时候，进行next按钮颜色的更改
        if (!mIsFirstTimeSetEmail){
            return;
        }
        if (!TextUtils.isEmpty(emailAddressTv.getContent())) {
            navigationBar.setRightTextViewClickable(true);
        } else {
            navigationBar.setRightTextViewClickable(false);
        }
    }

}
