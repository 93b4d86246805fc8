/*
 * Defines the three roles of the time-lapse video player screen. The View receives outcomes, the
 * Presenter takes user actions and forwards them, and the Model runs device queries, video caching
 * and deletion, answering through M2PCallback. The Presenter implementation in this package owns
 * one Model and one View and relays each Model callback as a View call.
 */
package com.android.bc.remoteConfig.TimeLapse.player;

import android.app.Activity;
import android.os.Bundle;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.timelapse.TimelapseTask;

public interface TimeLapseVideoPlayerContract {
    public interface Model {
        public void getFileInfo(M2PCallback<Object> callback);

        public void stopDownload();

        public void downLoadVideoToCache(M2PCallback<Bundle> m2PCallback, Activity activity);

        public TimelapseTask getCurrentTaskInfo();

        public long getFileTotalSize();

        public boolean getIsTaskGenerating();

        public boolean isAdmin();

        public void deleteVideo(M2PCallback<Object> callback);

        public void onDestroy(Activity activity);
    }

    public interface View {
        public void getFileInfoSuccess();

        public void getFileInfoFailed();

        /**
         * progress is 0 to 100, or negative after a failure or stop; currentFileIndex receives the
         * description text the model builds (index/count - size), not a bare index.
         */
        public void upDateProgress(int progress, String currentFileIndex);

        public void DownloadFail();

        public void onDeleteVideoTaskSuccess();

        public void onDeleteVideoFailed();

        public void showNotEnoughCapacityDialog();
    }

    public interface Presenter {
        public void getFileInfo();

        public boolean isTaskGenerating();

        public void stopDownload();

        public void downLoadVideoToCachePath(Activity activity);

        public TimelapseTask getCurrentTaskInfo();

        public void deleteVideo();

        public boolean isAdmin();

        public void onDestroy(Activity activity);
    }
}
