/*
 * Gathers device information for the info page. callGetDataOnEnterPage queues one command into a
 * MultiTaskUIHandler for each piece of data the device supports, posts an open of the device, and
 * then runs the queue. When all tasks succeed, it reads the cached SystemInfo plus either SIM
 * module info or network state info and hands them to the view. removeCallback cancels the handler
 * and clears it, so an open that completes later returns without starting the tasks.
 */
package com.android.bc.remoteConfig.Presenter;

import android.util.Log;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.MultiTaskUIHandler;
import com.android.bc.info.AppClient;
import com.android.bc.remoteConfig.Contract.RemoteDeviceInfoContract;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.Network.NetworkStateInfo;
import com.android.bc.sdkdata.remoteConfig.Network.SimModuleInfo;
import com.android.bc.sdkdata.remoteConfig.system.SystemInfo;
import com.android.bc.util.Utility;

public class RemoteDeviceInfoPresenterImpl implements RemoteDeviceInfoContract.presenter {

    private static final String TAG = "RemoteDeviceInfoPresenterImpl";

    /**
     * This is the device that is current when the presenter is built; nothing here refreshes it
     * afterwards.
     */
    Device mSelGlobalDevice;
    RemoteDeviceInfoContract.View mView;
    MultiTaskUIHandler mMultiTaskUIHandler;

    public RemoteDeviceInfoPresenterImpl(RemoteDeviceInfoContract.View view) {
        // initData runs before the view is stored and is protected, so a subclass can choose a
        // different device.
        initData();
        mView = view;
        view.setPresenter(this);
    }

    @Override
    public void getData() {
        callGetDataOnEnterPage();
    }

    protected void initData() {
        mSelGlobalDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
    }

    @Override
    public void removeCallback() {
        if (mMultiTaskUIHandler != null) {
            mMultiTaskUIHandler.cancel();
            mMultiTaskUIHandler = null;
        }
    }

    @Override
    public boolean getHasAdminPermission() {
        return mSelGlobalDevice.getHasAdminPermission();
    }

    @Override
    public boolean getIsNeedToInitialize() {
        return mSelGlobalDevice.getIsShowSetupWizard();
    }

