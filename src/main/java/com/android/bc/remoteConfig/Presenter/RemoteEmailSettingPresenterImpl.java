/*
 * Drives the email settings screen of the current device. loadEmailData asks the device for its
 * email configuration on the device's own thread and registers a result callback. On success that
 * callback calls getEmailData, which reads the cached EmailInfo into globalEmailInfo and refreshes
 * the view. setEmailInfo stores a cloned baseline that isSenderAndRecipientDifferent compares
 * against. testEmail sends the stored configuration with the test flag and can wait for the
 * device's answer. The validity checks read globalEmailInfo, so they need a successful load first,
 * and removeCallBack detaches both result callbacks.
 */
package com.android.bc.remoteConfig.Presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.remoteConfig.Contract.RemoteEmailSettingContract;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;
import com.android.bc.util.Utility;

public class RemoteEmailSettingPresenterImpl implements RemoteEmailSettingContract.presenter {
    protected Device mSelGlobalDevice;
    protected Channel mSelGlobalChannel;
    RemoteEmailSettingContract.View mView;
    private EmailInfo globalEmailInfo;
    private EmailInfo originalEmailInfo;
    private ICallbackDelegate mEmailTestCallback;
    private ICallbackDelegate mGetCallback;

    /**
     * The device and channel are captured before the view receives this presenter.
     */
    public RemoteEmailSettingPresenterImpl(RemoteEmailSettingContract.View view) {
        initData();
        mView = view;
        mView.setPresenter(this);
    }

    private void initData() {
        mSelGlobalDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        mSelGlobalChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
    }


    @Override
    public void getEmailData() {
        // Read before the try so the flag comes from the device even when fetching the info fails.
        boolean isSupportEmailIntervalSDK = mSelGlobalDevice.getIsSupportEmailInterval();
        EmailInfo info;
        try {
            info = mSelGlobalDevice.getDeviceRemoteManager().getEmailInfo();
            // Assigned before the null check, so a null result also clears globalEmailInfo and
            // makes isEmailInfoNull return true.
            globalEmailInfo = info;
        } catch (Exception e) {
            e.printStackTrace();
            mView.onLoadFailed();
            return;
        }
        if (info == null) {
            mView.onLoadFailed();
            return;
        }
        mView.refreshViewAfterGetEmailData(info, isSupportEmailIntervalSDK);
    }

    @Override
    public void setEmailInfo(EmailInfo emailInfo) {
        // Stores a clone as the baseline, so later edits to the passed object do not change it.
        originalEmailInfo = (EmailInfo) emailInfo.clone();
    }


    private boolean checkDeviceOpen(Device device) {
        if (device == null) {
            return false;
        }
        // Tries to open the device first; the result is judged only by the state reached
        // afterwards.
        device.openDevice();
        return device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED;
    }

