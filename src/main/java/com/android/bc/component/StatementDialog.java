/*
 * Shows a full-screen, title-less statement that must be accepted. An agree toggle enables the
 * continue button, cancel asks the application to exit, and continue stores an agreement flag and
 * dismisses. Links in the statement text open the policy and terms pages through the hosting
 * BaseActivity. A static callback, registered with setGlobalDismissListener, fires once on the
 * next dismissal after show and is then cleared. Key releases are consumed, so the back key does
 * not cancel the dialog.
 */
package com.android.bc.component;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.BaseActivity;
import com.android.bc.BuildConfig;
import com.android.bc.R;
import com.android.bc.global.GlobalApplication;
import com.android.bc.info.ProductRelatedInfo;
import com.android.bc.pushmanager.PushManager;
import com.android.bc.util.Utility;
import com.bc.library.component.BCLoadButton;

public class StatementDialog extends Dialog implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance; it is called with a null view.
     */
    private static View.OnClickListener sGlobalListener;
    private TextView mCancelButton;
    private ImageView mAgreeButton;
    private TextView mTvStatement;
    private BCLoadButton mBtn;

    /**
     * Kept from the constructor and used to resolve the link colour when spans draw.
     */
    private Context context;

    public StatementDialog(Context context) {
        super(context);
        this.context = context;
    }

    public static void setGlobalDismissListener(View.OnClickListener listener) {
        StatementDialog.sGlobalListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to precede setContentView, which the framework enforces. The
        // transparent background and MATCH_PARENT size let the layout itself fill the screen.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.statement_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Views are looked up and wired in onStart, which runs on every show, so the continue
        // button is disabled again each time. Only the agree toggle enables it.
        mCancelButton = findViewById(R.id.cancel_button);
        mCancelButton.setOnClickListener(this);
        mAgreeButton = findViewById(R.id.agree_term_button);
        mAgreeButton.setOnClickListener(this);
        mTvStatement = findViewById(R.id.tv_statement);
        mBtn = findViewById(R.id.btn);
        mBtn.setEnabled(false);
        mBtn.setTextSizePx(Utility.getResDimention(R.dimen.sp_17));
        mBtn.setOnClickListener(this);
        mBtn.setText(R.string.common_agree_and_continue);

        initStatementTv();
    }

    /**
     * Unwraps one ContextThemeWrapper layer if present and casts the result to BaseActivity; a
     * context of any other type makes the cast throw.
     */
    private BaseActivity getBaseActivity() {
        Context context = getContext();
        if (context instanceof ContextThemeWrapper) {
            return (BaseActivity) ((ContextThemeWrapper) context).getBaseContext();
        } else {
            return (BaseActivity) context;
        }
    }

    private void initStatementTv() {
        // If both URLs are set, the sentence links terms and policy. If only the policy URL is
        // set, it links the policy and names the continue button's label. If neither is set, the
        // text view keeps its layout text and has no links.
        if (!TextUtils.isEmpty(ProductRelatedInfo.GetPolicyURL()) && !TextUtils.isEmpty(ProductRelatedInfo.GetTermsURL())) {
            String strPolicy = Utility.getResString(R.string.help_config_page_privacy_policy_item_label);
            String strTerms = Utility.getResString(R.string.help_config_page_terms_item_label);

            String format = Utility.getResString(R.string.account_center_account_sigin_privacy_policy_and_terms);
            // Terms is the first format argument and policy the second. Each span is placed at the
            // first indexOf match of its label in the formatted text, so each label must appear
            // there. If a label also occurs earlier in the surrounding wording, the span lands on
            // that earlier copy.
            String value = String.format(format, strTerms, strPolicy);

            SpannableStringBuilder spannable = new SpannableStringBuilder(value);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    BaseActivity baseActivity = getBaseActivity();
                    if (baseActivity != null) {
                        baseActivity.gotoWebViewActivity(ProductRelatedInfo.GetPolicyURL(),
                                Utility.getResString(R.string.help_config_page_privacy_policy_item_label));
                    }

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Replaces the default link look with the preview_selected colour and no
                    // underline.
                    ds.setColor(context.getResources().getColor(R.color.preview_selected));
                    ds.setUnderlineText(false);
                }
            }, value.indexOf(strPolicy), value.indexOf(strPolicy) + strPolicy.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    BaseActivity baseActivity = getBaseActivity();
                    if (baseActivity != null) {
                        baseActivity.gotoWebViewActivity(ProductRelatedInfo.GetTermsURL(),
                                Utility.getResString(R.string.help_config_page_terms_item_label));
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.preview_selected));
                    ds.setUnderlineText(false);
                }
            }, value.indexOf(strTerms), value.indexOf(strTerms) + strTerms.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            mTvStatement.setText(spannable);
            // LinkMovementMethod passes taps on the text to the ClickableSpan handlers; without
            // it, the spans would draw but not respond.
            mTvStatement.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (!TextUtils.isEmpty(ProductRelatedInfo.GetPolicyURL())) {
            String strPolicy = Utility.getResString(R.string.help_config_page_privacy_policy_item_label);
            String strSignin = Utility.getResString(R.string.common_agree_and_continue);

            String format = Utility.getResString(R.string.common_privacy_description_no_terms);
            String value = String.format(format, strPolicy, strSignin);

            SpannableStringBuilder spannable = new SpannableStringBuilder(value);
            // This span keeps ClickableSpan's default drawing, which uses the text view's link
            // colour with an underline.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    BaseActivity baseActivity = getBaseActivity();
                    if (baseActivity != null) {
                        baseActivity.gotoWebViewActivity(ProductRelatedInfo.GetPolicyURL(),
                                Utility.getResString(R.string.help_config_page_privacy_policy_item_label));
                    }

                }

            }, value.indexOf(strPolicy), value.indexOf(strPolicy) + strPolicy.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTvStatement.setText(spannable);
            mTvStatement.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mCancelButton) {
            // Cancel asks the whole application to exit instead of only dismissing the dialog.
            GlobalApplication.getInstance().exit();
        }
        // The agree control acts as a checkbox: its selected state always matches whether the
        // continue button is enabled.
        if (v == mAgreeButton) {
            if (mAgreeButton.isSelected()) {
                mAgreeButton.setSelected(false);
                mBtn.setEnabled(false);
            } else {
                mAgreeButton.setSelected(true);
                mBtn.setEnabled(true);
            }
        }
        if (v == mBtn) {
            // China builds record agreement under the NEW key and initialise the push SDK at this
            // point. Other builds store the flag under the literal key string. The dismiss that
            // follows fires the global listener installed in show.
            if (BuildConfig.CHINA_VERSION) {
                Utility.setShareFileData(
                        GlobalApplication.getInstance().getApplicationContext(), GlobalApplication.SHARE_FILE_KEY_IS_AGREE_STATEMENT_NEW,
                        true);
                PushManager.getPushAdapter().initPushSdk(
                        GlobalApplication.getInstance().getApplicationContext());
            } else {
                Utility.setShareFileData(GlobalApplication.getInstance()
                                .getApplicationContext(), "SHARE_FILE_KEY_IS_AGREE_STATEMENT",
                        true);
            }

            this.dismiss();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes every key release, including back, so Dialog's default back
        // handling, which cancels the dialog, never runs.
        return true;
    }

    @Override
    public void show() {
        // Installed on every show, this replaces any dismiss listener set earlier. Clearing
        // sGlobalListener after calling it makes the callback fire for one dismissal only.
        this.setOnDismissListener(dialog -> {
            if (sGlobalListener != null) {
                sGlobalListener.onClick(null);
                sGlobalListener = null;
            }
        });
        super.show();
    }
}
