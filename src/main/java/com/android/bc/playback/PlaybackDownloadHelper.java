/*
 * Downloads a recording for a time range from a device, for a list of playback stream groups, one
 * group after another. The constructor builds one entry per group that has both a device and a
 * channel, and each entry holds three callbacks that watch the device state, the download start
 * result and the download progress. startDownload opens the device and subscribes those callbacks,
 * then, on a task posted to the device, closes open playback streams, builds the file name and
 * starts the SDK download. When progress reaches the file size, onDownloadFinished stops the
 * download, moves or reports the files and starts the next entry in list order. The failure and
 * cancel paths unsubscribe the callbacks and stop the download, removing partial files;
 * hasCanceled keeps a late finish from acting after a cancel.
 */
package com.android.bc.playback;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.bc.bean.device.BC_DOWNLOAD_BY_TIME_INFO_BEAN;
import com.android.bc.bean.device.BC_DOWNLOAD_RESULT_INFO_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.PlaybackStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.FileUtils;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.io.File;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Handle device download business here.
 */
public class PlaybackDownloadHelper {

    /**
     * Per-group state resolved once in the constructor. The three callbacks are stored so the same
     * instances can later be passed to unsubscribeAll.
     */
    private static class DownloadEntry {
        public Channel channel;
        public PlaybackStreamGroup streamGroup;
        public ICallbackDelegate downloadDelegate;
        public ICallbackDelegate downloadProgressDelegate;
        public ICallbackDelegate deviceStatusDelegate;
        public Device device;
        public int logicChn;
    }

    /**
     * Every call is posted to the main thread through mUIHandler, except onDownloadStart, which
     * runs directly on the thread that called startDownload.
     */
    public interface UIDelegate {
        void onCreateFolderFailed();

        void onDownloadStart(PlaybackStreamGroup streamGroup);

        void onDownloadProgress(PlaybackStreamGroup streamGroup, int progress);

        void onDownloadFinished(PlaybackStreamGroup streamGroup, String filePath);

        void onDownloadFailed(PlaybackStreamGroup streamGroup);

        void onDownloadCanceled(PlaybackStreamGroup streamGroup);

        /**
         * The two trajectory calls are no-ops by default and are only made while
         * isDownloadTrajectory is set.
         */
        default void onDownloadTrajectoryFinish(BC_DOWNLOAD_RESULT_INFO_BEAN info) {}

        default void onGenerateTrajectoryProgress(int progress) {}
    }

    private final String TAG = "PlaybackDownloadHelper";