    private void callGetDataOnEnterPage() {
        // With no current device, nothing is queued and the view gets no callback.
        if (mSelGlobalDevice == null) {
            Utility.showErrorTag();
            return;
        }

        // Whether SIM module info can be fetched through the SDK
        boolean isSupportSimModuleSDK =
            mSelGlobalDevice.getSongP2PType().getIsGoSeries() ||
                mSelGlobalDevice.getIsSupportSimModuleFromSDK();
        // Devices without SIM module info report their network state instead
        boolean isBaseDevice = !isSupportSimModuleSDK;
        boolean isSupportBindStatusSDK = mSelGlobalDevice.getIsSupportNasBindStatusInfoSDK();
        // Whether storage info (HDD or SD card) can be fetched
        boolean isSupportHddInfoFuncInfoSDK =
            mSelGlobalDevice.getIsSupportHDD() || mSelGlobalDevice.getIsSupportSDCard();

        // A fresh handler is created on each call.
        mMultiTaskUIHandler = new MultiTaskUIHandler();
        if (isSupportSimModuleSDK) {
            // isBaseDevice is the negation of isSupportSimModuleSDK, so exactly one of this SIM
            // module task and the network task below is queued. Each task lambda returns true
            // unless BC_RSP_CODE.isFailedNoCallback flags the command's return code.
            mMultiTaskUIHandler.addTask(BC_CMD_E.E_BC_CMD_GET_SIM_MODULE_INFO, mSelGlobalDevice, 8,
                    () -> !BC_RSP_CODE.isFailedNoCallback(mSelGlobalDevice.remoteGetSimModuleInfo(-1)));
        }

        // Fetch NAS bind status
        if (!AppClient.getIsBralerexCNClient() && isSupportBindStatusSDK) {
            // Skipped when AppClient.getIsBralerexCNClient() is true, even if the device supports
            // bind status.
            mMultiTaskUIHandler.addTask(BC_CMD_E.E_BC_CMD_NAS_GET_BIND_INFO, mSelGlobalDevice, 8,
                    () -> !BC_RSP_CODE.isFailedNoCallback(mSelGlobalDevice.remoteGetBaseBindInfo()));
        }

        // Fetch the version info if it is not loaded yet
        if (mSelGlobalDevice.getDeviceRemoteManager().getSystemInfo() == null) {
            // When SystemInfo is already cached, it is reused rather than fetched; the success
            // path reads the same cache.
            mMultiTaskUIHandler.addTask(BC_CMD_E.E_BC_CMD_GET_VERSION, mSelGlobalDevice, 8,
                    () -> !BC_RSP_CODE.isFailedNoCallback(mSelGlobalDevice.remoteGetSystemVersion()));
        }

        // The general system config is queued for every device.
        mMultiTaskUIHandler.addTask(BC_CMD_E.E_BC_CMD_GET_SYS, mSelGlobalDevice, 8,
                () -> !BC_RSP_CODE.isFailedNoCallback(mSelGlobalDevice.remoteGetSysGeneralCfg()));

        // Fetch the network state
        if (isBaseDevice) {
            mMultiTaskUIHandler.addTask(BC_CMD_E.E_BC_CMD_GET_LOCAL, mSelGlobalDevice, 8,
                    () -> !BC_RSP_CODE.isFailedNoCallback(mSelGlobalDevice.remoteGetNetworkInfo()));
        }

        // Fetch the storage info
        if (isSupportHddInfoFuncInfoSDK) {
            // Storage is the only task given 20 as its third argument; every other task gets 8.
            mMultiTaskUIHandler.addTask(BC_CMD_E.E_BC_CMD_GET_HDD_CFG, mSelGlobalDevice, 20,
                    () -> !BC_RSP_CODE.isFailedNoCallback(mSelGlobalDevice.remoteGetHdd()));
        }

        // Copies for the callbacks; the success path uses them to decide which info objects to
        // read.
        boolean finalIsSupportSimModuleSDK = isSupportSimModuleSDK;
        boolean finalIsBaseDevice = isBaseDevice;
        mSelGlobalDevice.post(() -> {
            mSelGlobalDevice.openDeviceAsync(new Device.OpenResultCallback() {
                @Override
                public void onSuccess() {
                    // removeCallback may have run while the device was opening.
                    if (mMultiTaskUIHandler == null) {
                        Log.e(TAG, "mMultiTaskUIHandler is null");
                        return;
                    }
                    mMultiTaskUIHandler.start(success -> {
                        if (!success) {
                            if (mView != null) {
                                mView.showGetInfoFailed();
                            }
                            Log.e(TAG, "mMultiTaskUIHandler is not all success");
                            return;
                        }

                        // This is present either from a cache before the call or from the version
                        // task.
                        SystemInfo systemInfo =
                            mSelGlobalDevice.getDeviceRemoteManager().getSystemInfo();
                        if (systemInfo == null) {
                            Utility.showErrorTag();
                            return;
                        }

                        // Whichever of these two was not fetched stays null when passed to the
                        // view.
                        SimModuleInfo simModuleInfo = null;
                        NetworkStateInfo networkStateInfo = null;
                        if (finalIsSupportSimModuleSDK) {
                            simModuleInfo = mSelGlobalDevice.getDeviceRemoteManager().simModuleInfo;
                        }
                        if (finalIsBaseDevice) {
                            networkStateInfo =
                                mSelGlobalDevice.getDeviceRemoteManager().getNetworkStateInfo();
                        }

                        if (mView != null) {
                            mView.refreshAfterGetData(systemInfo, simModuleInfo, networkStateInfo);
                        }
                    });
                }

                @Override
                public void onError(int error) {
                    // An open error uses the same failure UI as a failed task; a wrong password
                    // gets its own UI.
                    mView.showGetInfoFailed();
                }

                @Override
                public void onWrongPassword() {
                    mView.showPasswordWrongUi();
                }
            });
        });
    }

}
