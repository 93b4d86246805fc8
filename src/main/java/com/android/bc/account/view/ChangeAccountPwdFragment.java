/*
 * Lets the user change the account password with two chained asynchronous requests. Tapping the
 * navigation bar's right text first checks the three password fields locally. It then sends the
 * old password to get an id and code, and passes that pair and the new password to a second
 * request. On success the user is logged out and a new token is requested with the new password.
 * Both request objects are kept in fields so they can be cancelled when the screen becomes
 * invisible, and rejections of the first request go through setErrorCode.
 */
package com.android.bc.account.view;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.URLRequest.account.ChangePasswordRequest;
import com.android.bc.URLRequest.account.IDCodeByPasswordRequest;
import com.android.bc.URLRequest.account.PasswordTokenRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.CommonEditText;
import com.android.bc.component.ImmersiveEffectUtil;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Change password screen
 */
public class ChangeAccountPwdFragment extends BCFragment {
    /**
     * Tag for the debug logs written when any of the three requests is rejected.
     */
    static final String TAG = "ChangeAccountPwdFragment";
    CommonEditText mEdtNewPassword;
    BCNavigationBar mNavigation;
    /**
     * Null until the first request succeeds; kept so onFragmentInVisible can cancel it.
     */
    ChangePasswordRequest changePasswordRequest;
    private CommonEditText mEdtOldPassword;
    private CommonEditText mEdtConfirmPassword;
    /**
     * Null until the user first submits; replaced on every submit, so only the latest request can
     * be cancelled.
     */
    private IDCodeByPasswordRequest idCodeByPasswordRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_account_pwd_fragment, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEdtOldPassword = view.findViewById(com.android.bc.R.id.edt_old_pwd);
        mEdtNewPassword = view.findViewById(com.android.bc.R.id.edt_new_pwd);
        mEdtConfirmPassword = view.findViewById(com.android.bc.R.id.edt_new_pwd_confirm);
        // All three fields use the password variation, so typed characters are masked.
        mEdtOldPassword.setEditInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEdtNewPassword.setEditInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEdtConfirmPassword.setEditInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mNavigation = view.findViewById(com.android.bc.R.id.nav_change_pwd);
        // Must run after mNavigation is looked up, because initNav sets its title and listeners.
        initNav();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (null != getActivity()) {
            // Adjusts the status bar each time the screen becomes visible; skipped when the
            // fragment has no activity.
            ImmersiveEffectUtil.adaptStatusLight(getActivity().getWindow(), true);
        }
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Both checks are needed because either request may never have been created, for example
        // if validation failed or the first request was rejected.
        if (idCodeByPasswordRequest != null) {
            idCodeByPasswordRequest.cancelTask();
        }
        if (changePasswordRequest != null) {
            changePasswordRequest.cancelTask();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Hides the keyboard before leaving; returning true marks the back press as handled.
        hideSoftInput();
        backToLastFragment();
        return true;
    }

