/*
 * Handles push notification settings for the device and channel that GlobalAppManager holds as its
 * edit targets, which are captured once when the model is built. A single PushCmdManager, created
 * for that pair with -1, carries out every remote read and write. getData opens the device
 * asynchronously and then starts one remote fetch per supported push feature, all reporting to the
 * same callback. The toggle methods check the manager and the device first, and report code 5 when
 * a check fails; the presenter treats any nonzero code as failure. The query methods read flags
 * directly from the captured device and channel beans.
 */
package com.android.bc.iot.light.settings.pushnotification;

import android.util.Log;

import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.bean.device.BC_PUSH_CONFIG_BEAN;
import com.android.bc.cmdmanager.PushCmdManager;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.PushCloseReason;
import com.android.bc.util.Utility;

public class LightPushHomeModel implements LightPushHomeContract.Model {

    private static final String TAG = "RemoteNewPushHomeModel";

    /**
     * Captured in the constructor and never reassigned; isDeviceEmpty and isChannelEmpty report
     * when either is null.
     */
    private Device mDevice;
    private Channel mChannel;
    private PushCmdManager pushCmdManager;

    public LightPushHomeModel() {
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        mChannel = GlobalAppManager.getInstance().getEditChannel();
        // Built even when the device or channel is null, so the later null checks on this field do
        // not cover missing targets.
        pushCmdManager = new PushCmdManager(mDevice, mChannel, -1);
    }

    @Override
    public void getData(ICallbackDelegate callback) {
        if (callback != null) {
            if (mDevice != null && mChannel != null) {
                mDevice.openDeviceAsync(new Device.OpenResultCallback() {
                    @Override
                    public void onSuccess() {
                        if (pushCmdManager == null) {
                            Utility.showErrorTag();
                            return;
                        }

                        // Each supported feature starts its own request with the same callback, so
                        // the callback can run up to three times. For example, a device that
                        // supports enable and cfg but not task gets two remote fetches and two
                        // callbacks.
                        if (isSupportPushEnable() == true) {
                            pushCmdManager.remoteGetPushEnableInfo(callback);
                        }

                        if (isSupportPushTask() == true) {
                            pushCmdManager.remoteGetPushTaskInfo(callback);
                        }

                        if (isSupportPushCfg() == true) {
                            pushCmdManager.remoteGetPushCfg(callback);
                        }

                        // The callback receives code 0 directly only when no feature is supported,
                        // so it still gets exactly one answer.
                        if (!(isSupportPushEnable() || isSupportPushTask() || isSupportPushCfg())) {
                            callback.resultCallback(null, 0, null);
                        }
                    }

                    @Override
                    public void onError(int errAkaError) {
                        // An open failure and a wrong password both give code 5, so the caller
                        // cannot tell them apart.
                        callback.resultCallback(null, 5, null);
                    }

                    @Override
                    public void onWrongPassword() {
                        callback.resultCallback(null, 5, null);
                    }
                });
            } else {
                // A missing device or channel is reported through the callback, while a missing
                // callback only triggers showErrorTag and returns.
                callback.resultCallback(null, 5, null);
            }
        } else {
            Utility.showErrorTag();
        }
    }

    @Override
    public void sendRemotePushTest(ICallbackDelegate delegate) {
        pushCmdManager.sendRemotePushTest(delegate);
    }

    @Override
    public void removeAllCallback() {
    }

