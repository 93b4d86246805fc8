/*
 * Runs two-way talk for the channel held by a PlayerV2ViewModel: it opens talk on the channel's
 * device, records microphone audio with BCAudioRecord, and forwards each captured buffer to the
 * channel while the SDK reports talk state 2. A ChannelTalkStateObserver registered in start()
 * starts and stops recording and a 500 ms volume poll as SDK state changes arrive. An inner
 * Observable broadcasts talk-state Bundles to TalkObserver subclasses. UI-side updates go through
 * mUIHandler, while talk open and close calls go through Device.post. start() registers the
 * observer and sensor and begins recording, stop() undoes this, and the speaker flag is persisted
 * between sessions.
 */
package com.android.bc.player.playerv2.console.talk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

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
import com.mcu.bralerex.R;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

public class TalkFullScreenController implements IPreviewChannelController
{
    private static final String TAG = "TalkV2Controller";

    /**
     * The channel is read from the view model on every use rather than cached, so each method
     * works on whatever channel is current at that moment.
     */
    private PlayerV2ViewModel viewModel;

    /**
     * Created with the no-argument constructor in init(), so it is bound to the Looper of the
     * thread that constructs this controller; that thread must have a Looper.
     */
    private Handler mUIHandler;
    private TalkObservable mTalkObservable;

    private BCAudioRecord mAudioRecord;
    private ChannelTalkStateObserver mTalkStateObserver;
    private SensorEventListener mSensorEventListener;

    /**
     * Set by openTalk before the async request and cleared when the request fails; closeTalk and
     * onDeviceLoginStateChanged use it to find the device to close.
     */
    private Channel mTalkOpenChannel;

    private boolean mIsSpeakerOpen;

    private Timer mVolumeTimer;
    private TimerTask mVolumeTimerTask;
    /**
     * Written by the recording callback and read by the Timer thread, which reports it to
     * mVolumeListener every 500 ms.
     */
    private int currentVolume;
    private ITalkVolumeListener mVolumeListener;

    public static final String PROGRESS_BAR_OPENING_TALK_TAG = "PROGRESS_BAR_OPENING_TALK_TAG";

    public TalkFullScreenController(PlayerV2ViewModel viewModel){
        this.viewModel = viewModel;
        init();
    }

