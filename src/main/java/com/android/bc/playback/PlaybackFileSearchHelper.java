/*
 * Searches one channel's recordings and alarm marks for the whole day of a given time and reports
 * the outcome through Callback. searchFile resets the per-search state and closes running
 * playback. It then checks the playback HDD state, optionally delivers cached files, and registers
 * a FileSearchCallback for the file-search command. Finally it queues a device-state check that
 * schedules GetDataTask, which starts the remote file search for mDate's day and then the alarm
 * search. The two delegate classes accept results only for mChannel and forward them to mCallback,
 * and notifyNoLongerReceive unregisters both.
 */
package com.android.bc.playback;

import android.os.Handler;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.PlaybackSearchInfo;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;

import java.util.Calendar;

public class PlaybackFileSearchHelper {

    /**
     * onFileSuccess gets isCache true only for the cached delivery made inside searchFile; results
     * from the remote search always pass false.
     */
    public interface Callback {
        void onAlarmSuccess(boolean isComplete, Channel channel);
        void onFileSuccess(boolean isComplete, boolean isCache, Channel channel);
        void onFail(int rspCode, String reason, Channel channel);
        void onHddError(int rspCode, String reason, Channel channel);
    }

    /**
     * Only results whose model equals this channel are forwarded; results for other channels are
     * ignored.
     */
    Channel mChannel;

    /**
     * Kept so this registration can be removed before a replacement is added, or in
     * notifyNoLongerReceive.
     */
    private AlarmSearchCallback mAlarmSearchCallbcak;
    private ICallbackDelegate mFilesSearchCallbackDelegate;

    private Callback mCallback;
    private UIHandler mUIHandler;
    /**
     * GetDataTask reads this day to build the search range, and FileSearchCallback compares its
     * day-of-year with partial results.
     */
    private Calendar mDate;

    /**
     * True once cached files have been delivered for the current search;
     * later failures are then not reported.
     */
    private boolean mLastSendCache;

    PlaybackFileSearchHelper(Channel channel) {
        mChannel = channel;
        mUIHandler = UIHandler.getInstance();
    }

    /**
     * Each call replaces mDate, mCallback and the file delegate, so only the latest search's
     * callback receives results.
     */
    public void searchFile(PlaybackController controller, final Calendar time, final boolean useCache, final Callback callback) {
        mDate = time;
        mCallback = callback;
        mLastSendCache = false;
        final Channel channel = mChannel;

        controller.closePlaybackAction();

        channel.getDevice().openDeviceAsync();

        // A playback HDD state of 1 or 2 reports onHddError and returns before the cache lookup or
        // remote search, and no delegate is registered.
        boolean reportSDCardStatus = 1 == channel.getDevice().getPlaybackHddState();
        boolean reportNetStorageStatus = 2 == channel.getDevice().getPlaybackHddState();
        if (reportSDCardStatus || reportNetStorageStatus) {
            callback.onHddError(0, "", channel);
            return;
        }

        if (useCache) {
            String key = PlaybackSearchInfo.getCacheKey(channel.getDevice(), channel, time);
            PlaybackSearchInfo cache = GlobalAppManager.getInstance().getPlaybackFilesCacheWithKey(key);
            // A missing or empty cache entry falls through to the remote search. A cache with
            // files is delivered at once as complete, and the remote search still runs afterwards.
            if (cache == null || cache.getFilesNumber() <= 0) {
                // Do Nothing
            } else {
                channel.setPlaybackFiles(cache);
                callback.onFileSuccess(true, true, channel);
                mLastSendCache = true;
            }
        }

        // Clears earlier registrations for the file-search command so that only the fresh delegate
        // below receives its results.
        UIHandler.getInstance().removeCallbackToAll(BC_CMD_E.E_BC_CMD_SEARCH_RECFILES);

        mFilesSearchCallbackDelegate = new FileSearchCallback();
        UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_SEARCH_RECFILES,
                mChannel, mFilesSearchCallbackDelegate, false, -1);

