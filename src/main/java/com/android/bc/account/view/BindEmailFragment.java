/*
 * Shows the account's email address and whether it is verified, and offers verify and change
 * actions. Each time the fragment becomes visible, the screen is first filled from
 * AccountManager's cached email. An account refresh is then started, and setViewData runs again
 * whether it succeeds or fails. Tapping verify on an unverified account starts a
 * verification-email request and opens VerifyFragment at once. Tapping change opens
 * InputPasswordFragment. The request is cancelled when the fragment becomes invisible.
 */
package com.android.bc.account.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.URLRequest.account.IDCodeByEmailRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.account.bean.AccountBean;
import com.android.bc.component.BCFragment;
import com.android.bc.component.ImmersiveEffectUtil;
import com.android.bc.sysconfig.SettingsItemLayout;
import com.android.bc.util.Utility;

public class BindEmailFragment extends BCFragment implements View.OnClickListener {

    private View tvTitle;
    private View llRightPart;
    private View imLoading;
    private View imSub;
    private TextView textView;
    private TextView tvStatus;
    private TextView tvHint;
    private ImageView imStatus;
    /**
     * Stays null until the first verify tap; it is kept so onFragmentInVisible can cancel it.
     */
    private IDCodeByEmailRequest idCodeByEmailRequest;

    public BindEmailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bind_email_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.findViews(view);
        if (getView() != null) {
            // The container gets a 22dp top padding only when navigationAddHolder reports true;
            // otherwise its top padding is 0.
            getView().findViewById(R.id.rl_container).setPadding(
                    0, ImmersiveEffectUtil.navigationAddHolder() ? (int) Utility.dip2px(22f) : 0, 0, 0);
        }
        ImmersiveEffectUtil.adaptStatusLight(getActivity().getWindow(), false);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Cached data is shown first so the screen is filled while the refresh runs. Both
        // callbacks redraw, so whatever account data exists after the attempt is displayed.
        setViewData();
        AccountManager.getInstance().refreshAccount(new AccountManager.RefreshAccountDelegate() {
            @Override
            public void onSuccess() {
                setViewData();
            }

            @Override
            public void onFail() {
                setViewData();
            }
        });
    }

    private void setViewData() {
        // A null email leaves the address and status texts empty, shows imSub and uses the unbound
        // icon. Only the exact status string "verified" counts as verified; any other value is
        // shown as unverified.
        AccountBean.Email email = AccountManager.getInstance().getEmail();
        textView.setText(email == null ? "" : email.getAddress());
        tvStatus.setText(email != null ? Utility.getResString(email.getStatus().equals("verified") ? R.string.sidebar_account_mailbox_page_mailbox_verified : R.string.sidebar_account_mailbox_page_mailbox_unverified) : "");
        tvHint.setText(R.string.sidebar_account_mailbox_page_current_mailbox);
        imSub.setVisibility(email != null && email.getStatus().equals("verified") ? View.GONE : View.VISIBLE);
        imStatus.setImageResource(email != null && email.getStatus().equals("verified") ? R.drawable.acount_email_bind : R.drawable.account_email_unbind);
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    private void findViews(View view) {
        textView = view.findViewById(R.id.tv_email_address);
        imSub = view.findViewById(R.id.im_bind_sub);
        view.findViewById(R.id.rv_verify_email).setOnClickListener(this);
        SettingsItemLayout sil_email_change = view.findViewById(R.id.sil_email_change);
        sil_email_change.setOnClickListener(this);
        sil_email_change.setText(R.string.sidebar_account_mailbox_page_modify_mailbox);
        tvStatus = view.findViewById(R.id.tv_bind_status);
        imStatus = view.findViewById(R.id.im_bind_status);
        tvTitle = view.findViewById(R.id.tv_title_account);
        llRightPart = view.findViewById(R.id.ll_right_part);
        imLoading = view.findViewById(R.id.im_loading);
        tvHint = view.findViewById(R.id.tv_hint);
        view.findViewById(R.id.im_back).setOnClickListener(this);
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        if (idCodeByEmailRequest != null) {
            idCodeByEmailRequest.cancelTask();
        }
    }

    /**
     * Reads AccountManager's own verified flag, not the Email status string that setViewData
     * compares.
     */
    private boolean isBind() {
        return AccountManager.getInstance().isEmailVerified();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.im_back) {
            backToLastFragment();
        } else if (id == R.id.rv_verify_email) {
            // Taps on an already verified account are ignored, so no second email is requested.
            if (isBind()) {
                return;
            }
            showVerifyDialogAndVerify();
        } else if (id == R.id.sil_email_change) {
            goToSubFragment(new InputPasswordFragment());
        }
    }


    private void goToEmailVerifyFragment() {
        VerifyFragment verifyFragment = new VerifyFragment();
        Bundle bundle = new Bundle();
        // The flag is set because showVerifyDialogAndVerify has already started the email request
        // before this fragment opens.
        bundle.putBoolean("AlreadySend", true);
        verifyFragment.setArguments(bundle);
        goToSubFragment(verifyFragment);
    }

    private void showVerifyDialogAndVerify() {
        AccountBean.Email email = AccountManager.getInstance().getEmail();
        // Without a stored email there is no address to send to, so the tap does nothing.
        if (email == null) {
            return;
        }
        idCodeByEmailRequest = IDCodeByEmailRequest.getInstanceOfVerifyEmail(email.getAddress(), new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String message) {

            }

            @Override
            public void onReject(int errorCode, String message) {
            }
        });
        // Navigation follows right after the request is started and does not wait for its result.
        idCodeByEmailRequest.sendRequestAsync();
        goToEmailVerifyFragment();
    }
}
