/*
 * A screen that asks the signed-in user to verify the account email. Tapping verify sends a
 * verification mail to the address from AccountManager. On success the view switches to a sent
 * state, and a 60-second countdown runs in the resend line. When the countdown ends, resend
 * becomes a tappable link that sends the mail again. The account is refreshed when the countdown
 * ends and whenever the fragment becomes visible after being hidden. If the email is then verified
 * and the host is LoginAccountActivity, that activity finishes with result code 2. Back cancels
 * the countdown, refreshes the account, and either finishes that activity with result 2 or returns
 * to the previous fragment.
 */
package com.android.bc.account.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.URLRequest.account.IDCodeByEmailRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.account.bean.AccountBean;
import com.android.bc.component.BCFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;

public class VerifyFragment extends BCFragment {
    private BCNavigationBar mNav;
    private BCLoadButton mBtnVerify;
    private TextView mTvResend;
    private TextView mTvContent;
    private TextView mTvEmailAddress;
    private TextView mTitleTv;
    private ImageView mTopImageView;

    /**
     * Set when the fragment is hidden, so that only a return to visibility triggers a recheck, not
     * the first show.
     */
    private boolean mInvisible = false;
    /**
     * Holds the latest request; each send replaces it.
     */
    private IDCodeByEmailRequest idCodeByEmailRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.verify_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNav = view.findViewById(R.id.nav);
        mTitleTv = view.findViewById(R.id.verify_fragment_title_tv);
        mBtnVerify = view.findViewById(R.id.btn_verify);
        mTvResend = view.findViewById(R.id.tv_resend);
        mTvContent = view.findViewById(R.id.tv_content);
        mTvEmailAddress = view.findViewById(R.id.tv_email_address);
        mTopImageView = view.findViewById(R.id.verify_fragment_top_image_view);

        // A missing email shows empty text in both views.
        String address = AccountManager.getInstance().getEmail() != null ? AccountManager.getInstance().getEmail().getAddress() : "";
        mTvEmailAddress.setText(address);
        mTitleTv.setText(address);
        mTvContent.setText(R.string.common_view_email_not_verify_tip);
        // The address line stays hidden until a mail has been sent.
        mTvEmailAddress.setVisibility(View.GONE);

        mNav.setLeftClickListener(v -> onBackPressed());

