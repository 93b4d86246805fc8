/*
 * Edits the sender mailbox that the current device uses for email notifications: address,
 * password, SMTP server, port and SSL. The screen fills its inputs from the device's cached
 * EmailInfo. Text watchers keep the delete buttons, the provider password tip, the auto-filled
 * server settings and the Save button's enabled state in step with what is typed. Save takes a
 * snapshot of the inputs, decides which recipient slot (if any) should also receive the sender
 * address, and sends the whole configuration on the device's own queue. The reply comes back
 * through EmailSaveCallback, which calls saveSuccess or showSaveFail, and saveSuccess copies the
 * sent snapshot into the cached EmailInfo.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.WebViewActivity;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCToast;
import com.android.bc.component.SwitchButton;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;
import com.android.bc.util.Utility;

public class RemoteEmailSettingFragment extends BCFragment implements View.OnClickListener
{
    /**
     * Argument key for how the screen opens. The value EMAIL_NEW_ADDRESS_VALUE starts with empty
     * inputs and SSL on; any other value, or no arguments at all, loads the stored settings.
     */
    public static final String EMAIL_SETTING_KEY = "EMAIL_SETTING_KEY";
    public static final String EMAIL_EXIST_ADDRESS_VALUE = "EMAIL_EXIST_ADDRESS_VALUE";
    public static final String EMAIL_NEW_ADDRESS_VALUE = "EMAIL_NEW_ADDRESS_VALUE";
    private static final String TAG = "RemoteEmailSettingFragment";
    /**
     * Slot codes for the first empty recipient address, set by filterSyncRecipientCondition.
     * NO_RECIPIENT means all three slots already hold text.
     */
    private static final int NO_RECIPIENT = 0;
    private static final int RECIPIENT_ONE = 1;
    private static final int RECIPIENT_TWO = 2;
    private static final int RECIPIENT_THREE = 3;
    private BCNavigationBar mNavigationBar;
    private EditText mEmailInput;
    private View mAddressTipDivideLine;
    private ImageView mDeleteEmail;
    private ImageView mDeletePassword;
    private EditText mEmailPasswordInput;
    private EditText mSmtpServerEdit;
    private EditText mSmtpPortEdit;
    private TextView mAddressErrorTip;
    private LinearLayout mEmailFormatErrorLayout;
    private ImageView mEmailFormatErrorMark;
    private TextView mEmailPasswordTips;
    private SwitchButton mSslSwitchButton;
    private ImageView mEmailPasswordHelp;
    private ImageView mEmailServerHelp;
    private PopupWindow mEmailPopupWindow;
    /**
     * Cached device settings from the device manager. They are read to prefill the inputs and to
     * detect changes, and saveSuccess updates them after a confirmed save. The field stays null
     * when no current device exists.
     */
    private EmailInfo mEmailInfo;
    /**
     * Snapshot of the inputs taken in saveEmailInfo. The device call and saveSuccess use these
     * values rather than re-reading the inputs, so later edits during a pending save do not change
     * what gets recorded.
     */
    private String mEmailAddress;
    private String mEmailPassword;
    private String mSmtpAddress;
    private String mSmtpPort;
    private BaseSaveCallback mSaveCallback;
    /**
     * Any of these three flags being true stops setServerConfig from overwriting the server, port
     * and switch. The switch sets its flag on any open or close callback; server and port set
     * theirs only on losing focus with text.
     */
    private boolean mIsManualSetSwitch;
    private boolean mIsManualSetServer;
    private boolean mIsManualSetPort;
    /**
     * Outputs of filterSyncRecipientCondition, recomputed at the start of every save. Both the
     * device call and saveSuccess read them, so the same slot decision drives the device and the
     * local cache.
     */
    private boolean mIsContainAsterisk;
    private boolean mIsEqualCurrentRecipient;
    private int mEmptyRecipient;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Listeners are attached before getData, so the text loaded there passes through the
        // watchers. That shows the delete buttons and the provider tip for the stored address.
        View view = inflater.inflate(R.layout.remote_email_settings, container, false);
        initView(view);
        initListener();
        getData();
        return view;
    }
    
    @Override
    public boolean onBackPressed()
    {
        // The keyboard is hidden before navigating back, while this fragment's activity window is
        // still available.
        hideKeyboard();
        backToLastFragment();
        return super.onBackPressed();
    }
    
    private void initView(View view)
    {
        mNavigationBar = view.findViewById(R.id.email_settings_nav);
        // The cancel arrow goes through onBackPressed, so it behaves the same as the system back
        // key.
        mNavigationBar.setLeftClickListener((v) -> onBackPressed());
        mNavigationBar.setTitle(Utility.getResString(R.string.remote_config_page_notification_section_email_settings_item_label));
        mNavigationBar.showRightTextView(Utility.getResString(R.string.common_dialog_save_button));
        mNavigationBar.showLeftTextView(Utility.getResString(R.string.common_dialog_cancel_button));
        mEmailInput = view.findViewById(R.id.email_input);
        mAddressTipDivideLine = view.findViewById(R.id.email_address_tip_divide_line);
        mAddressErrorTip = view.findViewById(R.id.email_format_error_tips);
        mDeleteEmail = view.findViewById(R.id.delete_email_button);
        mEmailPasswordInput = view.findViewById(R.id.email_password_input);
        mDeletePassword = view.findViewById(R.id.delete_password_button);
        mEmailFormatErrorLayout = view.findViewById(R.id.email_format_error_layout);
        mEmailFormatErrorMark = view.findViewById(R.id.email_format_error_mark);
        mEmailPasswordTips = view.findViewById(R.id.email_password_tips);
        mSmtpServerEdit = view.findViewById(R.id.email_settings_smtp_server);
        mSmtpPortEdit = view.findViewById(R.id.email_settings_smtp_port);
        mSslSwitchButton = view.findViewById(R.id.email_settings_ssl_switch);
        mEmailPasswordHelp = view.findViewById(R.id.email_password_help);
        mEmailServerHelp = view.findViewById(R.id.email_server_set_help);
    }
    
    private void initListener()
    {
        // Only the Save text view is routed to onClick here; cancel uses the lambda set in
        // initView.
        mNavigationBar.setRightTextViewListener(this);
        mEmailPasswordHelp.setOnClickListener(this);
        mEmailServerHelp.setOnClickListener(this);
        mDeleteEmail.setOnClickListener(this);
        mDeletePassword.setOnClickListener(this);
        mEmailFormatErrorMark.setOnClickListener(this);
        setEmailInputListener();
        setPasswordInputListener();
        setSmtpServerListener();
        setSmtpPortListener();
        mSslSwitchButton.setSwitchButtonListener(new SwitchButton.SwitchButtonListener()
        {
            @Override
            public void onOpen()
            {
                Log.d(TAG, "switch button open");
                // Any user toggle freezes auto-fill from the address, even if the switch ends back
                // in its original state.
                mIsManualSetSwitch = true;
            }
            
            @Override
            public void onClose()
            {
                Log.d(TAG, "switch button close");
                mIsManualSetSwitch = true;
            }
        });
    }
    
    private void setEmailInputListener()
    {
        mEmailInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
            
            @Override
            public void afterTextChanged(Editable s)
            {
                // An empty field hides the delete icon but leaves any format error visible. Typing
                // clears the error and resets the divider colour, and the check runs again on
                // focus loss.
                if (TextUtils.isEmpty(mEmailInput.getText().toString()))
                {
                    mDeleteEmail.setVisibility(View.INVISIBLE);
                } else
                {
                    mDeleteEmail.setVisibility(View.VISIBLE);
                    mEmailFormatErrorLayout.setVisibility(View.GONE);
                    mAddressTipDivideLine.setBackgroundColor(Utility.getResColor(R.color.divider));
                }
                // These refreshes run on every edit, including the empty text left after the
                // delete button clears the field.
                setPasswordTip();
                setServerConfig();
                refreshSaveButton();
            }
        });
        // Format and length are validated only when the field loses focus, so half-typed addresses
        // are not flagged while editing.
        mEmailInput.setOnFocusChangeListener((v, hasFocus) ->
        {
            if (!hasFocus)
            {
                String email = mEmailInput.getText().toString();
                boolean formatRight = Utility.isEmailAddress(email);
                // The limit is the larger of the device maximum and 31, and 31 when no settings
                // are loaded. A device maximum of 63 and a 70-character address give overLimit
                // true.
                boolean overLimit = email.length() > Math.max(mEmailInfo == null ? 0 : mEmailInfo.getEmailAddressMaxLength(), 31);
                
                // An empty address counts as valid here; the Save button check rejects it
                // separately.
                if ((formatRight && !overLimit) || TextUtils.isEmpty(email))
                {
                    mEmailFormatErrorLayout.setVisibility(View.GONE);
                    mAddressTipDivideLine.setBackgroundColor(Utility.getResColor(R.color.divider));
                } else
                {
                    mEmailFormatErrorLayout.setVisibility(View.VISIBLE);
                    mAddressErrorTip.setText(Utility.getResString(R.string.common_mailbox_error_format));
                    mAddressTipDivideLine.setBackgroundColor(Utility.getResColor(R.color.red));
                    
                    // if over limit, show too long error tip
                    if (overLimit)
                    {
                        // Too-long replaces the format message just set, so only one message shows
                        // even when both problems apply.
                        mAddressErrorTip.setText(Utility.getResString(R.string.common_view_string_length_over_limited));
                    }
                }
            }
        });
    }
    
    private void setPasswordInputListener()
    {
        mEmailPasswordInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
            
            @Override
            public void afterTextChanged(Editable s)
            {
                if (TextUtils.isEmpty(mEmailPasswordInput.getText().toString()))
                {
                    mDeletePassword.setVisibility(View.INVISIBLE);
                } else
                {
                    mDeletePassword.setVisibility(View.VISIBLE);
                }
                // The password delete icon follows emptiness only, and Save is re-checked on each
                // edit.
                refreshSaveButton();
            }
        });
    }
    
    private void setSmtpServerListener()
    {
        mSmtpServerEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
            
            @Override
            public void afterTextChanged(Editable s)
            {
                refreshSaveButton();
            }
        });
        
        // Leaving the server field with text marks it as user-chosen, and later address edits no
        // longer replace it. Loaded text alone does not set the flag until the field loses focus.
        mSmtpServerEdit.setOnFocusChangeListener((v, hasFocus) ->
        {
            if (!hasFocus)
            {
                Log.d(TAG, "mSmtpServerEdit has not focus");
                if (!TextUtils.isEmpty(mSmtpServerEdit.getText().toString()))
                {
                    mIsManualSetServer = true;
                }
            }
        });
    }
    
    private void setSmtpPortListener()
    {
        mSmtpPortEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
            
            @Override
            public void afterTextChanged(Editable s)
            {
                // refreshSmtpPortEdit may call setText, which re-enters this watcher. The clamped
                // text is in range, so the second pass changes nothing and the recursion stops.
                refreshSaveButton();
                refreshSmtpPortEdit();
            }
        });
        
        mSmtpPortEdit.setOnFocusChangeListener((v, hasFocus) ->
        {
            if (!hasFocus)
            {
                Log.d(TAG, "mSmtpPortEdit has not focus");
                if (!TextUtils.isEmpty(mSmtpPortEdit.getText().toString()))
                {
                    // Same rule as the server field: a non-empty port on focus loss freezes
                    // auto-fill.
                    mIsManualSetPort = true;
                }
            }
        });
    }
    
    private void getData()
    {
        // With no current device the inputs stay empty and mEmailInfo stays null. setInputFilter
        // and saveEmailInfo both stop on that null.
        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        if (device == null)
        {
            return;
        }
        mEmailInfo = device.getDeviceRemoteManager().getEmailInfo();
        Bundle bundle = this.getArguments();
        // Missing arguments give an empty action, which falls through to loading the stored
        // settings.
        String action = bundle != null ? bundle.getString(EMAIL_SETTING_KEY) : "";
        // Length filters are installed before any text is set, so loaded values are subject to the
        // same limits as typed ones.
        setInputFilter();
        // if input new email
        if (EMAIL_NEW_ADDRESS_VALUE.equals(action))
        {
            // A new address starts blank with SSL on. refreshSaveButton leaves Save disabled
            // because every input is empty.
            mSslSwitchButton.setState(true);
            refreshSaveButton();
            return;
        }
        // The address is set first. Its watcher may auto-fill server, port and SSL, so the stored
        // SSL, server and port set afterwards overwrite whatever auto-fill wrote.
        mEmailInput.setText(mEmailInfo.getSenderAddress());
        mEmailPasswordInput.setText(mEmailInfo.getPassword());
        mSslSwitchButton.setState(mEmailInfo.getIsEnableSSl());
        mSmtpServerEdit.setText(mEmailInfo.getSMTPServer());
        mSmtpPortEdit.setText(mEmailInfo.getSMTPPort());
        refreshSaveButton();
    }
    
    @Override
    public void onClick(View v)
    {
        // Each view is checked with its own if, and only one matches a given click. The keyboard
        // is hidden after every click, whichever branch ran.
        if (v == mNavigationBar.getLeftTv())
        {
            Log.d(TAG, "click navigationBar cancel");
            backToLastFragment();
        }
        if (v == mNavigationBar.getRightTextView())
        {
            Log.d(TAG, "click navigationBar save");
            // The progress indicator stays until showSaveFail or saveSuccess stops it, or until
            // saveEmailInfo finds an empty input.
            mNavigationBar.showProgress();
            saveEmailInfo();
        }
        if (v == mEmailPasswordHelp)
        {
            Log.d(TAG, "click email password help");
            EmailSettingHelpFragment fragment = new EmailSettingHelpFragment();
            Bundle bundle = new Bundle();
            // The help screen is chosen by this integer: 0 for the password help, 1 for the server
            // help below.
            bundle.putInt("EMAIL_HELP_KEY", 0);
            fragment.setArguments(bundle);
            goToSubFragment(fragment);
        }
        if (v == mEmailServerHelp)
        {
            Log.d(TAG, "click email server help");
            EmailSettingHelpFragment fragment = new EmailSettingHelpFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("EMAIL_HELP_KEY", 1);
            fragment.setArguments(bundle);
            goToSubFragment(fragment);
        }
        if (v == mDeleteEmail)
        {
            Log.d(TAG, "click delete email");
            // Clearing the text fires the email watcher, which hides the delete icon and re-runs
            // the tip, auto-fill and Save checks. The error layout is reset here because an empty
            // field does not clear it.
            mEmailInput.setText("");
            mAddressTipDivideLine.setBackgroundColor(Utility.getResColor(R.color.divider));
            mEmailFormatErrorLayout.setVisibility(View.GONE);
        }
        if (v == mDeletePassword)
        {
            Log.d(TAG, "click delete password");
            mEmailPasswordInput.setText("");
        }
        if (v == mEmailFormatErrorMark)
        {
            Log.d(TAG, "click email format error mark");
            showPopupWindow();
        }
        hideKeyboard();
    }
    
    private void setInputFilter()
    {
        if (mEmailInfo == null)
        {
            return;
        }
        // email address max length
        int eamilMaxLen = Math.max(mEmailInfo.getEmailAddressMaxLength(), 31);
        // sender password max length
        int passWordMaxLen = Math.max(mEmailInfo.getSenderPasswordMaxLen(), 31);
        mEmailInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(eamilMaxLen)});
        mEmailPasswordInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(passWordMaxLen)});
        // A 5-character port allows up to 99999, and refreshSmtpPortEdit then clamps anything
        // above 65535.
        mSmtpServerEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(127)});
        mSmtpPortEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(5)});
    }
    
    private void setPasswordTip()
    {
        String address = mEmailInput.getText().toString();
        String tip1 = Utility.getResString(R.string.remote_config_email_app_password_tip);
        String emailServer = "";
        // The tip appears only for two provider domains, matched with contains. Any other address
        // hides the tip and returns before building the span.
        if (address.contains("@gmail.com"))
        {
            String google = Utility.getResString(R.string.email_server_page_gmail_label);
            emailServer = String.format(tip1, google);
            mEmailPasswordTips.setVisibility(View.VISIBLE);
        } else if (address.contains("@yahoo.com"))
        {
            String yahoo = Utility.getResString(R.string.email_server_page_yahoo_label);
            emailServer = String.format(tip1, yahoo);
            mEmailPasswordTips.setVisibility(View.VISIBLE);
        } else
        {
            mEmailPasswordTips.setVisibility(View.GONE);
            return;
        }
        
        String tips2 = Utility.getResString(R.string.remote_config_email_how_to_set_app_password);
        // The tip is the formatted provider sentence followed by the help sentence. Only the help
        // part becomes the link.
        StringBuilder sb = new StringBuilder(emailServer);
        sb.append(tips2);
        
        SpannableStringBuilder span = new SpannableStringBuilder(sb);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Utility.getResColor(R.color.common_blue));
        ClickableSpan clickSpan = new ClickableSpan()
        {
            @Override
            public void onClick(View widget)
            {
                Log.d(TAG, "onclick password tip");
                String urlHelpCenter = "";
                // The address is captured when the tip is built. Each text change rebuilds the
                // span, so the link follows the current domain.
                if (address.contains("@gmail.com"))
                {
                    urlHelpCenter = "https://help.vendor.example/hc/en-us/articles/360039461654";
                }
                if (address.contains("@yahoo.com"))
                {
                    urlHelpCenter = "https://help.vendor.example/hc/en-us/articles/360039239274";
                }
                gotoWebViewActivity(urlHelpCenter);
            }
            
            @Override
            public void updateDrawState(TextPaint ds)
            {
                // The underline is removed; the colour span alone marks the link.
                ds.setUnderlineText(false);
            }
        };
        // The span runs from the end of the provider sentence to the end of the whole text. For a
        // 30-character first part and a 20-character second part, it covers characters 30 to 50.
        int start = emailServer.length();
        int end = sb.length();
        span.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        mEmailPasswordTips.setMovementMethod(LinkMovementMethod.getInstance());
        mEmailPasswordTips.setText(span);
    }
    
    private void setServerConfig()
    {
        String address = mEmailInput.getText().toString();
        // Auto-fill applies only to a non-empty address and only while none of the three manual
        // flags has been set.
        if (address != null && !TextUtils.isEmpty(address) && !mIsManualSetServer && !mIsManualSetSwitch && !mIsManualSetPort)
        {
            // The domain checks are separate ifs, so when several substrings match, the last
            // matching branch's values remain. No match leaves server, port and switch unchanged.
            if (address.contains("@gmail.com"))
            {
                // These setText calls fire the server and port watchers (Save refresh and port
                // clamp) but do not set the manual flags, since those change only on focus loss.
                mSmtpServerEdit.setText(EmailInfo.GMAIL_SERVER);
                mSslSwitchButton.setState(true);
                mSmtpPortEdit.setText("465");
            }
            if (address.contains("@yahoo.com"))
            {
                mSmtpServerEdit.setText(EmailInfo.YAHOO_SERVER);
                mSslSwitchButton.setState(true);
                mSmtpPortEdit.setText("465");
            }
            if (address.contains("@outlook.com"))
            {
                mSmtpServerEdit.setText(EmailInfo.OUTLOOK_SERVER);
                mSslSwitchButton.setState(true);
                mSmtpPortEdit.setText("587");
            }
            if (address.contains("@hotmail.com") || address.contains("live.com"))
            {
                mSmtpServerEdit.setText(EmailInfo.HOTMAIL_SERVER);
                mSslSwitchButton.setState(true);
                mSmtpPortEdit.setText("587");
            }
            if (address.contains("@icloud.com"))
            {
                mSmtpServerEdit.setText("smtp.mail.me.com");
                mSslSwitchButton.setState(true);
                mSmtpPortEdit.setText("587");
            }
            if (address.contains("@zoho.com"))
            {
                mSmtpServerEdit.setText("smtp.zoho.com");
                mSslSwitchButton.setState(true);
                mSmtpPortEdit.setText("465");
            }
            if (address.contains("@163.com"))
            {
                mSmtpServerEdit.setText("smtp.163.com");
                mSslSwitchButton.setState(true);
                mSmtpPortEdit.setText("465");
            }
            if (address.contains("@126.com"))
            {
                mSmtpServerEdit.setText("smtp.126.com");
                mSslSwitchButton.setState(true);
                mSmtpPortEdit.setText("465");
            }
            if (address.contains("@qq.com"))
            {
                mSmtpServerEdit.setText("smtp.qq.com");
                mSslSwitchButton.setState(true);
                mSmtpPortEdit.setText("465");
            }
        }
    }
    
    private void gotoWebViewActivity(String url)
    {
        // Without an attached context the help page is not opened.
        if (getContext() != null)
        {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("WebViewActivity_URL_KEY", url);
            getContext().startActivity(intent);
        }
    }
    
    private void saveEmailInfo()
    {
        mEmailAddress = mEmailInput.getText().toString();
        mEmailPassword = mEmailPasswordInput.getText().toString();
        mSmtpAddress = mSmtpServerEdit.getText().toString();
        mSmtpPort = mSmtpPortEdit.getText().toString();
        // Any empty input stops the save quietly, with no failure toast.
        if (TextUtils.isEmpty(mEmailAddress) || TextUtils.isEmpty(mEmailPassword) || TextUtils.isEmpty(mSmtpAddress)
                || TextUtils.isEmpty(mSmtpPort))
        {
            mNavigationBar.stopProgress();
            return;
        }
        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        // A missing device, no admin permission or no cached settings all count as a failure and
        // show the toast.
        if (device == null || !device.getHasAdminPermission() || mEmailInfo == null)
        {
            Log.d(TAG, "device or emailInfo is null");
            showSaveFail();
            return;
        }
        // Both checks run here, before the post, and depend on the snapshot just taken.
        // isModifyOldData must read mEmailInfo before saveSuccess overwrites it.
        filterSyncRecipientCondition();
        boolean isModifyData = isModifyOldData();
        // The device work runs on the device's queue, not the UI thread. That is why showSaveFail
        // switches to the UI thread.
        device.post(() ->
        {
            if (!checkDeviceOpen(device))
            {
                Log.d(TAG, "checkDeviceOpen fail");
                showSaveFail();
                return;
            }
            int rsp = -1;
            // The port is non-empty by the guard above, and the watcher keeps it numeric and
            // within 0 to 65535.
            int port = Integer.parseInt(mSmtpPort);
            // email address contains the * symbol, equals a current recipient, or no recipient slot is empty: keep original recipients
            if (mIsContainAsterisk || mIsEqualCurrentRecipient || mEmptyRecipient == NO_RECIPIENT)
            {
                // This condition and the one below are exact complements, so exactly one group
                // runs. In the second group mEmptyRecipient is 1, 2 or 3, so one call always
                // assigns rsp. The remaining fields are passed through from the cached settings,
                // with false in the eleventh position.
                rsp = device.remoteSetEmailCfgJni(mSslSwitchButton.getState(), mSmtpAddress, port, mEmailAddress, mEmailPassword,
                        mEmailInfo.getRecAdd1(), mEmailInfo.getRecAdd2(), mEmailInfo.getRecAdd3(), mEmailInfo.getAttachType(),
                        mEmailInfo.getInterval(), false, mEmailInfo.getPictureAttachType(), mEmailInfo.getSenderNickname());
            }
            // email address has no * symbol and is not a current recipient, and a recipient slot is empty
            if (!mIsContainAsterisk && !mIsEqualCurrentRecipient && mEmptyRecipient != NO_RECIPIENT)
            {
                // fill the first empty recipient slot with the email address
                if (mEmptyRecipient == RECIPIENT_ONE)
                {
                    // Example: with recipient one empty and a new sender address, the sender is
                    // also sent as recipient one.
                    rsp = device.remoteSetEmailCfgJni(mSslSwitchButton.getState(), mSmtpAddress, port, mEmailAddress, mEmailPassword,
                            mEmailAddress, mEmailInfo.getRecAdd2(), mEmailInfo.getRecAdd3(), mEmailInfo.getAttachType(),
                            mEmailInfo.getInterval(), false, mEmailInfo.getPictureAttachType(), mEmailInfo.getSenderNickname());
                }
                if (mEmptyRecipient == RECIPIENT_TWO)
                {
                    rsp = device.remoteSetEmailCfgJni(mSslSwitchButton.getState(), mSmtpAddress, port, mEmailAddress, mEmailPassword,
                            mEmailInfo.getRecAdd1(), mEmailAddress, mEmailInfo.getRecAdd3(), mEmailInfo.getAttachType(),
                            mEmailInfo.getInterval(), false, mEmailInfo.getPictureAttachType(), mEmailInfo.getSenderNickname());
                }
                if (mEmptyRecipient == RECIPIENT_THREE)
                {
                    rsp = device.remoteSetEmailCfgJni(mSslSwitchButton.getState(), mSmtpAddress, port, mEmailAddress, mEmailPassword,
                            mEmailInfo.getRecAdd1(), mEmailInfo.getRecAdd2(), mEmailAddress, mEmailInfo.getAttachType(),
                            mEmailInfo.getInterval(), false, mEmailInfo.getPictureAttachType(), mEmailInfo.getSenderNickname());
                }
            }
            // A code meaning no reply will come fails at once; otherwise the result arrives later
            // through the callback.
            if (BC_RSP_CODE.isFailedNoCallback(rsp))
            {
                Log.d(TAG, "saveEmailInfo fail");
                showSaveFail();
                return;
            }
            // The callback is created for each save so it carries that save's change flag.
            mSaveCallback = new EmailSaveCallback(RemoteEmailSettingFragment.this, isModifyData);
            // The callback is registered for the set-email command on this device, after the
            // command has been sent.
            UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_SET_EMAIL, device, mSaveCallback);
        });
    }
    
    private boolean checkDeviceOpen(Device device)
    {
        if (device == null)
        {
            return false;
        }
        // The device is opened on this thread, and the save proceeds only if its state afterwards
        // reports open succeeded.
        device.openDevice();
        return device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED;
    }
    
    private void filterSyncRecipientCondition()
    {
        mIsContainAsterisk = false;
        mIsEqualCurrentRecipient = false;
        mEmptyRecipient = NO_RECIPIENT;
        // Any asterisk in the address keeps the recipients unchanged.
        if (mEmailAddress.contains("*"))
        {
            mIsContainAsterisk = true;
        }
        if (mEmailAddress.equals(mEmailInfo.getRecAdd1()) || mEmailAddress.equals(mEmailInfo.getRecAdd2())
                || mEmailAddress.equals(mEmailInfo.getRecAdd3()))
        {
            mIsEqualCurrentRecipient = true;
        }
        // Only the first empty slot is chosen. With slot one set and slot two empty the result is
        // RECIPIENT_TWO, and slot three is never examined.
        if (TextUtils.isEmpty(mEmailInfo.getRecAdd1()))
        {
            mEmptyRecipient = RECIPIENT_ONE;
        } else if (TextUtils.isEmpty(mEmailInfo.getRecAdd2()))
        {
            mEmptyRecipient = RECIPIENT_TWO;
        } else if (TextUtils.isEmpty(mEmailInfo.getRecAdd3()))
        {
            mEmptyRecipient = RECIPIENT_THREE;
        }
    }
    
    private boolean isModifyOldData()
    {
        String emailAddress = mEmailInfo.getSenderAddress();
        String emailPassword = mEmailInfo.getPassword();
        boolean isSsl = mEmailInfo.getIsEnableSSl();
        String smtpServer = mEmailInfo.getSMTPServer();
        String smtpPort = mEmailInfo.getSMTPPort();
        // True if any of the five fields differs from the cached value. For example, only changing
        // the port from 465 to 587 returns true.
        return !mEmailAddress.equals(emailAddress) || !mEmailPassword.equals(emailPassword) || mSslSwitchButton.getState() != isSsl
                || !mSmtpAddress.equals(smtpServer) || !mSmtpPort.equals(smtpPort);
    }
    
    final void saveSuccess(boolean isModifyData)
    {
        if (mEmailInfo == null)
        {
            return;
        }
        // Updating the cache makes the next isModifyOldData compare against what was just saved.
        mEmailInfo.setSenderAddress(mEmailAddress);
        mEmailInfo.setPassword(mEmailPassword);
        mEmailInfo.setSMTPServer(mSmtpAddress);
        mEmailInfo.setIsEnableSSl(mSslSwitchButton.getState());
        mEmailInfo.setSMTPPort(mSmtpPort);
        // email address has no * symbol and is not a current recipient, and a recipient slot is empty
        if (!mIsContainAsterisk && !mIsEqualCurrentRecipient && mEmptyRecipient != NO_RECIPIENT)
        {
            if (mEmptyRecipient == RECIPIENT_ONE)
            {
                mEmailInfo.setRecAdd1(mEmailAddress);
            }
            if (mEmptyRecipient == RECIPIENT_TWO)
            {
                mEmailInfo.setRecAdd2(mEmailAddress);
            }
            if (mEmptyRecipient == RECIPIENT_THREE)
            {
                mEmailInfo.setRecAdd3(mEmailAddress);
            }
        }
        mNavigationBar.stopProgress();
        // An unchanged configuration skips the test email.
        if (!isModifyData || getFragmentManager() == null)
        {
            return;
        }
        // The email list fragment is found by its class-name tag. If present, it sends a test
        // email and turns the email task on.
        RemoteEmailFragment fragment = (RemoteEmailFragment) (getFragmentManager().findFragmentByTag(RemoteEmailFragment.class.getName()));
        if (fragment != null)
        {
            fragment.sendEmailTest();
            fragment.setEmailTaskOpen(true);
        }
    }
    
    final void showSaveFail()
    {
        // Callers include the device queue, so the progress stop and the toast are posted to the
        // UI thread.
        runOnUiThread(() ->
        {
            mNavigationBar.stopProgress();
            BCToast.showToast(getContext(), R.string.common_operate_failed);
        });
    }
    
    private void refreshSaveButton()
    {
        // Save is enabled only for a well-formed address with non-empty password, server and port.
        // Length is checked separately, on focus loss.
        boolean isEmailrigth = Utility.isEmailAddress(mEmailInput.getText().toString());
        String password = mEmailPasswordInput.getText().toString();
        String smtpAddress = mSmtpServerEdit.getText().toString();
        String smtpPort = mSmtpPortEdit.getText().toString();
        mNavigationBar
                .setRightTextViewClickable(isEmailrigth && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(smtpAddress) && !TextUtils.isEmpty(smtpPort));
    }
    
    private void refreshSmtpPortEdit()
    {
        if (TextUtils.isEmpty(mSmtpPortEdit.getText().toString()))
        {
            return;
        }
        try
        {
            // Out-of-range values are rewritten: 70000 becomes 65535. Text that does not parse,
            // such as a lone minus sign, becomes 0.
            int input = Integer.parseInt(mSmtpPortEdit.getText().toString());
            if (input < 0)
            {
                mSmtpPortEdit.setText("0");
            }
            if (input > 65535)
            {
                mSmtpPortEdit.setText("65535");
            }
        } catch (Exception ex)
        {
            mSmtpPortEdit.setText("0");
            ex.printStackTrace();
        }
    }
    
    private void hideKeyboard()
    {
        if (getActivity() == null)
        {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
        {
            return;
        }
        // The decor view's token hides the keyboard whichever input currently has focus.
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }
    
    /**
     * show red mark click tip
     */
    private void showPopupWindow()
    {
        if (getContext() == null)
        {
            return;
        }
        // The popup is built once and reused. The arrow margin is computed from the error mark's
        // position at first creation only.
        if (mEmailPopupWindow == null)
        {
            View popWindow = View.inflate(getContext(), R.layout.email_input_popup_window_layout, null);
            if (popWindow == null)
            {
                return;
            }
            int devicewidth = GlobalApplication.getInstance().getScreenWidth();
            mEmailPopupWindow = new PopupWindow(popWindow, devicewidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mEmailPopupWindow.setOutsideTouchable(true);
            
            View arrow = popWindow.findViewById(R.id.im_arrow);
            
            Rect rect = new Rect();
            mEmailFormatErrorMark.getGlobalVisibleRect(rect);
            float tempWorldWidth = (float) Utility.getResDimention(R.dimen.dp_15);
            // The margin places the arrow's centre under the mark's centre. Screen width 1080,
            // mark centre 1000 and arrow width 40 give 1080 − 1000 − 20 = 60.
            int rightMargin = devicewidth - rect.centerX() - (int) (tempWorldWidth / 2);
            
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) arrow.getLayoutParams();
            params.width = (int) tempWorldWidth;
            params.setMarginEnd(rightMargin);
        }
        // Shown below the error mark each time it is clicked, reusing the same window.
        mEmailPopupWindow.showAsDropDown(mEmailFormatErrorMark);
    }
}
