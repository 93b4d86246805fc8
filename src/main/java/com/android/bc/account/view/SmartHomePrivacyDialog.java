/*
 * A consent dialog anchored to the bottom of the screen that the user cannot dismiss by tapping
 * outside it or pressing back. The agree button starts disabled and dimmed. Tapping the checkbox
 * image toggles its selected state and enables or disables agree to match. Agree notifies the
 * ClickPrivacyDialogListener and closes the dialog. Disagree closes the dialog and sends the
 * owning fragment back. The statement text holds two tappable links, one for terms and one for
 * privacy, and each reports which was tapped. The listener is expected to be set before the user
 * interacts, because agree and both links call it directly.
 */
package com.android.bc.account.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.util.Utility;

public class SmartHomePrivacyDialog extends Dialog {

    private ClickPrivacyDialogListener listener;
    private TextView mDisagreeButton, mAgreePrivacy, mPrivacyText;
    private ImageView mSelectPrivacy;
    /**
     * The fragment that disagree navigates back from. When it is null, disagree does nothing and
     * the dialog stays open.
     */
    private final BCFragment mCurrentFragment;

    public SmartHomePrivacyDialog(Context context, BCFragment currentFragment) {
        super(context);
        mCurrentFragment = currentFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no window, the method returns before inflating and the init steps below never run.
        final Window window = this.getWindow();
        if (window == null) {
            return;
        }
        View contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.smart_home_privacy_layout, null);
        this.setContentView(contentView);
        // A transparent window background means only the inflated layout's own drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置窗口大小
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // Both flags are off, so the only ways to close the dialog are the agree and disagree
        // buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // initView must run first, because initListener and initStatementTv use the fields it
        // fills.
        initView();
        initListener();
        initStatementTv();
    }

    private void initView() {
        mDisagreeButton = findViewById(R.id.disagree_button);
        mSelectPrivacy = findViewById(R.id.select_privacy_button);
        mAgreePrivacy = findViewById(R.id.smart_home_privacy_agree_button);
        mPrivacyText = findViewById(R.id.privacy_text);
        // Agree stays disabled at 0.4 alpha until the checkbox is selected.
        mAgreePrivacy.setEnabled(false);
        mAgreePrivacy.setAlpha(0.4f);
    }

    private void initListener() {
        mDisagreeButton.setOnClickListener(view -> {
            if (mCurrentFragment == null) {
                return;
            }
            dismiss();
            mCurrentFragment.backToLastFragment();
        });

        mSelectPrivacy.setOnClickListener(view -> {
            // Both branches flip the selected flag. Agree ends up enabled at full alpha exactly
            // when the box becomes checked, and disabled at 0.4 when it is unchecked.
            if (mSelectPrivacy.isSelected()) {
                mSelectPrivacy.setSelected(!mSelectPrivacy.isSelected());
                mAgreePrivacy.setEnabled(false);
                mAgreePrivacy.setAlpha(0.4f);
            } else {
                mSelectPrivacy.setSelected(!mSelectPrivacy.isSelected());
                mAgreePrivacy.setEnabled(true);
                mAgreePrivacy.setAlpha(1f);
            }
        });

        mAgreePrivacy.setOnClickListener(view -> {
            listener.onClickAgree();
            dismiss();
        });
    }

    private void initStatementTv() {
        String termsTip = Utility.getResString(R.string.help_config_page_terms_item_label);
        String privacyTip = Utility.getResString(R.string.help_config_page_privacy_policy_item_label);
        // The format string receives the terms label first and the privacy label second. Each
        // span's range is then found by searching the formatted text for its label.
        String totalTip = String.format(Utility.getResString(R.string.account_center_account_sigin_privacy_policy_and_terms), termsTip, privacyTip);
        SpannableStringBuilder ssb = new SpannableStringBuilder(totalTip);
        // The terms link covers the first occurrence of termsTip. For example, a label of length 5
        // found at index 20 spans 20 to 25. A tap reports false, meaning Term.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                listener.onClickPrivacyOrTerm(false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Blue text without an underline replaces the default link look.
                ds.setColor(Utility.getResColor(getContext(), R.color.common_blue));//blue
                ds.setUnderlineText(false);
            }
        }, totalTip.indexOf(termsTip), totalTip.indexOf(termsTip) + termsTip.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The privacy link, located the same way as the terms link; a tap reports true.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                listener.onClickPrivacyOrTerm(true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Utility.getResColor(getContext(), R.color.common_blue));//blue
                ds.setUnderlineText(false);
            }
        }, totalTip.indexOf(privacyTip), totalTip.indexOf(privacyTip) + privacyTip.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        mPrivacyText.setText(ssb);
        // LinkMovementMethod is needed for taps on the ClickableSpans to be delivered.
        mPrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setClickPrivacyDialogListener(ClickPrivacyDialogListener listener) {
        this.listener = listener;
    }

    public interface ClickPrivacyDialogListener {
        void onClickAgree();
        /**
         *
         * @param isPrivacy true is privacy,false is Term
         */
        void onClickPrivacyOrTerm(boolean isPrivacy);
    }
}
