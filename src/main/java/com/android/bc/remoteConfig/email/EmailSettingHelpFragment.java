/*
 * Shows one of two help texts, chosen by an int argument under EMAIL_HELP_KEY. The value 0
 * (EMAIL_PASSWORD_VALUE) gives app-password help with two tappable provider names, and any other
 * value gives SMTP server help. The password text is built by formatting a resource string with
 * the Gmail label and "iCloud". Each name is then given a colour span and a clickable span that
 * opens WebViewActivity with a help page address.
 */
package com.android.bc.remoteConfig.email;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.WebViewActivity;
import com.android.bc.component.BCFragment;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;

public class EmailSettingHelpFragment extends BCFragment {

    /**
     * Callers put one of the two int values below under this key.
     */
    public final static String EMAIL_HELP_KEY = "EMAIL_HELP_KEY";
    public final static int EMAIL_PASSWORD_VALUE = 0;
    public final static int EMAIL_SERVER_VALUE = 1;


    private TextView mHelpTitle;
    private TextView mHelpContent;

    public EmailSettingHelpFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remote_email_help, container, false);

        initView(view);

        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 when the key is absent, which selects password help. With no
            // arguments Bundle at all, no content is set.
            int helpType = args.getInt(EMAIL_HELP_KEY);
            setContent(helpType);
        }
        return view;
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    private void initView(View view) {

        BCNavigationBar mNavigationBar = view.findViewById(R.id.email_help_nav);
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        mNavigationBar.setTitle(Utility.getResString(com.mcu.bralerex.R.string.common_view_help));

        mHelpTitle = view.findViewById(R.id.email_help_title);
        mHelpContent = view.findViewById(R.id.email_help_content);
    }

    private void setContent(int helpType) {
        // Every value other than 0 falls through to the server help, not only EMAIL_SERVER_VALUE.
        if (helpType == EMAIL_PASSWORD_VALUE) {
            Log.d("EmailSettingHelpFragment", "set password help");
            showPasswordTips();
        } else {
            Log.d("EmailSettingHelpFragment", "set server help");
            mHelpTitle.setText(Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_smtp_help_title));
            mHelpContent.setText(Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_smtp_description));
        }
    }

    private void showPasswordTips() {
        mHelpTitle.setText(Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_app_password_help_title));

        String gmailLabel = Utility.getResString(com.mcu.bralerex.R.string.email_server_page_gmail_label);
        String icloudAppName="iCloud";
        // The format arguments are the Gmail label first, then the iCloud name.
        String gmailString = String.format(Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_app_password_description), gmailLabel, icloudAppName);

        SpannableStringBuilder builder = new SpannableStringBuilder(gmailString);

        ForegroundColorSpan gmailColorSpan = new ForegroundColorSpan(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
        ForegroundColorSpan icloudColorSpan = new ForegroundColorSpan(Utility.getResColor(com.mcu.bralerex.R.color.b_6));

        // updateDrawState is overridden without calling super, which drops the default link
        // underline and link colour; the colour comes from the ForegroundColorSpan instead.
        ClickableSpan gmailClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                gotoWebViewActivity("https://support.vendor.example/hc/en-us/articles/360039461654-How-to-Generate-an-App-Password-in-Gmail-Account/");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去掉下划线
            }
        };

        ClickableSpan icloudClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                gotoWebViewActivity("https://support.vendor.example/hc/en-us/articles/39674368946713-How-to-Generate-an-App-Password-for-iCloud-Mail/");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去掉下划线
            }
        };

        // Each range covers the first occurrence of the name in the formatted text. For example, a
        // five-letter label found at 10 spans 10 to 15, end exclusive.
        int gmailStart = gmailString.indexOf(Utility.getResString(com.mcu.bralerex.R.string.email_server_page_gmail_label));
        int gmailEnd = gmailStart + Utility.getResString(com.mcu.bralerex.R.string.email_server_page_gmail_label).length();

        int icloudStart = gmailString.indexOf(icloudAppName);
        int icloudEnd = icloudStart + icloudAppName.length();
        builder.setSpan(gmailClick, gmailStart, gmailEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(gmailColorSpan, gmailStart, gmailEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(icloudClick, icloudStart, icloudEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(icloudColorSpan, icloudStart, icloudEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for taps on the ClickableSpans to reach their onClick.
        mHelpContent.setMovementMethod(LinkMovementMethod.getInstance());
        mHelpContent.setText(builder);


    }

    private void gotoWebViewActivity(String url) {
        // When the fragment has no context, the tap does nothing.
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("WebViewActivity_URL_KEY", url);
        getContext().startActivity(intent);
    }


}
