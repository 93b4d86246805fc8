/*
 * Drives the account sign-up screen: an email box, a password box, an agreement check box that
 * alone enables the register button, an optional subscribe check box and a line of policy and
 * terms links. A tap on the register button checks both boxes, then sends a RegisterRequest. On
 * success it may also post a subscription for the email and hands the same credentials to the
 * RegisterCallback so the owner can log in. On reject it ends the loading state and shows an
 * error. A layout listener hides the title while the soft keyboard takes more than a third of the
 * display height.
 */
package com.android.bc.account.view;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.URLRequest.account.RegisterRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.PostJsonRequest;
import com.android.bc.component.BCFragment;
import com.android.bc.component.LoadingButton;
import com.android.bc.info.AppClient;
import com.android.bc.info.ProductRelatedInfo;
import com.android.bc.util.Utility;
import com.bc.library.base.AppConfig;
import com.bc.library.component.editText.CustomEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Register fragment of the account login.
 */
public class RegisterFragment extends BCFragment implements View.OnClickListener, View.OnLayoutChangeListener {
    private CustomEditText mEdtAccount;
    private CustomEditText mEdtPassword;

    private LoadingButton btnRegister;

    private RegisterCallback mCallback;
    private View            mCheckView;
    private View            mCheckSubscribeView;

    private TextView title;
    /**
     * A third of the display height, set in onViewCreated; for example, a 1920 px tall display
     * gives 640. It stays 0 when no activity is attached, so then any nonzero change in the bottom
     * edge counts as the keyboard.
     */
    private int keyHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_accout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {  //Height threshold for detecting the soft keyboard
            keyHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 3;
        }
        view.addOnLayoutChangeListener(this);
        btnRegister = view.findViewById(R.id.btn_login);
        btnRegister.setOnClickListener(this);
        btnRegister.setText(com.mcu.bralerex.R.string.account_center_account_login_sigin);
        // The button stays disabled until onClick selects the agreement box.
        btnRegister.setEnabled(false);

        ImageView ivBack = ((ImageView) view.findViewById(R.id.ivBack));
        ivBack.setOnClickListener(this);

        title = view.findViewById(R.id.tvLoginTitle);


