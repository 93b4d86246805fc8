/*
 * Coordinates synchronized playback of recorded files across the channel streams returned by the
 * channel provider. It reads file lists from the files provider, and keeps the shared current
 * time, speed and sound settings in the status provider. start finds a time that has recordings
 * and hands off to startAtCurrentTime, which seeks each stream group and then opens playback for
 * each owner. Video frame callbacks move the shared time forward, switch streams to the file
 * covering that time, and schedule a jump to the next file. Deferred work runs as UIHandler-posted
 * runnables that stop, pause and seek-bar drags cancel, while frameMap records frame arrival so
 * checkStreamFile can flag streams that produce no frames.
 */
package com.android.bc.playback;

import android.util.Log;

import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.devicemanager.stream.PlaybackStreamGroup;
import com.android.bc.devicemanager.stream.PlaybackStreamParams;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.extension.CalendarExtKt;
import com.bc.library.util.subscriptionCenter.UIHandler;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class takes the playback play task.
 */
public class PlaybackPlayHelper implements IPlaybackPlayHelper
{
    private static final String TAG = PlaybackPlayHelper.class.getSimpleName();

    /**
     * Delay in ms for the frame-wait timeout after a started-state frame; each such frame removes
     * and reposts it, so it fires only after 8 seconds without frames.
     */
    protected static final int FRAME_WAIT_TIMEOUT = 8000;

    protected final IPlaybackChannelProvider mChannelProvider;
    protected final IPlaybackFilesProvider mFilesProvider;
    protected final IPlaybackStatusProvider mStatusProvider;

    public PlaybackPlayHelper(IPlaybackChannelProvider channelProvider,
                              IPlaybackFilesProvider filesProvider,
                              IPlaybackStatusProvider statusProvider)
    {
        mChannelProvider = channelProvider;
        mFilesProvider = filesProvider;
        mStatusProvider = statusProvider;
        // Built here rather than at its declaration, unlike the other runnables; field
        // initializers run first, so all runnables exist before any public method is called.
        mSeekRunnable = new SeekRunnable();
    }

    @Override
    public void start()
    {
        // This local fallback is used only by the search for a later file below;
        // startAtCurrentTime reads the time from the status provider itself.
        Calendar currentTime = mStatusProvider.getCurrentTime();
        if (currentTime == null)
        {
            currentTime = Calendar.getInstance();
        }
        // Clearing the frame timestamps keeps a previous session's frames from suppressing
        // checkStreamFile's 3 second grace period.
        frameMap.clear();
        List<ChannelStreamOwner> streamList = mChannelProvider.getCurrentStream();
        // 1.检测当前时间是否有录像
        boolean findFileToOpen = false;
        // First pass: one unopened stream with a file covering the current time is enough to start
        // right away.
        for (ChannelStreamOwner streamOwner : streamList) {
            if (streamOwner == null) {
                BCLog.e(TAG, "start: streamOwner is null.");
                continue;
            }
            // 已经打开播放的stream跳过
            if (streamOwner.getPlaybackStream().isPlaybackOpen()) {
                continue;
            }
            RemoteFileInfo file = getFileAtCurrentTime(streamOwner);
            if (file != null)
            {
                findFileToOpen = true;
                break;
            }
        }
        BCLog.e(TAG, "start findFileToOpen:" + findFileToOpen);
        if (findFileToOpen)
        {
            startAtCurrentTime();
        }
        else
        {
            // 2. 寻找当前时间之后最早有录像的时间
            Calendar oldestDateThisTimeForWholeChannelList = null;
            // Second pass: keep the earliest effective start of the next file across all unopened
            // streams. For example, next files at 10:05 and 10:02 give 10:02. If no stream has a
            // later file, nothing is opened.
            for (ChannelStreamOwner streamOwner : streamList) {
                if (streamOwner == null) {
                    continue;
                }
                // 已经打开播放的stream跳过
                if (streamOwner.getPlaybackStream().isPlaybackOpen()) {
                    continue;
                }
                RemoteFileInfo oldestFileThisTime = getNextFileOfTime(streamOwner, currentTime);
                if (oldestFileThisTime != null)
                {
                    Calendar oldestDateThisTime = getStartTimeOfFile(streamOwner, oldestFileThisTime);
                    if (oldestDateThisTimeForWholeChannelList == null ||
                            oldestDateThisTime.before(oldestDateThisTimeForWholeChannelList))
                    {
                        oldestDateThisTimeForWholeChannelList = oldestDateThisTime;
                    }
                }
            }
            if (oldestDateThisTimeForWholeChannelList != null)
            {
                // The time is stored before the call because startAtCurrentTime reads it back from
                // the status provider.
                mStatusProvider.updateCurrentTime(oldestDateThisTimeForWholeChannelList);
                startAtCurrentTime();
            }
        }
    }

