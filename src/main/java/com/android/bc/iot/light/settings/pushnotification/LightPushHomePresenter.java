/*
 * Drives the push notification screen, forwarding view actions to a LightPushHomeModel it builds
 * itself and turning the results into LightPushHomeFragment calls. New NVR devices are treated as
 * having a per-device enable switch: loading reports push on combined with the enable or task
 * flag, and turning push on may require a second request to set that flag. Other devices use only
 * the overall push-on state. Turning push on succeeds only when the response carries
 * PUSH_ADD_RESPONSE_KEY equal to 200. IPC and shared devices report through the push-on/off view
 * calls, and the rest through the push-enable calls.
 */
package com.android.bc.iot.light.settings.pushnotification;

import android.util.Log;

import com.android.bc.BuildConfig;
import com.android.bc.bean.device.BC_PUSH_CONFIG_BEAN;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.jna.BC_PUSH_CONFIG;
import com.android.bc.pushmanager.PushManager;
import com.android.bc.util.Utility;

public class LightPushHomePresenter implements LightPushHomeContract.Presenter {

    private static final String TAG = "PushHomePresenter";

    private LightPushHomeFragment mView;
    private LightPushHomeModel mModel;

    public LightPushHomePresenter(LightPushHomeFragment view) {
        mView = view;
        mModel = new LightPushHomeModel();
    }

    @Override
    public void getPushTestCallback() {
        if (mModel.isDeviceEmpty() || mModel.isChannelEmpty()) {
            return;
        }

        mView.showLoadingDialog();
        mModel.sendRemotePushTest((o, errorCode, data) -> {
            mView.hideLoadingDialog();

            if (errorCode != 0) {
                mView.showAlterDialog(errorCode);
                return;
            }

            // A missing response key shows the dialog with 0. For example, a response of 0 shows
            // 200, and a response of 3 shows 3.
            if (data == null || !data.containsKey("PUSH_TEST_RESPONSE_KEY")) {
                Utility.showErrorTag();
                mView.showAlterDialog(0);
                return;
            }

            int pushResponseForTest = data.getInt("PUSH_TEST_RESPONSE_KEY");
            if (pushResponseForTest == 0) {
                // a zero response is shown as code 200
                mView.showAlterDialog(200);
            } else {
                mView.showAlterDialog(pushResponseForTest);
            }
        });
    }

    @Override
    public void getPushStateChangeCallback(boolean isOn) {
        if (mModel.isDeviceEmpty() || mModel.isChannelEmpty()) {
            return;
        }

        Device device = mModel.getDevice();

        // Turning on runs openPush and then reads the add response from the returned data.
        if (isOn == true) {
            mModel.openPush((o, errorCode, data) -> {
                if (errorCode != 0) {
                    Utility.showErrorTag("code = " + errorCode);

                    // IPC and shared devices revert the top switch through setPushOnFailed, other
                    // devices revert the enable switch, and both pass 0 instead of the error code.
                    if (getIsIPC() == true || device.getIsShareDevice() == true) {
                        mView.setPushOnFailed(0);
                    } else {
                        // use negligible error code to replace error code
                        mView.setPushEnableFailed(false, 0);
                    }
                    return;
                }

                Log.d(TAG, "successful getPushStateChangeCallback");

                if (data == null || !data.containsKey("PUSH_ADD_RESPONSE_KEY")) {
                    // When the response key is missing, a non-shared new NVR reverts its enable
                    // switch and any other device reverts the top switch.
                    if (getIsNewNvr() == true && device.getIsShareDevice() == false) {
                        mView.setPushEnableFailed(false, 0);
                    } else {
                        Utility.showErrorTag();
                        mView.setPushOnFailed(0);
                    }
                    return;
                }

                int pushOnResponseCode = data.getInt("PUSH_ADD_RESPONSE_KEY");
                // Only 200 counts as success. Any other value, such as 500, goes to the same view
                // split as above, but carries that code.
                if (pushOnResponseCode != 200) {
                    if (getIsIPC() == true || device.getIsShareDevice() == true) {
                        // if remote add push to dev failed revert top switch to off
                        mView.setPushOnFailed(pushOnResponseCode);
                    } else {
                        // if remote add push to dev failed revert enable switch to off
                        // use enable fail flag = false to do this
                        mView.setPushEnableFailed(false, pushOnResponseCode);
                    }
                    return;
                }

                // push on success
                if (getIsNewNvr() && !device.getIsShareDevice()) {
                    if (device.isPushAlarmOutEnable()) {
                        mView.setPushEnableSuccess(true);
                    } else {
                        // Shared by the three setters, so every path reports success or failure to
                        // the view in the same way, and the China build starts the push SDK only
                        // after a successful set.
                        ICallbackDelegate delegate = (obj, statusCode, extraData) -> {
                            if (statusCode != 0) {
                                mView.setPushEnableFailed(false, statusCode);
                                return;
                            }

                            mView.setPushEnableSuccess(true);
                            if (BuildConfig.CHINA_VERSION) {
                                // init push sdk after push is turned on
                                PushManager.getPushAdapter()
                                        .initPushSdk(GlobalApplication.getInstance().getApplicationContext());
                            }
                        };

                        // If none of the three is supported, no request is sent and the view gets
                        // no result for this toggle.
                        if (device.isSupportPushEnable()) {
                            mModel.setPushEnable(delegate);
                        } else if (device.isSupportPushTask()) {
                            mModel.setPushTaskEnable(delegate, true);
                        } else if (device.getIsAnyChannelSupportMotion()) {
                            mModel.setPushMotion(delegate, true);
                        }
                    }
                } else {
                    mView.setPushOnSuccess();
                    if (BuildConfig.CHINA_VERSION) {
                        // init push sdk after push is turned on
                        PushManager.getPushAdapter()
                                .initPushSdk(GlobalApplication.getInstance().getApplicationContext());
                    }
                }
            });
        } else {
            // Turning off runs closePush. IPC devices use the push-off view calls, and others use
            // the enable calls, passing true here where the turn-on failures pass false.
            mModel.closePush((obj, errorCode, data) -> {
                if (errorCode != 0) {
                    // use negligible error code to replace error code
                    if (getIsIPC() == true) {
                        mView.setPushOffFailed();
                    } else {
                        mView.setPushEnableFailed(true, 0);
                    }
                    return;
                }

                if (getIsIPC() == true) {
                    mView.setPushOffSuccess();
                } else {
                    mView.setPushEnableSuccess(false);
                }
            });
        }
    }

