/*
 * Shows a consent dialog anchored to the bottom of the screen that cannot be closed by touching
 * outside or by pressing back. It offers agree and disagree buttons and a statement whose terms
 * and privacy labels can be tapped. Every tap goes straight to the ClickPrivacyDialogListener, so
 * it must be set before the user can tap. Agree puts the button into its loading state, which
 * agreeFail or dismiss ends.
 */
package com.android.bc.account.smart;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;
import com.bralerex.design.component.button.BCLoadingButton;

/**
 * Smart home privacy policy agreement confirmation popup
 */
public class SmartHomePrivacyDialog extends Dialog {

    private TextView mDisagreeButton;
    private BCLoadingButton mAgreePrivacy;
    private ClickPrivacyDialogListener listener;

    public SmartHomePrivacyDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a window there is nothing to style, so inflation and all setup are skipped.
        if (getWindow() == null) {
            return;
        }
        // Inflated with a null parent, so the root's own layout params are dropped and the window
        // size set below decides width and height.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.smart_home_privacy_layout, null);
        setContentView(rootView);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A transparent window background, full width, wrapped height and bottom gravity together
        // make the layout sit flush along the bottom edge.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        /* Don't cancel on touch outside */
        setCanceledOnTouchOutside(false);
        // Not cancelable, so back does not close it either; the user has to choose agree or
        // disagree.
        setCancelable(false);

        // initView must run first because it assigns the two button fields that initListener uses.
        initView();
        initListener();

        initStatementTv();
    }

    private void initView() {
        mDisagreeButton = findViewById(R.id.disagree_button);
        mAgreePrivacy = findViewById(R.id.smart_home_privacy_agree_button);
        mAgreePrivacy.setEnabled(false);
        mAgreePrivacy.setAlpha(0.4f);
    }

    private void initListener() {
        mDisagreeButton.setOnClickListener((view) -> {
            listener.onDisagree();
        });
        mAgreePrivacy.setEnabled(true);
        mAgreePrivacy.setAlpha(1);
        mAgreePrivacy.setOnClickListener((view) -> {
            // Loading is shown before the listener runs and stays on until agreeFail or dismiss
            // resets it.
            mAgreePrivacy.setIsLoading(true);
            listener.onClickAgree();
        });
    }

    /**
     * Package-private hook that lets the caller end the loading state after the agree action
     * fails.
     */
    void agreeFail() {
        mAgreePrivacy.setIsLoading(false);
    }

    private void initStatementTv() {
        String userTerms = Utility.getResString(com.mcu.bralerex.R.string.help_config_page_terms_item_label);
        String privacyPolicy = Utility.getResString(com.mcu.bralerex.R.string.help_config_page_privacy_policy_item_label);
        String content = String.format(
                Utility.getResString(com.mcu.bralerex.R.string.account_center_account_sigin_privacy_policy_and_terms),
                userTerms, privacyPolicy);

        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        // Each span covers the first occurrence of its label in the formatted text. For content
        // "Accept Terms and Privacy" with label "Terms", indexOf gives 7, so the span runs from 7
        // to 12. Tapping it reports false, meaning terms.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClickPrivacyOrTerm(false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Utility.getResColor(getContext(), com.mcu.bralerex.R.color.b_6));
                ds.setUnderlineText(false);
            }
        }, content.indexOf(userTerms), content.indexOf(userTerms) + userTerms.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Styled the same as the terms span, but a tap on the privacy label reports true.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClickPrivacyOrTerm(true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Utility.getResColor(getContext(), com.mcu.bralerex.R.color.b_6));
                ds.setUnderlineText(false);
            }
        }, content.indexOf(privacyPolicy), content.indexOf(privacyPolicy) + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        TextView statementTv = findViewById(R.id.privacy_text);
        statementTv.setText(spannable);
        // The clickable spans take taps only through a link movement method.
        statementTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void dismiss() {
        // Clears any loading state so the button is not left loading when the dialog closes after
        // agree.
        if (mAgreePrivacy.getIsLoading()) {
            mAgreePrivacy.setIsLoading(false);
        }
        super.dismiss();
    }

    public void setClickPrivacyDialogListener(ClickPrivacyDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The callbacks come from view click handlers, so they run on the main thread.
     */
    public interface ClickPrivacyDialogListener {
        /**
         * Click disagree
         */
        void onDisagree();

        /**
         * Click agree
         */
        void onClickAgree();

        /**
         * Click the privacy policy or terms of service
         *
         * @param isPrivacyPolicy True is click on the privacy policy, false is click on the terms of service
         */
        void onClickPrivacyOrTerm(boolean isPrivacyPolicy);
    }
}
