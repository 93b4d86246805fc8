/*
 * Declares the view, presenter and model roles of the weekly schedule screen. The presenter reads
 * an IAlarmOutTask from the model and pushes timetables, selectable alarm-in types and support
 * flags to the view. saveData reports its result back through saveDataSuccess or saveDataFailed.
 * Edits to the data go through convertData, restoreData and checkDataHaveChanged on the model,
 * while the view only receives display updates.
 */
package com.android.bc.remoteConfig.schedule.v2;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.channel.IAlarmOutTask;
import com.android.bc.bean.device.BC_POWER_MODE_BEAN;
import com.android.bc.playback.SelectedTypeModel;

import java.util.List;

public interface ScheduleContract {
    interface View {
        void updateScheduleView(List<Long> listWithoutManual, List<Long> listManual);

        void updateMotionSelectTypeView(long supportAlarmInTypes, long selectedAlarmInTypes);

        void saveDataSuccess();

        void saveDataFailed();

        void updateSupportTimingView(boolean isSupport);

        void updateSmartBatteryView(BC_POWER_MODE_BEAN powerModeBean, boolean showLargeBatteryTip);
    }

    interface Presenter {
        void getData();

        void selectMotionType(long selectAlarmType);

        boolean isSupportAnimal();

        boolean isHuntDevice();

        boolean isSupportPet();

        IAlarmOutTask getScheduleData();

        SelectedTypeModel getSelectMotionInfo();

        boolean checkDataHaveChanged();

        void saveData();

        void removeAllCallback();

        boolean isSupportToShowAiSelectedView();

        void restoreData();

        void convertData();

        boolean isSupportAi();

        void refreshSmartBatteryView(boolean isDied);

        boolean isSupportTime();

        boolean isIPCDevice();

        boolean isHubIpcDevice();

        void setIsFirstTimeComing(boolean isFirstTimeComing);
    }

    interface Model {
        IAlarmOutTask getScheduleData();

        SelectedTypeModel getSelectMotionInfo();

        void selectMotionType(long selectAlarmType);

        boolean isSupportAnimal();

        boolean isHuntDevice();

        boolean isSupportPet();

        boolean checkDataHaveChanged();

        void saveData(M2PCallback<Integer> callback);

        void removeAllCallback();

        void convertData();

        void restoreData();

        boolean isSupportAi();

        /**
         * These defaults report no smart battery, no large battery, no power mode and no IPC or
         * hub device, so a model overrides only what its device supports; with a null power mode
         * the presenter hides the smart battery view.
         */
        default boolean isSupportSmartBattery() {
            return false;
        }

        default boolean largeBatterySupport() {
            return false;
        }

        default boolean largeBatteryEnable() {
            return false;
        }

        default BC_POWER_MODE_BEAN getPowerMode() {
            return null;
        }

        default boolean isIPCDevice() {
            return false;
        }

        default boolean isHubIpcDevice() {
            return false;
        }
    }
}
