/*
 * Declares the roles for a schedule screen with motion-type selection. The Model holds the
 * schedule as AlarmOutTaskInfo and supports restoring it and checking it for changes. Only
 * saveData is asynchronous, reporting through an Integer M2PCallback. The View learns the outcome
 * through saveDataSuccess or saveDataFailed, and receives schedule, motion-type and timing
 * updates.
 */
package com.android.bc.remoteConfig.Contract;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.AlarmOutTaskInfo;

import java.util.List;

public interface RemoteNewVersionScheduleContract {

    interface View {
        void saveDataSuccess();

        void saveDataFailed();

        void updateMotionSelectTypeView(int motionType, int selectIndex);

        /**
         * Hours and their enabled flags come as two parallel lists.
         */
        void updateScheduleView(List<Integer> hours, List<Integer> enabled);

        void updateSupportTimingView(boolean isSupportTiming);
    }

    interface Presenter {
        void setIsFirstTimeComing(boolean isFirstTimeComing);

        boolean isSupportAi();

        boolean canUseAiDogCat();

        boolean isSupportToShowAiSelectedView();

        void convertData();

        void selectMotionType(int motionType);

        /**
         * Neither setIgnoreDetectAreas nor setIsFirstTimeComing has a Model counterpart.
         */
        void setIgnoreDetectAreas(int ignoreDetectAreas);

        SelectedTypeModel getSelectMotionInfo();

        void getData();

        void restoreData();

        boolean checkDataHaveChanged();

        void saveData();

        void removeAllCallback();
    }

    interface Model {
        boolean isSupportAi();

        boolean canUseAiDogCat();

        void convertData();

        SelectedTypeModel getSelectMotionInfo();

        void saveData(M2PCallback<Integer> c);

        void removeAllCallback();

        /**
         * Exposes the schedule object that restoreData and checkDataHaveChanged act on.
         */
        AlarmOutTaskInfo getScheduleData();

        void restoreData();

        boolean checkDataHaveChanged();

        void selectMotionType(int motionType);
    }
}
