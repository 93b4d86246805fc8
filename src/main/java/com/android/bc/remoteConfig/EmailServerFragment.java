/*
 * Lets the user pick the SMTP server for a device's email settings and edit the SSL flag and port
 * that go with it. findContainerChildViews finds the rows and reads the email info from
 * mEditDevice. It then derives mServerMode from the stored server string and draws the page
 * through refreshDataAndItems. Row clicks, the SSL toggle and the two text watchers write directly
 * into that shared EmailInfo object. Each server change runs refreshSSLAndPortByMode before the
 * redraw, so the new SSL and port values are in the object when the rows are rebuilt.
 */
package com.android.bc.remoteConfig;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import com.android.bc.R;
import com.android.bc.component.BCClearEditView;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;
import com.android.bc.util.Utility;

public class EmailServerFragment extends BaseRemoteLoadFragment {

    private static final String TAG = "EmailServerFragment";

    /**
     * Values held in mServerMode; each of the first three pairs with a fixed EmailInfo server
     * constant, while OTHER_SERVER_MODE takes a server the user types.
     */
    public static final int GMAIL_SERVER_MODE = 1;
    public static final int YAHOO_SERVER_MODE = 2;
    public static final int HOTMAIL_SERVER_MODE = 3;
    public static final int OTHER_SERVER_MODE = 4;

    private RemoteItemLayout mGmailItem;
    private RemoteItemLayout mYahooItem;
    private RemoteItemLayout mHotmailItem;
    private RemoteItemLayout mOtherItem;

    private RemoteItemLayout mSmtpServerItem;
    private RemoteItemLayout mSSLOrTLSItem;
    private RemoteItemLayout mSMTPPortItem;

    /**
     * Email settings being edited; every click handler and text watcher writes into this object,
     * and refreshDataAndItems reads it back to redraw the rows.
     */
    private EmailInfo mEditEmailInfo;

    private int mServerMode;
    /**
     * Last custom server loaded or typed in the other mode; it is kept while a preset is selected,
     * so picking the other row again restores it.
     */
    private String mOtherServerItemString;

    @Override
    protected int getTitleTextRes() {
        return R.string.email_server_page_title;
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.email_server_layout;
    }

    @Override
    protected void callGetDataOnEnterPage() {

    }

    @Override
    protected void removeCallbacksOnDestroy() {
    }

    @Override
    protected void findContainerChildViews() {
        // callGetDataOnEnterPage fetches nothing, so the page is put straight into the loaded
        // state using data the device manager already holds.
        setLoadMode(LOAD_SUCCESS_MODE);

        mGmailItem = (RemoteItemLayout) getView().findViewById(R.id.gmail_item);
        mYahooItem = (RemoteItemLayout) getView().findViewById(R.id.yahoo_item);
        mHotmailItem = (RemoteItemLayout) getView().findViewById(R.id.hotmail_item);
        mOtherItem = (RemoteItemLayout) getView().findViewById(R.id.other_item);

        // divider modes: 0 top, 1 center, 2 bottom
        mGmailItem.setDiverMode(0);
        mYahooItem.setDiverMode(1);
        mHotmailItem.setDiverMode(1);
        mOtherItem.setDiverMode(2);

        mSmtpServerItem = (RemoteItemLayout) getView().findViewById(R.id.smtp_server_edit);
        mSSLOrTLSItem = (RemoteItemLayout) getView().findViewById(R.id.ssl_toggle);
        mSMTPPortItem = (RemoteItemLayout) getView().findViewById(R.id.smtp_port_edit);

        mSmtpServerItem.setDiverMode(0);
        mSSLOrTLSItem.setDiverMode(1);
        mSMTPPortItem.setDiverMode(2);

        mSmtpServerItem.getTopLongDiver().setVisibility(View.GONE);
        mSMTPPortItem.getBottomLongDiver().setVisibility(View.GONE);

        // Must run before the mode detection below and before refreshDataAndItems, since both read
        // this object.
        mEditEmailInfo = mEditDevice.getDeviceRemoteManager().getEmailInfo();

        mOtherServerItemString = "";

        // The mode comes from an exact match against the preset server constants. Anything else,
        // including a null server, selects the other mode and copies the server into
        // mOtherServerItemString.
        if (EmailInfo.GMAIL_SERVER.equals(mEditEmailInfo.getSMTPServer())) {
            mServerMode = GMAIL_SERVER_MODE;
        }  else if (EmailInfo.YAHOO_SERVER.equals(mEditEmailInfo.getSMTPServer())) {
            mServerMode = YAHOO_SERVER_MODE;
        } else if (EmailInfo.HOTMAIL_SERVER.equals(mEditEmailInfo.getSMTPServer())) {
            mServerMode = HOTMAIL_SERVER_MODE;
        } else {
            mServerMode = OTHER_SERVER_MODE;
            mOtherServerItemString = mEditEmailInfo.getSMTPServer();
        }

        refreshDataAndItems();
    }

