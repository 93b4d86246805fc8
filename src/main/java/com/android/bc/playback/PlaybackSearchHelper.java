/*
 * Searches remote devices for one day's recordings and serves the found files, filtered by the
 * selected type and animal-type bitmasks, to the playback screens. searchFile rebuilds the entry
 * list and checks disk state. It then queues, per stream, a file search plus either an alarm
 * search or an alarm-cache clear on a per-channel AsyncTaskManager, opens each device and starts
 * its queue after a short delay. When every queue reports finished, checkSearchFinished tags
 * ordinary recordings with overlapping alarm types and posts success to the main thread, while any
 * failure goes through searchFailed. The getters build filtered lists from channel data and
 * memoize them in mFilterResults, and code elsewhere replaces that map to force a rebuild.
 */
package com.android.bc.playback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.devicemanager.stream.PlaybackStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.global.ICallbacks;
import com.android.bc.util.task.AsyncTaskManager;
import com.bc.library.BCLog;
import com.bc.library.view.prolificinteractive.materialcalendarview.CalendarDay;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements getPlayingFilesForChannel and getShowingFiles of IPlaybackFilesProvider, and both
 * pick between the common and alarm lists with the same rule.
 */
public class PlaybackSearchHelper implements IPlaybackFilesProvider
{
    // Public
    public enum SearchError
    {
        Uninitialized,
        HddError,
        DeviceOpenError,
        CommonError,
    }

    /**
     * Both callbacks are posted through mUIHandler, so they run on the main looper and never
     * inside a task callback.
     */
    public interface Delegate
    {
        void onSearchSuccess();
        void onSearchFailed(SearchError error);
    }

    // Const Values
    private static final String TAG = "PlaybackSearchHelper";
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private static final int AUTO_RELOAD_FILE_TIME = 5 * 60 * 1000; // 5min in ms

    /**
     * One entry per stream owner, kept in the order given to resetChannels;
     * getCombinedFilesOfTypes reads index 0 as the main channel and index 1 as the sub channel.
     */
    private static class SearchEntry
    {
        public ChannelStreamOwner streamOwner;
    }

    // Handlers
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    // Playback variables
    private final List<SearchEntry> mEntries;
    /**
     * Date of the latest searchFile call; each task callback compares its own date's millis with
     * it and ignores itself if they differ.
     */
    private Calendar mDate;
    private Delegate mDelegate;

    // Filters
    private long mSelectedTypes;
    /**
     * Both masks start at Long.MAX_VALUE, which the provider methods read as "no filter"; both set
     * to 0 makes getCommonFilesOfTypes return an empty list.
     */
    private long mSelectedAnimalTypes;
    /**
     * Memo of computed lists keyed by strings that encode the masks and stream; searchFile and
     * successful task callbacks swap in a fresh map instead of clearing this one, which is how
     * cached lists are dropped.
     */
    private Map<String, List<RemoteFileInfo>> mFilterResults;

    // Queues
    private Map<Channel, AsyncTaskManager> searchQueueMap;
    /**
     * True from searchFile until searchFailed or checkSearchFinished reports a result.
     */
    private boolean isSearching;

    /**
     * Starts with no filter (both masks at Long.MAX_VALUE), an empty cache and the current time as
     * the date.
     */
    public PlaybackSearchHelper(List<ChannelStreamOwner> streamOwners)
    {
        mEntries = new ArrayList<>();
        mDate = Calendar.getInstance();
        mSelectedTypes = Long.MAX_VALUE;
        mSelectedAnimalTypes = Long.MAX_VALUE;
        mFilterResults = new ConcurrentHashMap<>();
        searchQueueMap = new HashMap<>();
        isSearching = false;

        resetChannels(streamOwners);
        searchQueueMap = new HashMap<>();
    }

    /**
     * Returns a new list in mEntries order, so callers can check its size without touching
     * mEntries.
     */
    private List<ChannelStreamOwner> getStreamOwners()
    {
        List<ChannelStreamOwner> owners = new ArrayList<>();
        for (SearchEntry entry : mEntries)
        {
            owners.add(entry.streamOwner);
        }
        return owners;
    }

    /**
     * Keeps the current entries and queues when the new list has the same size and holds every
     * current owner. Order is not compared, so old [A, B] and new [B, A] keep [A, B]. Otherwise it
     * releases all queues, rebuilds the entries and creates one manager per distinct channel.
     */
    private void resetChannels(List<ChannelStreamOwner> streamOwners)
    {
        // A null list never matches here; it falls through, clears everything and leaves mEntries
        // empty.
        if (streamOwners != null && streamOwners.size() == mEntries.size())
        {
            boolean isSame = true;
            for (SearchEntry entry : mEntries)
            {
                if (entry.streamOwner == null || !streamOwners.contains(entry.streamOwner))
                {
                    isSame = false;
                    break;
                }
            }

            if (isSame)
            {
                // 相同 clip channel，不需要清缓存
                return;
            }
        }

        // 清理数据
        for (AsyncTaskManager manager : searchQueueMap.values())
        {
            // Releasing stops queued search work before the managers are dropped from the map.
            manager.release();
        }
        searchQueueMap.clear();

        mEntries.clear();
        // With null input the helper ends up with no entries and no queues, and searchFile then
        // fails with CommonError.
        if (streamOwners == null)
        {
            return;
        }
        for (ChannelStreamOwner streamOwner : streamOwners)
        {
            SearchEntry searchEntry = new SearchEntry();
            searchEntry.streamOwner = streamOwner;
            mEntries.add(searchEntry);
            // Owners that share a channel share one queue, and owners whose channel is null get no
            // queue.
            if (streamOwner.getChannel() != null && !searchQueueMap.containsKey(streamOwner.getChannel()))
            {
                searchQueueMap.put(streamOwner.getChannel(), new AsyncTaskManager());
            }
        }
    }

