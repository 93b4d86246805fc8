/*
 * Defines the three roles of the time-lapse album screen. View receives load, file-info and delete
 * results. Model fetches tasks and configuration, loads file info and images, deletes tasks and
 * reports through M2PCallback. Presenter sits between them and takes adapter item models and task
 * data from the view.
 */
package com.android.bc.remoteConfig.TimeLapse.album;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN;
import com.android.bc.bean.timelapse.TimelapseTask;

import java.util.List;

public interface TimeLapseAlbumContract {

    interface View {
        void loadDataFailed();

        /**
         * Generating and finished tasks arrive as separate lists; the fragment shows them in two
         * grids and treats a null list like an empty one.
         */
        void LoadDataSuccess(List<TimelapseTask> mGeneratingTaskList, List<TimelapseTask> mFinishedTaskList);

        void getPhotoFileInfoAndImageSuccess(TimelapseTask data);

        void onDeleteTaskSuccess(TimelapseTask task);

        void onDeleteTaskFailed();
    }

    interface Model {

        void getTimeLapseTaskInfo(boolean needLoad, M2PCallback<List<TimelapseTask>> callback);

        List<TimelapseTask> getTimeLapseTask();

        BC_TIMELAPSE_CFG_BEAN getTimeLapseCfg();

        void setCurrentTimeLapseTask(TimelapseTask task);

        void getPhotoFileInfoAndImage(TimelapseTask data, M2PCallback<Object> callback);

        void getVideoFileInfoAndImage(TimelapseTask data, M2PCallback<Object> callback);

        void deleteTimeLapseTask(TimelapseTask task, M2PCallback<TimelapseTask> callback);

        boolean isAdmin();

        void removeAllCallback();
    }


    interface Presenter {
        void setCurrentTask(TimeLapseAlbumAdapter.TimeLapseAlbumItemModel task);

        void getTimeLapseFileInfo(TimelapseTask data);

        void getTimeLapseTaskInfo();

        void deleteTimeLapseTask(TimelapseTask data);

        boolean getIsAdmin();

        void removeGetTimeLapseFileInfoCommand(TimelapseTask data);

        void removeAllCallback();
    }
}
