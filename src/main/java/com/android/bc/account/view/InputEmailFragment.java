/*
 * Second step of changing the account email: it checks the new address and sends a modify-email
 * request carrying the id and code that the password step put in the arguments. Each code is used
 * once. After the first send, codeUsed makes later attempts fetch a fresh id and code with the
 * stored password before sending. A rejection with 8201 gets one automatic retry through that
 * path, guarded by mRetried. On success a verification dialog is shown, and dismissing it returns
 * to the bottom fragment.
 */
package com.android.bc.account.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.URLRequest.account.IDCodeByEmailRequest;
import com.android.bc.URLRequest.account.IDCodeByPasswordRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.CommonEditText;
import com.android.bc.component.ImmersiveEffectUtil;
import com.android.bc.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class InputEmailFragment extends BCFragment {

    private CommonEditText mEdt;
    private BCNavigationBar mNavigation;

    /**
     * Argument keys filled by InputPasswordFragment. ID and CODE are also the field names read
     * from the server's JSON reply.
     */
    public static final String PASSWORD = "password";
    public static final String ID = "id";
    public static final String CODE = "code";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.input_password_fragmet, container, false);
    }

    @Override
    public boolean onBackPressed() {
        hideSoftInput();
        backToFragment(BindEmailFragment.class.getName(), false);
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEdt = view.findViewById(R.id.edt_password);
        mEdt.setHint(Utility.getResString(R.string.sidebar_account_change_mailbox_page_mailbox_placeholder));
        mEdt.setIsNeedShowPasswordEye(true);
        mEdt.setLeftImage(R.drawable.edt_email);
        mNavigation = view.findViewById(R.id.nav_input_password);
        // The layout's next button is hidden, so the navigation bar's right text acts as the
        // submit control.
        view.findViewById(R.id.btn_next).setVisibility(View.GONE);
        ImmersiveEffectUtil.adaptStatusLight(getActivity().getWindow(), true);
        initNav();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        mEdt.requestFocus();
        hideSoftInput();
    }

    private void initNav() {
        mNavigation.setTitle(R.string.sidebar_account_change_mailbox_page_title);
        mNavigation.showEditPageBarMode();
        mNavigation.setLeftClickListener(v -> {
            hideSoftInput();
            backToFragment(BindEmailFragment.class.getName(), false);
        });
        // Empty input and a bad format are reported on the field and stop before any request is
        // sent.
        mNavigation.getRightTextView().setOnClickListener(v -> {
            String email = mEdt.getText().toString();
            if (TextUtils.isEmpty(email)) {
                mEdt.showError(R.string.common_mailbox_can_not_be_blank);
                return;
            }
            if (!Utility.isEmailAddress(email)) {
                mEdt.showError(R.string.common_mailbox_error_format);
                return;
            }
            String id = null;
            String code = null;
            // Without arguments, id and code stay null. Otherwise the long id is turned into its
            // decimal text.
            if (getArguments() != null) {
                code = "" + getArguments().getString(CODE);
                id = "" + getArguments().getLong(ID);
            }
            doSendRequest(email, id, code);
        });
    }

    /**
     * Allows at most one automatic retry for the lifetime of this fragment instance.
     */
    private boolean mRetried;
    /**
     * Set once the first modify-email request has been sent. From then on doSendRequest obtains a
     * new code instead of reusing the one from the arguments.
     */
    boolean codeUsed = false;
    private void doSendRequest(String email, String id, String code) {
        // The progress indicator started here is stopped by each failure callback and by the final
        // modify-email success.
        mNavigation.showProgress();
        if (!codeUsed) {
            sendModifyEmailRequest(email, id, code);
        } else {
            // the code from the arguments was already used, request a new one with the password
            String password = getArguments().getString(PASSWORD);

            IDCodeByPasswordRequest request = new IDCodeByPasswordRequest(0, password, new BaseRequest.Delegate() {
                @Override
                public void onConfirm(String successInfo) {
                    try {
                        JSONObject object = new JSONObject(successInfo);
                        long id = object.getLong(ID);
                        String code = (String) object.get(CODE);
                        sendModifyEmailRequest(email, "" + id, code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // isDetached stops the callback from touching views after the fragment has
                        // been detached.
                        if (isDetached()) {
                            return;
                        }
                        mNavigation.stopProgress();
                        Utility.showToast(R.string.sidebar_account_mailbox_page_modify_mailbox_failed);
                    }
                }

                @Override
                public void onReject(int errorCode, String errorInfo) {
                    if (isDetached()) {
                        return;
                    }
                    mNavigation.stopProgress();
                    Utility.showToast(errorInfo);
                }
            });
            request.sendRequestAsync();
        }
    }

    private void sendModifyEmailRequest(String email, String id, String code) {
        IDCodeByEmailRequest.getInstanceOfModifyEmail(email, id, code, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String successInfo) {
                if (isDetached()) {
                    return;
                }
                mNavigation.stopProgress();
                if (getContext() != null) {
                    VerifySendEmailDialog dialog = new VerifySendEmailDialog(getContext(), email, 0);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            backToBottomFragment();
                        }
                    });
                    dialog.show();
                } else {
                    // Without a context no dialog can be built, so a toast is shown instead, with
                    // 10 filled into the message.
                    Utility.showToast(String.format(Utility.getResString(R.string.sidebar_account_change_mailbox_page_click_to_verify), 10));
                }
            }

            @Override
            public void onReject(int errorCode, String errorInfo) {
                if (isDetached()) {
                    return;
                }
                mNavigation.stopProgress();
                // Error 20482 shows the already-registered message. Error 8201 retries once with
                // null id and code; because codeUsed is already true, that retry makes
                // doSendRequest fetch a fresh code by password.
                if (errorCode == 20482) {
                    Utility.showToast(R.string.common_mailbox_already_registered);
                } else if (errorCode == 8201) {
                    if (!mRetried) {
                        mRetried = true;
                        doSendRequest(email, null, null);
                    } else {
                        Utility.showToast(R.string.sidebar_account_mailbox_page_modify_mailbox_failed);
                    }
                } else {
                    Utility.showToast(R.string.sidebar_account_mailbox_page_modify_mailbox_failed);
                }
            }
        }).sendRequestAsync();
        // Set right after the asynchronous send starts, so it is already true when any callback,
        // including the 8201 retry, calls doSendRequest.
        codeUsed = true;
    }

}
