/*
 * Presenter for a device's info page that takes the device being edited from the global app
 * manager when it is built and fills the view from remote queries. getData queues the queries as
 * tasks on a MultiTaskUIHandler, then posts an asynchronous open of the device. If the open
 * succeeds, the tasks run and the view gets the device bean's version info. removeCallback cancels
 * and clears the handler, so a later open success starts nothing.
 */
package com.android.bc.remoteConfig.deviceInfo;

import android.util.Log;

import com.android.bc.bean.device.BC_VERSION_INFO_BEAN;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.info.AppClient;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.MultiTaskUIHandler;

public class RemoteDeviceInfoPresenterImpl implements RemoteDeviceInfoContract.presenter {
    private static final String TAG = RemoteDeviceInfoPresenterImpl.class.getSimpleName();

    private RemoteDeviceInfoContract.View mView;
    private Device mDevice;
    private MultiTaskUIHandler mMultiTaskUIHandler;

    public RemoteDeviceInfoPresenterImpl(RemoteDeviceInfoContract.View view) {
        // The device is read before the view is stored; initData only touches mDevice.
        initData();
        this.mView = view;
        view.setPresenter(this);
    }

    @Override
    public void getData() {
        callGetDataOnEnterPage();
    }

    protected void initData() {
        mDevice = GlobalAppManager.getInstance().getEditDevice();
    }

    @Override
    public void removeCallback() {
        // Clearing the field is what the open-success callback checks, so a page left before the
        // device opens never starts its queued tasks.
        if (mMultiTaskUIHandler != null) {
            mMultiTaskUIHandler.cancel();
            mMultiTaskUIHandler = null;
        }
    }

    @Override
    public boolean getHasAdminPermission() {
        return mDevice.getHasAdminPermission();
    }

    @Override
    public boolean getIsNeedToInitialize() {
        return mDevice.getIsShowSetupWizard();
    }

    private void callGetDataOnEnterPage() {
        // Without an edit device no task is queued and the device is never opened.
        if (mDevice == null) {
            Utility.showErrorTag();
            return;
        }

        boolean isSupportNasBindStatusInfoSDK = mDevice.getIsSupportNasBindStatusInfoSDK();
        boolean isStorage = mDevice.getIsSupportHDD() || mDevice.getIsSupportSDCard();

        // The first argument of addTask is the device command id of the request
        mMultiTaskUIHandler = new MultiTaskUIHandler();
        // Bind info is queried only when the device supports it and the app is not running as that
        // client.
        if (!AppClient.getIsBralerexCNClient() && isSupportNasBindStatusInfoSDK) {
            mMultiTaskUIHandler.addTask(2226, mDevice, () -> BC_RSP_CODE.SUCCEED(mDevice.remoteGetBaseBindInfo()));
        }

        mMultiTaskUIHandler.addTask(2023, mDevice, () -> BC_RSP_CODE.SUCCEED(mDevice.remoteGetSystemVersion()));
        mMultiTaskUIHandler.addTask(2021, mDevice, () -> BC_RSP_CODE.SUCCEED(mDevice.remoteGetSysGeneralCfg()));
        mMultiTaskUIHandler.addTask(2207, mDevice, () -> BC_RSP_CODE.SUCCEED(mDevice.remoteGetSimModuleInfo(-1)));
        mMultiTaskUIHandler.addTask(2037, mDevice, () -> BC_RSP_CODE.SUCCEED(mDevice.remoteGetNetworkInfo()));

        // Storage info is queued when the device has either an HDD or an SD card.
        if (isStorage) {
            mMultiTaskUIHandler.addTask(2060, mDevice, () -> BC_RSP_CODE.SUCCEED(mDevice.remoteGetHdd()));
        }

        // Tasks are only queued up to here; they run inside the open-success callback, after the
        // device is open.
        mDevice.post(() -> mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                if (mMultiTaskUIHandler == null) {
                    Log.e(TAG, "mMultiTaskUIHandler is null");
                    return;
                }

                // The view is refreshed even when some tasks fail, with whatever version info the
                // bean then holds.
                mMultiTaskUIHandler.start(success -> {
                    if (!success) {
                        Log.e(TAG, "mMultiTaskUIHandler is not all success - " + mMultiTaskUIHandler);
                    }
                    BC_VERSION_INFO_BEAN versionInfo = mDevice.getDeviceBean().getVersionInfo();
                    if (mView != null)
                        mView.refreshAfterGetData(versionInfo);
                });
            }

            @Override
            public void onError(int errCode) {
                // On an open error the queued tasks never run, but the view still gets the version
                // info already held in the bean.
                BC_VERSION_INFO_BEAN versionInfo = mDevice.getDeviceBean().getVersionInfo();
                if (mView != null)
                    mView.refreshAfterGetData(versionInfo);
            }

            @Override
            public void onWrongPassword() {
                Log.d(TAG, "onWrongPassword");
                // A wrong password shows its own UI and does not refresh the data.
                mView.showPasswordWrongUi();
            }
        }));
    }
}
