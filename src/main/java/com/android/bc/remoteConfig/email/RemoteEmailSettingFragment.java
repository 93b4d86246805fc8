/*
 * Edits a device's outgoing email settings: sender address, password, SMTP server, port and SSL
 * switch. onCreateView binds the views, wires the listeners, loads the device's email config into
 * tempCfgBean in getData, then picks an auth tip from the stored sender account. Typing an address
 * refreshes a password hint and, until the user has touched the server, port or SSL controls,
 * fills in server defaults for known domains. Saving checks every field, takes a snapshot of the
 * inputs, decides whether the sender should also go into an empty recipient slot, then writes the
 * config inside device.post. A subscribed callback fetches the config again and closes the page.
 */
package com.android.bc.remoteConfig.email;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.WebViewActivity;
import com.android.bc.bean.device.BC_ALARM_OUT_ENABLE_CFG_BEAN;
import com.android.bc.bean.device.BC_EMAIL_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.component.SwitchButton;
import com.android.bc.component.editText.VerticalEditText;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_EMAIL_CFG;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.component.editText.RegexPopupWindow;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.util.regex.Pattern;

public class RemoteEmailSettingFragment extends BCFragment implements View.OnClickListener {
    private static final String TAG = RemoteEmailSettingFragment.class.getSimpleName();

    /**
     * Argument value under EMAIL_SETTING_KEY that makes getData leave the fields empty and only
     * turn SSL on, instead of loading the stored sender.
     */
    public static final String EMAIL_NEW_ADDRESS_VALUE = "EMAIL_NEW_ADDRESS_VALUE";

    public static final String EMAIL_EXIST_ADDRESS_VALUE = "EMAIL_EXIST_ADDRESS_VALUE";
    /**
     * Bundle key read in getData; a missing bundle or any other value loads the existing
     * configuration into the inputs.
     */
    public static final String EMAIL_SETTING_KEY = "EMAIL_SETTING_KEY";

    /**
     * Result codes of filterSyncRecipientCondition: RECIPIENT_ONE to RECIPIENT_THREE name the
     * first empty slot and map to receiver indexes 0 to 2; NO_RECIPIENT means all three slots hold
     * an address.
     */
    private static final int NO_RECIPIENT = 0;
    private static final int RECIPIENT_ONE = 1;
    private static final int RECIPIENT_TWO = 2;
    private static final int RECIPIENT_THREE = 3;

    private BCNavigationBar mNavigationBar;

    private LinearLayout mAuthTipLayout;
    private ImageView mAuthTipIcon;
    private TextView mAuthTip;

    private EditText mEmailInput;
    private View mAddressTipDivideLine;
    private TextView mAddressErrorTip;
    private ImageView mDeleteEmail;
    private ImageView mEmailFormatErrorMark;

    private EditText mEmailPasswordInput;
    private ImageView mDeletePassword;
    private View mPasswordErrorLine;
    private TextView mPasswordErrorTip;
    private TextView mEmailPasswordTips;
    private VerticalEditText mSmtpServerEdit;
    private VerticalEditText mSmtpPortEdit;
    private SwitchButton mSslSwitchButton;
    private ImageView mEmailPasswordHelp;
    private ImageView mEmailServerHelp;

    /**
     * Created on the first save that reaches the subscribe step and reused on later saves, so it
     * has to read shared fields rather than values captured per save.
     */
    private ICallbackDelegate mSaveCallback;
    // Change flag of the latest save, read by the shared save callback
    private boolean mIsModifyOldData;
    /**
     * Device email config loaded in getData; the inputs are compared against it in isModifyOldData
     * and written into it just before remoteSetEmailCfg, so it changes only at save time.
     */
    private BC_EMAIL_CFG_BEAN tempCfgBean;

    /**
     * Snapshot of the four text inputs taken in saveEmailInfo; the posted save block and the
     * recipient checks read these fields, not the live EditTexts.
     */
    private String mEmailAddress = "";
    private String mEmailPassword = "";
    private String mSmtpAddress = "";
    private String mSmtpPort = "";
    /**
     * Set once the user changes the server, SSL or port control; any one of them being true stops
     * setServerConfig from overwriting the inputs with domain defaults.
     */
    private boolean mIsManualSetServer;
    private boolean mIsManualSetSwitch;
    private boolean mIsManualSetPort;

    /**
     * Outcome of filterSyncRecipientCondition for the current save, read inside the posted block
     * to choose whether a receiver slot is filled.
     */
    private boolean mIsContainAsterisk;
    private boolean mIsEqualCurrentRecipient;
    private int mEmptyRecipient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View thisView = inflater.inflate(R.layout.remote_email_settings, container, false);
        // The order matters: listeners need the views bound, and showAuthTip reads tempCfgBean,
        // which getData assigns.
        initView(thisView);

