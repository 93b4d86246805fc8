/*
 * Plays one remote recording file on a channel for a download screen. It opens the file at a
 * clamped start time and forwards video frames, audio and status changes to a UIDelegate. It
 * closes the file when the device disconnects, when a base reports an unbound camera, when frames
 * stop arriving, or when playback reaches the file end. Channel observer events are reposted as
 * runnables onto the main-thread Handler, and each runnable checks that the event still belongs to
 * mChannel before it touches the UI. Opening and closing run on the device's own queue through
 * device.post, after the channel's playback status has been set on the calling thread. A
 * UIDelegate must be registered before opening; without one, nothing plays and no events reach the
 * UI.
 */
package com.android.bc.playback;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.devicemanager.BCAudioData;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelPlaybackObserver;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.util.Calendar;
import java.util.List;

/**
 * Construct on a thread with a Looper, normally the main thread, because initData creates a
 * no-argument Handler that binds to the calling thread's Looper.
 */
public class DownloadPlaybackController
{
    private static final String TAG = "DownloadPlaybackController";

    /**
     * In milliseconds (20 s). The frame watchdog is armed when the status becomes 7 and is
     * re-armed on every frame event; if it fires, playback is stopped.
     */
    private static final int FRAME_WAIT_TIMEOUT = 20000;

    private DownloadInitDataFetcher mDownloadInitDataFetcher;
    private UIDelegate mUIDelegate;

    private Channel mChannel;

    private Handler mUIHandler;
    /**
     * Local copy of the channel status, written only in handlePlaybackStatusChanged.
     */
    private int mPlaybackStatus;
    private FrameWaitTimeoutRunnable mFrameWaitTimeoutRunnable;
    private Runnable mStopPlaybackRunnable;
    /**
     * Set inside startPlayback's device-queue task and cleared first thing in stopPlayback.
     * Frame-time handling and StopPlaybackRunnable do nothing while it is null.
     */
    private RemoteFileInfo mPlayingRemoteFile;

    // ObserverParam
    private PlaybackObserver mPlaybackObserver;

    /**
     * Gates whether decoded frame timestamps may move the UI time. It is cleared when a seek
     * starts or ends and set back by mAllowUpdateSeekBarTimeRunnable 1500 ms after the seek
     * finishes.
     */
    private boolean mIsAllowUpdateSeekBarTime;
    private AllowUpdateSeekBarTimeRunnable mAllowUpdateSeekBarTimeRunnable;

    private BaseChannelBindStatusListener mBaseChannelBindStatusListener;
    private ICallbackDelegate mDeviceStateCallbackDelegate;

    /**
     * The fetcher is stored before initData runs, because initData reads the channel from it, and
     * setListener comes after so the state delegate is created last.
     */
    public DownloadPlaybackController(Context context,
                                      DownloadInitDataFetcher downloadInitDataFetcher)
    {
        mDownloadInitDataFetcher = downloadInitDataFetcher;
        initData();
        setListener();
    }

    public void registerUIDelegate(UIDelegate uiDelegate)
    {
        mUIDelegate = uiDelegate;
    }

    /**
     * Clears the delegate whatever argument is passed. Later opens, frame handling and status
     * runnables then log and return.
     */
    public void unRegisterUIDelegate(UIDelegate uiDelegate)
    {
        mUIDelegate = null;
    }

    /**
     * Closes any open session first, because openPlaybackFromBeginning returns early while the
     * channel reports playback open.
     */
    public void onDownloadCreated()
    {
        if (null != mChannel)
            mChannel.addObserver(mPlaybackObserver);

        // close playback
        closePlaybackAction();

        // start playback from beginning
        openPlaybackFromBeginning();
    }

    /**
     * Requests the close before the observer is removed, then drops both UIHandler registrations
     * and any pending end-of-file stop.
     */
    public void onDownloadHide()
    {
        closePlaybackAction();

        if (null != mChannel)
            mChannel.deleteObserver(mPlaybackObserver);

        UIHandler.getInstance()
                .removeCallbackToAll(BC_CMD_E.E_BC_CMD_CONNECTION_STATE_CHANGE,
                        mDeviceStateCallbackDelegate);

        UIHandler.getInstance()
                .removeCallbackToAll(mBaseChannelBindStatusListener);

        mUIHandler.removeCallbacks(mStopPlaybackRunnable);
    }