    /**
     * Steps run in order: reset the entries, store the date and delegate, fail fast on no entries
     * or a bad disk, trim old queued work, queue new tasks, then open each device and start its
     * queue. isSingleMode makes the disk and alarm-support checks read channel state instead of
     * device state.
     */
    public void searchFile(final Calendar date, Delegate delegate, List<ChannelStreamOwner> channelStreamOwners, final boolean isSingleMode)
    {
        resetChannels(channelStreamOwners);

        BCLog.d(TAG, "searchFile --- getDate: " + CalendarDay.from(date).getDate());

        // mDate must be set before tasks are queued, because each callback compares against it to
        // drop results from an older search.
        mDate = date;
        mDelegate = delegate;
        // A fresh cache makes the getters rebuild from whatever the new search stores on the
        // channels.
        mFilterResults = new ConcurrentHashMap<>();
        isSearching = true;
        // With no entries nothing is queued, so the search is reported as failed.
        if (mEntries.isEmpty()) {
            // With no entries nothing would be queued and no finish listener would ever fire, so
            // failing here is the only way the delegate hears back.
            BCLog.e(TAG, "mEntries is empty !");
            searchFailed(SearchError.CommonError);
            return;
        }

        // 检查硬盘
        for (SearchEntry entry : mEntries)
        {
            // Entries without a channel are skipped here, and addSearchTask also adds nothing for
            // them.
            if (entry.streamOwner.getChannel() == null)
            {
                continue;
            }
            // A device disk state of 1 counts as an error and 2 as missing; either one for any
            // entry aborts the whole search with HddError.
            boolean isDeviceHddError = 1 == entry.streamOwner.getChannel().getDevice().getPlaybackHddState();
            boolean isDeviceHddNotExist =  2 == entry.streamOwner.getChannel().getDevice().getPlaybackHddState();
            // In single mode the channel's own disk state is used instead of the device-wide one.
            boolean isHddError = isSingleMode ? (1 == entry.streamOwner.getChannel().getPlaybackHddState()) : isDeviceHddError;
            boolean isHddNotExist = isSingleMode ? (2 == entry.streamOwner.getChannel().getPlaybackHddState()) : isDeviceHddNotExist;
            if (isHddError || isHddNotExist)
            {
                searchFailed(SearchError.HddError);
                return;
            }
        }

        // Queued tasks from an earlier search are removed, while a task already running is left to
        // finish; its callback drops itself if its date differs from mDate.
        for (AsyncTaskManager manager : searchQueueMap.values())
        {
            manager.removeAllExceptDoing();
        }
        for (SearchEntry entry : mEntries)
        {
            // Queues the file search and the alarm search (or clear task) for this stream on its
            // channel's manager.
            addSearchTask(entry.streamOwner.getPlaybackStream(), date, isSingleMode);
        }
        // Walks each channel once even when several entries share it, so the device is opened and
        // its queue started once.
        for (Channel channel : searchQueueMap.keySet())
        {
            final AsyncTaskManager manager = searchQueueMap.get(channel);

            // The device is asked to open first; the checks inside the posted block then decide
            // whether it is usable.
            channel.getDevice().openDeviceAsync();
            channel.getDevice().post(() -> {
                // Each failing channel calls searchFailed on its own, so the delegate can get more
                // than one failure for a search.
                if (channel.getDevice().getIsUninitialized())
                {
                    searchFailed(SearchError.Uninitialized);
                    return;
                }
                else if (channel.getDevice().getDeviceState() != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED)
                {
                    searchFailed(SearchError.DeviceOpenError);
                    return;
                }

                boolean needDelay;
                // A battery camera counts as not ready when it is offline or has been online for
                // under 4000 ms.
                if (channel.isBatteryCamera() && (!channel.getDevice().getOnlineInfo().mIsOnline ||
                        channel.getDevice().getOnlineInfo().getOnlineMillis() < 4000))
                {

                    // Example: a battery camera online for 2500 ms waits 4000 ms before searching,
                    // while a wired camera waits 100 ms.
                    needDelay = true;
                }
                else
                {
                    needDelay = false;
                }

                // Battery cameras that are offline or only just online get a longer delay
                channel.getDevice().postDelayed(() -> {
                    // Live playback on the channel is stopped before the search tasks run on it.
                    channel.stopAllPlaybackStream();
                    // State is checked again because it can change during the 100 ms or 4000 ms
                    // delay.
                    if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == channel.getDevice().getDeviceState())
                    {
                        if (manager != null)
                        {
                            // Every queue registers the same listener, and checkSearchFinished
                            // returns early until all queues are finished, so only a
                            // late-finishing queue can report success.
                            manager.registerFinishListener(() -> {
                                checkSearchFinished();
                                return null;
                            });
                            manager.start();
                        }
                    }
                    else
                    {
                        // A device that dropped out during the delay fails the search instead of
                        // starting its queue.
                        searchFailed(SearchError.DeviceOpenError);
                    }
                }, !needDelay ? 100 : 4000);
            });
        }
    }

    /**
     * Clears the searching flag, posts the error to the delegate and releases every queue, which
     * stops the other channels' pending tasks. The managers stay in searchQueueMap.
     */
    private void searchFailed(SearchError error)
    {
        isSearching = false;
        if (mDelegate != null)
        {
            mUIHandler.post(() -> mDelegate.onSearchFailed(error));
        }

        for (AsyncTaskManager manager : searchQueueMap.values())
        {
            manager.release();
        }
    }

    /**
     * Runs from each queue's finish listener. Once all queues are finished, it walks each entry
     * and copies alarm types onto the ordinary recordings, then reports success.
     */
    private void checkSearchFinished()
    {
        for (AsyncTaskManager manager : searchQueueMap.values())
        {
            if (!manager.isFinished())
            {
                // Check other manager again when this manager is finished.
                return;
            }
        }

        for (SearchEntry entry : mEntries)
        {
            // Entries without a channel have no files to tag.
            if (entry.streamOwner.getChannel() == null)
            {
                continue;
            }
            List<RemoteFileInfo> commonFiles = entry.streamOwner.getChannel()
                                                                .getRemoteFiles(entry.streamOwner.getPlaybackStream()
                                                                                                 .getSelectedStreamType());
            List<RemoteFileInfo> alarmFiles = entry.streamOwner.getChannel()
                                                               .getAlarmFiles(entry.streamOwner.getPlaybackStream()
                                                                                               .getSelectedStreamType());
            // Nothing to tag when either list is empty; the other entries are still processed.
            if (commonFiles.isEmpty() || alarmFiles.isEmpty())
            {
                continue;
            }

            // 通过同步回放的告警时间点，给同步出来的每条录像赋予告警type
            Collections.sort(commonFiles);
            Collections.sort(alarmFiles);
            for (RemoteFileInfo commonFile : commonFiles)
            {
                long overlapAlarm = 0;
                for (RemoteFileInfo alarmFile : alarmFiles)
                {
                    // Once an alarm starts after this recording ends, the loop stops, so alarms
                    // later in the sorted list are not looked at.
                    if (alarmFile.getFileStartTime().after(commonFile.getFileEndTime()))
                    {
                        break;
                    }
                    // Only alarms that start at or after the recording's start count. Example:
                    // recording 10:00-10:10 with alarms at 09:58 (type 2), 10:03 (type 4) and
                    // 10:12 (type 8) collects only 4.
                    if (alarmFile.getFileStartTime().compareTo(commonFile.getFileStartTime()) >= 0)
                    {
                        overlapAlarm |= alarmFile.getFileType();
                    }
                }
                if (overlapAlarm != 0)
                {
                    // The collected bits replace the recording's type rather than being ORed into
                    // it, and a recording with no matching alarm keeps its old type.
                    commonFile.setFileType(overlapAlarm);
                }
            }
        }

        // Reached only when every queue is finished, after tagging, so the delegate sees the
        // tagged lists.
        isSearching = false;
        if (mDelegate != null)
        {
            mUIHandler.post(() -> mDelegate.onSearchSuccess());
        }
    }

    /**
     * Queues one or two file-search tasks and then either an alarm search or an alarm-cache clear
     * for this stream's channel. All share one callback style: ignore stale dates, fail on errors
     * and replace the cache on success.
     */
    private void addSearchTask(final PlaybackStreamGroup streamGroup, final Calendar date, final boolean isSingleMode)
    {
        BCLog.d(TAG, "addSearchTask " + date.get(Calendar.DAY_OF_MONTH));

        // Check can not play stream
        Channel channel = streamGroup.getChannel();
        // A stream group with no channel queues nothing.
        if (channel == null)
        {
            return;
        }

        // Check queue is exist or not, then add these tasks
        AsyncTaskManager manager = searchQueueMap.get(channel);
        // Creates the manager on demand when resetChannels did not make one for this channel.
        if (manager == null)
        {
            manager = new AsyncTaskManager();
            searchQueueMap.put(channel, manager);
        }

        // The search window covers the whole calendar day of date, from 00:00:00 to 23:59:59.
        Calendar startTime = constructStartTime(date);
        Calendar endTime = constructEndTime(date);

        // isBinocularCamera is true when the device reports getIsBaseStationDevice; with no device
        // it is false.
        boolean isBinocularCamera = streamGroup.getDevice() != null ? streamGroup.getDevice().getIsBaseStationDevice() : false;
        // Captured at queue time so the callback can tell whether the stream type was switched
        // while the task ran.
        int selectedStreamType = streamGroup.getSelectedStreamType();
        ICallbacks.BoolCallback callback = isSuccess ->
        {
            BCLog.d(TAG, "addSearchTask " + date.get(Calendar.DAY_OF_MONTH) + " isSuccess " + isSuccess);
            // Results for a date other than the latest searchFile are ignored.
            if (date.getTimeInMillis() != mDate.getTimeInMillis())
            {
                BCLog.d(TAG, "addSearchTask: search file, date error " + date.getTimeInMillis() + " mDate: " + mDate.getTimeInMillis());
                return;
            }

            if (!isSuccess)
            {
                // A failure is reported only if the stream type is unchanged since queueing, or
                // for isBinocularCamera; after a switch the failure is ignored.
                if (selectedStreamType == streamGroup.getSelectedStreamType() || isBinocularCamera)
                {
                    searchFailed(SearchError.DeviceOpenError);
                }
            }
            else
            {
                // Success replaces the cache so the next getter call rebuilds from the channel's
                // new data.
                mFilterResults = new ConcurrentHashMap<>();
            }
        };
        // For isBinocularCamera two file searches are queued with the fourth and fifth arguments
        // swapped, (1, 0) and (0, 1), and no alarm search is queued.
        if (isBinocularCamera)
        {
            manager.addTask(new SearchPlaybackFileTask(channel, startTime, endTime, 1,
                    0, isSingleMode, callback), false);
            manager.addTask(new SearchPlaybackFileTask(channel, startTime, endTime, 0,
                    1, isSingleMode, callback), false);
        }
        else
        {
            // The fifth argument is 0 for a NORMAL stream group and 1 for any other type; the
            // alarm task below uses the same rule.
            manager.addTask(new SearchPlaybackFileTask(channel, startTime, endTime, selectedStreamType,
                    streamGroup.getType() == StreamGroup.Type.NORMAL ? 0 : 1,
                    isSingleMode, callback), false);
        }

        // Search alarm file
        boolean isSupportAlam = isSingleMode ? streamGroup.getChannel().getIsSupportAlarmVideoMarkSDK()
                : streamGroup.getDevice() != null && streamGroup.getDevice().getIsSupportAlarmVideoMarkSDK();
        // An alarm search needs a device, alarm-mark support and not isBinocularCamera; otherwise
        // the clear task is queued for this channel and stream type.
        if (streamGroup.getDevice() != null && isSupportAlam && !isBinocularCamera)
        {
            SearchPlaybackAlarmTask task = new SearchPlaybackAlarmTask(channel, startTime, endTime,
                    selectedStreamType, streamGroup.getType() == StreamGroup.Type.NORMAL ? 0 : 1,
                    isSingleMode, success ->
            {
                // Stale-date alarm results are dropped the same way as file results.
                if (date.getTimeInMillis() != mDate.getTimeInMillis()) {
                    BCLog.e(TAG, "addSearchTask: search alarm file, date error");
                    return;
                }
                if (success) {
                    // To trigger reload files
                    mFilterResults = new ConcurrentHashMap<>();
                } else {
                    // An alarm search failure fails the whole search, releasing all queues.
                    searchFailed(SearchError.DeviceOpenError);
                    BCLog.e(TAG, "addSearchTask: search alarm file fail");
                }
            });
            manager.addTask(task, false);
        }
        else
        {
            // Clear old data
            BCLog.d(TAG, "addSearchTask: add clear task " + channel.getChannelId() + ", " + selectedStreamType);
            // This uses the one-argument addTask overload, unlike the other tasks.
            manager.addTask(new ClearAlarmCacheTask(channel, selectedStreamType));
        }
    }

    /*
     ************************************************************************************************
     * Data Operations
     ************************************************************************************************
     */
    public List<RemoteFileInfo> getCommonFiles()
    {
        // The reference is read once, so the lookup and the store hit the same map even if another
        // call replaces mFilterResults in between.
        Map<String, List<RemoteFileInfo>> filterResults = mFilterResults;
        List<RemoteFileInfo> results = filterResults.get("all_common_files");
        if (results != null)
        {
            return results;
        }

        // Concatenates every entry's unfiltered files in entry order without sorting, then caches
        // them under a fixed key.
        results = new ArrayList<>();
        for (SearchEntry entry : mEntries)
        {
            if (entry.streamOwner.getChannel() == null)
            {
                continue;
            }
            results.addAll(entry.streamOwner.getChannel()
                                            .getRemoteFiles(entry.streamOwner.getPlaybackStream().getSelectedStreamType()));
        }
        filterResults.put("all_common_files", results);
        return results;
    }

    public List<RemoteFileInfo> getAllAlarmFiles()
    {
        Map<String, List<RemoteFileInfo>> filterResults = mFilterResults;
        // Same caching pattern as getCommonFiles, but over each entry's alarm files.
        List<RemoteFileInfo> results = filterResults.get("all_alarm_files");
        if (results != null)
        {
            return results;
        }

        results = new ArrayList<>();
        for (SearchEntry entry : mEntries)
        {
            if (entry.streamOwner.getChannel() == null)
            {
                continue;
            }
            results.addAll(entry.streamOwner.getChannel()
                                            .getAlarmFiles(entry.streamOwner.getPlaybackStream().getSelectedStreamType()));
        }
        filterResults.put("all_alarm_files", results);
        return results;
    }

    /**
     * One entry gives that stream's filtered list; two or more go to getCombinedFilesOfTypes,
     * which returns an empty list unless there are exactly two.
     */
    public List<RemoteFileInfo> getCommonFilesOfTypes()
    {
        List<ChannelStreamOwner> streamOwners = getStreamOwners();
        if (streamOwners.isEmpty())
        {
            return new ArrayList<>();
        }
        if (1 == streamOwners.size())
        {
            return getCommonFilesOfTypes(streamOwners.get(0), false);
        }
        else
        {
            return getCombinedFilesOfTypes();
        }
    }

    /**
     * Only the first entry's alarm files are used, even when there are several entries.
     */
    public List<RemoteFileInfo> getAlarmFilesOfTypes()
    {
        List<ChannelStreamOwner> streamOwners = getStreamOwners();
        if (streamOwners.isEmpty())
        {
            return new ArrayList<>();
        }
        return getAlarmFilesOfTypes(streamOwners.get(0));
    }

    /**
     * 获取指定streamGroup中符合筛选类型的普通录像
     * 如果isCombinedScreen为true的话，combinedFileType或combinedAnimalType符合筛选类型的录像也会被返回，
     * 在以单图形式显示的时候，按合并窗口的告警type筛选
     */
    public List<RemoteFileInfo> getCommonFilesOfTypes(ChannelStreamOwner streamOwner, boolean isCombinedScreen)
    {
        // Null owners and owners without a channel give a fresh empty list that is not cached.
        if (streamOwner == null)
        {
            return new ArrayList<>();
        }
        Channel channel = streamOwner.getChannel();
        PlaybackStreamGroup streamGroup = streamOwner.getPlaybackStream();

        if (channel == null)
        {
            return new ArrayList<>();
        }

        // The owner must equal one of the entries; otherwise the loop ends and an empty list is
        // returned.
        for (SearchEntry entry : mEntries)
        {
            if (entry.streamOwner == null || !streamOwner.equals(entry.streamOwner)) { continue; }

            // The key includes the stream type, channel id and both masks, so changing a mask
            // gives a new key. Example: masks 6 and 0 end the key with "_t_6_a_0_common_files".
            String key = "s_" + streamGroup.getType() + "c_" + channel.getChannelId() + "_t_" + mSelectedTypes + "_a_" + mSelectedAnimalTypes + "_common_files";
            Map<String, List<RemoteFileInfo>> filterResults = mFilterResults;
            List<RemoteFileInfo> results = filterResults.get(key);
            if (results != null)
            {
                return results;
            }

            results = new ArrayList<>();

            // With both masks 0 nothing can match, so an empty list is returned without caching
            // it.
            if (mSelectedTypes == 0 && mSelectedAnimalTypes == 0)
            {
                return results;
            }

            List<RemoteFileInfo> commonFiles = channel.getRemoteFiles(streamGroup.getSelectedStreamType());
            for (RemoteFileInfo file : commonFiles)
            {
                // A file passes when its own type or animal type matches a selected bit.
                if (file.fileTypeIsContain(mSelectedTypes) ||
                    file.animalTypeIsContain(mSelectedAnimalTypes))
                {
                    results.add(file);
                }
                else if (isCombinedScreen)
                {
                    if (file.combineTypeIsContain(mSelectedTypes) ||
                        file.combinedAnimalTypeIsContain(mSelectedAnimalTypes))
                    {
                        results.add(file);
                    }
                }
            }
            // Sorted before caching, so a cached list comes back in sorted order.
            Collections.sort(results);
            filterResults.put(key, results);
            return results;
        }

        return new ArrayList<>();
    }

    /**
     * Filters the stream's alarm files by the masks, sorts them, then folds overlapping entries
     * with the same file name into one copy, and caches the result.
     */
    public List<RemoteFileInfo> getAlarmFilesOfTypes(ChannelStreamOwner streamOwner)
    {
        if (streamOwner == null)
        {
            return new ArrayList<>();
        }
        Channel channel = streamOwner.getChannel();
        PlaybackStreamGroup streamGroup = streamOwner.getPlaybackStream();

        if (channel == null)
        {
            return new ArrayList<>();
        }

        for (SearchEntry entry : mEntries)
        {
            if (entry.streamOwner == null || !streamOwner.equals(entry.streamOwner)) { continue; }

            String key = "s_" + streamGroup.getType() + "c_" + channel.getChannelId() + "_t_" + mSelectedTypes + "_a_" + mSelectedAnimalTypes + "_alarm_files";
            Map<String, List<RemoteFileInfo>> filterResults = mFilterResults;
            List<RemoteFileInfo> results = filterResults.get(key);
            if (results != null)
            {
                return results;
            }

            List<RemoteFileInfo> alarmFiles = channel.getAlarmFiles(streamGroup.getSelectedStreamType());
            List<RemoteFileInfo> filteredResults = new ArrayList<>();
            for (RemoteFileInfo file : alarmFiles)
            {
                // Unlike the common-file filter, the combined animal type always counts here, in
                // both single and combined screens.
                if (file.fileTypeIsContain(mSelectedTypes) ||
                    file.animalTypeIsContain(mSelectedAnimalTypes) ||
                    file.combinedAnimalTypeIsContain(mSelectedAnimalTypes))
                {
                    filteredResults.add(file);
                }
            }

            Collections.sort(filteredResults);
            results = new ArrayList<>();

            // Each file is compared only with the last kept result, so merging depends on the sort
            // order placing overlapping entries next to each other.
            for (RemoteFileInfo file : filteredResults)
            {
                RemoteFileInfo resultsLatest = null;
                boolean isInOverlappingTime = false;
                if (!results.isEmpty())
                {
                    resultsLatest = results.get(results.size() - 1);
                    // Same name, and this file starts inside the last kept entry. Example: same
                    // name 10:00-10:05 type 1 then 10:03-10:08 type 4 gives one entry 10:00-10:08
                    // type 5.
                    isInOverlappingTime = TextUtils.equals(resultsLatest.getFileName(), file.getFileName()) &&
                            file.getFileStartTime().compareTo(resultsLatest.getFileStartTime()) >= 0 &&
                            file.getFileStartTime().compareTo(resultsLatest.getFileEndTime()) <= 0;
                }
                if (isInOverlappingTime)
                {
                    // 合并FileType在叠加时间上的不同值
                    resultsLatest.setFileType(resultsLatest.getFileType() | file.getFileType());
                    Calendar latestEndTime = resultsLatest.getFileEndTime();
                    // The end time only grows; a file lying wholly inside the kept entry leaves
                    // its end as it was.
                    resultsLatest.setFileEndTime(latestEndTime.compareTo(file.getFileEndTime()) > 0
                            ? latestEndTime : file.getFileEndTime());
                }
                else
                {
                    // Copies are stored so that merging types and end times never changes the
                    // channel's own alarm file objects.
                    results.add(new RemoteFileInfo(file));
                }
            }

            filterResults.put(key, results);
            return results;
        }

        return new ArrayList<>();
    }

    @Override
    public List<RemoteFileInfo> getPlayingFilesForChannel(ChannelStreamOwner channelStreamOwner)
    {
        // channelStreamOwner is dereferenced right away and must not be null.
        Channel channel = channelStreamOwner.getChannel();
        if (channel == null)
        {
            return new ArrayList<>();
        }
        List<ChannelStreamOwner> streamOwners = getStreamOwners();
        if (streamOwners.isEmpty())
        {
            return new ArrayList<>();
        }

        // More than one entry means a combined screen, so merged types also count in the
        // common-file filter.
        boolean isCombinedScreen = streamOwners.size() > 1;
        // Both masks still at Long.MAX_VALUE means no filter is set.
        boolean isTypesEmpty = mSelectedTypes == Long.MAX_VALUE && mSelectedAnimalTypes == Long.MAX_VALUE;
        boolean isAlarmPlaybackList = !channel.getAlarmFiles(channelStreamOwner.getPlaybackStream().getSelectedStreamType()).isEmpty();
        List<RemoteFileInfo> remoteFiles;
        // The alarm list is used only when a filter is set and this stream has alarm files.
        // Example: animal mask 2 with no alarm files still gives the common list.
        if (isTypesEmpty || !isAlarmPlaybackList)
        {
            remoteFiles = getCommonFilesOfTypes(channelStreamOwner, isCombinedScreen);
        }
        else
        {
            remoteFiles = getAlarmFilesOfTypes(channelStreamOwner);
        }

        return remoteFiles;
    }

    @Override
    public List<RemoteFileInfo> getShowingFiles()
    {
        // Same choice as getPlayingFilesForChannel, but across all entries, using getAllAlarmFiles
        // to check for alarm data.
        boolean isTypesEmpty = mSelectedTypes == Long.MAX_VALUE && mSelectedAnimalTypes == Long.MAX_VALUE;
        boolean isAlarmPlaybackList = !getAllAlarmFiles().isEmpty();
        List<RemoteFileInfo> remoteFiles;
        if (isTypesEmpty || !isAlarmPlaybackList)
        {
            remoteFiles = getCommonFilesOfTypes();
        }
        else
        {
            remoteFiles = getAlarmFilesOfTypes();
        }
        return remoteFiles;
    }

    /**
     * Pairs each main-channel file with the sub-channel files it mostly overlaps and builds a
     * union copy carrying the ORed types and widened times. Unmatched sub files are added as they
     * are, and the result is filtered and cached.
     */
    private List<RemoteFileInfo> getCombinedFilesOfTypes()
    {
        if (mEntries.size() != 2)
        {
            return new ArrayList<>();
        }
        for (SearchEntry entry : mEntries)
        {
            if (entry.streamOwner == null) return new ArrayList<>();
        }

        String key = "combined_t_" + mSelectedTypes + "_a_" + mSelectedAnimalTypes + "_common_files";
        Map<String, List<RemoteFileInfo>> filterResults = mFilterResults;
        List<RemoteFileInfo> results = filterResults.get(key);
        if (results != null)
        {
            return results;
        }

        // Index 0 is the main channel and index 1 the sub channel, as ordered by resetChannels.
        Channel mainChannel = mEntries.get(0).streamOwner.getChannel();
        Channel subChannel = mEntries.get(1).streamOwner.getChannel();
        int mainStreamType =  mEntries.get(0).streamOwner.getPlaybackStreamType();
        int subStreamType = mEntries.get(1).streamOwner.getPlaybackStreamType();
        if (mainChannel == null || subChannel == null)
        {
            return new ArrayList<>();
        }
        // Working copies, so removing matched sub files never shrinks the channel's own list; the
        // file objects themselves are shared.
        List<RemoteFileInfo> mainFiles = new ArrayList<>(mainChannel.getRemoteFiles(mainStreamType));
        List<RemoteFileInfo> subFiles = new ArrayList<>(subChannel.getRemoteFiles(subStreamType));
        Collections.sort(mainFiles);
        Collections.sort(subFiles);

        results = new ArrayList<>();
        for (int i = 0; i < mainFiles.size(); i++)
        {
            RemoteFileInfo file = mainFiles.get(i);

            // Find overlap files
            RemoteFileInfo fakeUnionFile = new RemoteFileInfo(file);
            List<RemoteFileInfo> overlapFiles = new ArrayList<>();
            Iterator<RemoteFileInfo> iter = subFiles.iterator();
            while (iter.hasNext())
            {
                RemoteFileInfo overlapFile = iter.next();
                // Files later in the sorted sub list are not checked once one starts after the
                // union ends.
                if (overlapFile.getFileStartTime().after(fakeUnionFile.getFileEndTime()))
                {
                    break;
                }
                if (overlapFile.getFileEndTime().before(fakeUnionFile.getFileStartTime()))
                {
                    continue;
                }

                long overlapDuration;
                long fileTotalDuration = overlapFile.getFileEndTime().getTimeInMillis() - overlapFile.getFileStartTime().getTimeInMillis();
                // For a zero-length sub file overlapDuration is 0, so the ratio below is 0 / 0.0,
                // which is NaN; NaN < 0.6 is false, so the file is always merged.
                if (fileTotalDuration == 0)
                {
                    // If start time equals to end time, we should accept it
                    overlapDuration = fileTotalDuration;
                }
                else
                {
                    // Check overlap duration time, if they overlap less than 60%, then considered as two different files.
                    long overlapStart = Math.max(overlapFile.getFileStartTime().getTimeInMillis(),
                                                 fakeUnionFile.getFileStartTime().getTimeInMillis());
                    long overlapEnd = Math.min(overlapFile.getFileEndTime().getTimeInMillis(),
                                               fakeUnionFile.getFileEndTime().getTimeInMillis());
                    overlapDuration = overlapEnd - overlapStart;
                }

                // The ratio is against the sub file's own length. Example: sub 10:00-10:10 (600 s)
                // with union 10:04-10:20 overlaps 360 s, which is exactly 0.6, so it merges.
                if (overlapDuration / ((double) fileTotalDuration) < 0.6)
                {
                    continue;
                }

                // Union type
                fakeUnionFile.setFileType(fakeUnionFile.getFileType() | overlapFile.getFileType());
                fakeUnionFile.setAnimalType(fakeUnionFile.getAnimalType() | overlapFile.getAnimalType());
                // Union duration
                if (fakeUnionFile.getFileStartTime().before(overlapFile.getFileStartTime()))
                {
                    fakeUnionFile.setFileStartTime(fakeUnionFile.getFileStartTime());
                }
                else
                {
                    fakeUnionFile.setFileStartTime(overlapFile.getFileStartTime());
                }
                if (fakeUnionFile.getFileEndTime().after(overlapFile.getFileEndTime()))
                {
                    fakeUnionFile.setFileEndTime(fakeUnionFile.getFileEndTime());
                }
                else
                {
                    fakeUnionFile.setFileEndTime(overlapFile.getFileEndTime());
                }
                // A consumed sub file is removed and the scan restarts from the front, because the
                // widened union may now reach files it skipped earlier.
                overlapFiles.add(overlapFile);
                iter.remove();

                iter = subFiles.iterator();
            }

            // The original main and matched sub objects get the union's types, which
            // getCommonFilesOfTypes reads in combined screens.
            file.setCombinedFileType(fakeUnionFile.getFileType());
            file.setCombinedAnimalType(fakeUnionFile.getAnimalType());
            for (int j = 0; j < overlapFiles.size(); j++)
            {
                RemoteFileInfo overlapFile = overlapFiles.get(j);
                overlapFile.setCombinedFileType(fakeUnionFile.getFileType());
                overlapFile.setCombinedAnimalType(fakeUnionFile.getAnimalType());
            }

            // The union copy goes into the results rather than the original main file.
            results.add(fakeUnionFile);
        }
        // Sub files that never merged are shown on their own.
        results.addAll(subFiles);
        Collections.sort(results);

        // If remote files not fit combined filter type, we should not give them
        List<RemoteFileInfo> combinedFilteredResults = new ArrayList<>();
        // Filtering uses the union's own types, so a pair passes when either side matched.
        for (RemoteFileInfo file : results)
        {
            if (file.fileTypeIsContain(mSelectedTypes) ||
                file.animalTypeIsContain(mSelectedAnimalTypes))
            {
                combinedFilteredResults.add(file);
            }
        }
        Collections.sort(combinedFilteredResults);

        filterResults.put(key, combinedFilteredResults);
        return combinedFilteredResults;
    }

    /**
     * Pairs main and sub files only when each is the other's best overlap, merges each pair into a
     * new file, and copies every unpaired file. Both lists are consumed from the front in sorted
     * order.
     */
    private List<RemoteFileInfo> getBinocularCombinedFilesOfTypes()
    {
        if (mEntries.size() != 2)
        {
            return new ArrayList<>();
        }
        for (SearchEntry entry : mEntries)
        {
            if (entry.streamOwner == null)
            {
                return new ArrayList<>();
            }
        }

        String key = "combined_t_" + mSelectedTypes + "_a_" + mSelectedAnimalTypes + "_common_files";
        Map<String, List<RemoteFileInfo>> filterResults = mFilterResults;
        List<RemoteFileInfo> results = filterResults.get(key);
        if (results != null)
        {
            return results;
        }

        Channel mainChannel = mEntries.get(0).streamOwner.getChannel();
        Channel subChannel = mEntries.get(1).streamOwner.getChannel();
        int mainStreamType =  mEntries.get(0).streamOwner.getPlaybackStreamType();
        int subStreamType = mEntries.get(1).streamOwner.getPlaybackStreamType();
        if (mainChannel == null || subChannel == null)
        {
            return new ArrayList<>();
        }
        List<RemoteFileInfo> mainFiles = new ArrayList<>(mainChannel.getRemoteFiles(mainStreamType));
        List<RemoteFileInfo> subFiles = new ArrayList<>(subChannel.getRemoteFiles(subStreamType));
        results = new ArrayList<>();

        Collections.sort(mainFiles);
        Collections.sort(subFiles);

        while (!mainFiles.isEmpty() && !subFiles.isEmpty())
        {
            RemoteFileInfo myCommonFile = mainFiles.get(0); // always the min one in main files
            // Best match for the smallest remaining main file among the sub files.
            RemoteFileInfo mostSuitableFileInSubList = getTheMostSuitableFileInListForFile(subFiles, myCommonFile);
            if (mostSuitableFileInSubList != null)
            {
                // The reverse lookup confirms the match is mutual; if another main file fits the
                // sub file better, this main file is added alone.
                RemoteFileInfo anotherMostSuitableFileInMainList = getTheMostSuitableFileInListForFile(mainFiles, mostSuitableFileInSubList);
                if (myCommonFile == anotherMostSuitableFileInMainList)
                {
                    // Sub files ahead of the match are added on their own, and the loop at the end
                    // of this branch removes them along with the match.
                    int m = subFiles.indexOf(mostSuitableFileInSubList);
                    for (int i = 0; i < m; i++)
                    {
                        results.add(new RemoteFileInfo(subFiles.get(i)));
                    }

                    RemoteFileInfo newFile = new RemoteFileInfo(myCommonFile);
                    newFile.setFileType(myCommonFile.getFileType() | mostSuitableFileInSubList.getFileType());
                    newFile.setAnimalType(myCommonFile.getAnimalType() | mostSuitableFileInSubList.getAnimalType());
                    // Start rule: if the starts differ by more than 1 s the earlier start is used,
                    // otherwise the later one. Example: main 10:00:03, sub 10:00:00 gives 3000 ms,
                    // so 10:00:00; a 500 ms gap keeps main's 10:00:03.
                    long offsetTime = myCommonFile.getFileStartTime().getTimeInMillis() - mostSuitableFileInSubList.getFileStartTime().getTimeInMillis();
                    if (offsetTime > 1000)
                    {
                        newFile.setFileStartTime(mostSuitableFileInSubList.getFileStartTime());
                    }
                    else if (offsetTime >= 0)
                    {
                        newFile.setFileStartTime(myCommonFile.getFileStartTime());
                    }
                    else if (offsetTime >= -1000)
                    {
                        newFile.setFileStartTime(mostSuitableFileInSubList.getFileStartTime());
                    }
                    else
                    {
                        newFile.setFileStartTime(myCommonFile.getFileStartTime());
                    }

                    offsetTime = myCommonFile.getFileEndTime().getTimeInMillis() - mostSuitableFileInSubList.getFileEndTime()
                            .getTimeInMillis();
                    // End rule mirrors the start: a gap over 1 s uses the later end, within 1 s
                    // the earlier end. Example: main ends 10:05:00.4 and sub 10:05:00, which is
                    // 400 ms, so 10:05:00.
                    if (offsetTime > 1000)
                    {
                        newFile.setFileEndTime(myCommonFile.getFileEndTime());
                    }
                    else if (offsetTime >= 0)
                    {
                        newFile.setFileEndTime(mostSuitableFileInSubList.getFileEndTime());
                    }
                    else if (offsetTime >= -1000)
                    {
                        newFile.setFileEndTime(myCommonFile.getFileEndTime());
                    }
                    else
                    {
                        newFile.setFileEndTime(mostSuitableFileInSubList.getFileEndTime());
                    }
                    results.add(newFile);
                    // Merged types are written back onto both original objects, as
                    // getCombinedFilesOfTypes does.
                    myCommonFile.setCombinedFileType(newFile.getFileType());
                    mostSuitableFileInSubList.setCombinedFileType(newFile.getFileType());
                    myCommonFile.setCombinedAnimalType(newFile.getAnimalType());
                    mostSuitableFileInSubList.setCombinedAnimalType(newFile.getAnimalType());

                    // Removes the m skipped sub files plus the match itself, m + 1 in total.
                    for (int i = 0; i <= m; i++)
                    {
                        subFiles.remove(0);
                    }
                }
                else
                {
                    results.add(new RemoteFileInfo(myCommonFile));
                }
            }
            else
            {
                results.add(new RemoteFileInfo(myCommonFile));
            }

            // Always remove first file after search
            mainFiles.remove(0);
        }

        // Whatever remains in either list after one runs out is added as copies, unmerged.
        for (int i = 0; i < mainFiles.size(); i++)
        {
            RemoteFileInfo mainFile = mainFiles.get(i);
            results.add(new RemoteFileInfo(mainFile));
        }
        for (int i = 0; i < subFiles.size(); i++)
        {
            RemoteFileInfo subFile = subFiles.get(i);
            results.add(new RemoteFileInfo(subFile));
        }

        // If remote files not fit combined filter type, we should not give them
        List<RemoteFileInfo> combinedFilteredResults = new ArrayList<>();
        // Same filter as the other combined path, on the merged or copied types.
        for (RemoteFileInfo file : results)
        {
            if (file.fileTypeIsContain(mSelectedTypes) ||
                file.animalTypeIsContain(mSelectedAnimalTypes))
            {
                combinedFilteredResults.add(file);
            }
        }
        Collections.sort(combinedFilteredResults);

        filterResults.put(key, combinedFilteredResults);

        return combinedFilteredResults;
    }

    /**
     * Returns the file in list with the longest overlap with testFile, or null. Touching or
     * non-overlapping files score 0 and are never picked, and on a tie the earlier file wins
     * because the test is strict.
     */
    private RemoteFileInfo getTheMostSuitableFileInListForFile(List<RemoteFileInfo> list, RemoteFileInfo testFile)
    {
        RemoteFileInfo theMostSuitableFile = null;
        long maxDuration = 0;
        for (RemoteFileInfo file : list)
        {
            // Stops at the first file starting after testFile ends, so list is expected in sorted
            // order.
            if (testFile.getFileEndTime().before(
                    file.getFileStartTime())) { break; }
            if (testFile.getFileStartTime()
                        .after(file.getFileEndTime())) { continue; }

            long thisDuration = Math.min(file.getFileEndTime()
                                             .getTimeInMillis(), testFile.getFileEndTime()
                                                                         .getTimeInMillis()) - Math.max(file.getFileStartTime()
                                                                                                            .getTimeInMillis(), testFile.getFileStartTime()
                                                                                                                                        .getTimeInMillis());
            if (thisDuration > maxDuration)
            {
                maxDuration = thisDuration;
                theMostSuitableFile = file;
            }
        }
        return theMostSuitableFile;
    }

    private Calendar constructStartTime(final Calendar date)
    {
        final Calendar startTime = Calendar.getInstance();
        // Uses the default time zone; the millisecond field is left as getInstance set it, since
        // this set overload does not touch it.
        startTime.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        return startTime;
    }

    private Calendar constructEndTime(final Calendar date)
    {
        final Calendar endTime = Calendar.getInstance();
        // 23:59:59 on the same day; like the start time, milliseconds keep the value from
        // getInstance.
        endTime.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        return endTime;
    }

    /*
    ************************************************************************************************
    * Data
    ************************************************************************************************
    */

    public void onPlaybackDestroy()
    {
        // Drops all entries, releases and forgets every queue and empties the current cache in
        // place; mDelegate and the masks are kept.
        mEntries.clear();

        for (AsyncTaskManager manager : searchQueueMap.values())
        {
            manager.release();
        }
        searchQueueMap.clear();

        mFilterResults.clear();
    }

    /*
     ************************************************************************************************
     * Getters/Setters
     ************************************************************************************************
     */
    public long getSelectedTypes() {
        return mSelectedTypes;
    }

    public boolean isSearching() {
        return isSearching;
    }

    public void setSelectedAnimalTypes(long mSelectedAnimalTypes)
    {
        // Changing a mask does not clear the cache; the getters build new keys from the new mask
        // and compute fresh lists.
        this.mSelectedAnimalTypes = mSelectedAnimalTypes;
    }

    public void setSelectedTypes(long mSelectedTypes) {
        // Long.MAX_VALUE here together with an all-MAX animal mask puts the provider methods back
        // on the unfiltered choice.
        this.mSelectedTypes = mSelectedTypes;
    }

}
