/*
 * Drives two-way talk for whichever channel the channel provider reports as current. openTalk
 * opens the device, then the channel's talk session on the device's task queue, and publishes
 * progress as state numbers through TalkObservable; TalkObserver unpacks those Bundles into one of
 * three callbacks. When the channel's SDK talk state reaches 2, the state observer tries to start
 * microphone capture, which forwards audio with talkSend, and starts a 500 ms timer that reports
 * the latest capture volume. start registers the proximity sensor and channel observer, and stop
 * closes talk and then undoes both.
 */
package com.android.bc.realplay;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.android.bc.bean.channel.BC_AUDIO_CONFIG_BEAN;
import com.android.bc.bean.channel.BC_TALK_ABILITY_BEAN;
import com.android.bc.component.BCAudioRecord;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelTalkStateObserver;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.global.GlobalApplication;
import com.android.bc.player.IPlayerChannelProvider;
import com.android.bc.player.IPlayerStateProvider;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCToast;
import com.mcu.bralerex.R;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

public class TalkController implements IPreviewChannelController {
    private static final String TAG = "TalkController";
    public static final String PROGRESS_BAR_OPENING_TALK_TAG = "PROGRESS_BAR_OPENING_TALK_TAG";

    /**
     * The channel for which openTalk last issued a request; closeTalk and device login changes act
     * on it, and a failed open sets it back to null on the UI handler.
     */
    private Channel mTalkOpenChannel;
    private Handler mUIHandler;
    private BCAudioRecord mAudioRecord;
    private ChannelTalkStateObserver mTalkStateObserver;
    private Timer mVolumeTimer;
    private TimerTask mVolumeTimerTask;
    /**
     * The latest capture volume. The record callback writes it and the volume timer task reads it,
     * and it is reset to 0 whenever a frame is not sent or talk stops.
     */
    private int currentVolume;
    private ITalkVolumeListener mVolumeListener;
    /**
     * Loaded from and saved to shared data under one key with default true, so the choice persists
     * across controllers.
     */
    private boolean mIsSpeakerOpen;
    private SensorEventListener mSensorEventListener;
    private IPlayerStateProvider mPlayerStateProvider;
    private IPlayerChannelProvider mChannelProvider;
    private TalkObservable mTalkObservable;

    public TalkController (IPlayerChannelProvider channelProvider, IPlayerStateProvider stateProvider) {
        mChannelProvider = channelProvider;
        mPlayerStateProvider = stateProvider;
        init ();
    }

