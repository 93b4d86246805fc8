/*
 * Plays back recorded video for the current stream owners by turning each channel's remote file
 * list into a per-channel table of time ranges, then opening or seeking one stream group per
 * device with that table and the playback speed. Video frame callbacks advance the shared current
 * time from the device's open time plus the frame timestamp, only ever forward, and schedule a
 * jump to the next file near the end of the current one. Stopping cancels the pending timers,
 * closes playback once per device and schedules idle battery devices to close.
 */
package com.android.bc.playback;

import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.devicemanager.stream.PlaybackStreamGroup;
import com.android.bc.devicemanager.stream.PlaybackStreamV2Params;
import com.android.bc.jna.BC_PLAYBACK_BY_TM_CH;
import com.android.bc.jna.BC_PLAYBACK_DURATION;
import com.android.bc.jna.BC_PLAYBACK_DURATIONS;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.extension.ByteArrayExtensionKt;
import com.bc.library.extension.CalendarExtKt;
import com.bc.library.util.DateUtils;
import com.bc.library.util.subscriptionCenter.UIHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class PlaybackPlayHelperV2 extends PlaybackPlayHelper {
    private static final String TAG = "PlaybackPlayHelperV2";

    public PlaybackPlayHelperV2(IPlaybackChannelProvider channelProvider, IPlaybackFilesProvider filesProvider, IPlaybackStatusProvider statusProvider) {
        super(channelProvider, filesProvider, statusProvider);
        // Replaces the base seek runnable so that seeks rebuild the time ranges with
        // getDurationsOfTime; stop removes this same instance from the UI handler.
        mSeekRunnable = new SeekRunnableV2();
    }

    /**
     * Each current owner that has a channel and at least one playing file gets one channel entry.
     * That entry lists the files ending at or after time, and the returned params carry the latest
     * such file end.
     */
    private PlaybackStreamV2Params getDurationsOfTime(Calendar time) {
        BC_PLAYBACK_DURATIONS bc_playback_durations = new BC_PLAYBACK_DURATIONS();
        List<ChannelStreamOwner> streamOwnerList = mChannelProvider.getCurrentStream();
        // With no time or no streams, all four times fall back to the current time and the
        // durations table stays empty.
        if (time == null || Utility.isEmpty(streamOwnerList)) {
            Utility.showErrorTag();
            return new PlaybackStreamV2Params(mStatusProvider.getCurrentTime(), mStatusProvider.getCurrentTime(), mStatusProvider.getCurrentTime(),
                    mStatusProvider.getCurrentTime(), bc_playback_durations, mStatusProvider.getPlaybackSpeed(),
                    mStatusProvider.getPickedRecordMode().isPlaySdRecord());
        }

        // If no file ends at or after time, both values stay equal to time.
        Calendar endTime = time;
        Calendar selectTime = time;
        for (int i = 0; i < streamOwnerList.size(); i++) {
            Channel channel = streamOwnerList.get(i).getChannel();
            if (channel == null) {
                continue;
            }

            List<RemoteFileInfo> fileInfos = mFilesProvider.getPlayingFilesForChannel(streamOwnerList.get(i));
            if (fileInfos == null || fileInfos.isEmpty()) {
                continue;
            }
            //the play day is looked up again for every channel
            Calendar playDay = time;
            BC_PLAYBACK_BY_TM_CH bc_playback_by_tm_ch = new BC_PLAYBACK_BY_TM_CH();
            // The slot is taken before filtering, so a channel whose files all end before time
            // still gets an entry with zero items.
            bc_playback_durations.channels[bc_playback_durations.iChannelsNum++] = bc_playback_by_tm_ch;
            bc_playback_by_tm_ch.iChannel = channel.getChannelId();
            bc_playback_by_tm_ch.streamType = streamOwnerList.get(i).getPlaybackStreamType();
            ByteArrayExtensionKt.setString(bc_playback_by_tm_ch.cUID, channel.getBaseOrHomeBaseRequestUid());

            Map<String, Integer> dayRecord = new HashMap<>();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            List<RemoteFileInfo> files = new ArrayList<>();
            int max = 0;
            for (int j = 0; j < fileInfos.size(); j++) {
                RemoteFileInfo fileInfo = fileInfos.get(j);
                // A file ending exactly at time is kept, because only a strictly earlier end is
                // skipped.
                if (fileInfo.getFileEndTime().compareTo(time) < 0) {
                    continue;
                }
                files.add(fileInfo);

                //get the max end time
                if (fileInfo.getFileEndTime().after(endTime)) {
                    endTime = fileInfo.getFileEndTime();
                }

                //find play day
                String key = simpleDateFormat.format(fileInfo.getFileStartTime().getTime());
                // Counts kept files per start date. Because the test is strictly greater, a tie
                // keeps the earlier winner: start dates A, B, B give counts 1, 1, 2, so playDay
                // becomes the start of the second B file.
                int value = dayRecord.getOrDefault(key, 0) + 1;
                dayRecord.put(key, value);
                if (value > max) {
                    max = value;
                    playDay = fileInfo.getFileStartTime();
                }
            }

            BCLog.d(TAG, "getDurationsOfTime: play day is " + CalendarExtKt.formatShortDate(playDay));
            //get year month day
            bc_playback_durations.iYear = playDay.get(Calendar.YEAR);
            bc_playback_durations.iMonth = playDay.get(Calendar.MONTH) + 1;
            bc_playback_durations.iDay = playDay.get(Calendar.DAY_OF_MONTH);
            // With no kept file, max stays 0 and playDay is still time.
            selectTime = playDay;
            // The clipping below compares each file only with the next one in this sorted order.
            Collections.sort(files);
            for (int j = 0; j < files.size(); j++) {
                RemoteFileInfo nextRemoteFileInfo = j == files.size() - 1 ? null : files.get(j + 1);
                RemoteFileInfo fileInfo = files.get(j);
                Calendar start = fileInfo.getFileStartTime();
                Calendar end = fileInfo.getFileEndTime();

                // Cuts overlaps so items don't cross: 10:00–10:05 followed by 10:03–10:08 is sent
                // as 10:00–10:03.
                if (nextRemoteFileInfo != null && end.after(nextRemoteFileInfo.getFileStartTime())) {
                    end = nextRemoteFileInfo.getFileStartTime();
                }

                // Only clock fields are stored; a different date is expressed through the day
                // offsets relative to playDay below.
                bc_playback_by_tm_ch.items[bc_playback_by_tm_ch.iItemsNum] = new BC_PLAYBACK_DURATION();
                bc_playback_by_tm_ch.items[bc_playback_by_tm_ch.iItemsNum].iStartHour = start.get(Calendar.HOUR_OF_DAY);
                bc_playback_by_tm_ch.items[bc_playback_by_tm_ch.iItemsNum].iStartMinute = start.get(Calendar.MINUTE);
                bc_playback_by_tm_ch.items[bc_playback_by_tm_ch.iItemsNum].iStartSecond = start.get(Calendar.SECOND);
                bc_playback_by_tm_ch.items[bc_playback_by_tm_ch.iItemsNum].iEndHour = end.get(Calendar.HOUR_OF_DAY);
                bc_playback_by_tm_ch.items[bc_playback_by_tm_ch.iItemsNum].iEndMinute = end.get(Calendar.MINUTE);
                bc_playback_by_tm_ch.items[bc_playback_by_tm_ch.iItemsNum].iEndSecond = end.get(Calendar.SECOND);

                // An offset is only assigned when the start falls on a day other than playDay.
                if (!DateUtils.isSameDay(start.getTime(), playDay.getTime())) {
                    bc_playback_by_tm_ch.items[bc_playback_by_tm_ch.iItemsNum].iStartTimeOffset = DateUtils.getDaysBetWeen(start, playDay);
                    BCLog.d(TAG, "getDurationsOfTime: set start time offset " + bc_playback_by_tm_ch.items[bc_playback_by_tm_ch.iItemsNum].iStartTimeOffset + ", "
                            + CalendarExtKt.formatDateTime(start));
                }
                if (!DateUtils.isSameDay(end.getTime(), playDay.getTime())) {
                    bc_playback_by_tm_ch.items[bc_playback_by_tm_ch.iItemsNum].iEndTimeOffset = DateUtils.getDaysBetWeen(end, playDay);
                    BCLog.d(TAG, "getDurationsOfTime: set end time offset " + bc_playback_by_tm_ch.items[bc_playback_by_tm_ch.iItemsNum].iEndTimeOffset + ", "
                            + CalendarExtKt.formatDateTime(end));
                }
                bc_playback_by_tm_ch.iItemsNum++;
                // Once the items array is full, the channel's remaining files are dropped.
                if (bc_playback_by_tm_ch.iItemsNum == bc_playback_by_tm_ch.items.length) {
                    break;
                }
            }
        }
        BCLog.d(TAG, "getDurationsOfTime: start time：" + CalendarExtKt.formatDateTime(time) + ", " +
                "end time：" + CalendarExtKt.formatDateTime(endTime) + ", select time：" + CalendarExtKt.formatDateTime(selectTime));

        // Both are cloned because selectTime may be a file's own start Calendar, and the set calls
        // below would otherwise change it.
        Calendar startTimeOfDay = (Calendar) time.clone();
        Calendar endTimeOfDay = (Calendar) selectTime.clone();
        //每次进来获取天 然后固定为当天的23：59：59分
        endTimeOfDay.set(Calendar.HOUR_OF_DAY, 23);
        endTimeOfDay.set(Calendar.MINUTE, 59);
        endTimeOfDay.set(Calendar.SECOND, 59);
        // For example, time 22:30 on one day with selectTime on the next gives a window from
        // 00:00:00 to 23:59:59 of the next day. On the same day the window starts at time itself.
        if (!DateUtils.isSameDay(startTimeOfDay.getTime(), endTimeOfDay.getTime())) {
            //如果时间跨天后 然后固定时间重新设置为0点0分0秒开始
            startTimeOfDay = (Calendar) endTimeOfDay.clone();
            startTimeOfDay.set(Calendar.HOUR_OF_DAY, 0);
            startTimeOfDay.set(Calendar.MINUTE, 0);
            startTimeOfDay.set(Calendar.SECOND, 0);
        }
        BCLog.d(TAG, "getDurationsOfTime: play time:" + CalendarExtKt.formatDateTime(time) + "start time：" + CalendarExtKt.formatDateTime(startTimeOfDay) + ", " +
                "end time：" + CalendarExtKt.formatDateTime(endTimeOfDay) +
                ", speed：" + mStatusProvider.getPlaybackSpeed());
        // Passes the latest file end first, then the requested time, then the day window.
        return new PlaybackStreamV2Params(endTime, time, startTimeOfDay, endTimeOfDay, bc_playback_durations,
                mStatusProvider.getPlaybackSpeed(), mStatusProvider.getPickedRecordMode().isPlaySdRecord());
    }

    @Override
    public void startAtCurrentTime() {
        // Groups the current owners by device so that each device opens a single stream group.
        Map<Device, List<ChannelStreamOwner>> deviceListMap = new HashMap<>();
        for (ChannelStreamOwner streamOwner : mChannelProvider.getCurrentStream()) {
            Device device = streamOwner.getDevice();
            if (device == null) {
                Utility.showErrorTag();
                continue;
            }
            List<ChannelStreamOwner> streamOwnerList = deviceListMap.get(device);
            if (streamOwnerList == null) {
                streamOwnerList = new ArrayList<>();
                deviceListMap.put(device, streamOwnerList);
            }
            streamOwnerList.add(streamOwner);
        }
        for (Device device : deviceListMap.keySet()) {
            List<ChannelStreamOwner> streamOwnerList = deviceListMap.get(device);
            Map<PlaybackStreamGroup, Boolean> streamGroupMap = new HashMap<>();
            if (streamOwnerList == null) {
                continue;
            }
            //only the first channel that wants sound gets it
            boolean isOpenAudio = false;
            for (ChannelStreamOwner streamOwnerList1 : streamOwnerList) {
                boolean isSoundOn = !isOpenAudio && mStatusProvider.shouldSoundOnForChannel(streamOwnerList1);
                // The map tells the opened group which stream groups carry sound. Owners sharing
                // one group overwrite each other's flag, and the last one wins.
                streamGroupMap.put(streamOwnerList1.getPlaybackStream(), isSoundOn);
                if (isSoundOn) {
                    isOpenAudio = true;
                }
            }
            // Only the first owner's group is opened, and the map carries the others. The table
            // passed to it covers every current stream, not just this device's.
            PlaybackStreamGroup streamGroup = streamOwnerList.get(0).getPlaybackStream();
            Channel channel = streamGroup.getChannel();

            if (channel != null) {
                // Picks the channel's stream type for this group's type before opening.
                streamGroup.selectStream(channel.getPlaybackStreamType(streamGroup.getType()));
            }
            streamGroup.openStreamV2(streamGroupMap, getDurationsOfTime(mStatusProvider.getCurrentTime()));
        }
    }

    @Override
    public void stop() {
        // Pending timers are removed first so that none fires against streams that are being
        // closed.
        UIHandler.removeCallbacks(mGotoNextFileRunnable);
        UIHandler.removeCallbacks(mSeekRunnable);
        UIHandler.removeCallbacks(mFrameWaitTimeoutRunnable);

        stopRecord();

        Set<Device> deviceSet = new HashSet<>();
        for (ChannelStreamOwner streamOwner : mChannelProvider.getCurrentStream()) {
            // Owners whose playback is not open are left untouched.
            if (!streamOwner.isPlaybackOpen()) {
                continue;
            }
            Device device = streamOwner.getDevice();
            if (device == null) {
                Utility.showErrorTag();
                // An open owner without a device is skipped; later owners are still handled.
                continue;
            }
            streamOwner.getPlaybackStream().setPlaybackStatus(3);
            // HashSet.add returns false for a device already seen, so playback is closed once per
            // device while the status is still set on every open owner.
            if (deviceSet.add(device)) {
                streamOwner.closePlayback();
                //keep the device thread busy for a while after closing
                device.post(() -> Utility.threadSleep(500));
            }
        }

        //close battery devices that have no live channel open
        for (Device device : deviceSet) {
            // Battery devices that are downloading or protected from sleep are left open, as are
            // all other devices.
            if (!device.isBatteryDevice() || device.getIsDownloadingSDK() || device.getProtectForBatteryDeviceSleep()) {
                continue;
            }
            boolean keepOpen = false;
            for (Channel channel : device.getChannelListUnsorted()) {
                if (channel.isLiveOpen()) {
                    keepOpen = true;
                    break;
                }
            }
            if (keepOpen) {
                continue;
            }
            // Removing before reposting keeps a single pending close 3000 ms out, even if stop
            // runs repeatedly.
            device.removeCallbacks(device.closeDeviceRunnable);
            device.postDelayed(device.closeDeviceRunnable, 3000);
        }
    }


    @Override
    public void onPlaybackVideoDataChanged(PlaybackStreamGroup playbackStreamGroup) {
        if (!containTheStream(playbackStreamGroup)) {
            return;
        }
        Device device = playbackStreamGroup.getDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }
        if (PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_STARTED != playbackStreamGroup.getSDKState()) {
            return;
        }

        // Re-armed on every callback while the stream is started, so the timeout fires only after
        // 8000 ms with no callbacks.
        UIHandler.removeCallbacks(mFrameWaitTimeoutRunnable);
        UIHandler.postDelayed(mFrameWaitTimeoutRunnable, 8000);

        YUVFrameData newFrameData = playbackStreamGroup.getFrameData();
        if (newFrameData == null) {
            return;
        }
        if (!mIsAllowUpdateSeekBarTime) {
            return;
        }

        Calendar openTime = device.getCurPlaybackOpenTime();
        if (openTime == null) {
            Utility.showErrorTag();
            return;
        }
        // The frame timestamp is treated as milliseconds since the device opened playback,
        // narrowed to int.
        Calendar newPlaybackTime = (Calendar) openTime.clone();
        newPlaybackTime.add(Calendar.MILLISECOND, (int) newFrameData.getPts());
        // Drops frames that would land on another day, for example an open time of 23:59:50 plus a
        // timestamp of 15000 ms.
        if (newPlaybackTime.get(Calendar.DAY_OF_YEAR) != openTime.get(Calendar.DAY_OF_YEAR)) {
            Utility.showErrorTag();
            return;
        }
        Calendar curTime = mStatusProvider.getCurrentTime();
        List<RemoteFileInfo> files = mFilesProvider.getShowingFiles();
        // A file flagged as playback-selected takes precedence over the lookup by time, and the
        // first flagged one wins.
        RemoteFileInfo curFile = getFileAtTimeInFileList(curTime, files);
        for (RemoteFileInfo fileInfo : files) {
            if (fileInfo.isPlaybackSelected()) {
                curFile = fileInfo;
                break;
            }
        }
        // The shared time only moves forward, so an earlier frame leaves it unchanged.
        if (curTime == null || newPlaybackTime.after(curTime)) {
            mStatusProvider.updateCurrentTime(newPlaybackTime);
        }

        checkStreamFile(playbackStreamGroup, mStatusProvider.getCurrentTime());

        if (curFile == null) {
            return;
        }
        // Measured from the frame's time, not from the shared current time.
        long remainMilliSecond = curFile.getFileEndTime().getTimeInMillis() - newPlaybackTime.getTimeInMillis();
        // Cleared on every frame, so with 10 s or more left no jump to the next file stays
        // pending.
        UIHandler.removeCallbacks(mGotoNextFileRunnable);
        final int ready_time = 2000;
        if (remainMilliSecond < 10 * 1000) {// less than 10 seconds left in the file, schedule going to the next file
            if (remainMilliSecond < 0) {
                remainMilliSecond = 0;
            }
            // For example, 4000 ms left runs the jump after 6000 ms, and an end already passed
            // runs it after 2000 ms.
            UIHandler.postDelayed(mGotoNextFileRunnable, remainMilliSecond + ready_time);
        }
    }

    public class SeekRunnableV2 extends SeekRunnable {
        @Override
        public void setSeekTime(Calendar time) {
            // The Calendar is stored by reference and read later when run executes.
            seekTime = time;
        }

        @Override
        public void run() {
            if (seekTime == null) {
                Utility.showErrorTag();
                return;
            }
            Set<Device> dealSet = new HashSet<>();
            for (ChannelStreamOwner streamOwner : mChannelProvider.getCurrentStream()) {
                PlaybackStreamGroup streamGroup = streamOwner.getPlaybackStream();
                Device device = streamGroup.getDevice();
                if (device == null) {
                    continue;
                }
                // Only the first owner of each device seeks, with a table rebuilt from seekTime
                // across all current streams.
                if (dealSet.add(device)) {

                    streamGroup.seek(seekTime, getDurationsOfTime(seekTime).getDurations());
                }
                // Every owner's group is resumed, including later owners of a device that has
                // already seeked.
                streamGroup.resume();
            }
        }
    }
}
