/*
 * Loads the time-lapse configuration and task list for the channel being edited, and fetches one
 * thumbnail per task through chains of device commands. Videos run an MP4 search and then a cover
 * download. Photos run a date search, then open a JPEG search if the first date has no file pairs
 * yet, search once, close the search and download the thumbnail. Each async step sends result 5 to
 * onTimeout, any other nonzero result to onFailed, and continues only on 0. removeAllCallback
 * unsubscribes every command these chains post, so the caller should call it when it stops
 * listening.
 */
package com.android.bc.remoteConfig.TimeLapse.album;

import android.text.TextUtils;
import android.util.Log;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_INFO_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN;
import com.android.bc.bean.timelapse.TimelapseSearchInfo;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.remoteConfig.timelapsenew.TimeLapsePictureCacheHelper;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public class TimeLapseAlbumModel implements TimeLapseAlbumContract.Model {
    private static final String TAG = "TimeLapseAlbumModel";

    /**
     * Fixed at construction; it only chooses which UID deleteTimeLapseTask sends: the channel's
     * SDK UID when true, the device UID otherwise.
     */
    private final boolean isHomeBaseDevice;
    private Device mDevice;
    private Channel mChannel;

    /**
     * Kept so removeAllCallback can unsubscribe this exact delegate, since a new one replaces it
     * on every task-list search.
     */
    private ICallbackDelegate mGetTimeLapseTaskInfoDelegate;
    /**
     * Assigned inline in getVideoFileInfoAndImage; removeAllCallback uses it to unsubscribe only
     * this handler from command 2266.
     */
    private ICallbackDelegate mMp4SearchDelegate;


    public TimeLapseAlbumModel(boolean isHomeBaseDevice) {
        this.isHomeBaseDevice = isHomeBaseDevice;

        // Device and channel are read once here, so the model keeps working on whatever was being
        // edited when it was built, even if the global selection changes later.
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        mChannel = GlobalAppManager.getInstance().getEditChannel();
    }

    /**
     * The config fetch (2262) always runs first; the task search (2264) follows only when forced
     * or when no earlier 2264 has succeeded, and otherwise the cached task list is returned.
     */
    @Override
    public void getTimeLapseTaskInfo(boolean forceUpdate, M2PCallback<List<TimelapseTask>> callback) {
        //延时相册任务信息搜素
        mChannel.postAsync(() -> mChannel.remoteGetTimeLapseConfig(),
                2262, (requestType, result, extra) -> {
                    // Result 5 is reported as a timeout, separate from other nonzero failures, and
                    // the task search is not attempted.
                    if (5 == result) {
                        if (callback != null) {
                            callback.onTimeout(result);
                        }
                        return;
                    }
                    if (result != 0) {
                        if (callback != null) {
                            callback.onFailed(result);
                        }
                        return;
                    }
                    if (forceUpdate) {
                        remoteGetTimeLapseTaskInfo(callback);
                        return;
                    }

                    // Example: forceUpdate false and a prior successful 2264 in the channel's
                    // command history means no second request; the callback gets getTasks()
                    // straight away.
                    if (!mChannel.getCMDHistory().getHasSucceedHistory(2264)) {
                        remoteGetTimeLapseTaskInfo(callback);
                    } else {
                        if (callback != null) {
                            callback.onSuccess(mChannel.getTimelapse().getTasks());
                        }
                    }
                });
    }

    /**
     * Stores the delegate in a field before posting, so removeAllCallback can drop it even while
     * the search is still pending.
     */
    private void remoteGetTimeLapseTaskInfo(M2PCallback<List<TimelapseTask>> callback) {
        mGetTimeLapseTaskInfoDelegate = (command, result, extra) -> {
            if (5 == result) {
                if (callback != null) {
                    callback.onTimeout(result);
                }
                return;
            }
            if (result != 0) {
                if (callback != null) {
                    callback.onFailed(result);
                }
                return;
            }
            Log.d(TAG, "successCallback: getTimeLapseTaskInfo");
            if (callback != null) {
                // Success hands back the channel's task list, which the search command fills,
                // rather than anything carried in the callback arguments.
                callback.onSuccess(mChannel.getTimelapse().getTasks());
            }
        };

        mChannel.postAsync(() -> mChannel.remoteTimelapseTaskSearch(), 2264,
                mGetTimeLapseTaskInfoDelegate
        );
    }

    @Override
    public BC_TIMELAPSE_CFG_BEAN getTimeLapseCfg() {
        // Returns null before any config is read when there is no channel; the presenter treats
        // null as a reason to stop without updating the view.
        if (mChannel == null) {
            return null;
        }
        return mChannel.getTimelapse().getTimelapseConfig();
    }

    @Override
    public void removeAllCallback() {
        // Covers every command this class posts (2262, 2264 via its delegate, 2265 through 2274),
        // so no chain can call back into a presenter that has detached.
        CmdSubscriptionCenter.unsubscribe(mGetTimeLapseTaskInfoDelegate);
        CmdSubscriptionCenter.unsubscribe(2265);
        CmdSubscriptionCenter.unsubscribe(2273);
        CmdSubscriptionCenter.unsubscribe(2266, mMp4SearchDelegate);
        CmdSubscriptionCenter.unsubscribe(2268);
        CmdSubscriptionCenter.unsubscribe(2270);
        CmdSubscriptionCenter.unsubscribe(2262);
        CmdSubscriptionCenter.unsubscribe(2274);
        CmdSubscriptionCenter.unsubscribe(2267);
    }

    @Override
    public List<TimelapseTask> getTimeLapseTask() {
        return mChannel.getTimelapse().getTasks();
    }

    @Override
    public void setCurrentTimeLapseTask(TimelapseTask task) {
        mChannel.getTimelapse().setEditTimeLapseTask(task);
    }

    /**
     * When a thumbnail is already cached, the callback succeeds with 0 and nothing is sent to the
     * device.
     */
    @Override
    public void getVideoFileInfoAndImage(TimelapseTask task, M2PCallback<Object> callback) {
        String imagePath = task.getThumbnailImagePath();
        if (!TextUtils.isEmpty(imagePath) && TimeLapsePictureCacheHelper.isHaveCache(imagePath)) {
            if (callback != null) {
                callback.onSuccess(0);
            }
            return;
        }

        TimelapseSearchInfo info = task.getSearchInfo();
        // The sequence number is refreshed before posting, and that new value goes with command
        // 2266; getPhotoFileInfo later reuses the task's sequence number without refreshing it.
        info.updateSearchSeq();
        //搜素MP4文件
        mChannel.postAsync(() -> {
                    Log.d(TAG, "TimeLapseMP4Search: " + task.taskId());
                    return mChannel.remoteTimeLapseMP4Search(task.taskId());
                }, 2266, info.getSearchSeq(),
                mMp4SearchDelegate = (command, errorCode, extra) -> {
                    if (5 == errorCode) {
                        //执行超时
                        Log.d(TAG, "TimeLapseMP4Search timeoutCallback: ");
                        if (callback != null) {
                            callback.onTimeout(errorCode);
                        }
                        return;
                    }
                    if (errorCode != 0) {
                        //失败
                        Log.d(TAG, "TimeLapseMP4Search failCallback: ");
                        if (callback != null) {
                            callback.onFailed(errorCode);
                        }
                        return;
                    }
                    Log.d(TAG, "TimeLapseMP4Search successCallback: ");
                    //已经生成缩率图
                    String thumbnailImagePath = task.getThumbnailImagePath();
                    // A local file at the thumbnail path counts as done, so the cover download is
                    // skipped and success is reported with errorCode, which is 0 here.
                    boolean isThumbnailDataVailed = new File(thumbnailImagePath).exists();
                    if (isThumbnailDataVailed) {
                        if (callback != null) {
                            callback.onSuccess(errorCode);
                        }
                        return;
                    }
                    getVideoFileCover(task, callback);
                });
    }

    /**
     * 获取视频封面
     */
    private void getVideoFileCover(TimelapseTask task, M2PCallback<Object> callback) {
        BC_TIMELAPSE_FILE_PAIR_BEAN[] mp4Files = task.getMP4Files();
        // With no MP4 pairs on the task, the callback fails with -103 and no command is sent.
        if (mp4Files == null || mp4Files.length == 0) {
            Log.d(TAG, task.taskId() + " - - - - - - no video files");
            if (callback != null) {
                callback.onFailed(-103);
            }
            return;
        }

        Log.d(TAG, "getVideoFileCover");
        mDevice.postAsync(() -> {
                    // The file list is read again on the async side and -1 is returned if it is
                    // now empty, because it is checked again when the command actually runs.
                    BC_TIMELAPSE_FILE_PAIR_BEAN[] videos = task.getMP4Files();
                    if (videos == null || videos.length == 0) {
                        return -1;
                    }
                    // Only the first MP4 pair supplies the cover, whatever the number of pairs.
                    BC_TIMELAPSE_FILE_PAIR_BEAN pair = videos[0];
                    return mDevice.remoteGetTimeLapseMp4Cover(task, pair);
                }, 2273, (requestType, result, extra) -> {
                    if (5 == result) {
                        //执行超时
                        Log.d(TAG, "timeoutCallback: getVideoFileCover");
                        if (callback != null) {
                            callback.onTimeout(result);
                        }
                        return;
                    }
                    if (result != 0) {
                        //失败
                        Log.d(TAG, "failCallback: getVideoFileCover");
                        if (callback != null) {
                            callback.onFailed(result);
                        }
                        return;
                    }
                    //获取视频封面
                    Log.d(TAG, "successCallback: getVideoFileCover");
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }
        );
    }


    /**
     * 获取照片搜素信息和图片
     */
    @Override
    public void getPhotoFileInfoAndImage(TimelapseTask task, M2PCallback<Object> callback) {
        String imagePath = task.getThumbnailImagePath();
        if (!TextUtils.isEmpty(imagePath) && TimeLapsePictureCacheHelper.isHaveCache(imagePath)) {
            if (callback != null) {
                callback.onSuccess(0);
            }
            return;
        }

        Log.d(TAG, "photo dates search: taskId = " + task.taskId());
        //照片日期搜索
        mChannel.postAsync(() -> mChannel.timeLapseDateSearch(task.getTaskBean()),
                2265, (requestType, result, extra) -> {
                    if (5 == result) {
                        //执行超时
                        Log.d(TAG, "photo dates search timeoutCallback: ");
                        if (callback != null) {
                            callback.onTimeout(result);
                        }
                        return;
                    }
                    if (result != 0) {
                        //失败
                        Log.d(TAG, "photo dates search failCallback: ");
                        if (callback != null) {
                            callback.onFailed(result);
                        }
                        return;
                    }
                    Log.d(TAG, "photo dates search successCallback: task id =" + task.taskId());
                    // The date search fills the task's calendars; openPhotoSearch depends on them
                    // and fails with -103 if none came back.
                    openPhotoSearch(task, callback);
                });
    }

    /**
     * 在目标延时摄影任务中执行删除任务
     */
    @Override
    public void deleteTimeLapseTask(TimelapseTask task, M2PCallback<TimelapseTask> callback) {
        mDevice.postAsync(() -> {
                    // The home-base flag picks the UID source; no other method in this class reads
                    // it.
                    String cDeviceId = (isHomeBaseDevice ? mChannel.getUidFromSDK() : mDevice.getDeviceUid());
                    return mDevice.remoteDeleteTimeLapseTaskSdk(task, cDeviceId);
                }, 2274,
                (requestType, result, extra) -> {
                    if (5 == result) {
                        //执行超时
                        Log.d(TAG, "timeoutCallback: deleteTimeLapseTask");
                        if (callback != null) {
                            callback.onTimeout(result);
                        }
                        return;
                    }
                    if (result != 0) {
                        //失败
                        Log.d(TAG, "failCallback: deleteTimeLapseTask");
                        if (callback != null) {
                            callback.onFailed(result);
                        }
                        return;
                    }
                    // The task is marked deleted before the callback runs, so the presenter and
                    // view already see the flag when onSuccess arrives.
                    task.setHaveDeleted(true);
                    Log.d(TAG, "successCallback: deleteTimeLapseTask");
                    if (callback != null) {
                        callback.onSuccess(task);
                    }
                });
    }

    @Override
    public boolean isAdmin() {
        return mDevice.getHasAdminPermission();
    }

    /**
     * 打开照片搜索并且发送照片信息搜索命令获取搜素结果
     */
    private void openPhotoSearch(TimelapseTask task, M2PCallback<Object> callback) {
        // An empty or missing date list fails with -103 before any search is opened.
        List<Calendar> timeLapseAllDate = task.getCalendars();
        if (Utility.isEmpty(timeLapseAllDate)) {
            if (callback != null) {
                callback.onFailed(-103);
            }
            return;
        }

        // Only the earliest entry in the calendar list is searched; later dates are not fetched
        // here.
        Calendar date = timeLapseAllDate.get(0);
        BC_TIMELAPSE_FILE_PAIR_BEAN[] pairs = task.getJPEGFileInfoList(date);
        // Pairs already present for that date, with a non-null first entry, skip the
        // open/search/close round trip and go straight to downloadThumbnail.
        if (pairs == null || pairs.length <= 0 || pairs[0] == null) {
            //如果没有搜索结果，打开照片搜索，则发送照片信息搜索命令，如果有，则直接下载
            mChannel.postAsync(() -> {
                        return mChannel.remoteTimeLapseJPEGFileSearchOpen(task.taskId(), date);
                    }, 2267, (requestType, result, extra) -> {
                        if (5 == result) {
                            //执行超时
                            BCLog.d(TAG, "timeoutCallback: openPhotoSearch");
                            if (callback != null) {
                                callback.onTimeout(result);
                            }
                            return;
                        }
                        if (result != 0) {
                            //失败
                            BCLog.d(TAG, "failCallback: openPhotoSearch");
                            if (callback != null) {
                                callback.onFailed(result);
                            }
                            return;
                        }
                        BCLog.d(TAG, "successCallback: openPhotoSearch");
                        // The search opened by 2267 stays open until getPhotoFileInfo posts the
                        // close command.
                        getPhotoFileInfo(task, date, callback);
                    }
            );
            return;
        }

        downloadThumbnail(task, callback);
    }

    /**
     * 根据打开状态获取搜索列表主体，并关闭搜索
     */
    private void getPhotoFileInfo(TimelapseTask task, Calendar date, M2PCallback<Object> callback) {
        // Uses the task's current sequence number without updateSearchSeq, unlike the MP4 search.
        TimelapseSearchInfo searchInfo = task.getSearchInfo();
        mChannel.postAsync(() -> {
                    Log.d(TAG, "getPhotoFileInfo: id  = " + task.taskId() + " date = " + date.getTime().toString());
                    return mChannel.remoteTimeLapseJPEGFileSearchOnce(task, 0);
                }, 2268, searchInfo.getSearchSeq(),
                (command, result, extra) -> {
                    if (5 == result) {
                        //执行超时
                        Log.d(TAG, "getPhotoFileInfo timeoutCallback: ");
                        // The opened JPEG search is closed on timeout and on failure as well, each
                        // time posted on the device before the callback is told.
                        mDevice.post(() -> {
                            mChannel.remoteTimeLapseJPEGFileSearchClose(task.taskId());
                        });
                        if (callback != null) {
                            callback.onTimeout(result);
                        }
                        return;
                    }
                    if (result != 0) {
                        Log.d(TAG, "getPhotoFileInfo failCallback: ");
                        mDevice.post(() -> {
                            mChannel.remoteTimeLapseJPEGFileSearchClose(task.taskId());
                        });
                        if (callback != null) {
                            callback.onFailed(result);
                        }
                        return;
                    }
                    Log.d(TAG, task.taskId() + " - getPhotoFileInfo successCallback: ");
                    // A null command ends handling here, before the close and download steps, and
                    // the callback is not called.
                    if (command == null) {
                        return;
                    }
                    mDevice.post(() -> {
                        mChannel.remoteTimeLapseJPEGFileSearchClose(task.taskId());
                    });
                    // On success the close is only posted, so the thumbnail download can be queued
                    // before the close has run.
                    downloadThumbnail(task, callback);
                });
    }


    /**
     * The lock covers only the checks and the posting; the result handler runs later, outside it.
     */
    private synchronized void downloadThumbnail(TimelapseTask task, M2PCallback<Object> callback) {
        BC_TIMELAPSE_FILE_PAIR_BEAN thumbnailFileBean = task.getThumbnailFileBean();
        // Each missing input (thumbnail bean, channel, or device) fails with -103, and no download
        // is posted.
        if (thumbnailFileBean == null) {
            Utility.showErrorTag("no files to download thumbnail");
            if (callback != null) {
                callback.onFailed(-103);
            }
            return;
        }

        if (mChannel == null) {
            Utility.showErrorTag();
            if (callback != null) {
                callback.onFailed(-103);
            }
            return;
        }

        if (mChannel.getDevice() == null) {
            Utility.showErrorTag();
            if (callback != null) {
                callback.onFailed(-103);
            }
            return;
        }
        //是否有缓存数据
        String thumbnailImagePath = task.getThumbnailImagePath();
        // A file already on disk at the thumbnail path ends the chain with success, passing the
        // bean rather than a code.
        boolean isThumbnailDataVailed = new File(thumbnailImagePath).exists();
        if (isThumbnailDataVailed) {
            if (callback != null) {
                callback.onSuccess(thumbnailFileBean);
            }
            return;
        }

        mDevice.postAsync(() -> {
                    Log.d(TAG, "sendCommand: downloadThumbnail");
                    // The thumbnail entry is preferred; the original file is downloaded only when
                    // the bean reports no thumbnail.
                    BC_TIMELAPSE_FILE_INFO_BEAN fileBean = thumbnailFileBean.hasThumbnail()
                            ? thumbnailFileBean.thumbnail : thumbnailFileBean.original;

                    // Both a final cache path and a temp path are derived from the chosen file
                    // bean and passed to the download.
                    String fileDistPath = LocalFilesManager.getTimeLapsePictureCachePath(fileBean);
                    String tempFileDistPath = LocalFilesManager.getTimeLapsePictureTempPath(fileBean);

                    return mDevice.remoteDownloadTimeLapseFile(fileBean, task.isVideoType(),
                            fileDistPath, tempFileDistPath);
                }, 2270, (requestType, result, extra) -> {
                    if (5 == result) {
                        //执行超时
                        Log.d(TAG, "downloadThumbnail timeoutCallback: ");
                        if (callback != null) {
                            callback.onTimeout(result);
                        }
                        return;
                    }
                    if (result != 0) {

                        //失败
                        Log.d(TAG, "downloadThumbnail failCallback: ");
                        if (callback != null) {
                            callback.onFailed(result);
                        }
                        return;
                    }
                    Log.d(TAG, "downloadThumbnail successCallback: ");
                    if (callback != null) {
                        // Success passes the file bean, while the cached and MP4 success paths
                        // pass 0.
                        callback.onSuccess(thumbnailFileBean);
                    }
                }
        );
    }
}
