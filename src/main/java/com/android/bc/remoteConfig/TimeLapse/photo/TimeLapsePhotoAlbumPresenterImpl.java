/*
 * Sits between the album view and its model. It creates the model itself and turns model callbacks
 * into view calls. A date lookup ends in onGetDateInfoSuccess or, for failure and timeout alike,
 * onGetDateInfoFailed. A per-day lookup reports only success, sending back the row position. Every
 * other method forwards straight to the model.
 */
package com.android.bc.remoteConfig.TimeLapse.photo;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.timelapse.TimelapseTask;

import java.util.Calendar;

public class TimeLapsePhotoAlbumPresenterImpl implements TimeLapsePhotoAlbumContract.Presenter {
    private TimeLapsePhotoAlbumContract.View mView;
    private TimeLapsePhotoAlbumContract.Model mModel;

    public TimeLapsePhotoAlbumPresenterImpl(TimeLapsePhotoAlbumContract.View view) {
        mView = view;
        mModel = new TimeLapsePhotoAlbumModel();
    }

    @Override
    public void getTimeLapseDateInfo() {
        mModel.getTimeLapseDateInfo(new M2PCallback<TimelapseTask>() {
            @Override
            public void onSuccess(TimelapseTask data) {
                mView.onGetDateInfoSuccess(data);
            }

            @Override
            public void onFailed(int errorCode) {
                mView.onGetDateInfoFailed();
            }

            @Override
            public void onTimeout(int errorCode) {
                mView.onGetDateInfoFailed();
            }
        });
    }

    @Override
    public void searchFileIfNecessary(Calendar calendar, int seq) {
        // Skips queuing when the model has no task, since every command would run against it.
        if (mModel.getTimeLapseTaskData() == null) {
            return;
        }
        mModel.addCommandToTheQueue(calendar, seq, new M2PCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                mView.getTimeLapseFileSuccess(data);
            }

            // Failures and timeouts are ignored, so the row keeps its looked-up flag false. The
            // next time that card attaches, it queues again.
            @Override
            public void onFailed(int errorCode) {

            }

            @Override
            public void onTimeout(int errorCode) {

            }
        });
    }

    @Override
    public void removeAllCallback() {
        mModel.removeAllCallback();
    }

    @Override
    public void stopSearchFileInfNecessary(Calendar calendar) {
        mModel.stopSearchFileInfNecessary(calendar);
    }

    @Override
    public void closeSearch() {
        mModel.closeSearch();
    }

    @Override
    public TimelapseTask getTimeLapseTaskInfo() {
        return mModel.getTimeLapseTaskData();
    }
}
