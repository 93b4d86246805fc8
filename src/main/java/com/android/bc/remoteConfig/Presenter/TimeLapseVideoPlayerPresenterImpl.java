/*
 * Connects the time-lapse video player view to a TimeLapseVideoPlayerModel. It fetches file info,
 * downloads the video into a cache path while reporting progress, deletes the video and exposes
 * task state. onDestroy clears mView, and the callbacks check for null before using the view, so
 * results that arrive after destroy are dropped. Download results are posted through UIHandler
 * before they touch the view.
 */
package com.android.bc.remoteConfig.Presenter;

import android.app.Activity;
import android.os.Bundle;

import com.android.bc.base.contract.M2PCallback;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.remoteConfig.Contract.TimeLapseVideoPlayerContract;
import com.android.bc.remoteConfig.Model.TimeLapseTaskData;
import com.android.bc.remoteConfig.Model.TimeLapseVideoPlayerModel;
import com.android.bc.util.Utility;

public class TimeLapseVideoPlayerPresenterImpl implements TimeLapseVideoPlayerContract.Presenter {

    private static final String TAG = "TimeLapseVideoPlayerPresenterImpl";

    /**
     * Package-private rather than private. onDestroy sets this to null, which is why the callbacks
     * check it.
     */
    TimeLapseVideoPlayerContract.View mView;
    TimeLapseVideoPlayerContract.Model mModel;

    /**
     * phoneNumberString goes only to the model. The other constructor builds the model with no
     * argument.
     */
    public TimeLapseVideoPlayerPresenterImpl(TimeLapseVideoPlayerContract.View videoPlayerView,
                                             String phoneNumberString) {
        mView = videoPlayerView;
        mModel = new TimeLapseVideoPlayerModel(phoneNumberString);
    }

    public TimeLapseVideoPlayerPresenterImpl(TimeLapseVideoPlayerContract.View videoPlayerView) {
        mView = videoPlayerView;
        mModel = new TimeLapseVideoPlayerModel();
    }

    @Override
    public void getFileInfo() {
        mModel.getFileInfo(new M2PCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (mView != null) {
                    mView.getFileInfoSuccess();
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (mView != null) {
                    mView.getFileInfoFailed();
                }
            }

            @Override
            public void onTimeout(int errorCode) {
                if (mView != null) {
                    mView.getFileInfoFailed();
                }
            }
        });
    }

    @Override
    public void stopDownload() {
        mModel.stopDownload();
    }

    @Override
    public void downLoadVideoToCachePath(Activity activity) {
        // Space is checked before any download starts. For example, a total of 500 against 400
        // free shows the capacity dialog and returns without downloading.
        long total = mModel.getFileTotalSize();

        if (Utility.getFreeSdCardCapacity() < total) {
            mView.showNotEnoughCapacityDialog();
            return;
        }

        mModel.downLoadVideoToCache(new M2PCallback<Bundle>() {
            @Override
            public void onSuccess(Bundle bundle) {
                // Posted through UIHandler, and mView is checked when the posted code runs, so a
                // destroy between post and run drops the update.
                UIHandler.post(() -> {
                    if (mView != null) {
                        // The progress string is parsed as an int, and the bundle's description
                        // entry is passed to the view as the path.
                        String progressString = bundle.getString("progress");
                        String path = bundle.getString("description");
                        mView.upDateProgress(Integer.parseInt(progressString), path);
                    }
                });
            }

            @Override
            public void onFailed(int errorCode) {
                UIHandler.post(() -> {
                    if (mView != null) {
                        mView.DownloadFail();
                    }
                });
            }

            // A timeout produces no view call, unlike failure, which reports DownloadFail.
            @Override
            public void onTimeout(int errorCode) {

            }
        } , activity);
    }

    @Override
    public TimeLapseTaskData getCurrentTaskInfo() {
        return mModel.getCurrentTaskInfo();
    }

    @Override
    public boolean isTaskGenerating() {
        return mModel.getIsTaskGenerating();
    }

    @Override
    public void deleteVideo() {
        mModel.deleteVideo(new M2PCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (mView != null) {
                    mView.onDeleteVideoTaskSuccess();
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (mView != null) {
                    mView.onDeleteVideoFailed();
                }
            }

            @Override
            public void onTimeout(int errorCode) {
                if (mView != null) {
                    mView.onDeleteVideoFailed();
                }
            }
        });
    }

    @Override
    public boolean isAdmin() {
        return mModel.isAdmin();
    }

    @Override
    public void onDestroy(Activity activity) {
        // The model is cleaned up with the activity before the view reference is cleared, and
        // after that every null-checking callback skips the view.
        mModel.onDestroy(activity);
        mView = null;
    }
}
