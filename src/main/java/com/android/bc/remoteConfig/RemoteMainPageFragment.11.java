package com.android.bc.remoteConfig;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.UIHandler;
import com.android.bc.sdkdata.remoteConfig.GeneralInfo.BCSYSGeneral;

/**
 * Main remote-config page for the selected device. It opens the sub-pages, applies a changed video
 * standard, and handles reboot, restore and delete.
 */
public class RemoteMainPageFragment extends BaseRemoteLoadFragment {
    // Member variables
    private DeviceObserver mDeviceObserver;

    /**
     * These flags match the optional items the page shows, and they decide which listeners
     * removeAllGetTaskListeners detaches.
     */
    private boolean mIsSupportUpgrade;
    
    private boolean mIsShowVideoStandardItem;
    private boolean mIsShowEmailTaskToggle;
    private boolean mIsShowAlarmSoundToggle;

    // mXXCallback is the callback to set info. mGetXXCallback is the callback when get info from the device
    private ICallbackDelegate mSetVideoStandardCallback;

    private ICallbackDelegate mGetHddCallback;
    private ICallbackDelegate mGetNetworkCallback;
    private ICallbackDelegate mGetSystemGeneralInfoCallback;
    private ICallbackDelegate mGetRfDataCallback;
    private ICallbackDelegate mGetEncodeDataCallback;
    private ICallbackDelegate mGetMotionAndEnsureItOpenTaskCallback;
    private ICallbackDelegate mGetPushTaskCallback;

    private ICallbackDelegate mGetLedCallback;
    private ICallbackDelegate mGetIsMotionOpenTaskCallback;
    private ICallbackDelegate mBatteryCallback;
    private ICallbackDelegate mGetEmailTaskCallback;
    private ICallbackDelegate mGetAudioTaskCallback;
    private ICallbackDelegate mRebootCallback;
    private ICallbackDelegate mGetSystemVersionCallback;

    private ICallbackDelegate mIsHaveNewFirmwareCallback;
    private ICallbackDelegate mIsAutoUpdateCallback;
    private ICallbackDelegate mClickCheckHaveNewFirmwareCallback;