    private void initNav() {
        mNavigation.setTitle(Utility.getResString(R.string.common_changePassword));
        mNavigation.showEditPageBarMode();

        // The left button takes the same path as the system back key.
        mNavigation.setLeftClickListener(v -> onBackPressed());

        mNavigation.getRightTextView().setOnClickListener(v -> {
            // Clears earlier errors so that only the first check that fails shows a message.
            mEdtConfirmPassword.hideError();
            mEdtOldPassword.hideError();
            mEdtNewPassword.hideError();

            // Checks run in this order and stop at the first failure: mismatch, same as old,
            // empty, shorter than 8. With old "x", new "abc" and confirm "abc", the first three
            // pass and the length check shows its error. With all three fields empty, the
            // same-as-old error wins over the blank error.
            if (!mEdtConfirmPassword.getText().toString()
                    .equals(mEdtNewPassword.getText().toString())) {
                mEdtConfirmPassword.showError(R.string.common_password_not_match);
            } else if (mEdtNewPassword.getText().toString().equals(
                    mEdtOldPassword.getText().toString())) {
                mEdtNewPassword.showError(R.string.sidebar_account_modify_password_page_can_not_be_same);
            } else if (TextUtils.isEmpty(mEdtNewPassword.getText().toString())) {
                mEdtNewPassword.showError(R.string.common_password_can_not_be_blank);
            } else if (mEdtNewPassword.getText().toString().length() < 8) {
                mEdtNewPassword.showError(R.string.common_password_not_less_than_8_letters);
            } else {
                //Call the interface to get pwd_code
                idCodeByPasswordRequest = new IDCodeByPasswordRequest(1,
                        mEdtOldPassword.getText().toString(), new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String response) {
                        if (!isResumed() || !isVisible()) {
                            // If the current fragment is invisible,
                            // means that the modify password result does not need to be processed
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing "id" or "code" key throws JSONException, which the catch
                            // below handles.
                            long id = jsonObject.getLong("id");
                            String code = (String)jsonObject.get("code");
                            //Call the interface to update the password
                            changePasswordRequest =
                                    new ChangePasswordRequest(id + "", code, mEdtNewPassword.getText().toString(),
                                            new BaseRequest.Delegate() {
                                                @Override
                                                public void onConfirm(String response) {
                                                    if (isDetached()) {
                                                        // 如果当前的fragment已经被移除，表明不需要再处理了
                                                        return;
                                                    }
                                                    // Stops the spinner that was started when the first
                                                    // request was sent.
                                                    mNavigation.stopProgress();
                                                    // Re-request the token with the new password
                                                    String uidString = (String)Utility.getShareFileData(
                                                            GlobalApplication.getInstance(),
                                                            "SHARE_FILE_KEY_ACCOUNT_USER_NAME", "");
                                                    // Reads the new password from the field again when
                                                    // this callback runs.
                                                    String password = mEdtNewPassword.getText().toString();
                                                    // Logout runs before the new token is requested. If
                                                    // that request is rejected, the change is still reported
                                                    // and the screen closes with the user logged out.
                                                    AccountManager.getInstance().logout();
                                                    new PasswordTokenRequest(uidString, password,
                                                            new BaseRequest.Delegate() {
                                                                @Override
                                                                public void onConfirm(String response) {
                                                                    // Parses the response into a token, stores it, then
                                                                    // reports success and closes the screen.
                                                                    AccountManager.TokenBean tokenBean =
                                                                            Utility.jsonToBean(response, AccountManager.TokenBean.class);
                                                                    AccountManager.getInstance().setToken(tokenBean);
                                                                    Utility.showToast(R.string.common_password_change_password_succeed);
                                                                    onBackPressed();
                                                                }

                                                                @Override
                                                                public void onReject(int errCode, String errMsg) {
                                                                    // The password has already been changed at this
                                                                    // point, so the same success toast is shown and the
                                                                    // screen closes.
                                                                    Log.d(TAG,
                                                                            "PasswordTokenRequest onReject code:" + errCode + " msg:" + errMsg);
                                                                    Utility.showToast(R.string.common_password_change_password_succeed);
                                                                    onBackPressed();
                                                                }
                                                            }).sendRequestAsync();
                                                }

                                                @Override
                                                public void onReject(int errCode, String errMsg) {
                                                    if (isDetached()) {
                                                        // 如果当前的fragment已经被移除，表明不需要再处理了
                                                        return;
                                                    }
                                                    Log.d(TAG, "changePasswordRequest onReject code:" + errCode + " msg:" + errMsg);
                                                    mNavigation.stopProgress();
                                                    Utility.showToast(R.string.remote_config_modify_password_page_modifying_password_failed);
                                                }
                                            });
                            // Sent only after the id and code were parsed; a parse failure leaves
                            // this field unchanged.
                            changePasswordRequest.sendRequestAsync();
                        } catch (JSONException e) {
                            // On a malformed response only the spinner stops; the user gets no
                            // message.
                            e.printStackTrace();
                            mNavigation.stopProgress();
                        }
                    }

                    @Override
                    public void onReject(int errCode, String errMsg) {
                        if (isDetached()) {
                            return;
                        }
                        Log.d(TAG, "idCodeByPasswordRequest onReject code:" + errCode + " msg:" + errMsg);
                        mNavigation.stopProgress();
                        // Shows a field error or a toast for the codes setErrorCode knows; other
                        // codes show nothing.
                        setErrorCode(errCode);
                    }
                });
                idCodeByPasswordRequest.sendRequestAsync();
                // The spinner is started after the request is queued and stopped in every callback
                // path above.
                mNavigation.showProgress();
            }
        });
    }

    /**
     * Code 8200 marks the old-password field with an error; 13 and 8211 both show the
     * too-many-tries toast; any other code is ignored.
     */
    final void setErrorCode(int errCode) {
        switch (errCode) {
            case 8200:
                mEdtOldPassword.showError(R.string.sidebar_account_modify_password_page_old_password_error);
                break;
            case 13:
            case 8211:
                Utility.showToast(R.string.common_try_too_much);
                break;
            default:
                break;
        }
    }
}
