/*
 * A page that shows one user selected by an administrator and lets them open a password change for
 * that user or delete them. The user must be passed through setSelUser before the view is created,
 * because init reads its name at once. Deleting asks for confirmation, then posts a one-entry user
 * config with the selected user's name, password and level and set state 2. A zero result notifies
 * the delete listener and leaves the page. Other results except 5 show a failure toast. The result
 * callback is unsubscribed whenever the page becomes invisible.
 */
package com.android.bc.remoteConfig;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_USER_BEAN;
import com.android.bc.bean.device.BC_USER_CFG_BEAN;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCToast;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.jna.BC_USER;
import com.android.bc.jna.BC_USER_CFG;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

public class AdminModifyOtherUserFragment extends BCFragment {
    private BCNavigationBar mNavigationBar;
    private TextView mUserNameTv;

    private View mDeleteButton;
    private TextView mChangePasswordButton;

    private AlertDialog mDeleteDialog;

    private BC_USER_BEAN mSelUser;
    private ICallbackDelegate mCallback;

    private DeleteSuccessListener mDeleteSuccessDelegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.remote_admin_modify_other_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        init(view);
        initListener();

        super.onViewCreated(view, savedInstanceState);
    }

    private void initListener() {
        mNavigationBar.setLeftClickListener(v -> onBackPressed());

        mDeleteButton.setOnClickListener(v -> showDeleteDialog());

        // Opens the password page flagged as reached from user modification, handing it the same
        // user object.
        mChangePasswordButton.setOnClickListener(v -> {
            ChangePwFragment changePwFragment = new ChangePwFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("CHANGE_PASSWORD_FROM_MODIFY_USER", true);
            changePwFragment.setArguments(bundle);
            changePwFragment.setSelUser(mSelUser);
            goToSubFragment(changePwFragment);
        });
    }

    private void showDeleteDialog() {
        // The dialog is built on the first tap and reused on later taps.
        if (mDeleteDialog == null) {
            mDeleteDialog = new BCDialogBuilder(getContext())
                    .setMessage(R.string.remote_config_user_manager_page_delete_user_dialog_msg)
                    .setPositiveButton(R.string.common_dialog_yes_button, (dialogInterface, i) -> deleteUser())
                    .setNegativeButton(R.string.common_dialog_no_button, null)
                    .create();
        }
        mDeleteDialog.show();
    }

    private void deleteUser() {
        mNavigationBar.showProgress();

        if (mSelUser == null || mSelUser.cUserName() == null) {
            Log.e(getClass().getName(), "(saveData) --- is null");
            return;
        }

        final Device device = getEditDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }

        // Any earlier delete callback is removed first so repeated deletes do not stack listeners.
        if (mCallback != null) {
            CmdSubscriptionCenter.unsubscribe(device, mCallback);
        }

        mCallback = new ICallbackDelegate() {
            @Override
            public void resultCallback(Object objId, int result, Bundle take) {
                // result 5 is ignored here
                if (5 == result) {
                    return;
                }

                // Any other non-zero result stops the progress and shows the failure toast.
                if (result != 0) {
                    Log.d(getClass().getName(), "test (failCallback) --- " + result);

                    onDeleteFailed();
                    return;
                }

                // Success stops progress and notifies the listener before leaving, so the listener
                // runs while this page is still current.
                mNavigationBar.stopProgress();
                if (mDeleteSuccessDelegate != null) {
                    mDeleteSuccessDelegate.onDeleteSuccess();
                }
                backToLastFragment();
            }
        };

        device.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // The single entry copies the selected user's name, password and level; set state
                // 2 distinguishes it from the add page's 1.
                BC_USER_CFG_BEAN cfgBean = new BC_USER_CFG_BEAN();
                final BC_USER_CFG ORI = (BC_USER_CFG)cfgBean.origin;
                ORI.usernum = 1;

                BC_USER_BEAN user = (BC_USER_BEAN) cfgBean.getUsers().get(0);

                user.cUserName(mSelUser.cUserName());
                user.cPassword(mSelUser.cPassword());
                ((BC_USER)user.origin).iUserLevel = ((BC_USER)mSelUser.origin).iUserLevel;
                ((BC_USER)user.origin).iUserSetState = 2;

                return device.remoteSetUserConfig(cfgBean);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int rep) {
                Log.d(getClass().getName(), "test (onFail) --- rep = " + rep);

                onDeleteFailed();
            }
        }, 2069, mCallback);
    }

    private void onDeleteFailed() {
        mNavigationBar.stopProgress();
        BCToast.showToast(getContext(), R.string.common_setting_info_failed);
    }

    private void init(View view) {
        mNavigationBar = view.findViewById(R.id.admin_modify_other_navigation_bar);
        mUserNameTv = view.findViewById(R.id.account_modify_user_name_tv);
        mDeleteButton = view.findViewById(R.id.account_modify_delete_button);
        mChangePasswordButton = view.findViewById(R.id.account_modify_change_password_bututon);

        mNavigationBar.hideRightButton();
        mNavigationBar.setTitle(mSelUser.cUserName());
        // Delete is shown only if the user is not "admin", is not the account the device is logged
        // in with, and the device supports adding and deleting users. For example, logged in as
        // "alice" and viewing "alice" hides it.
        mDeleteButton.setVisibility(!mSelUser.cUserName().equals("admin") && !getEditDevice().getUserName().equals(mSelUser.cUserName())
                && getEditDevice().isSupportUserAddDel()
                ? View.VISIBLE : View.GONE);

        mUserNameTv.setText(mSelUser.cUserName());
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Stops result delivery once the page is no longer visible.
        CmdSubscriptionCenter.unsubscribe(getEditDevice(), mCallback);
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    public void setSelUser(BC_USER_BEAN mSelUser) {
        this.mSelUser = mSelUser;
    }

    /**
     * Registers the listener called after a successful delete.
     */
    public void setOnPwModifySuccessListener(DeleteSuccessListener mDeleteSuccessDelegate) {
        this.mDeleteSuccessDelegate = mDeleteSuccessDelegate;
    }

    interface DeleteSuccessListener {
        void onDeleteSuccess();
    }
}