        mBtnVerify.setOnClickListener(v -> {
            // The loading indicator is shown before the null check, so it is stopped on every
            // path: missing email, confirm and reject.
            mBtnVerify.showLoading();
            AccountBean.Email e = AccountManager.getInstance().getEmail();
            if (e == null) {
                mBtnVerify.stopLoading();
                return;
            }
            idCodeByEmailRequest = IDCodeByEmailRequest.getInstanceOfVerifyEmail(e.getAddress(), new BaseRequest.Delegate() {
                @Override
                public void onConfirm(String result) {
                    mBtnVerify.stopLoading();
                    // On success the verify button is hidden and the resend countdown takes its
                    // place.
                    setHaveSendEmailUi();
                    startCountDown();
                }

                @Override
                public void onReject(int error, String message) {
                    mBtnVerify.stopLoading();
                    Utility.showToast(message);
                }
            });
            idCodeByEmailRequest.sendRequestAsync();
        });
    }

    @Override
    public boolean onBackPressed() {
        // Cancelling stops onFinish from later refreshing the account and rewriting the resend
        // line after the user has left.
        countDownTimer.cancel();
        // Passing a null delegate starts a refresh whose result is ignored.
        AccountManager.getInstance().refreshAccount(null);
        if (getActivity() != null && getActivity() instanceof LoginAccountActivity) {
            // Uses the same result code 2 as the verified path in onCheckAgain.
            getActivity().setResult(2);
            getActivity().finish();
        } else {
            backToLastFragment();
        }
        // Returning true marks the back press as handled.
        return true;
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        mInvisible = true;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (mInvisible) {
            mInvisible = false;
            onCheckAgain();
        }
    }

    /**
     * Refreshes the account. Only when the refresh succeeds and the email is now verified does it
     * finish a hosting LoginAccountActivity. Under any other host the user stays on this screen. A
     * failed refresh is ignored.
     */
    private void onCheckAgain() {
        AccountManager.getInstance().refreshAccount(new AccountManager.RefreshAccountDelegate() {
            @Override
            public void onSuccess() {
                if (AccountManager.getInstance().isEmailVerified()) {
                    // The activity work is posted to the UI thread.
                    runOnUiThread(() -> {
                        try {
                            // Skips the work if the fragment was detached before the callback
                            // arrived.
                            if (isDetached()) {
                                return;
                            }
                            if (getActivity() != null && getActivity() instanceof LoginAccountActivity) {
                                countDownTimer.cancel();
                                getActivity().setResult(2);
                                getActivity().finish();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    });
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * The resend path. Unlike the verify button, it shows no loading indicator, and it logs
     * failures as well as toasting them. On success it restores the sent state and restarts the
     * countdown.
     */
    private void sendVerifyRequest() {
        AccountBean.Email e = AccountManager.getInstance().getEmail();
        if (e == null) {
            return;
        }
        idCodeByEmailRequest = IDCodeByEmailRequest.getInstanceOfVerifyEmail(e.getAddress(), new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String result) {
                setHaveSendEmailUi();
                startCountDown();
            }

            @Override
            public void onReject(int error, String message) {
                BCLog.e("VerifyFragment", "sendVerifyRequest" + " code: " + error + " msg: " + message);
                Utility.showToast(message);
            }
        });
        idCodeByEmailRequest.sendRequestAsync();
    }

    private void startCountDown() {
        countDownTimer.start();
        // The countdown fills the resend line once per second; start restarts it from the full 60
        // seconds.
        mBtnVerify.setEnabled(false);
    }

    private void setHaveSendEmailUi() {
        mTopImageView.setImageResource(R.drawable.verifyemail_email_bg);
        mTvResend.setVisibility(View.VISIBLE);
        mTvContent.setText(R.string.cloud_store_settings_page_verify_in_some_time);
        mTitleTv.setText(R.string.cloud_store_settings_page_already_send_mail);
        mTvEmailAddress.setVisibility(View.VISIBLE);
        mBtnVerify.setVisibility(View.GONE);
    }

    /**
     * Runs 60000 ms in total with a tick every 1000 ms. Each tick rewrites the resend line as a
     * prefix label followed by the formatted wait text.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time. For example, 58980 ms gives 58, shown
            // as "58s".
            String num = String.valueOf((int) (millisUntilFinished / 1000));
            String string0 = Utility.getResString(R.string.email_setting_no_email_help_page_title);
            String string1 = String.format(Utility.getResString(R.string.cloud_store_settings_page_resend_in_some_time), (num + "s"));
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(string0);
            builder.append(string1);
            mTvResend.setText(builder);
        }

        @Override
        public void onFinish() {
            // Checks verification again when the wait ends, regardless of whether the fragment was
            // hidden.
            onCheckAgain();
            String string0 = Utility.getResString(R.string.email_setting_no_email_help_page_title);
            String string = Utility.getResString(R.string.cloud_store_settings_page_resend);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Utility.getResColor(R.color.hyperlink_text_color));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    sendVerifyRequest();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Skipping the superclass call keeps the default link color and underline off,
                    // so colorSpan alone sets the color.
                    ds.setUnderlineText(false);
                }
            };
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(string0);
            builder.append(string);
            // Both spans cover only the resend word, from string0.length() to string0.length() +
            // string.length(). For example, a prefix of length 20 and a word of length 6 give the
            // range 20 to 26.
            builder.setSpan(clickableSpan, string0.length(), string0.length() + string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(colorSpan, string0.length(), string0.length() + string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Needed for taps on the clickable span to be delivered.
            mTvResend.setMovementMethod(LinkMovementMethod.getInstance());
            mTvResend.setText(builder);
            // A transparent highlight hides the tap highlight on the link.
            mTvResend.setHighlightColor(Utility.getResColor(R.color.transparent));
        }
    };


}