    private void init()
    {
        mUIHandler = new Handler();
        mAudioRecord = BCAudioRecord.getRecorderJni();
        mTalkObservable = new TalkObservable();

        // Falls back to true when no value has been stored yet under this key.
        mIsSpeakerOpen = (boolean) Utility.getShareFileData(GlobalApplication.getInstance().getApplicationContext(),
                "SHARE_FILE_KEY_IS_SPEAKER_OPEN", true);

        mTalkStateObserver = new ChannelTalkStateObserver()
        {
            @Override
            public void talkStateChange(Channel channel)
            {
                // SDK callbacks are moved onto mUIHandler so observers and recording start run on
                // its thread.
                mUIHandler.post(()->{
                    BCLog.d(TAG, "channel.getTalkStateFromSDK:" + channel.getTalkStateFromSDK());
                    Channel chl = TalkFullScreenController.this.viewModel.getChannel();

                    // Changes for a channel other than the view model's current one are ignored.
                    if (chl == null || !chl.equals(channel))
                    {
                        return;
                    }

                    mTalkObservable.talkStateChanged();

                    // State 2 is the value getIsTalkOpenSuccess also treats as success; any other
                    // state stops the volume poll, and the recording callback then drops frames
                    // because it checks for the same state.
                    if (2 == channel.getTalkStateFromSDK())
                    {
                        onTalkOpenSucceed();
                        startVolumeTimerTask();
                    }
                    else
                    {
                        stopVolumeTimerTask();
                        currentVolume = 0;
                    }
                });
            }
        };

        mSensorEventListener = new SensorEventListener()
        {
            public void onAccuracyChanged(Sensor sensor, int accuracy)
            {

            }

            public void onSensorChanged(SensorEvent event)
            {
                try
                {
                    float[] its = event.values;
                    if (its != null && event.sensor.getType() == Sensor.TYPE_PROXIMITY)
                    {

                        // A proximity reading of exactly 0 returns early unless talk has succeeded
                        // and the speaker is off; every path only logs.
                        if (its[0] == 0.0f)
                        {
                            if (!getIsTalkOpenSuccess())
                            {
                                return;
                            }
                            if (mIsSpeakerOpen)
                            {
                                return;
                            }
                            Log.d(TAG, "hands up in calling activity");
                        }
                        else
                        {
                            Log.d(TAG, "hands moved in calling activity");
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        };
    }

    private void startVolumeTimerTask()
    {
        // Cancels any previous timer first, so repeated calls never leave two timers polling.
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
        // A cancelled java.util.Timer cannot schedule again, so a new Timer and its thread are
        // created each time.
        mVolumeTimer = new Timer();
        // No initial delay, then a 500 ms period; the listener is called on the Timer's thread,
        // not the UI thread.
        mVolumeTimer.schedule(mVolumeTimerTask, 0, 500);
    }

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

    /**
     * Records and starts the volume poll straight away without checking the current talk state;
     * frames are still only sent once the channel reports state 2.
     */
    public void start(){
        startSensor();

        Channel channel = viewModel.getChannel();
        if (channel != null) {
            BCLog.d(TAG, "start !");
            channel.addObserver(mTalkStateObserver);
        }

        onTalkOpenSucceed();
        startVolumeTimerTask();
    }

    /**
     * Stops the poll before closing talk and resets the volume so a later listener call reports 0.
     */
    public void stop(){
        stopVolumeTimerTask();
        currentVolume = 0;

        closeTalk();
        stopSensor();

        Channel channel = viewModel.getChannel();
        if (channel != null) {
            channel.deleteObserver(mTalkStateObserver);
        }
    }

    public void addObserver(TalkObserver observer)
    {
        BCLog.d(TAG, "addObserver");
        mTalkObservable.addObserver(observer);
    }

    public void deleteObserver(TalkObserver observer)
    {
        BCLog.d(TAG, "deleteObserver");
        mTalkObservable.deleteObserver(observer);
    }

    @Override
    public void onDeviceLoginStateChanged(Device device)
    {
        if (device == null)
        {
            return;
        }

        if (mTalkOpenChannel == null)
        {
            return;
        }

        // Only the device that owns the talk channel matters; logins of other devices are ignored.
        if (!device.equals(mTalkOpenChannel.getDevice()))
        {
            return;
        }

        BC_DEVICE_STATE_E bcDeviceState = device.getDeviceState();

        // Only closing and closed states end talk; other state changes leave it running.
        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING == bcDeviceState
                || BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED == bcDeviceState)
        {
            closeTalk();
        }
    }

    @Override
    public void onCameraUnbind()
    {
    }

    @Override
    public void onDeviceAbilityChanged(Device device)
    {
    }

    @Override
    public void onNetworkChanged(BC_NET_TYPE bcNetType)
    {
    }

    @Override
    public void onDestroy(){
        // Only stops the volume timer; recording, the sensor and the channel observer are released
        // by stop().
        stopVolumeTimerTask();
    }

    public boolean getIsTalkOpenSuccess()
    {
        Channel channel = viewModel.getChannel();
        if (channel == null)
        {
            return false;
        }
        // Returns false when the view model holds no channel.
        return 2 == channel.getTalkStateFromSDK();
    }

    public interface ITalkVolumeListener {
        void onVolumeChange(int volume);
    }

    public void setOnTalkVolumeListener(ITalkVolumeListener listener) {
        mVolumeListener = listener;
    }

    /**
     * Turns the Bundles posted by TalkObservable into typed calls on the three ITalkObserver
     * methods.
     */
    public abstract static class TalkObserver implements ITalkObserver
    {
        @Override
        public void update(Observable o, Object arg)
        {
            if (!(o instanceof TalkObservable))
            {
                return;
            }

            TalkObservable observable = (TalkObservable) o;
            if (observable == null)
            {
                return;
            }

            Bundle bundle = (Bundle) arg;
            if (bundle == null)
            {
                return;
            }

            String action = bundle.getString(TalkObservable.TALK_CHANGE_KEY);
            if (action == null)
            {
                return;
            }

            if (TalkObservable.TALK_STATE_CHANGED.equals(action))
            {
                // -1 marks a missing key, so a real state value of -1 would be treated as absent.
                int dataOfTalkState = bundle.getInt(TalkObservable.TALK_STATE_KEY, -1);
                int dataOfDeviceState = bundle.getInt(TalkObservable.TALK_DEVICE_STATE_KEY, -1);

                // A talk-state int takes priority over a device-state int; for example
                // talkStateChanged(3) arrives as onTalkStateChanged(3), and a Bundle with neither
                // key calls the no-argument form.
                if (-1 != dataOfTalkState)
                {
                    this.onTalkStateChanged(dataOfTalkState);
                }
                else if (-1 != dataOfDeviceState)
                {
                    // The device state was sent as its int value and is turned back into the enum
                    // here.
                    this.onTalkStateChanged(BC_DEVICE_STATE_E.getEnumByValue(dataOfDeviceState));
                }
                else
                {
                    this.onTalkStateChanged();
                }
            }
        }
    }

    public void setIsSpeakerOpen(boolean b)
    {
        mIsSpeakerOpen = b;
        // Persisted under the same key init() reads, so the choice survives new controller
        // instances.
        Utility.setShareFileData(GlobalApplication.getInstance().getApplicationContext(), "SHARE_FILE_KEY_IS_SPEAKER_OPEN", mIsSpeakerOpen);
    }

    private void onTalkOpenSucceed() {
        BCLog.d(TAG, "onTalkOpenSucceed !");
        Channel chl = viewModel.getChannel();

        if (chl == null)
        {
            return;
        }

        // Nothing is recorded when the channel has no talk ability or the ability holds no config
        // entries.
        BC_TALK_ABILITY_BEAN talkAbility = chl.getChannelBean().getTalkAbility();
        if (talkAbility == null) {
            Log.e(getClass().getName(), "(startRecord) --- ability is null");
            return;
        }

        if (talkAbility.getConfigSize() == 0)
        {
            return;
        }

        BC_AUDIO_CONFIG_BEAN talkAbilityConfig = talkAbility.getConfig();

        // The recorder's channel setting is 16 when the config's sound track is 0, otherwise 12;
        // precision 8 selects bit setting 3, anything else 2.
        int nChannelCFG = 16;
        if (0 == talkAbilityConfig.getSoundTrack())
        {
            nChannelCFG = 16;
        }
        else
        {
            nChannelCFG = 12;
        }
        int nBit = 2;
        if (8 == talkAbilityConfig.getSamplePrecision())
        {
            nBit = 3;
        }

        int result = mAudioRecord.startRecord(nChannelCFG, nBit, talkAbilityConfig.getSampleRate(),
                ((baData, nLen, volume) -> {
                    // The volume is reset on every frame and only set again if the frame is
                    // actually sent, so the poll reports 0 while frames are being dropped.
                    currentVolume = 0;
                    if (!mAudioRecord.getIsRecording())
                    {
                        return;
                    }
                    Channel channel = viewModel.getChannel();

                    if (channel == null)
                    {
                        return;
                    }
                    // Frames captured before the SDK reports state 2, or after it leaves it, are
                    // discarded rather than sent.
                    if (2 != channel.getTalkStateFromSDK()) {
                        return;
                    }
                    currentVolume = volume;
                    channel.talkSend(baData, nLen);
                }));

        BCLog.d(TAG, "onTalkOpenSucceed startRecordRet:" + result);

        // 开启录音服务失败
        if (result < 0) {
            Log.e(TAG, "(openTalkSelectedDevice) --- start record failed");
            // Codes -2 and -3 show the microphone-permission toast; every negative result closes
            // talk on this channel.
            if (result == -2 || result == -3) {
                BCToast.showToast(ContextUtils.get(), R.string.common_no_microphone_permission_dialog_message_android);
            }
            closeTalkForChannel(chl);
        }
        else if (!mIsSpeakerOpen)
        {
            // Recording started but the speaker is off, so the user is told with a toast.
            BCToast.showToast(ContextUtils.get(), R.string.live_page_toolbar_talk_speaker_turn_off_tip);
        }
    }

    public void openTalk()
    {
        openTalk(false);
    }

    /**
     * Passing true skips the check that the live preview has already succeeded.
     */
    public void openTalk(Boolean isShowMaskBeforeConsorsium)
    {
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

        if (DeviceState.DEVICE_STATES_SUCCESS != viewModel.getDeviceStateValueFlow().getValue() && !isShowMaskBeforeConsorsium)
        {
            BCToast.showToast(ContextUtils.get(), R.string.live_page_toolbar_start_live_first_tip);
            Log.d(TAG, "(openTalkSelectedDevice) --- channel is not opened");
            return;
        }

        // Recorded before the async open so closeTalk can act on this channel even while the
        // request is pending.
        mTalkOpenChannel = channel;

        // Observers get state 1 immediately, before the device is opened.
        mTalkObservable.talkStateChanged(1);

        device.openDeviceAsync();
        // Runs after openDeviceAsync is requested; the device state is read inside this task to
        // decide whether talk can be opened.
        device.post(() -> {
            BC_DEVICE_STATE_E bcDeviceState = device.getDeviceState();

            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == bcDeviceState)
            {
                if (!channel.talkOpen())
                {
                    mUIHandler.post(()->{
                        mTalkOpenChannel = null;
                        mTalkObservable.talkStateChanged(3);
                    });
                }
                else
                {
                    // Unlike the failure paths, which are posted to mUIHandler, this notification
                    // is sent directly from the device's posted task.
                    mTalkObservable.talkStateChanged(2);
                }
            }
            else
            {
                // The device state that caused the failure is passed to observers as a
                // BC_DEVICE_STATE_E, and mTalkOpenChannel is cleared.
                mUIHandler.post(()->{
                    mTalkOpenChannel = null;
                    mTalkObservable.talkStateChanged(bcDeviceState);
                });
            }
        });
    }

    public void closeTalk()
    {
        BCLog.d(TAG, "closeTalk");
        // With no open-talk channel there is nothing to close on a device, but any running
        // recording is still stopped.
        if (mTalkOpenChannel == null)
        {
            mAudioRecord.stopRecord();
            return;
        }
        Device device = mTalkOpenChannel.getDevice();
        if (device == null)
        {
            return;
        }

        // Observers get state 6 and recording stops on the mUIHandler thread.
        mUIHandler.post(() ->
        {
            mTalkObservable.talkStateChanged(6);
            mAudioRecord.stopRecord();
        });

        // Copied to a local so the posted close acts on this channel even if mTalkOpenChannel
        // changes before the task runs.
        Channel talkChannel = mTalkOpenChannel;
        device.post(() -> {
            talkChannel.talkClose();
        });
    }

    /**
     * Used when recording fails to start; closes talk on the given channel rather than on
     * mTalkOpenChannel.
     */
    public void closeTalkForChannel(Channel channel)
    {
        BCLog.d(TAG, "closeTalkForChannel");
        if (channel == null)
        {
            return;
        }
        Device device = channel.getDevice();
        if (device == null)
        {
            return;
        }

        mUIHandler.post(() ->
        {
            mTalkObservable.talkStateChanged(6);
            mAudioRecord.stopRecord();
        });

        // When the SDK already reports state 6 the close command is skipped, but the notification
        // and recording stop above are still posted.
        if (6 == channel.getTalkStateFromSDK())
        {
            return;
        }

        device.post(() ->
        {
            // A non-zero result is only logged; observers have already been told state 6.
            int talkReqResult = channel.talkClose();
            if (0 != talkReqResult)
            {
                BCLog.e(TAG, "closeTalkForChannel: E_BC_CMD_TALK_CLOSE");
            }
        });
    }

    private void startSensor()
    {
        try
        {
            // Exceptions from the sensor service are caught and printed so a missing proximity
            // sensor does not stop talk from starting.
            SensorManager sensorManager = (SensorManager) ContextUtils.get().getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null && mSensorEventListener != null)
            {
                sensorManager.registerListener(mSensorEventListener,
                        sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void stopSensor()
    {
        try
        {
            SensorManager sensorManager = (SensorManager) ContextUtils.get().getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null && mSensorEventListener != null)
            {
                // Unregisters the listener from all sensors it was registered for.
                sensorManager.unregisterListener(mSensorEventListener);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Three callbacks, one for each form of TalkObservable.talkStateChanged, so observers receive
     * whichever kind of state was sent.
     */
    private interface ITalkObserver extends Observer
    {
        void onTalkStateChanged();
        void onTalkStateChanged(int paramState);
        void onTalkStateChanged(BC_DEVICE_STATE_E bcDeviceState);
    }

    private static class TalkObservable extends Observable
    {
        public static final String TALK_CHANGE_KEY = "TALK_CHANGE_KEY";
        public static final String TALK_STATE_CHANGED = "TALK_STATE_CHANGED";

        public static final String TALK_STATE_KEY = "TALK_STATE_KEY";
        public static final String TALK_DEVICE_STATE_KEY = "TALK_DEVICE_STATE_KEY";

        /**
         * Android's Observable asks hasChanged(); the JVM's reads the flag set by setChanged(),
         * so each talkStateChanged call sets it first.
         */
        @Override
        public boolean hasChanged()
        {
            // Always reporting a change means notifyObservers never skips delivery.
            return true;
        }

        /**
         * Sends only the action key, which TalkObserver maps to the no-argument
         * onTalkStateChanged.
         */
        public void talkStateChanged()
        {
            Bundle bundle = new Bundle();
            bundle.putString(TALK_CHANGE_KEY, TALK_STATE_CHANGED);
            setChanged();
            notifyObservers(bundle);
        }

        /**
         * Carries an int talk state under TALK_STATE_KEY; openTalk and closeTalk send 1, 2, 3 and
         * 6 this way.
         */
        public void talkStateChanged(int paramState)
        {
            Bundle bundle = new Bundle();
            bundle.putString(TALK_CHANGE_KEY, TALK_STATE_CHANGED);
            bundle.putInt(TALK_STATE_KEY, paramState);
            setChanged();
            notifyObservers(bundle);
        }

        public void talkStateChanged(BC_DEVICE_STATE_E bcDeviceState)
        {
            Bundle bundle = new Bundle();
            bundle.putString(TALK_CHANGE_KEY, TALK_STATE_CHANGED);
            // The enum is stored as its int value because the Bundle carries plain ints;
            // TalkObserver converts it back.
            bundle.putInt(TALK_DEVICE_STATE_KEY, bcDeviceState.getValue());
            setChanged();
            notifyObservers(bundle);
        }
    }

    public boolean isSpeakerOpen()
    {
        return mIsSpeakerOpen;
    }
}
