/*
 * Backs a time-lapse video player screen by taking the current device, channel and time-lapse task
 * from the global app manager at construction. It then asks the device for the task's MP4 files,
 * fetches a cover for the first one, deletes the task, or caches its files through a bound
 * DownloadVideoService. A successful file search chains straight into the cover request. Download
 * state sits in static fields (task ID, file list, device ID, progress, callback, connection) so
 * that continueDownloadTimeLapseVideo can start the same download again after this instance is
 * gone. Progress reaches callers as a Bundle holding "progress" and "description" strings.
 */
package com.android.bc.remoteConfig.Model;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.base.contract.M2PCallback;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.TimeLapse;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.remoteConfig.Contract.TimeLapseVideoPlayerContract;
import com.android.bc.remoteConfig.TimeLapse.DownloadVideoService;
import com.android.bc.remoteConfig.aidl.FileInfo;
import com.android.bc.remoteConfig.aidl.IDownloadDelegate;
import com.android.bc.bean.timelapse.IProgressListener;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.Calendar;

public class TimeLapseVideoPlayerModel implements TimeLapseVideoPlayerContract.Model {
    private static final String TAG = "TimeLapseVideoPlayerModel";
    private Device mDevice;
    private Channel mChannel;
    private IDownloadDelegate delegate;
    private TimeLapseTaskData mTaskData;
    /**
     * Non-null while a bind to DownloadVideoService is active; the progress listeners check it
     * before unbinding and null it afterwards, so each connection is unbound once.
     */
    public static ServiceConnection mConnection;
    /**
     * Set to 0 when a download starts; holds the last reported percentage, 100 when done, and -1
     * after a stop, disconnect or failure. A value of -1 still lets continueDownloadTimeLapseVideo
     * restart, because it only skips at 100.
     */
    public static int sLastProgress;
    private static ArrayList<FileInfo> sLastFiles;
    public static String sTaskID = "";
    /**
     * stopDownload sets this to -1, which makes continueDownloadTimeLapseVideo skip any device ID
     * other than -1.
     */
    private static int sLastDeviceID;
    /**
     * Progress receiver shared by both download paths; a newer downLoadVideoToCache call replaces
     * it, so progress always goes to the latest caller.
     */
    private static M2PCallback<Bundle> sM2PCallback;

    /**
     * The string argument is ignored.
     */
    public TimeLapseVideoPlayerModel(String s) {
        this();
    }

    /**
     * The task is read from the channel once, here, so mTaskData stays fixed even if the channel's
     * current task changes later; getCurrentTaskInfo reads it again each time. The current channel
     * must be non-null.
     */
    public TimeLapseVideoPlayerModel() {
        this.mDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        this.mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        this.mTaskData = mChannel.getCurrentTimeLapseTask();
    }

