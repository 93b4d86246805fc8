/*
 * Shows a full-screen modal asking the user to accept the terms and privacy policy, with links in
 * the statement text that open in-app web pages. onCreate sets the layout, and onStart then looks
 * up and fills the views. The agree and cancel buttons report through an AgreeOrDismissCallback
 * set by the caller. A static one-shot listener, registered with setGlobalDismissListener, runs
 * when a dialog opened through show is dismissed. Back-key releases are swallowed, so the buttons
 * are the way out.
 */
package com.android.bc.component.privacy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.bc.R;
import com.android.bc.WebViewActivity;
import com.android.bc.info.ProductRelatedInfo;
import com.android.bc.util.Utility;
import com.bralerex.design.component.button.BCButton;

public class StatementDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView mTvStatement;
    private BCButton mBtn;
    private AgreeOrDismissCallback callback;
    private TextView mCancelButton;
    /**
     * Shared by every instance. It is called with a null view on the next dismiss of a shown
     * dialog and then cleared, so it fires at most once per registration.
     */
    private static View.OnClickListener sGlobalListener;
    /**
     * When false, agree only notifies the callback, and the caller must dismiss the dialog.
     */
    private boolean agreeAutoDismiss = true;

    private TextView mPrivacyDescription;
    /**
     * Optional extra paragraph; null or empty hides its view.
     */
    private String descriptionText;

    public StatementDialog(Context context) {
        super(context);
        this.context = context;
    }

    public StatementDialog(Context context, String privacyDescription) {
        super(context);
        this.context = context;
        descriptionText = privacyDescription;
    }

    public StatementDialog(Context context, String privacyDescription, boolean agreeAutoDismiss) {
        super(context);
        this.context = context;
        descriptionText = privacyDescription;
        this.agreeAutoDismiss = agreeAutoDismiss;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must come before setContentView, which the platform enforces by throwing.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.statement_dialog);
        // With a transparent window background and MATCH_PARENT in both directions, the layout
        // fills the screen and the window frame draws nothing behind it.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Views are bound here rather than in onCreate, so they are re-bound and their listeners
        // re-set each time the dialog starts. They are null before the first onStart.
        mPrivacyDescription = findViewById(R.id.privacy_description);
        mCancelButton = findViewById(R.id.cancel_button);
        mCancelButton.setOnClickListener(this);
        mTvStatement = findViewById(R.id.tv_statement);
        mBtn = findViewById(R.id.btn);
        mBtn.setTextSize(17f);
        mBtn.setOnClickListener(this);
        mBtn.setText(com.mcu.bralerex.R.string.app_launch_terms_agree);
        // Both helpers use the views found above, so they must run after the lookups.
        initStatementTv();
        setDescriptionText();
    }

    private void setDescriptionText() {
        if (descriptionText == null || descriptionText.isEmpty()) {
            mPrivacyDescription.setVisibility(View.GONE);
        } else {
            mPrivacyDescription.setText(descriptionText);
            mPrivacyDescription.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog must be built on an Activity, either directly or through one theme wrapper whose
     * base context is that Activity; otherwise the cast fails.
     */
    private Activity getBaseActivity() {
        Context context = getContext();
        if (context instanceof ContextThemeWrapper) {
            return (Activity)((ContextThemeWrapper)context).getBaseContext();
        } else {
            return (Activity)context;
        }
    }

    // Builds the statement text with clickable links to the policy and terms pages that are configured
    @SuppressLint("SetTextI18n")
    private void initStatementTv() {
        // There are three cases. Both URLs set gives two links, and only a policy URL gives one
        // link with the no-terms wording. Any other case leaves the layout's own statement text
        // with no links.
        if (!TextUtils.isEmpty(ProductRelatedInfo.GetPolicyURL()) && !TextUtils.isEmpty(ProductRelatedInfo.GetTermsURL())) {
            String privacyPolicyStr = Utility.getResString(com.mcu.bralerex.R.string.help_config_page_privacy_policy_item_label);
            String termsStr = Utility.getResString(com.mcu.bralerex.R.string.help_config_page_terms_item_label);
            String text = String.format(Utility.getResString(com.mcu.bralerex.R.string.common_privacy_statement_accept_description), termsStr, privacyPolicyStr);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // Each link covers the first occurrence of its label in the formatted sentence, which
            // must contain that label. For example, a 14-character label found at index 40 gives a
            // span from 40 to 54.
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View textView) {
                    Activity activity = getBaseActivity();
                    if (activity != null) {
                        gotoWebViewActivity(activity, ProductRelatedInfo.GetPolicyURL(), Utility.getResString(com.mcu.bralerex.R.string.help_config_page_privacy_policy_item_label));
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Link color comes from resources and the underline is removed; the terms link
                    // below gets the same look.
                    ds.setColor(context.getResources().getColor(com.mcu.bralerex.R.color.b_6));
                    ds.setUnderlineText(false);
                }
            },
                    text.indexOf(privacyPolicyStr),
                    text.indexOf(privacyPolicyStr) + privacyPolicyStr.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View textView) {
                    Activity activity = getBaseActivity();
                    if (activity != null) {
                        gotoWebViewActivity(activity, ProductRelatedInfo.GetTermsURL(), Utility.getResString(com.mcu.bralerex.R.string.help_config_page_terms_item_label));
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(com.mcu.bralerex.R.color.b_6));
                    ds.setUnderlineText(false);
                }
            },
                    text.indexOf(termsStr),
                    text.indexOf(termsStr) + termsStr.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            mTvStatement.setText(style);
            // LinkMovementMethod routes taps to the ClickableSpan handlers; without it the links
            // do not respond.
            mTvStatement.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (!TextUtils.isEmpty(ProductRelatedInfo.GetPolicyURL())) {
            String privacyPolicyStr = Utility.getResString(com.mcu.bralerex.R.string.help_config_page_privacy_policy_item_label);
            String text = String.format(
                    Utility.getResString(com.mcu.bralerex.R.string.common_privacy_description_no_terms),
                    privacyPolicyStr,
                    Utility.getResString(com.mcu.bralerex.R.string.common_agree_and_continue)
            );
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // With no updateDrawState override, this link keeps the TextView's default link color
            // and underline.
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View textView) {
                    Activity activity = getBaseActivity();
                    if (activity != null) {
                        gotoWebViewActivity(activity, ProductRelatedInfo.GetPolicyURL(), Utility.getResString(com.mcu.bralerex.R.string.help_config_page_privacy_policy_item_label));
                    }
                }

            },
                    text.indexOf(privacyPolicyStr),
                    text.indexOf(privacyPolicyStr) + privacyPolicyStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvStatement.setText(style);
            mTvStatement.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel notifies the callback before closing, and with no callback set, tapping cancel
        // does nothing at all.
        if (v == mCancelButton) {
            if (callback != null) {
                callback.dismiss();
                this.dismiss();
            }
        }
        // Agree notifies the callback if one is set, then closes only when agreeAutoDismiss is
        // true.
        if (v == mBtn) {
            if (callback != null) {
                callback.agree();
            }
            if (agreeAutoDismiss) {
                this.dismiss();
            }
        }
    }

    @Override
    public void show() {
        // Installed on every show, this replaces any dismiss listener set earlier through
        // setOnDismissListener.
        setOnDismissListener(dialog -> {
            if (sGlobalListener != null) {
                sGlobalListener.onClick(null);
                sGlobalListener = null;
            }
        });
        super.show();
    }

    public void gotoWebViewActivity(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("WebViewActivity_URL_KEY", url);
        intent.putExtra("WebViewActivity_TITLE_KEY", title);
        // The result comes back to the host activity's onActivityResult under request code 1131.
        activity.startActivityForResult(intent, 1131);
    }

    /**
     * Because the field is static, the listener belongs to whichever shown dialog is dismissed
     * next, not to a particular instance.
     */
    public static void setGlobalDismissListener(View.OnClickListener clickListener) {
        sGlobalListener = clickListener;
    }

    // Consume every key-up so that the dialog cannot be closed with the back key
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * agree is called from the agree button, and dismiss from cancel before the dialog closes.
     */
    public interface AgreeOrDismissCallback {
        void agree();

        void dismiss();
    }

    public void setCallback(AgreeOrDismissCallback callback) {
        this.callback = callback;

    }
}
