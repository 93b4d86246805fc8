/*
 * Handles the push settings screen for the current global device and channel: loading push
 * abilities and state, and turning phone push on or off. getData queues one query task for each
 * supported ability on a MultiTaskUIHandler, opens the device, then runs the tasks and reports a
 * single success or failure. Turning push on registers with the push server and, if the device's
 * own push option is off, chains a set-enable command. Turning it off removes the registration
 * according to the device's push type, then checks the push-on flag.
 */
package com.android.bc.remoteConfig.Model;

import android.os.Bundle;
import android.util.Log;

import com.android.bc.BuildConfig;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.base.contract.M2PCallback;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.PushCloseReason;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.MultiTaskUIHandler;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.remoteConfig.Contract.RemoteNewNvrPushContract;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;

public class RemoteNewNvrPushHomeModel implements RemoteNewNvrPushContract.Model {
    private static final String TAG = "RemoteNewNvrPushHomeModel";
    private Device mDevice;
    private Channel mChannel;

    /**
     * Task runner for the current getData call; removeAllCallback sets it to null so that a late
     * open result is ignored.
     */
    private MultiTaskUIHandler mMultiTaskUIHandler;
    /**
     * Response delegates for the push-server registration and the set-enable command, kept so
     * removeAllCallback can remove them.
     */
    private ICallbackDelegate mPushOpenCallback;
    private ICallbackDelegate mSetPushEnableCallback;

    public RemoteNewNvrPushHomeModel() {
        mDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
    }

    /**
     * Description : get push enable info and push task info, as far as the device supports them,
     * after opening the device
     */
    @Override
    public void getData(M2PCallback<Integer> cb) {
        // Each load creates a new runner. Tasks for unsupported abilities are not added, so with
        // neither ability the runner starts with no tasks.
        mMultiTaskUIHandler = new MultiTaskUIHandler();
        if (isSupportPushEnable()) {
            // A task reports success only when its send call's return code is not a failure
            // according to BC_RSP_CODE.isFailedNoCallback.
            mMultiTaskUIHandler.addTask(BC_CMD_E.E_BC_CMD_GET_PUSH_ENABLE, mDevice, 8, () -> {
                boolean isSuccess = false;
                if (!BC_RSP_CODE.isFailedNoCallback(mDevice.remoteGetPushEnableInfo())) {
                    isSuccess = true;
                }
                return isSuccess;
            });

        }

        if (isSupportPushTask()) {
            // Push task info is a per-channel query, so this task is bound to the channel rather
            // than the device.
            mMultiTaskUIHandler.addTask(BC_CMD_E.E_BC_CMD_GET_PUSH_TASK, mChannel, 8, () -> {
                boolean isSuccess = false;
                if (!BC_RSP_CODE.isFailedNoCallback(mChannel.remoteGetPushTaskInfoJni())) {
                    isSuccess = true;
                }
                return isSuccess;
            });
        }

        // The tasks run only after the device opens; an open error and a wrong password both
        // report onFailed with code 0.
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // removeAllCallback may have cleared the runner while the device was opening; in
                // that case no tasks run and no callback fires.
                if (mMultiTaskUIHandler == null) {
                    return;
                }
                // The runner hands back one boolean for the queued tasks, which is mapped to
                // onSuccess(0) or onFailed(0).
                mMultiTaskUIHandler.start(isSuccess -> {
                    if (isSuccess) {
                        if (cb != null) {
                            cb.onSuccess(0);
                        }
                    } else {
                        if (cb != null) {
                            cb.onFailed(0);
                        }
                    }
                });
            }

            @Override
            public void onError(int error) {
                if (cb != null) {
                    cb.onFailed(0);
                }
            }