        mEdtAccount = view.findViewById(R.id.login_edit_username);
        mEdtAccount.setDarkIcon();
        mEdtAccount.setRegexErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_mailbox_error_format));
        mEdtAccount.setRegexErrorTip(Utility.getResString(com.mcu.bralerex.R.string.remote_config_email_address_format_description));

        mEdtPassword = view.findViewById(R.id.login_edit_password);
        mEdtPassword.setDarkIcon();
        // Must run after keyHeight is set above, since the posted check compares against it.
        setTitleStatus(view);
        configTextUnderButton(view);
    }

    /**
     * Builds the agreement text in one of three ways. With both URLs it shows a red asterisk
     * followed by the text with two links. With only the policy URL it shows one link and no
     * asterisk. In any other case, including a terms URL alone, the text stays empty.
     */
    private void configTextUnderButton(View view) {
        mCheckView = view.findViewById(R.id.ivCheckAgree);
        mCheckView.setVisibility(View.VISIBLE);
        mCheckView.setOnClickListener(this);

        mCheckSubscribeView = view.findViewById(R.id.ivCheckSubscribe);
        View tvCheckSubscribe = view.findViewById(R.id.tvCheckSubscribe);
        // The subscribe option is shown only for the Bralerex client, and its check box decides
        // whether a subscription is sent after registering.
        tvCheckSubscribe.setVisibility(AppClient.getIsBralerexClient() ? View.VISIBLE : View.GONE);
        mCheckSubscribeView.setVisibility(AppClient.getIsBralerexClient() ? View.VISIBLE : View.GONE);
        mCheckSubscribeView.setOnClickListener(this);
        TextView tvAgreePrivacy = view.findViewById(R.id.tvAgreePrivacy);
        // Cleared first so the text is blank when neither branch below applies.
        tvAgreePrivacy.setText("");
        if (!TextUtils.isEmpty(ProductRelatedInfo.GetPolicyURL())
                && !TextUtils.isEmpty(ProductRelatedInfo.GetTermsURL())) {
            final String privacyPolicy = Utility.getResString(com.mcu.bralerex.R.string.help_config_page_privacy_policy_item_label);
            final String termsTitle = Utility.getResString(com.mcu.bralerex.R.string.help_config_page_terms_item_label);
            final String original = String.format(Utility.getResString(com.mcu.bralerex.R.string.account_center_account_sigin_privacy_policy_and_terms)
                    , termsTitle, privacyPolicy);

            // The leading "*" is index 0 and alone takes the red colour; every later span offset
            // adds 1 for it.
            SpannableStringBuilder spannableString = new SpannableStringBuilder("*" + original);
            spannableString.setSpan(new ForegroundColorSpan(Utility.getResColor(com.mcu.bralerex.R.color.red_6)),
                    0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Opens the policy URL in a web view through the host activity, using the label as the
            // page title. It draws in the b_6 colour without the default underline.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    BaseActivity activity = (BaseActivity) getActivity();
                    if (activity != null) {
                        activity.gotoWebViewActivity(ProductRelatedInfo.GetPolicyURL(), privacyPolicy);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
                    ds.setUnderlineText(false);
                }
            };
            // Offsets are shifted by one for the leading "*"
            spannableString.setSpan(clickableSpan, original.indexOf(privacyPolicy) + 1,
                    original.indexOf(privacyPolicy) + privacyPolicy.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    BaseActivity activity = (BaseActivity) getActivity();
                    if (activity != null) {
                        activity.gotoWebViewActivity(ProductRelatedInfo.GetTermsURL(), termsTitle);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpan, original.indexOf(termsTitle) + 1,
                    original.indexOf(termsTitle) + termsTitle.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            tvAgreePrivacy.setText(spannableString);
            // Without LinkMovementMethod the TextView would not pass taps on to the
            // ClickableSpans.
            tvAgreePrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (!TextUtils.isEmpty(ProductRelatedInfo.GetPolicyURL())) {
            final String privacyPolicy = Utility.getResString(com.mcu.bralerex.R.string.help_config_page_privacy_policy_item_label);
            final String original = String.format(Utility.getResString(com.mcu.bralerex.R.string.account_center_account_sigin_privacy_policy)
                    , privacyPolicy);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(original);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    BaseActivity activity = (BaseActivity) getActivity();
                    if (activity != null) {
                        activity.gotoWebViewActivity(ProductRelatedInfo.GetPolicyURL(), privacyPolicy);
                    }
                }
            };

            // No shift here because this text has no asterisk. The span keeps the default link
            // look, since updateDrawState is not overridden.
            spannableString.setSpan(clickableSpan, original.indexOf(privacyPolicy),
                    original.indexOf(privacyPolicy) + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvAgreePrivacy.setText(spannableString);
            tvAgreePrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Posted so the check runs after layout has given the view a height. If the view is shorter
     * than two thirds of the display, for example because the keyboard is already open, the title
     * is hidden.
     */
    private void setTitleStatus(View view) {
        title.post(() -> {
            if (view.getHeight() < 2 * keyHeight) {
                title.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
    }

    @Override
    public boolean onBackPressed() {
        // The keyboard is hidden synchronously before the fragment is popped. Returning true tells
        // the caller the back press was consumed.
        hideSoftInputSync();
        backToLastFragment();
        return true;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id; any id not matched below is treated as the register button.
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        } else if (view.getId() == R.id.ivCheckAgree) {
            mCheckView.setSelected(!mCheckView.isSelected());
            // The enabled state always follows the agreement box, so unchecking it disables
            // registering again.
            btnRegister.setEnabled(mCheckView.isSelected());
        } else if (view.getId() == R.id.ivCheckSubscribe) {
            mCheckSubscribeView.setSelected(!mCheckSubscribeView.isSelected());
        } else {
            hideSoftInput();
            // Validate the input boxes before registering.
            boolean error1 = mEdtAccount.filterEditText();
            // Each filterEditText returns true when its input passes. They are separate statements
            // so both run and both fields can show their errors at once.
            boolean error2 = mEdtPassword.filterEditText();
            if (error1 && error2) {
                // The account is trimmed but the password is sent exactly as typed.
                final String account = mEdtAccount.getText().trim();
                final String password = mEdtPassword.getText();
                btnRegister.showLoading();
                new RegisterRequest(account, password, new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String result) {
                        // The subscription post is sent before the detach check, so it goes out
                        // even if the fragment has been detached. On success the loading state is
                        // left on, and the owner ends it through stopLoading.
                        if (mCheckSubscribeView.isSelected()) {
                            doSubscript();
                        }
                        if (isDetached()) {
                            return;
                        }
                        if (mCallback != null) {
                            mCallback.doLogin(account, password);
                        }
                    }

                    @Override
                    public void onReject(int errorCode, String message) {
                        if (isDetached()) {
                            return;
                        }
                        btnRegister.stopLoading();
                        // Reject code 0x5002 puts an error text under the account box; every other
                        // code shows a generic failure toast.
                        if (errorCode == 0x5002) {
                            mEdtAccount.setErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_mailbox_already_registered));
                        } else {
                            Utility.showToast(com.mcu.bralerex.R.string.account_center_account_sigin_failed);
                        }
                    }
                }).sendRequestAsync();
                // Stored as soon as the request is queued, not when its result arrives: 2 when the
                // subscribe box is checked, 1 otherwise.
                Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_VIEW_SUBSCRIPTION_STATUS", mCheckSubscribeView.isSelected() ? 2 : 1);
            }
        }
    }

    /**
     * Sends a POST whose body holds the trimmed email and a fixed subject. getDelegate returns
     * null, so no callback receives the result. The email is read from the box when getJson runs.
     */
    private void doSubscript() {
        new PostJsonRequest() {

            @Override
            protected String getUrl() {
                return URL_ACCOUNT_API + "/v1.0/subscriptions/";
            }

            @Override
            protected String getJson() {
                JSONObject object = new JSONObject();
                try {
                    object.put("email", mEdtAccount.getText().trim());
                    object.put("subject", "Subscribe-for-business");
                } catch (JSONException e) {
                    // If a put fails, whatever was already added is still serialised and sent.
                    e.printStackTrace();
                }
                return object.toString();
            }

            @Override
            protected Map<String, String> getHeadersMap() {
                Map<String, String> headers = new ArrayMap<>();
                // The cookie header is added for every environment value other than 2, and the map
                // is empty otherwise.
                if (AppConfig.INSTANCE.getEnvironmentInt() != 2) {
                    headers.put("Cookie", "bralerex_internal_staff=yes");
                }
                return headers;
            }


            @Override
            protected Delegate getDelegate() {
                return null;
            }
        }.sendRequestAsync();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Compares the old and new bottom edges after layout. A shrink larger than keyHeight hides
        // the title, and a growth larger than keyHeight shows it again. Events where either bottom
        // is 0, such as the first layout, are ignored. For example, with keyHeight 640, a bottom
        // going from 1800 to 1000 drops by 800 and hides the title.
        v.post(() -> {
            if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                //Soft keyboard shown
                title.setVisibility(View.GONE);
            } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                //Soft keyboard hidden
                title.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Lets the owner end the button spinner after the login it started through the callback.
     */
    public void stopLoading() {
        btnRegister.stopLoading();
    }

    /**
     * callback interface.
     */
    interface RegisterCallback {
        /**
         * Called only after a successful registration, with the trimmed account and the password
         * as typed.
         */
        void doLogin(String account, String password);
    }

    /**
     * Set the callback interface.
     *
     * @param callback callback interface.
     */
    public void setCallback(RegisterCallback callback) {
        mCallback = callback;
    }
}