        // This runs on the device's queue. If the device is not open by then, onFail is posted to
        // the UI handler 200 ms later unless cached files were already sent.
        channel.getDevice().post(new Runnable() {
            @Override
            public void run() {
                if (channel.getDevice().getDeviceState() != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                    mUIHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!mLastSendCache) {
                                callback.onFail(0, "", channel);
                            }
                        }}, 200);
                } else {
                    // Battery cameras searching without cache wait 4 * 1000 = 4000 ms before
                    // GetDataTask runs; every other case queues the task at once.
                    boolean needDelay = mChannel.isBatteryCamera() && !useCache;
                    if (needDelay) {
                        mChannel.getDevice().postDelayed(new GetDataTask(), 4 * 1000);
                    } else {
                        mChannel.getDevice().post(new GetDataTask());
                    }
                }
            }
        });
    }

    /**
     * Acts only when the device supports alarm video marks. A negative code from the search start
     * returns early and leaves any earlier alarm delegate registered; otherwise the old delegate
     * is replaced by a new one.
     */
    private void searchAlarms(Calendar startTime, Calendar endTime) {
        if (mChannel.getDevice().getIsSupporAlarmVideoMark()) {
            int rspCode = mChannel.remoteAlarmFileSearch(startTime, endTime);
            if (rspCode < 0) {
                return;
            }

            if (mAlarmSearchCallbcak != null) {
                UIHandler.getInstance().removeCallbackToAll(mAlarmSearchCallbcak);
            }
            mAlarmSearchCallbcak = new AlarmSearchCallback();
            UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_SEARCH_ALARM_VIDEOS,
                    mChannel, mAlarmSearchCallbcak, false, -1);
        }
    }

    /**
     * Copies year, month and day from date and sets the time to 00:00:00. constructEndTime does
     * the same with 23:59:59, so the pair spans that calendar day.
     */
    private Calendar constructStartTime(Calendar date) {
        Calendar start = Calendar.getInstance();
        start.set(date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH),
                0, 0, 0);
        return start;
    }

    private Calendar constructEndTime(Calendar date ) {
        Calendar end = Calendar.getInstance();
        end.set(date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH),
                23, 59, 59);
        return end;
    }

    /**
     * After this call, search results no longer reach mCallback; a later searchFile registers a
     * new file delegate again.
     */
    public void notifyNoLongerReceive(){
        UIHandler uiHandler = UIHandler.getInstance();
        uiHandler.removeCallbackToAll(mAlarmSearchCallbcak);
        uiHandler.removeCallbackToAll(mFilesSearchCallbackDelegate);
    }

    /**
     * Alarm results for mChannel are forwarded with isComplete always false. Failures and timeouts
     * are not reported to mCallback.
     */
    private class AlarmSearchCallback extends BaseCallbackDelegate {

        @Override
        public void successCallback(Object model, int reserved){
            if(mChannel.equals(model)){
                mCallback.onAlarmSuccess(false, mChannel);
                mChannel.getAlarmFiles().size();
            }
        }
        @Override
        public void failCallback(Object model, int reserved){
            //timeout or seach alarm files fail;
        }
        @Override
        public void timeoutCallback(Object model, int reserved){
            failCallback(model,reserved);
        }
    }


    private class FileSearchCallback extends BaseCallbackDelegate {
        @Override
        public void successCallback(Object model, int i) {
            if (model == null || !(model instanceof Channel)) {
                return;
            }

            Channel channel = (Channel) model;
            if (!channel.equals(mChannel)) {
                return;
            }
            boolean isSearchFinished = channel.isSearchFinished();

            // For an unfinished search whose info succeeded with the same day-of-year as mDate
            // (for example both 120), nothing is reported. Any other unfinished state applies the
            // partial files and reports onFileSuccess(false, false). A finished search reports
            // isComplete true without applying partial files.
            if (!isSearchFinished) {
                PlaybackSearchInfo filesInfo = channel.getSearchInfo();

                if (filesInfo != null && filesInfo.getStatus() == PlaybackSearchInfo.SEARCH_STATUS.SUCCEED) {
                    int searchDay = filesInfo.getStartCalendar().get(Calendar.DAY_OF_YEAR);
                    int currDay = mDate.get(Calendar.DAY_OF_YEAR);
                    if (searchDay != currDay) {
                        channel.usePartialPlaybackFile();
                    } else {
                        return;
                    }
                } else {
                    // Continue
                    channel.usePartialPlaybackFile();
                }
            }

            mCallback.onFileSuccess(isSearchFinished, false, mChannel);
        }

        @Override
        public void failCallback(Object model, int i) {
            if (model == null || !(model instanceof Channel)) {
                return;
            }

            Channel channel = (Channel) model;
            if (!channel.equals(mChannel)) {
                return;
            }

            // Once cached files have been shown, later failures are dropped so the cached list
            // stays on screen.
            if (!mLastSendCache) {
                mCallback.onFail(0, "", mChannel);
            }
        }

        @Override
        public void timeoutCallback(Object model, int i) {
            // Timeouts follow the same path as failures.
            failCallback(model, i);
        }
    }

    /**
     * Closes the channel's playback, then searches mDate's full day for files and alarms.
     */
    private class GetDataTask implements Runnable {
        @Override
        public void run() {
            mChannel.closePlayBack();
            // This device-not-open path posts onFail after 200 ms without checking mLastSendCache.
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED != mChannel.getDevice().getDeviceState()) {
                mUIHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onFail(0, "", mChannel);
                    }
                }, 200);
                return;
            }

            Calendar startDay = constructStartTime(mDate);
            Calendar endDay = constructEndTime(mDate);
            int rspCode = mChannel.remoteFileSearchStart(startDay, endDay);

            // The alarm search starts right after the file search request, whatever that request
            // returned.
            searchAlarms(startDay, endDay);

            // Codes for which isFailedNoCallback holds, other than -200, post onFail 200 ms later
            // unless cached files were sent.
            if (BC_RSP_CODE.isFailedNoCallback(rspCode) && -200 != rspCode) {
                mUIHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!mLastSendCache) {
                            mCallback.onFail(0, "", mChannel);
                        }
                    }
                }, 200);
            }
        }
    }
}