    /**
     * Detaches the device observer and every get-info listener from UIHandler. Each callback is
     * removed under the key it was registered on, either the device or the channel.
     */
    private void removeAllGetTaskListeners() {
        removeDeviceObserver();

        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetHddCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetNetworkCallback);
        // Listeners bound to the channel are skipped when no channel is selected.
        if(mSelGlobalChannel != null) {
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetEncodeDataCallback);
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetLedCallback);
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetIsMotionOpenTaskCallback);
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetMotionAndEnsureItOpenTaskCallback);
        }
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetRfDataCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetSystemVersionCallback);

        // Flag-gated listeners are removed only when the flag is set at the time of this call. If
        // a flag changes between registration and removal, the listener stays attached.
        if(mIsShowVideoStandardItem) {
            UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetSystemGeneralInfoCallback);
        }

        if(mIsShowEmailTaskToggle) {
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetEmailTaskCallback);
        }

        if(mSelGlobalDevice.isSupportPushTask()) {
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetPushTaskCallback);
        }

        if(mIsShowAlarmSoundToggle) {
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetAudioTaskCallback);
        }

        if(mSelGlobalDevice.isBatteryDevice()) {
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mBatteryCallback);
        }

        if(mIsSupportUpgrade)
        {
            UIHandler.getInstance().removeCallback(mSelGlobalDevice, mIsHaveNewFirmwareCallback);
            UIHandler.getInstance().removeCallback(mSelGlobalDevice, mIsAutoUpdateCallback);
            UIHandler.getInstance().removeCallback(mSelGlobalDevice, mClickCheckHaveNewFirmwareCallback);
        }
    }

    private void addDeviceObserver() {
        // The null check keeps at most one observer attached. Repeated calls do nothing until
        // removeDeviceObserver clears the field.
        if (mDeviceObserver == null) {
            mDeviceObserver = new DeviceObserver();
            mSelGlobalDevice.addObserver(mDeviceObserver);
        }
    }

    private void removeDeviceObserver() {
        if (mSelGlobalDevice != null && mDeviceObserver != null) {
            mSelGlobalDevice.deleteObserver(mDeviceObserver);
            // Clearing the field lets addDeviceObserver attach a new observer later.
            mDeviceObserver = null;
        }
    }

    private void onDeleteDeviceClick(View view) {
        if (mSelGlobalDevice == null) {
            Log.e(this.getClass().getName(), "(onDeleteDeviceClick) --- mSelGlobalDevice is null");
        }
        else if(mSelGlobalDevice.getIsPushOn())
        {
            // A device with push on is never deleted from here. Only an informational dialog is
            // shown, and the user has to turn push off first.
            showDisablePushDialog();
        }
        else {
            reportEvent("RemoteConfig", "deleteDevice");
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.devices_page_delete_dialog_titile)
                    .setMessage(R.string.devices_page_delete_dialog_message)
                    .setPositiveButton(R.string.common_dialog_ok_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Progress is shown before the removal starts and stays up until the
                            // navigation below.
                            mDescriptionProgressBar.showWithContent(R.string.devices_page_delete_removeing);

                            // Remove all callbacks before the device is deleted.
                            removeCallbacksOnDestroy();

                            // Order matters here. Callbacks are removed while mSelGlobalDevice
                            // still names the device, and its id is read before the field is
                            // cleared below.
                            GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(mSelGlobalDevice.getDeviceId());

                            // Mark the device as deleted.
                            mSelGlobalDevice = null;

                            // Navigation waits until the progress view has been shown for its
                            // minimum time.
                            mDescriptionProgressBar.hideAfterMinimumTime(new Runnable() {
                                @Override
                                public void run() {
                                    backToLastFragment();
                                }
                            });
                        }
                    })
                    .setNegativeButton(R.string.common_dialog_cancel_button, null)
                    .show();
        }
    }

    private void showDisablePushDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.devices_page_delete_dialog_titile)
                .setMessage(R.string.devices_page_disable_push_dialog_titile)
                .setPositiveButton(R.string.common_dialog_ok_button, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Sends a changed video standard to the device and leaves the page on success. Does nothing
     * when the item is hidden or the standard is unchanged.
     */
    private void checkVideoStandardChange() {
        if (mSelGlobalDevice == null) {
            Log.e("RemoteMainPageFragment", "(setVideoStandard) --- mSelGlobalDevice is null");
        }
        else if(mIsShowVideoStandardItem){
            // The edited copy holds the user's pick and the global copy holds what the device last
            // reported. Either one missing aborts with only a log.
            final BCSYSGeneral editBCSYSGeneral = mEditDevice.getDeviceRemoteManager().getSysGeneral();
            final BCSYSGeneral glBCSYSGeneral = mSelGlobalDevice.getDeviceRemoteManager().getSysGeneral();
            if (null == editBCSYSGeneral || null == glBCSYSGeneral) {
                Log.e("RemoteMainPageFragment", "(setVideoStandard) --- null == editBCSYSGeneral || null == glBCSYSGeneral");
                return;
            }

            Log.d("RemoteMainPageFragment", "(checkVideoStandardChange) --- editBCSYSGeneral.mVideStandard =" + editBCSYSGeneral.mVideStandard + "; " + " glBCSYSGeneral.mVideStandard =" + glBCSYSGeneral.mVideStandard);

            // editBCSYSGeneral.mVideStandard != glBCSYSGeneral.mVideStandard means user changed the video standard
            if (editBCSYSGeneral.mVideStandard != glBCSYSGeneral.mVideStandard) {

                mDescriptionProgressBar.showWithContent(R.string.common_setting_info);

                mSelGlobalDevice.post(new Runnable() {
                    @Override
                    public void run() {

                        // A failed open counts as a failed apply. The edited value is reset and
                        // the item redrawn so the screen matches the device again.
                        boolean isSuccess = mSelGlobalDevice.openDevice();
                        if (!isSuccess) {
                            showFailAndHideProgress(R.string.common_login_failed_dialog_title);

                            // Change back videoStandard on the screen.
                            editBCSYSGeneral.mVideStandard = glBCSYSGeneral.mVideStandard;
                            buildVideoStandardItem(true);
                        }
                        else {

                            int videoStandard = editBCSYSGeneral.mVideStandard.getValue();
                            int timezone = glBCSYSGeneral.mTimezone;
                            int dateFormat = glBCSYSGeneral.mDateFormat.getValue();
                            int timeFormat = glBCSYSGeneral.mTimeFormat.getValue();
                            int year = glBCSYSGeneral.mYear;
                            int month = glBCSYSGeneral.mMonth;
                            int day = glBCSYSGeneral.mDay;
                            int hour = glBCSYSGeneral.mHour;
                            int min = glBCSYSGeneral.mMin;
                            int sec = glBCSYSGeneral.mSecond;
                            String devName = glBCSYSGeneral.mDeviceName;

                            BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_SET_SYS;
                            // Only the video standard is taken from the edited copy. Timezone,
                            // date and time formats, clock and name are resent from the global
                            // copy, so the device keeps its current values for them.
                            int errorId = mSelGlobalDevice.setGeneralConfigJni(videoStandard, timezone, dateFormat, timeFormat, year, month, day, hour, min, sec, devName);

                            // A nonzero return means the command failed at once, so no result
                            // callback is registered.
                            if (errorId != 0) {
                                showFailAndHideProgress();

                                // Change back videoStandard on the screen.
                                editBCSYSGeneral.mVideStandard = glBCSYSGeneral.mVideStandard;
                                buildVideoStandardItem(true);
                            }
                            else {
                                // The delegate is built once and reused on later applies. It reads
                                // mSelGlobalDevice and mEditDevice when it fires, not when it was
                                // built.
                                if (null == mSetVideoStandardCallback) {
                                    mSetVideoStandardCallback = new ICallbackDelegate() {
                                        @Override
                                        public void successCallback(Object callbackObj, int ret) {

                                            // Results for any other device object are ignored.
                                            if (callbackObj == mSelGlobalDevice) {

                                                mDescriptionProgressBar.hideAfterMinimumTime();

                                                // Refresh the videoStandard in mSelGlobalDevice as user selected.
                                                mSelGlobalDevice.getDeviceRemoteManager().getSysGeneral().mVideStandard = mEditDevice.getDeviceRemoteManager().getSysGeneral().mVideStandard;

                                                if (mSelGlobalDevice != null) {
                                                    mSelGlobalDevice.closeDeviceAsync();
                                                }

                                                backToLastFragment();
                                            }
                                        }

                                        @Override
                                        public void failCallback(Object callbackObj, int ret) {
                                            if (callbackObj == mSelGlobalDevice) {
                                                showFailAndHideProgress();

                                                // Change back videoStandard on the screen.
                                                mEditDevice.getDeviceRemoteManager().getSysGeneral().mVideStandard = mSelGlobalDevice.getDeviceRemoteManager().getSysGeneral().mVideStandard;
                                                buildVideoStandardItem(true);
                                            }
                                        }

                                        @Override
                                        public void timeoutCallback(Object callbackObj, int ret) {
                                            if (callbackObj == mSelGlobalDevice) {
                                                showFailAndHideProgress();

                                                // Change back videoStandard on the screen.
                                                mEditDevice.getDeviceRemoteManager().getSysGeneral().mVideStandard = mSelGlobalDevice.getDeviceRemoteManager().getSysGeneral().mVideStandard;
                                                buildVideoStandardItem(true);
                                            }
                                        }
                                    };
                                }

                                // The result of E_BC_CMD_SET_SYS comes back through this callback.
                                // The global copy changes only in successCallback, so after a fail
                                // or timeout both copies hold the old standard again.
                                UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalDevice, mSetVideoStandardCallback);
                            }
                        }

                    }
                });

            }
        }
    }

    public void gotoEncodeFragment() {
        EncodeFragment nextFragment = new EncodeFragment();
        goToSubFragment(nextFragment, nextFragment.getClass().getName());
    }

    public void gotoMDFragment() {
        MotionFragment nextFragment = new MotionFragment();
        goToSubFragment(nextFragment, nextFragment.getClass().getName());
    }

    public void gotoSystemFragment() {
        reportEvent("enterDeviceInfoPage");
        DeviceInfoFragment nextFragment = new DeviceInfoFragment();
        goToSubFragment(nextFragment, nextFragment.getClass().getName());
    }

    public void gotoWifiFragment() {
        WifiFragment nextFragment = new WifiFragment();
        goToSubFragment(nextFragment, nextFragment.getClass().getName());
    }

    public void gotoPasswordFragment() {
        ChangePasswordFragment nextFragment = new ChangePasswordFragment();
        goToSubFragment(nextFragment, nextFragment.getClass().getName());
    }

    public void goToNetworkFragment() {
            NetworkFragment nextFragment = new NetworkFragment();
            goToSubFragment(nextFragment, nextFragment.getClass().getName());
    }

    public void goToRFragment() {
        // Base station devices use their own RF page.
        if (mSelGlobalDevice.getIsBaseStationDevice())
        {
            BaseRFFragment nextFragment = new BaseRFFragment();
            // The base-station page is pushed through the overload without a tag.
            goToSubFragment(nextFragment);
        }
        else {
            RFFragment nextFragment = new RFFragment();

            goToSubFragment(nextFragment, RFFragment.class.getName());
        }
    }

    public void goToUpgradeFragment(){
        reportEvent("enterUpgradePage");
        // Devices with several update ways get MultiUpdateFragment, and all others get
        // UpgradeFragment.
        if(mSelGlobalDevice.isMultiUpdateWay()){
            MultiUpdateFragment nextFragment = new MultiUpdateFragment();
            goToSubFragment(nextFragment);
        } else {
            UpgradeFragment nextFragment = new UpgradeFragment();
            goToSubFragment(nextFragment, UpgradeFragment.class.getName());
        }
    }

    public void goToGeneralConfigFragment() {
        DateAndTimeFragment nextFragment = new DateAndTimeFragment();
        goToSubFragment(nextFragment, DateAndTimeFragment.class.getName());
    }

    public void gotoEmailFragment() {
        EmailFragment nextFragment = new EmailFragment();

        goToSubFragment(nextFragment, nextFragment.getClass().getName());
    }


    public void gotoHDDFragment() {
        HDDFragment nextFragment = new HDDFragment();

        goToSubFragment(nextFragment, nextFragment.getClass().getName());
    }

    public void gotoRecordFragment() {
        RecordPageFragment nextFragment = new RecordPageFragment();

        goToSubFragment(nextFragment, nextFragment.getClass().getName());
    }

    public void showRebootDialog() {

        Device editDevice = GlobalAppManager.getInstance().getEditDevice();
        if (editDevice == null) {
            Log.e("RemoteMainPageFragment", "(showRestoreDialog) --- editDevice is null");
            return;
        }

        // The edit device is looked up again by id in the global list, so a device that is no
        // longer there ends here with a log.
        Device glDevice = GlobalAppManager.getInstance().getDeviceByDeviceID(editDevice.getDeviceId());
        if (glDevice == null) {
            Log.e("RemoteMainPageFragment", "(showRestoreDialog) --- glDevice is null");
            return;
        }

        // Admin rights are checked on the global device found by the edit device's id before any
        // dialog appears. rebootDevice checks mSelGlobalDevice again when the reboot starts.
        if(!glDevice.getHasAdminPermission()) {
            Toast.makeText(getContext(), R.string.common_no_admin_permission_message, Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
        alertBuilder.setTitle(R.string.remote_config_reboot_dialog_title);
        alertBuilder.setMessage(R.string.remote_config_reboot_dialog_message);

        alertBuilder.setPositiveButton(R.string.common_dialog_ok_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                reportEvent("RemoteConfig","rebootDevice");
                rebootDevice(BC_CMD_E.E_BC_CMD_REBOOT);
            }
        });
        alertBuilder.setNegativeButton(R.string.common_dialog_cancel_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });
        AlertDialog alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    public void showRestoreDialog() {

        Device editDevice = GlobalAppManager.getInstance().getEditDevice();
        if (editDevice == null) {
            Log.e("RemoteMainPageFragment", "(showRestoreDialog) --- editDevice is null");
            return;
        }

        Device glDevice = GlobalAppManager.getInstance().getDeviceByDeviceID(editDevice.getDeviceId());

        if (glDevice == null) {
            Log.e("RemoteMainPageFragment", "(showRestoreDialog) --- glDevice is null");
            return;
        }

        // Same admin gate as reboot. Without admin rights only a toast is shown and no dialog
        // opens.
        if(!glDevice.getHasAdminPermission()) {
            Toast.makeText(getContext(), R.string.common_no_admin_permission_message, Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
        alertBuilder.setTitle(R.string.remote_config_restore_dialog_title);
        alertBuilder.setMessage(R.string.remote_config_restore_dialog_message);

        alertBuilder.setPositiveButton(R.string.common_dialog_ok_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which){
                reportEvent("RemoteConfig", "restoreDevice");
                restoreDevice(BC_CMD_E.E_BC_CMD_RESTORE);
            }
        });
        alertBuilder.setNegativeButton(R.string.common_dialog_cancel_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });
        AlertDialog alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    private void rebootDevice(final BC_CMD_E bcCmdE){

        if (mSelGlobalDevice == null) {
            Log.e("RemoteMainPageFragment", "(initChannelViews) --- null == mSelGlobalDevice");
            return;
        }

        // If there is no Admin permission, return directly.
        if (!mSelGlobalDevice.getHasAdminPermission()) {
            Toast.makeText(getContext(), R.string.common_no_admin_permission_message, Toast.LENGTH_SHORT).show();
            return;
        }

        // The wait text comes from the command, so the same progress view serves whatever command
        // is passed in.
        mDescriptionProgressBar.showWithContent(bcCmdE.getWaitString());

        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {

                // When this returns false, nothing more is done in this method.
                boolean isSuccess = openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice);
                if (isSuccess) {

                    // do reboot
                    int ret = mSelGlobalDevice.remoteRebootDeviceJni();

                    // A nonzero return means the reboot request failed at once. The page is left
                    // without waiting for a callback and without closing the device.
                    if (ret != 0) {
                        mUIHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                mDescriptionProgressBar.hideImmediately();

                                backToLastFragment();
                            }
                        });
                    }

                    // wait for the reboot result
                    else {

                        // Built once and reused for later reboots. It reads mSelGlobalDevice when
                        // it fires.
                        if (null == mRebootCallback) {
                            mRebootCallback = new ICallbackDelegate() {
                                @Override
                                public void successCallback(Object callbackObj, int ret) {

                                    if (callbackObj == mSelGlobalDevice) {

                                        mDescriptionProgressBar.hideImmediately();

                                        // Only a successful reboot closes the device. Fail and
                                        // timeout just hide the progress and go back.
                                        if (mSelGlobalDevice != null) {
                                            mSelGlobalDevice.closeDeviceAsync();
                                        }

                                        backToLastFragment();
                                    }
                                }

                                @Override
                                public void failCallback(Object callbackObj, int ret) {
                                    if (callbackObj == mSelGlobalDevice) {

                                        mDescriptionProgressBar.hideImmediately();

                                        backToLastFragment();
                                    }
                                }

                                @Override
                                public void timeoutCallback(Object callbackObj, int ret) {
                                    if (callbackObj == mSelGlobalDevice) {

                                        mDescriptionProgressBar.hideImmediately();

                                        backToLastFragment();
                                    }
                                }
                            };
                        }

                        UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalDevice, mRebootCallback, true, -1);
                    }
                }

            }
        });
    }
}
