/*
 * Requests a password-reset email for the address typed into the single field. On success it
 * closes the screen and shows VerifySendEmailDialog for that address. On failure, error 20480
 * marks the field as an unknown account and any other error shows a send-failure toast. The back
 * icon clears the field error and returns to the bottom fragment.
 */
package com.android.bc.account.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.URLRequest.account.IDCodeByEmailRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.component.BCFragment;
import com.android.bc.component.CommonEditText;
import com.android.bc.component.LoadingButton;
import com.android.bc.util.Utility;

/**
 * Forget password screen
 */
public class ForgetPasswordFragment extends BCFragment implements View.OnClickListener {
    private CommonEditText mEdt;
    private LoadingButton mLoadingBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forget_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEdt = view.findViewById(R.id.login_edit_username);
        // The text and hint colours and the email icon are set in code rather than in the layout.
        mEdt.setTextColor(Utility.getResColor(R.color.black_level_5_e1e1e1));
        mEdt.setHintColor(Utility.getResColor(R.color.text_hint_color_4d4d4d));
        mEdt.setLeftImage(R.drawable.email);
        mLoadingBtn = view.findViewById(R.id.btn_done);
        mLoadingBtn.setOnClickListener(this);
        mLoadingBtn.setText(R.string.common_dialog_ok_button);
        view.findViewById(R.id.im_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener handles both the back icon and the done button, told apart by view id.
        if (v.getId() == R.id.im_back) {
            mEdt.hideError();
            onBackPressed();
        } else if (v.getId() == R.id.btn_done) {
            hideSoftInput();
            mLoadingBtn.showLoading();
            // The field text is sent as typed; nothing is checked locally first.
            IDCodeByEmailRequest.getInstanceOfGetBackPassword(mEdt.getText().toString(),
                new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String response) {
                        // A detached fragment ignores the result, so no views are touched after
                        // removal.
                        if (isDetached()) {
                            return;
                        }
                        mLoadingBtn.stopLoading();
                        // The screen is closed before the dialog is shown; the dialog needs a
                        // non-null context, so it is skipped without one.
                        onBackPressed();
                        if (null != getContext()) {
                            VerifySendEmailDialog dialog = new VerifySendEmailDialog(getContext(), mEdt.getText().toString(),
                                    2);
                            dialog.show();
                        }
                    }

                    @Override
                    public void onReject(int errCode, String errMsg) {
                        if (isDetached()) {
                            return;
                        }
                        mLoadingBtn.stopLoading();
                        // Only 20480 becomes a field error; every other rejection shows the same
                        // toast.
                        if (errCode == 20480) {
                            mEdt.showError(R.string.common_account_account_not_exist);
                        } else {
                            Utility.showToast(R.string.common_mailbox_send_mail_failed);
                        }
                    }
                }).sendRequestAsync();
        }
    }

    @Override
    public boolean onBackPressed() {
        hideSoftInput();
        // Returns to the bottom fragment of the stack rather than just the previous screen.
        backToBottomFragment();
        return true;
    }
}
