/*
 * Loads the setting guide data for the device being edited, and runs reboot, restore and delete on
 * it. getDataAndAbility first checks for the setup wizard. It then either waits for ability data
 * through a DeviceObserver or loads at once. loadData queues bind info, HDD and Samba requests on
 * a MultiTaskUIHandler and starts them after the device opens. A 20-second Timer ends a load that
 * never completes by reporting onTaskFinish(false). mDeviceObserver, mTimer and
 * mMultiTaskUIHandler are shared by these paths, and removeAllCallBack tears them down.
 */
package com.android.bc.base.model;

import android.text.TextUtils;
import android.util.Log;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.base.contract.RemoteBaseSettingGuideContract;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.CheckUpgradeBoardManager;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceObserver;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.MultiTaskUIHandler;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

import java.util.Timer;
import java.util.TimerTask;

public class RemoteBaseSettingGuideModel extends RemoteBaseDataHelper
        implements RemoteBaseSettingGuideContract.Model {
    private static final String TAG = "RemoteBaseSettingGuideModel";
    private static final int GET_HDD_DATA = 1, GET_BASE_BIND_INFO = 2, GET_SAMBA_INFO = 3;
    private static final int ABILITY_CALLBACK = 0;
    /**
     * Captured once from the global edit selection; it may be null. The getters, loginBase,
     * getDataAndAbility, loadData and rebootDevice return early in that case.
     */
    private final Device mDevice;
    private final Channel mChannel;

    private DeviceObserver mDeviceObserver;
    private MultiTaskUIHandler mMultiTaskUIHandler;
    private ICallbackDelegate mRebootDelegate;
    private ICallbackDelegate mRestoreCallback;

    private Timer mTimer;

    public RemoteBaseSettingGuideModel() {
        super();

        mDevice = GlobalAppManager.getInstance().getEditDevice();
        mChannel = GlobalAppManager.getInstance().getEditChannel();
    }

    @Override
    public boolean getIsSupportSamba() {
        // With no device, Samba is reported as unsupported.
        if (mDevice == null) {
            return false;
        }

        return mDevice.getIsSupportSamba();
    }

    @Override
    public String getDeviceImageUrl() {
        // Returns an empty string rather than null when there is no device.
        if (mDevice == null) {
            return "";
        }
        return mDevice.getProductImageUrl();
    }

    @Override
    public void loginBase(Device.OpenResultCallback callback) {
        if (mDevice == null) {
            return;
        }
        // Opening is posted onto the device's own queue instead of running on the caller's thread.
        mDevice.post(() -> mDevice.openDeviceAsync(callback));
    }

    @Override
    public void getDataAndAbility(GetDataResultDelegate delegate) {
        if (mDevice == null) {
            return;
        }

        // A device still needing setup gets onSetupWizard. Nothing is loaded and no timer is
        // started.
        if (mDevice.getIsShowSetupWizard()) {
            Log.d(getClass().getName(), "uninitialized");
            if (delegate != null) {
                delegate.onSetupWizard();
            }
            return;
        }
        // Without ability data, loading waits until the device reports abilities. The timer stays
        // armed through the load that follows, until loadData's outcome cancels it, or it fires
        // after 20 seconds.
        if (!mDevice.isHasAbilityData()) {
            mDeviceObserver = new DeviceObserver() {
                @Override
                public void deviceLoginStateChanged(Device device) {

                }

                @Override
                public void deviceCameraStateChanged(Device device) {

                }

                @Override
                public void deviceAbilityChanged(Device device) {
                    // Loads once, then unregisters, so a later ability change does not start a
                    // second load.
                    loadData(delegate);
                    mDevice.deleteObserver(this);
                }
            };
            initTimer(delegate);
            mDevice.addObserver(mDeviceObserver);
        } else {
            // Ability data is present, so loading starts now. When getIsEverHaveAbility is false,
            // an observer and a timer are still armed. That observer only unregisters itself and
            // loads nothing.
            loadData(delegate);
            if (!mDevice.getIsEverHaveAbility()) {
                mDeviceObserver = new DeviceObserver() {
                    @Override
                    public void deviceLoginStateChanged(Device device) {

                    }

                    @Override
                    public void deviceCameraStateChanged(Device device) {

                    }

                    @Override
                    public void deviceAbilityChanged(Device device) {
                        mDevice.deleteObserver(this);
                    }
                };
                initTimer(delegate);
                mDevice.addObserver(mDeviceObserver);
            }
        }
    }

    private void loadData(GetDataResultDelegate mDelegate) {
        if (mDevice == null) {
            return;
        }
        Log.d(getClass().toString(), "loadData: ");

        // Each load builds a new handler; removeAllCallBack cancels whichever one is stored here.
        mMultiTaskUIHandler = new MultiTaskUIHandler();
        if (mDevice.getIsBaseStationDevice()) {
            // Each task turns the raw SDK return into a success flag through BC_RSP_CODE.SUCCEED.
            // Bind info is queued only for base station devices.
            mMultiTaskUIHandler.addTask(BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_NAS_GET_BIND_INFO,
                    mDevice, () -> BC_RSP_CODE.SUCCEED(mDevice.remoteGetBaseBindInfo()));
        }

        // The storage config needs admin permission plus SD card or HDD support.
        if (mDevice.getHasAdminPermission()) {
            if (mDevice.getIsSupportSDCard() || mDevice.getIsSupportHDD()) {
                mMultiTaskUIHandler.addTask(BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_GET_HDD_CFG, mDevice,
                        () -> BC_RSP_CODE.SUCCEED(mDevice.remoteGetHdd()));
            }
        }

        if (getIsSupportSamba()) {
            mMultiTaskUIHandler.addTask(BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_GET_SMB_CFG, mDevice,
                    () -> BC_RSP_CODE.SUCCEED(mDevice.remoteGetSambaCfg()));
        }

        // Tasks start only after the device opens. Every outcome cancels the timer before
        // reporting, so a timer that has not fired yet will not report as well.
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // removeAllCallBack nulls the handler, so an open that completes after teardown
                // starts nothing and reports nothing.
                if (mMultiTaskUIHandler == null) {
                    return;
                }
                // The cancel flag from the handler is passed straight to onTaskFinish.
                mMultiTaskUIHandler.start(cancel -> {
                    cancelTimer();
                    mDelegate.onTaskFinish(cancel);
                });
            }

            @Override
            public void onError(int errorCode) {
                // An open error and a wrong password both report onTaskFinish(false).
                cancelTimer();
                mDelegate.onTaskFinish(false);
            }

            @Override
            public void onWrongPassword() {
                cancelTimer();
                mDelegate.onTaskFinish(false);
            }
        });
    }

    /**
     * Does nothing when no timer was created; Timer.cancel has no effect on repeat calls.
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void removeAllCallBack() {
        if (mDevice != null) {
            mDevice.deleteObserver(mDeviceObserver);
        }

        if (mMultiTaskUIHandler != null) {
            mMultiTaskUIHandler.cancel();
            mMultiTaskUIHandler = null;
        }

        cancelTimer();
        // Detaches the reboot reply delegate, so a late reply does not reach the callback.
        CmdSubscriptionCenter.unsubscribe(mRebootDelegate);
    }

    @Override
    public void rebootDevice(M2PCallback<Integer> callback) {
        if (mDevice == null) {
            return;
        }

        // Replaces any earlier reboot delegate, so only the newest callback hears the reply.
        CmdSubscriptionCenter.unsubscribe(mRebootDelegate);
        mRebootDelegate = (sender, cmd, rsp) -> {
            // A nonzero code shows the error tag and goes to onFailed. Zero goes to onSuccess, so
            // onSuccess always receives 0.
            if (cmd != 0) {
                Utility.showErrorTag();
                if (callback != null) {
                    callback.onFailed(cmd);
                }
                return;
            }

            if (callback != null) {
                callback.onSuccess(cmd);
            }
        };

        mDevice.postAsync(mDevice::remoteRebootDevice, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_REBOOT, mRebootDelegate);
    }

    @Override
    public void restoreDevice(M2PCallback<Integer> callback) {
        CmdSubscriptionCenter.unsubscribe(mRestoreCallback);
        mRestoreCallback = (sender, cmd, rsp) -> {
            // result code 5 is handled like a successful restore
            if ((cmd != 0) && (5 != cmd)) {
                Utility.showErrorTag();
                if (callback != null) {
                    callback.onFailed(cmd);
                }
                return;
            }

            // This check comes after the error check, so an error from any sender still reaches
            // onFailed, while a success from another device is ignored.
            if (sender != mDevice) {
                return;
            }

            if (mDevice != null) {
                // after the restore the device falls back to its default credentials
                mDevice.postDelayed(() -> {
                    mDevice.closeDevice();
                    mDevice.setUserName("admin");
                    mDevice.setPassword(mDevice.getDefaultPassword());
                    GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(mDevice);
                    if (callback != null) {
                        callback.onSuccess(cmd);
                    }
                }, 4000);
            }
        };

        mDevice.postAsync(mDevice::remoteRestoreDevice, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_RESTORE, mRestoreCallback);
    }

    @Override
    public void deleteDevice() {
        // Clears a pending urgent update path on the device before removal. The old path is passed
        // to CheckUpgradeBoardManager for possible file deletion.
        String udpPath = mDevice.getUrgentUploadUpdateFilePath();
        if (!TextUtils.isEmpty(udpPath)) {
            mDevice.isUrgentUpdateAvailable = false;
            mDevice.saveUrgentUploadUpdateFilePath("", false);
            CheckUpgradeBoardManager.getInstance().deleteUrgentUploadFileIfUseless(udpPath);
        }

        // The global edit selection is cleared only when it is this device, compared by UID
        // ignoring case. Removal then goes by the device's UUid.
        Device editDevice = GlobalAppManager.getInstance().getEditDevice();
        if (editDevice != null &&
                mDevice.getDeviceUid().equalsIgnoreCase(editDevice.getDeviceUid())) {
            GlobalAppManager.getInstance().setEditDevice(null);
        }
        GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(mDevice.getDeviceUUid());
    }

    /**
     * Schedules one run after 20000 ms on the Timer's background thread, not the UI thread. The
     * run unregisters the observer, reports onTaskFinish(false) and stops the timer.
     */
    private void initTimer(GetDataResultDelegate delegate) {
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mDevice.deleteObserver(mDeviceObserver);
                delegate.onTaskFinish(false);
                mTimer.cancel();
            }
        };
        mTimer.schedule(timerTask, 20000);
    }

    @Override
    public Device getDevice() {
        return mDevice;
    }


    /**
     * Results of getDataAndAbility: onSetupWizard for a device needing setup. Otherwise
     * onTaskFinish, with false on open failure, wrong password or timeout, or with the task
     * handler's cancel value.
     */
    public interface GetDataResultDelegate {
        void onSetupWizard();
        void onTaskFinish(boolean cancel);
    }
}
