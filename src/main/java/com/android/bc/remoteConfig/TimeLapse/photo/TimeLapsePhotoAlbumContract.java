/*
 * Splits the time-lapse album screen into view, presenter and model roles. The presenter requests
 * the task's dates and per-day JPEG lookups from the model through M2PCallback, then reports
 * results to the view. Per-day lookups carry the list position as a sequence number, which comes
 * back on success so the view can refresh that one row.
 */
package com.android.bc.remoteConfig.TimeLapse.photo;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.timelapse.TimelapseTask;

import java.util.Calendar;

public interface TimeLapsePhotoAlbumContract {
    interface View {
        void onGetDateInfoFailed();

        void onGetDateInfoSuccess(TimelapseTask task);

        /**
         * The Integer is the row position given to searchFileIfNecessary, returned unchanged.
         */
        void getTimeLapseFileSuccess(Integer seq);
    }

    interface Presenter {
        void getTimeLapseDateInfo();

        void searchFileIfNecessary(Calendar calendar, int position);

        void removeAllCallback();

        void stopSearchFileInfNecessary(Calendar calendar);

        void closeSearch();

        TimelapseTask getTimeLapseTaskInfo();
    }

    interface Model {
        void getTimeLapseDateInfo(M2PCallback<TimelapseTask> callback);


        /**
         * Queues a file lookup for one day. The position is handed back through
         * callback.onSuccess.
         */
        void addCommandToTheQueue(Calendar calendar, int position, M2PCallback<Integer> callback);

        void removeAllCallback();

        void stopSearchFileInfNecessary(Calendar calendar);

        void closeSearch();

        TimelapseTask getTimeLapseTaskData();
    }
}
