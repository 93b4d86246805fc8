/*
 * Implements the player's Model against the device, channel and time-lapse task being edited. It
 * searches the task's MP4 files, fetches a cover when no thumbnail exists on disk, deletes the
 * task, and caches the videos through a bound download service. Download state lives in static
 * fields, so it outlives the screen and is shared with continueDownloadTimeLapseVideo, which can
 * restart the last download for a device. Each download binds a fresh ServiceConnection held in
 * mConnection, and releaseConnection unbinds only that current one. stopDownload writes -1 into
 * the shared state so later partial progress is ignored.
 */
package com.android.bc.remoteConfig.TimeLapse.player;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_INFO_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN;
import com.android.bc.bean.timelapse.TimelapseSearchInfo;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.deviceconfig.DownloadTimeLapseVideoManager;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.remoteConfig.TimeLapse.DownloadVideoService;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.mcu.bralerex.R;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

import java.io.File;
import java.util.ArrayList;

public class TimeLapseVideoPlayerModel implements TimeLapseVideoPlayerContract.Model {
    private static final String TAG = TimeLapseVideoPlayerModel.class.getSimpleName();

    private final boolean isHomeBaseDevice;

    private Device mDevice;
    private Channel mChannel;
    private TimelapseTask mTaskData;

    /**
     * Callback for the running download, used by both the instance and the resume path; cleared
     * when the service disconnects.
     */
    private static M2PCallback<Bundle> sM2PCallback;
    /**
     * Device of the last started download; stopDownload sets it to -1, which blocks a resume and
     * makes the resumed listener drop partial progress.
     */
    private static int sLastDeviceID;
    private static int sLastChannelID;
    /**
     * 0 at start, 100 when done, -1 after a stop, failure or disconnect; a resume is skipped only
     * when it is 100.
     */
    public static int sLastProgress;
    /**
     * Original file beans queued for the last download; its size is the total shown in each
     * progress description.
     */
    private static ArrayList<BC_TIMELAPSE_FILE_INFO_BEAN> sLastFiles;
    /**
     * Task id of the last download; also the key of the mobile-data permission flag and what
     * deleteVideo compares against to stop a download first.
     */
    public static String sTaskID = "";
    /**
     * The connection currently bound to the download service, or null; a listener compares its own
     * connection with this to know whether it may still unbind.
     */
    public static ServiceConnection mConnection;
    private static DownloadVideoService mService;

    /**
     * Captures the global edit device, channel and that channel's edit task once; an edit channel
     * must be set, since it is dereferenced here.
     */
    public TimeLapseVideoPlayerModel(boolean isHomeBaseDevice) {
        this.isHomeBaseDevice = isHomeBaseDevice;
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        mChannel = GlobalAppManager.getInstance().getEditChannel();
        mTaskData = mChannel.getTimelapse().getEditTimeLapseTask();
    }

    @Override
    public void getFileInfo(final M2PCallback<Object> callback) {
        TimelapseSearchInfo searchInfo = mTaskData.getSearchInfo();
        searchInfo.updateSearchSeq();
        BCLog.i(TAG, "getFileInfo --- " + searchInfo.getSearchSeq());
        mChannel.postAsync(() -> mChannel.remoteTimeLapseMP4Search(mTaskData.taskId()), 2266, searchInfo.getSearchSeq(),
                (callbackObj, result, msgBundle) -> {
            // A nonzero result or a missing payload is reported as a failure and ends the search.
            if (result != 0) {
                BCLog.e(TAG, "getFileInfo fail result: " + result);
                callback.onFailed(result);
                return;
            }
            if (callbackObj == null) {
                BCLog.e(TAG, "getFileInfo fail: callbackObj is null");
                callback.onFailed(result);
                return;
            }

            if (callback != null) {
                BCLog.i(TAG, "getFileInfo: success");
                callback.onSuccess(callbackObj);
            }

            // 获取第一个封面
            String firstImagePath = mTaskData.getThumbnailImagePath();
            // With the thumbnail already on disk, success is reported again with the result code;
            // otherwise the first MP4's cover is requested and its outcome reaches the same
            // callback.
            File file = new File(firstImagePath);
            if (file.exists()) {
                if (callback != null) {
                    BCLog.i(TAG, "getFileInfo: success result " + result);
                    callback.onSuccess(result);
                }
            } else {
                getVideoFileCover(mTaskData, callback);
            }
        });
    }