    /**
     * Re-registers the observer and the two callbacks but does not reopen playback; the caller
     * decides when to open.
     */
    public void onDownloadShow()
    {
        if (null != mChannel)
            mChannel.addObserver(mPlaybackObserver);

        UIHandler.getInstance()
                .addCallbackToAll(BC_CMD_E.E_BC_CMD_CONNECTION_STATE_CHANGE,
                        mDeviceStateCallbackDelegate);

        UIHandler.getInstance()
                .addCallbackToAll(BC_CMD_E.E_BC_CMD_BASE_REPORT_ONLINE_DEVICE,
                        mBaseChannelBindStatusListener);
    }

    ////////////////////////////////////////////////////////////////////
    // UI handler
    // ///////////////////////////////////////////////////////////////////
    private void initData()
    {
        mUIHandler = new Handler();
        mFrameWaitTimeoutRunnable = new FrameWaitTimeoutRunnable();
        mStopPlaybackRunnable = new StopPlaybackRunnable();
        // Status 1 is the starting value until the first channel status change overwrites it.
        mPlaybackStatus = 1;

        // Channel
        if (mDownloadInitDataFetcher != null)
        {
            // mChannel is assigned only here, so the controller stays tied to this channel for its
            // whole life; a null fetcher leaves it null, and most entry points then return early.
            mChannel = mDownloadInitDataFetcher.getSelectChannel();
        }

        // Update seekBarTime
        mIsAllowUpdateSeekBarTime = true;
        mAllowUpdateSeekBarTimeRunnable = new AllowUpdateSeekBarTimeRunnable();

        // BaseBindCallback
        mBaseChannelBindStatusListener = new BaseChannelBindStatusListener();

        // ObserverParam
        mPlaybackObserver = new PlaybackObserver();
    }

