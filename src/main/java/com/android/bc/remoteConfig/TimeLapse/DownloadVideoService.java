package com.android.bc.remoteConfig.TimeLapse;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_INFO_BEAN;
import com.android.bc.deviceconfig.DownloadTimeLapseVideoManager;
import com.bc.library.BCLog;

import java.util.List;

/**
 * Bound service that caches the MP4 files of a time-lapse task. Binding keeps the download going
 * while the player page is left; the work itself is done by DownloadTimeLapseVideoManager, which
 * downloads one task at a time.
 */
public class DownloadVideoService extends Service {
    private static final String TAG = "DownloadVideoService";

    private final DownloadBinder mBinder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Starts caching the given files of the task; an earlier download is replaced. Progress and the
     * end of the download come back through listener.
     */
    public void startDownload(int deviceId, int channelIndex, List<BC_TIMELAPSE_FILE_INFO_BEAN> fileInfoList,
                              String taskId, DownloadTimeLapseVideoManager.IProgressListener listener) {
        BCLog.d(TAG, "startDownload: device " + deviceId + ", channel " + channelIndex + ", task " + taskId
                + ", files " + fileInfoList.size());
        DownloadTimeLapseVideoManager.getInstance().startDownload(deviceId, channelIndex, fileInfoList, taskId, listener);
    }

    /**
     * Asks the device to stop the running download; the listener then gets onStop.
     */
    public void stopDownload(int deviceId) {
        BCLog.d(TAG, "stopDownload: device " + deviceId);
        DownloadTimeLapseVideoManager.getInstance().stopDownload(deviceId);
    }

    /**
     * Local binder: the client is in the same process and takes the service from it.
     */
    public class DownloadBinder extends Binder {
        public DownloadVideoService getService() {
            return DownloadVideoService.this;
        }
    }
}
