/*
 * Declares the three roles of the one-day time-lapse photo screen. The View receives the results
 * of opening the search and of file lookups. The Presenter is called by the fragment. The Model
 * wraps the device channel, the task and the day.
 */
package com.android.bc.remoteConfig.TimeLapse.detail;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.devicemanager.Channel;

import java.util.Calendar;

public interface TimeLapsePhotoOneDayDetailContract {
    interface View{
        void openSearchTimeLapseFileFailed();

        void openSearchTimeLapseFileSuccess();

        void onSearchFileSuccess();
    }

    interface Presenter{
        void removeAllCallback();

        BC_TIMELAPSE_FILE_PAIR_BEAN[] getFileList();

        void openSearch();

        void getFileInfoIfNecessary(int maxIndex, int minIndex);

        void closeSearch();

        String getTitle();
    }

    interface Model{
        /**
         * On success the callback receives the searched day.
         */
        void openSearch(M2PCallback<Calendar> callback);

        void removeAllCallback();

        void closeSearch();

        BC_TIMELAPSE_FILE_PAIR_BEAN[] getFileList();

        Calendar getCalender();

        Channel getChannel();

        TimelapseTask getCurrentTask();
    }
}