    private void init () {
        mUIHandler = new Handler ();
        mAudioRecord = BCAudioRecord.getRecorderJni();
        mTalkObservable = new TalkObservable();

        mIsSpeakerOpen = (Boolean) Utility.getShareFileData(GlobalApplication.getInstance().getApplicationContext(),
                "SHARE_FILE_KEY_IS_SPEAKER_OPEN", true);

        // Runs on the UI handler for any observed channel but acts only for the current one. State
        // 2 tries to start recording and starts the volume timer; any other state stops the timer
        // and zeros the volume.
        mTalkStateObserver = new ChannelTalkStateObserver () {
            @Override public void talkStateChange (Channel channel) {
                mUIHandler.post (() -> {
                    Channel c = mChannelProvider.getCurrentChannel ();
                    if (c == null || !c.equals (channel)) {
                        return;
                    }
                    mTalkObservable.talkStateChanged ();
                    // 2: talk is speaking
                    if (2 == channel.getTalkStateFromSDK ()) {
                        onTalkOpenSucceed();
                        startVolumeTimerTask ();
                    } else {
                        stopVolumeTimerTask ();
                        currentVolume = 0;
                    }
                });
            }
        };

        mSensorEventListener = new SensorEventListener () {
            @Override public void onSensorChanged (SensorEvent event) {
                try {
                    float[] its = event.values;
                    // A proximity reading of exactly 0 counts as near, and any other value as
                    // away. The touch block mask is shown only while talk is open with the speaker
                    // off, but it is hidden on every away reading.
                    if (its != null && event.sensor.getType () == Sensor.TYPE_PROXIMITY) {
                        // show the control panel when calling.
                        if (its[0] == 0) {
                            // If not in talking or the speaker is open, do not show black control panel.
                            if (!getIsTalkOpenSuccess() || mIsSpeakerOpen) {
                                return;
                            }
                            Log.d (TAG, "hands up in calling activity");
                            if (null != mPlayerStateProvider) {
                                mPlayerStateProvider.showPlayerTouchBlockMask();
                            }
                        } else { // The hands are away from the screen.
                            Log.d (TAG, "hands moved in calling activity");
                            if (null != mPlayerStateProvider) {
                                mPlayerStateProvider.hidePlayerTouchBlockMask();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace ();
                }
            }

            @Override
            public void onAccuracyChanged (Sensor sensor, int accuracy) {/**/}
        };
    }

    /**
     * Stops any running timer first, so only one task reports at a time. The new task fires at
     * once and then every 500 ms on the Timer's background thread, passing currentVolume to the
     * listener if one is set.
     */
    private void startVolumeTimerTask () {
        stopVolumeTimerTask ();
        mVolumeTimerTask = new TimerTask () {
            @Override public void run () {
                if (mVolumeListener != null) {
                    mVolumeListener.onVolumeChange (currentVolume);
                }
            }
        };
        if (mVolumeTimer != null) {
            mVolumeTimer.cancel ();
        }
        mVolumeTimer = new Timer ();
        mVolumeTimer.schedule (mVolumeTimerTask, 0, 500);
    }

    /**
     * Cancels and clears both the timer and the task; when neither exists it does nothing.
     */
    private void stopVolumeTimerTask () {
        if (mVolumeTimer != null) {
            mVolumeTimer.cancel ();
            mVolumeTimer = null;
        }
        if (mVolumeTimerTask != null) {
            mVolumeTimerTask.cancel ();
            mVolumeTimerTask = null;
        }
    }

    /**
     * Invokes the observer directly after registering, so a talk already in state 2 starts
     * recording without waiting for a change.
     */
    public void start () {
        startSensor ();
        Channel channel = mChannelProvider.getCurrentChannel ();
        if (channel != null) {
            channel.addObserver (mTalkStateObserver);
            mTalkStateObserver.talkStateChange (channel);
        }
    }

    /**
     * The observer is removed from the channel that is current now, so this must be the channel
     * start registered on for the removal to take effect.
     */
    public void stop () {
        stopVolumeTimerTask ();
        currentVolume = 0;
        closeTalk ();
        stopSensor ();
        Channel channel = mChannelProvider.getCurrentChannel ();
        if (channel != null) {
            channel.deleteObserver (mTalkStateObserver);
        }
    }

    public void addObserver (TalkObserver observer) {
        mTalkObservable.addObserver (observer);
    }

    public void deleteObserver (TalkObserver observer) {
        mTalkObservable.deleteObserver (observer);
    }

    /**
     * An int state takes priority over a device state, and a Bundle carrying neither calls the
     * no-argument form. -1 marks an absent value, so an int state of -1 cannot be delivered. For
     * example, talkStateChanged(3) reaches onTalkStateChanged(3).
     */
    public static abstract class TalkObserver implements ITalkObserver {
        @Override public void update (Observable o, Object arg) {
            if (!(o instanceof TalkObservable)) {
                return;
            }
            TalkObservable torDevice = (TalkObservable) o;
            if (torDevice == null) {
                return;
            }
            Bundle info = (Bundle) arg;
            if (info == null) {
                return;
            }
            String key = info.getString (TalkObservable.TALK_CHANGE_KEY);
            if (key == null) {
                return;
            }
            if (TalkObservable.TALK_STATE_CHANGED.equals (key)) {
                int state = info.getInt (TalkObservable.TALK_STATE_KEY, -1);
                int deviceState = info.getInt (TalkObservable.TALK_DEVICE_STATE_KEY, -1);
                if (-1 != state) {
                    onTalkStateChanged (state);
                } else if (-1 != deviceState) {
                    onTalkStateChanged (BC_DEVICE_STATE_E.getEnumByValue (deviceState));
                }
                else {
                    onTalkStateChanged ();
                }
            }
        }
    }

    private interface ITalkObserver extends Observer {
        void onTalkStateChanged ();

        void onTalkStateChanged (int state);

        void onTalkStateChanged (BC_DEVICE_STATE_E deviceState);
    }

    /**
     * Closes talk when the device hosting the talk channel reports CLOSING or CLOSED. Events for
     * other devices, or arriving when no talk was requested, are ignored.
     */
    @Override
    public void onDeviceLoginStateChanged (Device device) {
        if (device == null) {
            return;
        }
        if (null == mTalkOpenChannel) {
            return;
        }
        if (!device.equals (mTalkOpenChannel.getDevice ())) {
            return;
        }

        BC_DEVICE_STATE_E currentState = device.getDeviceState ();
        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING == currentState ||
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED == currentState) {
            closeTalk ();
        }
    }

    @Override
    public void onDeviceAbilityChanged (Device device) {
    }

    @Override
    public void onNetworkChanged (BC_NET_TYPE netType) {
    }

    @Override
    public void onDestroy () {
        stopVolumeTimerTask ();
    }

    /**
     * True only when there is a current channel and its SDK talk state is 2.
     */
    public boolean getIsTalkOpenSuccess () {
        Channel channel = mChannelProvider.getCurrentChannel ();
        if (null == channel) {
            return false;
        } else if (2 == channel.getTalkStateFromSDK ()) {
            return true;
        }
        return false;
    }

    /**
     * Updates the field and persists it under the same key that init reads.
     */
    public void setIsSpeakerOpen (boolean isOpen) {
        mIsSpeakerOpen = isOpen;
        Utility.setShareFileData(GlobalApplication.getInstance().getApplicationContext(),
                "SHARE_FILE_KEY_IS_SPEAKER_OPEN",mIsSpeakerOpen);
    }

    /**
     * Called on state 2. It maps the talk audio config to recorder arguments: sound track 0 gives
     * 2 and anything else 3, and sample precision 8 gives 8-bit PCM while any other value gives
     * 16-bit. For example, track 0 with precision 16 records 16-bit audio at the config's sample
     * rate with channel config 2. It returns without recording when the context, channel or
     * ability is missing, or when the ability has no configs.
     */
    private void onTalkOpenSucceed() {
        Context context = mPlayerStateProvider.getPlayerContext();
        if (context == null) {
            return;
        }

        Channel channel = mChannelProvider.getCurrentChannel();
        if (channel == null) {
            return;
        }

        BC_TALK_ABILITY_BEAN ability = channel.getChannelBean().getTalkAbility();
        if (ability == null) {
            BCLog.e(getClass().getName(), "(startRecord) --- ability is null");
            return;
        }
        if (ability.getConfigSize() == 0) {
            return;
        }

        BC_AUDIO_CONFIG_BEAN config = ability.getConfig();
        // 2: mono, 3: stereo
        int channelConfig = config.getSoundTrack() == 0 ?
                2 : 3;
        int audioFormat = config.getSamplePrecision() == 8 ?
                AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;

        // The callback zeros currentVolume first, so a frame that is not sent reports volume 0.
        // Audio is sent only while recording, while a current channel exists and while its talk
        // state is 2.
        int ret = mAudioRecord.startRecord(channelConfig, audioFormat, config.getSampleRate(), (inputBuf, size, volume) -> {
            currentVolume = 0;

            if (!mAudioRecord.getIsRecording()) {
                return;
            }

            Channel ch = mChannelProvider.getCurrentChannel();
            if (ch == null) {
                return;
            }

            // Only send while the talk state is speaking.
            if (2 != ch.getTalkStateFromSDK()) {
                return;
            }

            currentVolume = volume;

            ch.talkSend(inputBuf, size);
        });

        // A negative result closes the talk just opened; -2 and -3 also show the microphone
        // permission message.
        if (ret < 0) {
            BCLog.e(TAG, "(openTalkSelectedDevice) --- start record failed");
            if (ret == -2 || ret == -3) {
                BCToast.showToast(context, R.string.common_no_microphone_permission_dialog_message_android);
            }
            closeTalkForChannel(channel);
        } else {
            // On success, a tip is shown only when the speaker is off.
            if (!mIsSpeakerOpen) {
                BCToast.showToast(context, R.string.live_page_toolbar_talk_speaker_turn_off_tip);
            }
        }
    }

    public void openTalk () {
        openTalk (false);
    }

    //  Start the two-way intercom in the following order:
    //  1.Judge the channel, stream and device of the current selection
    //  2.Open the device asynchronously
    //  3.Open the two-way intercom on the device's task queue
    public void openTalk (Boolean ignorePreviewCheck) {
        // ignorePreviewCheck is unboxed, so it must be non-null; openTalk() passes false.
        Context context = mPlayerStateProvider.getPlayerContext ();
        if (context == null) {
            BCLog.e (TAG, "(openTalkForCurrentDevice) --- context is null");
            return;
        }
        Channel channel = mChannelProvider.getCurrentChannel ();
        ChannelStreamOwner streamOwner = mChannelProvider.getSelectedStream ();
        if (null == channel || null == streamOwner) {
            Utility.showErrorTag ();
            return;
        }
        Device device = channel.getDevice ();
        if (null == device) {
            Utility.showErrorTag ();
            return;
        }
        // The selected stream's preview status must equal -3 unless ignorePreviewCheck is true.
        if (-3 != streamOwner.getPreviewStatus () && !ignorePreviewCheck) { // Must start live first.
            BCToast.showToast (context, R.string.live_page_toolbar_start_live_first_tip);
            BCLog.d (TAG, "(openTalkSelectedDevice) --- channel is not opened");
            return;
        }

        // The channel is recorded and observers get state 1 before the asynchronous open, so a
        // close or a device state change in the meantime already targets this channel.
        mTalkOpenChannel = channel;
        mTalkObservable.talkStateChanged (1);
        device.openDeviceAsync();
        // The posted task reads the device state when it runs. OPEN_SUCCEED leads to talkOpen:
        // success publishes 2 directly from this task, while failure clears mTalkOpenChannel and
        // publishes 3 on the UI handler. Any other device state clears the channel and publishes
        // that state.
        device.post (() -> {
            BC_DEVICE_STATE_E deviceState = device.getDeviceState();
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == deviceState) {
                if (!channel.talkOpen ()) {
                    mUIHandler.post (() -> {
                        mTalkOpenChannel = null;
                        mTalkObservable.talkStateChanged (3);
                    });
                } else {
                    mTalkObservable.talkStateChanged (2);
                }
            } else {
                mUIHandler.post(() -> {
                    mTalkOpenChannel = null;
                    mTalkObservable.talkStateChanged(deviceState);
                });
            }
        });
    }

    /**
     * Does nothing unless openTalk has set a channel. Publishing state 6 and stopping the recorder
     * go to the UI handler, while talkClose runs on the device's queue; mTalkOpenChannel is not
     * cleared here.
     */
    public void closeTalk () {
        BCLog.d (TAG, "closeTalk");
        if (null == mTalkOpenChannel) {
            return;
        }

        Device device = mTalkOpenChannel.getDevice ();
        if (null == device) {
            return;
        }

        mUIHandler.post (() -> {
            mTalkObservable.talkStateChanged (6);
            mAudioRecord.stopRecord ();
        });
        // The channel is captured when the task is posted, not read when it runs.
        Channel talkChannel = mTalkOpenChannel;
        device.post (() -> talkChannel.talkClose ());
    }

    @Override public void onCameraUnbind () {
    }

    public void addTalkStateObserverWithChannel (Channel channel) {
        if (channel != null) {
            channel.addObserver (mTalkStateObserver);
        }
    }

    public void removeTalkStateObserveWithChannel (Channel channel) {
        if (null != channel) {
            channel.deleteObserver (mTalkStateObserver);
        }
    }

    /**
     * Acts on the given channel rather than mTalkOpenChannel. The UI cleanup is always posted, but
     * the SDK close is skipped when the channel's talk state is already 6, and a non-zero
     * talkClose result is only logged.
     */
    public void closeTalkForChannel (Channel channel) {
        BCLog.d (TAG, "closeTalkForChannel");
        if (channel == null || channel.getDevice () == null) {
            return;
        }

        mUIHandler.post (() -> {
            mTalkObservable.talkStateChanged (6);
            mAudioRecord.stopRecord ();
        });

        if (6 == channel.getTalkStateFromSDK ()) {
            return;
        }
        channel.getDevice ().post (() -> {
            int errorCode = channel.talkClose ();
            if (errorCode != 0) {
                BCLog.e (TAG, "closeTalkForChannel: E_BC_CMD_TALK_CLOSE");
            }
        });
    }

    /**
     * Registers the proximity listener at normal rate when a context exists; any exception is
     * printed and swallowed.
     */
    private void startSensor () {
        Context context = mPlayerStateProvider.getPlayerContext();
        if (null == context) {
            return;
        }
        try {
            SensorManager sm = (SensorManager) context.getSystemService (Context.SENSOR_SERVICE);
            if (null != sm && null != mSensorEventListener) {
                Sensor sensor = sm.getDefaultSensor (Sensor.TYPE_PROXIMITY);
                sm.registerListener (mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    /**
     * Returns before the try when the context is null, so the mask is then left as it is.
     * Otherwise the finally block hides the mask even if unregistering throws.
     */
    private void stopSensor () {
        Context context = mPlayerStateProvider.getPlayerContext ();
        if (null == context) {
            return;
        }

        try {
            SensorManager sm = (SensorManager) context.getSystemService (Context.SENSOR_SERVICE);
            if (null != sm && null != mSensorEventListener) {
                sm.unregisterListener (mSensorEventListener);
            }
        } catch (Exception e) {
            e.printStackTrace ();
        } finally {
            if (null != mPlayerStateProvider) {
                mPlayerStateProvider.hidePlayerTouchBlockMask ();
            }
        }
    }

    public boolean isSpeakerOpen () {
        return mIsSpeakerOpen;
    }

    /**
     * hasChanged always returns true; each notifyObservers call is still preceded by setChanged,
     * which the JVM's Observable reads instead.
     */
    private static class TalkObservable extends Observable {
        /**
         * Bundle keys: TALK_CHANGE_KEY holds the event name, TALK_STATE_KEY an int state, and
         * TALK_DEVICE_STATE_KEY the device state's value, which TalkObserver turns back into the
         * enum.
         */
        public static final String TALK_CHANGE_KEY = "TALK_CHANGE_KEY";
        public static final String TALK_STATE_CHANGED = "TALK_STATE_CHANGED";
        public static final String TALK_STATE_KEY = "TALK_STATE_KEY";
        public static final String TALK_DEVICE_STATE_KEY = "TALK_DEVICE_STATE_KEY";

        public void talkStateChanged () {
            Bundle info = new Bundle ();
            info.putString (TalkObservable.TALK_CHANGE_KEY, TalkObservable.TALK_STATE_CHANGED);
            setChanged ();
            notifyObservers (info);
        }

        public void talkStateChanged (int state) {
            Bundle info = new Bundle ();
            info.putString (TalkObservable.TALK_CHANGE_KEY, TalkObservable.TALK_STATE_CHANGED);
            info.putInt (TalkObservable.TALK_STATE_KEY, state);
            setChanged ();
            notifyObservers (info);
        }

        public void talkStateChanged (BC_DEVICE_STATE_E deviceState) {
          Bundle info = new Bundle ();
          info.putString (TalkObservable.TALK_CHANGE_KEY, TalkObservable.TALK_STATE_CHANGED);
          info.putInt (TalkObservable.TALK_DEVICE_STATE_KEY, deviceState.getValue());
          setChanged ();
          notifyObservers (info);
        }

        @Override public boolean hasChanged () {
            return true;
        }
    }

    /**
     * Holds a single listener; a new one replaces the old, and null makes the running timer task
     * report to nobody without stopping it.
     */
    public void setOnTalkVolumeListener (ITalkVolumeListener listener) {
        this.mVolumeListener = listener;
    }

    public interface ITalkVolumeListener {
        void onVolumeChange (int volume);
    }
}
