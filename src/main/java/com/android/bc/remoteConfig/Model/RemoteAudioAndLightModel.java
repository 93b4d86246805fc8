/*
 * Backs the audio and light settings page for the current channel: it reports which features the
 * channel supports, fetches their current settings from the device, and turns on or off audio
 * recording. getData opens the device and then runs one fetch task per supported feature,
 * reporting a single success or failure when all tasks end. The description getters read the
 * stored LED state and encode selection that those fetches fill in. setRecordAudioEnable rewrites
 * the encode configuration for all three streams with a new audio flag and, on an OK response,
 * saves the flag to the channel database record.
 */
package com.android.bc.remoteConfig.Model;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.base.contract.M2PCallback;
import com.android.bc.database.DBManager;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.MultiTaskUIHandler;
import com.android.bc.remoteConfig.Contract.RemoteAudioAndLightContract;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.LED.LedState;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCFG;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCurrentSel;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeSel;
import com.android.bc.util.Utility;
import com.bc.greendao.DBChannelInfo;

public class RemoteAudioAndLightModel implements RemoteAudioAndLightContract.Model {

    private Device mDevice;
    private Channel mChannel;
    private MultiTaskUIHandler mMultiTaskUIHandler;
    private CMDSubscriptionCenter.OnCMDCallBack mSetEncodeCallback;

    public RemoteAudioAndLightModel() {
        mDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
    }

    /**
     * Each support check returns false when there is no current channel.
     */
    @Override
    public boolean getIsSupportRecordAudio() {
        return mChannel != null && mChannel.getIsSupportAudio();
    }

    @Override
    public boolean getIsSupportFloodLight() {
        return mChannel != null && mChannel.getIsSupportFloodlight();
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
        try {
            // Any exception while reading the channel or its encode selection, such as a missing
            // stream entry, makes the result false.
            boolean isSupportExtendCfg = mChannel.getIsSupportExtendCfg();
            EncodeCurrentSel encodeCurrentSel = mChannel.getChannelRemoteManager().getEncodeCurrentSel();
            // 要判断主码流子码流的音频开关都为false, 才算关闭
            if (encodeCurrentSel.getMainEncodeSel().getEncodeCFG().getAudio()
                    || encodeCurrentSel.getSubEncodeSel().getEncodeCFG().getAudio()){
                return true;
            }
            // 信令扩展的音频开关不为 false, 也算开启
            if (isSupportExtendCfg && encodeCurrentSel.getExtendsEncodeSel().getEncodeCFG().getAudio()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void getData(M2PCallback<Integer> m2PCallback) {
        // A new handler is built per call so tasks from an earlier call are not reused;
        // removeAllCallback cancels the latest one.
        mMultiTaskUIHandler = new MultiTaskUIHandler();
        if (getIsSupportRecordAudio()) {
            mMultiTaskUIHandler.addTask(BC_CMD_E.E_BC_CMD_GET_COMPRESS, mChannel, 8, () -> !BC_RSP_CODE.isFailedNoCallback(mChannel.remoteGetEncodeCfgJni()));
        }
        if (getIsSupportFloodLight()) {
            mMultiTaskUIHandler.addTask(BC_CMD_E.E_BC_CMD_GET_FLOODLIGHT_TASK, mChannel, 8, () -> !BC_RSP_CODE.isFailedNoCallback(mChannel.remoteGetFloodlightTaskJni()));
        }
        // Infrared and indicator lights share one LED-state fetch, added once when either is
        // supported.
        if (getIsSupportInfraredLight() || getIsSupportLedLight()) {
            mMultiTaskUIHandler.addTask(BC_CMD_E.E_BC_CMD_GET_LED_STATE, mChannel, 8, () -> !BC_RSP_CODE.isFailedNoCallback(mChannel.remoteGetLEDJni()));
        }
        // The tasks start only after the device has opened; an open error or a wrong password
        // reports failure without running them.
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                mMultiTaskUIHandler.start((isSuccess -> {
                    if (isSuccess) {
                        // The code passed to the callback is 0 in every branch, so callers can
                        // rely only on which method is called.
                        m2PCallback.onSuccess(0);
                    } else {
                        m2PCallback.onFailed(0);
                    }
                }));
            }

            @Override
            public void onError(int err_code) {
                m2PCallback.onFailed(0);
            }

            @Override
            public void onWrongPassword() {
                m2PCallback.onFailed(0);
            }
        });
    }

    @Override
    public void removeAllCallback() {
        // Cancels any pending fetch tasks and forgets the handler, then drops the listener
        // registered by setRecordAudioEnable.
        if (null != mMultiTaskUIHandler) {
            mMultiTaskUIHandler.cancel();
            mMultiTaskUIHandler = null;
        }
        CMDSubscriptionCenter.unsubscribe(mSetEncodeCallback);
    }

    @Override
    public boolean isShowSpotLightDescription() {
        return mChannel != null && !mChannel.getIsSupportFloodlightAutoByPreview();
    }

