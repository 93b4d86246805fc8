/*
 * Downloads a device's time-lapse video files one at a time through a single shared instance and
 * reports combined progress to one listener. startDownload clears any earlier run, finds the
 * device and channel, copies the file list, sums the sizes and drops files already cached at the
 * right length. It then either finishes at once or requests the first file, arms a 30-minute stop
 * timer and subscribes to progress updates. Each progress update adds the bytes of the current
 * file to the bytes already done (curr). When a file completes, it is removed from fileInfoList
 * and downloadRemainedFiles requests the new head of the list. A failing request, a failing
 * progress status or the device leaving the open state all lead to onDownloadFail, which calls
 * onStop and asks the device to stop.
 */
package com.android.bc.deviceconfig;

import android.util.Log;

import com.android.bc.bean.download.BC_TIMELAPSE_FILE_DOWNLOAD_PARAM_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_INFO_BEAN;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceObserver;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.mcu.bralerex.R;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadTimeLapseVideoManager extends DeviceObserver {
    private static final String TAG = DownloadTimeLapseVideoManager.class.getSimpleName();

    // the longest time the time lapse video files download may take.
    private static final int TIMEOUT_VALUE_30_MINS = 30 * 60 * 1000;

    /**
     * Created eagerly, and the constructor is private, so getInstance always returns this one
     * object and its fields are shared by every caller.
     */
    private static final DownloadTimeLapseVideoManager sInstance = new DownloadTimeLapseVideoManager();

    private Device mDevice;
    private Channel mChannel;

    private ICallbackDelegate mDownloadDelegate;

    private ICallbackDelegate mProgressListener;

    /**
     * True when taskId matches the channel's running time-lapse task; only then are cached files
     * with a wrong length deleted before a request.
     */
    private boolean mIsCurrentRunningTask;
    private IProgressListener mListener;

    private String mTaskId;

    /**
     * Sum of filesize over the whole original list, cached files included, so percentages cover
     * the entire request.
     */
    private long totalSize;

    private BC_TIMELAPSE_FILE_INFO_BEAN mCurrFileInfo;
    /**
     * originalFileInfoList keeps the caller's order for the 1-based file index. fileInfoList
     * shrinks as files are found cached or finish, and its head is the file being downloaded.
     */
    private ArrayList<BC_TIMELAPSE_FILE_INFO_BEAN> originalFileInfoList;
    private ArrayList<BC_TIMELAPSE_FILE_INFO_BEAN> fileInfoList;
    /**
     * Reads mDevice when it fires, so it stops whichever device is current at that moment.
     */
    private final Runnable mTimeoutCancelRunnable = () -> stopDownload(mDevice.getDeviceId());
    /**
     * Bytes of files already done, either cached on disk or fully downloaded; it is the base that
     * the current file's progress is added to.
     */
    private long curr;

    public static DownloadTimeLapseVideoManager getInstance() {
        return sInstance;
    }

    /**
     * Returns without any listener callback when the device id or channel index resolves to
     * nothing.
     */
    public void startDownload(
            int deviceId,
            int channelIndex,
            List<BC_TIMELAPSE_FILE_INFO_BEAN> fileInfoList,
            String taskId,
            IProgressListener listener) {
        for (BC_TIMELAPSE_FILE_INFO_BEAN file : fileInfoList) {
            Log.d(TAG, "start download files --- " + file.cFilename());
        }
        // Drops the previous run's subscriptions and timer so its late callbacks cannot change the
        // state set up below.
        CmdSubscriptionCenter.unsubscribe(mProgressListener);
        CmdSubscriptionCenter.unsubscribe(mDownloadDelegate);
        UIHandler.removeCallbacks(mTimeoutCancelRunnable);
        mProgressListener = null;
        mDownloadDelegate = null;
        // The observer is moved off any previously used device before mDevice is replaced.
        if (mDevice != null) {
            mDevice.deleteObserver(this);
        }
        mDevice = GlobalAppManager.getInstance().getDeviceByDeviceID(deviceId);
        if (mDevice == null) {
            return;
        }
        mChannel = mDevice.getChannelAtIndexUnsorted(channelIndex);
        if (mChannel == null) {
            return;
        }

        mListener = listener;

        mTaskId = taskId;
        mIsCurrentRunningTask = false;
        TimelapseTask timelapseTask = mChannel.getTimelapse().getRunningTimeLapseTask();
        if (timelapseTask != null && timelapseTask.taskId().equals(mTaskId)) {
            mIsCurrentRunningTask = true;
        }

        // Copies are made so the caller's list is never changed by the removals below.
        originalFileInfoList = new ArrayList<>(fileInfoList);
        this.fileInfoList = new ArrayList<>(fileInfoList);
        curr = 0;

        // Must run before removeFileInfoIfExisted so the total still counts cached files. Example:
        // sizes 100, 200 and 300 with the first cached give totalSize 600 and curr 100, so
        // progress starts at 16%.
        calculateTotalSize();

        removeFileInfoIfExisted();

        // Every file is already cached, so no request is sent and the download is finished here.
        if (this.fileInfoList.isEmpty()) {
            // Reports 100% with the full original file count, then returns before any timer or
            // subscription is set up.
            onDownloadFinish();
            return;
        }
        downloadRemainedFiles();

        // cancel the download if it hasn't finished within 30 minutes.
        UIHandler.removeCallbacks(mTimeoutCancelRunnable);
        UIHandler.postDelayed(mTimeoutCancelRunnable, TIMEOUT_VALUE_30_MINS);

        listenProgress();
    }

    private void downloadRemainedFiles() {
        // Runs on the device's async path; an empty list returns -1 and nothing is requested. The
        // observer is added for each request so login changes during a transfer fail it, and it is
        // removed in the result callback.
        mDevice.postAsync(() -> {
            if (fileInfoList == null || fileInfoList.isEmpty()) {
                return -1;
            }
            mDevice.addObserver(this);
            mCurrFileInfo = fileInfoList.get(0);
            final String filePath =
                    LocalFilesManager.getTimeLapseVideoCachePath(mDevice, mTaskId, mCurrFileInfo);
            final String thumbPath =
                    LocalFilesManager.getTimeLapseVideoTempPath(mDevice, mTaskId, mCurrFileInfo);
            if (mIsCurrentRunningTask) {
                File file = new File(filePath);
                // For the running task, a cached file whose length differs from the expected size
                // is deleted so the request starts clean.
                if (file.exists() && file.length() != mCurrFileInfo.filesize()) {
                    if (!file.delete()) {
                        Utility.showErrorTag("delete timelapse file failed !");
                    }
                }
            }
            return mDevice.remoteDownloadTimeLapseFile(mCurrFileInfo, true, filePath, thumbPath);
        }, 2270,
                mDownloadDelegate = (source, status, data) -> {
                    mDevice.deleteObserver(this);
                    // 5: timeout, 0: success
                    if (5 == status) {
                        BCLog.d(TAG, "download timelapse timeout");
                    } else if (status == 0) {
                        BCLog.d(TAG, "download timelapse success");
                    } else {
                        onDownloadFail();
                    }
                });
    }

    @Override
    public void deviceAbilityChanged(Device device) {
    }

    @Override
    public void deviceCameraStateChanged(Device device) {
    }

    @Override
    public void deviceLoginStateChanged(Device device) {
        // Events from other devices are ignored.
        if (device != mDevice) {
            return;
        }
        // Any state other than open-succeeded while this device is observed ends the download as
        // failed.
        if (device.getDeviceState() != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            onDownloadFail();
        }
    }

    /**
     * Reports 100% with the original file count and totalSize, then clears mListener so later
     * progress callbacks report nothing.
     */
    private void onDownloadFinish() {
        Log.d(TAG, "onDownloadFinish");
        CmdSubscriptionCenter.unsubscribe(mProgressListener);
        CmdSubscriptionCenter.unsubscribe(mDownloadDelegate);
        UIHandler.removeCallbacks(mTimeoutCancelRunnable);
        if (mListener != null) {
            mListener.onProgressChange(100, originalFileInfoList.size(), totalSize);
        }
        mListener = null;
        mProgressListener = null;
    }

    /**
     * Notifies onStop first, then clears subscriptions and the timer and asks the current device
     * to stop.
     */
    private void onDownloadFail() {
        Utility.showStackTrace();
        Log.d(TAG, "onDownloadFail");
        if (mListener != null) {
            mListener.onStop();
        }
        mListener = null;
        CmdSubscriptionCenter.unsubscribe(mProgressListener);
        CmdSubscriptionCenter.unsubscribe(mDownloadDelegate);
        UIHandler.removeCallbacks(mTimeoutCancelRunnable);
        mProgressListener = null;
        if (mDevice != null) {
            stopDownload(mDevice.getDeviceId());
        }
    }

    private void listenProgress() {
        CmdSubscriptionCenter.subscribe(
                2271,
                mDevice,
                mProgressListener =
                        (source, status, data) -> {
                            // 5: timeout, 0: success
                            if (5 == status) {
                                // A timeout status is skipped and the subscription keeps waiting
                                // for the next update.
                                return;
                            }
                            if (status != 0) {
                                onDownloadFail();
                                return;
                            }
                            BC_TIMELAPSE_FILE_DOWNLOAD_PARAM_BEAN param = mDevice.getDownloadBean()
                                    .getTimelapseFileDownloadParam();
                            long currSize = param.curSize();
                            if (mListener != null) {
                                // Example: totalSize 600, curr 100 and currSize 150 give 250 * 100
                                // / 600 = 41. The result is capped at 100, and reaching 100
                                // finishes the whole download.
                                int progress = (int) ((curr + currSize) * 100 / totalSize);
                                if (progress > 100) {
                                    progress = 100;
                                }

                                if (progress == 100) {
                                    onDownloadFinish();
                                    return;
                                }
                                mListener.onProgressChange(
                                        progress,
                                        originalFileInfoList.indexOf(mCurrFileInfo) + 1,
                                        curr + currSize);
                            }
                            /**
                             * when the current file is complete, drop it from the list
                             * and download the next one.
                             */
                            if (currSize >= param.fileSize()) {
                                Log.d(
                                        TAG,
                                        "current file download success --- "
                                                + mCurrFileInfo.cFilename());
                                // remove file info
                                if (fileInfoList.contains(mCurrFileInfo)) {
                                    fileInfoList.remove(mCurrFileInfo);
                                    curr += mCurrFileInfo.filesize();
                                    downloadRemainedFiles();
                                }
                            }
                        },
                false, 30);
    }

    /**
     * A disk file matches an entry when its name contains the entry's cFilename and its length
     * equals filesize. The inner break means each disk file removes at most one entry, and each
     * match adds that entry's size to curr.
     */
    private void removeFileInfoIfExisted() {
        String dirPath = LocalFilesManager.getTimeLapseVideoCacheFolder(mDevice, mTaskId);
        File dir = new File(dirPath);
        if (dir.exists()) {
            for (File file : dir.listFiles()) {
                if (file.isFile()) {
                    String fileName = file.getName();
                    for (int i = 0; i < fileInfoList.size(); i++) {
                        BC_TIMELAPSE_FILE_INFO_BEAN item = fileInfoList.get(i);
                        if (fileName.contains(item.cFilename())
                                && file.length() == item.filesize()) {
                            fileInfoList.remove(item);
                            curr += item.filesize();
                            Log.d(TAG, "removeFileInfoIfExisted() current size: " + curr);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets and sums filesize over every entry, so an empty list gives 0.
     */
    private void calculateTotalSize() {
        totalSize = 0;
        for (int i = 0; i < fileInfoList.size(); i++) {
            BC_TIMELAPSE_FILE_INFO_BEAN item = fileInfoList.get(i);
            Log.d(TAG, "calculateTotalSize file name: "
                    + item.cFilename() + " file size:" + item.filesize());
            totalSize += item.filesize();
        }
        Log.d(TAG, "calculateTotalSize() fileInfoList.size():" + fileInfoList.size());
        Log.d(TAG, "calculateTotalSize() totalSize:" + totalSize);
    }

    public interface IProgressListener {
        /**
         * failed callback
         */
        void onStop();

        /**
         * Download progress callback .
         *
         * @param progress the percentage completed, [0..100]
         * @param totalIndex
         *            when total file count is 20, totalIndex = 2 means is
         *            downloading file 2/20
         * @param downloadedSize
         *            bytes of current downloading progress
         */
        void onProgressChange(int progress, int totalIndex, long downloadedSize);
    }

    /**
     * Private constructor, so sInstance is the only instance.
     */
    private DownloadTimeLapseVideoManager() {
    }

    /**
     * Asks the device to stop the time lapse download.
     */
    public void stopDownload(int deviceId) {
        // Looks the device up again by id. If none is found, a failure toast is posted to the UI
        // thread and no stop is sent.
        Device device = GlobalAppManager.getInstance().getDeviceByDeviceID(deviceId);
        if (device == null) {
            UIHandler.post(() -> Utility.showToast(Utility.getResString(R.string.common_operate_failed)));
            return;
        }
        device.remoteStopDownloadTimelapse();
    }
}