    /**
     * Fixed after construction. Its order is the order in which finished downloads chain to the
     * next group.
     */
    private final List<DownloadEntry> mEntries;
    private final UIDelegate mDelegate;
    private int  mStreamType;
    private Calendar mStartTime;
    private Calendar mEndTime;
    /**
     * Set by startDownloadTrajectory and cleared only when a trajectory download finishes. It
     * selects processSize instead of curSize as the completion test and is passed to the SDK as 1
     * or 0.
     */
    private boolean isDownloadTrajectory;
    /**
     * Passed to the SDK only when useLogicChn is set; otherwise channel 0 is used.
     */
    private int mLogicChn;
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());
    private boolean stopPlayback = true; // whether stop playback when download
    private boolean useLogicChn =
            false; // whether to set logic chn when start download
    /**
     * Set by either cancel method and cleared by each startDownload. onDownloadFinished checks it
     * both before and after stopping, so a late finish event does not move files or chain.
     */
    private boolean hasCanceled = false;

    public PlaybackDownloadHelper(List<PlaybackStreamGroup> streamGroups, UIDelegate delegate) {
        mEntries = new ArrayList<>();
        mDelegate = delegate;
        for (PlaybackStreamGroup group : streamGroups) {
            Device device = group.getDevice();
            Channel channel = group.getChannel();
            // Skipped groups get no entry, so a later startDownload for them returns without any
            // callback.
            if (device == null || channel == null) {
                continue;
            }
            DownloadEntry entry = new DownloadEntry();
            entry.channel = channel;
            entry.device = device;
            entry.streamGroup = group;
            // 0 for a NORMAL group and 1 for any other type; used as the logic channel when this
            // entry is started by chaining.
            entry.logicChn = group.getType() == StreamGroup.Type.NORMAL
                ? 0 : 1;
            // Ignores events from other devices. Any state other than open-succeeded or opening
            // fails the download, and it stops and removes files only if the device reports an SDK
            // download in progress.
            entry.deviceStatusDelegate = (sender, enumType, object) -> {
                if (!(sender instanceof Device) || !(sender.equals(device))) {
                    return;
                }
                BC_DEVICE_STATE_E state = device.getDeviceState();
                if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED != state &&
                        BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING != state) {
                    BCLog.e(TAG, TAG + ": download failed by device state changed: " + state);
                    onDownloadFailed(group, device.getIsDownloadingSDK());
                }
            };
            // A nonzero result means the device could not start, so the download is stopped, its
            // files removed and its callbacks dropped.
            entry.downloadDelegate = (sender, iCmdType, object) -> {
                if (!(sender instanceof Device) || !(sender.equals(device))) {
                    return;
                }
                if (iCmdType != 0) {
                    BCLog.e(TAG, TAG + ": download failed because of start failed, result = "
                            + iCmdType);
                    onDownloadFailed(group, true);
                }
            };
            entry.downloadProgressDelegate = (sender, iCmdType, object) -> {
                if (!(sender instanceof Device) || !(sender.equals(device))) {
                    return;
                }
                // Result 5 is neither progress nor failure here: the event is dropped and the
                // download goes on.
                if (5 == iCmdType) {
                    return;
                }
                if (iCmdType != 0) {
                    // download failed
                    Utility.showErrorTag();
                    onDownloadFailed(group, true);
                    return;
                }
                // Progress is a truncated percentage of fileSize, for example fileSize 2000,
                // curSize 500 and processSize 1000 give 25 and 50.
                BC_DOWNLOAD_BY_TIME_INFO_BEAN info =
                        device.getDownloadBean().getDownLoadByTimeInfo();
                // it's downloading, notify progress
                int downloadProgress = 0, trajectoryProgress = 0;
                // With a fileSize of 0 both values stay 0, and neither completion test below can
                // pass, because both require fileSize > 0.
                if (info.fileSize() > 0 && info.curSize() >= 0) {
                    downloadProgress = (int) (info.curSize() * 100 / info.fileSize());
                    trajectoryProgress = (int) (info.processSize() * 100 / info.fileSize());
                }
                onDownloadProgress(group, downloadProgress, trajectoryProgress);
                // A trajectory is done when the processed size reaches the file size; a plain
                // download is done when the downloaded size does, for example curSize 2000 of
                // 2000.
                if (isDownloadTrajectory) {
                    // download trajectory
                    if (info.fileSize() > 0 && info.processSize() >= info.fileSize()) {
                        onDownloadFinished(group);
                    }
                } else {
                    // common download
                    if (info.fileSize() > 0 && info.curSize() >= info.fileSize()) {
                        onDownloadFinished(group);
                    }
                }
            };
            mEntries.add(entry);
        }
    }

    /**
     * Reuses the parameters of the last startDownload. If none was made, mStartTime is null and
     * nothing happens. isDownloadTrajectory keeps whatever value it has.
     */
    public void restartDownload(PlaybackStreamGroup stream) {
        startDownload(stream, mStreamType, mLogicChn, mStartTime, mEndTime);
    }

    /**
     * The flag must be set before startDownload, because the posted start task and the progress
     * callback read it.
     */
    public void startDownloadTrajectory(PlaybackStreamGroup streamGroup, int streamType,
                                        Calendar start, Calendar end) {
        isDownloadTrajectory = true;
        startDownload(streamGroup, streamType, 0, start, end);
    }

    public void startDownload(PlaybackStreamGroup streamGroup, int streamType, int logicChn,
                              Calendar start, Calendar end) {
        // Returns with no delegate call and without storing anything.
        if (start == null || end == null) {
            return;
        }

        // Stored before the folder check so that restartDownload and chaining to the next entry
        // use this range.
        this.mStreamType = streamType;
        this.mStartTime = start;
        this.mEndTime = end;
        this.mLogicChn = logicChn;

        // Cleared here so that the finish handling of this new download is not suppressed by an
        // earlier cancel.
        hasCanceled = false;

        // All three download directories must exist. If any is missing, only onCreateFolderFailed
        // is reported.
        boolean isSuc0 =
                LocalFilesManager.ensureDirectoryExist(LocalFilesManager.getInstance()
                                                               .getDownloadTempPath());
        boolean isSuc1 =
                LocalFilesManager.ensureDirectoryExist(LocalFilesManager.getInstance()
                                                               .getDownloadDestPath());
        boolean isSuc2 =
                LocalFilesManager.ensureDirectoryExist(LocalFilesManager.getInstance()
                                                               .getDownloadFolder());
        if (!isSuc0 || !isSuc1 || !isSuc2) {
            if (mDelegate != null) {
                mUIHandler.post(mDelegate::onCreateFolderFailed);
            }
            return;
        }

        // Matched by identity, so the caller must pass the same group instance that was given to
        // the constructor.
        DownloadEntry targetEntry = null;
        for (int i = 0; i < mEntries.size(); i++) {
            DownloadEntry entry = mEntries.get(i);
            if (entry.streamGroup == streamGroup) {
                targetEntry = entry;
                break;
            }
        }

        if (targetEntry == null) {
            return;
        }

        // Read again from the group rather than the entry. If either is now null, failure is
        // reported without a stop, since nothing was started or subscribed.
        Device device = streamGroup.getDevice();
        Channel channel = streamGroup.getChannel();

        if (device != null && channel != null) {
            if (mDelegate != null) {
                mDelegate.onDownloadStart(streamGroup);
            }
        } else {
            onDownloadFailed(streamGroup, false);
            return;
        }

        // The posted task checks the open result. Failing there does not stop a download,
        // because none was started yet, but it removes the subscriptions.
        device.openDeviceAsync();
        device.post(() -> {
            BC_DEVICE_STATE_E state = device.getDeviceState();
            // Unlike the state callback, an OPENING state counts as failure here.
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED != state) {
                BCLog.e(TAG, "startDownload: download failed because open device failed. " +
                        state);
                deleteCallbacksForChannel(streamGroup);
                onDownloadFailed(streamGroup, false);
                return;
            }

            // With the default setting, every open playback stream on this channel is closed
            // before the download starts; nothing in this class reopens them.
            if (stopPlayback) {
                List<PlaybackStreamGroup> list =
                        StreamManager.INSTANCE.getPlaybackStreamGroup(channel);
                for (int i = 0; i < list.size(); i++) {
                    PlaybackStreamGroup stream = list.get(i);
                    if (stream.isOpen()) {
                        stream.closeStream();
                    }
                }
            }

            // The name is device name, then "_channel_type" only for multi-channel devices, then
            // "_millis_uid.mp4". For example, device Cam, one channel, millis 12345 and uid U1
            // give Cam_12345_U1.mp4.
            String mainSubStream = "";
            int channelCount = device.getChannelCount();
            if (channelCount > 1) {
                String channelName =
                        device.getChannelAtIndexUnsorted(channel.getChannelId()).getChannelName();
                mainSubStream += "_" + channelName + "_" + streamGroup.getType() + "";
            }
            // The time is passed as a String because MessageFormat would otherwise format the long
            // with grouping separators.
            String fileName =
                    MessageFormat.format("{0}{1}_{2}_{3}{4}",
                            device.getDeviceName(),
                            mainSubStream,
                            String.valueOf(System.currentTimeMillis()),
                            device.getDeviceUid(),
                            ".mp4");
            // Separator characters from names are replaced so the result stays a single file name
            // inside the target folder.
            fileName = fileName.replace(":", "_").replace("/", "_").replace("\\", "_");
            int chnForMultiLens = useLogicChn ? mLogicChn : 0;
            String filePath = LocalFilesManager.getInstance().getDownloadDestPath() + fileName;
            String fileFolderPath = LocalFilesManager.getInstance().getDownloadFolder() + fileName;

            int result;
            // Below Android Q the SDK writes straight into the download folder, so
            // onDownloadFinished only records the target path for those files.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                result = device.startDownloadSdk(start, end, fileFolderPath, mStreamType,
                        channel.getChannelId(), chnForMultiLens, isDownloadTrajectory ? 1 : 0);
            } else {
                // Download to the destination path; the files are moved to the
                // download folder in the download complete callback.
                result = device.startDownloadSdk(start, end, filePath, mStreamType,
                        channel.getChannelId(), chnForMultiLens, isDownloadTrajectory ? 1 : 0);
            }
            // A failed start code stops the download, removes files and unsubscribes.
            if (BC_RSP_CODE.FAILED(result)) {
                BCLog.e(TAG,
                        "startDownload: download failed because start error : " + result);
                onDownloadFailed(streamGroup, true);
            }
        });

        // These ids and delegate instances must match those in deleteCallbacksForChannel, which is
        // the only place they are removed.
        CmdSubscriptionCenter.subscribe(9001, device,
                targetEntry.deviceStatusDelegate, false, -1);

        CmdSubscriptionCenter.subscribe(2145, device,
                                        targetEntry.downloadDelegate, false, -1);
        CmdSubscriptionCenter.subscribe(2148, device,
                                        targetEntry.downloadProgressDelegate, false, -1);
    }

    // delete Callbacks, stop downloading operation and remove file
    private void onDownloadFailed(PlaybackStreamGroup streamGroup, boolean needStopAndRemove) {
        // False is used when no download was started. The open-failure path unsubscribes on its
        // own, and the missing-device path has not subscribed yet.
        if (needStopAndRemove) {
            stopDownloadAndRemoveFile(streamGroup.getDevice());
            deleteCallbacksForChannel(streamGroup);
        }
        if (mDelegate != null) {
            mUIHandler.post(() -> mDelegate.onDownloadFailed(streamGroup));
        }
    }

    /**
     * Stops asynchronously. When the stop completes, it deletes every file in the download result,
     * skipping empty paths and ignoring removal errors so that one failure does not keep the rest.
     */
    private void stopDownloadAndRemoveFile(Device device) {
        if (device == null) {
            return;
        }
        device.postAsync(
                device::stopDownloadSDK,
                2146,
                (sender, iCmdType, object) -> {
                    ArrayList<String> files =
                        device.getDownloadBean().getDownloadResult().getResultFiles();
                    if (files.isEmpty()) {
                        return;
                    }
                    for (String file : files) {
                        try {
                            if (!TextUtils.isEmpty(file)) {
                                LocalFilesManager.removeFile(file);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Both values go in one posted task. The trajectory value is only reported in trajectory mode,
     * and it reads the flag when the task runs.
     */
    private void onDownloadProgress(
            PlaybackStreamGroup streamGroup, int downloadProgress, int trajectoryProgress) {
        if (mDelegate != null) {
            mUIHandler.post(() -> {
                mDelegate.onDownloadProgress(streamGroup, downloadProgress);
                if (isDownloadTrajectory) {
                    mDelegate.onGenerateTrajectoryProgress(trajectoryProgress);
                }
            });
        }
    }

    private void onDownloadFinished(PlaybackStreamGroup streamGroup) {
        if (hasCanceled) {
            BCLog.d(TAG, "onDownloadFinished: download task has canceled.");
            return;
        }
        // The callbacks are removed before stopping, so this group's progress delegate is no
        // longer subscribed while the stop is in flight.
        deleteCallbacksForChannel(streamGroup);
        Channel channel = streamGroup.getChannel();
        if (channel == null) {
            return;
        }
        Device device = channel.getDevice();
        if (device == null) {
            return;
        }
        device.postAsync(
                device::stopDownloadSDK,
                2146,
                (sender, iCmdType, object) -> {
                    // A cancel may arrive after the stop was requested; in that case the result
                    // files are neither moved nor reported, and no chaining happens.
                    if (hasCanceled) {
                        BCLog.d(TAG, "onDownloadFinished: stop download , download task has canceled.");
                        return;
                    }
                    // A nonzero stop result is only logged; the result files are still processed.
                    if (iCmdType != 0) {
                        BCLog.e(TAG, "stopDownloadSDK result:" + iCmdType);
                    }
                    // The trajectory branch clears the flag, hands the whole result to the
                    // delegate and marks the files for deletion at VM exit. It does not chain to
                    // the next entry.
                    if (isDownloadTrajectory) {
                        isDownloadTrajectory = false;
                        ArrayList<String> files = device.getDownloadBean().getDownloadResult().getResultFiles();
                        if (files.isEmpty()) {
                            BCLog.e(TAG, "stopDownloadSDK files is empty !");
                            return;
                        }
                        mUIHandler.post(() -> {
                            if (mDelegate != null) {
                                mDelegate.onDownloadTrajectoryFinish(device.getDownloadBean().getDownloadResult());
                            }
                            for (String file : files) {
                                // delete the downloaded file on exit
                                new File(file).deleteOnExit();
                            }
                        });
                    } else {
                        // The plain branch still chains to the next entry even when the result has
                        // no files; it only skips the delegate call.
                        ArrayList<String> sandboxFilePaths = device.getDownloadBean().getDownloadResult().getResultFiles();
                        if (sandboxFilePaths.isEmpty()) {
                            BCLog.e(TAG, "stopDownloadSDK files is empty !");
                        } else {
                            GlobalApplication app = GlobalApplication.getInstance();
                            String targetFolderPath =
                                    LocalFilesManager.getInstance().getDownloadFolder();
                            ArrayList<String> filePaths = new ArrayList<>();
                            for (String sandboxFilePath : sandboxFilePaths) {
                                File originFile = new File(sandboxFilePath);
                                // The target keeps the file's own name, placed in the download
                                // folder.
                                String targetFilePath = targetFolderPath + originFile.getName();
                                File targetFile = new File(targetFilePath);
                                // Before Q the file was already written to the folder, so only its
                                // path is kept. From Q it is moved, and if the move fails the
                                // sandbox path is kept so the caller still gets a readable file.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    filePaths.add(targetFilePath);
                                } else if (FileUtils
                                        .moveSandboxFileToMediaFile(app, originFile, targetFile)) {
                                    filePaths.add(targetFilePath);
                                } else {
                                    BCLog.e(TAG,
                                            "onDownloadFinished: move file failed. \n " +
                                                    "from: " + sandboxFilePath + "\n " +
                                                    "to: " + targetFilePath);
                                    filePaths.add(sandboxFilePath);
                                }
                            }

                            // Notify file system update
                            Activity topActivity = app.getTopStackActivity();
                            // The media system is notified only when an activity is on top.
                            if (topActivity != null) {
                                for (String filePath : filePaths) {
                                    Utility.notifyFileSysUpdate(topActivity, filePath);
                                }
                            }

                            if (mDelegate != null) {
                                mUIHandler.post(() -> {
                                    // Only the first path is reported, even when the download
                                    // produced several files.
                                    String filePath = filePaths.get(0);
                                    mDelegate.onDownloadFinished(streamGroup, filePath);
                                });
                            }
                        }

                        // Finds this group's position by identity to chain to the next one. The
                        // next entry uses its own selected stream type and logic channel, with the
                        // stored time range.
                        int currIndex = -1;
                        for (int i = 0; i < mEntries.size(); i++) {
                            DownloadEntry entry = mEntries.get(i);
                            if (entry.streamGroup == streamGroup) {
                                currIndex = i;
                                break;
                            }
                        }

                        // start downloading the next entry, if any
                        int nextIndex = currIndex + 1;
                        // A group not found in the list, or the last entry, ends the chain.
                        if (currIndex >= 0 && nextIndex < mEntries.size()) {
                            DownloadEntry entry = mEntries.get(nextIndex);
                            startDownload(
                                    entry.streamGroup,
                                    entry.streamGroup.getSelectedStreamType(),
                                    entry.logicChn,
                                    mStartTime,
                                    mEndTime);
                        }
                    }
                });
    }

    /**
     * Unlike the single-group cancel, this stops and removes files for every entry's device
     * without checking whether it is downloading, and reports a cancel for each entry.
     */
    public void canceledDownload() {
        hasCanceled = true;
        for (DownloadEntry entry : mEntries) {
            // stop downloading operation and remove file
            stopDownloadAndRemoveFile(entry.device);
            deleteCallbacksForChannel(entry.streamGroup);
            if (mDelegate != null) {
                mUIHandler.post(() -> mDelegate.onDownloadCanceled(entry.streamGroup));
            }
        }
    }

    /**
     * hasCanceled is set even when the group is null or unknown, which suppresses the finish
     * handling of any running download until the next start.
     */
    public void canceledDownload(PlaybackStreamGroup streamGroup) {
        hasCanceled = true;
        if (streamGroup == null) {
            return;
        }

        Device device = streamGroup.getDevice();
        if (device == null) {
            return;
        }

        for (DownloadEntry entry : mEntries) {
            if (entry.streamGroup != streamGroup) {
                continue;
            }

            // Stops and removes files only while the device reports an SDK download.
            if (device.getIsDownloadingSDK()) {
                // stop downloading operation and remove file
                stopDownloadAndRemoveFile(device);
            }

            deleteCallbacksForChannel(streamGroup);
            if (mDelegate != null) {
                mUIHandler.post(() -> mDelegate.onDownloadCanceled(streamGroup));
            }
            break;
        }
    }

    /**
     * Removes the three subscriptions of the first entry for this group; duplicate entries for the
     * same group keep theirs.
     */
    private void deleteCallbacksForChannel(PlaybackStreamGroup streamGroup) {
        for (DownloadEntry entry : mEntries) {
            if (entry.streamGroup == streamGroup) {
                CmdSubscriptionCenter.unsubscribeAll(
                        2145, entry.downloadDelegate);
                CmdSubscriptionCenter.unsubscribeAll(
                        2148, entry.downloadProgressDelegate);
                CmdSubscriptionCenter.unsubscribeAll(
                        9001,
                        entry.deviceStatusDelegate);
                break;
            }
        }
    }

    /**
     * Uses yyyyMMddHHmmss. The fallback joins the fields without zero padding, so a one-digit
     * month or minute adds a single character and the length varies.
     */
    private String getCalendarString(Calendar cal) {
        if (cal == null) {
            return "";
        }
        String calendarString = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            calendarString = simpleDateFormat.format(cal.getTime());
        } catch (Exception e) {
            calendarString += cal.get(Calendar.YEAR);
            calendarString += cal.get(Calendar.MONTH) + 1;
            calendarString += cal.get(Calendar.DAY_OF_MONTH);
            calendarString += cal.get(Calendar.HOUR_OF_DAY);
            calendarString += cal.get(Calendar.MINUTE);
            calendarString += cal.get(Calendar.SECOND);
        }
        return calendarString;
    }

    // whether to stop playback when download
    public void setStopPlaybackWhenDownload(boolean stopPlayback) {
        // The posted start task reads this, so a change affects downloads that start afterwards.
        this.stopPlayback = stopPlayback;
    }

    // whether to set logic chn when start download
    public void setLogicChn(boolean setLogic) {
        // When false, logic channel 0 is sent to the SDK whatever value was stored.
        this.useLogicChn = setLogic;
    }
}
