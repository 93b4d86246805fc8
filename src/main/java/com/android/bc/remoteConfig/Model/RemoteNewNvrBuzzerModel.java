/*
 * Loads and changes the buzzer settings of the current device and channel: a device-level buzzer
 * switch and a per-channel buzzer task. getData queues one read for each of these the device
 * supports, opens the device asynchronously, and then starts the reads. It reports a single
 * success or failure. setBuzzerEnable posts the switch change. On an OK response it updates the
 * cached switch on the device and on every channel's buzzer task info. removeAllCallback cancels
 * pending reads and the set-enable subscription.
 */
package com.android.bc.remoteConfig.Model;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.MultiTaskUIHandler;
import com.android.bc.remoteConfig.Contract.RemoteNewNvrBuzzerContract;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.AlarmOutTaskInfo;

import static com.android.bc.api.BC_CMD_E.E_BC_CMD_GET_BUZZER_ENABLE;
import static com.android.bc.api.BC_CMD_E.E_BC_CMD_GET_BUZZER_TASK;
import static com.android.bc.api.BC_CMD_E.E_BC_CMD_SET_BUZZER_ENABLE;
import static com.android.bc.sdkdata.device.BC_RSP_CODE.E_BC_RSP_OK;
import static com.android.bc.sdkdata.device.BC_RSP_CODE.E_BC_RSP_TIMEOUT;
import static com.android.bc.sdkdata.device.BC_RSP_CODE.isFailedNoCallback;

public class RemoteNewNvrBuzzerModel implements RemoteNewNvrBuzzerContract.Model{

    private Device mDevice;
    private Channel mChannel;

    /**
     * Kept in a field so the next setBuzzerEnable call and removeAllCallback can unsubscribe it.
     */
    private CMDSubscriptionCenter.OnCMDCallBack mSetBuzzerEnableCallback;
    /**
     * Handler of the latest getData call; removeAllCallback cancels it and clears the field.
     */
    private MultiTaskUIHandler mMultiTaskUIHandler;

    public RemoteNewNvrBuzzerModel() {
        mDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
    }

    @Override
    public void getData(M2PCallback<Integer> callback) {
        // A new handler is made for each call and stored in the field; the local copy lets the
        // open callback tell whether it is still the latest.
        final MultiTaskUIHandler handler = new MultiTaskUIHandler();
        mMultiTaskUIHandler = handler;
        if (isSupportBuzzerEnable()){
            // The buzzer-enable read goes to the device and the buzzer-task read goes to the
            // channel. Each task lambda returns true unless isFailedNoCallback flags the request's
            // result.
            mMultiTaskUIHandler.addTask(E_BC_CMD_GET_BUZZER_ENABLE, mDevice, 8, () ->
                    !isFailedNoCallback(mDevice.remoteGetBuzzerEnable())
            );
        }
        if (isSupportBuzzerTask()){
            mMultiTaskUIHandler.addTask(E_BC_CMD_GET_BUZZER_TASK, mChannel, 8, () ->
                    !isFailedNoCallback(mChannel.remoteGetBuzzerTaskInfo())
            );
        }

        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // Drops the result if getData ran again, or removeAllCallback cleared the field,
                // while the device was opening.
                if (handler != mMultiTaskUIHandler) {
                    return;
                }
                // The callback gets 0 in both cases; only the boolean from the handler decides
                // between onSuccess and onFailed.
                handler.start(success -> {
                    if (success) {
                        if (callback != null) {
                            callback.onSuccess(0);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(0);
                        }
                    }
                });
            }

            @Override
            public void onError(int i) {
                // An open error and a wrong password both end in onFailed(0), and no reads are
                // started.
                if (callback != null) {
                    callback.onFailed(0);
                }
            }

            @Override
            public void onWrongPassword() {
                if (callback != null) {
                    callback.onFailed(0);
                }
            }
        });

    }

    @Override
    public void removeAllCallback() {

        if (mMultiTaskUIHandler != null) {
            mMultiTaskUIHandler.cancel();
            mMultiTaskUIHandler = null;
        }

        CMDSubscriptionCenter.unsubscribe(mSetBuzzerEnableCallback);
    }

    @Override
    public boolean isSupportBuzzerEnable() {
        return mDevice.isSupportBuzzerEnable();
    }

    @Override
    public boolean isSupportBuzzerTask() {
        return mDevice.isSupportBuzzerTask();
    }

    @Override
    public boolean getBuzzerEnable() {
        return mDevice.getBuzzerEnable();
    }

    @Override
    public void setBuzzerEnable(boolean enable, M2PCallback<Integer> callback) {
        // Drops the subscription from an earlier call before the new callback is assigned to the
        // field inside the postAsync argument.
        CMDSubscriptionCenter.unsubscribe(mSetBuzzerEnableCallback);

        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mDevice.remoteSetBuzzerEnable(enable);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E bc_device_state_e, int i) {
                if (callback != null) {
                    callback.onFailed(i);
                }
            }
        }, E_BC_CMD_SET_BUZZER_ENABLE, mSetBuzzerEnableCallback = (sender, requestCode, bundle) -> {
            // A timeout goes to onTimeout and any other non-OK code goes to onFailed, both with
            // the code's value; only an OK response changes cached state.
            if (E_BC_RSP_TIMEOUT == requestCode) {
                if (callback != null) {
                    callback.onTimeout(requestCode.getValue());
                }
            } else if (E_BC_RSP_OK != requestCode) {
                if (callback != null) {
                    callback.onFailed(requestCode.getValue());
                }
            } else {

                // After the cached device switch is updated, each channel's buzzer task info that
                // exists gets the same isEnable. This matches RemoteBuzzerScheduleModel, which
                // sends the task as enabled on devices with this switch.
                mDevice.setBuzzerEnable(enable);

                // apply the switch to every channel's buzzer task
                for (Channel channel: mDevice.getChannelListUnsorted()) {
                    AlarmOutTaskInfo info = channel.getChannelRemoteManager().getBuzzerTaskInfo();
                    if (info != null) {
                        info.setIsEnable(enable);
                    }
                }

                if (callback != null) {
                    callback.onSuccess(requestCode.getValue());
                }
            }
        });
    }

    @Override
    public String getChannelName() {
        return mChannel.getChannelName();
    }

    @Override
    public boolean getChannelIsSupportAi() {
        return mChannel.getIsSupportAi();
    }
}
