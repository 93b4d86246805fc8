/*
 * Runs a two-way talk session with the channel the view model currently shows: opening it through
 * the device's queue, streaming microphone audio into it, closing it and broadcasting state
 * changes. openTalk opens the device and then the channel talk, and publishes numeric states
 * through a private Observable whose Bundles are unpacked by TalkObserver subclasses registered
 * with addObserver. When the channel observer sees SDK state 2 on the current channel, recording
 * starts and each captured buffer is sent unless muted. start attaches the channel observer and
 * proximity sensor and stop detaches them, so talk events only arrive between the two.
 */
package com.android.bc.pushmanager;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;

import com.android.bc.bean.channel.BC_AUDIO_CONFIG_BEAN;
import com.android.bc.bean.channel.BC_TALK_ABILITY_BEAN;
import com.android.bc.component.BCAudioRecord;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelTalkStateObserver;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.global.GlobalApplication;
import com.android.bc.realplay.IPreviewChannelController;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCToast;
import com.bc.library.util.LogUtils;
import com.mcu.bralerex.R;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

import java.util.Observable;
import java.util.Observer;

public class CallDoorBellTalkController implements IPreviewChannelController {
    private static final String TAG = "TalkController";

    private Handler mUIHandler;
    private BCAudioRecord mAudioRecord;
    /**
     * Channel that openTalk last started on; cleared on the UI handler when opening fails, and
     * read by closeTalk and onDeviceLoginStateChanged.
     */
    private Channel mTalkOpenChannel;
    private ChannelTalkStateObserver mTalkStateObserver;
    /**
     * Loaded in init with a default of true and written back by setIsSpeakerOpen under the same
     * shared-file key.
     */
    private boolean mIsSpeakerOpen;
    private TalkObservable mTalkObservable;
    private SensorEventListener mSensorEventListener;
    /**
     * Source of the current channel, stream owner and mute flag; most steps re-read the current
     * channel from it at the moment they run.
     */
    private final CallDoorBellViewModel viewModule;

    public CallDoorBellTalkController(CallDoorBellViewModel viewModule) {
        // init runs before viewModule is assigned; this works because viewModule is only read
        // inside callbacks that run after construction.
        init();
        this.viewModule = viewModule;
    }

