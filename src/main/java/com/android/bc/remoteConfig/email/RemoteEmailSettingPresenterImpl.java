/*
 * Presenter for the email settings screen; it talks to the currently selected device and reports
 * results back to the view. loadEmailData asks the device for its email config and subscribes to
 * the get-email command. When an OK result arrives, getEmailData reads the device manager's
 * EmailInfo into globalEmailInfo and refreshes the view. setEmailInfo stores a baseline copy that
 * isSenderAndRecipientDifferent compares against. testEmail sends the stored config to the device
 * and, when asked, reports the command result through the view. removeCallBack drops both
 * subscriptions.
 */
package com.android.bc.remoteConfig.email;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.remoteConfig.Contract.RemoteEmailSettingContract;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;
import com.android.bc.util.Utility;

public class RemoteEmailSettingPresenterImpl implements RemoteEmailSettingContract.presenter{

    RemoteEmailSettingContract.View mView;

    /**
     * Set only by getEmailData. The emptiness checks dereference it without a null test, so a load
     * must have succeeded before they are called.
     */
    private EmailInfo globalEmailInfo;
    /**
     * Baseline snapshot taken in setEmailInfo; stays null until then, which makes
     * isSenderAndRecipientDifferent return false.
     */
    private EmailInfo originalEmailInfo;

    /**
     * Both callbacks are created lazily and reused, so removeCallBack unsubscribes the exact
     * instances that were subscribed.
     */
    private ICallbackDelegate mGetCallback;
    private ICallbackDelegate mEmailTestCallback;
    protected Device mSelGlobalDevice;
    protected Channel mSelGlobalChannel;

    public RemoteEmailSettingPresenterImpl(RemoteEmailSettingContract.View mView){
        // The device and channel are captured before the view receives the presenter, so they are
        // already set for anything the view does inside setPresenter.
        initData();
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    private void initData(){
        mSelGlobalDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        mSelGlobalChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
    }

    @Override
    public void getEmailData() {
        boolean isSupportEmailInterval = mSelGlobalDevice.getIsSupportEmailInterval();
        try {
            // A thrown exception and a null result are both reported to the view as a load
            // failure.
            globalEmailInfo = mSelGlobalDevice.getDeviceRemoteManager().getEmailInfo();
        } catch (Exception e) {
            e.printStackTrace();
            mView.onLoadFailed();
            return;
        }
        if(globalEmailInfo == null){
            mView.onLoadFailed();
            return;
        }
        mView.refreshViewAfterGetEmailData(globalEmailInfo,isSupportEmailInterval);
    }

    @Override
    public void setEmailInfo(EmailInfo emailInfo) {
        // A cloned copy, so later edits to the passed object do not move the baseline.
        originalEmailInfo = (EmailInfo) emailInfo.clone();
    }

    @Override
    public void testEmail(BC_CMD_E cmd, boolean isUpdateUI) {
        if (null == mSelGlobalDevice) {
            Utility.showErrorTag();
            return;
        }
        // Without admin permission the method returns silently and the view gets no callback.
        if (!mSelGlobalDevice.getHasAdminPermission()) {
            return;
        }

        // Pre-check on the calling side; the posted task reads the info again, so it sends
        // whatever the manager holds when it runs.
        EmailInfo editData = mSelGlobalDevice.getDeviceRemoteManager().getEmailInfo();
        if (editData == null) {
            Log.e(getClass().toString(), "(testEmailInfo) --- editData is null");
            return;
        }

        mSelGlobalDevice.post(() -> {
            // Opens the device first; if it does not reach the open state, the task stops without
            // notifying the view.
            boolean isOpenedSuccess = checkDeviceOpen(mSelGlobalDevice);
            if (!isOpenedSuccess) {
                return;
            }

            EmailInfo mEditData = mSelGlobalDevice.getDeviceRemoteManager().getEmailInfo();

            // The port stays 0 when the stored SMTP port text is not an integer, for example "" or
            // "25a".
            int port = 0;
            try {
                port = Integer.parseInt(mEditData.getSMTPPort());
            } catch (Exception e) {
                e.printStackTrace();
            }

            int remoteSetEmailCfgJniRet = mSelGlobalDevice.remoteSetEmailCfgJni(mEditData.getIsEnableSSl(),
                    mEditData.getSMTPServer(),
                    port,
                    mEditData.getSenderAddress(),
                    mEditData.getPassword(),
                    mEditData.getRecAdd1(),
                    mEditData.getRecAdd2(),
                    mEditData.getRecAdd3(),
                    mEditData.getAttachType(),
                    mEditData.getInterval(),
                    true,
                    mEditData.getPictureAttachType(),
                    mEditData.getSenderNickname());
            Log.d(getClass().toString(),"send email test: " );
            // An immediate failure is reported with the raw return code and no subscription is
            // made.
            if (BC_RSP_CODE.isFailedNoCallback(remoteSetEmailCfgJniRet)) {
                Log.d(getClass().toString(),"send email test fail " );
                mView.onEmailTestCallback(remoteSetEmailCfgJniRet);
                return;
            }
            // Only with isUpdateUI does the command result reach the view; otherwise nothing is
            // reported after a successful send.
            if (isUpdateUI) {
                if (mEmailTestCallback == null) {
                    mEmailTestCallback = new ICallbackDelegate() {
                        @Override
                        public void resultCallback(Object arg, int ccode, Bundle bundle) {
                            // Both branches pass ccode to the view unchanged; they differ only in
                            // the log line, so the view must tell success from failure by the
                            // code.
                            BC_RSP_CODE failedCode = BC_RSP_CODE.getEnumByValue(ccode);
                            if (BC_RSP_CODE.E_BC_RSP_OK != failedCode) {
                                Log.d(getClass().toString(), "email test failCallback ");
                                mView.onEmailTestCallback(ccode);
                                return;
                            }
                            Log.d(getClass().toString(), "email test successCallback ");
                            mView.onEmailTestCallback(ccode);
                        }
                    };
                }
                CMDSubscriptionCenter.subscribe(cmd, mSelGlobalDevice, mEmailTestCallback,true, 30);
            }
        });
    }

    @Override
    public void loadEmailData() {
        mSelGlobalDevice.post(() -> {
            // When this reports a failure, the code treats no callback as coming and fails the
            // load at once.
            boolean isGetEmailInfoFailed = BC_RSP_CODE.isFailedNoCallback(mSelGlobalDevice.remoteGetEmailCfgJni());
            if (isGetEmailInfoFailed) {
                Log.d(getClass().toString(),"getEmailInfo taskFailed: " );
                mView.onLoadFailed();
                return;
            }
            if(mGetCallback == null) {
                mGetCallback = new ICallbackDelegate() {
                    @Override
                    public void resultCallback(Object arg, int ccode, Bundle bundle) {
                        BC_RSP_CODE failedCode = BC_RSP_CODE.getEnumByValue(ccode);
                        if (BC_RSP_CODE.E_BC_RSP_OK != failedCode) {
                            Log.d(getClass().toString(),"getEmailInfo failCallback: " );
                            mView.onLoadFailed();
                            return;
                        }
                        Log.d(getClass().toString(),"getEmailInfo successCallback: " );
                        // On success the data is read through getEmailData, which refreshes the
                        // view or reports a failure itself.
                        getEmailData();
                    }
                };
            }
            CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_GET_EMAIL, mSelGlobalDevice, mGetCallback);
        });
    }

