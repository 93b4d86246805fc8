/*
 * Drives the device side of a time-lapse album by chaining asynchronous commands on the device and
 * channel that are current when the model is built. Each request posts a DeviceCommand:
 * sendCommand issues the SDK call, and onFail reports a send failure. A response handler keyed by
 * a command enum turns timeout into onTimeout, any other non-OK code into onFailed, and OK into
 * the next step. The chains are: config, then task search; MP4 search, then cover; and date
 * search, then open photo search, then one JPG search, then thumbnail download. Results are stored
 * on the channel, the device or the task object rather than returned, and removeAllCallback drops
 * the subscriptions and the cover buffer.
 */
package com.android.bc.remoteConfig.Model;

import android.os.Bundle;
import android.util.Log;

import com.android.bc.api.BC_CMD_E;
import com.android.bc.base.contract.M2PCallback;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.TimeLapse;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.remoteConfig.Contract.TimeLapseAlbumContract;
import com.android.bc.remoteConfig.aidl.FileInfo;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class TimeLapseAlbumModel implements TimeLapseAlbumContract.Model {

    private static final String TAG = "TimeLapseAlbumModel";

    /**
     * Read once when the field is initialised, so the model stays bound to the device that was
     * current at construction even if the global selection changes later.
     */
    private Device mDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
    /**
     * Same as the device: the channel is fixed at construction, and every task list, config and
     * search below goes through it.
     */
    private Channel mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
    /**
     * Built lazily on the first task search and reused afterwards, so removeAllCallback can
     * unsubscribe this exact object by reference.
     */
    private ICallbackDelegate mGetTimeLapseTaskInfoDelegate;

    public TimeLapseAlbumModel() {
    }

    @Override
    public void getTimeLapseTaskInfo(M2PCallback<ArrayList<TimeLapseTaskData>> m2PCallback) {
        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mChannel.getTimeLapseConfig();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E deviceState, int errorCode) {
                if(m2PCallback != null){
                    m2PCallback.onFailed(errorCode);
                }
            }
        }, BC_CMD_E.E_BC_CMD_GET_TIMELAPSE_CFG, (subscriber, code, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == code) {
                if(m2PCallback != null){
                    m2PCallback.onTimeout(code.getValue());
                }
                return;
            }

            if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                if(m2PCallback != null){
                    m2PCallback.onFailed(code.getValue());
                }
                return;
            }

            // Runs only on an OK config response, so timeout or failure at the config step ends
            // the chain without searching tasks.
            remoteGetTimeLapseTaskInfo(m2PCallback);
        });
    }

    private void remoteGetTimeLapseTaskInfo(M2PCallback<ArrayList<TimeLapseTaskData>> m2PCallback) {
        if (mGetTimeLapseTaskInfoDelegate == null) {
            mGetTimeLapseTaskInfoDelegate = new ICallbackDelegate() {
                @Override
                public void resultCallback(Object subscriber, int ccode, Bundle data) {
                    // This delegate receives the raw int code, unlike the lambdas that get the
                    // enum, so it converts the code before applying the same timeout, failure and
                    // OK checks.
                    BC_RSP_CODE code = BC_RSP_CODE.getEnumByValue(ccode);
                    if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == code) {
                        if(m2PCallback != null){
                            m2PCallback.onTimeout(code.getValue());
                        }
                        return;
                    }

                    if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                        if(m2PCallback != null){
                            m2PCallback.onFailed(code.getValue());
                        }
                        return;
                    }
                    Log.d(TAG, "successCallback: getTimeLapseTaskInfo");
                    if(m2PCallback != null){
                        // The search response carries no list itself; the tasks are read back from
                        // the channel after an OK code.
                        m2PCallback.onSuccess(mChannel.getTimeLapseTaskData());
                    }
                }
            };
        }

        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mChannel.remoteTimelapseTaskSearch();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E deviceState, int errorCode) {
                if(m2PCallback != null){
                    m2PCallback.onFailed(errorCode);
                }
            }
        }, BC_CMD_E.E_BC_CMD_TIMELAPSE_TASK_SEARCH, mGetTimeLapseTaskInfoDelegate);
    }

    @Override
    public TimeLapse getTimeLapseCfg() {
        // Returns the channel's field as it stands, so it reflects whatever the last config
        // response stored there.
        return mChannel.mTimeLapse;
    }

    @Override
    public void removeAllCallback() {
        // The task-search delegate is removed by reference, and each other command's subscriptions
        // are removed by their enum.
        CMDSubscriptionCenter.unsubscribe(mGetTimeLapseTaskInfoDelegate);
        CMDSubscriptionCenter.unsubscribe(BC_CMD_E.E_BC_CMD_TIMELAPSE_DATE_SEARCH);
        CMDSubscriptionCenter.unsubscribe(BC_CMD_E.E_BC_CMD_TIMELAPSE_FILE_COVER);
        CMDSubscriptionCenter.unsubscribe(BC_CMD_E.E_BC_CMD_TIMELAPSE_MP4_SEARCH);
        CMDSubscriptionCenter.unsubscribe(BC_CMD_E.E_BC_CMD_TIMELAPSE_JPG_SEARCH_ONCE);
        CMDSubscriptionCenter.unsubscribe(BC_CMD_E.E_BC_CMD_TIMELAPSE_DOWNLOAD);
        CMDSubscriptionCenter.unsubscribe(BC_CMD_E.E_BC_CMD_GET_TIMELAPSE_CFG);
        CMDSubscriptionCenter.unsubscribe(BC_CMD_E.E_BC_CMD_TIMELAPSE_TASK_DELETE);
        CMDSubscriptionCenter.unsubscribe(BC_CMD_E.E_BC_CMD_TIMELAPSE_JPG_SEARCH_OPEN);
        // Clears the device's temporary cover buffer so a cover left from this screen is not
        // attached to a task later.
        mDevice.setTimeLapseCoverTempYUV(null);
    }

    @Override
    public ArrayList<TimeLapseTaskData> getTimeLapseTask() {
        return mChannel.getTimeLapseTaskData();
    }

    @Override
    public void setCurrentTimeLapseTask(TimeLapseTaskData task) {
        mChannel.setCurrentTimeLapseTask(task);
    }

    @Override
    public void getVideoFileInfoAndImage(TimeLapseTaskData taskData, M2PCallback<Object> m2PCallback) {
        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                Log.d(TAG, "getVideoFileInfoAndImage: ");
                // Builds a one-day range from the device clock. Calendar.MONTH is zero-based, so
                // month index 2 becomes 3, and the range runs from 00:00:00 to 23:59:59 of that
                // same day.
                Calendar calendar = Calendar.getInstance();
                int beginYear = calendar.get(Calendar.YEAR);
                int beginMonth = calendar.get(Calendar.MONTH) + 1;
                int beginDay = calendar.get(Calendar.DAY_OF_MONTH);
                int endYear = calendar.get(Calendar.YEAR);
                int endMonth = calendar.get(Calendar.MONTH) + 1;
                int endDay = calendar.get(Calendar.DAY_OF_MONTH);
                return mChannel.getVideoTimeLapseFileInfo(taskData.getId(),
                        beginYear, beginMonth, beginDay, 0, 0, 0,
                        endYear, endMonth, endDay, 23, 59, 59, 0);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E deviceState, int errorCode) {
                Log.d(TAG, "onFail: getVideoFileInfoAndImage");
                if(m2PCallback != null){
                    m2PCallback.onFailed(errorCode);
                }
            }

        }, BC_CMD_E.E_BC_CMD_TIMELAPSE_MP4_SEARCH, (subscriber, code, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == code) {
                Log.d(TAG, "getVideoFileInfoAndImage timeoutCallback: ");
                if(m2PCallback != null){
                    m2PCallback.onTimeout(code.getValue());
                }
                return;
            }

            if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                Log.d(TAG, "getVideoFileInfoAndImage failCallback: ");
                if(m2PCallback != null){
                    m2PCallback.onFailed(code.getValue());
                }
                return;
            }

            Log.d(TAG, "getVideoFileInfoAndImage successCallback: ");
            // The cover step reads the task's file list, so it runs only after an OK search
            // response.
            getVideoFileCover(taskData, m2PCallback);
        });
    }

    private void getVideoFileCover(final TimeLapseTaskData taskData, M2PCallback<Object> m2PCallback) {
        ArrayList<FileInfo> fileInfoList = taskData.getFileInfoList();
        // A null or empty list ends the chain silently: neither onSuccess nor onFailed is called.
        if(fileInfoList == null || fileInfoList.size() <= 0){
            return;
        }
        Log.d(TAG, "getVideoFileCover");
        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // The first file is always used. The task passed to the device is the channel's
                // current task, set via setCurrentTimeLapseTask, not necessarily taskData.
                FileInfo fileInfo = taskData.getFileInfoList().get(0);
                return mDevice.getTimeLapseMp4Cover(
                        fileInfo.getPictureCacheFilePath(false),
                        fileInfo.getIdentity(),
                        mChannel.getTimeLapseData().getCurrentTimeLapseTask());
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E deviceState, int errorCode) {
                Log.d(TAG, "onFail: getVideoFileCover");
                if(m2PCallback != null){
                    m2PCallback.onFailed(errorCode);
                }
            }
        }, BC_CMD_E.E_BC_CMD_TIMELAPSE_FILE_COVER, (subscriber, code, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == code) {
                Log.d(TAG, "timeoutCallback: getVideoFileCover");

                if (m2PCallback != null) {
                    m2PCallback.onTimeout(code.getValue());
                }
                return;
            }

            if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                Log.d(TAG, "failCallback: getVideoFileCover");

                if (m2PCallback != null) {
                    m2PCallback.onFailed(code.getValue());
                }
                return;
            }
            Log.d(TAG, "successCallback: getVideoFileCover");
            // The cover is moved off the response thread: the bytes are copied from the device's
            // temporary buffer onto the task, and the buffer is cleared so the next cover fetch
            // starts empty. onSuccess is then called on this new thread with the OK code value.
            new Thread(() -> {
                taskData.setVideoCoverYUV(mDevice.getTimeLapseCoverTempYUV());
                mDevice.setTimeLapseCoverTempYUV(null);

                if (m2PCallback != null) {
                    m2PCallback.onSuccess(code.getValue());
                }
            }).start();
        }, 22);

    }

    @Override
    public void getPhotoFileInfoAndImage(TimeLapseTaskData taskData, M2PCallback<Object> m2PCallback) {
        Log.d(TAG, "getPhotoFileInfoAndImage: taskId = " + taskData.getId());
        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mChannel.timeLapseDateSearch(taskData.getId(), taskData.getProperty(), false);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E deviceState, int errorCode) {
                Log.d(TAG, "getPhotoFileInfoAndImage onFail: ");

            }

        }, BC_CMD_E.E_BC_CMD_TIMELAPSE_DATE_SEARCH, (subscriber, code, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == code) {
                Log.d(TAG, "getPhotoFileInfoAndImage timeoutCallback: ");
                if(m2PCallback != null){
                    m2PCallback.onTimeout(code.getValue());
                }
                return;
            }

            if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                Log.d(TAG, "getPhotoFileInfoAndImage failCallback: ");
                if(m2PCallback != null){
                    m2PCallback.onFailed(code.getValue());
                }
                return;
            }
            Log.d(TAG, "getPhotoFileInfoAndImage successCallback: taskid =" + taskData.getId());
            // With no calendar entries the chain stops here and the callback is not called.
            if(taskData.getCalenderInfoList() == null || taskData.getCalenderInfoList().size() <= 0){
                return;
            }
            // Only the first calendar entry's date is searched.
            openPhotoSearch(taskData, taskData.getCalenderInfoList().get(0).getDate(), m2PCallback);
        });
    }

    @Override
    public void deleteTimeLapseTask(TimeLapseTaskData taskInfo, M2PCallback<TimeLapseTaskData> m2PCallback) {
        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // The device needs the task type (video or photo), its id and its property to pick
                // what to delete.
                return mDevice.deleteTimeLapseTask(taskInfo.isVideoType(), taskInfo.getId(), taskInfo.getProperty());
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E deviceState, int errorCode) {
                Log.d(TAG, "onFail: deleteTimeLapseTask");
                if(m2PCallback != null){
                    m2PCallback.onFailed(errorCode);
                }
            }
        }, BC_CMD_E.E_BC_CMD_TIMELAPSE_TASK_DELETE, (subscriber, code, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == code) {
                Log.d(TAG, "timeoutCallback: deleteTimeLapseTask");
                if (m2PCallback != null) {
                    m2PCallback.onTimeout(code.getValue());
                }
                return;
            }

            if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                Log.d(TAG, "failCallback: deleteTimeLapseTask");
                if (m2PCallback != null) {
                    m2PCallback.onFailed(code.getValue());
                }
                return;
            }

            Log.d(TAG, "successCallback: deleteTimeLapseTask");
            // The task is removed from the channel's shared list, so getTimeLapseTask no longer
            // returns it. This is the list the caller received earlier, and removal depends on
            // taskInfo matching an element of it.
            mChannel.getTimeLapseTaskData().remove(taskInfo);
            if(m2PCallback != null){
                m2PCallback.onSuccess(taskInfo);
            }
        });
    }

    @Override
    public boolean isAdmin() {
        return mDevice.getHasAdminPermission();
    }

    private void getPhotoFileInfo(TimeLapseTaskData taskData, Calendar date, M2PCallback<Object> m2PCallback) {
        // The calendar entry is looked up before the command is posted, and its file list is what
        // the thumbnail step later receives.
        TimeLapseTaskData.CalenderInfo calenderInfo = taskData.getCalenderInfoByDate(date);
        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                Log.d(TAG, "getPhotoFileInfo: id  = " + taskData.getId() + " date = " + date.getTime().toString());
                // Runs one JPG search over the search that openPhotoSearch opened, with both
                // numeric arguments at 0.
                return mChannel.TimeLapsePhotoFileSearch(taskData, 0, 0);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E deviceState, int errorCode) {
                Log.d(TAG, "getPhotoFileInfo onfail: ");
                // Every failure path closes the photo search opened by openPhotoSearch, so a
                // failed query does not leave it open.
                mChannel.closeTimeLapsePhotoFileSearch();
                if(m2PCallback != null){
                    m2PCallback.onFailed(errorCode);
                }
            }

        }, BC_CMD_E.E_BC_CMD_TIMELAPSE_JPG_SEARCH_ONCE, (subscriber, code, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == code) {
                Log.d(TAG, "getPhotoFileInfo timeoutCallback: ");
                mChannel.closeTimeLapsePhotoFileSearch();
                if(m2PCallback != null){
                    m2PCallback.onTimeout(code.getValue());
                }
                return;
            }

            if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                Log.d(TAG, "getPhotoFileInfo failCallback: ");
                mChannel.closeTimeLapsePhotoFileSearch();
                if(m2PCallback != null){
                    m2PCallback.onFailed(code.getValue());
                }
                return;
            }
            Log.d(TAG, "getPhotoFileInfo successCallback: ");
            // With no subscriber the chain stops here.
            if (subscriber == null) {
                return;
            }
            // The search is closed before the download starts, and the file entries it produced
            // stay on the calendar entry.
            mChannel.closeTimeLapsePhotoFileSearch();

            downloadThumbnail(taskData, calenderInfo.getFileInfoList(), m2PCallback);
        });
    }

    /**
     * Opens a photo search for the given date on the channel. On OK it continues with
     * getPhotoFileInfo using the first calendar entry's date, which is the same value the only
     * caller passes in.
     */
    private void openPhotoSearch(TimeLapseTaskData taskData, Calendar date, M2PCallback<Object> m2PCallback) {
        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mChannel.openTimeLapsePhotoFileSearch(taskData, date, 0);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E deviceState, int errorCode) {
                Log.d(TAG, "onFail: openPhotoSearch");
                if(m2PCallback != null){
                    m2PCallback.onFailed(errorCode);
                }
            }

        }, BC_CMD_E.E_BC_CMD_TIMELAPSE_JPG_SEARCH_OPEN, (subscriber, code, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == code) {
                Log.d(TAG, "timeoutCallback: openPhotoSearch");
                if(m2PCallback != null){
                    m2PCallback.onTimeout(code.getValue());
                }
                return;
            }

            if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                Log.d(TAG, "failCallback: openPhotoSearch");
                if(m2PCallback != null){
                    m2PCallback.onFailed(code.getValue());
                }
                return;
            }

            Log.d(TAG, "successCallback: openPhotoSearch");
            // No task or no calendar entries ends the chain without a callback.
            if(taskData == null || taskData.getCalenderInfoList() == null || taskData.getCalenderInfoList().size() == 0) {
                return;
            }
            getPhotoFileInfo(taskData, taskData.getCalenderInfoList().get(0).getDate(), m2PCallback);
        });
    }

    /**
     * Synchronized on the model, so two calls that arrive together choose and start their
     * downloads one after the other. The response handlers registered here still run later,
     * outside the lock.
     */
    private synchronized void downloadThumbnail(TimeLapseTaskData taskData, ArrayList<FileInfo> fileInfoList, M2PCallback<Object> m2PCallback) {
        if(fileInfoList == null || fileInfoList.size() == 0) {
            return;
        }

        FileInfo fileInformation = fileInfoList.get(0);
        FileInfo firstHasNothumbnailFileInfo = fileInformation;

        // 取最后一个还没有缩略图的文件，没有则取第一个文件。
        for (FileInfo fileInfo: fileInfoList) {
            // Example: with files A (has thumbnail), B (none) and C (none), the loop ends on C. If
            // all three have thumbnails, A is kept.
            if (fileInfo != null && !fileInfo.isIsHaveThumbnail()) {
                firstHasNothumbnailFileInfo = fileInfo;
            }
        }
        fileInformation = firstHasNothumbnailFileInfo;

        // This is only null when the first entry is null and no later entry qualifies.
        if(fileInformation == null) {
            return;
        }

        // The task points at the cache path whether or not the file is already downloaded.
        taskData.setThumbnailImagePath(fileInformation.getPictureCacheFilePath(true));

        // A thumbnail already in the cache is reported at once, and no device command is sent.
        if (new File(fileInformation.getPictureCacheFilePath(true)).exists()) {
            if(m2PCallback != null){
                m2PCallback.onSuccess(fileInformation);
            }
            return;
        }

        final FileInfo finalFile = fileInformation;
        // The progress subscription compares the device's current download size with the file
        // size. Success is reported only when the two are exactly equal: for a size of 4096,
        // progress 4096 reports, while 2048 or 5000 do not.
        CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_TIMELAPSE_DOWNLOAD_PROGRESS, mChannel.getDevice(),
                (subscriber, code, data) -> {
                    if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == code) {
                        return;
                    }

                    if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                        return;
                    }

                    if (mChannel.getDevice().getTimeLapseDownloadInfo() == null) {
                        return;
                    }

                    if (mChannel.getDevice().getTimeLapseDownloadInfo().getCurrentDownloadSize() >= mChannel.getDevice().getTimeLapseDownloadInfo().getFileSize()) {
                        if (mDevice.getTimeLapseDownloadInfo() == null) {
                            return;
                        }
                        if (m2PCallback != null) {
                            if(mChannel.getDevice().getTimeLapseDownloadInfo().getCurrentDownloadSize() == mChannel.getDevice().getTimeLapseDownloadInfo().getFileSize()) {
                                m2PCallback.onSuccess(finalFile);
                            }
                        }
                    }
                }, false, 8);

        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                    Log.d(TAG, "sendCommand: downloadThumbnail");
                    String taskIdentity = finalFile.getIdentity(true);
                    // The device's download record is reset before the download starts: task id,
                    // thumbnail identity, thumbnail size and zero bytes done. Progress events are
                    // measured against this record.
                    mDevice.setTimeLapseDownloadInfo(new TimeLapseDownloadInfo(taskData.getId(), taskIdentity, finalFile.getFileSize(true), 0));
                    // Marks the task as downloading before the device call is issued.
                    taskData.setIsDownloading(true);
                    return mDevice.downloadTimeLapseFile(finalFile, taskData.isVideoType(), true);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E deviceState, int errorCode) {
                Log.d(TAG, "downloadThumbnail onFail: ");
                if(m2PCallback != null){
                    m2PCallback.onFailed(errorCode);
                }
            }
        }, BC_CMD_E.E_BC_CMD_TIMELAPSE_DOWNLOAD, (subscriber, code, data) -> {
            if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == code) {
                Log.d(TAG, "downloadThumbnail timeoutCallback: ");
                if (m2PCallback != null) {
                    m2PCallback.onTimeout(code.getValue());
                }
                return;
            }

            if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                Log.d(TAG, "downloadThumbnail failCallback: ");
                if (m2PCallback != null) {
                    m2PCallback.onFailed(code.getValue());
                }
                return;
            }

            Log.d(TAG, "downloadThumbnail successCallback: ");
            // If the device has no download record when the response arrives, success is not
            // reported.
            if (mDevice.getTimeLapseDownloadInfo() == null) {
                return;
            }

            if (m2PCallback != null) {
                m2PCallback.onSuccess(finalFile);
            }
        });
    }
}
