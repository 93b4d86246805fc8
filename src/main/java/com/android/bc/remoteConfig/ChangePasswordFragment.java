/*
 * Lets the user create or change the password of the selected device. The adapter fills a list
 * view with the password fields. Either the button or "yes" on the leave dialog runs
 * changePasswordAction, which checks the fields, shows a progress bar and posts a job to the
 * device that opens it and sends the new password. When that send returns zero,
 * mChangePasswordListener is registered with UIHandler for the force-password command. Its success
 * or timeout callback closes the device and returns to the more page, and its fail callback shows
 * a toast. The "create" wording is used while the device's current password still equals its
 * default password.
 */
package com.android.bc.remoteConfig;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.RemoteChangePasswordData;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.util.Utility;

/**
 * Password page built on the remote-load base. It has no data to load and uses no right title
 * button, so most of its work is in validating input and waiting for the device's callback.
 */
public class ChangePasswordFragment extends BaseRemoteLoadFragment {

    private static final String TAG = "ChangePasswordFragment";

    private ChangePasswordAdapter mChangePasswordAdapter;

    private Button mChangePWButton;
    private TextView mChangePWHint;

    private ListView mListView;

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        return false;
    }

    /**
     * Handed to the adapter so the adapter can switch the list view's focus order, letting its
     * edit fields take focus or giving it back to the list. Both methods do nothing until
     * findContainerChildViews has set mListView.
     */
    public class RequestFocusAfterDescendantsImplement implements RemoteBaseAdapter.RemoteBaseDelegate {
        @Override
        public void requestFocusAfterDescendants() {
            if (null == mListView) {
                Log.e(TAG, "(requestFocusAfterDescendants) --- is null");
                return;
            }
            mListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }

        @Override
        public void requestFocusBeforeDescendants() {
            if (null == mListView) {
                Log.e(TAG, "(requestFocusAfterDescendants) --- is null");
                return;
            }
            mListView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        }
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.change_password_content;
    }

    @Override
    protected void findContainerChildViews() {
        mListView = (ListView)getView().findViewById(R.id.change_password_listview);
        mChangePasswordAdapter = new ChangePasswordAdapter(getContext());

        // The adapter starts with an empty password record, so backToLastFragment sees no edit
        // until the user types.
        RemoteChangePasswordData passwordData = new RemoteChangePasswordData("", "", "", false);
        mChangePasswordAdapter.setPasswordData(passwordData);
        mChangePasswordAdapter.setRemoteBaseDelegate(new RequestFocusAfterDescendantsImplement());

        mChangePWButton = (Button)getView().findViewById(R.id.change_password_button);
        mChangePWHint   = (TextView)getView().findViewById(R.id.change_password_hint);

        mListView.setAdapter(mChangePasswordAdapter);
        mListView.setDivider(null);

        // While the current password is still the default one, the page reads as "create" with a
        // tip. Otherwise, or when no device is selected, it reads as "modify" and the tip is
        // hidden.
        if (null != mSelGlobalDevice &&
                mSelGlobalDevice.getDefaultPassword().equals(mSelGlobalDevice.getPassword())) {
            mChangePWButton.setText(R.string.remote_config_create_password_page_create_button);
            mChangePWHint.setText(R.string.remote_config_create_password_page_create_tip);
        } else {
            mChangePWButton.setText(R.string.remote_config_modify_password_page_modify_button);
            mChangePWHint.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getTitleTextRes() {
        int titleRes;
        // This compares mEditDevice's password, not mSelGlobalDevice's, against the default. A
        // null mEditDevice gives the modify title.
        if (null == mEditDevice || !mSelGlobalDevice.getDefaultPassword().equals(mEditDevice.getPassword())) {
            titleRes = R.string.remote_config_modify_password_page_title;
        } else {
            titleRes = R.string.remote_config_create_password_page_title;
        }
        return titleRes;
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // Nothing has to be fetched before editing, so the page goes straight to the loaded state.
        setLoadMode(LOAD_SUCCESS_MODE);
    }

    @Override
    protected void refreshDataAndItems() {
        mChangePasswordAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onTitleRightButtonClick() {
        // do nothing
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Removes the listener that modifyDevicePassword may have added, so no device result
        // reaches the fragment after it is destroyed.
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mChangePasswordListener);
    }

    @Override
    public void backToLastFragment() {
        RemoteChangePasswordData remoteChangePasswordData = mChangePasswordAdapter.getPasswordData();
        if (remoteChangePasswordData == null) {
            Log.e(TAG, "(backToLastFragment) --- remoteChangePasswordData is null");
            return;
        }

        // Any non-empty field among old, new and confirm counts as an edit and triggers the save
        // prompt.
        boolean isEdited = true;
        if ((TextUtils.isEmpty(remoteChangePasswordData.getOldPassword())) &&
            (TextUtils.isEmpty(remoteChangePasswordData.getNewPassword())) &&
                (TextUtils.isEmpty(remoteChangePasswordData.getConfirmPassword()))) {
            isEdited = false;
        }

        if (isEdited) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // "Yes" only starts the change. The page is left later, from the success or timeout
            // callback. "No" drops the input and leaves at once.
            mSafeInfoDialog = builder.setTitle(getTitleTextRes())
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            changePasswordAction();
                        }
                    })
                    .setNegativeButton(R.string.common_dialog_no_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            hideSoftInput();
                            // The qualified super call skips this override, which would otherwise
                            // show the same dialog again.
                            ChangePasswordFragment.super.backToLastFragment();
                        }
                    })
                    .create();
            mSafeInfoDialog.show();
        } else {
            hideSoftInput();
            super.backToLastFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setListener() {
        super.setListener();

        mChangePWButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePasswordAction();
            }
        });
    }

    /**
     * Checks run in a fixed order and only the first failure is shown. The order is: old password,
     * then match, then length from 6 to 31. For example, new and confirm both "abc12" pass the
     * match check but stop at the "at least 6" toast.
     */
    private void changePasswordAction() {
        hideSoftInput();

        if (null == mSelGlobalDevice) {
            Log.e(TAG, "(modifyPassword) --- is null");
            return;
        }

        RemoteChangePasswordData passwordData = mChangePasswordAdapter.getPasswordData();
        String oldPassword = passwordData.getOldPassword();
        String newPassword = passwordData.getNewPassword();
        String confirmPassword = passwordData.getConfirmPassword();

        // The old password is checked only in modify mode. In create mode the device still has its
        // default password, so whatever is in the old field is ignored.
        if (!mSelGlobalDevice.getDefaultPassword().equals(mSelGlobalDevice.getPassword()) &&
                !oldPassword.equals(mSelGlobalDevice.getPassword())) {
            Toast.makeText(getContext(), R.string.remote_config_modify_password_page_old_password_error, Toast.LENGTH_SHORT).show();
        } else if (!newPassword.equals(confirmPassword)) {
            Toast.makeText(getContext(), R.string.remote_config_modify_password_page_password_same_error, Toast.LENGTH_SHORT).show();
        } else if (newPassword.length() < 6) {
            Toast.makeText(getContext(), R.string.device_password_dialog_err_at_least_6, Toast.LENGTH_SHORT).show();
        } else if (newPassword.length() > 31) {
            Toast.makeText(getContext(), R.string.device_password_dialog_err_no_more_than_31, Toast.LENGTH_SHORT).show();
        } else {
            if (mSelGlobalDevice.getDefaultPassword().equals(mSelGlobalDevice.getPassword())) {
                mDescriptionProgressBar.setProgressBarDesText(R.string.remote_config_create_password_page_creating_password);
            } else {
                mDescriptionProgressBar.setProgressBarDesText(R.string.remote_config_modify_password_page_modifying_password);
            }
            mDescriptionProgressBar.setVisibility(View.VISIBLE);

            // The force-password command is the one whose device result is awaited, in both create
            // and modify mode.
            modifyDevicePassword(BC_CMD_E.E_BC_CMD_FORCE_PASSWORD, newPassword);
        }
    }

    private void modifyDevicePassword(final BC_CMD_E bcCmdE, final String newPassword) {
        if (null == mSelGlobalDevice) {
            Log.e(TAG, "(initChannelViews) --- null == editDevice || null == glDevice");
            return;
        }

        // The failure text is chosen here, before the post, and captured as final so the posted
        // job can show it.
        String toastString;
        if (mSelGlobalDevice.getDefaultPassword().equals(mSelGlobalDevice.getPassword())) {
            toastString = Utility.getResString(R.string.remote_config_create_password_page_create_password_failed);
        } else {
            toastString = Utility.getResString(R.string.remote_config_modify_password_page_modifying_password_failed);
        }
        final String failMessage = toastString;

        // Opening the device and sending the password run inside the job given to the device's
        // post method, not directly in the click handler.
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                boolean openRet = openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice);
                if (openRet) {
                    // A non-zero return means the request failed at once, so the failure is shown
                    // and the progress bar hidden. On zero, the listener is registered to wait for
                    // the device's answer to bcCmdE.
                    int ret = mSelGlobalDevice.remoteModifyDevicePassword(newPassword);
                    if (ret != 0) {
                        showFailAndHideProgress(failMessage);
                    } else {
                        UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalDevice, mChangePasswordListener);
                    }
                }
            }
        });
    }

    /**
     * Results for the selected device only. Callbacks whose object is a different device are
     * ignored. A timeout is handled the same as success.
     */
    ICallbackDelegate mChangePasswordListener = new BaseCallbackDelegate() {

        @Override
        public void successCallback(Object callbackObj, int ret) {
            if (callbackObj != mSelGlobalDevice) {
                return;
            }
            // This is reached only when callbackObj is the same reference as mSelGlobalDevice, so
            // it catches the case where both are null.
            if (null == mSelGlobalDevice) {
                Log.e(TAG, "(initChannelViews) --- null == editDevice || null == glDevice");
                return;
            }
            mSelGlobalDevice.closeDeviceAsync();
            mDescriptionProgressBar.hideImmediately();
            // Marks the device so the device list can locate it after returning.
            GlobalApplication.getInstance().setDeviceIDToLocateInListView(mSelGlobalDevice.getDeviceId());

            backToMoreFragment(2);
        }

        @Override
        public void failCallback(Object callbackObj, int ret) {
            if (callbackObj != mSelGlobalDevice) {
                return;
            }

            mDescriptionProgressBar.hideImmediately();
            String toastString;
            if (null == mSelGlobalDevice) {
                Log.e(TAG, "(initChannelViews) --- null == editDevice || null == glDevice");
                return;
            }
            // The create or modify failure text follows the same default-password test as the rest
            // of the page.
            if (mSelGlobalDevice.getDefaultPassword().equals(mSelGlobalDevice.getPassword())) {
                toastString = Utility.getResString(R.string.remote_config_create_password_page_create_password_failed);
            } else {
                toastString = Utility.getResString(R.string.remote_config_modify_password_page_modifying_password_failed);
            }
            Toast.makeText(getContext(), toastString, Toast.LENGTH_SHORT).show();
        }

        // A timeout runs the success path, so the page closes the device and returns to the more
        // page even without a confirmed reply.
        @Override
        public void timeoutCallback(Object callbackObj, int ret) {
            successCallback(callbackObj, ret);
        }
    };
}
