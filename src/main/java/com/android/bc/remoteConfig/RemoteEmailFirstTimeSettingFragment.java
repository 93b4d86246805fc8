/*
 * Drives a form for setting up email alerts on the current device, filled from the EmailInfo
 * handed to newInstance. onCreateView must run initView, then initListener, then initData, because
 * the listeners and the data fill both need the views found first. Two clones of that EmailInfo
 * are taken when the view is built: originEmailInfo is used to restore the server settings on
 * back, and tempEmailInfo collects the form values right before they are sent. Saving validates
 * the addresses, sends the config on the device's own queue through remoteSetEmailCfgJni, and
 * registers a callback with UIHandler. On success that callback writes the form into the shared
 * EmailInfo, triggers a test email and leaves the page.
 */
package com.android.bc.remoteConfig;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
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
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCToast;
import com.android.bc.component.RemoteEditLayout;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceRemoteManager;
import com.android.bc.global.GlobalAppManager;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;
import com.android.bc.util.Utility;

public class RemoteEmailFirstTimeSettingFragment extends BCFragment implements View.OnClickListener {

    private LinearLayout emailTypeLayout;
    private BCNavigationBar navigationBar;
    private TextView emailTypeTv;
    private RemoteEditLayout nickNameTv;
    private RemoteEditEmailSenderAddressLayout emailAddressTv;
    private RemoteEditLayout emailPasswordTv;
    private RemoteEmailRecipientInputLayout firstRecipicentLayout;
    private RemoteEmailRecipientInputLayout secondRecipicentLayout;
    private RemoteEmailRecipientInputLayout thirdRecipicentLayout;
    private LinearLayout attachmentLayout;
    private TextView attachmentTv;

    private LinearLayout emailIntervalLayout;
    private TextView emailIntervalTextview;

    /**
     * The instance given to newInstance, stored without copying and not kept in the arguments
     * Bundle; sub-pages opened from onClick receive this same reference, and changeGlobalData
     * writes the saved form values into it.
     */
    private EmailInfo globalEmailInfo;
    /**
     * Clone taken in onCreateView; only the back button reads it, to restore SMTP server, port and
     * SSL.
     */
    private EmailInfo originEmailInfo;
    /**
     * Clone that changeTempData overwrites from the form and the current server settings just
     * before each send; its other fields keep the values it had when cloned.
     */
    private EmailInfo tempEmailInfo;
    /**
     * Bundle key for the flag that decides whether the email interval row is visible.
     */
    private static final String isShowEmailIntervalArgment = "arg2";
    /**
     * True until the first initData call fills the editable fields, so later calls don't overwrite
     * what the user typed; cleanSenderEditText also clears it.
     */
    private boolean needToGetData = true;
    /**
     * Created lazily on the first save and reused on later saves; onFragmentInVisible unregisters
     * it from UIHandler.
     */
    private BaseSaveCallback mSaveCallback;