    @Override
    public void startAtCurrentTime()
    {
        List<ChannelStreamOwner> streamList = mChannelProvider.getCurrentStream();

        // Keyed by stream group, so owners that share a group get one seek time, the earliest
        // among them.
        HashMap<PlaybackStreamGroup, Calendar> aimOpenTimeMap = new HashMap<>();

        // 查找所有指定通道列表中的共同时间
        for (ChannelStreamOwner streamOwner : streamList) {
            if (streamOwner == null) {
                BCLog.e(TAG, "startAtCurrentTime: streamOwner is null.");
                continue;
            }
            PlaybackStreamGroup stream = streamOwner.getPlaybackStream();
            RemoteFileInfo aimFile = getFileAtCurrentTime(streamOwner);

            if (aimFile == null)
            {
                continue;
            }

            Calendar aimOpenTimeTemp = mStatusProvider.getCurrentTime();

            // A time that falls more than 0 and at most 1000 ms after the file start snaps back to
            // the start. For example, start 10:00:00.000 and time 10:00:00.600 seek to
            // 10:00:00.000, while a time exactly at the start or 1.2 s in is kept.
            if (aimOpenTimeTemp.getTimeInMillis() - aimFile.getFileStartTime().getTimeInMillis() > 0 &&
                    aimOpenTimeTemp.getTimeInMillis() - aimFile.getFileStartTime().getTimeInMillis() <= 1000)
            {
                aimOpenTimeTemp = aimFile.getFileStartTime();
            }

            Calendar oldAimOpenTime = aimOpenTimeMap.get(stream);
            if (oldAimOpenTime == null ||
                    aimOpenTimeTemp.before(oldAimOpenTime))
            {
                aimOpenTimeMap.put(stream, aimOpenTimeTemp);
            }
        }

        // 将每个stream seek到对应的打开时间
        Set<PlaybackStreamGroup> keySet = aimOpenTimeMap.keySet();
        for (PlaybackStreamGroup stream : keySet)
        {
            Calendar openTime = aimOpenTimeMap.get(stream);
            if (openTime == null)
            {
                continue;
            }

            // Every group is seeked before any owner is opened below.
            stream.seek(openTime, null);
        }

        // Each non-null owner is opened with the provider's current time, not the snapped seek
        // time; aimFile is null for owners that have no file at that time.
        for (ChannelStreamOwner streamOwner : streamList)
        {
            if (streamOwner == null) {
                BCLog.e(TAG, "startAtCurrentTime: streamOwner is null.");
                continue;
            }
            RemoteFileInfo aimFile = getFileAtCurrentTime(streamOwner);
            streamOwner.openPlayback(new PlaybackStreamParams(aimFile,
                    mStatusProvider.getCurrentTime(),
                    mStatusProvider.getPlaybackSpeed(),
                    mStatusProvider.shouldSoundOnForChannel(streamOwner),
                    mStatusProvider.getPickedRecordMode().isPlaySdRecord()));
        }
    }