    @Override
    public void getFileInfo(M2PCallback<Object> m2PCallback) {
        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // The search window runs from the fixed start in 2020 to 23:59:59 today.
                // Calendar.MONTH is zero-based, so March gives 2 and is sent as 3.
                Calendar calendar = Calendar.getInstance();
                return mChannel.getVideoTimeLapseFileInfo(mTaskData.getId(),
                        2020, 1, 1,
                        0, 0, 0,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                        23, 59, 59,
                        0);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int error) {
                m2PCallback.onFailed(error);
            }
        }, BC_CMD_E.E_BC_CMD_TIMELAPSE_MP4_SEARCH, (result, code, bundle) -> {
            // On OK with a non-null result, the caller gets the search result and then the cover
            // fetch reuses the same callback, so onSuccess can fire twice: once with the result,
            // once with the cover response code. A null result ends without any callback.
            if (BC_RSP_CODE.E_BC_RSP_OK == code) {
                if (result == null) return;
                if (m2PCallback != null)
                    m2PCallback.onSuccess(result);
                getVideoFileCover(mTaskData, m2PCallback);
            } else {
                m2PCallback.onFailed(code.getValue());
            }
        });
    }

    /**
     * Does nothing, and fires no callback, when the task has no files; only the first file's cover
     * is requested.
     */
    private void getVideoFileCover(TimeLapseTaskData taskData, M2PCallback<Object> m2PCallback) {
        if (taskData.getFileInfoList() != null && taskData.getFileInfoList().size() > 0) {
            Log.d(TAG, "getVideoFileCover");
            mDevice.postAsync(new Device.DeviceCommand() {
                @Override
                public int sendCommand() {
                    FileInfo info = taskData.getFileInfoList().get(0);
                    // The task passed to the device is the channel's current time-lapse task from
                    // getTimeLapseData, not the taskData argument.
                    return mDevice.getTimeLapseMp4Cover(info.getPictureCacheFilePath(false), info.getIdentity(), mChannel.getTimeLapseData().getCurrentTimeLapseTask());
                }

                @Override
                public void onFail(BC_DEVICE_STATE_E state, int error) {
                    Log.d(TAG, "onFail: getVideoFileCover");
                    if (m2PCallback != null)
                        m2PCallback.onFailed(error);
                }
            }, BC_CMD_E.E_BC_CMD_TIMELAPSE_FILE_COVER, (result, code, bundle) -> {
                if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == code) {
                    Log.d(TAG, "timeoutCallback: getVideoFileCover");
                    if (m2PCallback != null)
                        m2PCallback.onTimeout(code.getValue());
                } else if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                    Log.d(TAG, "failCallback: getVideoFileCover");
                    if (m2PCallback != null)
                        m2PCallback.onFailed(code.getValue());
                } else {
                    Log.d(TAG, "successCallback: getVideoFileCover");
                    // The cover YUV is staged on the device; it is copied into the task and then
                    // cleared so a later cover request cannot pick up this one.
                    taskData.setVideoCoverYUV(mDevice.getTimeLapseCoverTempYUV());
                    mDevice.setTimeLapseCoverTempYUV(null);
                    if (m2PCallback != null)
                        m2PCallback.onSuccess(code.getValue());
                }
            });
        }
    }

    /**
     * 继续上次未完成的下载。
     *
     * @param deviceID 设备 ID
     */
    public static void continueDownloadTimeLapseVideo(int deviceID) {
        // Restarts only for the same device as the last downLoadVideoToCache call and only when
        // that download did not reach 100.
        if (deviceID == sLastDeviceID && sLastProgress != 100) {
            // 非 wifi 环境下默认不下载缓存
            BC_NET_TYPE netType = Utility.getNetworkType(GlobalApplication.getInstance());
            if (BC_NET_TYPE.BCSDK_NET_TYPE_3G4G == netType) {
                // On mobile data, a per-task flag stored under the task ID must be true; it
                // defaults to false, so mobile downloads stay off unless that flag was saved.
                Boolean allowDownloadUnderMobile = (Boolean) Utility.getShareFileData(GlobalApplication.getInstance(), sTaskID, false);
                if (allowDownloadUnderMobile == false) {
                    return;
                }
            }

            // Binding waits 6000 ms and uses whichever activity is current when the delay ends;
            // that same activity later unbinds.
            UIHandler.postDelayed(() -> {
                Activity activity = GlobalApplication.getInstance().getCurrentActivity();
                Intent mIntent = new Intent(activity, DownloadVideoService.class);
                mConnection = new ServiceConnection() {
                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        mConnection = null;
                        sLastProgress = -1;
                    }

                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        final ServiceConnection connection = this;
                        try {
                            // Starts again with the device ID, file list and task ID saved
                            // statically by the last downLoadVideoToCache call.
                            IDownloadDelegate.Stub.asInterface(service).startDownload(sLastDeviceID, sLastFiles, sTaskID, new IProgressListener.Stub() {
                                @Override
                                public void onProgressChange(int progress, int index, long fileSize) {
                                    // Here the stop marker is sLastDeviceID == -1, set by
                                    // stopDownload. Progress from 1 to 99 is dropped after a stop,
                                    // while 100 and negative values still pass so the unbind below
                                    // runs.
                                    if (sLastDeviceID == -1 && progress > 0 && progress < 100) { //下载已停止
                                        return;
                                    }
                                    sLastProgress = progress;
                                    if (sM2PCallback != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("progress", progress + "");
                                        // For file index 2 of 5 with fileSize 1048576 this gives
                                        // "2/5 - 1048576".
                                        bundle.putString("description", String.format("%d/%d - %d", index, sLastFiles.size(), fileSize));
                                        sM2PCallback.onSuccess(bundle);
                                    }
                                    // 100 means finished and shows a toast; a negative value means
                                    // the download ended without finishing. Both end the binding.
                                    if (progress == 100 || progress < 0) {
                                        if (progress == 100)
                                            UIHandler.post(() -> Utility.showToast(R.string.timelapse_cache_finish));
                                        if (mConnection != null) {
                                            // Unbinds the connection captured from this listener's
                                            // own ServiceConnection, because the static
                                            // mConnection may by now point to a newer bind.
                                            activity.unbindService(connection);
                                            mConnection = null;
                                        }
                                    }
                                }

                                @Override
                                public void onStop() {
                                    if (sM2PCallback != null) {
                                        sM2PCallback.onFailed(-1);
                                    }
                                    sLastProgress = -1;
                                    if (mConnection != null) {
                                        activity.unbindService(connection);
                                        mConnection = null;
                                    }
                                }
                            });
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                };
                activity.bindService(mIntent, mConnection, Context.BIND_AUTO_CREATE);
            }, 6000);
        }
    }

    @Override
    public void downLoadVideoToCache(M2PCallback<Bundle> m2PCallback, Activity activity) {
        // Saves the task's state statically before binding, so a later resume and the progress
        // descriptions can use it.
        sTaskID = mTaskData.getId();
        sLastProgress = 0;
        sLastFiles = mTaskData.getFileInfoList();
        sLastDeviceID = mChannel.getDeviceId();
        sM2PCallback = m2PCallback;
        Intent mIntent = new Intent(activity, DownloadVideoService.class);
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                if (mTaskData != null)
                    mTaskData.setIsDownloading(false);
                mConnection = null;
                sLastProgress = -1;
                delegate = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                final ServiceConnection connection = this;
                // Kept so stopDownload can reach the service while it is connected.
                delegate = IDownloadDelegate.Stub.asInterface(service);
                try {
                    delegate.startDownload(mChannel.getDeviceId(), mTaskData.getFileInfoList(), mTaskData.getId(), new IProgressListener.Stub() {
                        @Override
                        public void onProgressChange(int progress, int index, long fileSize) {
                            // After stopDownload sets sLastProgress to -1, late progress from 1 to
                            // 99 is ignored, so a stopped download is not shown as still running.
                            if (sLastProgress == -1 && progress > 0 && progress < 100) { //下载已停止
                                return;
                            }
                            sLastProgress = progress;
                            Bundle bundle = new Bundle();
                            bundle.putString("progress", progress + "");
                            bundle.putString("description", String.format("%d/%d - %d", index, sLastFiles.size(), fileSize));
                            // Progress goes to the static callback, while onStop and bind failures
                            // below report to this call's own m2PCallback.
                            sM2PCallback.onSuccess(bundle);
                            if (progress == 100 || progress < 0) {
                                if (progress == 100)
                                    UIHandler.post(() -> Utility.showToast(R.string.timelapse_cache_finish));
                                if (mConnection != null) {
                                    activity.unbindService(connection);
                                    mConnection = null;
                                    delegate = null;
                                }
                            }
                        }

                        @Override
                        public void onStop() {
                            sLastProgress = -1;
                            m2PCallback.onFailed(-1);
                            if (mConnection != null) {
                                activity.unbindService(connection);
                                mConnection = null;
                                delegate = null;
                            }
                        }
                    });
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // A failed startDownload is reported as error -1 and also marks progress as
                    // -1.
                    sLastProgress = -1;
                    m2PCallback.onFailed(-1);
                }
            }
        };
        activity.bindService(mIntent, mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void stopDownload() {
        // Marks everything stopped before calling the service, so progress that arrives during the
        // remote stop is filtered out. If the service was never connected, delegate is null and
        // only local state changes.
        sLastDeviceID = -1;
        sLastProgress = -1;
        if (mTaskData != null)
            mTaskData.setIsDownloading(false);
        if (delegate != null) {
            try {
                delegate.stopDownload(mChannel.getDeviceId());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public TimeLapseTaskData getCurrentTaskInfo() {
        return mChannel.getCurrentTimeLapseTask();
    }

    @Override
    public long getFileTotalSize() {
        // Sums getFileSize over the task's files, in whatever unit that method reports; an empty
        // list gives 0.
        long totalFilesize = 0;
        ArrayList<FileInfo> fileInfoList = mTaskData.getFileInfoList();
        for (FileInfo fileInfo : fileInfoList) {
            totalFilesize += fileInfo.getFileSize();
        }
        return totalFilesize;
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
    public void deleteVideo(M2PCallback<Object> m2PCallback) {
        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // If the channel's active time-lapse config is this task and is enabled, it is
                // first disabled on the device inside the same command, before the task is
                // deleted.
                TimeLapse timeLapse = mChannel.mTimeLapse;
                if (timeLapse.isEnable && timeLapse.id.equals(mTaskData.getId())) {
                    timeLapse.isEnable = false;
                    mChannel.setTimeLapse(timeLapse, timeLapse.getName());
                }
                return mDevice.deleteTimeLapseTask(mTaskData.isVideoType(), mTaskData.getId(), mTaskData.getProperty());
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int error) {
                Log.d(TAG, "onFail: deleteTimeLapseTask");
                if (m2PCallback != null)
                    m2PCallback.onFailed(error);
            }
        }, BC_CMD_E.E_BC_CMD_TIMELAPSE_TASK_DELETE, (result, code, bundle) -> {
            if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == code) {
                Log.d(TAG, "timeoutCallback: deleteTimeLapseTask");
                if (m2PCallback != null)
                    m2PCallback.onTimeout(code.getValue());
            } else if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                Log.d(TAG, "failCallback: deleteTimeLapseTask");
                if (m2PCallback != null)
                    m2PCallback.onFailed(code.getValue());
            } else {
                Log.d(TAG, "successCallback: deleteTimeLapseTask");
                // On success, the task is flagged as deleted and removed from the channel's task
                // list, and the callback receives the removed task.
                mTaskData.setHaveDeleted(true);
                mChannel.getTimeLapseTaskData().remove(mTaskData);
                if (m2PCallback != null)
                    m2PCallback.onSuccess(mTaskData);
            }
        });
    }

    /**
     * Leaves any service binding in place, so a running download keeps reporting through the
     * static fields after the screen is gone.
     */
    @Override
    public void onDestroy(Activity activity) {
    }
}