    /**
     * The EmailInfo goes straight into a field while only the interval flag goes into the
     * arguments, so the fragment must be created here for onCreateView to find its data.
     */
    public static RemoteEmailFirstTimeSettingFragment newInstance(EmailInfo emailInfo, boolean isShowEmailInterval) {

        RemoteEmailFirstTimeSettingFragment fragment = new RemoteEmailFirstTimeSettingFragment();
        fragment.globalEmailInfo = emailInfo;

        Bundle args = new Bundle();
        args.putBoolean(isShowEmailIntervalArgment,isShowEmailInterval);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remote_config_email_first_time_setting, container, false);
        initView(view);
        initListener();
        // Both clones are made only inside this branch; they are taken before initData so they
        // hold the values the page opened with.
        if (getArguments() != null) {
            boolean isShowEmailInterval = getArguments().getBoolean(isShowEmailIntervalArgment);
            tempEmailInfo = (EmailInfo) globalEmailInfo.clone();
            originEmailInfo = (EmailInfo) globalEmailInfo.clone();

            if(isShowEmailInterval){
                emailIntervalLayout.setVisibility(View.VISIBLE);
            }else {
                emailIntervalLayout.setVisibility(View.GONE);
            }
        }
        // Runs after initView and initListener, so the views it fills already exist and already
        // carry their text watchers.
        initData();
        /** Set listeners to hide the keyboard on touch*/
        setHideKeyboardListener(view);
        return view;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

    }

    /**
     * The server label, attachment text and interval text refresh on every call, while the sender,
     * password and recipient fields are filled only while needToGetData is still true.
     */
    private void initData(){
        // The address limit that follows is the device-reported maximum raised to a floor of 31: a
        // reported 20 gives 31, a reported 64 stays 64.
        String senderAddress = globalEmailInfo.getSenderAddress();

        // The sender address limit is at least 31 characters
        int maxAddressLength = globalEmailInfo.getEmailAddressMaxLength()>31?
                globalEmailInfo.getEmailAddressMaxLength():31;

        emailTypeTv.setText(globalEmailInfo.getSMTPServer());
        emailAddressTv.getRightTv().setVisibility(View.GONE);
        if (needToGetData) {
            // On battery devices the nickname row is hidden and never filled, yet changeTempData
            // and changeGlobalData still read its content.
            if (GlobalAppManager.getInstance().getCurrentGlDevice().isBatteryDevice()) {
                nickNameTv.setVisibility(View.GONE);
            } else {
                nickNameTv.setData("", globalEmailInfo.getSenderNickname(), Utility.getResString(R.string.email_settings_page_sender_name_placeholder), false, false, 31, 2);
                nickNameTv.getRightEt().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
            // maxAddressLength sits in the argument position where the other fields pass 31 or
            // 127; the recipients' 127 matches the limit checkEmailLength enforces.
            emailAddressTv.setData("", senderAddress, Utility.getResString(R.string.email_settings_page_sender_address_placeholder), false, false, maxAddressLength, 2);
            emailAddressTv.getRightEt().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            emailPasswordTv.setData("", globalEmailInfo.getPassword(), Utility.getResString(R.string.email_settings_page_sender_password_placeholder), true, false, 31, 5);
            emailPasswordTv.getRightEt().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

            firstRecipicentLayout.setData("", globalEmailInfo.getRecAdd1(), Utility.getResString(R.string.email_settings_page_recipient_placeholder), false, false, 127, 2);
            firstRecipicentLayout.getRightEt().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            secondRecipicentLayout.setData("", globalEmailInfo.getRecAdd2(), Utility.getResString(R.string.email_settings_page_recipient_placeholder), false, false, 127, 2);
            secondRecipicentLayout.getRightEt().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            thirdRecipicentLayout.setData("", globalEmailInfo.getRecAdd3(), Utility.getResString(R.string.email_settings_page_recipient_placeholder), true, false, 127, 2);
            thirdRecipicentLayout.getRightEt().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        needToGetData = false;

        // Attachment and interval labels are read from globalEmailInfo, so they show whatever a
        // sub-page last set on that shared object.
        setAttachmentTv(globalEmailInfo);

        String emailInterval = DeviceRemoteManager.getEmailIntervalString(globalEmailInfo.getInterval());
        setEmailIntervalTextview(emailInterval);
    }

    /**
     * Only looks up views and sets their fixed look; no data is loaded here.
     */
    private void initView(View view) {
        emailTypeLayout = view.findViewById(R.id.remote_config_email_server_type_layout);

        navigationBar = view.findViewById(R.id.remote_config_email_edit_sender_navigationbar);
        navigationBar.showEditPageBarMode();
        navigationBar.setTitle(R.string.email_settings_page_title);

        emailTypeTv = view.findViewById(R.id.email_server_type_tv);
        nickNameTv = view.findViewById(R.id.email_nick_name_tv);
        emailAddressTv = view.findViewById(R.id.email_address_tv);
        emailPasswordTv = view.findViewById(R.id.email_password_tv);
        // The password field gets the default typeface and a password transformation, so its
        // characters are masked as they are typed.
        emailPasswordTv.getRightEt().setTypeface(Typeface.DEFAULT);
        emailPasswordTv.getRightEt().setTransformationMethod(new PasswordTransformationMethod());
        emailPasswordTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        emailPasswordTv.setBottomLayoutBackground(Utility.getResColor(R.color.gray_bg));

        attachmentLayout = view.findViewById(R.id.remote_config_email_setting_attachment_layout);
        attachmentTv = view.findViewById(R.id.email_attachment_selected_textview);

        emailIntervalLayout = view.findViewById(R.id.remote_config_email_setting_email_interval_layout);
        emailIntervalTextview = view.findViewById(R.id.remote_config_email_setting_email_interval_textview);


        firstRecipicentLayout = view.findViewById(R.id.email_recipient_first_input_layout);
        secondRecipicentLayout = view.findViewById(R.id.email_recipient_second_input_layout);
        thirdRecipicentLayout = view.findViewById(R.id.email_recipient_third_input_layout);
    }

    /**
     * Check whether the save button can be enabled
     */
    private void checkSavaButtonClickable() {
        // The save button is enabled only when the sender address is non-empty and at least one
        // recipient is non-empty; whether an address is well formed is checked only on save.
        // Example: sender filled and all three recipients empty keeps it disabled, and typing into
        // the second recipient enables it.
        boolean isRecipientContentLengthNotEmpty = firstRecipicentLayout.getContent().length() != 0 || secondRecipicentLayout.getContent().length() != 0 || thirdRecipicentLayout.getContent().length() != 0;
        boolean isSenderAddressContentLengthNotEmpty = emailAddressTv.getContent().length() != 0;
        setSaveButtonEnable(isRecipientContentLengthNotEmpty && isSenderAddressContentLengthNotEmpty);
    }

    private void initListener() {
        emailTypeLayout.setOnClickListener(this);
        navigationBar.getLeftTv().setOnClickListener(this);
        navigationBar.getRightTextView().setOnClickListener(this);

        // A change to the sender address only recomputes the save button; the recipients' sender
        // buttons update on their own next focus or text change.
        emailAddressTv.getRightEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSavaButtonClickable();
            }
        });

        // On focus the sender shortcut button appears only when this field is empty, the sender
        // address is non-empty and no recipient already equals it; losing focus always hides the
        // button.
        firstRecipicentLayout.setOnFocusDelegate(new RemoteEmailRecipientInputLayout.OnFocusChangeDelegate() {
            @Override
            public void onFocus() {
                if (isRecipientNotContainSender() && firstRecipicentLayout.getContent().length() == 0) {
                    firstRecipicentLayout.getmSenderButton().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNotFocus() {
                firstRecipicentLayout.getmSenderButton().setVisibility(View.GONE);
            }
        });
        // The same three-step watcher is repeated for each recipient: toggle the shortcut button,
        // recompute the save button, then check the length.
        firstRecipicentLayout.getRightEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the focus handler, this also requires focus, so text set on an unfocused
                // field never shows the button; typing the first character hides it because the
                // field is no longer empty.
                if (isRecipientNotContainSender() && firstRecipicentLayout.getContent().length() == 0 && firstRecipicentLayout.getRightEt().hasFocus()) {
                    firstRecipicentLayout.getmSenderButton().setVisibility(View.VISIBLE);
                } else {
                    firstRecipicentLayout.getmSenderButton().setVisibility(View.GONE);
                }

                // Check whether the save button can be enabled
                checkSavaButtonClickable();

                // Check the recipient's email length
                checkEmailLength(firstRecipicentLayout);
            }
        });

        secondRecipicentLayout.setOnFocusDelegate(new RemoteEmailRecipientInputLayout.OnFocusChangeDelegate() {
            @Override
            public void onFocus() {
                if (isRecipientNotContainSender() && secondRecipicentLayout.getContent().length() == 0) {
                    secondRecipicentLayout.getmSenderButton().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNotFocus() {
                secondRecipicentLayout.getmSenderButton().setVisibility(View.GONE);
            }
        });
        secondRecipicentLayout.getRightEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isRecipientNotContainSender() && secondRecipicentLayout.getContent().length() == 0 && secondRecipicentLayout.getRightEt().hasFocus()) {
                    secondRecipicentLayout.getmSenderButton().setVisibility(View.VISIBLE);
                } else {
                    secondRecipicentLayout.getmSenderButton().setVisibility(View.GONE);
                }

                // Check whether the save button can be enabled
                checkSavaButtonClickable();

                // Check the recipient's email length
                checkEmailLength(secondRecipicentLayout);
            }
        });

        thirdRecipicentLayout.setOnFocusDelegate(new RemoteEmailRecipientInputLayout.OnFocusChangeDelegate() {
            @Override
            public void onFocus() {
                if (isRecipientNotContainSender() && thirdRecipicentLayout.getContent().length() == 0) {
                    thirdRecipicentLayout.getmSenderButton().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNotFocus() {
                thirdRecipicentLayout.getmSenderButton().setVisibility(View.GONE);
            }
        });
        thirdRecipicentLayout.getRightEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isRecipientNotContainSender() && thirdRecipicentLayout.getContent().length() == 0 && thirdRecipicentLayout.getRightEt().hasFocus()) {
                    thirdRecipicentLayout.getmSenderButton().setVisibility(View.VISIBLE);
                } else {
                    thirdRecipicentLayout.getmSenderButton().setVisibility(View.GONE);
                }

                // Check whether the save button can be enabled
                checkSavaButtonClickable();

                // Check the recipient's email length
                checkEmailLength(thirdRecipicentLayout);
            }
        });

        // All three shortcut buttons go through onClick, which fills the matching recipient with
        // the sender address.
        firstRecipicentLayout.getmSenderButton().setOnClickListener(this);
        secondRecipicentLayout.getmSenderButton().setOnClickListener(this);
        thirdRecipicentLayout.getmSenderButton().setOnClickListener(this);

        attachmentLayout.setOnClickListener(this);
        emailIntervalLayout.setOnClickListener(this);

    }

    private boolean isRecipientNotContainSender() {
        return !emailAddressTv.getContent().equals("") &&
                !firstRecipicentLayout.getContent().equals(emailAddressTv.getContent()) &&
                !secondRecipicentLayout.getContent().equals(emailAddressTv.getContent()) &&
                !thirdRecipicentLayout.getContent().equals(emailAddressTv.getContent());
    }


    @Override
    public void onClick(View v) {
        // Each branch compares the clicked view by identity; only the navigation left and right
        // checks form an if/else pair, and the other checks are separate ifs.
        if (v == emailTypeLayout) {
            // Sub-pages receive the same globalEmailInfo reference that this page later reads and
            // saves.
            goToSubFragment(RemoteEmailServerFragment.newInstance(globalEmailInfo,0));
        }
        if (v == navigationBar.getLeftTv()) {

            // Leaving with one of the three preset servers selected restores server, port and SSL
            // from originEmailInfo, which undoes a server choice made on the sub-page; any other
            // server value is left as it is.
            if (globalEmailInfo.getSMTPServer().equals(EmailInfo.GMAIL_SERVER) || globalEmailInfo.getSMTPServer().equals(EmailInfo.YAHOO_SERVER) || globalEmailInfo.getSMTPServer().equals(EmailInfo.OUTLOOK_SERVER)) {
                globalEmailInfo.setSMTPServer(originEmailInfo.getSMTPServer());
                globalEmailInfo.setSMTPPort(originEmailInfo.getSMTPPort());
                globalEmailInfo.setIsEnableSSl(originEmailInfo.getIsEnableSSl());
            }
            onBackPressed();
            if (getFragmentManager()==null) {
                return;
            }
        } else if (v == navigationBar.getRightTextView()) {
            // Check the data
            boolean senderFlag = Utility.isEmailAddress(getSenderEmailAddressFromEditText());
            // checkEmailAddress is called for all three before any early return, so every badly
            // formed non-empty recipient shows its error at once even though focus goes only to
            // the first one.
            boolean recipientFlag1 = checkEmailAddress(firstRecipicentLayout);
            boolean recipientFlag2 = checkEmailAddress(secondRecipicentLayout);
            boolean recipientFlag3 = checkEmailAddress(thirdRecipicentLayout);

            boolean recipientIsTooLong1 = (firstRecipicentLayout.getContent().length() > 127);
            boolean recipientIsTooLong2 = (secondRecipicentLayout.getContent().length() > 127);
            boolean recipientIsTooLong3 = (thirdRecipicentLayout.getContent().length() > 127);

            if (!senderFlag) {
                emailAddressTv.showError(R.string.common_mailbox_error_format);
                emailAddressTv.getRightEt().requestFocus();
            } else {
                // An invalid or over-long recipient blocks saving only when it is non-empty; empty
                // recipients pass. Example: first empty and second "abc" skips the first, focuses
                // the second and returns without sending.
                if (!recipientFlag1 || recipientIsTooLong1) {
                    if (!(firstRecipicentLayout.getContent().length() == 0)) {
                        firstRecipicentLayout.getRightEt().requestFocus();
                        return;
                    }

                }
                if (!recipientFlag2 || recipientIsTooLong2) {
                    if (!(secondRecipicentLayout.getContent().length() == 0)) {
                        secondRecipicentLayout.getRightEt().requestFocus();
                        return;
                    }

                }
                if (!recipientFlag3 || recipientIsTooLong3) {
                    if (!(thirdRecipicentLayout.getContent().length() == 0)) {
                        thirdRecipicentLayout.getRightEt().requestFocus();
                        return;
                    }

                }
                // Reached only when the sender is valid and each recipient is empty or valid and
                // at most 127 characters; true makes the success callback leave the page.
                setEmailInfo(BC_CMD_E.E_BC_CMD_SET_EMAIL, true);
            }

        }
        if (v == firstRecipicentLayout.getmSenderButton()) {
            // Setting the text fires this field's watcher, which hides the shortcut button because
            // the field is no longer empty.
            firstRecipicentLayout.getRightEt().setText(getSenderEmailAddressFromEditText());
        }
        if (v == secondRecipicentLayout.getmSenderButton()) {
            secondRecipicentLayout.getRightEt().setText(getSenderEmailAddressFromEditText());
        }
        if (v == thirdRecipicentLayout.getmSenderButton()) {
            thirdRecipicentLayout.getRightEt().setText(getSenderEmailAddressFromEditText());
        }
        if (v == attachmentLayout) {
            goToSubFragment(RemoteEmailAttachmentFragment.newInstance(globalEmailInfo,0));
        }
        if (v == emailIntervalLayout) {
            goToSubFragment(RemoteEmailIntervalFragment.newInstance(globalEmailInfo,0));
        }
    }

    private String getSenderEmailAddressFromEditText() {
        return emailAddressTv.getContent();
    }

    /**
     * Clear the sender fields
     */
    public void cleanSenderEditText() {
        nickNameTv.getRightEt().setText("");
        emailAddressTv.getRightEt().setText("");
        emailPasswordTv.getRightEt().setText("");
        emailTypeTv.setText(globalEmailInfo.getSMTPServer());
        needToGetData = false;
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }



    /**
     * Server, SSL and port come from globalEmailInfo as it stands now, and the text fields come
     * from the form; this must run before the send because the send reads only tempEmailInfo.
     */
    private void changeTempData() {
        tempEmailInfo.setSMTPServer(globalEmailInfo.getSMTPServer());
        tempEmailInfo.setIsEnableSSl(globalEmailInfo.getIsEnableSSl());
        tempEmailInfo.setSMTPPort(globalEmailInfo.getSMTPPort());
        tempEmailInfo.setSenderNickname(nickNameTv.getContent());
        tempEmailInfo.setSenderAddress(emailAddressTv.getContent());
        tempEmailInfo.setPassword(emailPasswordTv.getContent());
        tempEmailInfo.setRecAdd1(firstRecipicentLayout.getContent());
        tempEmailInfo.setRecAdd2(secondRecipicentLayout.getContent());
        tempEmailInfo.setRecAdd3(thirdRecipicentLayout.getContent());
    }

    /**
     * Called only from the success callback, so the shared EmailInfo changes only after the device
     * accepts the config.
     */
    final void changeGlobalData() {
        globalEmailInfo.setSenderNickname(nickNameTv.getContent());
        globalEmailInfo.setSenderAddress(tempEmailInfo.getSenderAddress());
        globalEmailInfo.setPassword(emailPasswordTv.getContent());
        globalEmailInfo.setRecAdd1(firstRecipicentLayout.getContent());
        globalEmailInfo.setRecAdd2(secondRecipicentLayout.getContent());
        globalEmailInfo.setRecAdd3(thirdRecipicentLayout.getContent());
    }


    /**
     * Only stops the progress indicator; the callback that calls it handles the rest of the
     * success path.
     */
    final void loadSuccessful() {
        navigationBar.stopProgress();
    }

    /**
     * Posted to the UI thread because it is also called from inside currentDevice.post.
     */
    final void loadFailed() {
        runOnUiThread(() -> {
            navigationBar.stopProgress();
            BCToast.showToast(getContext(), R.string.common_operate_failed);
        });
    }

    /**
     * @param bcCMDE command the save callback is registered for
     * @param exit   exit page after success
     */
    public void setEmailInfo(BC_CMD_E bcCMDE, boolean exit) {
        // Progress starts first; every failure path below ends in loadFailed, which stops it and
        // shows a toast.
        navigationBar.showProgress();
        Device currentDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        if (currentDevice == null) {
            Utility.showErrorTag();
            loadFailed();
            return;
        }
        if (!currentDevice.getHasAdminPermission()) {
            loadFailed();
            return;
        }

        // Everything after this point runs inside currentDevice.post, which is why UI work in it
        // goes through runOnUiThread.
        currentDevice.post(() -> {
            if (!checkDeviceOpen(currentDevice)) {
                loadFailed();
                return;
            }
            changeTempData();
            EmailInfo localEmailInfo = tempEmailInfo;
            if (localEmailInfo == null) {
                loadFailed();
            }
            int port;
            // The port is kept as a string and parsed here: "465" gives 465, while an empty or
            // non-numeric value throws and ends the save with loadFailed.
            try {
                port = Integer.parseInt(localEmailInfo.getSMTPPort());
            } catch (Exception e) {
                e.printStackTrace();
                loadFailed();
                return;
            }
            localEmailInfo.setSenderAddress(localEmailInfo.getSenderAddress());
            // Apart from the values, this call differs from the one in testEmail only in the
            // boolean after the interval: false here, true there.
            int bcRspCode = currentDevice.remoteSetEmailCfgJni(localEmailInfo.getIsEnableSSl(), localEmailInfo.getSMTPServer(), port, localEmailInfo.getSenderAddress(),
                    localEmailInfo.getPassword(), localEmailInfo.getRecAdd1(), localEmailInfo.getRecAdd2(), localEmailInfo.getRecAdd3()
                    , localEmailInfo.getAttachType(), localEmailInfo.getInterval(), false, localEmailInfo.getPictureAttachType(), localEmailInfo.getSenderNickname());

            // A code that fails with no callback to follow ends the save here, before any callback
            // is registered.
            if (BC_RSP_CODE.isFailedNoCallback(bcRspCode)) {
                loadFailed();
                return;
            }

            // Built once per fragment; later saves reuse it and update only its exit flag.
            if (mSaveCallback == null) {
                mSaveCallback = new BaseSaveCallback() {
                    @Override
                    public void resultCallback(Object o, BC_RSP_CODE rspCode, Bundle bundle) {
                        if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                            Log.d(getClass().toString(), "(failCallback) --- setEmailInfo");
                            loadFailed();
                            return;
                        }
                        Log.d(getClass().toString(), "(successCallback) --- setEmailInfo");
                        loadSuccessful();
                        changeGlobalData();
                        // With exit set, the UI thread looks up RemoteEmailFragment by its
                        // class-name tag and calls showDialog, sends a test email with the
                        // device's stored settings, and then goes back.
                        if (isExitAfterSaveSuccess()) {
                            runOnUiThread(() -> {

                                ((RemoteEmailFragment) getFragmentManager().findFragmentByTag(RemoteEmailFragment.class.getName())).showDialog();
                                testEmail();
                                backToLastFragment();
                            });
                        }
                    }
                };
            }
            mSaveCallback.setIsExitAfterSuccess(exit);
            // The callback is registered under the given command for this device after the request
            // has been sent.
            UIHandler.getInstance().addCallback(bcCMDE, currentDevice, mSaveCallback);

        });
    }

    @Override
    protected void onFragmentInVisible() {
        // Unregisters the save callback when the page is hidden, so a late result no longer
        // reaches it.
        super.onFragmentInVisible();
        UIHandler.getInstance().removeCallback(GlobalAppManager.getInstance().getCurrentGlDevice(), mSaveCallback);
    }


    /**
     * Check device open or not
     */
    private boolean checkDeviceOpen(Device device) {
        // Calls openDevice on every check and then reports success only when the state equals
        // BC_DEVICE_STATE_OPEN_SUCCEED; null counts as not open.
        if (device == null) {
            return false;
        }
        device.openDevice();
        return device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED;
    }

    /**
     * Any attach type other than 1 or 2 keeps the no-attachment text. Example: type 1 with picture
     * type 0 shows the picture item, and any other picture type shows picture and text.
     */
    public void setAttachmentTv(EmailInfo emailInfo) {
        int attachType = emailInfo.getAttachType();
        int resStringid = R.string.email_attach_page_no_attach_item;
        // 0: no attachment, 1: picture, 2: video
        if (attachType != 0) {
            if (2 == attachType) {
                resStringid = R.string.email_attach_page_attach_video_item;
            } else if (1 == attachType) {
                resStringid = (emailInfo.getPictureAttachType() == 0)
                        ?R.string.email_attach_page_attach_picture_item
                        :R.string.email_attach_page_attach_picture_and_text_item;
            }
        }
        attachmentTv.setText(resStringid);
    }

    public void setEmailIntervalTextview(String emailInterval) {
        emailIntervalTextview.setText(emailInterval);
    }

    /**
     * Reads the EmailInfo held by the device's remote manager rather than this form and sends it
     * again with the test flag set to true. A missing device or stored info calls showErrorTag; a
     * missing admin permission, a device that fails to open or an unparsable port just returns.
     */
    public void testEmail() {
        Device currentDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        if (currentDevice == null) {
            Utility.showErrorTag();
            return;
        }
        if (!currentDevice.getHasAdminPermission()) {
            return;
        }

        if (currentDevice.getDeviceRemoteManager().getEmailInfo() == null) {
            Utility.showErrorTag();
            return;
        }

        currentDevice.post(() -> {
            if (!checkDeviceOpen(currentDevice)) {
                return;
            }
            EmailInfo localEmailInfo = currentDevice.getDeviceRemoteManager().getEmailInfo();
            int port;
            try {
                port = Integer.parseInt(localEmailInfo.getSMTPPort());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            currentDevice.remoteSetEmailCfgJni(localEmailInfo.getIsEnableSSl(), localEmailInfo.getSMTPServer(), port, localEmailInfo.getSenderAddress(),
                    localEmailInfo.getPassword(), localEmailInfo.getRecAdd1(), localEmailInfo.getRecAdd2(), localEmailInfo.getRecAdd3()
                    , localEmailInfo.getAttachType(), localEmailInfo.getInterval(), true, localEmailInfo.getPictureAttachType(), localEmailInfo.getSenderNickname());
        });

    }


    /**
     * The disabled state uses half opacity as well as setEnabled(false), so it looks different
     * from the enabled state.
     */
    private void setSaveButtonEnable(boolean enabled) {
        if (enabled) {
            navigationBar.getRightTextView().setAlpha(1f);
            navigationBar.getRightTextView().setEnabled(true);
        } else {
            navigationBar.getRightTextView().setAlpha(0.5f);
            navigationBar.getRightTextView().setEnabled(false);
        }
    }

    /**
     * Returns true only for an address Utility.isEmailAddress accepts, but hides the error for
     * empty content as well as valid content. Example: "" returns false with no error, and "abc"
     * returns false and shows the format error.
     */
    private boolean checkEmailAddress(RemoteEmailRecipientInputLayout recipientLayout) {
        boolean emailAddressIsValid = Utility.isEmailAddress(recipientLayout.getContent());

        if (emailAddressIsValid || recipientLayout.getContent().length() == 0) {
            recipientLayout.hideError();
        } else {
            recipientLayout.showError(R.string.common_mailbox_error_format);
        }

        return emailAddressIsValid;
    }

    /**
     * Over 127 characters shows the limit message formatted with 127, so 128 characters shows the
     * error; any length up to 127 hides whatever error the field was showing.
     */
    private void checkEmailLength(RemoteEmailRecipientInputLayout recipientLayout) {
        boolean recipientIsTooLong = (recipientLayout.getContent().length() > 127);
        if (recipientIsTooLong) {
            recipientLayout.showError(String.format(Utility.getResString(R.string.common_view_string_length_maximum_limit), 127));
        } else {
            recipientLayout.hideError();
        }
    }
}
