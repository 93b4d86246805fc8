/*
 * Connects the time-lapse player View to its Model: each user action is forwarded to the Model and
 * each callback outcome becomes one View call. Search timeouts and failures both become
 * getFileInfoFailed, and delete timeouts and failures both become onDeleteVideoFailed. Download
 * progress arrives as a Bundle and is posted to the UI handler before reaching the View. onDestroy
 * drops both references, after which late callbacks find a null View and do nothing.
 */
package com.android.bc.remoteConfig.TimeLapse.player;

import android.app.Activity;
import android.os.Bundle;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.util.subscriptionCenter.UIHandler;

public class TimeLapseVideoPlayerPresenterImpl implements TimeLapseVideoPlayerContract.Presenter {
    private static final String TAG = TimeLapseVideoPlayerPresenterImpl.class.getSimpleName();
    TimeLapseVideoPlayerContract.Model mModel;
    TimeLapseVideoPlayerContract.View mView;

    /**
     * Creates its own Model, which reads the global edit device, channel and task at this moment.
     */
    public TimeLapseVideoPlayerPresenterImpl(TimeLapseVideoPlayerContract.View view, boolean isHomeBaseDevice) {
        mView = view;
        mModel = new TimeLapseVideoPlayerModel(isHomeBaseDevice);
    }

    @Override
    public void getFileInfo() {
        BCLog.i(TAG, "getFileInfo");
        mModel.getFileInfo(new M2PCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (mView != null) {
                    mView.getFileInfoSuccess();
                } else {
                    BCLog.e(TAG, "mView is null");
                }
            }

            @Override
            public void onFailed(int code) {
                if (mView != null) {
                    mView.getFileInfoFailed();
                } else {
                    BCLog.e(TAG, "mView is null");
                }
            }

            @Override
            public void onTimeout(int code) {
                if (mView != null) {
                    mView.getFileInfoFailed();
                } else {
                    BCLog.e(TAG, "mView is null");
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
        // The download starts only if free storage is at least the task's total video size; with
        // no task the size is 0.
        long videoTotalSize = mModel.getFileTotalSize();
        if (Utility.getFreeSdCardCapacity() < videoTotalSize) {
            mView.showNotEnoughCapacityDialog();
        } else {
            mModel.downLoadVideoToCache(new M2PCallback<Bundle>() {
                @Override
                public void onSuccess(final Bundle bundle) {
                    UIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mView != null) {
                                // The model writes progress as the decimal string of an int, so
                                // parsing gives back the same value, including -1 after a failure.
                                String progress = bundle.getString("progress");
                                String description = bundle.getString("description");
                                mView.upDateProgress(Integer.parseInt(progress), description);
                            }
                        }
                    });
                }

                @Override
                public void onFailed(int code) {
                    UIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mView != null) {
                                mView.DownloadFail();
                            }
                        }
                    });
                }

                @Override
                public void onTimeout(int code) {
                }
            }, activity);
        }
    }

    @Override
    public TimelapseTask getCurrentTaskInfo() {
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
            public void onSuccess(Object obj) {
                if (mView != null) {
                    mView.onDeleteVideoTaskSuccess();
                }
            }

            @Override
            public void onFailed(int code) {
                if (mView != null) {
                    mView.onDeleteVideoFailed();
                }
            }

            @Override
            public void onTimeout(int code) {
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
        mModel.onDestroy(activity);
        // After this any presenter call that reaches the model throws, so onDestroy must come
        // last; pending callbacks are dropped by their null-View checks.
        mModel = null;
        mView = null;
    }
}
