/*
 * Lets the user rename the device: the edit box starts from the current name and copies each edit
 * into mTempDeviceName. Saving checks admin permission and a non-empty trimmed name, then sends
 * the name from the device queue. A success reply updates the device object and the database and
 * can then leave the page. Leaving with an unsaved change first asks whether to save.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.android.bc.R;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCToast;
import com.android.bc.component.RemoteEditLayout;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.util.Utility;

public class DeviceNameChangeFragment extends BaseRemoteLoadFragment {
    private RemoteEditLayout mNameEditText;
    /**
     * Latest edited text, kept in step by the content listener. It is compared with the device
     * name to decide whether leaving needs the save prompt.
     */
    String mTempDeviceName;
    private BaseSaveCallback mSaveCallback;
    /**
     * Read by the reused save callback, so it holds the flag from the most recent save, not the
     * one in effect when the callback was created.
     */
    private boolean mIsExitAfterSuccess;

    @Override
    protected void findContainerChildViews() {
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        mNameEditText = rootView.findViewById(R.id.edit_device_name_text);
        mNameEditText.setIsCanShowTipsButton(true,
                Utility.getResString(R.string.edit_rule_1));
        showSaveButton();
        reportEvent("RemoteConfig    ", "enterEditDeviceNamePage");
        mBCNavigationBar.showEditPageBarMode();
    }

    @Override
    protected void callGetDataOnEnterPage() {
        mTempDeviceName = mDevice.getDeviceName();
        mNameEditText.setData("", mTempDeviceName, Utility.getResString(R.string.common_view_name_placeholder), 31, 1);
        mNameEditText.getRightEt().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void refreshDataAndItems() {

    }

    @Override
    protected void setListener() {
        super.setListener();
        mNameEditText.setOnContentChanged(content -> mTempDeviceName = content);
        mBCNavigationBar.getLeftTv().setOnClickListener((v) -> backToLastFragment());
        // The title bar's save leaves the page after success, while onTitleRightButtonClick saves
        // and stays.
        mBCNavigationBar.getRightTextView().setOnClickListener((v) -> saveData(true));
    }

    @Override
    public void backToLastFragment() {
        // Unsaved edits bring up a save prompt. Yes saves and then exits through the success path;
        // No hides the keyboard and leaves without saving.
        if (!mDevice.getDeviceName().equals(mTempDeviceName)) {
            mSafeInfoDialog = new BCDialogBuilder(getContext())
                    .setTitle(getTitleTextRes())
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button,
                            (dialog, which) -> saveData(true))
                    .setNegativeButton(R.string.common_dialog_no_button,
                            (dialog, which) -> {
                        hideSoftInput();
                        super.backToLastFragment();
                    })
                    .create();
            mSafeInfoDialog.show();
        } else {
            hideSoftInput();
            super.backToLastFragment();
        }
    }

    private void saveData(boolean exitAfterSuccess) {
        if (mDevice == null) {
            Utility.showErrorTag();
            return;
        }

        // Admin permission is checked before the name, so a user without admin rights sees the
        // permission message even for an empty name.
        if (!mDevice.getHasAdminPermission()) {
            showFailed(R.string.common_no_admin_permission_message);
            return;
        }

        String deviceName = mNameEditText.getContent().trim();
        if (TextUtils.isEmpty(deviceName)) {
            Utility.showToast(R.string.device_edit_page_device_name_is_null);
            return;
        }

        mBCNavigationBar.showProgress();
        // Stores the trimmed name, so the request and the later comparison in backToLastFragment
        // use the same value.
        mTempDeviceName = deviceName;

        setNotIPCDeviceName(exitAfterSuccess);
    }

    private void setNotIPCDeviceName(boolean isExitAfterSuccess) {
        mDevice.post(() -> {
            if (!openDeviceAndRefreshUIBeforeSet(mDevice)) {
                showSetFailedUi();
                return;
            }

            if (mDevice.remoteSetDeviceName(mTempDeviceName) != 0) {
                showSetFailedUi();
                return;
            }

            // On success, the device and the database get the new name before backToLastFragment
            // runs, so its comparison matches and it leaves without the prompt.
            if(mSaveCallback == null) {
                mSaveCallback = new BaseSaveCallback() {
                    @Override
                    public void resultCallback(Object sender, int result, Bundle bundle) {
                        if (result != 0) {
                            showSetFailedUi();
                            return;
                        } else {
                            mDevice.setDeviceName(mTempDeviceName);
                            GlobalAppManager.getInstance().updateDeviceInDB(mDevice);
                        }
                        mBCNavigationBar.stopProgress();
                        if (mIsExitAfterSuccess) {
                            backToLastFragment();
                        }
                    }
                };
            }
            mIsExitAfterSuccess = isExitAfterSuccess;
            mSaveCallback.setIsExitAfterSuccess(isExitAfterSuccess);

            CmdSubscriptionCenter.subscribe(2202, mDevice, mSaveCallback);
        });
    }

    /**
     * Posted to the UI handler because failures are reported from device-queue tasks and reply
     * callbacks.
     */
    final void showSetFailedUi() {
        UIHandler.post(() -> {
            mBCNavigationBar.stopProgress();
            BCToast.showToast(getContext(), R.string.common_operate_failed);
        });
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.device_name_edit_layout;
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.device_edit_name_page_title;
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return false;
    }

    @Override
    protected void onTitleRightButtonClick() {
        saveData(false);
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        CmdSubscriptionCenter.unsubscribe(mDevice, mSaveCallback);
    }

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        return false;
    }
}
