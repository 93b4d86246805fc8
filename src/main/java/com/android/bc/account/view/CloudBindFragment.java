/*
 * Holds the e-mail verification step before the cloud pages, using the button's label as its only
 * state. While the label reads the unverified-mailbox string, a click sends a verification e-mail
 * and shows VerifySendEmailDialog, and dismissing the dialog refreshes the account. Otherwise a
 * click refreshes the account directly. A verified account moves on to CloudShopFragment or
 * CloudNoDeviceFragment, depending on PreCloudRecordFragment.isHasAbilityDevice(). An unverified
 * account reveals the resend link and relabels the button.
 */
package com.android.bc.account.view;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.account.cloud.cloudService.CloudShopFragment;
import com.android.bc.R;
import com.android.bc.URLRequest.account.IDCodeByEmailRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.account.bean.AccountBean;
import com.android.bc.component.BCFragment;
import com.android.bc.component.LoadingButton;
import com.android.bc.remoteConfig.PreCloudRecordFragment;
import com.android.bc.util.Utility;

/**
 * Asks the user to verify the account e-mail before continuing to the cloud pages.
 */
public class CloudBindFragment extends BCFragment implements View.OnClickListener {

    /**
     * Kept so onFragmentInVisible can cancel an e-mail request that is still in flight.
     */
    private IDCodeByEmailRequest idCodeByEmailRequest;

    private LoadingButton mBtnBindAccout;

    /**
     * Shown only after a refresh finds the e-mail still unverified.
     */
    private View mTvResend;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cloud_bind_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBtnBindAccout = (LoadingButton)view.findViewById(R.id.btn_bind_accout);
        mBtnBindAccout.setOnClickListener(this);
        mTvResend = view.findViewById(R.id.tv_resend);
        mTvResend.setOnClickListener(this);
    }

    @Override
    public boolean onBackPressed() {
        getActivity().finish();
        return true;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_bind_accout) {
            // The label text is compared because nothing else records whether a verification
            // e-mail has been offered. Once it is relabelled, clicks refresh instead.
            if (Utility.getResString(R.string.sidebar_account_mailbox_page_mailbox_unverified).equals(mBtnBindAccout.getText())) {
                showVerifyDialogAndVerify();
            } else {
                refreshAccountStatus();
            }
        }else if(v.getId() == R.id.tv_resend){
            // The resend link always sends a new e-mail, whatever the button shows.
            showVerifyDialogAndVerify();
        }
    }

    private void showVerifyDialogAndVerify() {
        // The spinner is shown only in the unverified-label state, so resending from the link
        // leaves the button idle.
        if (Utility.getResString(R.string.sidebar_account_mailbox_page_mailbox_unverified).equals(mBtnBindAccout.getText())) {
            mBtnBindAccout.showLoading();
        }
        final AccountBean.Email email = AccountManager.getInstance().getEmail();
        // With no e-mail on the account, nothing is sent and nothing is shown.
        if (email != null) {
            idCodeByEmailRequest = IDCodeByEmailRequest.getInstanceOfVerifyEmail(email.getAddress(), new BaseRequest.Delegate() {
                @Override
                public void onConfirm(String ret) {
                    if (!isDetached()) {
                        mBtnBindAccout.stopLoading();
                        final VerifySendEmailDialog dialog = new VerifySendEmailDialog(getActivity(), email.getAddress(), 1);
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Refreshes on every dismissal, so a user who verified in the
                                // meantime moves on without another click.
                                refreshAccountStatus();
                            }
                        });
                        dialog.show();
                    }
                }

                @Override
                public void onReject(int errorCode, String errorMsg) {
                    if (!isDetached()) {
                        mBtnBindAccout.stopLoading();
                        // too many verification requests
                        if (8211 == errorCode) {
                            Utility.showToast(R.string.common_try_too_much);
                        } else {
                            Utility.showToast(R.string.common_load_failed);
                        }
                    }
                }
            });
            idCodeByEmailRequest.sendRequestAsync();
        }
    }

    private void refreshAccountStatus() {
        // refreshAccount reloads the account, and the verified flag is read only after onSuccess.
        AccountManager.getInstance().refreshAccount(new AccountManager.RefreshAccountDelegate() {
            @Override
            public void onSuccess() {
                if (!isDetached()) {
                    mBtnBindAccout.stopLoading();
                    if (AccountManager.getInstance().isEmailVerified()) {
                        if (PreCloudRecordFragment.isHasAbilityDevice()) {
                            goToSubFragment(new CloudShopFragment());
                        } else {
                            goToSubFragment(new CloudNoDeviceFragment());
                        }
                    } else {
                        // Changing the label away from the unverified string makes the next button
                        // click run refreshAccountStatus rather than send another e-mail.
                        mTvResend.setVisibility(View.VISIBLE);
                        mBtnBindAccout.setText(Utility.getResString(R.string.cloud_store_settings_page_i_verify));
                    }
                }
            }

            @Override
            public void onFail() {
                if (!isDetached()) {
                    mBtnBindAccout.stopLoading();
                }
            }
        });
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();

        // A refresh with a null delegate still reloads the account when the page is hidden, with
        // nothing to update in this view.
        AccountManager.getInstance().refreshAccount(null);
        if (idCodeByEmailRequest != null) {
            idCodeByEmailRequest.cancelTask();
        }
    }
}
