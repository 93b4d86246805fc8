/*
 * Declares the roles for a time-lapse photo calendar. The Model loads date information for one
 * task asynchronously and holds the current calendar entry. File searches are queued per date with
 * a position. Each queued search reports an Integer back, which reaches the View as
 * getTimeLapseFileSuccess with an index.
 */
package com.android.bc.remoteConfig.Contract;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.remoteConfig.Model.TimeLapseTaskData;

import java.util.Calendar;

public interface TimeLapsePhotoAlbumContract {
    interface View {
        void onGetDateInfoFailed();

        void onGetDateInfoSuccess(TimeLapseTaskData timeLapseTask);

        void getTimeLapseFileSuccess(Integer index);
    }

    interface Presenter {
        void removeAllCallback();

        void setCurrentCalenderInfo(TimeLapseTaskData.CalenderInfo ci);

        void getTimeLapseDateInfo();

        TimeLapseTaskData getTimeLapseTaskInfo();

        void closeSearch();

        /**
         * Maps onto Model.addCommandToTheQueue, so searches for several dates can be pending at
         * once.
         */
        void searchFileIfNecessary(Calendar date, int position);

        /**
         * Stops a pending search for a given date, while closeSearch takes no date.
         */
        void stopSearchFileInfNecessary(Calendar date);
    }

    interface Model {
        TimeLapseTaskData getTimeLapseTaskData();

        void setCurrentCalenderInfo(TimeLapseTaskData.CalenderInfo ci);

        void removeAllCallback();

        void getTimeLapseDateInfo(M2PCallback<TimeLapseTaskData> c);

        void closeSearch();

        void addCommandToTheQueue(Calendar date, int position, M2PCallback<Integer> c);

        void stopSearchFileInfNecessary(Calendar date);
    }
}