    @Override
    public void backToLastFragment() {
        // Hides the soft keyboard, which either edit field may have opened, before leaving the
        // page.
        hideSoftInput();

        super.backToLastFragment();
    }
    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        return false;
    }

    @Override
    protected void refreshDataAndItems() {
        // Each row gets item_select as its trailing image only when it matches mServerMode, and 0
        // otherwise. mServerMode only ever holds one of the four constants, so exactly one row
        // shows the mark.
        if (mServerMode == GMAIL_SERVER_MODE) {
            mGmailItem.setCustomImageModeWithParams(R.drawable.email_gmail,
                Utility.getResString(R.string.email_server_page_gmail_label),
                Utility.getResString(R.string.email_server_page_gmail_server),
                R.drawable.item_select);
        } else {
            mGmailItem.setCustomImageModeWithParams(R.drawable.email_gmail,
                Utility.getResString(R.string.email_server_page_gmail_label),
                Utility.getResString(R.string.email_server_page_gmail_server), 0);
        }

        if (mServerMode == YAHOO_SERVER_MODE) {
            mYahooItem.setCustomImageModeWithParams(R.drawable.email_yahoo,
                    Utility.getResString(R.string.email_server_page_yahoo_label),
                    Utility.getResString(R.string.email_server_page_yahoo_server),
                    R.drawable.item_select);
        } else {
            mYahooItem.setCustomImageModeWithParams(R.drawable.email_yahoo,
                    Utility.getResString(R.string.email_server_page_yahoo_label),
                    Utility.getResString(R.string.email_server_page_yahoo_server), 0);
        }

        if (mServerMode == HOTMAIL_SERVER_MODE) {
            mHotmailItem.setCustomImageModeWithParams(R.drawable.email_hotmail,
                    Utility.getResString(R.string.email_server_page_hotmail_label),
                    Utility.getResString(R.string.email_server_page_hotmail_server),
                    R.drawable.item_select);
        } else {
            mHotmailItem.setCustomImageModeWithParams(R.drawable.email_hotmail,
                    Utility.getResString(R.string.email_server_page_hotmail_label),
                    Utility.getResString(R.string.email_server_page_hotmail_server), 0);
        }

        // Only the other mode enables the server field and its clear icon; in a preset mode the
        // server text comes from the preset and cannot be edited.
        if (mServerMode == OTHER_SERVER_MODE) {
            mOtherItem.setCustomImageModeWithParams(R.drawable.email_other,
                Utility.getResString(R.string.email_server_page_other_server), mOtherServerItemString,
                R.drawable.item_select);

            mSmtpServerItem.getEditText().setEnabled(true);
            ((BCClearEditView)mSmtpServerItem.getEditText()).setIsAllowShowClearDrawable(true);
        } else {
            mOtherItem.setCustomImageModeWithParams(R.drawable.email_other,
                Utility.getResString(R.string.email_server_page_other_server), mOtherServerItemString, 0);

            mSmtpServerItem.getEditText().setEnabled(false);
            ((BCClearEditView)mSmtpServerItem.getEditText()).setIsAllowShowClearDrawable(false);
        }

        // The field shows whatever server mEditEmailInfo holds, so after a preset click it shows
        // that preset's server string.
        mSmtpServerItem.setEditModeWithParams(Utility.getResString(R.string.email_server_page_smtp_server_label),
                mEditEmailInfo.getSMTPServer(),
                Utility.getResString(R.string.email_server_page_smtp_server_placeholder));
        mSmtpServerItem.getEditText().addTextChangedListener(mSmtpTextWatcher);
        // Caps the server name at 31 characters.
        mSmtpServerItem.getEditText().setFilters(new InputFilter[]{
            new InputFilter.LengthFilter(31)});

        // SSL and port are read from the model each time, so values set by refreshSSLAndPortByMode
        // appear on the next redraw.
        boolean isSSLOrTLS = mEditEmailInfo.getIsEnableSSl();
        String smtpPortString = mEditEmailInfo.getSMTPPort();
        mSSLOrTLSItem.setCheckModeWithParams(Utility.getResString(R.string.email_server_page_ssl_label), isSSLOrTLS);

        mSMTPPortItem.setEditModeWithParams(Utility.getResString(R.string.email_server_page_smtp_port_label),
                smtpPortString,
                Utility.getResString(R.string.email_server_page_smtp_port_placeholder));
        mSMTPPortItem.getEditText().addTextChangedListener(mSmtpPortTextWatcher);
        // A numeric keyboard and a five-character limit restrict the port input; the value is
        // still stored as text by mSmtpPortTextWatcher.
        mSMTPPortItem.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        mSMTPPortItem.getEditText().setFilters(new InputFilter[]{
            new InputFilter.LengthFilter(5)});

    }

    @Override
    protected void setListener() {
        super.setListener();

        mGmailItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the row that is already selected returns early, so the current SSL and
                // port are not reset.
                if (GMAIL_SERVER_MODE == mServerMode) {
                    return;
                }

                // The server is written before refreshSSLAndPortByMode, which compares it with
                // mSelGlobalDevice's email info. The rows are redrawn last so they show the new
                // SSL and port.
                mServerMode = GMAIL_SERVER_MODE;
                mEditEmailInfo.setSMTPServer(EmailInfo.GMAIL_SERVER);
                refreshSSLAndPortByMode();
                refreshDataAndItems();
            }
        });

        mYahooItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (YAHOO_SERVER_MODE == mServerMode) {
                    return;
                }

                mServerMode = YAHOO_SERVER_MODE;
                mEditEmailInfo.setSMTPServer(EmailInfo.YAHOO_SERVER);
                refreshSSLAndPortByMode();
                refreshDataAndItems();
            }
        });

        mHotmailItem .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HOTMAIL_SERVER_MODE == mServerMode) {
                    return;
                }

                mServerMode = HOTMAIL_SERVER_MODE;
                mEditEmailInfo.setSMTPServer(EmailInfo.HOTMAIL_SERVER);
                refreshSSLAndPortByMode();
                refreshDataAndItems();
            }
        });

        mOtherItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OTHER_SERVER_MODE == mServerMode) {
                    return;
                }

                mServerMode = OTHER_SERVER_MODE;
                // Restores the remembered custom server, which is empty if none was loaded or
                // typed.
                mEditEmailInfo.setSMTPServer(mOtherServerItemString);
                refreshSSLAndPortByMode();
                refreshDataAndItems();
            }
        });

        mSSLOrTLSItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is derived from the model rather than from the button, then
                // applied to both so they stay in step.
                boolean changedSSL = !mEditEmailInfo.getIsEnableSSl();
                mSSLOrTLSItem.getCheckButton().setSelected(changedSSL);

                mEditEmailInfo.setIsEnableSSl(changedSSL);
            }
        });

    }

    /**
     * Sets SSL and port in mEditEmailInfo for the server just chosen. If it equals
     * mSelGlobalDevice's server, that info's SSL flag and port are copied. Otherwise the switch
     * turns SSL on for every mode and picks "465", except HOTMAIL_SERVER_MODE, which gets "25".
     */
    private void refreshSSLAndPortByMode() {
        // Only starting values; every branch below overwrites both before they are written back.
        boolean sslObj = mEditEmailInfo.getIsEnableSSl();
        String portObj = mEditEmailInfo.getSMTPPort();

        EmailInfo emailInfo = mSelGlobalDevice.getDeviceRemoteManager().getEmailInfo();

        // same server as the device's saved settings: restore its ssl and port, otherwise use defaults
        if (mEditEmailInfo.getSMTPServer() != null &&
            emailInfo != null &&
            mEditEmailInfo.getSMTPServer().equals(emailInfo.getSMTPServer())) {
            sslObj = emailInfo.getIsEnableSSl();
            portObj = emailInfo.getSMTPPort();
        } else {
            switch (mServerMode) {
                case GMAIL_SERVER_MODE:
                case YAHOO_SERVER_MODE:
                    sslObj = true;
                    portObj = "465";
                    break;
                case HOTMAIL_SERVER_MODE:
                    sslObj = true;
                    portObj = "25";
                    break;
                case OTHER_SERVER_MODE:
                default:
                    sslObj = true;
                    portObj = "465";
                    break;
            }
        }

        mEditEmailInfo.setIsEnableSSl(sslObj);
        mEditEmailInfo.setSMTPPort(portObj);
    }

    /**
     * Only in the other mode is the typed text kept and written as the server, so text shown for a
     * preset does not replace the remembered custom server.
     */
    private TextWatcher mSmtpTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (mServerMode == OTHER_SERVER_MODE) {
                mOtherServerItemString = s.toString();// 存储,用于切换
                mEditEmailInfo.setSMTPServer(mOtherServerItemString);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Stores every edit of the port field as raw text, including an empty string when the field is
     * cleared.
     */
    private TextWatcher mSmtpPortTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String emailPedTxt = s.toString();
            mEditEmailInfo.setSMTPPort(emailPedTxt);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
}
