/*
 * Edits the display name of either a whole device or one of its channels, chosen by a boolean
 * argument, and sends the new name to the device. initData picks the command target. The edit text
 * is set up with a character whitelist and filled with the current name on entry, and the
 * navigation bar's right button starts the save. Saving checks permission and input, then on the
 * device's queue opens the device, subscribes a reused callback for command 2202 and sends the
 * rename. On success the callback updates the local model and leaves the page.
 */
package com.android.bc.remoteConfig.deviceInfo;

import android.os.Bundle;
import android.view.View;

import com.android.bc.R;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.common.BaseRemoteLoadFragment;
import com.android.bc.util.Utility;
import com.bc.library.component.BCToast;
import com.bc.library.component.editText.CustomEditText;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;

public class DeviceNameChangeFragment extends BaseRemoteLoadFragment {

    private CustomEditText mNameEditText;
    /**
     * Built on the first save and reused by later ones; removeCallbacksOnDestroy unsubscribes it.
     */
    private ICallbackDelegate mSaveCallback;
    /** The name being saved: the save callback, built once, reads it here. */
    private String mNewName;

    private static final String KEY_MODIFY_CHANNEL_NAME = "modify_channel_name";
    /**
     * Read from the arguments in initData; true renames mChannel, false renames mDevice.
     */
    private boolean modifyChannelName = false;

    /**
     * Puts the flag in the fragment arguments, which Android keeps when it recreates the fragment.
     */
    public static DeviceNameChangeFragment newInstance(boolean modifyChannelName) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_MODIFY_CHANNEL_NAME, modifyChannelName);
        DeviceNameChangeFragment fragment = new DeviceNameChangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();

        if (getArguments() != null) {
            modifyChannelName = getArguments().getBoolean(KEY_MODIFY_CHANNEL_NAME);
        }
        // A channel rename addresses the channel by its id. A device rename sends -1, and a
        // channel rename with no channel also falls back to -1.
        if (modifyChannelName && mChannel != null) {
            mCmdChannelId = mChannel.getChannelId();
        } else {
            mCmdChannelId = -1;
        }
    }

    @Override
    protected void findContainerChildViews() {

        View rootView = getView();

        if (rootView == null) {
            return;
        }
        mNameEditText = rootView.findViewById(R.id.edit_device_name_text);
        // Allows only ASCII letters, digits, [ ] { } - + = and whitespace, with at least one
        // character. For example "Door-2" matches, "Door_2" fails at the underscore, and an empty
        // name never matches.
        mNameEditText.setRegex("^[A-Za-z0-9\\[\\]{}\\-+=\\s]+$");
        mNameEditText.setRegexErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_not_support_character));
        // The tip fills the format's four slots with letters, numbers, spaces and the literal
        // symbol set, which matches the regex above.
        String specialTip = String.format(Utility.getResString(com.mcu.bralerex.R.string.common_special_character_bubble_tips4),
                Utility.getResString(com.mcu.bralerex.R.string.common_letter),
                Utility.getResString(com.mcu.bralerex.R.string.comon_numbers),
                Utility.getResString(com.mcu.bralerex.R.string.common_spaces),
                "[]{}-=+"
        );
        mNameEditText.setRegexErrorTip(specialTip);
        mNameEditText.setIsAllowTrimSpace(false);
        mNameEditText.setIsAllowNoBreakSpace(false);

        mBCNavigationBar.showEditPageBarMode();
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.device_name_edit_layout;
    }

    @Override
    protected int getTitleTextRes() {
        return com.mcu.bralerex.R.string.device_edit_name_page_title;
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return false;
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // Prefills the field with the name currently held by the target that initData chose.
        if (modifyChannelName) {
            mNameEditText.setText(mChannel.getChannelName());
        } else {
            mNameEditText.setText(mDevice.getDeviceName());
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The left button only leaves the page, so a name is never saved on back.
        mBCNavigationBar.setLeftClickListener((view) -> {
            backToLastFragment();
        });
        mBCNavigationBar.setRightClickListener((view) -> {
            saveData();
        });
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {

    }

    @Override
    protected void refreshDataAndItems() {

    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    public void backToLastFragment() {
        hideSoftInput();
        super.backToLastFragment();
    }

    /**
     * The checks run in order: a missing device shows the error tag, a missing admin permission
     * shows a failure message, and invalid text returns silently. Only after all three pass does
     * the progress spinner start; the callback or showSetFailedUi stops it.
     */
    private void saveData() {
        if (mDevice == null) {
            Utility.showErrorTag();
            return;
        }
        if (!mDevice.getHasAdminPermission()) {
            showFailed(com.mcu.bralerex.R.string.common_no_admin_permission_message);
            return;
        }
        boolean isEditCorrect = mNameEditText.filterEditText();
        if (!isEditCorrect) {
            return;
        }
        String newName = mNameEditText.getText();
        mBCNavigationBar.showProgress();
        setDeviceName(newName);
    }

    /**
     * Runs the rename on the device's posted queue. mNewName is written first, so the shared
     * callback applies this save's name rather than an earlier one.
     */
    private void setDeviceName(String newName) {
        mNewName = newName;
        mDevice.post(() -> {

            // If the device cannot be opened, nothing is subscribed or sent and the failure UI
            // shows.
            if (!openDeviceAndRefreshUIBeforeSet(mDevice)) {
                showSetFailedUi();
                return;
            }
            if (mSaveCallback == null) {
                mSaveCallback = (sender, errorCode, bundle) -> {
                    // Any nonzero error code in the reply keeps the page open and shows the
                    // failure toast.
                    if (errorCode != 0) {
                        showSetFailedUi();
                        return;
                    }
                    // A channel rename only updates the channel object, while a device rename also
                    // writes the device to the database.
                    if (modifyChannelName) {
                        mChannel.setDeviceChannelName(mNewName);
                    } else {
                        mDevice.setDeviceName(mNewName);
                        GlobalAppManager.getInstance().updateDeviceInDB(mDevice);
                    }
                    mBCNavigationBar.stopProgress();
                    backToLastFragment();
                };
            }
            // Subscribed before the request is sent on this thread, so its reply is not lost.
            CmdSubscriptionCenter.subscribe(2202, mDevice, mSaveCallback);
            // A nonzero return shows the failure UI and drops the subscription.
            int ret = mDevice.remoteSetDeviceName(newName, mCmdChannelId, mChannelType);
            if (ret != 0) {
                CmdSubscriptionCenter.unsubscribe(mDevice, mSaveCallback);
                showSetFailedUi();
            }

        });
    }

    /**
     * Posts to the UI thread because it is also called from the device's queue. It stops the
     * spinner, so the user can retry.
     */
    private void showSetFailedUi() {
        UIHandler.post(() -> {
            mBCNavigationBar.stopProgress();
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
        });
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        CmdSubscriptionCenter.unsubscribe(mDevice, mSaveCallback);
    }
}
