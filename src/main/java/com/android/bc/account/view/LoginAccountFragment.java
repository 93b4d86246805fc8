/*
 * Runs the login screen: email and password sign-in, Google sign-in through a browser,
 * registration, password reset in a web view, and back. On view creation it restores the last
 * saved email, asks the server which third-party systems exist and, if the activity passed a
 * Google code, exchanges it at once. Both login paths send a PasswordTokenRequest whose
 * TokenDelegate stores the token, refreshes the account, then loads app data and either opens
 * email verification or finishes the activity. A layout-change listener hides the title and the
 * Google area while the keyboard is open.
 */
package com.android.bc.account.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.android.bc.R;
import com.android.bc.URLRequest.account.PasswordTokenRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.account.ThirdLoginBean;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BaseWebViewFragment;
import com.android.bc.component.LoadingButton;
import com.android.bc.devicemanager.CloudDeviceManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.editText.CustomEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAccountFragment extends BCFragment implements View.OnClickListener, View.OnLayoutChangeListener {
    private static final String TAG = "LoginAccountFragment";
    /**
     * Sent unchanged as the state parameter of the Google authorization URL built in
     * goGoogleLoginPage.
     */
    private static final String GOOGLE_LOGIN_STATE_CODE = "32f49976f16bbfe73980f1b39146ff329f45776eca9c4341" ;

    private CustomEditText mEdtEmail;
    private CustomEditText mEdtPassword;
    private TextView registerButton;
    private ImageView backButton;
    private LoadingButton mLoginBtn;
    private ImageView loginGoogle;
    private View mContainerBottom;
    private View mTvTitle;

    private TextView forgetPassword;

    /**
     * isSupportThirdLogin comes from a build resource and isSupportGoogle from the server's list;
     * the bottom Google area is made visible only when both are true.
     */
    private boolean isSupportThirdLogin = false;
    private boolean isSupportGoogle = false;
    private PasswordTokenRequest passwordTokenRequest;
    /**
     * Static, so the verifier made before leaving for the browser is still available when a new
     * fragment instance receives the code; it lasts only as long as the process, and is "" if none
     * was made in this process.
     */
    private static String codeVerifier = "";
    /**
     * Set and cleared by onLayoutChange, and read when the third-systems reply arrives, so a late
     * reply does not show the Google area over an open keyboard.
     */
    private boolean hasShowKeyBoard = false;
    private String redirectUri = "";
    /**
     * One third of the display height, set in onViewCreated, and used as the minimum change in the
     * view's bottom edge that counts as the keyboard opening or closing; for example, a
     * 2400-pixel-tall display gives 800.
     */
    private int keyHeight;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_account, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        keyHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight()/3;
        mLoginBtn = view.findViewById(R.id.btn_login);
        loginGoogle = view.findViewById(R.id.ivLoginGoogleButton);
        registerButton = view.findViewById(R.id.tvRegisterButton);
        backButton = view.findViewById(R.id.ivBack);
        forgetPassword = view.findViewById(R.id.tv_forget_password);
        mTvTitle = view.findViewById(R.id.tvLoginTitle);
        initListener(view);

        String emailString;
        // The email is read under the same key that TokenDelegate writes after a successful
        // password login, and both sides pick encrypted or plain storage through the same Utility
        // switch.
        if (Utility.isEncryptSPData()){
            emailString = Utility.getDecryptDataWithSharePreferenceKey("SHARE_FILE_KEY_ACCOUNT_USER_NAME");
        } else {
            emailString = (String) Utility.getShareFileData(GlobalApplication.getInstance(),
                    "SHARE_FILE_KEY_ACCOUNT_USER_NAME", "");
        }

        mEdtEmail = view.findViewById(R.id.login_username);
        mEdtEmail.setDarkIcon();
        if (!TextUtils.isEmpty(emailString)){
            mEdtEmail.setText(emailString);
        }

        mEdtPassword = view.findViewById(R.id.login_password);
        mEdtPassword.setDarkIcon();
        mContainerBottom = view.findViewById(R.id.rl_container_bottom);

        // Runs after the views are bound, because the asynchronous reply touches loginGoogle and
        // mContainerBottom.
        getSupportThirdSystems();

        // Called last, so a Google code from the arguments is exchanged only after the views
        // TokenDelegate uses are bound.
        getArgumentData();
    }

    private void initListener(View view){
        view.addOnLayoutChangeListener(this);
        mLoginBtn.setOnClickListener(this);
        loginGoogle.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Only the password login request is held in a field, so the Google, after-register and
        // third-systems requests cannot be cancelled here.
        if (passwordTokenRequest != null){
            passwordTokenRequest.cancelTask();
        }
    }

    private void getArgumentData() {
        if (getArguments() == null) {
            return;
        }

        // only the keys are logged, the login code stays out of the log
        Log.d(TAG, "getArgumentData: " + getArguments().keySet());

        // A non-empty code is exchanged using the codeVerifier stored statically by
        // goGoogleLoginPage.
        String googleLoginCode = getArguments().getString("GOOGLE_LOGIN_CODE");
        if (!TextUtils.isEmpty(googleLoginCode)) {
            loginWithGoogle(googleLoginCode);
        }
    }

    private void getSupportThirdSystems() {
        isSupportThirdLogin = Utility.getResBoolean(R.bool.third_login);
        // An anonymous GetRequest whose overrides supply the URL with the client id as a query
        // parameter, the reply handler and no extra headers.
        new GetRequest() {
            @Override
            protected String getUrl() {
                return "https://apis.camvendor.example/v1.0/oauth2/third-systems/?client_id=" + Utility.getResString(R.string.bc_client_id);
            }

            @Override
            protected Delegate getDelegate() {
                return new Delegate() {
                    @Override
                    public void onConfirm(String response) {
                        // The reply is parsed as a JSON array of ThirdLoginBean; a null or empty
                        // list leaves isSupportGoogle false, which hides the Google button.
                        Type type = new TypeToken<List<ThirdLoginBean>>(){}.getType();
                        List<ThirdLoginBean> thirdLoginBeans = new Gson().fromJson(response, type);
                        if (thirdLoginBeans != null && thirdLoginBeans.size() > 0){
                            for (ThirdLoginBean thirdLoginBean : thirdLoginBeans){
                                // The scan stops at the first non-null bean whose key equals
                                // "google" exactly, case-sensitive.
                                if (thirdLoginBean != null && thirdLoginBean.getKey().equals("google")){
                                    isSupportGoogle = true;
                                    break;
                                }
                            }
                        }

                        // The button's visibility follows the server reply alone, while the bottom
                        // container also needs the resource flag and a closed keyboard.
                        loginGoogle.setVisibility(isSupportGoogle ? View.VISIBLE : View.GONE);
                        if (isSupportThirdLogin && isSupportGoogle && !hasShowKeyBoard){
                            mContainerBottom.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onReject(int errorId, String error) {
                        // On failure no visibility is changed, so the views keep their layout
                        // defaults.
                        Log.e(TAG, "onReject code: " + errorId + " message: " + error);
                    }
                };
            }

            @Override
            protected Map<String, String> getHeadersMap() {
                return null;
            }
        }.sendRequestAsync();
    }

    @Override
    public void onClick(View v) {
        // These are separate ifs rather than else-if; each field refers to a different view, so a
        // click matches at most one.
        if (v == loginGoogle) {
            goGoogleLoginPage();
        }

        if (v == mLoginBtn){
            hideSoftInput();

            // The email is trimmed, but the password is sent exactly as typed.
            String username = mEdtEmail.getText().trim();
            // Both validators are called before the test, so neither is skipped by short-circuit
            // evaluation; the request is sent only if both return true.
            boolean isValidUserName = mEdtEmail.filterEditText();
            boolean isValidPassword = mEdtPassword.filterEditText();
            if (!isValidUserName || !isValidPassword){
                return;
            }

            // Kept in a field so onFragmentInVisible can cancel it, and type 0 marks the password
            // path in TokenDelegate.
            passwordTokenRequest = new PasswordTokenRequest(username, mEdtPassword.getText(),
                    new TokenDelegate(0));
            passwordTokenRequest.sendRequestAsync();
            // TokenDelegate stops this loading state for type 0 in both onConfirm and onReject.
            mLoginBtn.showLoading();
        }

        if (v == registerButton){
            RegisterFragment registerFragment = new RegisterFragment();
            // The callback fills the email field even when the username is empty, then logs in by
            // passing the returned token where PasswordTokenRequest takes a password;
            // TokenAfterRegisterDelegate moves the register screen to verification on success.
            registerFragment.setCallback((username, token) -> {
                mEdtEmail.setText(username);
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token)){
                    return;
                }

                PasswordTokenRequest tokenRequest = new PasswordTokenRequest(username, token,
                        new TokenAfterRegisterDelegate(registerFragment));
                tokenRequest.sendRequestAsync();
            });
            goToSubFragment(registerFragment);
        }

        if (v == backButton){
            if (getActivity() == null){
                return;
            }
            getActivity().finish();
        }

        if (v == forgetPassword){
            BaseWebViewFragment baseWebViewFragment = new BaseWebViewFragment();
            // Uri.encode percent-escapes the trimmed email, so characters such as + or & stay
            // inside the email query value.
            String forgetPasswordUrl = "https://my.camvendor.example/reset-password/?email=" + Uri.encode(mEdtEmail.getText().trim());
            baseWebViewFragment.loadWebViewWithURL(forgetPasswordUrl);
            goToSubFragment(baseWebViewFragment);
        }
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Runs each time the fragment becomes visible, so a logged-in account whose email is
        // unverified is sent to VerifyFragment, including on return from a sub-screen.
        if (AccountManager.getInstance().isLogin() &&
                !AccountManager.getInstance().isEmailVerified()){
            VerifyFragment fragment = new VerifyFragment();
            goToSubFragment(fragment);
        }
    }

    /**
     * Handles the token reply for both login paths. Only type 0 touches the login button and the
     * email field, because those belong to the password form.
     */
    private class TokenDelegate implements BaseRequest.Delegate{

        // 0: normal 1:google
        private int type;

        private TokenDelegate(int type) {
            this.type = type;
        }

        @Override
        public void onConfirm(String result) {
            if (type == 0){
                mLoginBtn.stopLoading();
            }
            // The token and the type are stored before refreshAccount is called, so both are
            // already set when the refresh starts.
            AccountManager.TokenBean tokenBean = new Gson().fromJson(result, AccountManager.TokenBean.class);
            AccountManager.getInstance().setToken(tokenBean);
            AccountManager.getInstance().setType(type);
            if (type == 0){
                // Only password logins save the typed email, under the key that onViewCreated
                // reads back.
                if (Utility.isEncryptSPData()){
                    Utility.saveEncryptDataToSp("SHARE_FILE_KEY_ACCOUNT_USER_NAME", mEdtEmail.getText());
                } else {
                    Utility.setShareFileData(GlobalApplication.getInstance(),
                            "SHARE_FILE_KEY_ACCOUNT_USER_NAME", mEdtEmail.getText());
                }
            }
            // A failed refresh does nothing, so the user stays on the login screen with no
            // message.
            AccountManager.getInstance().refreshAccount(new AccountManager.RefreshAccountDelegate() {
                @Override
                public void onSuccess() {
                    // Skips the follow-up if the fragment was detached while the refresh ran.
                    if (getActivity() == null){
                        return;
                    }
                    loginSuccess();
                }

                @Override
                public void onFail() {

                }
            });
        }

        protected void loginSuccess(){
            // These app-wide loads start before the verification check, so they run even when the
            // user is then sent to VerifyFragment.
            GlobalApplication.getInstance().getUserAssociatedDevices();
            GlobalApplication.getInstance().getInvitedStatus();
            GlobalApplication.getInstance().getViewServiceDevices();
            GlobalApplication.getInstance().checkViewServicePlan();
            GlobalApplication.getInstance().getCloudStatus(null);

            if (!AccountManager.getInstance().isEmailVerified()){
                VerifyFragment fragment = new VerifyFragment();
                goToSubFragment(fragment);
                return;
            }

            // The activity finishes with result code 2 only after the cloud device sync calls
            // back; the result passed to the callback is not examined.
            CloudDeviceManager.getInstance().syncDevicesFromCloud(result -> {
                FragmentActivity activity = getActivity();
                if (activity == null){
                    return;
                }

                activity.setResult(2);
                activity.finish();
            });
        }

        @Override
        public void onReject(int errorId, String error) {
            BCLog.e(TAG, "onReject code: " + errorId + " msg: " + error);

            if (type == 0){
                mLoginBtn.stopLoading();
                // Error ids map to feedback: 20480 marks the email field, 8200 the password field,
                // 8210 and 8211 toast a wait of 15 minutes or 3 hours, 12309 toasts the server's
                // text, and 8208 opens two-factor entry; any other id gets the generic failure
                // toast.
                if (errorId == 20480){
                    mEdtEmail.setErrorText(Utility.getResString(R.string.common_account_account_not_exist));
                    return;
                }

                if (errorId == 8200){
                    mEdtPassword.setErrorText(Utility.getResString(R.string.common_password_error));
                    return;
                }

                if (errorId == 8210){
                    String time = "15 " + Utility.getResString(R.string.common_time_minute);
                    // The wait text, for example "15 " followed by the localized minute word,
                    // fills the placeholder of the too-many-attempts string.
                    String toastString = String.format(Utility.getResString(R.string.account_center_account_login_too_much), time);
                    Utility.showToast(toastString);
                    return;
                }

                if (errorId == 8211){
                    String time = "3 " + Utility.getResString(R.string.common_time_hour);
                    String toastString = String.format(Utility.getResString(R.string.account_center_account_login_too_much), time);
                    Utility.showToast(toastString);
                    return;
                }

                if (errorId == 12309) {
                    Utility.showToast(error);
                    return;
                }

                // need two factor authentication
                if (errorId == 8208) {
                    Log.d(TAG, "onReject: account need two factor authentication: " + error);
                    // For 8208 the error string is parsed as JSON that lists the allowed
                    // second-factor methods.
                    goAuthenticationFragment(error);
                    return;
                }
                // 账号登陆异常
                Utility.showToast(R.string.account_center_account_login_failed);
                return;
            }
            // 账号登陆异常
            Utility.showToast(R.string.account_center_account_login_failed);
        }
    }

    /**
     * Used after registration: it reuses TokenDelegate with type 0, so the token, type and email
     * are saved as for a password login. On success it only moves the register screen to
     * VerifyFragment, without loading app data or finishing the activity.
     */
    private class TokenAfterRegisterDelegate extends TokenDelegate{
        private RegisterFragment fragment;

        private TokenAfterRegisterDelegate(RegisterFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        protected void loginSuccess() {
            VerifyFragment fragment = new VerifyFragment();
            this.fragment.stopLoading();
            this.fragment.goToSubFragment(fragment);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Posted so the visibility changes happen after the current layout pass rather than inside
        // it.
        v.post(new Runnable() {
            @Override
            public void run() {
                // Zero bottoms are skipped, which ignores the first layout; with keyHeight 800, a
                // bottom moving from 2300 to 1300 shrinks by 1000 and counts as the keyboard
                // opening, while a 500-pixel change is ignored.
                if(oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight){
                    hasShowKeyBoard = true;
                    mContainerBottom.setVisibility(View.GONE);
                    mTvTitle.setVisibility(View.GONE);
                }else if(oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight){
                    hasShowKeyBoard = false;
                    // The title always comes back, but the Google area comes back only if both
                    // support flags are set.
                    if (isSupportThirdLogin && isSupportGoogle){
                        mContainerBottom.setVisibility(View.VISIBLE);
                    }
                    mTvTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds a PKCE authorization URL: a fresh verifier is made, and its SHA-256 digest, encoded
     * as URL-safe unpadded Base64, becomes code_challenge with method S256. redirect_uri is the
     * app's launch scheme followed by "://", percent-encoded. The activity is then finished, so
     * the code has to arrive through a later launch of LoginAccountActivity carrying
     * GOOGLE_LOGIN_CODE, which reaches loginWithGoogle.
     */
    private void goGoogleLoginPage() {
        StringBuilder url = new StringBuilder();
        url.append("https://my.camvendor.example").append("/oauth2/start/?code_challenge=");

        makeCodeVerifier();
        String code_challenge = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] digest = md.digest(codeVerifier.getBytes(StandardCharsets.UTF_8));
            code_challenge = Base64.encodeToString(digest, Base64.NO_PADDING | Base64.URL_SAFE);
            redirectUri = String.format("%s://", Utility.getResString(R.string.scheme_for_launch_app));
            redirectUri = Uri.encode(redirectUri);
        } catch (NoSuchAlgorithmException e) {
            BCLog.e(TAG, "build code challenge fail " + e.getMessage());
            e.printStackTrace();
        }

        url.append(code_challenge)
                .append("&code_challenge_method=").append("S256")
                .append("&client_id=").append(Utility.getResString(R.string.bc_client_id))
                .append("&response_type=").append("code")
                .append("&redirect_uri=").append(redirectUri)
                .append("&state=").append(GOOGLE_LOGIN_STATE_CODE)
                .append("&login_method=").append("tpa2")
                .append("&tpa2_system=").append("google")
                .append("&require_relogin=").append("true");

        Uri uri = Uri.parse(url.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);

        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    private void makeCodeVerifier() {
        SecureRandom secureRandom = new SecureRandom();
        // 32 random bytes are 256 bits, which encode to 43 URL-safe Base64 characters without
        // padding.
        byte[] bytes = new byte[32];
        secureRandom.nextBytes(bytes);
        codeVerifier = Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.URL_SAFE);
    }

    public void loginWithGoogle(String code) {
        // The verifier must be the one whose digest was sent as code_challenge; if the process
        // restarted in between, the static field is back to "".
        PasswordTokenRequest tokenRequest = new PasswordTokenRequest(true, codeVerifier, code, new TokenDelegate(1));
        tokenRequest.sendRequestAsync();
    }

    /**
     * The nested try blocks let a later read fail without undoing earlier ones; for example, if
     * email has no codeLength, the values already parsed are kept and emailCodeLength stays 8.
     */
    private void goAuthenticationFragment(String error) {
        boolean totpEnabled = false;
        boolean emailEnabled = false;
        boolean backupEnabled = false;
        int totpCodeLength = 6;
        int emailCodeLength = 8;
        int backupCodeLength = 8;
        try {
            JSONObject jsonObject = new JSONObject(error);
            JSONObject errorJsonObject = jsonObject.getJSONObject("error");
            JSONObject metaData = errorJsonObject.getJSONObject("metadata");
            JSONObject loginMethods = metaData.getJSONObject("allowMethods");
            // backup_code.enabled is read in the outer block, so a missing error, metadata,
            // allowMethods or backup_code object leaves all three methods disabled.
            backupEnabled = loginMethods.getJSONObject("backup_code").getBoolean("enabled");
            try {
                // totp is optional and, when absent, stays disabled with the default length 6,
                // whereas a missing email object throws and skips the rest of this block, so
                // backupCodeLength stays 8.
                totpEnabled = loginMethods.has("totp") && loginMethods.getJSONObject("totp").getBoolean("enabled");
                emailEnabled = loginMethods.getJSONObject("email").getBoolean("enabled");
                backupCodeLength = loginMethods.getJSONObject("backup_code").getInt("codeLength");
                try{
                    totpCodeLength = loginMethods.has("totp") ? loginMethods.getJSONObject("totp").getInt("codeLength") : totpCodeLength;
                    emailCodeLength = loginMethods.getJSONObject("email").getInt("codeLength");
                } catch (JSONException e) {
                    Log.e(TAG, "goAuthenticationFragment json error: " + e.getMessage());
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                Log.e(TAG, "goAuthenticationFragment json error: " + e.getMessage());
                e.printStackTrace();
            }
        } catch (JSONException e) {
            Log.e(TAG, "goAuthenticationFragment json error: " + e.getMessage());
            e.printStackTrace();
        }

        // With every method disabled there is nothing to offer, so the generic failure toast is
        // shown instead of the two-factor screen.
        if (!backupEnabled && !totpEnabled && !emailEnabled) {
            Log.e(TAG, "goAuthenticationFragment: No login method is supported");
            Utility.showToast(R.string.account_center_account_login_failed);
            return;
        }

        AuthenticationBean authenticationBean = new AuthenticationBean();
        authenticationBean.setEmailAddress(mEdtEmail.getText().trim());
        // The bean carries the same values the password request used: the trimmed email and the
        // password as typed.
        authenticationBean.setEmailPassword(mEdtPassword.getText());
        authenticationBean.setTotpEnabled(totpEnabled);
        authenticationBean.setBackupEnabled(backupEnabled);
        authenticationBean.setEmailEnabled(emailEnabled);
        authenticationBean.setTotpCodeLength(totpCodeLength);
        authenticationBean.setBackupCodeLength(backupCodeLength);
        authenticationBean.setEmailCodeLength(emailCodeLength);

        TwoFactorAuthentication authenticationFragment = new TwoFactorAuthentication();
        Bundle bundle = new Bundle();
        // The bean travels as a Serializable under AUTHENTICATION_DATA, the key the two-factor
        // fragment has to read.
        bundle.putSerializable("AUTHENTICATION_DATA", authenticationBean);
        authenticationFragment.setArguments(bundle);
        goToSubFragment(authenticationFragment);
    }
}