    /**
     * Asks the device for the cover of the task's first MP4 pair. With no MP4 files it returns
     * without calling the callback. Result 5 goes to onTimeout, any other nonzero result to
     * onFailed, and 0 to onSuccess with the code.
     */
    private void getVideoFileCover(final TimelapseTask task, final M2PCallback<Object> callback) {
        final BC_TIMELAPSE_FILE_PAIR_BEAN[] videoList = task.getMP4Files();
        if (videoList == null || videoList.length <= 0) {
            BCLog.e(TAG, "getVideoFileCover: videoList is empty");
            return;
        }
        BCLog.i(TAG, "getVideoFileCover");
        mDevice.postAsync(() -> {
            BC_TIMELAPSE_FILE_PAIR_BEAN firstFile = videoList[0];
            return mDevice.remoteGetTimeLapseMp4Cover(task, firstFile);
        }, 2273, (obj, result, bundle) -> {
            if (5 == result) {
                BCLog.e(TAG, "timeoutCallback: getVideoFileCover");
                if (callback != null) {
                    callback.onTimeout(result);
                }
            } else if (result != 0) {
                BCLog.e(TAG, "failCallback: getVideoFileCover");
                if (callback != null) {
                    callback.onFailed(result);
                }
            } else {
                BCLog.i(TAG, "successCallback: getVideoFileCover");
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Restarts the last download for deviceId after 6 s, binding the service through the
     * application context. Nothing happens if another device was last, the download had finished, or
     * no activity exists when the delay ends.
     */
    public static void continueDownloadTimeLapseVideo(final int deviceId) {
        // After stopDownload this is -1, so no real device id matches and nothing resumes.
        if (deviceId != sLastDeviceID) {
            return;
        }
        if (sLastProgress == 100) {
            return;
        }
        BC_NET_TYPE netType = Utility.getNetworkType();
        // On mobile data, resume only if it was allowed for this task
        if (BC_NET_TYPE.BCSDK_NET_TYPE_3G4G == netType) {
            // The flag is stored under the task id and defaults to false, so without a saved
            // choice nothing resumes on mobile data.
            boolean autoDownload = (boolean) Utility.getShareFileData(GlobalApplication.getInstance(), TimeLapseVideoPlayerModel.sTaskID, false);
            if (!autoDownload) {
                return;
            }
        }
        UIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = GlobalApplication.getInstance().getCurrentActivity();
                if (activity == null) {
                    return;
                }
                Intent intent = new Intent(activity, DownloadVideoService.class);
                // The old connection is unbound only after the new bind, so the service always has
                // a client in between and one held only by bindings is not destroyed and
                // recreated.
                final ServiceConnection previous = mConnection;
                GlobalApplication.getInstance().bindService(intent, mConnection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        final ServiceConnection connection = this;
                        mService = ((DownloadVideoService.DownloadBinder) service).getService();
                        // Resumes with the stored device, channel, file list and task id, not
                        // those of any model instance.
                        mService.startDownload(sLastDeviceID, sLastChannelID, sLastFiles, sTaskID, new DownloadTimeLapseVideoManager.IProgressListener() {
                            @Override
                            public void onProgressChange(int progress, int index, long size) {
                                // Once stopDownload sets the device id to -1, only 0, 100 and
                                // negative reports pass; partial progress is dropped.
                                if (sLastDeviceID == -1 && (progress > 0 && progress < 100)) {
                                    return;
                                }
                                sLastProgress = progress;
                                if (sM2PCallback != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("progress", progress + "");
                                    // Example: file index 2 of 5 queued files with size 1048576
                                    // gives "2/5 - 1048576".
                                    String description = String.format("%d/%d - %d", index, sLastFiles.size(), size);
                                    bundle.putString("description", description);
                                    sM2PCallback.onSuccess(bundle);
                                }

                                // 100 or a negative value ends the download and releases this
                                // connection; only 100 shows the finished toast, posted to the UI
                                // handler.
                                if (progress == 100 || progress < 0) {
                                    if (progress == 100) {
                                        UIHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utility.showToast(R.string.timelapse_cache_finish);
                                            }
                                        });
                                    }
                                    releaseConnection(connection);
                                }
                            }

                            @Override
                            public void onStop() {
                                if (sM2PCallback != null) {
                                    sM2PCallback.onFailed(-1);
                                }
                                // Marking progress -1 leaves the download resumable by a later
                                // continueDownloadTimeLapseVideo call for the same device.
                                sLastProgress = -1;
                                releaseConnection(connection);
                            }
                        });
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        // Clears all shared download state so no callback or service reference
                        // outlives the binding.
                        mConnection = null;
                        sLastProgress = -1;
                        mService = null;
                        sM2PCallback = null;
                    }
                }, Context.BIND_AUTO_CREATE);
                if (previous != null) {
                    GlobalApplication.getInstance().unbindService(previous);
                }
            }
        }, 6 * 1000);
    }

    @Override
    public void downLoadVideoToCache(final M2PCallback<Bundle> m2PCallback, Activity activity) {
        // Shared state is reset before binding so progress reports and later resumes refer to this
        // task and channel.
        sTaskID = mTaskData.taskId();
        sLastProgress = 0;
        sLastDeviceID = mChannel.getDeviceId();
        sLastChannelID = mChannel.getChannelId();
        sM2PCallback = m2PCallback;
        sLastFiles = new ArrayList<>();
        BC_TIMELAPSE_FILE_PAIR_BEAN[] list = mTaskData.getMP4Files();
        // Null pairs are skipped and only each pair's original file is queued; with no MP4 files
        // the list stays empty and is still handed to the service.
        if (list != null && list.length > 0) {
            for (BC_TIMELAPSE_FILE_PAIR_BEAN file : list) {
                if (file == null) {
                    continue;
                }
                sLastFiles.add(file.original);
            }
        }
        Intent intent = new Intent(activity, DownloadVideoService.class);
        final ServiceConnection previous = mConnection;
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                final ServiceConnection connection = this;
                mService = ((DownloadVideoService.DownloadBinder) service).getService();
                mService.startDownload(mChannel.getDeviceId(), mChannel.getChannelId(), sLastFiles, mTaskData.taskId(), new DownloadTimeLapseVideoManager.IProgressListener() {
                    @Override
                    public void onProgressChange(int progress, int index, long size) {
                        // Once stopDownload sets progress to -1, partial reports are dropped; 0,
                        // 100 and negative values still pass.
                        if (sLastProgress == -1 && (progress > 0 && progress < 100)) {
                            return;
                        }
                        sLastProgress = progress;
                        Bundle bundle = new Bundle();
                        bundle.putString("progress", progress + "");
                        String description = String.format("%d/%d - %d", index, sLastFiles.size(), size);
                        bundle.putString("description", description);
                        if (sM2PCallback != null) {
                            sM2PCallback.onSuccess(bundle);
                        }
                        if (progress == 100 || progress < 0) {
                            if (progress == 100) {
                                UIHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utility.showToast(R.string.timelapse_cache_finish);
                                    }
                                });
                            }
                            // Only the current connection releases; if a newer download has
                            // replaced it, this listener leaves that binding and mService alone.
                            if (mConnection == connection) {
                                releaseConnection(connection);
                                mService = null;
                            }
                        }
                    }

                    @Override
                    public void onStop() {
                        sLastProgress = -1;
                        // Reports to the callback passed to this call, not to sM2PCallback as the
                        // resume path does.
                        m2PCallback.onFailed(-1);
                        if (mConnection == connection) {
                            releaseConnection(connection);
                            mService = null;
                        }
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mConnection = null;
                sLastProgress = -1;
                mService = null;
                sM2PCallback = null;
            }
        };
        // Binding the new connection before unbinding the previous one keeps a client on the
        // service between the two downloads.
        GlobalApplication.getInstance().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        if (previous != null) {
            GlobalApplication.getInstance().unbindService(previous);
        }
    }

    /**
     * Unbinds and clears mConnection only when the given connection is still current; null or
     * stale connections are ignored, so an older listener cannot drop a newer binding.
     */
    private static void releaseConnection(ServiceConnection connection) {
        if (connection != null && connection == mConnection) {
            GlobalApplication.getInstance().unbindService(connection);
            mConnection = null;
        }
    }

    @Override
    public void stopDownload() {
        // Setting the device id and progress to -1 blocks a resume and makes both listeners drop
        // partial progress; the service is asked to stop only if one is bound.
        sLastDeviceID = -1;
        sLastProgress = -1;
        if (mService != null) {
            mService.stopDownload(mChannel.getDeviceId());
        }
    }

    @Override
    public TimelapseTask getCurrentTaskInfo() {
        // Reads the channel's edit task at each call instead of the one captured in the
        // constructor.
        return mChannel.getTimelapse().getEditTimeLapseTask();
    }

    @Override
    public long getFileTotalSize() {
        // No task yields 0, so the presenter's free-space check compares against zero.
        if (mTaskData == null) {
            return 0L;
        }
        return mTaskData.getVideoTotalSize();
    }

    @Override
    public boolean getIsTaskGenerating() {
        return mTaskData.isGenerating();
    }

    @Override
    public boolean isAdmin() {
        return mDevice.getHasAdminPermission();
    }

    @Override
    public void deleteVideo(final M2PCallback<Object> callback) {
        mDevice.postAsync(() -> {
            // If this task is the one being cached, its download is stopped before the delete
            // request goes out.
            boolean isDownload = mTaskData.taskId().equals(sTaskID);
            if (isDownload) {
                stopDownload();
            }
            // Home-base devices use the channel's SDK uid; others use the device uid.
            String uid = isHomeBaseDevice ? mChannel.getUidFromSDK() : mDevice.getDeviceUid();
            return mDevice.remoteDeleteTimeLapseTaskSdk(mTaskData, uid);
        }, 2274, (obj, result, bundle) -> {
            // Same result mapping as the cover request; on success the task is marked deleted and
            // passed to the callback.
            if (5 == result) {
                Log.d(TAG, "timeoutCallback: deleteTimeLapseTask");
                if (callback != null) {
                    callback.onTimeout(result);
                }
            } else if (result != 0) {
                Log.d(TAG, "failCallback: deleteTimeLapseTask");
                if (callback != null) {
                    callback.onFailed(result);
                }
            } else {
                Log.d(TAG, "successCallback: deleteTimeLapseTask");
                mTaskData.setHaveDeleted(true);
                if (callback != null) {
                    callback.onSuccess(mTaskData);
                }
            }
        });
    }

    @Override
    public void onDestroy(Activity activity) {

    }
}
