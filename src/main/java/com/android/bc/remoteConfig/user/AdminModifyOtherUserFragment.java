/*
 * Shows one selected user to an admin, with actions to delete that user or open ChangePwFragment
 * to change the user's password. setSelUser must be called before the view is created, because
 * init reads the user's name at once. A delete is confirmed in a cached dialog. It then sends a
 * one-entry user config carrying set state 2, with the callback kept in mCallback. A successful
 * delete and a successful password change both fire the same DeleteSuccessListener, so the caller
 * can refresh in both cases. The subscription is dropped whenever the fragment stops being
 * visible.
 */
package com.android.bc.remoteConfig.user;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_USER_BEAN;
import com.android.bc.bean.device.BC_USER_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.jna.BC_USER;
import com.android.bc.jna.BC_USER_CFG;
import com.android.bc.remoteConfig.common.ChangePwFragment;
import com.android.bc.util.Utility;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

public class AdminModifyOtherUserFragment extends BCFragment {

    private TextView mUserNameTv;
    private View mDeleteButton;
    private FrameLayout mChangePasswordButton;
    /**
     * Fired on a successful delete and on a successful password change alike.
     */
    private DeleteSuccessListener mDeleteSuccessDelegate;
    private ICallbackDelegate mCallback;
    private BCNavigationBar mNavigationBar;

    private BC_USER_BEAN mSelUser;
    private AlertDialog mDeleteDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.remote_admin_modify_other_fragment_layout,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        init(view);
        initListener();
        super.onViewCreated(view, savedInstanceState);
    }

    /*
     * Init View Listener
     */
    private void initListener() {
        mNavigationBar.setLeftClickListener((v)->{onBackPressed();});
        mDeleteButton.setOnClickListener((v) ->{
            showDeleteDialog();
        });
        mChangePasswordButton.setOnClickListener((v) ->{
            ChangePwFragment changePwFragment = new ChangePwFragment();
            Bundle args = new Bundle();
            args.putBoolean("CHANGE_PASSWORD_FROM_MODIFY_USER", true);
            changePwFragment.setArguments(args);
            // The selected user is passed on so the password page knows whose password to change.
            changePwFragment.setSelUser(mSelUser );
            changePwFragment.setOnModifyPwSucceedListener(() -> {
                if (mDeleteSuccessDelegate != null){
                    mDeleteSuccessDelegate.onDeleteSuccess();
                }
            });
            goToSubFragment(changePwFragment);
        });
    }

    private void showDeleteDialog() {
        // The dialog is built once and reused on later taps.
        if(mDeleteDialog == null) {
            mDeleteDialog = new BCDialogBuilder(getContext())
                    .setMessage(com.mcu.bralerex.R.string.remote_config_user_manager_page_delete_user_dialog_msg)
                    .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_yes_button, (dialog, which) -> deleteUser())
                    .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_no_button, null)
                    .create();
        }
        mDeleteDialog.show();
    }

    private void deleteUser() {
        // Progress starts before the checks, so the early returns below leave it running.
        mNavigationBar.showProgress();

        if (mSelUser == null || mSelUser.cUserName() == null) {
            Log.e(getClass().getName(), "(saveData) --- is null");
            return;
        }

        Device device = getEditDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }

        // Replaces any earlier subscription so a second delete does not leave two callbacks
        // active.
        if (mCallback != null) {
            CmdSubscriptionCenter.unsubscribe(device, mCallback);
        }

        mCallback = new ICallbackDelegate() {
            @Override
            public void resultCallback(Object result, int requestCmd, Bundle extraData) {
                // Code 5 is ignored without stopping progress; only 0 counts as success and other
                // codes as failure.
                if (5 == requestCmd) {
                    return;
                }
                if (requestCmd != 0) {
                    Log.d(getClass().getName(), "test (failCallback) --- " + requestCmd);
                    onDeleteFailed();
                    return;
                }
                mNavigationBar.stopProgress();
                // The listener is told before going back, so the previous page can refresh its
                // list.
                if (mDeleteSuccessDelegate != null){
                    mDeleteSuccessDelegate.onDeleteSuccess();
                }
                backToLastFragment();
            }
        };

        device.postAsync(() -> {
            BC_USER_CFG_BEAN user_cfg_bean = new BC_USER_CFG_BEAN();
            ((BC_USER_CFG) user_cfg_bean.origin).usernum = 1;
            BC_USER_BEAN user = (BC_USER_BEAN) user_cfg_bean.getUsers().get(0);
            // Name, password and level are copied from the selected user, so the device gets the
            // existing entry with only the set state changed.
            user.cUserName(mSelUser.cUserName());
            user.cPassword(mSelUser.cPassword());
            ((BC_USER) user.origin).iUserLevel = ((BC_USER) mSelUser.origin).iUserLevel;
            // 2: delete user
            ((BC_USER) user.origin).iUserSetState = 2;
            return device.remoteSetUserConfig(user_cfg_bean);

        }, 2069, mCallback);
    }

    private void onDeleteFailed() {
        mNavigationBar.stopProgress();
        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_setting_info_failed);

    }

    /**
     * Init Views
     */
    private void init(View v){
        mNavigationBar = v.findViewById(R.id.admin_modify_other_navigation_bar);
        mUserNameTv = v.findViewById(R.id.account_modify_user_name_tv);
        mDeleteButton = v.findViewById(R.id.account_modify_delete_button);
        mChangePasswordButton = v.findViewById(R.id.account_modify_change_password_bututon);

        // Requires mSelUser to be set; the title and name label both show the user name.
        mNavigationBar.setTitle(mSelUser.cUserName());
        // Delete is hidden for the "admin" account, for the user currently logged in on the
        // device, and on devices that do not support adding or deleting users.
        boolean isShowDelButton = !mSelUser.cUserName().equals("admin")
                && !getEditDevice().getUserName().equals(mSelUser.cUserName())
                && getEditDevice().isSupportUserAddDel();
        mDeleteButton.setVisibility(isShowDelButton?View.VISIBLE:View.GONE);
        mUserNameTv.setText(mSelUser.cUserName());
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();

        // Leaving the page drops the callback, so a reply arriving later no longer updates this
        // view.
        CmdSubscriptionCenter.unsubscribe(getEditDevice(),mCallback);
    }

    /**
     * Jump to Back fragment
     */
    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * Set selected user data
     */
    public void setSelUser(BC_USER_BEAN selUser) {
        mSelUser = selUser;
    }

    /**
     * Pass Delete action back
     */
    public void setOnPwModifySuccessListener(DeleteSuccessListener delegate) {
        this.mDeleteSuccessDelegate = delegate;
    }

    /**
     * Delete Action Delegate
     */
    interface DeleteSuccessListener {
        void onDeleteSuccess();
    }
}
