/*
 * Declares the roles for a time-lapse album. The Model loads task information asynchronously as a
 * list of TimeLapseTaskData through M2PCallback. The View receives both the full list and the
 * current list. Deleting a task reports the deleted task back on success. File info and preview
 * images are fetched per task, with separate photo and video calls on the Model.
 */
package com.android.bc.remoteConfig.Contract;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.devicemanager.TimeLapse;
import com.android.bc.remoteConfig.Model.TimeLapseTaskData;
import com.android.bc.remoteConfig.TimeLapse.TimeLapseAlbumAdapter;

import java.util.ArrayList;

public interface TimeLapseAlbumContract {

    interface View {
        /**
         * The first list is every task and the second is the current tasks.
         */
        void LoadDataSuccess(ArrayList<TimeLapseTaskData> allTaskList, ArrayList<TimeLapseTaskData> currentTaskList);

        void onDeleteTaskSuccess(TimeLapseTaskData task);

        void onDeleteTaskFailed();

        void loadDataFailed();

        void getPhotoFileInfoAndImageSuccess(TimeLapseTaskData task);
    }

    interface Presenter {
        void removeAllCallback();

        /**
         * The Presenter receives an adapter item, while the Model's setCurrentTimeLapseTask takes
         * a TimeLapseTaskData. The Presenter therefore sits between the two types.
         */
        void setCurrentTask(TimeLapseAlbumAdapter.TimeLapseAlbumItemModel task);

        void getTimeLapseTaskInfo();

        void deleteTimeLapseTask(TimeLapseTaskData task);

        boolean getIsAdmin();

        /**
         * The Presenter has one file-info call, but the Model splits this into photo and video
         * variants. The View's only success notice for it is the photo variant.
         */
        void getTimeLapseFileInfo(TimeLapseTaskData task);

        /**
         * The Model has no counterpart for this cancel call.
         */
        void removeGetTimeLapseFileInfoCommand(TimeLapseTaskData task);
    }

    interface Model {
        TimeLapse getTimeLapseCfg();

        void setCurrentTimeLapseTask(TimeLapseTaskData task);

        void removeAllCallback();

        ArrayList<TimeLapseTaskData> getTimeLapseTask();

        void getTimeLapseTaskInfo(M2PCallback<ArrayList<TimeLapseTaskData>> c);

        void deleteTimeLapseTask(TimeLapseTaskData task, M2PCallback<TimeLapseTaskData> c);

        boolean isAdmin();

        void getPhotoFileInfoAndImage(TimeLapseTaskData task, M2PCallback<Object> c);

        void getVideoFileInfoAndImage(TimeLapseTaskData task, M2PCallback<Object> c);
    }
}
