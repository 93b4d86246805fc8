/*
 * Reads and changes the buzzer settings of the device and channel being edited. getData queues a
 * read task for each supported ability, opens the device, and then runs the queued tasks,
 * reporting one combined success or failure. setBuzzerEnable posts the enable command and maps its
 * result code to onTimeout, onFailed or onSuccess. removeAllCallback cancels any pending load and
 * unsubscribes from the set request's callback.
 */
package com.android.bc.remoteConfig.buzzer;

import com.android.bc.base.contract.M2PCallback;
import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.MultiTaskUIHandler;

public class RemoteNewNvrBuzzerModel implements RemoteNewNvrBuzzerContract.Model {
    /**
     * Both are taken once, at construction, from the global edit device and edit channel. Later
     * changes to that global selection do not reach this model.
     */
    private Device mDevice;
    private Channel mChannel;
    private MultiTaskUIHandler mMultiTaskUIHandler;
    private ICallbackDelegate mSetBuzzerEnableCallback;

    public RemoteNewNvrBuzzerModel() {
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        mChannel = GlobalAppManager.getInstance().getEditChannel();
    }

    @Override
    public void getData(M2PCallback<Integer> m2PCallback) {
        // Each call uses a new handler. The local copy lets the open callback tell whether this
        // load is still the current one.
        final MultiTaskUIHandler handler = new MultiTaskUIHandler();
        mMultiTaskUIHandler = handler;
        if (isSupportBuzzerEnable()) {
            // Tasks are added only for supported abilities. The presenter calls getData only when
            // at least one ability is supported, so the handler is never started empty from that
            // path.
            mMultiTaskUIHandler.addTask(2259,
                    mDevice, 8,
                    () -> BC_RSP_CODE.SUCCEED(mDevice.remoteGetBuzzerEnable()));
        }
        if (isSupportBuzzerTask()) {
            mMultiTaskUIHandler.addTask(2249,
                    mChannel, 8,
                    () -> BC_RSP_CODE.SUCCEED(mChannel.remoteGetBuzzerTaskInfo()));
        }
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // If a later getData replaced the handler, or removeAllCallback cleared it, this
                // stale open result is dropped instead of starting cancelled or outdated tasks.
                if (handler != mMultiTaskUIHandler) {
                    return;
                }
                // The handler runs the queued tasks and reports one boolean for all of them. Only
                // 0 is passed on, never a per-task code.
                handler.start(isSuccess -> {
                            if (isSuccess) {
                                if (m2PCallback != null) {
                                    m2PCallback.onSuccess(0);
                                }
                            } else {
                                if (m2PCallback != null) {
                                    m2PCallback.onFailed(0);
                                }
                            }
                        });
            }

            @Override
            public void onError(int errorId) {
                // An open error and a wrong password both surface as a plain failure with code 0,
                // so the View cannot tell them apart.
                if (m2PCallback != null) {
                    m2PCallback.onFailed(0);
                }
            }

            @Override
            public void onWrongPassword() {
                if (m2PCallback != null) {
                    m2PCallback.onFailed(0);
                }
            }
        });
    }

    @Override
    public void removeAllCallback() {
        // Cancelling and nulling the handler also makes any open callback still on its way fail
        // the identity check above.
        if (mMultiTaskUIHandler != null) {
            mMultiTaskUIHandler.cancel();
            mMultiTaskUIHandler = null;
        }
        CmdSubscriptionCenter.unsubscribe(mSetBuzzerEnableCallback);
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
        return mDevice.getBuzzerAlarmOutEnable();
    }

    @Override
    public void setBuzzerEnable(boolean value, M2PCallback<Integer> m2PCallback) {
        // Any callback left from an earlier set request is unsubscribed before the new one is
        // stored in the same field.
        CmdSubscriptionCenter.unsubscribe(mSetBuzzerEnableCallback);
        mDevice.postAsync(
                () -> mDevice.remoteSetBuzzerEnable(value),
                2260,
                mSetBuzzerEnableCallback = (source, resultCode, resultData) -> {
                    // 5 is the timeout result code
                    if (5 == resultCode) {
                        if (m2PCallback != null) {
                            m2PCallback.onTimeout(resultCode);
                        }
                        return;
                    }
                    // After the timeout check, any other nonzero code counts as failure and is
                    // passed on unchanged, and only 0 reaches onSuccess. For example, code 5 goes
                    // to onTimeout, while code 1 goes to onFailed(1).
                    if (resultCode != 0) {
                        if (m2PCallback != null) {
                            m2PCallback.onFailed(resultCode);
                        }
                        return;
                    }
                    if (m2PCallback != null) {
                        m2PCallback.onSuccess(resultCode);
                    }
                });
    }

    @Override
    public String getChannelName() {
        // The channel name and the AI flag come from the edit channel, while the buzzer abilities
        // and enable state come from the device.
        return mChannel.getChannelName();
    }

    @Override
    public boolean getChannelIsSupportAi() {
        return mChannel.getIsSupportAi();
    }
}