    @Override
    public void stop()
    {
        // Pending next-file, seek and timeout jobs are cancelled first so none of them can reopen
        // playback after this stop.
        UIHandler.removeCallbacks(mGotoNextFileRunnable);
        UIHandler.removeCallbacks(mSeekRunnable);
        UIHandler.removeCallbacks(mFrameWaitTimeoutRunnable);
        // Recording is stopped before the playback it records is closed.
        stopRecord();

        // Collects each distinct device that had playback closed, so the battery check below runs
        // once per device.
        HashSet<Device> devices = new HashSet<>();
        List<ChannelStreamOwner> streamList = mChannelProvider.getCurrentStream();
        for (ChannelStreamOwner streamOwner : streamList) {
            if (streamOwner == null) {
                BCLog.e(TAG, "stop: streamOwner is null.");
                continue;
            }
            if (!streamOwner.isPlaybackOpen())
            {
                continue;
            }
            Device device = streamOwner.getDevice();
            // An owner without a device is skipped; owners after it are still closed.
            if (device == null)
            {
                Utility.showErrorTag();
                continue;
            }
            // 关闭回放相关组件
            streamOwner.closePlayback();
            devices.add(device);
        }

        // 电池设备在所有通道预览都停止后延迟关闭设备
        for (Device device : devices)
        {
            // Only battery devices that are not downloading and not protected from sleep are
            // scheduled to close.
            if (!device.isBatteryDevice() || device.getIsDownloadingSDK() || device.getProtectForBatteryDeviceSleep())
            {
                continue;
            }

            List<Channel> channelList = device.getChannelListUnsorted();
            List<ChannelStreamOwner> streams = StreamManager.INSTANCE.getChannelStream(channelList);

            boolean hasFinishPreview = true;
            // All streams of every channel on the device must report preview status -7; an empty
            // stream list leaves the flag true.
            ForLoop:
            for (ChannelStreamOwner owner : streams)
            {
                if (owner.getPreviewStatus() != -7)
                {
                    hasFinishPreview = false;
                    break ForLoop;
                }
            }
            if (hasFinishPreview)
            {
                // Removing the earlier post first restarts the 3000 ms delay instead of queuing a
                // second close.
                device.removeCallbacks(device.closeDeviceRunnable);
                device.postDelayed(device.closeDeviceRunnable, 3000);
            }
        }
    }

    @Override
    public void pause()
    {
        // The seek-bar unlock runnable is not cancelled here. resume reposts no timers; the
        // frame-wait timeout is armed again by the next started-state frame.
        UIHandler.removeCallbacks(mGotoNextFileRunnable);
        UIHandler.removeCallbacks(mSeekRunnable);
        UIHandler.removeCallbacks(mFrameWaitTimeoutRunnable);
        List<ChannelStreamOwner> streamList = mChannelProvider.getCurrentStream();
        for (ChannelStreamOwner streamOwner : streamList) {
            if (streamOwner == null) {
                continue;
            }
            streamOwner.pausePlayback();
        }
    }

    @Override
    public void resume()
    {
        List<ChannelStreamOwner> streamList = mChannelProvider.getCurrentStream();
        for (ChannelStreamOwner streamOwner : streamList) {
            if (streamOwner == null) {
                continue;
            }
            streamOwner.resumePlayback();
        }
    }

    protected void stopRecord()
    {
        // Stops recording on every owner in the current list that reports an active playback
        // recording.
        Iterator<ChannelStreamOwner> iterator = mChannelProvider.getCurrentStream().iterator();
        while (iterator.hasNext())
        {
            ChannelStreamOwner streamOwner = iterator.next();
            if (streamOwner == null) {
                continue;
            }
            if (streamOwner.isPlaybackRecording())
            {
                // 正在录像就停止录像
                streamOwner.stopPlaybackRecord();
            }
        }
    }

    /**
     * Returns the first file in list order that starts strictly after time, which is the earliest
     * only if the list is sorted by start. Files starting on a different day of year are skipped
     * unless they start in hour 0: with time on day 100, a file at 00:30 on day 101 passes and one
     * at 05:00 on day 101 is skipped.
     */
    private RemoteFileInfo getNextFileOfTime(ChannelStreamOwner streamOwner, Calendar time) {
        if (time == null || streamOwner == null) {
            Utility.showErrorTag();
            return null;
        }
        List<RemoteFileInfo> files = getFilesForChannel(streamOwner);
        if (files != null && !files.isEmpty())
        {
            for (int i = 0; i < files.size(); i++)
            {
                RemoteFileInfo file = files.get(i);
                if (file.getFileStartTime().get(Calendar.DAY_OF_YEAR) != time.get
                        (Calendar.DAY_OF_YEAR)
                        && file.getFileStartTime().get(Calendar.HOUR_OF_DAY) > 0)
                {
                    continue;
                }
                if (file.getFileStartTime().after(time))
                {
                    return file;
                }
            }
        }
        return null;
    }