    @Override
    public void testEmail(final BC_CMD_E bcCmdE, final boolean needUpdate) {

        if (mSelGlobalDevice == null) {
            Utility.showErrorTag();
            return;
        }
        // Without admin permission the call returns silently, with no view callback.
        if (!mSelGlobalDevice.getHasAdminPermission()) {
            return;
        }
        if (mSelGlobalDevice.getDeviceRemoteManager().getEmailInfo() == null) {
            Log.e(getClass().toString(), "(testEmailInfo) --- editData is null");
            return;
        }

        // Runs on the device's queue; the device is reopened there if needed before sending.
        mSelGlobalDevice.post(() -> {
            if (!checkDeviceOpen(mSelGlobalDevice)) {
                return;
            }
            EmailInfo editData = mSelGlobalDevice.getDeviceRemoteManager().getEmailInfo();
            int port = 0;
            try {
                // A blank or non-numeric port is sent as 0.
                port = Integer.parseInt(editData.getSMTPPort());
            } catch (Exception e) {
                e.printStackTrace();
            }
            final int remoteSetEmailCfgJni = mSelGlobalDevice.remoteSetEmailCfgJni(editData.getIsEnableSSl(),
                editData.getSMTPServer(),
                port,
                editData.getSenderAddress(),
                editData.getPassword(),
                editData.getRecAdd1(),
                editData.getRecAdd2(),
                editData.getRecAdd3(),
                editData.getAttachType(),
                editData.getInterval(),
                true,
                editData.getPictureAttachType(),
                editData.getSenderNickname());
            Log.d(getClass().toString(), "send email test: ");
            // A failure reported right away goes to the view with that code, and no callback is
            // registered.
            if (BC_RSP_CODE.isFailedNoCallback(remoteSetEmailCfgJni)) {
                Log.d(getClass().toString(), "send email test fail ");
                mView.onEmailTestCallback(remoteSetEmailCfgJni);
                return;
            }
            // When needUpdate is false, only an immediate failure reaches the view; the final
            // result is never reported.
            if (needUpdate) {
                if (mEmailTestCallback == null) {
                    // Created once. Both branches pass the result code of the callback, and the
                    // result only decides the log line.
                    mEmailTestCallback = new ICallbackDelegate() {
                        @Override
                        public void resultCallback(Object sender, int ccode, Bundle msg) {
                            BC_RSP_CODE result = BC_RSP_CODE.getEnumByValue(ccode);
                            if (BC_RSP_CODE.E_BC_RSP_OK != result) {
                                Log.d(getClass().toString(), "email test failCallback ");
                                mView.onEmailTestCallback(ccode);
                                return;
                            }

                            Log.d(getClass().toString(), "email test successCallback ");
                            mView.onEmailTestCallback(ccode);
                        }
                    };
                }
                // Registers for the command passed in as bcCmdE, so the answer must come back
                // under that command.
                UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalDevice, mEmailTestCallback, true, 30);
            }
        });
    }

    @Override
    public void loadEmailData() {
        mSelGlobalDevice.post(() -> {
            int ret = mSelGlobalDevice.remoteGetEmailCfgJni();
            // An immediate failure ends the load without registering the get callback.
            if (BC_RSP_CODE.isFailedNoCallback(ret)) {
                Log.d(getClass().toString(), "getEmailInfo taskFailed: ");
                mView.onLoadFailed();
                return;
            }

            if (mGetCallback == null) {
                mGetCallback = new ICallbackDelegate() {
                    @Override
                    public void resultCallback(Object sender, int ccode, Bundle msg) {
                        BC_RSP_CODE result = BC_RSP_CODE.getEnumByValue(ccode);
                        if (BC_RSP_CODE.E_BC_RSP_OK != result) {
                            Log.d(getClass().toString(), "getEmailInfo failCallback: ");
                            mView.onLoadFailed();
                            return;
                        }
                        Log.d(getClass().toString(), "getEmailInfo successCallback: ");
                        getEmailData();
                    }
                };
            }
            // Success leads to getEmailData, which reads the info the device has just stored.
            UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_EMAIL, mSelGlobalDevice, mGetCallback);
        });
    }


    @Override
    public boolean haveSenderAndRecipient() {
        // Needs a sender plus at least one of the three recipients. A sender with only the second
        // recipient filled returns true. Throws if no info has been loaded.
        return !TextUtils.isEmpty(globalEmailInfo.getSenderAddress()) && (
            !TextUtils.isEmpty(globalEmailInfo.getRecAdd1())
                || !TextUtils.isEmpty(globalEmailInfo.getRecAdd2())
                || !TextUtils.isEmpty(globalEmailInfo.getRecAdd3())
        );
    }

    @Override
    public boolean isSenderAndRecipientDifferent() {
        EmailInfo originalEmailInfo = this.originalEmailInfo;
        EmailInfo globalEmailInfo = this.globalEmailInfo;
        // && binds tighter than ||, so a changed sender always counts, while a changed recipient
        // counts only when its new value is not empty. If the baseline's first recipient is filled
        // and the current one is empty, that field does not count as a change.
        return globalEmailInfo != null && originalEmailInfo != null && (
            !originalEmailInfo.getSenderAddress().equals(globalEmailInfo.getSenderAddress())
                || !originalEmailInfo.getRecAdd1().equals(globalEmailInfo.getRecAdd1()) && !globalEmailInfo.getRecAdd1().equals("")
                || !originalEmailInfo.getRecAdd2().equals(globalEmailInfo.getRecAdd2()) && !globalEmailInfo.getRecAdd2().equals("")
                || !originalEmailInfo.getRecAdd3().equals(globalEmailInfo.getRecAdd3()) && !globalEmailInfo.getRecAdd3().equals("")
        );
    }

    @Override
    public boolean isEmailInfoNull() {
        return globalEmailInfo == null;
    }

    @Override
    public void removeCallBack() {
        // Both callbacks may still be null if their flows never ran.
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mEmailTestCallback);
    }

    @Override
    public boolean isServerEmpty() {
        // TextUtils.isEmpty treats both null and "" as empty.
        return TextUtils.isEmpty(globalEmailInfo.getSMTPServer());
    }

    @Override
    public boolean isPortEmpty() {
        return TextUtils.isEmpty(globalEmailInfo.getSMTPPort());
    }

    @Override
    public boolean isSenderEmpty() {
        return TextUtils.isEmpty(globalEmailInfo.getSenderAddress());
    }

    @Override
    public boolean isRecipientEmpty() {
        // True only when all three recipients are empty.
        return TextUtils.isEmpty(globalEmailInfo.getRecAdd1()) && TextUtils.isEmpty(globalEmailInfo.getRecAdd2()) && TextUtils.isEmpty(globalEmailInfo.getRecAdd3());
    }

}