    @Override
    public void getData() {
        // New NVRs load only when they support push enable or push task. Other devices load only
        // when they support push at all; otherwise the view is told loading failed.
        if (getIsNewNvr() == true) {
            // if device doesn't support push enable and push task then doesn't need to be call back
            if (!getIsSupportEnable() && !getIsSupportPushTask()) {
                mView.loadFailed();
                return;
            }

            // The model may run this callback once per supported feature, so the view can be
            // updated more than once per load.
            mModel.getData((o, errorCode, data) -> {
                // The failure is reported, but the code continues and still sends a state from the
                // cached flags.
                if (errorCode != 0) {
                    mView.getPushEnableInfoFailed();
                }

                boolean isOn = true;
                if (getIsSupportEnable() == true) {
                    // check push enable config data
                    isOn = mModel.isPushEnable();
                } else if (getIsSupportPushTask() == true) {
                    // check push task config data
                    isOn = mModel.isPushTaskEnable();
                }

                // The switch shows on only when push is on and the feature flag is on. For
                // example, push on with isPushEnable false shows off.
                mView.getPushEnableInfoSuccess(getIsPushOn() && isOn);
            });
        } else {
            if (getIsSupportPush() == false) {
                mView.loadFailed();
                return;
            }

            mModel.getData((o, errorCode, data) -> {
                // As above, an error is reported and then the cached push-on state is still sent.
                if (errorCode != 0) {
                    // ignore error when getting push config data
                    mView.getPushOnInfoFailed(errorCode);
                }

                mView.getPushOnInfoSuccess(getIsPushOn());
            });
        }
    }

    @Override
    public void setPushCfg(BC_PUSH_CONFIG_BEAN bean) {
        // On success nothing is done; on failure the view gets the interval from the device's
        // stored push config, so it can restore the previous value.
        mModel.remoteSetPushCfg((o, errorCode, data) -> {
            if (errorCode != 0) {
                BC_PUSH_CONFIG mBcPushConfig =
                        (BC_PUSH_CONFIG) mModel.getDevice().getCommonBean().getPushCfg(-1).origin;
                mView.setPushCfgFailed(mBcPushConfig.interval);
                return;
            }

        }, bean);
    }

    @Override
    public BC_PUSH_CONFIG_BEAN getPushCfgBean() {
        return mModel.getDevice().getCommonBean().getPushCfg(-1);
    }

    @Override
    public boolean getIsSupportPushTask() {
        return mModel.isSupportPushTask();
    }

    @Override
    public boolean getIsSupportPushCfg() {
        return mModel.isSupportPushCfg();
    }

    @Override
    public boolean getIsSupportAi() {
        return mModel.isSupportAi();
    }

    @Override
    public boolean getIsSupportPush() {
        return mModel.isSupportPush();
    }

    @Override
    public boolean getIsSupportEnable() {
        return mModel.isSupportPushEnable();
    }

    @Override
    public boolean getIsPushOn() {
        return mModel.isPushOn();
    }

    @Override
    public boolean getIsSupportPushTest() {
        return mModel.isSupportPushTest();
    }

    @Override
    public boolean getIsBatteryDevice() {
        return mModel.isBatteryDevice();
    }

    @Override
    public boolean getIsSupportRichNotification() {
        return mModel.getIsSupportRichNotification();
    }

    @Override
    public boolean getIsIPC() {
        return mModel.isIPC();
    }

    @Override
    public boolean getIsNewNvr() {
        return mModel.isNewNvr();
    }

    @Override
    public String getDeviceName() {
        return mModel.getDeviceName();
    }

    @Override
    public boolean getIsShareDevice() {
        return mModel.isShareDevice();
    }

    @Override
    public String getChannelName() {
        return mModel.getChannelName();
    }

    @Override
    public boolean getIsNewScheduleVersion() {
        return mModel.isNewScheduleVersion();
    }

}