    // 获取时间轴上定位的目标文件的开始时间
    private Calendar getStartTimeOfFile(ChannelStreamOwner streamOwner, RemoteFileInfo file)
    {
        // Adjusts the start when the previous list entry overlaps this file. With previous end
        // 10:05:00 and file 10:04–10:10, the result is 10:05:00.010. With file 10:04–10:05 and
        // previous end 10:06, the file lies inside the previous one, so its own end time is
        // returned. The clone keeps the add from changing the previous file's Calendar.
        if (file == null)
        {
            return null;
        }
        List<RemoteFileInfo> filteredFileList = getFilesForChannel(streamOwner);
        Calendar oldestDateThisTime = file.getFileStartTime();
        int index = filteredFileList.indexOf(file);
        // Index 0 or -1 has no previous entry, so the file's own start is returned.
        if (index > 0)
        {
            RemoteFileInfo prevFile = filteredFileList.get(index - 1);
            Calendar lastFileEndTime = prevFile.getFileEndTime();
            if (lastFileEndTime.compareTo(oldestDateThisTime) > 0)
            {
                if (lastFileEndTime.compareTo(file.getFileEndTime()) > 0)
                {
                    oldestDateThisTime = file.getFileEndTime();
                }
                else
                {
                    oldestDateThisTime = (Calendar) lastFileEndTime.clone();
                    oldestDateThisTime.add(Calendar.MILLISECOND, 10);
                }
            }
        }
        return oldestDateThisTime;
    }

    /**
     * Looks up the owner's playing files at the status provider's current time; null for a null
     * owner or an empty list.
     */
    protected RemoteFileInfo getFileAtCurrentTime(ChannelStreamOwner streamOwner)
    {
        if (streamOwner == null)
        {
            return null;
        }
        List<RemoteFileInfo> files = getFilesForChannel(streamOwner);
        if (files == null || files.isEmpty())
        {
            return null;
        }
        return getFileAtTimeInFileList(mStatusProvider.getCurrentTime(), files);
    }

    private List<RemoteFileInfo> getFilesForChannel(ChannelStreamOwner streamOwner)
    {
        return mFilesProvider.getPlayingFilesForChannel(streamOwner);
    }

    // 根据时间获取文件列表中对应的文件
    public static RemoteFileInfo getFileAtTimeInFileList(Calendar time,
                                                         List<RemoteFileInfo> files)
    {
        // Skips files that ended before time and stops at the first file that starts after it,
        // which relies on start-sorted order. A match needs start <= time < end, and the last
        // match seen wins. With files 10:00–10:05 and 10:05–10:10, time 10:05 matches the second
        // file.
        if (time == null || files == null || files.isEmpty())
        {
            return null;
        }
        RemoteFileInfo aimFile = null;
        for (int i = 0; i < files.size(); i++)
        {
            RemoteFileInfo file = files.get(i);
            if (!time.after(file.getFileEndTime()))
            {
                if (time.before(file.getFileStartTime()))
                {
                    break;
                }
                if (time.compareTo(file.getFileEndTime()) < 0 &&
                        time.compareTo(file.getFileStartTime()) >= 0)
                {
                    aimFile = file;
                }
            }
        }
        return aimFile;
    }

    /**
     * 拖动seek bar时，停止更新seek bar时间并取消跳转和seek；
     * seek bar抬起后一小段时间内不更新seek bar时间，并延迟执行seek。
     */
    @Override
    public void onSeekStateChanged(boolean isSeeking, Calendar seekTime)
    {
        // On release, updates stay blocked for 1500 ms and the seek runs after 800 ms. A second
        // release within 800 ms cancels and replaces the pending seek, so the latest time wins. A
        // null seekTime only cancels the pending seek.
        if (isSeeking)
        {
            mIsAllowUpdateSeekBarTime = false;

            UIHandler.removeCallbacks(mAllowUpdateSeekBarTimeRunnable);
            UIHandler.removeCallbacks(mGotoNextFileRunnable);
            UIHandler.removeCallbacks(mSeekRunnable);
        }
        else
        {
            mIsAllowUpdateSeekBarTime = false;

            UIHandler.removeCallbacks(mAllowUpdateSeekBarTimeRunnable);
            UIHandler.postDelayed(mAllowUpdateSeekBarTimeRunnable, 1500);

            UIHandler.removeCallbacks(mSeekRunnable);
            if (seekTime != null)
            {
                // The time is cloned so later changes to the caller's Calendar cannot alter the
                // pending seek.
                mSeekRunnable.setSeekTime((Calendar) seekTime.clone());
                UIHandler.postDelayed(mSeekRunnable, 800);
            }
        }
    }