    @Override
    public boolean haveSenderAndRecipient() {
        // True when there is a sender and at least one of the three recipients, e.g. sender set,
        // recipient 1 and 2 empty, recipient 3 set gives true.
        return !TextUtils.isEmpty(globalEmailInfo.getSenderAddress()) &&
                (!TextUtils.isEmpty(globalEmailInfo.getRecAdd1()) ||
                        !TextUtils.isEmpty(globalEmailInfo.getRecAdd2()) ||
                        !TextUtils.isEmpty(globalEmailInfo.getRecAdd3()));
    }

    @Override
    public boolean isSenderAndRecipientDifferent() {
        // True when the sender changed, or a recipient changed to a non-empty value; clearing a
        // recipient to "" does not count, so original recipient 2 "a@b" against current "" alone
        // gives false.
        boolean isDifferent = originalEmailInfo != null && globalEmailInfo != null &&
                (!originalEmailInfo.getSenderAddress().equals(globalEmailInfo.getSenderAddress()) ||
                        (!originalEmailInfo.getRecAdd1().equals(globalEmailInfo.getRecAdd1()) && !globalEmailInfo.getRecAdd1().equals("")) ||
                        (!originalEmailInfo.getRecAdd2().equals(globalEmailInfo.getRecAdd2()) && !globalEmailInfo.getRecAdd2().equals("")) ||
                        (!originalEmailInfo.getRecAdd3().equals(globalEmailInfo.getRecAdd3()) && !globalEmailInfo.getRecAdd3().equals("")));
        return isDifferent;
    }

    @Override
    public boolean isEmailInfoNull() {
        return globalEmailInfo == null;
    }

    @Override
    public void removeCallBack() {
        // Either callback may still be null if its flow never ran.
        CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice,mGetCallback);
        CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice,mEmailTestCallback);
    }

    @Override
    public boolean isServerEmpty() {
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
        // True only when all three recipient slots are empty.
        return TextUtils.isEmpty(globalEmailInfo.getRecAdd1()) &&
                TextUtils.isEmpty(globalEmailInfo.getRecAdd2()) &&
                TextUtils.isEmpty(globalEmailInfo.getRecAdd3());
    }

    /**
     * Returns false for a null device; otherwise calls openDevice and then tests whether the state
     * is open-succeeded.
     */
    private boolean checkDeviceOpen(Device device) {
        if (null == device) {
            return false;
        }

        device.openDevice();

        return device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED;
    }

}
