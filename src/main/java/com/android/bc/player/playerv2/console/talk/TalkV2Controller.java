/*
 * Runs two-way audio talk for the channel the player view model holds. openTalk asks the device to
 * open and sends a talk-open command on the device's queue. The channel talk-state observer then
 * moves onto the UI thread, and when the SDK reports state 2 it starts microphone recording and a
 * half-second volume poll. The record delegate forwards each recorded buffer and the current gain
 * to the channel only while talk is open. State changes reach TalkObserver subscribers as Bundles
 * through a private Observable, and start and stop pair up to register and remove the channel
 * observer and the proximity listener.
 */
package com.android.bc.player.playerv2.console.talk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_AUDIO_CONFIG_BEAN;
import com.android.bc.bean.channel.BC_TALK_ABILITY_BEAN;
import com.android.bc.component.BCAudioRecord;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelTalkStateObserver;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalApplication;
import com.android.bc.player.playerv2.PlayerV2ViewModel;
import com.android.bc.player.playerv2.state.DeviceState;
import com.android.bc.realplay.IPreviewChannelController;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCToast;
import com.bc.library.util.ContextUtils;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

public class TalkV2Controller implements IPreviewChannelController {

    private static final String                TAG                             = "TalkV2Controller";

    /**
     * Multiplier passed with each buffer to talkSend; a value of 0 makes the record delegate drop
     * every buffer, so the reported volume also stays at 0.
     */
    private       float                        mTalkGain                       = 1.0f;
    /**
     * Last volume seen by the record delegate; written from the recording callback, read by the
     * timer thread every 500 ms, and reset to 0 whenever a buffer is not sent or talk stops.
     */
    private       int                          currentVolume;
    private       Timer                        mVolumeTimer;
    private       TimerTask                    mVolumeTimerTask;
    private       ITalkVolumeListener          mVolumeListener;
    /**
     * Loaded from and saved to the SHARE_FILE_KEY_IS_SPEAKER_OPEN entry; defaults to true when
     * nothing is stored.
     */
    private       boolean                      mIsSpeakerOpen;
    /**
     * Channel for which openTalk was last issued; closeTalk and device login changes act only on
     * this channel, and it is cleared on the UI thread when opening fails.
     */
    private       Channel                      mTalkOpenChannel;
    /**
     * Created in init with no looper argument, so it posts to the looper of the thread that builds
     * the controller.
     */
    private       Handler                      mUIHandler;
    private       BCAudioRecord                mAudioRecord;
    private       BCAudioRecord.IRecordDelegate mRecordDelegate;
    private       SensorEventListener          mSensorEventListener;
    private       TalkObservable               mTalkObservable;
    public static final String PROGRESS_BAR_OPENING_TALK_TAG = "PROGRESS_BAR_OPENING_TALK_TAG";
    private       ChannelTalkStateObserver     mTalkStateObserver;

    private PlayerV2ViewModel viewModel;

    public TalkV2Controller(PlayerV2ViewModel viewModel) {
        this.viewModel = viewModel;
        init();
    }

