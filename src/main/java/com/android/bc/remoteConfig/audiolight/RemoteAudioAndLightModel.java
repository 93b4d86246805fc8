/*
 * Loads and edits a channel's record-audio, floodlight and infrared/LED state. The device and
 * channel are taken once from GlobalAppManager when the model is constructed. getData queues one
 * fetch per supported feature on a MultiTaskUIHandler and starts them only after the device opens.
 * The description getters then read the channel beans those fetches filled in.
 * setRecordAudioEnable keeps its callback in mSetEncodeCallback so removeAllCallback can
 * unsubscribe it; removeAllCallback also cancels and clears the current handler.
 */
package com.android.bc.remoteConfig.audiolight;

import com.android.bc.R;
import com.android.bc.base.contract.M2PCallback;
import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.bean.channel.BC_CHN_ENC_INFO_BEAN;
import com.android.bc.bean.channel.BC_LED_LIGHT_STATE_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.MultiTaskUIHandler;
import com.android.bc.util.Utility;

public class RemoteAudioAndLightModel implements RemoteAudioAndLightContract.Model {

    private Device mDevice;
    private Channel mChannel;
    private MultiTaskUIHandler mMultiTaskUIHandler;

    private ICallbackDelegate mSetEncodeCallback;

    public RemoteAudioAndLightModel() {
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        mChannel = GlobalAppManager.getInstance().getEditChannel();
    }

    @Override
    public boolean getIsSupportRecordAudio() {
        return mChannel != null && mChannel.getIsSupportAudio();
    }

    @Override
    public boolean getIsSupportFloodLight() {
        return mChannel != null && mChannel.getIsSupportFloodlight();
    }

    @Override
    public int getLightType() {
        // Returns -1 when there is no channel; otherwise it returns the light type stored in the
        // channel's database info.
        return mChannel != null ? mChannel.getDBInfo().getLightType().intValue() : -1;
    }

    @Override
    public boolean getIsSupportInfraredLight() {
        return mChannel != null && mChannel.getIsSupportInfraredLed();
    }

    @Override
    public boolean getIsSupportLedLight() {
        return mChannel != null && mChannel.getIsSupportIndicatorLight();
    }

    @Override
    public boolean getIsRecordAudioEnable() {
        if (mChannel == null) {
            return false;
        }

        boolean isSupportExtendStream = mChannel.getIsSupportExtendStream();
        // Whether audio is on depends on the extend-stream flag, so the same encode bean can give
        // different answers on different channels.
        return mChannel.getChannelBean().getEncInfo().getIsAudioOn(isSupportExtendStream);
    }

    @Override
    public void getData(M2PCallback<Integer> callback) {
        // A fresh handler is made on each call, so only the tasks queued by this call run.
        mMultiTaskUIHandler = new MultiTaskUIHandler();

        if (getIsSupportRecordAudio()) {
            // Command 2019 with its fetch is queued only when the channel supports audio;
            // unsupported features add no tasks.
            mMultiTaskUIHandler.addTask(
                    2019,
                    mChannel,
                    8,
                    () -> BC_RSP_CODE.SUCCEED(mChannel.remoteGetEncodeConfig()));
        }

        if (getIsSupportFloodLight()) {
            mMultiTaskUIHandler.addTask(
                    2232,
                    mChannel,
                    8,
                    () -> BC_RSP_CODE.SUCCEED(mChannel.remoteGetFloodlightTask()));
        }

        // A single LED-state fetch (2151) serves both the infrared and indicator lights.
        if (getIsSupportInfraredLight() || getIsSupportLedLight()) {
            mMultiTaskUIHandler.addTask(
                    2151,
                    mChannel,
                    8,
                    () -> BC_RSP_CODE.SUCCEED(mChannel.remoteGetLEDState()));
        }

        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // removeAllCallback may clear the handler before the device finishes opening; in
                // that case the result is dropped and the callback is never called.
                if (mMultiTaskUIHandler == null) {
                    return;
                }

                mMultiTaskUIHandler.start(isSuccess -> {
                    if (isSuccess) {
                        // Both outcomes report a code of 0; success or failure is carried only by
                        // which method is called.
                        callback.onSuccess(0);
                    } else {
                        callback.onFailed(0);
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                // Open errors and a wrong password are both reported as plain failure, with the
                // detail lost.
                callback.onFailed(0);
            }

            @Override
            public void onWrongPassword() {
                callback.onFailed(0);
            }
        });
    }

    @Override
    public void removeAllCallback() {
        // Cancelling and nulling the handler also makes a pending open-success callback return
        // early.
        if (mMultiTaskUIHandler != null) {
            mMultiTaskUIHandler.cancel();
            mMultiTaskUIHandler = null;
        }

        CmdSubscriptionCenter.unsubscribe(mSetEncodeCallback);
    }

    @Override
    public boolean isShowSpotLightDescription() {
        // The description shows only when the channel lacks auto-by-preview floodlight support.
        return mChannel != null && !mChannel.getIsSupportFloodlightAutoByPreview();
    }

    @Override
    public String getInfraredDescriptionString() {
        try {
            BC_LED_LIGHT_STATE_BEAN ledState = mChannel.getChannelBean().getLedState();
            // A null LED bean counts as off, so the text reads keep-off, not auto.
            boolean isAuto = ledState != null && ledState.getIsInfraredLightOn();
            return isAuto ?
                    Utility.getResString(R.string.common_view_auto) :
                    Utility.getResString(R.string.remote_infrared_light_page_keep_off);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String getLedDescriptionString() {
        try {
            BC_LED_LIGHT_STATE_BEAN ledState = getLightState();
            // If the LED bean is null, the exception is caught and an empty string is returned.
            return ledState.getIsIndicatorLightOn() ?
                    Utility.getResString(R.string.common_view_on_button) :
                    Utility.getResString(R.string.common_view_off_full);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public BC_CHN_ENC_INFO_BEAN getEncInfo() {
        return mChannel.getChannelBean().getEncInfo();
    }

    @Override
    public BC_LED_LIGHT_STATE_BEAN getLightState() {
        return mChannel.getChannelBean().getLedState();
    }

    @Override
    public void setRecordAudioEnable(boolean isEnable, M2PCallback<Integer> callback) {
        // Clears any earlier set request's subscription so only the latest toggle's callback is
        // delivered.
        CmdSubscriptionCenter.unsubscribe(mSetEncodeCallback);

        mChannel.postAsync(
                () -> {
                    try {
                        BC_CHN_ENC_INFO_BEAN encInfo = getEncInfo();
                        // Changes the cached encode bean in place before sending; if the send
                        // fails, the bean keeps the new flag.
                        encInfo.setIsAudioOn(isEnable);
                        return mChannel.remoteSetEncodeConfig(encInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return -1;
                    }
                },
                2020,
                mSetEncodeCallback = (object, result, userData) -> {
                    // Code 5 is checked before the general non-zero case, so it goes to onTimeout
                    // and not onFailed.
                    if (5 == result) {
                        if (callback != null) {
                            callback.onTimeout(result);
                        }

                        return;
                    }

                    if (result != 0) {
                        if (callback != null) {
                            callback.onFailed(result);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                });
    }

    /**
     * The spot light enable state isn't available here.
     * @return false
     */
    @Override
    public boolean isSpotLightEnable() {
        return false;
    }

}