            @Override
            public void onWrongPassword() {
                if (cb != null) {
                    cb.onFailed(0);
                }
            }
        });
    }

    /**
     * Description : remove all callback
     */
    @Override
    public void removeAllCallback() {
        // Cancelling the runner stops pending load tasks, and removing the push delegates from
        // UIHandler keeps later replies from reaching the callbacks.
        if (mMultiTaskUIHandler != null) {
            mMultiTaskUIHandler.cancel();
            mMultiTaskUIHandler = null;
        }

        UIHandler.getInstance().removeCallbackToAll(mSetPushEnableCallback);
        UIHandler.getInstance().removeCallbackToAll(mPushOpenCallback);
    }

    @Override
    public boolean isSupportPushEnable() {
        return mDevice.isSupportPushEnable();
    }

    @Override
    public boolean isSupportPushTask() {
        return mDevice.isSupportPushTask();
    }

    @Override
    public boolean getPushEnable() {
        // Push counts as on only when both the device's own push option and the app's push-on flag
        // are set. For example, push enabled on the device but the flag off gives false.
        return mDevice.isPushEnable() && mDevice.getIsPushOn();
    }

    @Override
    public void setPushPhoneEnable(boolean isOpen, M2PCallback<Integer> cb) {
        if (!isOpen) {
            closePhonePush(cb);
        } else {
            openPhonePush(cb);
        }
    }

    @Override
    public boolean isSupportAi() {
        return mChannel.getIsSupportAi();
    }

    /**
     * Description : open phone push notification, this function will set device's push open option
     */
    private void openPhonePush(M2PCallback<Integer> cb) {
        if (null == mDevice) {
            return;
        }
        Log.e(this.getClass().toString(), "(itemPushButtonClick) ---enable push");
        // Overseas builds first ask for Google Play services to be made available on the current
        // activity before registering.
        if (BuildConfig.OVERSEA_VERSION) {
            GlobalApplication.getInstance().makeGooglePlayServicesAvailable(GlobalApplication.getInstance().getCurrentActivity());
        }

        // On OK the device is marked push-on, told not to suggest opening push again, and saved to
        // the database before any device-side change. The stored state therefore reflects the
        // server registration even if the follow-up enable fails.
        mPushOpenCallback = new ICallbackDelegate() {
            @Override
            public void resultCallback(Object DeviceOrChannel, int ccode, Bundle dataBundle) {
                BC_RSP_CODE bc_cmd_response_result = BC_RSP_CODE.getEnumByValue(ccode);
                if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == bc_cmd_response_result) {
                    Log.d(this.getClass().toString(), "addPushToServer timeoutCallback: " + bc_cmd_response_result);
                    cb.onTimeout(bc_cmd_response_result.getValue());
                } else if (BC_RSP_CODE.E_BC_RSP_OK == bc_cmd_response_result) {
                    Log.d(TAG, "addPushToServer successCallback: ");
                    // Set push where is open
                    mDevice.setIsPushOn(true);
                    // Do not suggest opening push next time
                    mDevice.setPushSuggestOpenNextTime(false);

                    // Update device push status
                    GlobalAppManager.getInstance().updateDeviceInDB(mDevice);

                    // If the device's own push option is off, turn it on as well
                    if (!mDevice.isPushEnable()) {
                        // The caller's callback is handed on, so it finishes with the set-enable
                        // command's result rather than the registration's.
                        setDevicePushEnable(true, cb);
                    } else {
                        cb.onSuccess(bc_cmd_response_result.getValue());
                    }
                } else {
                    Log.d(this.getClass().toString(), "addPushToServer failCallback: " + bc_cmd_response_result);
                    cb.onFailed(bc_cmd_response_result.getValue());
                }
            }
        };

        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mDevice.remoteAddPushToServer();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E errState, int errCode) {
                // A send failure reports code 0 rather than errCode.
                cb.onFailed(0);
            }
        }, BC_CMD_E.E_BC_CMD_PUSH_ADD, mPushOpenCallback, 10);
    }

    /**
     * Description : close phone push notification, this function will set device's push close option
     */
    private void closePhonePush(M2PCallback<Integer> cb) {
        if (null == mDevice) {
            return;
        }
        Log.d(this.getClass().toString(), "(itemPushButtonClick) --- disable push");
        // Push type 0 removes the registration over UDP, but only when UID, key and a handle other
        // than -1 are all present; otherwise no removal is sent.
        if (mDevice.getPushType() == 0) {
            if (null != mDevice.getPushUID() && !mDevice.getPushUID().isEmpty() && -1 != mDevice.getPushHandle()
                    && null != mDevice.getPushUIDKey() && !mDevice.getPushUIDKey().isEmpty()) {
                mDevice.post(() -> mDevice.UDPRemovePushFromServer(false));
            }
        } else if (mDevice.getIsHttpPushType()) {
            // HTTP push types remove the token and record PushHomeToggle as the reason.
            mDevice.post(() -> mDevice.HTTPRemovePushTokenFromServer(false, PushCloseReason.PushHomeToggle));
        } else {
            Log.d(this.getClass().toString(), "(itemPushButtonClick) --- error device push type");
        }

        // Posted after the removal step. If the device still reports push on, the close counts as
        // failed; otherwise the device is saved and marked off before onSuccess(0).
        mDevice.post(() -> {
            if (mDevice.getIsPushOn()) {
                mDevice.setIsPushOn(true);
                cb.onFailed(0);
            } else {
                // Update device push status
                GlobalAppManager.getInstance().updateDeviceInDB(mDevice);
                mDevice.setIsPushOn(false);
                cb.onSuccess(0);
            }
        });
    }

    /**
     * Description : set the device's push enable option
     */
    private void setDevicePushEnable(boolean isPushEnable, M2PCallback<Integer> cb) {
        // Removes any earlier set-enable delegate so that only this request's reply is delivered.
        UIHandler.getInstance().removeCallbackToAll(this.mSetPushEnableCallback);

        mSetPushEnableCallback = new ICallbackDelegate() {
            @Override
            public void resultCallback(Object obj, int ccode, Bundle dataBundle) {
                BC_RSP_CODE bc_cmd_response_result = BC_RSP_CODE.getEnumByValue(ccode);
                if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == bc_cmd_response_result) {
                    Log.d(TAG, "timeoutCallback: setDevicePushEnable");
                    if (null != cb) {
                        cb.onTimeout(bc_cmd_response_result.getValue());
                    }
                } else if (BC_RSP_CODE.E_BC_RSP_OK != bc_cmd_response_result) {
                    Log.d(TAG, "failCallback: setDevicePushEnable");
                    if (null != cb) {
                        cb.onFailed(bc_cmd_response_result.getValue());
                    }
                } else {
                    // Only an OK reply updates the cached enable flag, so after a timeout or
                    // failure getPushEnable still reflects the old value.
                    Log.d(TAG, "successCallback: setDevicePushEnable");
                    // Update device push status
                    mDevice.setIsPushEnable(isPushEnable);
                    if (null != cb) {
                        cb.onSuccess(bc_cmd_response_result.getValue());
                    }
                }
            }
        };

        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mDevice.remoteSetPushEnableJni(isPushEnable);
            }

            // Here onFail passes errCode through, unlike openPhonePush, which reports 0.
            @Override
            public void onFail(BC_DEVICE_STATE_E errState, int errCode) {
                if (null != cb) {
                    cb.onFailed(errCode);
                }
                Log.d(TAG, "onFail: setDevicePushEnable");
            }
        }, BC_CMD_E.E_BC_CMD_SET_PUSH_ENABLE, this.mSetPushEnableCallback);
    }
}
