/*
 * Changes the password of a selected device user, or deletes that user, through a single
 * SET_USERCFG command. setSelUser must be called before the views are set up, because
 * findContainerChildViews uses the selected user to decide whether to show the old-password field
 * and whether to wire the save and delete actions at all. saveData checks the input for a password
 * change, replaces any earlier callback and posts an async command carrying one entry for the
 * selected user. On success the callback returns to the previous page and notifies the listener.
 * The callback is unsubscribed when the fragment is destroyed.
 */
package com.android.bc.remoteConfig;

import android.app.AlertDialog;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCToast;
import com.android.bc.component.CommonEditPasswordItem;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.sdkdata.device.BCUser;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.util.Utility;

import java.util.ArrayList;

public class UserModifyFragment extends BaseRemoteLoadFragment {

    private CommonEditPasswordItem mOldPwItem;
    private CommonEditPasswordItem mNewPwItem;
    private CommonEditPasswordItem mConfirmPwItem;
    private View mDeleteTv;
    private AlertDialog mDeleteDialog;
    /**
     * Replaced on every save; the previous one is unsubscribed first so only one reply handler is
     * active.
     */
    private CMDSubscriptionCenter.OnCMDCallBack mCallback;
    private OnPwModifySuccessListener mPwModifySuccessListener;
    private BCUser mSelUser;

    public void setSelUser(BCUser selUser) {
        mSelUser = selUser;
    }

    @Override
    protected void findContainerChildViews() {
        final View view = getView();
        mOldPwItem = view.findViewById(R.id.old_pw_et);
        mNewPwItem = view.findViewById(R.id.new_pw_et);
        mConfirmPwItem = view.findViewById(R.id.confirm_pw_et);
        mDeleteTv = view.findViewById(R.id.delete_user_btn);
        // With no selected user or device this returns before the navigation bar and delete button
        // are wired, so the page has no working save or delete action.
        if (null == mSelUser || null == getDevice()) {
            Log.e(getClass().getName(), "(findContainerChildViews) --- null == mSelUser || null == getDevice()");
            return;
        } else if (mSelUser.getUserName().equals(getDevice().getUserName())) {
            mOldPwItem.init(31, Utility.getResString(R.string.remote_config_modify_password_page_old_password_placeholder));
        } else {
            mOldPwItem.setVisibility(View.GONE);
        }
        // The placeholder is formatted with 6, matching the minimum length that saveData enforces.
        mNewPwItem.init(31, String.format(Utility.getResString(R.string.remote_config_password_page_new_password_placeholder), 6));
        mNewPwItem.setOnTextChangedListener(new CommonEditPasswordItem.OnTextChangedListener() {
            @Override
            public void onTextChanged(Editable editable) {
                // Typing a new password clears any stale mismatch error on the confirm field.
                mConfirmPwItem.hideError();
            }
        });
        mConfirmPwItem.init(31, Utility.getResString(R.string.remote_config_password_page_confirm_password_tip));
        mConfirmPwItem.disableLengthErrorTip();

        mBCNavigationBar.showEditMode(v -> onBackPressed(), v -> saveData(false));

        // Any open confirm dialog is dismissed before a new one is built; only "yes" calls
        // saveData(true).
        mDeleteTv.setOnClickListener(v -> {
            dismissDeleteDialog();
            mDeleteDialog = new BCDialogBuilder(getContext())
                    .setMessage(R.string.remote_config_user_manager_page_delete_user_dialog_msg)
                    .setPositiveButton(R.string.common_dialog_yes_button, (dialog, which) -> saveData(true))
                    .setNegativeButton(R.string.common_dialog_no_button, null)
                    .create();
            mDeleteDialog.show();
        });
    }

    public void setOnPwModifySuccessListener(OnPwModifySuccessListener pwModifySuccessListener) {
        mPwModifySuccessListener = pwModifySuccessListener;
    }

    @Override
    public void onWillGoToPlayerForAlarmLive() {
        // Closes the delete dialog before the page is left for the alarm live view.
        dismissDeleteDialog();
        super.onWillGoToPlayerForAlarmLive();
    }