    @Override
    public boolean isSpotLightEnable() {
        return false;
    }

    @Override
    public String getInfraredDescriptionString() {
        try {
            LedState ledState = mChannel.getChannelRemoteManager().getLedState();
            // Infrared states 0 and 2 show the automatic text; any other state, or no stored LED
            // state, shows the keep-off text.
            boolean isAuto = ledState != null && (ledState.getInfraredLightState() == 0 || ledState.getInfraredLightState() == 2);
            if (isAuto) {
                return Utility.getResString(R.string.common_view_auto);
            } else {
                return Utility.getResString(R.string.remote_infrared_light_page_keep_off);
            }
        } catch (Exception e) {
            // Any exception while reading the LED state yields an empty string.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String getLedDescriptionString() {
        try {
            LedState ledState = mChannel.getChannelRemoteManager().getLedState();
            // Only indicator state 1 counts as on; any other value or a missing LED state shows
            // off.
            boolean isOn = ledState != null && ledState.getIndicatorLightState() == 1;
            if (isOn) {
                return Utility.getResString(R.string.common_view_on_button);
            } else {
                return Utility.getResString(R.string.common_view_off_full);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void setRecordAudioEnable(boolean isToggleOnAfterClick, M2PCallback<Integer> m2PCallback) {
        // Drops the listener from an earlier call before a new one is registered, so a previous
        // request's response no longer reaches its callback.
        CMDSubscriptionCenter.unsubscribe(mSetEncodeCallback);
        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                try {
                    // Reads the current main, sub and extended stream settings and resends them
                    // unchanged except the audio flag, which is set to the requested value on all
                    // three streams.
                    EncodeCurrentSel encodeCurrentSel = mChannel.getChannelRemoteManager().getEncodeCurrentSel();
                    EncodeSel mainEncodeSel = encodeCurrentSel.getMainEncodeSel();
                    EncodeCFG mainEncodeCfg = mainEncodeSel.getEncodeCFG();
                    EncodeSel subEncodeSel = encodeCurrentSel.getSubEncodeSel();
                    EncodeCFG subEncodeCfg = subEncodeSel.getEncodeCFG();
                    EncodeSel extendsEncodeSel = encodeCurrentSel.getExtendsEncodeSel();
                    EncodeCFG extendEncodeCfg = extendsEncodeSel.getEncodeCFG();
                    return mChannel.remoteSetEncodeCfgJni(isToggleOnAfterClick,
                            mainEncodeCfg.getResolutionID(),
                            mainEncodeCfg.getFrameRate(),
                            mainEncodeCfg.getBitRate(),
                            mainEncodeSel.getWidth(),
                            mainEncodeSel.getHeight(),
                            isToggleOnAfterClick,
                            subEncodeCfg.getResolutionID(),
                            subEncodeCfg.getFrameRate(),
                            subEncodeCfg.getBitRate(),
                            subEncodeSel.getWidth(),
                            subEncodeSel.getHeight(),
                            isToggleOnAfterClick,
                            extendEncodeCfg.getResolutionID(),
                            extendEncodeCfg.getFrameRate(),
                            extendEncodeCfg.getBitRate(),
                            extendsEncodeSel.getWidth(),
                            extendsEncodeSel.getHeight());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while reading the settings, such as a missing stream
                    // selection, returns -1 as the command result.
                    return -1;
                }
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E e, int errCode) {
                if (m2PCallback != null) {
                    m2PCallback.onFailed(errCode);
                }
            }
        }, BC_CMD_E.E_BC_CMD_SET_COMPRESS, mSetEncodeCallback = (sender, result, arg) -> {
            // A timeout is reported through onTimeout before the general non-OK check, so the
            // caller can tell it from other failures.
            if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == result) {
                if (m2PCallback != null) {
                    m2PCallback.onTimeout(result.getValue());
                }
                return;
            }
            if (BC_RSP_CODE.E_BC_RSP_OK != result) {
                if (m2PCallback != null) {
                    m2PCallback.onFailed(result.getValue());
                }
                return;
            }
            // Only after an OK response is the audio flag saved to the channel database record.
            DBChannelInfo dbChannelInfo = mChannel.getDBChannelInfo();
            dbChannelInfo.setIsEncodeAudio(isToggleOnAfterClick);
            DBManager.getInstance().updateChannelInfo(dbChannelInfo);
            // The stored encode selection is replaced with a clone of itself, then the channel's
            // displayed name is updated.
            EncodeCurrentSel cpEncodeCurrentSel = (EncodeCurrentSel) mChannel.getChannelRemoteManager().getEncodeCurrentSel().clone();
            mChannel.getChannelRemoteManager().setEncodeCurrentSel(cpEncodeCurrentSel);
            mChannel.updateClearName();
            if (m2PCallback != null) {
                m2PCallback.onSuccess(result.getValue());
            }
        });
    }
}
