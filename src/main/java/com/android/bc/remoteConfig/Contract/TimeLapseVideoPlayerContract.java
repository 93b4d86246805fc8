/*
 * Declares the roles for playing a time-lapse video. The Model does file lookup, deletion and
 * download asynchronously, with download results coming back as a Bundle. The View receives
 * progress with a total size as text, plus success and failure notices. A low-storage dialog is a
 * separate outcome of downloading.
 */
package com.android.bc.remoteConfig.Contract;

import android.app.Activity;
import android.os.Bundle;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.remoteConfig.Model.TimeLapseTaskData;

public interface TimeLapseVideoPlayerContract {
    interface View {
        /**
         * totalSize is a String here, while the Model's getFileTotalSize returns a long. The
         * Presenter has no method for that long value.
         */
        void upDateProgress(int progress, String totalSize);

        void onDeleteVideoTaskSuccess();

        void onDeleteVideoFailed();

        void getFileInfoSuccess();

        void DownloadFail();

        void showNotEnoughCapacityDialog();

        void getFileInfoFailed();
    }

    interface Presenter {
        void deleteVideo();

        TimeLapseTaskData getCurrentTaskInfo();

        void getFileInfo();

        /**
         * Downloading and onDestroy both need the Activity, which is passed through to the Model.
         */
        void downLoadVideoToCachePath(Activity activity);

        void onDestroy(Activity activity);

        /**
         * Stops a download that downLoadVideoToCachePath started.
         */
        void stopDownload();

        boolean isTaskGenerating();

        boolean isAdmin();
    }

    interface Model {
        TimeLapseTaskData getCurrentTaskInfo();

        boolean getIsTaskGenerating();

        void deleteVideo(M2PCallback<Object> c);

        void getFileInfo(M2PCallback<Object> c);

        void downLoadVideoToCache(M2PCallback<Bundle> M2PCallback, Activity activity);

        void onDestroy(Activity activity);

        void stopDownload();

        boolean isAdmin();

        long getFileTotalSize();
    }
}