    private void dismissDeleteDialog() {
        if (null == mDeleteDialog || !mDeleteDialog.isShowing()) {
            return;
        }
        mDeleteDialog.dismiss();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    protected void onTitleRightButtonClick() {}

    @Override
    protected void callGetDataOnEnterPage() {
        refreshDataAndItems();
    }

    /**
     * Empty, so entering the page loads no data; the user list is read from the device when the
     * command is sent.
     */
    @Override
    protected void refreshDataAndItems() {}

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.user_modify_page;
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.common_password_change_password_description;
    }

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        return false;
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return false;
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        CMDSubscriptionCenter.unsubscribe(getDevice(), mCallback);
    }

    private Device getDevice() {
        return GlobalAppManager.getInstance().getCurrentGlDevice();
    }

    /**
     * When isDelete is false the input is checked in this order: confirm match, minimum length,
     * old password, confirm match again. The first failure shows its error and stops the save.
     */
    private void saveData(final boolean isDelete) {
        hideSoftInput();
        if (null == mSelUser || null == mSelUser.getUserName()) {
            Log.e(getClass().getName(), "(saveData) --- is null");
            return;
        }

        final Device device = getDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }
        final String oldPw = mOldPwItem.getContent();
        final String newPw = mNewPwItem.getContent();
        final String confirmPw = mConfirmPwItem.getContent();

        // Deleting skips every password check.
        if (!isDelete) {
            if (!checkPasswordMatch()) {
                return;
            }
            // For example, "abc12" has 5 characters and is rejected.
            if (newPw.length() < 6) {
                mNewPwItem.showError(Utility.getResString(R.string.device_password_dialog_err_at_least_6));
                return;
            }
            // The old password is checked against the device's stored password, and only when the
            // selected user is the logged-in user and that stored password differs from the device
            // default; with the default password any old value passes.
            if (mSelUser.getUserName().equals(device.getUserName()) && !device.getDefaultPassword().equals(device.getPassword())
                    && !oldPw.equals(device.getPassword())) {
                mOldPwItem.showError(Utility.getResString(R.string.remote_config_modify_password_page_old_password_error));
                return;
            }

            if (!newPw.equals(confirmPw)) {
                mConfirmPwItem.showError(Utility.getResString(R.string.remote_config_modify_password_page_password_same_error));
                return;
            }
        }



        setNavProgress(true);
        if (null != mCallback) {
            CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mCallback);
        }
        // On success progress stops and the page goes back. The toast appears only for a password
        // change, while the listener is notified after a delete as well.
        mCallback = (from, result, bundle) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != result) {
                onModifyFailed();
                return;
            }
            setNavProgress(false);
            backToLastFragment();
            if (!isDelete) {
                BCToast.makeText(getContext(), R.string.common_password_change_password_succeed, Toast.LENGTH_SHORT).show();
            }

            if (null != mPwModifySuccessListener) {
                mPwModifySuccessListener.onPwModifySuccess();
            }
        };

        device.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // A missing user list ends the command with -1 and sends nothing.
                final ArrayList<BCUser> userList = device.getUserList();
                if (null == userList) {
                    Log.e(getClass().getName(), "(sendCommand) --- userList is null");
                    return -1;
                }

                // One-slot arrays, because the command carries a single user entry.
                final String[] userNames = new String[1];
                final String[] passwords = new String[1];
                final int[] operations = new int[1];
                final int[] privileges = new int[1];
                // The match uses BCUser.equals; if the user is not in the list the index is -1, no
                // slot is filled, and the arrays keep a null name and password and zero values.
                final int index = userList.indexOf(mSelUser);
                for (int i = 0; i < userList.size(); i++) {
                    if (index != i) {
                        continue;
                    }
                    userNames[0] = userList.get(i).getUserName();
                    // A delete resends the stored password unchanged, while a change replaces it
                    // with the new field's text.
                    passwords[0] = userList.get(i).getPassword();
                    privileges[0] = userList.get(i).getPriority();
                    if (isDelete) {
                        // delete user
                        operations[0] = 2;
                    } else {
                        passwords[0] = mNewPwItem.getContent();
                        // modify user
                        operations[0] = 3;
                    }
                }
                // The return code goes back to postAsync, and the final result comes through
                // mCallback, which is registered for E_BC_CMD_SET_USERCFG.
                return device.setUserCfgJni(userNames, passwords, operations, privileges);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E currentState, int rep) {
                Log.d(getClass().getName(), "fortest (onFail) --- rep = " + rep);
                onModifyFailed();
            }
        }, BC_CMD_E.E_BC_CMD_SET_USERCFG, mCallback);
    }

    private void onModifyFailed(){
        setNavProgress(false);
        showFailed(R.string.common_setting_info_failed);
    }
    /**
     * Shows the mismatch error when the two fields differ and clears it when they match, so a
     * corrected entry removes the old error.
     */
    private boolean checkPasswordMatch() {
        boolean isPasswordMatch = true;
        if (!mNewPwItem.getContent().equals(mConfirmPwItem.getContent())) {
            mConfirmPwItem.showError(Utility.getResString(R.string.remote_config_modify_password_page_password_same_error));
            isPasswordMatch = false;
        } else {
            mConfirmPwItem.hideError();
        }
        return isPasswordMatch;
    }

    /**
     * Implemented by the page that opens this one, which is told after a successful change or
     * delete.
     */
    interface OnPwModifySuccessListener {
        void onPwModifySuccess();
    }
}
