/*
 * Runs the second login step after the password has been accepted. It reads an AuthenticationBean
 * from the arguments to decide which code types to offer: authenticator (TOTP), backup code and
 * emailed code. It lays these out under two tabs and focuses the first visible input. Each entered
 * code goes through two requests: getVerifyId obtains a verify id for the method, then
 * loginWithVerifyCode sends the email, password, id and code. The verifyId, verifyCode and dialog
 * fields carry state between the input listeners and those asynchronous callbacks. A successful
 * login stores the token and user name, refreshes the account, then either opens email
 * verification or syncs devices and finishes the activity.
 */
package com.android.bc.account.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.android.bc.R;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.account.login.VerifyEmailFragment;
import com.android.bc.account.request.GetVerifyIdRequest;
import com.android.bc.account.request.LoginWithVerifyIdRequest;
import com.android.bc.component.BCFragment;
import com.android.bc.component.VerificationCodeLayout;
import com.android.bc.devicemanager.CloudDeviceManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class TwoFactorAuthentication extends BCFragment {
    private static final String TAG = "TwoFactorAuthentication";
    /**
     * Argument key under which the caller must put a serializable AuthenticationBean; without it
     * getData leaves the inflated layout as it is, with an empty email and password.
     */
    public static final String AUTHENTICATION_DATA = "AUTHENTICATION_DATA";

    private BCNavigationBar navigationBar;
    private LinearLayout faTitleLayout;
    private ImageView faBlueLine;
    private LinearLayout emailTitleLayout;
    private ImageView emailBlueLine;
    private LinearLayout faLayout;
    private LinearLayout authenticatorCodeLayout;
    private TextView authenticatorCodeText;
    private ImageView authenticatorCodeImage;
    private ImageView dividerLine;
    private LinearLayout backupCodeLayout;
    private TextView backupCodeText;
    private ImageView backupCodeImage;
    private TextView codeDescription;
    private LinearLayout emailLayout;
    private TextView emailAccount;
    private VerificationCodeLayout inputAuthenticatorCode;
    private VerificationCodeLayout inputBackupCode;
    private VerificationCodeLayout inputEmailCode;
    private LinearLayout resendEmailLayout;
    private TextView resendButton;
    private TextView sendEmailButton;

    /**
     * True while the authenticator input is the chosen option on the code tab, false for backup
     * code. getData sets it from the enabled methods and the two option clicks change it;
     * reopening the code tab reads it to decide which input gets the keyboard.
     */
    private boolean isSelectAuthenticator;
    /**
     * Account email and password from the bean, sent with every verify-id and login request.
     */
    private String emailName = "";
    private String emailPassword = "";
    /**
     * Id returned by getVerifyId and sent with the next login. For email it is fetched when the
     * mail is sent and reused by the later code entry; for TOTP and backup it is fetched right
     * after the code is typed.
     */
    private String verifyId = "";
    /**
     * Code typed into the authenticator or backup input, held here because getVerifyId's callback
     * reads it only after the verify id arrives; email codes are passed directly and never stored
     * here.
     */
    private String verifyCode = "";
    /**
     * Stays true until the send-email button is pressed; before that the email tab has no code
     * input to focus, so opening it only hides the keyboard.
     */
    private boolean isFirstSendEmail = true;
    /**
     * Loading dialog created by an input listener and dismissed by whichever request callback ends
     * the attempt; each new entry replaces it.
     */
    private LoadingDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.two_factor_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: views must be bound before listeners are attached to them, and getData,
        // which changes visibility and selection, runs last.
        initView(view);
        initListener();
        getData();
    }

    @Override
    public boolean onBackPressed() {
        // Returns to the previous fragment, then returns whatever the base class reports for the
        // press.
        backToLastFragment();
        return super.onBackPressed();
    }

    private void initView(View view) {
        navigationBar = view.findViewById(R.id.navigation_bar);
        navigationBar.setTitle(com.mcu.bralerex.R.string.two_factor_authentication);

        faTitleLayout = view.findViewById(R.id.fa_title_layout);
        faBlueLine = view.findViewById(R.id.fa_blue_line);
        emailTitleLayout = view.findViewById(R.id.email_title_layout);
        emailBlueLine = view.findViewById(R.id.email_blue_line);

        faLayout = view.findViewById(R.id.fa_layout);
        authenticatorCodeLayout = view.findViewById(R.id.authenticator_code_layout);
        authenticatorCodeText = view.findViewById(R.id.authenticator_code_text);
        authenticatorCodeImage = view.findViewById(R.id.authenticator_code_image);
        dividerLine = view.findViewById(R.id.fa_divider_line);
        backupCodeLayout = view.findViewById(R.id.backup_code_layout);
        backupCodeText = view.findViewById(R.id.backup_code_text);
        backupCodeImage = view.findViewById(R.id.backup_code_image);
        codeDescription = view.findViewById(R.id.code_description_text);
        inputAuthenticatorCode = view.findViewById(R.id.input_authenticator_code);
        inputBackupCode = view.findViewById(R.id.input_backup_code);

        emailLayout = view.findViewById(R.id.email_layout);
        emailAccount = view.findViewById(R.id.login_email_account);
        inputEmailCode = view.findViewById(R.id.input_email_code);
        resendEmailLayout = view.findViewById(R.id.resend_email_layout);
        resendButton = view.findViewById(R.id.resend_email_button);
        sendEmailButton = view.findViewById(R.id.send_email_button);
    }

    private void getData() {
        // Missing arguments or a missing bean leave every field at its default, so later requests
        // would carry an empty email and password.
        if (getArguments() == null) {
            Log.e(TAG, "getData: get arguments is null");
            return;
        }
        AuthenticationBean bean = (AuthenticationBean) getArguments().getSerializable(AUTHENTICATION_DATA);
        if (bean == null) {
            return;
        }
        emailName = bean.getEmailAddress();
        emailAccount.setText(emailName);
        emailPassword = bean.getEmailPassword();
        boolean isTotpEnabled = bean.isTotpEnabled();
        boolean isBackupEnabled = bean.isBackupEnabled();
        boolean isEmailEnabled = bean.isEmailEnabled();
        // Each input gets the code length the bean reports for its own method.
        inputAuthenticatorCode.setCodeNumber(bean.getTotpCodeLength());
        inputBackupCode.setCodeNumber(bean.getBackupCodeLength());
        inputEmailCode.setCodeNumber(bean.getEmailCodeLength());
        // With neither authenticator nor backup enabled, only the email tab remains and is
        // underlined as current.
        if (!isTotpEnabled && !isBackupEnabled) {
            faTitleLayout.setVisibility(View.GONE);
            faLayout.setVisibility(View.GONE);
            emailBlueLine.setVisibility(View.VISIBLE);
        } else {
            faLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.GONE);
            // Only backup enabled: hide the authenticator option and preselect backup codes.
            if (!isTotpEnabled) {
                authenticatorCodeLayout.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
                backupCodeLayout.setVisibility(View.VISIBLE);
                backupCodeText.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
                backupCodeImage.setVisibility(View.VISIBLE);
                inputAuthenticatorCode.setVisibility(View.GONE);
                inputBackupCode.setVisibility(View.VISIBLE);
                isSelectAuthenticator = false;
            }

            // Only authenticator enabled: hide the backup option and preselect the authenticator.
            if (!isBackupEnabled) {
                authenticatorCodeLayout.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.GONE);
                backupCodeLayout.setVisibility(View.GONE);
                authenticatorCodeText.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
                authenticatorCodeImage.setVisibility(View.VISIBLE);
                inputAuthenticatorCode.setVisibility(View.VISIBLE);
                inputBackupCode.setVisibility(View.GONE);
                isSelectAuthenticator = true;
            }

            // Both enabled: show both options with the divider, highlight the authenticator and
            // keep the backup input hidden until its option is tapped.
            if (isTotpEnabled && isBackupEnabled) {
                authenticatorCodeLayout.setVisibility(View.VISIBLE);
                backupCodeLayout.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
                authenticatorCodeText.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
                authenticatorCodeImage.setVisibility(View.VISIBLE);
                backupCodeText.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_primary));
                backupCodeImage.setVisibility(View.INVISIBLE);
                inputAuthenticatorCode.setVisibility(View.VISIBLE);
                inputBackupCode.setVisibility(View.GONE);
                isSelectAuthenticator = true;
            }
        }

        // Runs after the branches above, so a disabled email method removes the email tab whatever
        // the code methods are, and the code tab is underlined instead.
        if (!isEmailEnabled) {
            faBlueLine.setVisibility(View.VISIBLE);
            emailTitleLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
        }
        // Half a second later the keyboard opens for the first input whose own visibility flag is
        // VISIBLE, checked in the order authenticator, backup, email. getVisibility reads only the
        // view's own flag, so an input inside a hidden panel can still match.
        UIHandler.postDelayed(() -> {
            if (inputAuthenticatorCode.getVisibility() == View.VISIBLE) {
                inputAuthenticatorCode.showSoftInput();
            } else if (inputBackupCode.getVisibility() == View.VISIBLE) {
                inputBackupCode.showSoftInput();
            } else if (inputEmailCode.getVisibility() == View.VISIBLE) {
                inputEmailCode.showSoftInput();
            }
        }, 500);
    }

    private void initListener() {
        // The back arrow goes through onBackPressed so both ways out behave the same.
        navigationBar.setLeftClickListener(view -> onBackPressed());

        // Code tab: swap the underline and panels, then reopen the keyboard for whichever option
        // isSelectAuthenticator marks, provided that option is shown.
        faTitleLayout.setOnClickListener(v -> {
            faBlueLine.setVisibility(View.VISIBLE);
            emailBlueLine.setVisibility(View.INVISIBLE);
            faLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.GONE);
            if (authenticatorCodeLayout.getVisibility() == View.VISIBLE && isSelectAuthenticator) {
                Log.d(TAG, "initListener: show authenticator code");
                inputAuthenticatorCode.showSoftInput();
            }
            if (backupCodeLayout.getVisibility() == View.VISIBLE && !isSelectAuthenticator) {
                Log.d(TAG, "initListener: show backup code");
                inputBackupCode.showSoftInput();
            }
        });

        // Email tab: before any mail is sent there is no email input to focus, so the keyboard of
        // the visible code input is hidden instead; afterwards the email input takes focus. The
        // code inputs are tested by their own flags, which stay VISIBLE even though faLayout was
        // just hidden.
        emailTitleLayout.setOnClickListener(v -> {
            faBlueLine.setVisibility(View.INVISIBLE);
            emailBlueLine.setVisibility(View.VISIBLE);
            faLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.VISIBLE);
            if (isFirstSendEmail) {
                if (inputAuthenticatorCode.getVisibility() == View.VISIBLE) {
                    inputAuthenticatorCode.hideSoftInput();
                } else if (inputBackupCode.getVisibility() == View.VISIBLE) {
                    inputBackupCode.hideSoftInput();
                }
            } else {
                inputEmailCode.showSoftInput();
            }
        });

        // Choosing the authenticator highlights it, clears and hides the backup input so a
        // half-typed backup code is dropped, and sets the matching description.
        authenticatorCodeLayout.setOnClickListener(view -> {
            authenticatorCodeText.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
            authenticatorCodeImage.setVisibility(View.VISIBLE);
            backupCodeText.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_primary));
            backupCodeImage.setVisibility(View.GONE);
            inputAuthenticatorCode.setVisibility(View.VISIBLE);
            codeDescription.setText(com.mcu.bralerex.R.string.authenticator_code_description);
            inputBackupCode.clearContent();
            inputBackupCode.setVisibility(View.GONE);
            inputAuthenticatorCode.showSoftInput();
            isSelectAuthenticator = true;
        });

        // Mirror of the authenticator option for backup codes; the authenticator input is cleared
        // before it is hidden.
        backupCodeLayout.setOnClickListener(view -> {
            authenticatorCodeText.setTextColor(Utility.getResColor(getContext(), com.mcu.bralerex.R.color.font_primary));
            authenticatorCodeImage.setVisibility(View.INVISIBLE);
            backupCodeText.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
            backupCodeImage.setVisibility(View.VISIBLE);
            inputAuthenticatorCode.setVisibility(View.GONE);
            codeDescription.setText(com.mcu.bralerex.R.string.backup_code_description);
            inputAuthenticatorCode.clearContent();
            inputBackupCode.setVisibility(View.VISIBLE);
            inputBackupCode.showSoftInput();
            isSelectAuthenticator = false;
        });

        // First send: marks the mail as sent, swaps the send button for the code input and resend
        // row, starts the 60-second resend lock and requests an email verify id, whose success
        // path only stores the id.
        sendEmailButton.setOnClickListener(v -> {
            isFirstSendEmail = false;
            sendEmailButton.setVisibility(View.GONE);
            inputEmailCode.setVisibility(View.VISIBLE);
            resendEmailLayout.setVisibility(View.VISIBLE);
            inputEmailCode.showSoftInput();
            setResendCountdown();
            getVerifyId("email");
        });
        // Resend replaces verifyId with a new one and clears any partial code; the button is
        // re-enabled only when the previous countdown finishes.
        resendButton.setOnClickListener(v -> {
            getVerifyId("email");
            inputEmailCode.clearContent();
            setResendCountdown();
        });

        // A completed authenticator code is kept in verifyCode, the keyboard is hidden and a
        // verifying dialog shown; getVerifyId then chains into the login once the id arrives. A
        // fragment with no context ignores the entry.
        inputAuthenticatorCode.setOnInputListener((code) -> {
            if (getContext() == null) {
                return;
            }
            verifyCode = code;
            hideSoftInput();
            dialog = new LoadingDialog(getContext(), true);
            dialog.setLoadingText(Utility.getResString(com.mcu.bralerex.R.string.common_verifying));
            dialog.show();
            getVerifyId("totp");
        });
        // Same flow as the authenticator input, under the method name backup_code.
        inputBackupCode.setOnInputListener((code) -> {
            if (getContext() == null) {
                return;
            }
            verifyCode = code;
            hideSoftInput();
            dialog = new LoadingDialog(getContext(), true);
            dialog.setLoadingText(Utility.getResString(com.mcu.bralerex.R.string.common_verifying));
            dialog.show();
            getVerifyId("backup_code");
        });
        // Email codes log in directly, using the verifyId fetched when the mail was sent or
        // resent.
        inputEmailCode.setOnInputListener((code) -> {
            if (getContext() == null) {
                return;
            }
            hideSoftInput();
            dialog = new LoadingDialog(getContext(), true);
            dialog.setLoadingText(Utility.getResString(com.mcu.bralerex.R.string.common_verifying));
            dialog.show();
            loginWithVerifyCode("email", code);
        });
    }

    /**
     * Disables the resend button for 60 seconds with a 1-second tick; onFinish restores the
     * highlight color, the plain label and the enabled state.
     */
    private void setResendCountdown() {
        resendButton.setEnabled(false);
        resendButton.setTextColor(Utility.getResColor(getContext(), com.mcu.bralerex.R.color.font_primary));
        String resendString = Utility.getResString(com.mcu.bralerex.R.string.cloud_store_settings_page_resend);

        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 42,500 ms left shows 42 followed by the
                // resend text.
                resendButton.setText((millisUntilFinished / 1000) + " " + resendString);
            }

            @Override
            public void onFinish() {
                resendButton.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
                resendButton.setText(resendString);
                resendButton.setEnabled(true);
            }
        }.start();
    }

    /**
     * Asks the server for a verify id for the given method, tied to the password-login action. For
     * totp and backup_code the success path logs in at once with verifyCode; for email it only
     * stores the id.
     */
    private void getVerifyId(String loginMethod) {
        Log.d(TAG, "getVerifyId loginMethod: " + loginMethod);
        GetVerifyIdRequest request = new GetVerifyIdRequest(loginMethod,
                emailName,
                "users.login_with_password",
                new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String result) {
                        BCLog.i(TAG, "getVerifyId onConfirm");
                        try {
                            // Only the id field is read; a response that is not JSON or lacks id
                            // is printed as a stack trace and no login follows.
                            JSONObject object = new JSONObject(result);
                            verifyId = object.getString("id");
                            if (!loginMethod.equals("email")) {
                                String code = verifyCode;
                                loginWithVerifyCode(loginMethod, code);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onReject(int errorCode, String errorMsg) {
                        BCLog.e(TAG, "getVerifyId onReject code: " + " msg: " + errorMsg);
                        // Failure handling depends on the method. Email shows a send-failed toast
                        // and has no dialog to close. Totp, and any other method in the else
                        // branch, clears its input and closes the verifying dialog.
                        if (loginMethod.equals("email")) {
                            Utility.showToast(com.mcu.bralerex.R.string.account_center_page_send_sms_failed);
                        } else if (loginMethod.equals("totp")) {
                            Utility.showToast(com.mcu.bralerex.R.string.verification_failed_tip);
                            inputAuthenticatorCode.clearContent();
                            dialog.dismiss();
                        } else {
                            Utility.showToast(com.mcu.bralerex.R.string.verification_failed_tip);
                            inputBackupCode.clearContent();
                            dialog.dismiss();
                        }
                    }
                });
        request.sendRequestAsync();
    }

    /**
     * Completes the login with the stored verifyId and the given code; loginMethod only decides
     * which input is cleared after a rejection.
     */
    private void loginWithVerifyCode(String loginMethod, String code) {
        LoginWithVerifyIdRequest loginWithVerifyIdRequest = new LoginWithVerifyIdRequest(emailName,
                emailPassword,
                verifyId,
                code,
                new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String result) {
                        BCLog.i(TAG, "loginWithVerifyCode onConfirm login success");
                        // The response body is parsed straight into a token bean and the account
                        // type is set to 0. The user name is then saved, encrypted or plain
                        // depending on Utility.isEncryptSPData.
                        AccountManager.TokenBean tokenBean = new Gson().fromJson(result, AccountManager.TokenBean.class);
                        AccountManager.getInstance().setToken(tokenBean);
                        AccountManager.getInstance().setType(0);
                        if (Utility.isEncryptSPData()) {
                            Utility.saveEncryptDataToSp("SHARE_FILE_KEY_ACCOUNT_USER_NAME", emailName);
                        } else {
                            Utility.setShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_USER_NAME", emailName);
                        }

                        // Navigation waits for the account refresh; onFail is empty, so a failed
                        // refresh leaves the user on this screen with no message.
                        AccountManager.getInstance().refreshAccount(new AccountManager.RefreshAccountDelegate() {
                            @Override
                            public void onSuccess() {
                                BCLog.d(TAG, "loginWithVerifyCode, refresh account");
                                // 可能由于网络卡顿或其他原因导致页面已经销毁，而回调还没有执行，此时getActivity为null
                                if (getActivity() == null) {
                                    return;
                                }

                                loginSuccess();
                            }

                            @Override
                            public void onFail() {
                            }
                        });
                        // Closed once refreshAccount returns, whether or not its delegate has been
                        // called yet.
                        dialog.dismiss();

                    }

                    @Override
                    public void onReject(int errorCode, String errorMsg) {
                        // Every rejection shows the same toast, closes the dialog and clears only
                        // the input that matches loginMethod.
                        BCLog.e(TAG, "loginWithVerifyCode onReject code: " + errorCode + " msg:" + errorMsg);
                        Utility.showToast(com.mcu.bralerex.R.string.verification_failed_tip);
                        dialog.dismiss();
                        if (loginMethod.equals("totp")) {
                            inputAuthenticatorCode.clearContent();
                        }
                        if (loginMethod.equals("backup_code")) {
                            inputBackupCode.clearContent();
                        }
                        if (loginMethod.equals("email")) {
                            inputEmailCode.clearContent();
                        }
                    }
                });
        loginWithVerifyIdRequest.sendRequestAsync();
    }

    /**
     * Starts loading associated devices, invitation and cloud status, then routes on account
     * state. An unverified email opens email verification in this container. Otherwise the device
     * list is synced from the cloud and the activity finishes with result code 2, whatever the
     * sync's success flag.
     */
    private void loginSuccess() {
        GlobalApplication.getInstance().getUserAssociatedDevices();
        GlobalApplication.getInstance().getInvitedStatus();
        GlobalApplication.getInstance().getCloudStatus(null);

        if (!AccountManager.getInstance().isEmailVerified()) {
            goToSubFragment(new VerifyEmailFragment());
        } else {
            CloudDeviceManager.getInstance().syncDevicesFromCloud(success -> {
                FragmentActivity activity = getActivity();
                // The activity may be gone by the time the sync returns.
                if (activity != null) {
                    activity.setResult(2);
                    activity.finish();
                }
            });
        }

    }

}