    private void init() {
        mUIHandler = new Handler();
        mAudioRecord = BCAudioRecord.getRecorderJni();
        mTalkObservable = new TalkObservable();
        mIsSpeakerOpen = (Boolean) Utility.getShareFileData(GlobalApplication.getInstance().getApplicationContext(), "SHARE_FILE_KEY_IS_SPEAKER_OPEN", true);

        mTalkStateObserver = new ChannelTalkStateObserver() {
            @Override
            public void talkStateChange(Channel channel) {
                // Handling is moved onto the UI handler's thread, and events for any channel other
                // than the current one are dropped.
                mUIHandler.post(() -> {
                    if (viewModule.getCurrentChannel() == null)
                        return;
                    if (!viewModule.getCurrentChannel().equals(channel))
                        return;
                    // Sent with no state value, so TalkObserver routes it to the no-argument
                    // onTalkStateChanged.
                    mTalkObservable.talkStateChanged();
                    // 2: talk opened
                    if (2 == channel.getTalkStateFromSDK()) {
                        onTalkOpenSucceed();
                    }
                });
            }
        };

        mSensorEventListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                try {
                    if (event.values != null && event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                        // A reading of 0 means something is close to the sensor; it is only logged
                        // while talk is open and the speaker preference is off.
                        if (event.values[0] == 0.0) {
                            if (!getIsTalkOpenSuccess()) {
                                return;
                            }
                            if (mIsSpeakerOpen) {
                                return;
                            }
                            BCLog.d(TAG, "hands up in calling activity");
                        } else {
                            BCLog.d(TAG, "hands moved in calling activity");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
    }

    /**
     * Attaches to the channel current at this moment; stop detaches from whichever channel is
     * current when it runs, so both calls should see the same channel.
     */
    public void start() {
        startSensor();
        if (viewModule.getCurrentChannel() != null) {
            viewModule.getCurrentChannel().addObserver(mTalkStateObserver);
        }
    }

    public void stop() {
        closeTalk();
        stopSensor();
        if (viewModule.getCurrentChannel() != null) {
            viewModule.getCurrentChannel().deleteObserver(mTalkStateObserver);
        }
    }

    public void addObserver(TalkObserver observer) {
        mTalkObservable.addObserver(observer);
    }

    public void deleteObserver(TalkObserver observer) {
        mTalkObservable.deleteObserver(observer);
    }

    @Override
    public void onDeviceAbilityChanged(Device device) {
    }

    @Override
    public void onDeviceLoginStateChanged(Device device) {
        // Talk is closed only when the device owning mTalkOpenChannel is closing or closed; other
        // devices and other states are ignored.
        if (device == null) {
            return;
        }
        if (mTalkOpenChannel == null) {
            return;
        }
        if (!device.equals(mTalkOpenChannel.getDevice())) {
            return;
        }
        BC_DEVICE_STATE_E state = device.getDeviceState();
        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING == state
                || BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED == state)
            closeTalk();
    }

    @Override
    public void onNetworkChanged(BC_NET_TYPE type) {
    }

    /**
     * Talk counts as open only when the SDK reports state 2 for the current channel; with no
     * current channel the result is false.
     */
    public boolean getIsTalkOpenSuccess() {
        if (viewModule.getCurrentChannel() == null)
            return false;
        boolean openSuccess =
                2 == viewModule.getCurrentChannel().getTalkStateFromSDK();

        return openSuccess;
    }

    public void setIsSpeakerOpen(boolean isSpeakerOpen) {
        mIsSpeakerOpen = isSpeakerOpen;
        Utility.setShareFileData(GlobalApplication.getInstance().getApplicationContext(), "SHARE_FILE_KEY_IS_SPEAKER_OPEN", mIsSpeakerOpen);
    }

    /**
     * Runs on the UI handler once state 2 is seen. It reads the channel's talk ability to pick
     * recorder settings and starts recording, closing talk on the current channel if recording
     * fails.
     */
    private void onTalkOpenSucceed() {
        Activity activity = GlobalApplication.getInstance().getCurrentActivity();
        if (activity == null)
            return;

        if (viewModule.getCurrentChannel() == null)
            return;
        BC_TALK_ABILITY_BEAN ability = viewModule.getCurrentChannel().getChannelBean().getTalkAbility();
        if (null == ability) {
            BCLog.e(getClass().getName(), "(startRecord) --- ability is null");
            return;
        }

        if (ability.getConfigSize() == 0)
            return;

        BC_AUDIO_CONFIG_BEAN audioConfig = ability.getConfig();
        // Codes passed to the recorder: sound track 0 maps to 2 and any other to 3; sample
        // precision 8 maps to 3 and any other to 2. Example: track 0 with precision 16 starts
        // recording with (2, 2, sampleRate).
        int trackNum = 3;
        if (audioConfig.getSoundTrack() == 0) {
            trackNum = 2;
        }

        int audioPrecision = 2;
        if (8 == audioConfig.getSamplePrecision()) {
            audioPrecision = 3;
        }

        int startRet = mAudioRecord.startRecord(trackNum, audioPrecision,
                audioConfig.getSampleRate(),
                (data, len, talkSpeaker) -> {
                    if (!mAudioRecord.getIsRecording()) {
                        return;
                    }
                    if (viewModule.getCurrentChannel() == null)
                        return;
                    if (2 != viewModule.getCurrentChannel().getTalkStateFromSDK()) {
                        return;
                    }
                    if (!viewModule.getTalkMute())
                        viewModule.getCurrentChannel().talkSend(data, len);
                });

        // A negative result means recording did not start; -2 and -3 also show the
        // microphone-permission toast. On success a toast appears only when the speaker preference
        // is off.
        if (startRet < 0) {
            if ((-2 == startRet) || (-3 == startRet))
                BCToast.showToast(activity, R.string.common_no_microphone_permission_dialog_message_android);

            closeTalkForChannel(viewModule.getCurrentChannel());
        } else {
            if (!mIsSpeakerOpen) {
                BCToast.showToast(activity, R.string.live_page_toolbar_talk_speaker_turn_off_tip);
            }
        }
    }

    public void openTalk() {
        BCLog.d(TAG, "openTalk ");
        // Without a current activity, channel, stream owner or device, it only logs and returns,
        // and no state is published.
        if (GlobalApplication.getInstance().getCurrentActivity() == null) {
            BCLog.e(TAG, "(openTalkForCurrentDevice) --- context is null");
            return;
        }

        Channel channel = viewModule.getCurrentChannel();
        ChannelStreamOwner streamOwner = viewModule.getStreamOwner();
        if (channel == null || streamOwner == null) {
            LogUtils.showErrorTag();
            BCLog.d(TAG, "channel or streamOwner is null !");
            return;
        }

        Device device = channel.getDevice();
        if (device == null) {
            LogUtils.showErrorTag();
            BCLog.d(TAG, "device is null !");
            return;
        }

        mTalkOpenChannel = channel;
        // 1: opening
        mTalkObservable.talkStateChanged(1);

        // The state check is posted to the device's queue after the asynchronous open is
        // requested; any state other than open-succeeded is forwarded to observers as a device
        // state.
        device.openDeviceAsync();

        device.post(() -> {
            BC_DEVICE_STATE_E state = device.getDeviceState();
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == state) {
                // Success is published directly from the device's posted task, while the failure
                // paths go through the UI handler to clear mTalkOpenChannel.
                if (!channel.talkOpen()) {
                    BCLog.d(TAG, "talkOpen failed !");
                    mUIHandler.post(() -> {
                        mTalkOpenChannel = null;
                        // 3: open failed
                        mTalkObservable.talkStateChanged(3);
                    });
                } else {
                    BCLog.d(TAG, "talkOpen success !");
                    // 2: opened
                    mTalkObservable.talkStateChanged(2);
                }
            } else {
                mUIHandler.post(() -> {
                    mTalkOpenChannel = null;
                    // Passing the enum makes TalkObserver call its BC_DEVICE_STATE_E overload.
                    mTalkObservable.talkStateChanged(state);
                });
            }
        });
    }

    /**
     * Publishes state 6 and stops recording on the UI handler, then closes talk through the
     * device's queue. The field is copied into a local so the posted task closes the channel
     * chosen now even if mTalkOpenChannel changes before it runs.
     */
    public void closeTalk() {
        BCLog.d(TAG, "closeTalk");
        if (mTalkOpenChannel == null)
            return;

        if (mTalkOpenChannel.getDevice() == null)
            return;

        mUIHandler.post(() -> {
            // 6: closing
            mTalkObservable.talkStateChanged(6);
            mAudioRecord.stopRecord();
        });

        final Channel talkChannel = mTalkOpenChannel;
        talkChannel.getDevice().post(() -> {
            talkChannel.talkClose();
        });
    }

    /**
     * Like closeTalk but for a given channel: state 6 is still published and recording stopped,
     * yet the SDK close is skipped when the channel already reports 6, and a nonzero talkClose
     * result is logged.
     */
    public void closeTalkForChannel(Channel channel) {
        BCLog.d(TAG, "closeTalkForChannel");
        if (channel == null)
            return;

        if (channel.getDevice() == null)
            return;

        mUIHandler.post(() -> {
            mTalkObservable.talkStateChanged(6);
            mAudioRecord.stopRecord();
        });

        if (6 == channel.getTalkStateFromSDK())
            return;

        channel.getDevice().post(() -> {
            int ret = channel.talkClose();
            if (0 != ret) {
                BCLog.e(TAG, "closeTalkForChannel: E_BC_CMD_TALK_CLOSE");
            }
        });
    }

    private void startSensor() {
        // Registration and removal both go through the current activity; with no activity the call
        // returns without touching the sensor manager.
        Context context = GlobalApplication.getInstance().getCurrentActivity();
        if (context == null)
            return;

        try {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                if (mSensorEventListener != null) {
                    sensorManager.registerListener(mSensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopSensor() {
        Context context = GlobalApplication.getInstance().getCurrentActivity();
        if (context == null)
            return;

        try {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                if (mSensorEventListener != null) {
                    sensorManager.unregisterListener(mSensorEventListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSpeakerOpen() {
        return mIsSpeakerOpen;
    }

    @Override
    public void onCameraUnbind() {

    }

    @Override
    public void onDestroy() {

    }

    private interface ITalkObserver extends Observer {
        void onTalkStateChanged();

        void onTalkStateChanged(int state);

        void onTalkStateChanged(BC_DEVICE_STATE_E deviceState);
    }

    /**
     * Unpacks the Bundle sent by TalkObservable: a talk state takes priority over a device state,
     * and a bundle with neither calls the no-argument callback. -1 marks a missing key, so an
     * actual value of -1 reads as absent.
     */
    public abstract static class TalkObserver implements ITalkObserver {
        @Override
        public void update(Observable o, Object arg) {
            if (!(o instanceof TalkObservable))
                return;

            Bundle info = (Bundle) arg;
            if (null == info)
                return;

            String changeStr = info.getString(TalkObservable.TALK_CHANGE_KEY);
            if (null == changeStr)
                return;

            if (TalkObservable.TALK_STATE_CHANGED.equals(changeStr)) {
                int state = info.getInt(TalkObservable.TALK_STATE_KEY, -1);
                int deviceState = info.getInt(TalkObservable.TALK_DEVICE_STATE_KEY, -1);
                if (-1 != state) {
                    onTalkStateChanged(state);
                } else if (-1 != deviceState) {
                    onTalkStateChanged(BC_DEVICE_STATE_E.getEnumByValue(deviceState));
                } else {
                    onTalkStateChanged();
                }
            }
        }
    }

    private static class TalkObservable extends Observable {
        public static final String TALK_STATE_CHANGED = "TALK_STATE_CHANGED";
        public static final String TALK_CHANGE_KEY = "TALK_CHANGE_KEY";
        public static final String TALK_STATE_KEY = "TALK_STATE_KEY";
        public static final String TALK_DEVICE_STATE_KEY = "TALK_DEVICE_STATE_KEY";

        @Override
        public boolean hasChanged() {
            return true;
        }

        public void talkStateChanged() {
            Bundle info = new Bundle();
            info.putString(TALK_CHANGE_KEY, TALK_STATE_CHANGED);
            setChanged();
            notifyObservers(info);
        }

        public void talkStateChanged(int state) {
            Bundle info = new Bundle();
            info.putString(TALK_CHANGE_KEY, TALK_STATE_CHANGED);
            info.putInt(TALK_STATE_KEY, state);
            setChanged();
            notifyObservers(info);
        }

        public void talkStateChanged(BC_DEVICE_STATE_E state) {
            Bundle info = new Bundle();
            info.putString(TALK_CHANGE_KEY, TALK_STATE_CHANGED);
            info.putInt(TALK_DEVICE_STATE_KEY, state.getValue());
            setChanged();
            notifyObservers(info);
        }
    }
}
