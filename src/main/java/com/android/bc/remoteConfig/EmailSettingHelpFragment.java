/*
 * Shows one of two help texts for email setup, chosen by an int passed under EMAIL_HELP_KEY: the
 * app-password help or the SMTP server help. The password text has two mail-provider labels
 * inserted into it. Each label is found again in the formatted string and turned into a blue,
 * non-underlined link that opens a help page in WebViewActivity.
 */
package com.android.bc.remoteConfig;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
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
import com.bc.library.component.BCNavigationBar;
import com.android.bc.util.Utility;

public class EmailSettingHelpFragment extends BCFragment {
    private TextView mHelpContent;
    private TextView mHelpTitle;

    /**
     * Argument key and values for choosing the help text; setContent treats any value other than
     * EMAIL_PASSWORD_VALUE as the server help.
     */
    public static final String EMAIL_HELP_KEY = "EMAIL_HELP_KEY";
    public static final int EMAIL_PASSWORD_VALUE = 0;
    public static final int EMAIL_SERVER_VALUE = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.remote_email_help, container, false);
        initView(rootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without this key show the
            // password help; with no arguments at all, neither text is set.
            int value = bundle.getInt(EMAIL_HELP_KEY);
            setContent(value);
        }
        return rootView;
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    private void initView(View rootView) {
        BCNavigationBar mNavigationBar = rootView.findViewById(R.id.email_help_nav);
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        mNavigationBar.hideRightButton();
        mNavigationBar.setTitle(Utility.getResString(R.string.common_view_help));

        mHelpTitle = rootView.findViewById(R.id.email_help_title);
        mHelpContent = rootView.findViewById(R.id.email_help_content);
    }

    private void setContent(int value) {
        if (value == EMAIL_PASSWORD_VALUE) {
            Log.d("EmailSettingHelpFragment", "set password help");
            showPasswordTips();
        } else {
            Log.d("EmailSettingHelpFragment", "set server help");
            mHelpTitle.setText(Utility.getResString(R.string.remote_config_email_smtp_help_title));
            mHelpContent.setText(Utility.getResString(R.string.remote_config_email_smtp_description));
        }
    }

    private void showPasswordTips() {
        mHelpTitle.setText(Utility.getResString(R.string.remote_config_email_app_password_help_title));
        // The two provider labels fill the format's two placeholders, and the same label strings
        // are searched for below to place the links.
        String string = String.format(Utility.getResString(R.string.remote_config_email_app_password_description),
                Utility.getResString(R.string.email_server_page_gmail_label),
                Utility.getResString(R.string.email_server_page_yahoo_label));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(string);
        ForegroundColorSpan gmailForegroundSpan = new ForegroundColorSpan(Utility.getResColor(R.color.common_blue));
        ForegroundColorSpan yahooForegroundSpan = new ForegroundColorSpan(Utility.getResColor(R.color.common_blue));
        ClickableSpan gmailClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                gotoWebViewActivity("https://support.acmecam.example/hc/en-us/articles/360039461654");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan yahooClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                gotoWebViewActivity("https://support.acmecam.example/hc/en-us/articles/360039239274");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Each link range is the first occurrence of the label in the formatted text, running for
        // the label's length.
        int gmailStart = string.indexOf(Utility.getResString(R.string.email_server_page_gmail_label));
        int gmailEnd = gmailStart + Utility.getResString(R.string.email_server_page_gmail_label).length();
        int yahooStart = string.indexOf(Utility.getResString(R.string.email_server_page_yahoo_label));
        int yahooEnd = yahooStart + Utility.getResString(R.string.email_server_page_yahoo_label).length();
        spannableString.setSpan(gmailClickableSpan, gmailStart, gmailEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(gmailForegroundSpan, gmailStart, gmailEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(yahooClickableSpan, yahooStart, yahooEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(yahooForegroundSpan, yahooStart, yahooEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        mHelpContent.setMovementMethod(LinkMovementMethod.getInstance());
        mHelpContent.setText(spannableString);
    }

    private void gotoWebViewActivity(String url) {
        // Starting the activity needs a context, so a tap after the fragment has detached does
        // nothing.
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("WebViewActivity_URL_KEY", url);
        getContext().startActivity(intent);
    }
}