    @Override
    public void onPlaybackStatusChanged()
    {
        // Returns from the first loop on the first non-null owner, which alone decides whether the
        // timeout is rearmed with 16000 ms (status 7) or just removed.
        List<ChannelStreamOwner> channelList = mChannelProvider.getCurrentStream();
        for (ChannelStreamOwner streamOwner : channelList)
        {
            if (streamOwner == null) {
                BCLog.e(TAG, "onPlaybackStatusChanged: streamOwner is null.");
                continue;
            }
            int status = streamOwner.getPlaybackStatus();
            UIHandler.removeCallbacks(mFrameWaitTimeoutRunnable);
            if (7 == status)
            {
                UIHandler.postDelayed(mFrameWaitTimeoutRunnable, 16000);
            }
            // 这里只取列表中的第一个就可以判断状态，使用break来跳出循环
            break;
        }

        // stop runs only if every non-null owner has status 4 or 5; an empty or all-null list also
        // reaches stop.
        for (ChannelStreamOwner streamOwner : channelList)
        {
            if (streamOwner == null) {
                BCLog.e(TAG, "onPlaybackStatusChanged: streamOwner is null.");
                continue;
            }
            // 只要列表通道中有不处于这两种状态的，就不需要进行stop
            int status = streamOwner.getPlaybackStatus();
            if (4 != status &&
                    5 != status)
            {
                return;
            }
        }
        stop();
    }