        initListener();

        getData();

        showAuthTip();

        return thisView;
    }

    @Override
    public boolean onBackPressed() {
        // Hides the soft keyboard before leaving, so it does not stay open over the previous page.
        hideKeyboard();

        backToLastFragment();

        return super.onBackPressed();
    }

    private void initView(View mainView) {
        mNavigationBar = mainView.findViewById(R.id.email_settings_nav);
        mNavigationBar.setTitle(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_notification_section_email_settings_item_label));
        mNavigationBar.setRightText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_save_button));
        mNavigationBar.setLeftText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_cancel_button));

        mAuthTipLayout = mainView.findViewById(R.id.llAuthTipLayout);
        mAuthTipIcon = mainView.findViewById(R.id.ivAuthTipIcon);
        mAuthTip = mainView.findViewById(R.id.tvAuthTip);

        mEmailInput = mainView.findViewById(R.id.email_input);
        mAddressTipDivideLine = mainView.findViewById(R.id.email_address_tip_divide_line);
        mAddressErrorTip = mainView.findViewById(R.id.email_format_error_tips);
        mDeleteEmail = mainView.findViewById(R.id.delete_email_button);
        mEmailFormatErrorMark = mainView.findViewById(R.id.email_format_error_mark);

        mEmailPasswordInput = mainView.findViewById(R.id.email_password_input);
        mDeletePassword = mainView.findViewById(R.id.delete_password_button);
        mPasswordErrorLine = mainView.findViewById(R.id.email_password_divider_line);
        mPasswordErrorTip = mainView.findViewById(R.id.password_error_tip);

        mEmailPasswordTips = mainView.findViewById(R.id.email_password_tips);
        mSmtpServerEdit = mainView.findViewById(R.id.edit_server);
        // Server names may contain only letters, digits and the characters listed in the tip
        // below; the same character list is passed into the bubble text.
        String regex = "^[A-Za-z0-9@%\\-_+./:]+$";
        mSmtpServerEdit.setRegex(regex);
        String tipContent = String.format(Utility.getResString(com.mcu.bralerex.R.string.common_special_character_bubble_tips3),
                Utility.getResString(com.mcu.bralerex.R.string.common_letter),
                Utility.getResString(com.mcu.bralerex.R.string.comon_numbers),
                "@%-_+./:");
        mSmtpServerEdit.setRegexErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_not_support_character));
        mSmtpServerEdit.setRegexErrorTip(tipContent);
        mSmtpPortEdit = mainView.findViewById(R.id.edit_port);
        mSmtpPortEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The alternatives cover 0-9, 10-9999, 10000-59999, 60000-64999, 65000-65499, 65500-65529
        // and 65530-65535, which together make the full port range 0 to 65535.
        regex = "\\b(?:[0-9]|[1-9][0-9]{1,3}|[1-5][0-9]{4}|6[0-4][0-9]{3}|65[0-4][0-9]{2}|655[0-2][0-9]|6553[0-5])\\b";
        mSmtpPortEdit.setRegex(regex);
        mSmtpPortEdit.setRegexErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_not_support_character));
        tipContent = String.format(Utility.getResString(com.mcu.bralerex.R.string.common_special_character_bubble_tips1),
                Utility.getResString(com.mcu.bralerex.R.string.common_port_bubble_tips));
        mSmtpPortEdit.setRegexErrorTip(tipContent);

        mSslSwitchButton = mainView.findViewById(R.id.email_settings_ssl_switch);
        mEmailPasswordHelp = mainView.findViewById(R.id.email_password_help);
        mEmailServerHelp = mainView.findViewById(R.id.email_server_set_help);
    }

    private void initListener() {
        // Cancel goes through onBackPressed, so the keyboard is hidden the same way as with the
        // hardware back key.
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        mNavigationBar.setRightTextViewListener(v -> {
            Log.d(TAG, "click navigationBar save");
            trySaveEmailInfo();
        });

        mEmailPasswordHelp.setOnClickListener(this);
        mEmailServerHelp.setOnClickListener(this);
        mDeleteEmail.setOnClickListener(this);
        mDeletePassword.setOnClickListener(this);
        mEmailFormatErrorMark.setOnClickListener(this);
        setEmailInputListener();
        setPasswordInputListener();
        setSmtpServerListener();
        setSmtpPortListener();

        mSslSwitchButton.setSwitchButtonListener(new SwitchButton.SwitchButtonListener() {
            @Override
            public void onOpen() {
                Log.d(TAG, "switch button open");
                // Opening the switch only marks it as user-set; closing it also asks for
                // confirmation in showSSLDialog.
                mIsManualSetSwitch = true;
            }

            @Override
            public void onClose() {
                Log.d(TAG, "switch button close");
                mIsManualSetSwitch = true;
                showSSLDialog();
            }
        });
    }

    private void setEmailInputListener() {
        mEmailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the previous validation error; the check runs again only when
                // the field loses focus or on save.
                mAddressErrorTip.setVisibility(View.GONE);
                mEmailFormatErrorMark.setVisibility(View.GONE);
                mAddressTipDivideLine.setBackgroundColor(Utility.getResColor(com.mcu.bralerex.R.color.line));

            }

            @Override
            public void afterTextChanged(Editable s) {
                String emailAddress = mEmailInput.getText().toString();
                if (TextUtils.isEmpty(emailAddress)) {
                    mDeleteEmail.setVisibility(View.INVISIBLE);
                } else {
                    mDeleteEmail.setVisibility(View.VISIBLE);
                }

                // Each text change recomputes the password hint and, while nothing has been set by
                // hand, the server defaults for the typed domain.
                setPasswordTip();
                setServerConfig();
            }
        });
        // Validation runs on focus loss rather than on every keystroke, so the error does not
        // appear while the user is still typing.
        mEmailInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                filterEmailAddress();
            }
        });
    }

    private boolean filterEmailAddress() {
        // The limit is the device's sender length but never below 31; for example, a reported 0
        // gives 31 and a reported 63 gives 63.
        int emailAddressMaxLimit = Math.max(((BC_EMAIL_CFG.sender_struct) tempCfgBean.getSender().origin).iSenderMaxLen, 31);
        String emailAddress = mEmailInput.getText().toString();
        boolean isFormatCorrect = Utility.isEmailAddress(emailAddress);
        boolean isEmailAddressValid = false;
        // The checks run in order and only the first failing one sets the tip text: empty, then
        // too long, then bad format. Only the format error shows the tappable mark that opens the
        // format description.
        if (emailAddress.isEmpty()) {
            mEmailFormatErrorMark.setVisibility(View.GONE);
            mAddressErrorTip.setText(com.mcu.bralerex.R.string.common_view_string_cannot_be_blank);
        } else if (emailAddress.length() > emailAddressMaxLimit) {
            mEmailFormatErrorMark.setVisibility(View.GONE);
            String tipText = String.format(Utility.getResString(com.mcu.bralerex.R.string.common_view_string_length_maximum_limit), emailAddressMaxLimit);
            mAddressErrorTip.setText(tipText);
        } else if (!isFormatCorrect) {
            mEmailFormatErrorMark.setVisibility(View.VISIBLE);
            mAddressErrorTip.setText(Utility.getResString(com.mcu.bralerex.R.string.common_mailbox_error_format));
        } else {
            isEmailAddressValid = true;
        }

        // Every failure shares one display step: the tip is shown and the divider under the
        // address turns red; onTextChanged resets both.
        if (!isEmailAddressValid) {
            mAddressErrorTip.setVisibility(View.VISIBLE);
            mAddressTipDivideLine.setBackgroundColor(Utility.getResColor(com.mcu.bralerex.R.color.red_6));
        }
        return isEmailAddressValid;
    }

    private void setPasswordInputListener() {
        mEmailPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPasswordErrorLine.setVisibility(View.INVISIBLE);
                mPasswordErrorTip.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String emailAddress = mEmailPasswordInput.getText().toString();
                if (TextUtils.isEmpty(emailAddress)) {
                    mDeletePassword.setVisibility(View.INVISIBLE);
                } else {
                    mDeletePassword.setVisibility(View.VISIBLE);
                }
            }
        });
        mEmailPasswordInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                filterEmailPassword();
            }
        });
    }

    private boolean filterEmailPassword() {
        // Default limit used when the device reports no positive password length.
        int passwordMaxLimit = 127;
        if (((BC_EMAIL_CFG.sender_struct) tempCfgBean.getSender().origin).iPwdMaxLen > 0) {
            passwordMaxLimit = ((BC_EMAIL_CFG.sender_struct) tempCfgBean.getSender().origin).iPwdMaxLen;
        }

        String password = mEmailPasswordInput.getText().toString();
        // An empty password passes without any error display, since this field is optional.
        if (password.isEmpty()) {
            // This is not required
            return true;
        } else if (password.length() > passwordMaxLimit) {
            mPasswordErrorLine.setVisibility(View.VISIBLE);
            mPasswordErrorTip.setVisibility(View.VISIBLE);
            String tipText = String.format(Utility.getResString(com.mcu.bralerex.R.string.common_view_string_length_maximum_limit), passwordMaxLimit);
            mPasswordErrorTip.setText(tipText);
            return false;
        }

        // The first pattern requires the first and last characters to be non-whitespace, so "a b"
        // and "a" pass and " ab" or "ab " fail. The second rejects any two whitespace characters
        // in a row, such as "a  b".
        boolean noLeadingTrailingSpaces = Pattern.compile("^\\S(.*\\S)?$").matcher(password).matches();
        boolean noConsecutiveSpaces = Pattern.compile("^(?!.*\\s\\s).*$").matcher(password).matches();

        if (noLeadingTrailingSpaces && noConsecutiveSpaces) {
            return true;
        } else {
            mPasswordErrorLine.setVisibility(View.VISIBLE);
            mPasswordErrorTip.setVisibility(View.VISIBLE);
            mPasswordErrorTip.setText(Utility.getResString(com.mcu.bralerex.R.string.edit_rule_spaces_error));
            return false;
        }
    }

    private void setSmtpServerListener() {
        mSmtpServerEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                Log.d(TAG, "mSmtpServerEdit has not focus");
                // Only a non-empty server counts as a manual choice; leaving the field blank lets
                // the domain defaults apply again on the next address edit.
                if (!TextUtils.isEmpty(mSmtpServerEdit.getText())) {
                    mIsManualSetServer = true;
                }
            }
        });
    }

    private void setSmtpPortListener() {
        mSmtpPortEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                Log.d(TAG, "mSmtpPortEdit has not focus");
                // Same rule as the server field: the port is marked as set by hand only when it
                // holds text as it loses focus.
                if (!TextUtils.isEmpty(mSmtpPortEdit.getText().toString())) {
                    mIsManualSetPort = true;
                }
            }
        });

    }

    private void getData() {
        Device device = GlobalAppManager.getInstance().getEditDevice();
        // Without a device, tempCfgBean stays null; trySaveEmailInfo and saveEmailInfo then report
        // failure.
        if (device == null) {
            return;
        }

        tempCfgBean = device.getCommonBean().getEmailConfig(mCmdChannelId);

        Bundle bundle = getArguments();
        String value = bundle != null ? bundle.getString(EMAIL_SETTING_KEY) : "";
        // For a new address the stored sender is not shown; only SSL is preset to on.
        if (EMAIL_NEW_ADDRESS_VALUE.equals(value)) {
            mSslSwitchButton.setState(true);
            return;
        }

        mEmailInput.setText(tempCfgBean.getSender().byAccount());
        mEmailPasswordInput.setText(tempCfgBean.getSender().byPassword());
        mSslSwitchButton.setState(tempCfgBean.bSSL());
        mSmtpServerEdit.setText(tempCfgBean.bySmtpServer());
        // The port is stored as an int in the native struct and shown as its decimal text.
        mSmtpPortEdit.setText(((BC_EMAIL_CFG) tempCfgBean.origin).iSmtpPort + "");
    }

    @Override
    public void onClick(View v) {
        // Both help icons open the same help fragment; the EMAIL_HELP_KEY value (0 for password, 1
        // for server) selects the content.
        if (v == mEmailPasswordHelp) {
            Log.d(TAG, "click email password help");
            EmailSettingHelpFragment fragment = new EmailSettingHelpFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("EMAIL_HELP_KEY", 0);
            fragment.setArguments(bundle);
            goToSubFragment(fragment);
        }
        if (v == mEmailServerHelp) {
            Log.d(TAG, "click email server help");
            EmailSettingHelpFragment fragment = new EmailSettingHelpFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("EMAIL_HELP_KEY", 1);
            fragment.setArguments(bundle);
            goToSubFragment(fragment);
        }
        if (v == mDeleteEmail) {
            Log.d(TAG, "click delete email");
            mEmailInput.setText("");
            mAddressTipDivideLine.setBackgroundColor(Utility.getResColor(com.mcu.bralerex.R.color.line));
        }
        if (v == mDeletePassword) {
            Log.d(TAG, "click delete password");
            mEmailPasswordInput.setText("");
        }
        if (v == mEmailFormatErrorMark) {
            Log.d(TAG, "click email format error mark");
            RegexPopupWindow popupWindow = new RegexPopupWindow(getContext(),Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_address_format_description));
            popupWindow.show(mEmailFormatErrorMark);
        }

        // Runs after every click handled here, whichever view was tapped.
        hideKeyboard();
    }

    private void setPasswordTip() {
        String inputAddress = mEmailInput.getText().toString();

        String tipText = Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_app_password_tip);
        // The hint is shown only for addresses containing this domain; for any other address it is
        // hidden.
        if (inputAddress.contains("@gmail.com")) {
            String emailProvider = Utility.getResString(com.mcu.bralerex.R.string.email_server_page_gmail_label);
            tipText = String.format(tipText, emailProvider);
            mEmailPasswordTips.setVisibility(View.VISIBLE);

            String withLinkContent = Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_how_to_set_app_password);
            StringBuilder tips = new StringBuilder(tipText);
            tips.append(withLinkContent);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tips);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Log.d(TAG, "onclick password tip");
                    String url = "";
                    if (inputAddress.contains("@gmail.com")) {
                        url = "https://support.vendor.example/articles/gmail-app-password";
                    }
                    if (inputAddress.contains("@yahoo.com")) {
                        url = "https://support.vendor.example/articles/yahoo-app-password";
                    }

                    gotoWebViewActivity(url);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            // The clickable and colour spans cover only the appended link text; for example, a
            // 40-character tip followed by a 20-character link gets spans over characters 40 to
            // 60.
            spannableStringBuilder.setSpan(clickableSpan, tipText.length(), tipText.length() + withLinkContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(colorSpan, tipText.length(), tipText.length() + withLinkContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is needed for the TextView to pass taps on to the ClickableSpan.
            mEmailPasswordTips.setMovementMethod(LinkMovementMethod.getInstance());
            mEmailPasswordTips.setText(spannableStringBuilder);
        } else {
            mEmailPasswordTips.setVisibility(View.GONE);
        }
    }

    private void setServerConfig() {
        String inputAddress = mEmailInput.getText().toString();
        // An empty address leaves the server, port and SSL inputs as they are.
        if (TextUtils.isEmpty(inputAddress)) {
            return;
        }

        // Defaults apply only while none of the three controls has been set by hand. Each domain
        // check is a separate if, so when an address matches more than one, the last match decides
        // the values.
        if (!mIsManualSetServer && !mIsManualSetSwitch && !mIsManualSetPort) {
            if (inputAddress.contains("@gmail.com")) {
                mSmtpServerEdit.setText(BC_EMAIL_CFG_BEAN.GMAIL_SERVER);
                mSslSwitchButton.setState(true);
                mSmtpPortEdit.setText("465");
            }
            if (inputAddress.contains("@yahoo.com")) {
                mSmtpServerEdit.setText(BC_EMAIL_CFG_BEAN.YAHOO_SERVER);
                mSslSwitchButton.setState(true);
                mSmtpPortEdit.setText("465");
            }
            if (inputAddress.contains("@outlook.com")) {
                mSmtpServerEdit.setText(BC_EMAIL_CFG_BEAN.OUTLOOK_SERVER);
                mSslSwitchButton.setState(true);
                mSmtpPortEdit.setText("587");
            }
            if (inputAddress.contains("@hotmail.com") || inputAddress.contains("live.com")) {
                mSmtpServerEdit.setText(BC_EMAIL_CFG_BEAN.HOTMAIL_SERVER);
                mSslSwitchButton.setState(true);
                mSmtpPortEdit.setText("587");
            }
            if (inputAddress.contains("@icloud.com")) {
                mSmtpServerEdit.setText("smtp.mail.me.com");
                mSslSwitchButton.setState(true);
                mSmtpPortEdit.setText("587");
            }
            if (inputAddress.contains("@zoho.com")) {
                mSmtpServerEdit.setText("smtp.zoho.com");
                mSslSwitchButton.setState(true);
                mSmtpPortEdit.setText("465");
            }
            if (inputAddress.contains("@163.com")) {
                mSmtpServerEdit.setText("smtp.163.com");
                mSslSwitchButton.setState(true);
                mSmtpPortEdit.setText("465");
            }
            if (inputAddress.contains("@126.com")) {
                mSmtpServerEdit.setText("smtp.126.com");
                mSslSwitchButton.setState(true);
                mSmtpPortEdit.setText("465");
            }
            if (inputAddress.contains("@qq.com")) {
                mSmtpServerEdit.setText("smtp.qq.com");
                mSslSwitchButton.setState(true);
                mSmtpPortEdit.setText("465");
            }
        }
    }

    private void gotoWebViewActivity(String url) {
        // Called from span clicks; if the fragment is detached there is no context, so no activity
        // is started.
        if (getContext() == null) {
            return;
        }

        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("WebViewActivity_URL_KEY", url);
        getContext().startActivity(intent);
    }

    private void trySaveEmailInfo() {
        Device device = GlobalAppManager.getInstance().getEditDevice();
        // The same permission and config checks run again in saveEmailInfo, because the save may
        // be reached later from the asynchronous callback.
        if (device == null || !device.getHasAdminPermission() || tempCfgBean == null) {
            showSaveFail();
            return;
        }

        // Devices other than home base devices skip the enable step and save straight away.
        if (!device.getIsHomeBaseDevice()) {
            saveEmailInfo();
            return;
        }

        // First save the alarm enable info.
        device.postAsync(() -> {
            // Save switch of send to Email Enable state.
            BC_ALARM_OUT_ENABLE_CFG_BEAN setEnableBean = new BC_ALARM_OUT_ENABLE_CFG_BEAN();
            // The enable bean's main switch is set to true before it is sent, and the server
            // settings are written only after this request succeeds.
            setEnableBean.setValidParam(false, true);
            setEnableBean.iMainSwitch(true);

            return device.remoteSetEmailEnableInfo(setEnableBean);
        }, 2254, (bean, rspCode, pUserData) -> {
            // Any nonzero response stops the chain here, so the email server settings are not
            // sent.
            if (rspCode != 0) {
                showSaveFail();
            }else {
                // After the send to Email Enable succeed, Then save sever info.
                saveEmailInfo();
            }
        });
    }

    private void saveEmailInfo() {
        // Run every check first so that each field shows its own error.
        boolean emailAddressCorrect = filterEmailAddress();
        boolean emailPasswordCorrect = filterEmailPassword();
        boolean smtpServerNameCorrect = mSmtpServerEdit.filterEditText();
        boolean smtpPortCorrect = mSmtpPortEdit.filterEditText();

        // Any failed check aborts the save silently; the field-level error views already show the
        // reason.
        if (!emailAddressCorrect || !emailPasswordCorrect || !smtpServerNameCorrect || !smtpPortCorrect) {
            return;
        }

        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (device == null || !device.getHasAdminPermission() || tempCfgBean == null) {
            Log.d(TAG, "device or emailInfo is null");
            showSaveFail();
            return;
        }

        // The snapshot must come before filterSyncRecipientCondition and isModifyOldData, which
        // both read these fields.
        mEmailAddress = mEmailInput.getText().toString();
        mEmailPassword = mEmailPasswordInput.getText().toString();
        mSmtpAddress = mSmtpServerEdit.getText().toString();
        mSmtpPort = mSmtpPortEdit.getText().toString();

        // The progress indicator is stopped only by saveSuccess or showSaveFail.
        mNavigationBar.showProgress();

        filterSyncRecipientCondition();

        // This has to be computed here, before the posted block writes the new values into
        // tempCfgBean; afterwards the comparison would always see equal data.
        mIsModifyOldData = isModifyOldData();

        /***************** judge device open *****************/
        device.post(()-> {
            // Opening the device happens inside the posted block, so a failure here is reported
            // through showSaveFail, which switches to the UI thread.
            if (!checkDeviceOpen(device)) {
                Log.d(TAG, "checkDeviceOpen fail");
                showSaveFail();
                return;
            }

            // Set cmd parameter.
            ((BC_EMAIL_CFG) tempCfgBean.origin).iSmtpPort = Integer.parseInt(mSmtpPort);
            tempCfgBean.bSSL(mSslSwitchButton.getState());
            tempCfgBean.bySmtpServer(mSmtpAddress);
            tempCfgBean.getSender().byAccount(mEmailAddress);
            tempCfgBean.getSender().byPassword(mEmailPassword);
            int rspCode = -1;
            // The config is sent unchanged when the address contains '*', is already a recipient,
            // or no slot is free. Otherwise the sender also fills the first empty slot; for
            // example, with receiver 0 set and receiver 1 empty, mEmptyRecipient is 2 and the
            // address goes into receiver index 1.
            if (mIsContainAsterisk || mIsEqualCurrentRecipient || mEmptyRecipient == NO_RECIPIENT) {
                rspCode = device.remoteSetEmailCfg(tempCfgBean, mCmdChannelId);
            } else {
                if (mEmptyRecipient == RECIPIENT_ONE) {
                    tempCfgBean.getReceiver(0).byAddress(mEmailAddress);
                    rspCode = device.remoteSetEmailCfg(tempCfgBean, mCmdChannelId);
                }
                if (mEmptyRecipient == RECIPIENT_TWO) {
                    tempCfgBean.getReceiver(1).byAddress(mEmailAddress);
                    rspCode = device.remoteSetEmailCfg(tempCfgBean, mCmdChannelId);
                }
                if (mEmptyRecipient == RECIPIENT_THREE) {
                    tempCfgBean.getReceiver(2).byAddress(mEmailAddress);
                    rspCode = device.remoteSetEmailCfg(tempCfgBean, mCmdChannelId);
                }
            }

            // A failed send never reaches the subscription below, so no success handling runs.
            if (BC_RSP_CODE.FAILED(rspCode)) {
                Log.d(TAG, "saveEmailInfo fail");
                showSaveFail();
                return;
            }

            // add to subscription center
            if (mSaveCallback == null) {
                mSaveCallback = (bean, rspCode2, pUserData) -> {
                    // On success the page does not close at once: it first reads the configuration
                    // back from the device.
                    if (rspCode2 == 0) {
                        Log.d(TAG, "saveEmailInfo successCallback");

                        device.postAsync(()-> {
                            // Get the newly saved Email configuration information from the device again, 
                            // and there may be differences between this and what the app saved.
                            return device.remoteGetEmailCfg(mCmdChannelId);
                        }, 2017, (bean22, rspCode23, pUserData2) -> {
                            // This runs whatever the read-back returned; the flag comes from the
                            // mIsModifyOldData field of the latest save.
                            saveSuccess(mIsModifyOldData);
                            onBackPressed();
                        });
                    } else {
                        Log.d(TAG, "saveEmailInfo failCallback");
                        showSaveFail();
                    }
                };
            }
            // The shared callback is subscribed for 2018 on this device each time a send succeeds.
            CmdSubscriptionCenter.subscribe(2018, device, mSaveCallback);
        });
    }

    /************** Judge whether can submit email ****************/
    private boolean checkDeviceOpen(Device device) {
        if (device == null) {
            return false;
        }

        // openDevice is called every time, even if the device is already open; only the resulting
        // state decides the outcome.
        device.openDevice();

        if (device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            return true;
        }

        return false;
    }

    private void filterSyncRecipientCondition() {
        // 1. Determine whether the address contains *
        // If it contains *, the configuration is sent without adding a recipient.
        // If it does not contain *, continue to 2.
        mIsContainAsterisk = false;
        // 2. Determine whether a recipient already equals the current input.
        // If yes, the address need not be added as a recipient.
        // If not, continue to 3.
        mIsEqualCurrentRecipient = false;
        // 3. Find the first empty recipient slot (1-3); 0 means every slot is filled.
        mEmptyRecipient = 0;
        // Each flag is recomputed from scratch on every save, so the result from a previous
        // attempt cannot leak into this one.
        if (mEmailAddress.contains( "*" )) {
            mIsContainAsterisk = true;
        }
        // Exact string comparison: an address that differs from a recipient only in letter case
        // counts as a different recipient.
        if (mEmailAddress.equals(tempCfgBean.getReceiver(0).byAddress()) ||
                mEmailAddress.equals(tempCfgBean.getReceiver(1).byAddress()) ||
                mEmailAddress.equals(tempCfgBean.getReceiver(2).byAddress())) {
            mIsEqualCurrentRecipient = true;
        }
        // Slots are scanned in order, so only the first empty one is chosen; if all three are
        // filled, mEmptyRecipient stays 0.
        if (TextUtils.isEmpty(tempCfgBean.getReceiver(0).byAddress())) {
            mEmptyRecipient = RECIPIENT_ONE;
        } else if (TextUtils.isEmpty(tempCfgBean.getReceiver(1).byAddress())) {
            mEmptyRecipient = RECIPIENT_TWO;
        } else if (TextUtils.isEmpty(tempCfgBean.getReceiver(2).byAddress())) {
            mEmptyRecipient = RECIPIENT_THREE;
        }
    }

    /**
     * Returns true if any of the five values differs from the config as loaded; the port is
     * compared as text, so "465" equals a stored 465.
     */
    private boolean isModifyOldData() {
        String emailAddress = tempCfgBean.getSender().byAccount();
        String emailPassword = tempCfgBean.getSender().byPassword();
        boolean sslEnable = tempCfgBean.bSSL();
        String smtpServer = tempCfgBean.bySmtpServer();
        String smtpPort = String.valueOf(((BC_EMAIL_CFG) tempCfgBean.origin).iSmtpPort);
        if (!mEmailAddress.equals(emailAddress) || !mEmailPassword.equals(emailPassword) ||
                mSslSwitchButton.getState() != sslEnable || !mSmtpAddress.equals(smtpServer) ||
                !mSmtpPort.equals(smtpPort)) {
            return true;
        }
        return false;
    }

    private void saveSuccess(boolean isModifyOldData) {
        mNavigationBar.stopProgress();
        // The stopped progress is the only effect when nothing changed or the fragment is
        // detached; a test email is requested only after an actual change.
        if (!isModifyOldData || getFragmentManager() == null) {
            return;
        }

        // The home fragment is looked up by its class-name tag; if it is absent, no test is sent.
        RemoteEmailHomeFragment fragment = (RemoteEmailHomeFragment) getFragmentManager().findFragmentByTag(RemoteEmailHomeFragment.class.getName());
        if (fragment != null) {
            fragment.sendEmailTest();
        }
    }

    private void showSaveFail() {
        // Called from device worker callbacks as well as the UI thread, so the view and toast work
        // is posted to the UI thread.
        runOnUiThread(() -> {
            mNavigationBar.stopProgress();
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
        });
    }

    private void hideKeyboard() {
        if (getActivity() == null) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Uses the activity's decor view token, so the keyboard is hidden whichever field has
            // focus.
            inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void showSSLDialog() {
        BCDialogBuilder builder = new BCDialogBuilder(getContext(), Utility.getResColor(com.mcu.bralerex.R.color.red_6));
        // The close button leaves the switch off; only cancel turns SSL back on.
        builder.setMessage(com.mcu.bralerex.R.string.common_email_security_protocol_close_tips, Utility.getResColor(com.mcu.bralerex.R.color.font_primary), true)
                .setPositiveButton(com.mcu.bralerex.R.string.common_view_close, (dialog, which) -> {

                })
                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, (dialog, which) -> {
                    mSslSwitchButton.setState(true);
                })
                .create().show();
    }

    private void showAuthTip() {
        String account = tempCfgBean.getSender().byAccount();
        // Three outcomes: an empty stored account shows a recommended-provider link, an account
        // for which isShowAuth2Tip returns true shows a red card with a learn-more link, and any
        // other account hides the whole tip layout.
        if (account.isEmpty()) {
            // Show the recommended email link.
            String tipText = String.format(Utility.getResString(com.mcu.bralerex.R.string.not_filled_in_the_email_provider_selection_prompt),
                    Utility.getResString(com.mcu.bralerex.R.string.recommended_email_provider_support));
            String recommendEmailTip = Utility.getResString(com.mcu.bralerex.R.string.recommended_email_provider_support);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tipText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Log.d(TAG, "onclick password tip");
                    String url = "https://support.vendor.example/articles/email-app-password";
                    gotoWebViewActivity(url);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            // The span covers the last recommendEmailTip.length() characters, so it lands on the
            // link text only if the formatted string ends with the inserted argument.
            int start = tipText.length() - recommendEmailTip.length();
            int end = tipText.length();
            spannableStringBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mAuthTip.setMovementMethod(LinkMovementMethod.getInstance());
            mAuthTip.setText(spannableStringBuilder);
            return;
        }

        // If the email address is filled in, only examples of the email containing 2FA are shown.
        if (tempCfgBean.isShowAuth2Tip(account)) {
            // Only example of the email containing 2FA are shown.
            if (getContext() == null) {
                BCLog.e(TAG, "showAuthTip, context is null");
                return;
            }

            Drawable drawable = getContext().getResources().getDrawable(com.mcu.bralerex.R.drawable.shape_card_background_red_corners8, null);
            mAuthTipLayout.setBackground(drawable);
            mAuthTipIcon.setVisibility(View.VISIBLE);

            String tipText = String.format(Utility.getResString(com.mcu.bralerex.R.string.filled_in_the_email_provider_selection_prompt),
                                            Utility.getResString(com.mcu.bralerex.R.string.common_learn_more));
            String recommendEmailTip = Utility.getResString(com.mcu.bralerex.R.string.common_learn_more);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tipText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Log.d(TAG, "onclick password tip");
                    String url = "https://support.vendor.example/articles/email-app-password";
                    gotoWebViewActivity(url);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            // The same end-of-string rule applies here: the learn-more text is expected to be the
            // tail of the formatted prompt.
            int start = tipText.length() - recommendEmailTip.length();
            int end = tipText.length();
            spannableStringBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mAuthTip.setMovementMethod(LinkMovementMethod.getInstance());
            mAuthTip.setText(spannableStringBuilder);
            return;
        }

        // Reached only when the stored account is non-empty and isShowAuth2Tip returns false.
        mAuthTipLayout.setVisibility(View.GONE);
    }
}
