/*
 * Runs the file search for one day of time-lapse photos. openSearch asks the model to open a
 * search, and on success searchAllFile queues one command per file index, from 0 to total size
 * minus 1, in a TimeLapsePhotoSearchQueue. The view is told the outcome once the queue's command
 * list is empty. Scrolling feeds the visible range into the same queue through
 * getFileInfoIfNecessary. The queue is created on first use, by whichever of these two paths runs
 * first, from the model's calendar info and channel, and is then shared by both.
 */
package com.android.bc.remoteConfig.Presenter;

import android.util.Log;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.remoteConfig.Contract.TimeLapsePhotoOneDayDetailContract;
import com.android.bc.remoteConfig.Model.TimeLapsePhotoOneDayDetailModel;
import com.android.bc.remoteConfig.Model.TimeLapsePhotoSearchQueue;
import com.android.bc.remoteConfig.Model.TimeLapseTaskData;
import com.android.bc.remoteConfig.aidl.FileInfo;

import java.text.DateFormat;
import java.util.ArrayList;

public class TimeLapsePhotoOneDayDetailPresenterImpl implements TimeLapsePhotoOneDayDetailContract.Presenter {

    private static final String TAG = "TimeLapsePhotoOneDayDetailPresenterImpl";
    private TimeLapsePhotoOneDayDetailContract.Model mModel;
    private TimeLapsePhotoOneDayDetailContract.View mView;
    /**
     * Null until searchAllFile or getFileInfoIfNecessary first creates it, and reused by both
     * afterwards.
     */
    private TimeLapsePhotoSearchQueue searchFileQueue;

    public TimeLapsePhotoOneDayDetailPresenterImpl(TimeLapsePhotoOneDayDetailContract.View view,
                                                   long id) {
        this.mView = view;
        // The id is given only to the model, which supplies the calendar info and channel used to
        // build the search queue.
        mModel = new TimeLapsePhotoOneDayDetailModel(id);
    }

    @Override
    public void removeAllCallback() {
        mModel.removeAllCallback();
    }

    @Override
    public ArrayList<FileInfo> getFileList() {
        return mModel.getFileList();
    }

    @Override
    public void openSearch() {
        mModel.openSearch(new M2PCallback<TimeLapseTaskData.CalenderInfo>() {
            @Override
            public void onSuccess(TimeLapseTaskData.CalenderInfo timeLapseTaskData) {
                // A null result ends the search with no view callback at all.
                if (timeLapseTaskData == null) {
                    return;
                }
                // Queues every index of the day. For example, a total size of 5 queues indices 0
                // to 4. A total of 0 gives a range of 0 to -1, so nothing is queued.
                searchAllFile(0, timeLapseTaskData.getFileTotalSize() - 1, timeLapseTaskData);
            }

            @Override
            public void onFailed(int errorCode) {
                mView.openSearchTimeLapseFileFailed();
            }

            @Override
            public void onTimeout(int errorCode) {
                mView.openSearchTimeLapseFileFailed();
            }
        });
    }

    private void searchAllFile(int from, int to, TimeLapseTaskData.CalenderInfo data) {
        if (searchFileQueue == null) {
            searchFileQueue =
                    new TimeLapsePhotoSearchQueue(mModel.getCalenderInfo(), mModel.getChannel());
        }
        for (int i = from; i <= to; i++) {
            searchFileQueue.addCommand(i, new M2PCallback<Object>() {
                @Override
                public void onSuccess(Object obj) {
                    // Every callback checks the shared command list, and only one that finds it
                    // empty notifies the view. The last command to finish therefore decides
                    // between success and failure, whatever the earlier commands returned.
                    Log.d(TAG, "onSuccess: size = " + searchFileQueue.getCommandList().size());
                    if (searchFileQueue.getCommandList().size() == 0) {
                        mView.openSearchTimeLapseFileSuccess(data);
                    }
                }

                @Override
                public void onFailed(int errorCode) {
                    Log.d(TAG, "onFailed: size = " + searchFileQueue.getCommandList().size());
                    if (searchFileQueue.getCommandList().size() == 0) {
                        mView.openSearchTimeLapseFileFailed();
                    }
                }

                @Override
                public void onTimeout(int errorCode) {
                    Log.d(TAG, "onTimeout: size = " + searchFileQueue.getCommandList().size());
                    if (searchFileQueue.getCommandList().size() == 0) {
                        mView.openSearchTimeLapseFileFailed();
                    }
                }
            });
        }
        // Covers the case where no command is left after queuing, such as a total size of 0, so
        // the view still gets its success callback.
        if (searchFileQueue.getCommandList().size() == 0) {
            mView.openSearchTimeLapseFileSuccess(data);
        }
    }

    @Override
    public TimeLapseTaskData.CalenderInfo getCalenderInfo() {
        return mModel.getCalenderInfo();
    }

    @Override
    public void getFileInfoIfNecessary(int firstVisibleItem, int lastVisibleIndex) {
        if (searchFileQueue == null) {
            searchFileQueue =
                    new TimeLapsePhotoSearchQueue(mModel.getCalenderInfo(), mModel.getChannel());
        }
        // The queue gets the current visible range. Success triggers onSearchFileSuccess with no
        // data, and failure and timeout are ignored.
        searchFileQueue.updateVisibleIndex(firstVisibleItem, lastVisibleIndex,
                new M2PCallback<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        mView.onSearchFileSuccess();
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
    public void updateSearchCommandQueueCount() {
        // Before the queue exists this does nothing, since a queue created later reads the model's
        // calendar info anyway.
        if (searchFileQueue != null) {
            searchFileQueue.updateInfo(mModel.getCalenderInfo());
        }
    }

    @Override
    public void closeSearch() {
        mModel.closeSearch();
    }

    @Override
    public String getTitle() {
        // SHORT style in the default locale, applied to the day held in the model's calendar info.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        return dateFormat.format(mModel.getCalenderInfo().getDate().getTime());
    }
}