    @Override
    public void onPlaybackVideoDataChanged(PlaybackStreamGroup stream) {
        List<ChannelStreamOwner> channelList = mChannelProvider.getCurrentStream();
        // Frames from streams outside the current list are ignored.
        if (!containTheStream(stream))
        {
            return;
        }
        Device device = stream.getDevice();
        if (device == null)
        {
            Utility.showErrorTag();
            return;
        }
        // 视频播放开始后，调整播放时间和进度条
        if (PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_STARTED != stream.getSDKState())
        {
            return;
        }
        // The timeout is rearmed before the frame-data and seek-bar checks, so any started-state
        // frame keeps playback from being stopped.
        UIHandler.removeCallbacks(mFrameWaitTimeoutRunnable);
        UIHandler.postDelayed(mFrameWaitTimeoutRunnable, FRAME_WAIT_TIMEOUT);

        YUVFrameData frameData = stream.getFrameData();
        if (frameData == null)
        {
            return;
        }
        // While the seek bar is held or within 1500 ms of release, no time update, file switch or
        // next-file scheduling happens.
        if (!mIsAllowUpdateSeekBarTime)
        {
            return;
        }
        RemoteFileInfo playingFile = stream.getPlayingFile();

        if (playingFile == null)
        {
            Utility.showErrorTag();
            return;
        }
        // 当前播放的时间(可能不准确，下面代码中会对其进行校正)
        Calendar currentTime = null;

        // Frame time is the base time plus the frame pts in ms. For devices that cannot seek the
        // base is the playing file's start, otherwise the device's recorded open time. For
        // example, base 10:00:00 and pts 4500 give 10:00:04.5.
        if (device.getCanNotSupportPlaybackSeek())
        {
            // 不支持seek的设备从file的开始时间来获取currentTime
            currentTime = (Calendar) playingFile.getFileStartTime().clone();
        }
        else
        {
            Calendar oldCurPlaybackOpenTime = device.getCurPlaybackOpenTime();
            if (oldCurPlaybackOpenTime == null)
            {
                Utility.showErrorTag();
                return;
            }
            currentTime = (Calendar) oldCurPlaybackOpenTime.clone();
        }

        currentTime.add(Calendar.MILLISECOND, (int) frameData.getPts());

        // 只在当前时间为空或帧时间更晚时更新当前时间
        Calendar currentTimeTemp = mStatusProvider.getCurrentTime();
        // The shared time only moves forward, so a channel that lags cannot pull it back. The
        // local frame time, not the stored one, is used for the rest of this method.
        if (currentTimeTemp == null || currentTime.after(currentTimeTemp))
        {
            mStatusProvider.updateCurrentTime(currentTime);
        }

        // 根据出帧的stream的时间检查其他通道的播放状态
        checkStreamFile(stream, currentTime);

        // For each owner whose playing file differs from the file at the current time, a close and
        // an open are posted to its device. Each one rechecks the playing file when it runs,
        // because it may have changed by then.
        Iterator<ChannelStreamOwner> iterator = channelList.iterator();
        while (iterator.hasNext())
        {
            ChannelStreamOwner streamOwner = iterator.next();
            if (streamOwner == null) {
                BCLog.e(TAG, "onPlaybackVideoDataChanged: streamOwner is null.");
                continue;
            }
            final PlaybackStreamGroup stream2 = streamOwner.getPlaybackStream();
            final Channel channel = stream2.getChannel();
            final Device streamDevice = stream2.getDevice();
            if (streamDevice == null || channel == null)
            {
                continue;
            }
            final RemoteFileInfo oldFile = stream2.getPlayingFile();
            final RemoteFileInfo newFile = getFileAtCurrentTime(streamOwner);
            if (oldFile != null && oldFile.equals(newFile))
            {
                continue;
            }

            // stopSteam和openStream通过PlaybackStreamGroup来执行
            if (oldFile != null)
            {
                // The close is skipped if the stream is already playing newFile or nothing; the
                // 500 ms sleep runs on the thread that executes this posted task.
                streamDevice.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        RemoteFileInfo newNewFile = stream2.getPlayingFile();
                        if (newNewFile != null && !newNewFile.equals(newFile))
                        {
                            // 当前视频正在播放且播放的文件与aimFile不同，
                            // 就停止当前播放
                            stream2.closeStream();
                            Utility.threadSleep(500);
                        }
                    }
                });
            }

            if (newFile != null)
            {
                // Later frames from this stream compute their time from this open time plus pts.
                streamDevice.setCurPlaybackOpenTime(newFile.getFileStartTime());
                streamDevice.openDeviceAsync();

                // 正在播放的已经是newFile时不再重复打开
                streamDevice.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Opening is skipped when newFile is already playing. A pending next-file
                        // jump is cancelled because a new file is about to start.
                        RemoteFileInfo newNewFile = stream2.getPlayingFile();
                        if (newNewFile != null && newNewFile.equals(newFile))
                        {
                            return;
                        }
                        UIHandler.removeCallbacks(mGotoNextFileRunnable);
                        // The parameters read the status provider when the task runs, not when it
                        // was posted.
                        stream2.openStreamV1(new PlaybackStreamParams(newFile,
                                mStatusProvider.getCurrentTime(),
                                mStatusProvider.getPlaybackSpeed(),
                                mStatusProvider.shouldSoundOnForChannel(streamOwner),
                                mStatusProvider.getPickedRecordMode().isPlaySdRecord()));
                    }
                });
            }
        }
        // Starts from the frame stream's file and keeps the latest end time among all playing
        // files.
        Calendar newestEndTime = playingFile.getFileEndTime();
        //遍历所有通道当前文件的时间，找出最晚的时间
        iterator = channelList.iterator();
        while (iterator.hasNext())
        {
            ChannelStreamOwner streamOwner = iterator.next();
            if (streamOwner == null) {
                BCLog.e(TAG, "onPlaybackVideoDataChanged: streamOwner is null.");
                continue;
            }
            PlaybackStreamGroup playbackStream2 = streamOwner.getPlaybackStream();

            RemoteFileInfo file2 = playbackStream2.getPlayingFile();
            if (file2 != null && file2.getFileEndTime().after(newestEndTime))
            {
                newestEndTime = file2.getFileEndTime();
            }
        }
        if (newestEndTime == null)
        {
            return;
        }
        //当前时间已超过或临近最晚的文件结束时间，需要跳转到下一个文件去播放
        long delt = newestEndTime.getTimeInMillis() - currentTime.getTimeInMillis();
        if (delt < 0)
        {
            UIHandler.removeCallbacks(mGotoNextFileRunnable);
            UIHandler.post(mGotoNextFileRunnable);
        }
        else if (delt < 10000)
        {
            UIHandler.removeCallbacks(mGotoNextFileRunnable);
            UIHandler.postDelayed(mGotoNextFileRunnable, delt + 2000);
        }
    }

    /**
     * Stream group mapped to the wall-clock ms of its last frame, as recorded by checkStreamFile;
     * cleared by start.
     */
    protected HashMap<PlaybackStreamGroup, Long> frameMap = new HashMap<>();

    // 多通道播放时，记录出帧的stream，并把在streamTime应有录像却没有出帧的其他stream标记为失败状态
    protected void checkStreamFile(final PlaybackStreamGroup stream, Calendar streamTime)
    {
        // With one stream or fewer there is nothing to compare, so no status changes.
        List<ChannelStreamOwner> streamList = mChannelProvider.getCurrentStream();
        if (streamList.size() <= 1)
        {
            return;
        }
        Iterator<ChannelStreamOwner> iterator = streamList.iterator();
        while (iterator.hasNext())
        {
            ChannelStreamOwner streamOwner = iterator.next();
            if (streamOwner == null) {
                continue;
            }
            PlaybackStreamGroup playbackStream2 = streamOwner.getPlaybackStream();
            // The stream that produced the frame gets status 6 and a fresh timestamp.
            if (playbackStream2 == stream)
            {
                playbackStream2.setPlaybackStatus(6);
                frameMap.put(playbackStream2, System.currentTimeMillis());
                continue;
            }

            Channel c1 = streamOwner.getChannel();
            Channel c2 = stream.getChannel();

            // The lookup in the showing files depends only on streamTime, so it gives the same
            // file for every owner.
            List<RemoteFileInfo> files = mFilesProvider.getShowingFiles();
            RemoteFileInfo file = getFileAtTimeInFileList(streamTime, files);

            // Another stream is marked status 12 only when it has had no frame in the last 3000
            // ms, c1.hasFileAfter3Sec returns false for it while c2.hasFileAfter3Sec returns true
            // for the frame stream, and the showing file at streamTime ends more than 3000 ms
            // later.
            Long loadTime = frameMap.get(playbackStream2);
            if (loadTime != null && System.currentTimeMillis() - loadTime < 3000)
            {
                continue;
            }
            if (c1 == null || c1.hasFileAfter3Sec(playbackStream2.getSelectedStreamType(), streamTime))
            {
                continue;
            }
            if (c2 == null || !c2.hasFileAfter3Sec(stream.getSelectedStreamType(), streamTime))
            {
                continue;
            }
            if (file == null || (file.getFileEndTime().getTimeInMillis() - streamTime.getTimeInMillis() <= 3000))
            {
                continue;
            }
            playbackStream2.setPlaybackStatus(12);
        }
    }

    /**
     * Compares by reference, so an equal but distinct group object does not count as contained.
     */
    protected boolean containTheStream(PlaybackStreamGroup stream)
    {
        Iterator<ChannelStreamOwner> iterator = mChannelProvider.getCurrentStream().iterator();
        while (iterator.hasNext())
        {
            ChannelStreamOwner streamOwner = iterator.next();
            if (streamOwner == null) {
                continue;
            }
            if (streamOwner.getPlaybackStream() == stream)
            {
                return true;
            }
        }
        return false;
    }

    // 跳到下一个文件播放
    private class GotoNextFileRunnable implements Runnable
    {
        /**
         * The current time is truncated to whole seconds. currentFile becomes the last file that
         * ended before it, or the file whose (start, end] contains it, and the scan stops at the
         * first file that starts later. With A 10:00–10:05 and B 10:07–10:10, time 10:05:00.8
         * truncates to 10:05:00, matches A by its inclusive end, and playback resumes at 10:07.
         */
        @Override
        public void run()
        {
            Log.d(TAG, "GotoNextFileRunnable --- ");
            // 获取当前播放的时间，然后查找当前时间所在文件的下一个文件
            Calendar currentTime = mStatusProvider.getCurrentTime();
            if (currentTime == null)
            {
                return;
            }
            // The clone keeps the truncation from changing the status provider's Calendar.
            currentTime = (Calendar) currentTime.clone();
            // 清除掉可能存在的毫秒
            currentTime.set(Calendar.MILLISECOND, 0);
            BCLog.d(TAG, "run: next file current time " + CalendarExtKt.formatTime(currentTime));
            List<RemoteFileInfo> fileList = mFilesProvider.getShowingFiles();

            //得到当前时间分割后的时间段
            RemoteFileInfo currentFile = null;
            for (int i = 0; i < fileList.size(); i++)
            {
                RemoteFileInfo file = fileList.get(i);
                if (currentTime.compareTo(file.getFileEndTime()) > 0)
                {
                    currentFile = file;
                    continue;
                }
                if (currentTime.compareTo(file.getFileStartTime()) > 0 &&
                        currentTime.compareTo(file.getFileEndTime()) <= 0)
                {
                    currentFile = file;
                    break;
                }
                if (currentTime.before(file.getFileStartTime())){
                    break;
                }
            }
            if (currentFile == null)
            {
                return;
            }
            //查找下一个文件
            RemoteFileInfo nextDateThisTimeFile = null;
            List<RemoteFileInfo> files = mFilesProvider.getShowingFiles();
            if (files != null && !files.isEmpty())
            {
                int index = files.indexOf(currentFile);
                // index <= size - 2 guarantees that index + 1 exists; a file missing from the list
                // gives -1 and no next file.
                if (-1 != index && index <= files.size() - 2)
                {
                    nextDateThisTimeFile = files.get(index + 1);
                }
            }
            // Playback is always stopped here. Without a next file the time is moved to the
            // current file's start and nothing reopens.
            stop();
            if (nextDateThisTimeFile == null)
            {
                BCLog.d(TAG, "run nex file 111: " + CalendarExtKt.formatTime(currentFile.getFileStartTime()));
                mStatusProvider.updateCurrentTime(currentFile.getFileStartTime());
                return;
            }
            Log.d(getClass().getName(), "playback helper --- playback next file: (" +
                    nextDateThisTimeFile.getFileName() + ")");
            Calendar nextDateThisTime = nextDateThisTimeFile.getFileStartTime();
            BCLog.d(TAG, "run nex file 222: " + CalendarExtKt.formatTime(nextDateThisTime));
            mStatusProvider.updateCurrentTime(nextDateThisTime);
            startAtCurrentTime();
        }
    }

    /**
     * Acts only on the first non-null owner. If its file covers the current time and ends 0 to
     * 20000 ms later, it jumps to the next file; for example, end 10:10:00 and time 10:09:50 give
     * 10000 and jump. Any other case stops playback.
     */
    private class FrameWaitTimeoutRunnable implements Runnable
    {
        @Override
        public void run()
        {
            Log.d(TAG, "FrameWaitTimeoutRunnable --- ");
            //处理超时或跳到下一个文件的逻辑
            for (ChannelStreamOwner streamOwner : mChannelProvider.getCurrentStream())
            {
                if (streamOwner == null) {
                    BCLog.e(TAG, "run: streamOwner is null.");
                    continue;
                }
                // 距离当前文件结束不到20秒时，跳到下一个文件；否则认为超时，直接停止
                Calendar currentTime = mStatusProvider.getCurrentTime();
                RemoteFileInfo currentFile = getFileAtCurrentTime(streamOwner);
                if (currentTime != null && currentFile != null)
                {
                    long delt = currentFile.getFileEndTime().getTimeInMillis() - currentTime.getTimeInMillis();
                    if (delt < 20000 && delt >= 0)
                    {
                        UIHandler.removeCallbacks(mGotoNextFileRunnable);
                        UIHandler.post(mGotoNextFileRunnable); // 跳到下一个文件
                        return;
                    }
                }
                stop();
                break;
            }
        }
    }

    public class SeekRunnable implements Runnable
    {
        /**
         * Set through setSeekTime before each post; one instance is reused, so only the latest
         * time is kept.
         */
        protected Calendar seekTime;

        public void setSeekTime(Calendar seekTime)
        {
            this.seekTime = seekTime;
        }

        @Override
        public void run()
        {
            if (seekTime == null)
            {
                Utility.showErrorTag();
                return;
            }
            // Old streams are closed before the time changes and playback reopens at the seek
            // time.
            stop();
            mStatusProvider.updateCurrentTime(seekTime);
            startAtCurrentTime();
        }
    }

    protected final GotoNextFileRunnable mGotoNextFileRunnable = new GotoNextFileRunnable();

    protected SeekRunnable mSeekRunnable;

    /**
     * Starts true. onSeekStateChanged sets it false, and the runnable below sets it true again
     * 1500 ms after release.
     */
    protected boolean mIsAllowUpdateSeekBarTime = true;
    protected final Runnable mAllowUpdateSeekBarTimeRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            mIsAllowUpdateSeekBarTime = true;
        }
    };

    /**
     * A single instance, so each removeCallbacks/post pair replaces the pending timeout rather
     * than adding another.
     */
    protected final FrameWaitTimeoutRunnable mFrameWaitTimeoutRunnable =
            new FrameWaitTimeoutRunnable();
}