    private void setListener()
    {
        // Closes playback when the controller's own device reports any state other than
        // open-succeeded or opening. Events for other devices are ignored by the equals check.
        mDeviceStateCallbackDelegate = new BaseCallbackDelegate()
        {

            @Override
            public void successCallback(Object result,
                                        int cmdId)
            {
                if (result != null && result instanceof Device)
                {
                    if (mChannel == null || mChannel.getDevice() == null)
                    {
                        return;
                    }
                    Device device = (Device) result;
                    if (!mChannel.getDevice().equals(device))
                    {
                        return;
                    }
                    BC_DEVICE_STATE_E deviceStatus = device.getDeviceState();
                    if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED != deviceStatus
                            && BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING != deviceStatus)
                    {
                        closePlaybackAction();
                    }
                }

            }

            @Override
            public void failCallback(Object result,
                                     int cmdId)
            {
                // NOP

            }

            @Override
            public void timeoutCallback(Object result,
                                        int cmdId)
            {
                // NOP

            }
        };
    }

    ////////////////////////////////////////////////////////////////////
    // BaseBindCallback
    // Description: Listen to the event that camera and base are
    //              disassociated.
    // ///////////////////////////////////////////////////////////////////

    class BaseChannelBindStatusListener extends BaseCallbackDelegate
    {

        /**
         * Runs on any base online-device report; the result is not inspected. Only the channel's
         * current binding flag decides whether playback stops.
         */
        @Override
        public void successCallback(Object result,
                                    int cmdId)
        {
            if (mChannel != null && !mChannel.getIsBaseBindingChannel())
            {
                handleCameraUnbind();
            }
        }

        @Override
        public void failCallback(Object result,
                                 int cmdId)
        {
            // NOP
        }

        @Override
        public void timeoutCallback(Object result,
                                    int cmdId)
        {
            // NOP
        }
    }

    /**
     * Calls stopPlayback directly, so, unlike closePlaybackAction, it sets status 3 and queues a
     * close even when the channel does not report playback open.
     */
    private void handleCameraUnbind()
    {
        stopPlayback();
    }

    ////////////////////////////////////////////////////////////////////
    // Observer
    // Description: Handle download playback msg.
    // ///////////////////////////////////////////////////////////////////
    private class PlaybackObserver extends ChannelPlaybackObserver
    {

        /**
         * Posts for any channel; the PlaybackStatusChangeRunnable filters out channels other than
         * mChannel when it runs.
         */
        @Override
        public void playbackStatusChanged(Channel channel)
        {
            mUIHandler.post(new PlaybackStatusChangeRunnable(channel));
        }

        @Override
        public void playbackRecordStateChanged(Channel channel)
        {
        }

        @Override
        public void playbackVideoDataChanged(Channel channel)
        {
            // Filtered here before posting, and again by identity in the runnable, because
            // mChannel is compared when the runnable runs.
            if (null != channel && channel.equals(mChannel))
            {
                mUIHandler.post(new PlaybackVideoChangeRunnable(channel));
            }
        }

        @Override
        public void playbackAudioDateChanged(Channel channel)
        {
            if (null != channel && channel.equals(mChannel))
            {
                // The audio snapshot is taken in the runnable's constructor, on the observer's
                // thread.
                mUIHandler.post(new PlaybackAudioChangeRunnable(channel));
            }
        }
    }

    ////////////////////////////////////////////////////////////////////
    // Playback operation
    // Description: Basic operation about playback.
    // ///////////////////////////////////////////////////////////////////
    public void openPlaybackFromBeginning()
    {
        if (null == mChannel)
        {
            return;
        }
        if (mChannel.getIsPlaybackInOpen())
        {
            return;
        }
        final Device device = mChannel.getDevice();
        if (null == device)
        {
            return;
        }
        RemoteFileInfo fileInfo = getCurrentFile();
        if (fileInfo == null)
        {
            Log.e(getClass().getName(), "(openPlaybackFromBeginning) --- "
                    + "is null");
            return;
        }

        if (null == mUIDelegate)
        {
            Log.e(getClass().getName(), "(openPlaybackFromBeginning) --- "
                    + "mDownloadPlaybackControllerDelegate is null");
            return;
        }
        Calendar seekTime = mUIDelegate.getSelectedStartTime();

        // Clamps the start to the file start. For example, a selected start of 10:00:00 with a
        // file starting at 10:02:00 becomes 10:02:00; an equal time also takes the file's own
        // Calendar.
        if (seekTime.compareTo(fileInfo.getFileStartTime()) <= 0)
        {
            seekTime = fileInfo.getFileStartTime();
        }
        // The UI time is updated before the range check, so the clamped time is shown even when
        // isCanBePlayed then rejects it.
        mUIDelegate.updateCurrentTime(seekTime);

        if (!isCanBePlayed(seekTime))
        {
            return;
        }

        // startPlayback takes no time argument. It opens at mUIDelegate.getCurrentTime(), which is
        // read later on the device queue.
        startPlayback();
    }

    /**
     * Stops only when the channel has a device and reports playback open; otherwise it does
     * nothing.
     */
    public void closePlaybackAction()
    {
        if (null == mChannel)
        {
            return;
        }
        if (!mChannel.getIsPlaybackInOpen())
        {
            return;
        }
        Device device = mChannel.getDevice();
        if (null == device)
        {
            return;
        }
        stopPlayback();
    }

    // Actually Open playback
    private boolean startPlayback()
    {
        if (mChannel == null)
        {
            Log.e(TAG, "(startPlayback) --- channel is null");
            return false;
        }

        final Device device = mChannel.getDevice();
        if (device == null)
        {
            Log.e(TAG, "(startPlayback) --- device is null");
            return false;
        }
        // Status 2 is set immediately on the calling thread, before the device has finished
        // opening, so observers see the transition at once.
        mChannel.setPlaybackStatus(2);
        // The open is requested asynchronously, and the check below is queued behind it on the
        // same device queue, so the device state is read after the open request.
        device.openDeviceAsync();
        device.post(new Runnable()
        {
            @Override
            public void run()
            {
                boolean isOpenSuccessful = false;
                if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == device.getDeviceState())
                {
                    mChannel.setPlaybackStatus(2);
                    Calendar playbackOpenTime = getCurrentTime();
                    // The file actually opened is captured here. Frame timing and the end checks
                    // then use this copy, even if the fetcher later returns a different file.
                    mPlayingRemoteFile = getCurrentFile();
                    // Stream selection 0 maps to the default stream; any other value opens the
                    // non-default stream. 1.0f is the playback speed.
                    boolean isDefaultStream = mChannel.getPlaybackStreamSel() == 0;
                    isOpenSuccessful = mChannel.openPlayback(mPlayingRemoteFile.getID(),
                            mPlayingRemoteFile.getFileName(),
                            playbackOpenTime,
                            isDefaultStream, 1.0f);
                    if (isOpenSuccessful)
                    {
                        // Mute is the inverse of the fetcher's sound setting at open time.
                        mChannel.setPlaybackMute(!mDownloadInitDataFetcher.getIsPlayerSoundOn());
                    }
                }
                // Reached both when the device did not reach open-succeeded and when openPlayback
                // returned false. Status 5 is set, and a close is queued behind the current task.
                if (!isOpenSuccessful)
                {
                    mChannel.setPlaybackStatus(5);
                    device.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mChannel.closePlayBack();
                        }
                    });
                }
            }
        });
        // Returns true as soon as the work is queued, not when the open succeeds; failure is
        // reported only through status 5.
        return true;
    }

    // Actually Stop playback
    private boolean stopPlayback()
    {
        // Cleared before the null checks, so frame-time updates stop even when no close can be
        // queued.
        mPlayingRemoteFile = null;
        // A final local copy is needed for the anonymous runnable, which closes the channel that
        // was current at this call.
        final Channel channel = mChannel;
        if (channel == null)
        {
            return false;
        }
        Device device = channel.getDevice();
        if (device == null)
        {
            return false;
        }
        // Status 3 is set synchronously; the actual closePlayBack runs later on the device queue.
        channel.setPlaybackStatus(3);
        device.post(new Runnable()
        {
            @Override
            public void run()
            {
                channel.closePlayBack();
            }
        });
        return true;
    }

    // Stop changing sliderbar
    public void onDownloadSeekFinished(Calendar seekTime)
    {
        if (null == seekTime)
        {
            Log.e(TAG, "(onDownloadSeekFinished) --- seekTime is null");
            return;
        }
        try
        {
            // Ending a seek schedules the seek-bar re-enable after 1500 ms, even when the checks
            // below return early.
            onSeekStateChanged(false);
            if (mChannel == null)
            {
                return;
            }
            // A seek restarts playback only when a session is already open; with no open session
            // the new time is not played.
            if (!mChannel.getIsPlaybackInOpen())
            {
                return;
            }
            final Device device = mChannel.getDevice();
            if (device == null)
            {
                Log.e(TAG, "(seekStop) --- device is null");
                return;
            }

            if (!isCanBePlayed(seekTime))
            {
                return;
            }
            // The restart is a stop followed by a start. Both queue onto the same device queue, so
            // the close runs before the new open, which reads the delegate's current time.
            if (isCanBePlayed(seekTime))
            {
                stopPlayback();
                startPlayback();
            }
            else
            {
                stopPlayback();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Asks the fetcher on every call, so the result can differ from mPlayingRemoteFile, which
     * holds the file that was actually opened.
     */
    private RemoteFileInfo getCurrentFile()
    {
        return mDownloadInitDataFetcher.getFile();
    }

    // define if video can be played
    private boolean isCanBePlayed(Calendar seekTime)
    {
        if (mUIDelegate == null)
        {
            Log.e(getClass().getName(), "(isCanBePlayed) --- "
                    + "mDownloadPlaybackControllerDelegate is null");
            return false;
        }
        RemoteFileInfo fileInfo = getCurrentFile();
        if (fileInfo == null)
        {
            Log.e(getClass().getName(), "(isCanBePlayed) --- fileInfo is null");
            return false;
        }

        if (seekTime == null)
        {
            Log.e(getClass().getName(), "(isCanBePlayed) --- seekTime is null");
            return false;
        }

        // Both ends are inclusive. For a file from 10:00:00 to 10:30:00, a seek to exactly
        // 10:30:00 counts as in range.
        boolean isInRange = seekTime.compareTo(fileInfo.getFileStartTime()) >= 0
                && seekTime.compareTo(fileInfo.getFileEndTime()) <= 0;

        // The time must lie inside the file and inside the delegate's selected range; failing
        // either returns false.
        if (isInRange && mUIDelegate.isInSelectedTimeRange(seekTime))
            return true;
        else
            return false;
    }

    /**
     * While seeking, frame timestamps cannot move the UI time, and any pending re-enable is
     * cancelled. When the seek ends, the re-enable is reposted 1500 ms later, so the bar holds the
     * chosen position for that long.
     */
    public void onSeekStateChanged(boolean isSeeking)
    {
        if (isSeeking)
        {
            mIsAllowUpdateSeekBarTime = false;
            mUIHandler.removeCallbacks(mAllowUpdateSeekBarTimeRunnable);
        }
        else
        {
            mIsAllowUpdateSeekBarTime = false;
            mUIHandler.removeCallbacks(mAllowUpdateSeekBarTimeRunnable);
            // set a timer to set mIsAllowUpdateSeekBarTime true
            mUIHandler.postDelayed(mAllowUpdateSeekBarTimeRunnable, 1500);
        }
    }

    /**
     * Handle playback video frame data in Main thread
     */
    private void handleDownloadVideoDataChanged(Channel videoChannel)
    {
        // Compared by identity, like the runnables, not with equals.
        if (videoChannel != mChannel || mChannel == null)
        {
            return;
        }

        Device device = mChannel.getDevice();
        if (device == null)
        {
            Log.e(TAG, "(handleDownloadVideoDataChanged) --- device is null");
            return;
        }

        if (null == mUIDelegate)
        {
            Log.e(getClass().getName(), "(handleDownloadVideoDataChanged) --- "
                    + "mDownloadPlaybackControllerDelegate is null");
            return;
        }

        // Each frame event re-arms the 20 s watchdog, even a null frame or one arriving during a
        // seek, because this happens before those checks.
        mUIHandler.removeCallbacks(mFrameWaitTimeoutRunnable);
        mUIHandler.postDelayed(mFrameWaitTimeoutRunnable, FRAME_WAIT_TIMEOUT);

        YUVFrameData videoData = mChannel.getPlaybackFrameData();
        if(null == videoData)
        {
            return;
        }
        if(!mIsAllowUpdateSeekBarTime)
        {
            return;
        }
        long videoPts = videoData.getPts();

        if (mPlayingRemoteFile == null)
        {
            Log.e(TAG, "(run) --- mPlayingRemoteFile is null");
            return;
        }
        Calendar currentTime;
        // For devices that cannot seek, frame time is counted from the file start. Otherwise it is
        // counted from the device's recorded open time.
        if (mChannel.getDevice().getCanNotSupportPlaybackSeek())
        {
            currentTime = (Calendar) mPlayingRemoteFile.getFileStartTime().clone();
        }
        else
        {
            Calendar playbackOpenTime = device.getCurPlaybackOpenTime();
            if (playbackOpenTime == null)
            {
                Log.e(TAG, "(run) ---playbackOpenTime is null");
                return;
            }
            currentTime = (Calendar) playbackOpenTime.clone();
        }

        // The pts is added as milliseconds. For example, an open time of 10:00:00 and a pts of
        // 65000 give 10:01:05.
        currentTime.add(Calendar.MILLISECOND, (int) videoPts);

        mUIDelegate.updateCurrentTime(currentTime);

        // Leaving the selected range stops playback, which clears mPlayingRemoteFile, so the
        // re-read below then returns before the end-of-file checks.
        if(!mUIDelegate.isInSelectedTimeRange(currentTime))
        {
            stopPlayback();
        }

        // Re-read because stopPlayback just above may have set the field to null.
        RemoteFileInfo playingFile = mPlayingRemoteFile;
        if (null == playingFile)
        {
            Log.e(TAG, "(handleDownloadVideoDataChanged) --- mPlayingRemoteFile is null");
            return;
        }
        Calendar fileEndTime = playingFile.getFileEndTime();

        // Out of boundary
        if(currentTime.compareTo(fileEndTime) >= 0)
        {
            // Removed before reposting so that only one stop is ever pending.
            mUIHandler.removeCallbacks(mStopPlaybackRunnable);
            mUIHandler.post(mStopPlaybackRunnable);
        }
        else
        {
            // Within a period of time that will out of boundary
            long approachingTime = fileEndTime.getTimeInMillis()
                    - currentTime.getTimeInMillis();
            // Within 10 s of the file end, a stop is scheduled for the remaining time plus 2 s.
            // For an end of 10:30:00 and a current time of 10:29:55, 5000 ms remain and the stop
            // runs after 7000 ms; each later frame replaces it.
            if(approachingTime < 10000L)
            {
                mUIHandler.removeCallbacks(mStopPlaybackRunnable);
                mUIHandler.postDelayed(mStopPlaybackRunnable,approachingTime + 2000L);
            }
        }
    }

    /**
     * Falls back to the present wall-clock time when no delegate is registered, so startPlayback
     * still gets a non-null open time.
     */
    private Calendar getCurrentTime()
    {
        if (null == mUIDelegate)
        {
            Log.e(getClass().getName(), "(getCurrentTime) --- "
                    + "mDownloadPlaybackControllerDelegate is null");
            return Calendar.getInstance();
        }
        return mUIDelegate.getCurrentTime();

    }

    private class PlaybackAudioChangeRunnable implements Runnable
    {

        Channel channel = null;
        BCAudioData audioData = null;

        public PlaybackAudioChangeRunnable(Channel channel)
        {
            super();
            this.channel = channel;
            // With no audio at event time, audioData stays null and run() drops the event.
            // Otherwise a clone taken when the event is posted is what run() delivers.
            BCAudioData audioTmp = channel.getPlaybackAudioData();
            if (audioTmp == null)
            {
                return;
            }
            audioData = (BCAudioData) audioTmp.clone();
        }

        @Override
        public void run()
        {
            if (null == channel || null == audioData)
            {
                return;
            }

            if (null == mUIDelegate)
            {
                Log.e(getClass().getName(), "(run) --- "
                        + "mDownloadPlaybackControllerDelegate is null");
                return;
            }

            if (channel.getDevice() == null)
            {
                return;
            }

            // With sound off, audio is dropped here as well as being muted at open time.
            if (!mDownloadInitDataFetcher.getIsPlayerSoundOn())
            {
                return;
            }
            // Tagged for the music stream before it is handed to the UI.
            audioData.setStreamType(AudioManager.STREAM_MUSIC);

            mUIDelegate.onAudioDataChanged(audioData);
            return;
        }
    }

    private class PlaybackVideoChangeRunnable implements Runnable
    {

        Channel channel;

        public PlaybackVideoChangeRunnable(Channel channel)
        {
            super();
            this.channel = channel;
        }

        @Override
        public void run()
        {
            // Drops events queued before the channel changed or for another channel.
            if (null == channel || channel != mChannel)
            {
                Log.e(TAG, "(run) ---null == channel || channel != mChannel");
                return;
            }
            if (null == mUIDelegate)
            {
                Log.e(getClass().getName(), "(run) --- "
                        + "mDownloadPlaybackControllerDelegate is null");
                return;
            }
            // Frame data is only handled in playback status 6 or 7
            if (6 != channel.getPlaybackStatus()
                    && 7 != channel.getPlaybackStatus())
            {
                return;
            }

            // The first real frame received in status 7 moves the channel to status 6.
            if (7 == channel.getPlaybackStatus() && channel.getPlaybackFrameData() != null)
            {
                channel.setPlaybackStatus(6);
            }
            // Time and end-of-file handling runs before the frame is shown, so the frame is still
            // delivered even if that handling has just stopped playback.
            handleDownloadVideoDataChanged(channel);
            mUIDelegate.onFrameChanged(channel.getPlaybackFrameData());

        }
    }

    private class PlaybackStatusChangeRunnable implements Runnable
    {
        Channel channel;

        public PlaybackStatusChangeRunnable(Channel channel)
        {
            super();
            this.channel = channel;
        }

        @Override
        public void run()
        {
            if (null == channel || channel != mChannel)
            {
                Log.e(TAG, "(run) --- null == channel || channel != mChannel");
                return;
            }
            if (null == mUIDelegate)
            {
                Log.e(getClass().getName(), "(run) --- "
                        + "mDownloadPlaybackControllerDelegate is null");
                return;
            }
            // The UI sees the new status before the watchdog is re-armed or cancelled.
            mUIDelegate.onPlaybackStatusChanged(channel.getPlaybackStatus());
            handlePlaybackStatusChanged();

        }
    }

    private void handlePlaybackStatusChanged()
    {
        if (mChannel == null)
        {
            return;
        }
        mPlaybackStatus = mChannel.getPlaybackStatus();
        // Every status change cancels the watchdog, and only status 7 arms it again; frames keep
        // it armed from then on.
        mUIHandler.removeCallbacks(mFrameWaitTimeoutRunnable);
        if (7 == mPlaybackStatus)
        {
            mUIHandler.postDelayed(mFrameWaitTimeoutRunnable, FRAME_WAIT_TIMEOUT);
        }
    }

    /**
     * Fires after 20 s without frames, measured against the UI's current time.
     */
    private class FrameWaitTimeoutRunnable implements Runnable
    {

        @Override
        public void run()
        {
            if (null == mChannel)
            {
                Log.e(TAG, "(run) --- mChannel is null");
                return;
            }
            Calendar currentTime = getCurrentTime();
            RemoteFileInfo playingFile = getCurrentFile();
            boolean isAlmostOutOfFileEndTime = false;
            if (currentTime != null && playingFile != null)
            {
                long fileEndTime = playingFile.getFileEndTime().getTimeInMillis();
                long currentTimeTmp = currentTime.getTimeInMillis();
                long timeDiff = fileEndTime - currentTimeTmp;
                // Within 5 s before the file end, playback restarts from the beginning instead of
                // just stopping. For an end of 10:30:00 and a current time of 10:29:57 the
                // difference is 3000 ms, so it restarts; a current time past the end gives a
                // negative difference and only stops.
                if (timeDiff < 5000 && timeDiff >= 0)
                    isAlmostOutOfFileEndTime = true;
            }
            if (isAlmostOutOfFileEndTime)
            {
                stopPlayback();
                openPlaybackFromBeginning();
            }
            else
            {
                stopPlayback();
            }
        }
    }

    private class AllowUpdateSeekBarTimeRunnable implements Runnable
    {

        @Override
        public void run()
        {
            mIsAllowUpdateSeekBarTime = true;
        }
    }

    /**
     * Because it runs delayed, it re-checks when it runs that playback is still open and a file is
     * still playing; otherwise it does nothing.
     */
    private class StopPlaybackRunnable implements Runnable
    {

        @Override
        public void run()
        {
            if (null != mChannel
                    && mChannel.getIsPlaybackInOpen()
                    && null != mPlayingRemoteFile)
            {
                stopPlayback();
            }
        }

    }

    /**
     * Interface about UI
     */
    public interface DownloadInitDataFetcher
    {
        Calendar getSelectTimeOnEnterDownload();

        /**
         * Read on every open, range check and watchdog run, not cached.
         */
        RemoteFileInfo getFile();

        Channel getSelectChannel();

        /**
         * Read at each open to set mute, and for every audio packet to decide whether it is
         * forwarded.
         */
        boolean getIsPlayerSoundOn();

        Calendar getCurrentDate();

        boolean isHaveFileList();
    }

    public interface UIDelegate
    {
        public void onPlaybackStatusChanged(int status);

        public void onAudioDataChanged(BCAudioData bcAudioData);

        public void onFrameChanged(YUVFrameData frameData);

        public void updateCurrentTime(Calendar time);

        /**
         * Supplies the time at which startPlayback opens the file.
         */
        public Calendar getCurrentTime();

        public Calendar getSelectedStartTime();

        /**
         * Consulted both before opening and for every timed frame; a false result stops playback.
         */
        public boolean isInSelectedTimeRange(Calendar seekTime);

        public RemoteFileInfo getDownloadFile();

        void updateFiles(List<RemoteFileInfo> files,
                         Calendar defaultTime);

    }
}
