/*
 * Presenter for the time-lapse photo album calendar, passing calls to a TimeLapsePhotoAlbumModel
 * and relaying results to the view. Date info is reported as either success or failure. File
 * searches are queued in the model per date and size, and only their successes reach the view.
 * Stopping a search, closing it, setting the current calendar day and reading the task data all go
 * straight through to the model.
 */
package com.android.bc.remoteConfig.Presenter;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.remoteConfig.Contract.TimeLapsePhotoAlbumContract;
import com.android.bc.remoteConfig.Model.TimeLapsePhotoAlbumModel;
import com.android.bc.remoteConfig.Model.TimeLapseTaskData;

import java.util.Calendar;

public class TimeLapsePhotoAlbumPresenterImpl implements TimeLapsePhotoAlbumContract.Presenter {

    private TimeLapsePhotoAlbumContract.View mView;
    private TimeLapsePhotoAlbumContract.Model mModel;

    public TimeLapsePhotoAlbumPresenterImpl(TimeLapsePhotoAlbumContract.View view) {
        this.mView = view;
        this.mModel = new TimeLapsePhotoAlbumModel();
    }

    @Override
    public void getTimeLapseDateInfo() {
        mModel.getTimeLapseDateInfo(new M2PCallback<TimeLapseTaskData>() {
            @Override
            public void onSuccess(TimeLapseTaskData data) {
                // The model's TimeLapseTaskData is passed through unchanged, and failure and
                // timeout both map to onGetDateInfoFailed.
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
    public void searchFileIfNecessary(Calendar date, int size) {
        // With no task data in the model nothing is queued and no callback fires, so the view
        // hears nothing for this date.
        if(mModel.getTimeLapseTaskData() == null){
            return;
        }
        // The model queues the search for this date and size. Only success reaches the view,
        // carrying the Integer from the model, while failure and timeout are ignored.
        mModel.addCommandToTheQueue(date, size, new M2PCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                mView.getTimeLapseFileSuccess(integer);
            }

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
    public void stopSearchFileInfNecessary(Calendar date) {
        mModel.stopSearchFileInfNecessary(date);
    }

    @Override
    public void setCurrentCalenderInfo(TimeLapseTaskData.CalenderInfo data) {
        mModel.setCurrentCalenderInfo(data);
    }

    @Override
    public void closeSearch() {
        mModel.closeSearch();
    }

    @Override
    public TimeLapseTaskData getTimeLapseTaskInfo() {
        // Returns the same model data that searchFileIfNecessary checks for null.
        return mModel.getTimeLapseTaskData();
    }
}
