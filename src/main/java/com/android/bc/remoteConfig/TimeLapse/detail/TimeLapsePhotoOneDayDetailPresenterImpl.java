/*
 * Coordinates the one-day detail screen between the fragment and the model. openSearch asks the
 * model to open the device search. On success, searchAllFile queues one lookup command for each
 * file index in a shared TimeLapsePhotoSearchQueue and reports to the view once that queue's
 * command list is empty. The queue is created by whichever of searchAllFile or
 * getFileInfoIfNecessary runs first, and it also receives the visible index range from scrolling.
 * Open failures and timeouts both reach the view as openSearchTimeLapseFileFailed.
 */
package com.android.bc.remoteConfig.TimeLapse.detail;

import android.util.Log;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.remoteConfig.TimeLapse.TimeLapsePhotoSearchQueue;

import java.text.DateFormat;
import java.util.Calendar;

public class TimeLapsePhotoOneDayDetailPresenterImpl implements TimeLapsePhotoOneDayDetailContract.Presenter{

    private final static String TAG = TimeLapsePhotoOneDayDetailPresenterImpl.class.getSimpleName();

    private TimeLapsePhotoOneDayDetailContract.View mView;
    private TimeLapsePhotoOneDayDetailContract.Model mModel;

    /**
     * Created on first use and then reused, so scroll requests and the queued lookup commands
     * share one queue.
     */
    private TimeLapsePhotoSearchQueue searchFileQueue;

    public TimeLapsePhotoOneDayDetailPresenterImpl(TimeLapsePhotoOneDayDetailContract.View view,TimelapseTask task,Calendar calendar){
        this.mView = view;
        this.mModel = new TimeLapsePhotoOneDayDetailModel(task,calendar);
    }

    @Override
    public void removeAllCallback() {
        mModel.removeAllCallback();
    }

    @Override
    public BC_TIMELAPSE_FILE_PAIR_BEAN[] getFileList() {
        return mModel.getFileList();
    }

    @Override
    public void openSearch() {
        mModel.openSearch(new M2PCallback<Calendar>() {
            @Override
            public void onSuccess(Calendar data) {
                // A null day from the model is ignored, and the view gets no result.
                if(data == null) return;
                searchAllFile();
            }

            @Override
            public void onFailed(int errorCode) {
                mView.openSearchTimeLapseFileFailed();
            }

            @Override
            public void onTimeout(int timeoutCode) {
                mView.openSearchTimeLapseFileFailed();
            }
        });
    }

    private void searchAllFile(){
        if(searchFileQueue == null) {
            searchFileQueue = new TimeLapsePhotoSearchQueue(mModel.getCurrentTask(), mModel.getCalender(),mModel.getChannel());
        }
        BC_TIMELAPSE_FILE_PAIR_BEAN[] fileList = mModel.getFileList();
        // A null list returns without calling the view.
        if(fileList == null) return;
        for (int i = 0 ;i<fileList.length;i++){
            searchFileQueue.addCommand(i, new M2PCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    Log.d(TAG, "onSuccess: size = "+searchFileQueue.getCommandList().size());
                    // Each completion checks whether the queue is now empty, so only the callback
                    // that finishes the last command reports to the view. If that last command
                    // fails or times out, the whole load is reported as failed, even when earlier
                    // commands succeeded.
                    if(searchFileQueue.getCommandList().size() == 0){
                        mView.openSearchTimeLapseFileSuccess();
                    }
                }

                @Override
                public void onFailed(int errorCode) {
                    Log.d(TAG, "onFailed: size = "+searchFileQueue.getCommandList().size());
                    if(searchFileQueue.getCommandList().size() == 0){
                        mView.openSearchTimeLapseFileFailed();
                    }
                }

                @Override
                public void onTimeout(int timeoutCode) {
                    Log.d(TAG, "onTimeout: size = "+searchFileQueue.getCommandList().size());
                    if(searchFileQueue.getCommandList().size() == 0){
                        mView.openSearchTimeLapseFileFailed();
                    }
                }
            });
        }
        // Covers the case where no command remains after queuing, such as an empty file list, so
        // success is still reported once.
        if(searchFileQueue.getCommandList().size()==0)mView.openSearchTimeLapseFileSuccess();
    }

    @Override
    public void getFileInfoIfNecessary(int goMaxIndex, int goMinIndex) {
        if(searchFileQueue == null) {
            searchFileQueue = new TimeLapsePhotoSearchQueue(mModel.getCurrentTask(), mModel.getCalender(),mModel.getChannel());
        }
        // Only successful lookups refresh the view; failures and timeouts are dropped.
        searchFileQueue.updateVisibleIndex(goMaxIndex, goMinIndex, new M2PCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                mView.onSearchFileSuccess();
            }

            @Override
            public void onFailed(int errorCode) {

            }

            @Override
            public void onTimeout(int timeoutCode) {

            }
        });
    }

    @Override
    public void closeSearch() {
        mModel.closeSearch();
    }

    @Override
    public String getTitle() {
        // Formats the stored day in the default locale's short date style.
        return DateFormat.getDateInstance(DateFormat.SHORT).format(mModel.getCalender().getTime());
    }
}