    /**
     * Builds the handler, recorder, observable and the three callbacks once; the callbacks read
     * the view model's current channel at event time rather than capturing one.
     */
    private void init() {
        mUIHandler = new Handler();
        mAudioRecord = BCAudioRecord.getRecorderJni();
        mTalkObservable = new TalkObservable();
        mIsSpeakerOpen = (boolean) Utility.getShareFileData(GlobalApplication.getInstance()
                .getApplicationContext(), "SHARE_FILE_KEY_IS_SPEAKER_OPEN", Boolean.TRUE);

        mTalkStateObserver = new ChannelTalkStateObserver() {
            @Override
            public void talkStateChange(Channel channel) {
                // The SDK callback is posted to the UI handler before it touches the recorder, the
                // timer or subscribers.
                mUIHandler.post(() -> {
                    BCLog.d(TAG, "channel.getTalkStateFromSDK:" + channel.getTalkStateFromSDK());
                    Channel oldChannel = viewModel.getChannel();
                    // Events for any channel other than the one the view model shows now are
                    // ignored, so a channel that is no longer shown cannot start recording.
                    if (oldChannel == null || !oldChannel.equals(channel)) {
                        return;
                    }
                    // Subscribers get the plain notice with no status first; recording starts or
                    // stops after that.
                    mTalkObservable.talkStateChanged();

                    // 2: talk is open
                    if (2 == channel.getTalkStateFromSDK()) {
                        // This is the path taken after openTalk's talkOpen command succeeds and
                        // the SDK reports state 2.
                        onTalkOpenSucceed();
                        startVolumeTimerTask();
                    } else {
                        // Any other state stops the poll and drops the level to 0, so a later read
                        // does not show the old level.
                        stopVolumeTimerTask();
                        currentVolume = 0;
                    }
                });
            }
        };

        mSensorEventListener = new SensorEventListener() {
            public void onSensorChanged(SensorEvent event) {
                try {
                    float[] distance = event.values;
                    if (distance != null) {
                        Sensor sensor = event.sensor;
                        if (sensor.getType() == Sensor.TYPE_PROXIMITY) {
                            // A zero proximity reading is taken as near; the branch only logs, and
                            // it returns early unless talk is open with the speaker off.
                            if (distance[0] == 0.0f) {
                                boolean isOK =
                                        getIsTalkOpenSuccess() && !mIsSpeakerOpen;
                                if (isOK) {
                                    Log.d(TAG, "hands up in calling activity");
                                } else {
                                    return;
                                }
                            } else {
                                Log.d(TAG, "hands moved in calling activity");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };

        // Called by the recorder for each captured buffer with its size and volume. The volume is
        // reset to 0 first, so every early return leaves the poll showing silence; for example,
        // with gain 0 a loud buffer still reports 0.
        mRecordDelegate = (data, size, volume) -> {
            currentVolume = 0;
            if (!mAudioRecord.getIsRecording()) {
                return;
            }
            Channel channel = viewModel.getChannel();
            if (channel == null) {
                return;
            }
            if (2 != channel.getTalkStateFromSDK()) {
                return;
            }

            if (0.0f == mTalkGain) {
                return;
            }
            currentVolume = volume;
            // Only reached when the recorder is running, a channel exists, its talk state is 2 and
            // the gain is nonzero.
            channel.talkSend(data, size, mTalkGain);
        };
    }

    /**
     * Stops any earlier poll first, so only one runs at a time. The task fires at once and then
     * every 500 ms on the Timer's own thread, so the listener is called off the UI thread.
     */
    private void startVolumeTimerTask() {
        stopVolumeTimerTask();

        mVolumeTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mVolumeListener != null) {
                    mVolumeListener.onVolumeChange(currentVolume);
                }
            }
        };

        if (mVolumeTimer != null) {
            mVolumeTimer.cancel();
        }
        mVolumeTimer = new Timer();
        mVolumeTimer.schedule(mVolumeTimerTask, 0, 500);
    }

    /**
     * Cancelling the Timer discards its scheduled tasks; both references are set to null, so
     * repeated calls do nothing.
     */
    private void stopVolumeTimerTask() {
        if (mVolumeTimer != null) {
            mVolumeTimer.cancel();
            mVolumeTimer = null;
        }

        if (mVolumeTimerTask != null) {
            mVolumeTimerTask.cancel();
            mVolumeTimerTask = null;
        }
    }

    public void start() {
        startSensor();
        Channel channel = viewModel.getChannel();
        if (channel != null) {
            BCLog.d(TAG, "start !");
            channel.addObserver(mTalkStateObserver);
        }
        // start does not check the talk state, so recording may begin before talk opens; the
        // delegate discards buffers until the SDK reports 2.
        onTalkOpenSucceed();
        startVolumeTimerTask();
    }

    /**
     * Stops the poll and zeroes the level, closes talk for the remembered channel, stops the
     * recorder, then removes the sensor listener and the channel observer.
     */
    public void stop() {
        stopVolumeTimerTask();
        currentVolume = 0;
        closeTalk();
        mAudioRecord.stopRecord();
        stopSensor();
        Channel channel = viewModel.getChannel();
        if (channel != null) {
            channel.deleteObserver(mTalkStateObserver);
        }
    }

    /**
     * Registers an observer for talk state changes.
     *
     * @param observer Observer
     */
    public void addObserver(TalkObserver observer) {
        BCLog.d(TAG, "addObserver");
        mTalkObservable.addObserver(observer);
    }

    public void deleteObserver(TalkObserver observer) {
        BCLog.d(TAG, "deleteObserver");
        mTalkObservable.deleteObserver(observer);
    }

    /**
     * Each message is a Bundle keyed by TALK_CHANGE_KEY, with an optional int talk status or
     * device state value.
     */
    private static class TalkObservable extends Observable {

        public static final String TALK_CHANGE_KEY       = "TALK_CHANGE_KEY";
        public static final String TALK_STATE_CHANGED    = "TALK_STATE_CHANGED";
        public static final String TALK_STATE_KEY        = "TALK_STATE_KEY";
        public static final String TALK_DEVICE_STATE_KEY = "TALK_DEVICE_STATE_KEY";

        /**
         * Android's Observable asks hasChanged(); the JVM's reads the flag set by setChanged(),
         * so each talkStateChanged call sets it first.
         */
        @Override
        public boolean hasChanged() {
            return true;
        }

        /**
         * Plain notice carrying only the change key; TalkObserver routes it to the no-argument
         * onTalkStateChanged.
         */
        public void talkStateChanged() {
            Bundle bundle = new Bundle();
            bundle.putString(TALK_CHANGE_KEY, TALK_STATE_CHANGED);
            setChanged();
            notifyObservers(bundle);
        }

        public void talkStateChanged(int status) {
            Bundle bundle = new Bundle();
            bundle.putString(TALK_CHANGE_KEY, TALK_STATE_CHANGED);
            bundle.putInt(TALK_STATE_KEY, status);
            setChanged();
            notifyObservers(bundle);
        }

        public void talkStateChanged(BC_DEVICE_STATE_E state) {
            Bundle bundle = new Bundle();
            bundle.putString(TALK_CHANGE_KEY, TALK_STATE_CHANGED);
            // The device state is sent as its int value; TalkObserver turns it back into the enum
            // with getEnumByValue.
            bundle.putInt(TALK_DEVICE_STATE_KEY, state.getValue());
            setChanged();
            notifyObservers(bundle);
        }

    }

    private interface ITalkObserver extends Observer {

        void onTalkStateChanged();

        void onTalkStateChanged(int status);

        void onTalkStateChanged(BC_DEVICE_STATE_E state);
    }

    /**
     * Base class for subscribers: update unpacks the Bundle and calls exactly one of the three
     * onTalkStateChanged overloads.
     */
    public abstract static class TalkObserver implements ITalkObserver {

        @Override
        public void update(Observable o, Object arg) {
            if (!(o instanceof TalkObservable)) {
                return;
            }
            TalkObservable obs = (TalkObservable) o;
            if (obs == null) {
                return;
            }

            Bundle bundle = (Bundle) arg;
            if (bundle == null) {
                return;
            }

            String key = bundle.getString(TalkObservable.TALK_CHANGE_KEY);
            if (key == null) {
                return;
            }

            if (TalkObservable.TALK_STATE_CHANGED.equals(key)) {
                // -1 marks a missing key, and a talk status takes precedence over a device state.
                // For example, a bundle from talkStateChanged(6) has TALK_STATE_KEY 6 and no
                // device key, so onTalkStateChanged(6) runs.
                int talkState = bundle.getInt(TalkObservable.TALK_STATE_KEY, -1);
                int deviceState = bundle.getInt(TalkObservable.TALK_DEVICE_STATE_KEY, -1);
                if (-1 != talkState) {
                    onTalkStateChanged(talkState);
                } else if (-1 != deviceState) {
                    BC_DEVICE_STATE_E state = BC_DEVICE_STATE_E.getEnumByValue(deviceState);
                    onTalkStateChanged(state);
                } else {
                    onTalkStateChanged();
                }
            }
        }
    }

    /**
     * Closes talk when the device that owns the talk channel is closing or closed; other devices
     * and other states are ignored.
     */
    @Override
    public void onDeviceLoginStateChanged(Device device) {
        if (device == null) {
            return;
        }

        if (mTalkOpenChannel == null) {
            return;
        }

        if (!device.equals(mTalkOpenChannel.getDevice())) {
            return;
        }

        BC_DEVICE_STATE_E tempState = device.getDeviceState();
        if ((BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING == tempState ||
                BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED == tempState)) {
            closeTalk();
        }
    }

    @Override
    public void onDeviceAbilityChanged(Device device) {

    }

    @Override
    public void onNetworkChanged(BC_NET_TYPE netType) {

    }

    @Override
    public void onCameraUnbind() {

    }

    @Override
    public void onDestroy() {
        stopVolumeTimerTask();
    }

    /**
     * True only when the view model's channel exists and reports SDK talk state 2.
     */
    public boolean getIsTalkOpenSuccess() {
        boolean isSuccess = false;

        Channel channel = viewModel.getChannel();
        if (channel == null) {
            return false;
        }

        if (2 == channel.getTalkStateFromSDK()) {
            isSuccess = true;
        }

        return isSuccess;
    }

    public boolean isSpeakerOpen() {
        return mIsSpeakerOpen;
    }

    /**
     * Updates the field and persists the value, so init in the next controller loads the same
     * choice.
     */
    public void setIsSpeakerOpen(boolean isSpeakerOpen) {
        mIsSpeakerOpen = isSpeakerOpen;
        Utility.setShareFileData(GlobalApplication.getInstance()
                .getApplicationContext(), "SHARE_FILE_KEY_IS_SPEAKER_OPEN", Boolean.valueOf(mIsSpeakerOpen));
    }

    /**
     * Starts the microphone with the channel's talk audio config; returns early when there is no
     * channel, no talk ability, or zero configs.
     */
    private void onTalkOpenSucceed() {
        BCLog.d(TAG, "onTalkOpenSucceed !");
        Channel channel = viewModel.getChannel();
        if (channel == null) {
            return;
        }

        BC_TALK_ABILITY_BEAN ability = channel.getChannelBean().getTalkAbility();
        if (ability == null) {
            Log.e(getClass().getName(), "(startRecord) --- ability is null");
            return;
        }

        if (ability.getConfigSize() == 0) {
            return;
        }
        BC_AUDIO_CONFIG_BEAN config = ability.getConfig();

        int channelConfig = 0;
        // Sound track 0 selects mono; any other value selects stereo.
        if (config.getSoundTrack() == 0) {
            channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO; // 表示单声道
        } else {
            channelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO; // 表示立体声道
        }

        int audioEncoding;
        // Only a precision of exactly 8 gives 8-bit PCM; every other value falls back to 16-bit.
        if (8 == config.getSamplePrecision()) {
            audioEncoding = AudioFormat.ENCODING_PCM_8BIT;
        } else {
            audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
        }

        //打开麦克风
        int startRecordRet =
                mAudioRecord.startRecord(channelConfig, audioEncoding, config.getSampleRate(), mRecordDelegate);
        BCLog.d(TAG, "onTalkOpenSucceed startRecordRet:" + startRecordRet);
        // A negative return means the recorder did not start. Codes -2 and -3 also show the
        // no-microphone-permission toast, and every failure closes talk on this channel.
        if (0 > startRecordRet) {
            Log.e(TAG, "(openTalkSelectedDevice) --- start record failed");
            if (-2 == startRecordRet || -3 == startRecordRet) {
                BCToast.showToast(ContextUtils.get(),
                        com.android.bc.R.string.common_no_microphone_permission_dialog_message_android);
            }

            closeTalkForChannel(channel);
        } else {
            // On success, a tip is shown when the speaker preference is off.
            if (!mIsSpeakerOpen) {
                BCToast.showToast(ContextUtils.get(),
                        com.android.bc.R.string.live_page_toolbar_talk_speaker_turn_off_tip);
            }
        }
    }

    /**
     * 通道开启对讲
     */
    public void openTalk() {
        // Same as openTalk(false), so the device-state check applies.
        openTalk(false);
    }
    /**
     * 通道开启对讲
     */
    public void openTalk(Boolean debug) {
        // The debug flag skips only the requirement that the view model's device state be
        // DEVICE_STATES_SUCCESS; the null channel and null device checks still apply.
        Channel channel = viewModel.getChannel();
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }

        Device device = channel.getDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }

        if (DeviceState.DEVICE_STATES_SUCCESS != viewModel.getDeviceStateValueFlow()
                .getValue() && !debug) {
            //设备未打开，通道未打开
            BCToast.showToast(ContextUtils.get(),
                    com.android.bc.R.string.live_page_toolbar_start_live_first_tip);
            Log.d(TAG, "(openTalkSelectedDevice) --- channel is not opened");
            return;
        }

        // Stored before any async work, so closeTalk and logout handling can target this channel
        // while opening is still in flight.
        mTalkOpenChannel = channel;

        // Subscribers get status 1 right away, before the device answers.
        mTalkObservable.talkStateChanged(1);

        device.openDeviceAsync();

        // The state check is posted to the device after the async open request, and it reads
        // whatever state the device reports when the task runs.
        device.post(() -> {
            BC_DEVICE_STATE_E ret = device.getDeviceState();

            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == ret) {
                // If talkOpen returns false, the channel is cleared and status 3 is sent. On true
                // nothing is posted here, and the talk-state observer takes over when the SDK
                // reports state 2.
                if (!channel.talkOpen()) {
                    mUIHandler.post(() -> {
                        // 当发命令失败时，返回给用户“对讲失败”的提示
                        mTalkOpenChannel = null;
                        mTalkObservable.talkStateChanged(3);
                    });
                }
            } else {
                // Any device state other than open-succeeded goes to subscribers through the
                // device-state variant.
                mUIHandler.post(() -> {
                    mTalkOpenChannel = null;
                    mTalkObservable.talkStateChanged(ret);
                });
            }
        });
    }

    /**
     * 通道关闭对讲
     */
    public void closeTalk() {
        // Acts on mTalkOpenChannel, not the view model's channel, and does not clear it. The
        // status 6 notice and the recorder stop go to the UI handler, while talkClose runs on the
        // device's queue, so the two steps proceed independently.
        BCLog.d(TAG, "closeTalk");
        if (mTalkOpenChannel == null) {
            return;
        }

        if (mTalkOpenChannel.getDevice() == null) {
            return;
        }

        mUIHandler.post(() -> {
            mTalkObservable.talkStateChanged(6);
            mAudioRecord.stopRecord();
        });

        // Copied into a local so the posted task closes the channel captured now, even if the
        // field changes before the task runs.
        Channel talkChannel = mTalkOpenChannel;
        talkChannel.getDevice().post(() -> {
            talkChannel.talkClose();
        });
    }

    public void closeTalkForChannel(Channel channel) {
        BCLog.d(TAG, "closeTalkForChannel");
        if (channel == null || channel.getDevice() == null) {
            return;
        }

        // Subscribers get status 6 and recording stops even when the SDK already reports talk
        // closed; only the talkClose command is skipped in that case.
        mUIHandler.post(() -> {
            mTalkObservable.talkStateChanged(6);
            mAudioRecord.stopRecord();
        });

        // 6: talk is already closed
        int state = channel.getTalkStateFromSDK();
        if (6 == state) {
            return;
        }

        channel.getDevice().post(() -> {
            int ret = channel.talkClose();
            // A nonzero talkClose result is only logged.
            if (0 != ret) {
                BCLog.e(TAG, "closeTalkForChannel: E_BC_CMD_TALK_CLOSE");
            }
        });
    }

    /**
     * Registers for the default proximity sensor at the normal rate; any exception is printed and
     * not rethrown.
     */
    private void startSensor() {
        try {
            SensorManager sensorManager = (SensorManager) ContextUtils.get()
                    .getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null && mSensorEventListener != null) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
                sensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the listener from every sensor it was registered for; errors are printed and not
     * rethrown.
     */
    private void stopSensor() {
        try {
            try {
                SensorManager sensorManager = (SensorManager) ContextUtils.get()
                        .getSystemService(Context.SENSOR_SERVICE);
                if (sensorManager != null && mSensorEventListener != null) {
                    sensorManager.unregisterListener(mSensorEventListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
        }
    }

    /**
     * @param talkGain 增益系数
     */
    public void setTalkGain(float talkGain) {
        // Takes effect on the next recorded buffer; 0 stops sending while the recorder keeps
        // running.
        Log.d(TAG, "setTalkGain: " + talkGain);
        this.mTalkGain = talkGain;
    }

    /**
     * Only one listener is kept; while the poll runs, it is called on the timer thread every 500
     * ms.
     */
    public void setOnTalkVolumeListener(ITalkVolumeListener volumeListener) {
        this.mVolumeListener = volumeListener;
    }

    /**
     * Receives the latest volume from the recorder, or 0 when no buffer was sent.
     */
    public interface ITalkVolumeListener {

        void onVolumeChange(int volume);
    }
}