    /**
     * Needs a non-null mDevice, since it reads getIsSupportPush after only the manager check.
     */
    @Override
    public void openPush(ICallbackDelegate delegate) {
        if (pushCmdManager == null) {
            Utility.showErrorTag();
            if (delegate != null) {
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        if (mDevice.getIsSupportPush() == false) {
            Utility.showErrorTag();
            if (delegate != null) {
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        pushCmdManager.remoteAddPushToServer(delegate);
    }

    @Override
    public void setPushEnable(ICallbackDelegate delegate) {
        if (pushCmdManager == null) {
            Utility.showErrorTag();
            if (delegate != null) {
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        // Always sends true; this model has no call here that sets push enable to false.
        pushCmdManager.remoteSetPushEnable(delegate, true);
    }

    @Override
    public void setPushTaskEnable(ICallbackDelegate delegate, boolean isOn) {
        if (pushCmdManager == null) {
            Utility.showErrorTag();
            if (delegate != null) {
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        pushCmdManager.remoteSetPushTaskEnable(delegate, isOn);
    }

    /**
     * call when device don't support push enable and push task
     */
    @Override
    public void setPushMotion(ICallbackDelegate delegate, boolean isOn) {
        if (pushCmdManager == null) {
            Utility.showErrorTag();
            if (delegate != null) {
                delegate.resultCallback(null, 5, null);
            }
            return;
        }

        BC_MOTION_CFG_BEAN configBean;

        configBean = mChannel.getChannelBean().getMotionConfig();
        configBean.setIsEnable(isOn);

        pushCmdManager.remoteSetCMotionAll(delegate, configBean);
    }

    @Override
    public void closePush(ICallbackDelegate delegate) {
        Log.d(this.getClass().toString(), "(setPushOn) --- disable push");
        // Push type 0 takes the UDP removal path, which is queued only when the UID and UID key
        // are non-empty and the handle is not -1. Otherwise, an HTTP push device takes the token
        // removal path, and any other type is only logged.
        if (mDevice.getPushType() == 0) {
            if (mDevice.getPushUID() != null && !mDevice.getPushUID().isEmpty() && -1 != mDevice.getPushHandle()
                    && mDevice.getPushUIDKey() != null && !mDevice.getPushUIDKey().isEmpty()) {
                mDevice.post(() -> mDevice.UDPRemovePushFromServer(false));
            }
        } else if (mDevice.getIsHttpPushType()) {
            mDevice.post(() -> mDevice.HTTPRemovePushTokenFromServer(false, PushCloseReason.PushHomeToggle));
        } else {
            Log.d(this.getClass().toString(), "(setPushOn) --- error device push type");
        }

        // The result check is queued on the device after any removal task, so it reads isPushOn
        // once the removal has had its turn. A true value gives code 5. A false value saves the
        // device to the database and gives code 0.
        mDevice.post(() -> {
            if (mDevice.getIsPushOn() == true) {
                // if isPushOn is still true, then remote set isPushOn to false failed
                delegate.resultCallback(null, 5, null);
            } else {
                // set device isPushOn to false success
                GlobalAppManager.getInstance().updateDeviceInDB(mDevice);
                delegate.resultCallback(null, 0, null);
            }
        });
    }

    @Override
    public boolean isDeviceEmpty() {
        return mDevice == null;
    }

    @Override
    public boolean isChannelEmpty() {
        return mChannel == null;
    }

    /**
     * A null channel gives false, while a non-null channel reads its push task bean.
     */
    @Override
    public boolean isNewScheduleVersion() {
        if (mChannel == null) {
            return false;
        } else {
            return mChannel.getChannelBean().getPushTask().isNewVersion();
        }
    }

    @Override
    public boolean isSupportPushEnable() {
        return mDevice.isSupportPushEnable();
    }

    @Override
    public boolean isSupportPush() {
        return mDevice.getIsSupportPush();
    }

    @Override
    public boolean isPushOn() {
        return mDevice.getIsPushOn();
    }

    @Override
    public boolean isPushEnable() {
        // Push enable state comes from the device's alarm-out enable bean; the presenter uses this
        // as the switch state for new NVRs.
        return mDevice.getDeviceBean().getPushAlarmOutEnable().iEnable();
    }

    @Override
    public boolean isShareDevice() {
        return mDevice.getIsShareDevice();
    }

    @Override
    public boolean isPushTaskEnable() {
        // Reads the channel's push task enable flag; the presenter uses it when push enable is
        // unsupported but push task is supported.
        return mChannel.getChannelBean().getPushTask().getIsEnable();
    }

    @Override
    public boolean isSupportPushTask() {
        return mDevice.isSupportPushTask();
    }

    @Override
    public boolean isSupportPushCfg() {
        return mDevice.getIsDeviceSupportPushCfg();
    }

    @Override
    public boolean isSupportAi() {
        return mChannel.getIsSupportAi();
    }

    @Override
    public boolean isSupportPushTest() {
        return mDevice.getIsSupportPushTestFromSDK();
    }

    @Override
    public boolean isBatteryDevice() {
        return mDevice.isBatteryDevice();
    }

    @Override
    public boolean getIsSupportRichNotification() {
        return mDevice.getDBAbilityInfo().getIsSupportRichNotification();
    }

    @Override
    public boolean isIPC() {
        return mDevice.getIsIPCDevice();
    }

    @Override
    public boolean isNewNvr() {
        return mDevice.isNewNvr();
    }

    @Override
    public Device getDevice() {
        return mDevice;
    }

    @Override
    public Channel getChannel() {
        return mChannel;
    }

    @Override
    public String getDeviceName() {
        return mDevice.getDeviceName();
    }

    @Override
    public String getChannelName() {
        return mChannel.getChannelName();
    }

    @Override
    public void remoteSetPushCfg(ICallbackDelegate delegate, BC_PUSH_CONFIG_BEAN bean) {
        pushCmdManager.remoteSetPushCfg(delegate, bean);
    }

}
