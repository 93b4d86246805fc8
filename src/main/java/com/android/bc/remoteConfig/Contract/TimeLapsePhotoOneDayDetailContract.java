/*
 * Declares the roles for one day of time-lapse photos. The Model opens a search asynchronously and
 * returns the day's CalenderInfo through M2PCallback. After that it holds the channel, calendar
 * entry and file list that the Presenter reads. The View gets open success or failure, then a
 * notice each time files are found.
 */
package com.android.bc.remoteConfig.Contract;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.devicemanager.Channel;
import com.android.bc.remoteConfig.Model.TimeLapseTaskData;
import com.android.bc.remoteConfig.aidl.FileInfo;

import java.util.ArrayList;

public interface TimeLapsePhotoOneDayDetailContract {

    interface View {
        void openSearchTimeLapseFileSuccess(TimeLapseTaskData.CalenderInfo calenderInfo);

        void openSearchTimeLapseFileFailed();

        void onSearchFileSuccess();
    }

    interface Presenter {
        void removeAllCallback();

        /**
         * Takes a start and end index into the file list. The Model has no counterpart for this or
         * for updateSearchCommandQueueCount.
         */
        void getFileInfoIfNecessary(int startIndex, int endIndex);

        void openSearch();

        void closeSearch();

        TimeLapseTaskData.CalenderInfo getCalenderInfo();

        void updateSearchCommandQueueCount();

        /**
         * Returns the same list type the Model holds, ArrayList of FileInfo.
         */
        ArrayList<FileInfo> getFileList();

        String getTitle();
    }

    interface Model {
        void removeAllCallback();

        void openSearch(M2PCallback<TimeLapseTaskData.CalenderInfo> c);

        void closeSearch();

        Channel getChannel();

        TimeLapseTaskData.CalenderInfo getCalenderInfo();

        ArrayList<FileInfo> getFileList();
    }
}
