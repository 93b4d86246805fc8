/*
 * Drives the weekly schedule screen, passing most calls straight to the model and turning its
 * results into view updates. getData reads the task, splits its timetable into the timing type and
 * all other types, decides which motion types are selected, then refreshes the view. saveData maps
 * success to saveDataSuccess and both failure and timeout to saveDataFailed. Its only state of its
 * own is a first-visit flag that decides whether an empty selection becomes select-all.
 */
package com.android.bc.remoteConfig.schedule.v2;

import android.util.Log;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.bean.channel.IAlarmOutTask;
import com.android.bc.bean.device.BC_POWER_MODE_BEAN;
import com.android.bc.playback.SelectedTypeModel;

import java.util.List;

public class SchedulePresenterImpl implements ScheduleContract.Presenter {
    private static final String TAG = "NewVersionSchedule";

    /**
     * Stays true until setIsFirstTimeComing changes it; only getData reads it.
     */
    private boolean mIsFirstTimeComing = true;
    private ScheduleContract.View mView;
    private ScheduleContract.Model mModel;

    public SchedulePresenterImpl(ScheduleContract.View view, ScheduleContract.Model model) {
        mView = view;
        mModel = model;
    }

    @Override
    public void getData() {
        IAlarmOutTask task = mModel.getScheduleData();
        if (task == null) {
            return;
        }
        // 65536 is the timing (regular record) alarm-in type
        List<Long> timetable = task.getTimetableByAlarmInType(~65536L);
        List<Long> manualTable = task.getTimetableByAlarmInType(65536L);
        long selAlarmType = task.getEnableAlarmInTypes();
        // When no enabled type other than timing is set, as with enabled types of 65536 alone or
        // 0, a first visit selects everything with Long.MAX_VALUE, which has every bit but the
        // sign bit set; later visits keep the model's selection. Otherwise the enabled types
        // themselves are selected.
        if (0 == ((~65536L) & selAlarmType)) {
            boolean selectAll = mIsFirstTimeComing;
            if (selectAll) {
                selectMotionType(Long.MAX_VALUE);
            }
        } else {
            selectMotionType(selAlarmType);
        }
        mView.updateSupportTimingView(task.getSupportAlarmInType(65536L));
        mView.updateScheduleView(timetable, manualTable);
        // The selection is read back from the model after selectMotionType, so the view shows what
        // the model kept.
        mView.updateMotionSelectTypeView(task.getSupportAlarmInTypes(), mModel.getSelectMotionInfo().getValue());
    }

    @Override
    public void selectMotionType(long selectAlarmType) {
        mModel.selectMotionType(selectAlarmType);
    }

    @Override
    public boolean isSupportAnimal() {
        return mModel.isSupportAnimal();
    }

    @Override
    public boolean isHuntDevice() {
        return mModel.isHuntDevice();
    }

    @Override
    public boolean isSupportPet() {
        return mModel.isSupportPet();
    }

    @Override
    public IAlarmOutTask getScheduleData() {
        return mModel.getScheduleData();
    }

    @Override
    public SelectedTypeModel getSelectMotionInfo() {
        return mModel.getSelectMotionInfo();
    }

    @Override
    public boolean checkDataHaveChanged() {
        return mModel.checkDataHaveChanged();
    }

    @Override
    public void saveData() {
        mModel.saveData(new M2PCallback<Integer>() {
            @Override public void onSuccess(Integer value) {
                Log.d(TAG, "saveData Success");
                mView.saveDataSuccess();
            }

            @Override public void onFailed(int errorCode) {
                Log.d(TAG, "saveData Failed");
                mView.saveDataFailed();
            }

            // A timeout reaches the view the same way as a failure.
            @Override public void onTimeout(int errorCode) {
                Log.d(TAG, "saveData Timeout");
                mView.saveDataFailed();
            }
        });
    }

    @Override
    public void removeAllCallback() {
        mModel.removeAllCallback();
    }

    @Override
    public boolean isSupportToShowAiSelectedView() {
        IAlarmOutTask task = mModel.getScheduleData();
        return task != null && task.getSupportAIAlarmInType();
    }

    @Override
    public void restoreData() {
        mModel.restoreData();
    }

    @Override
    public void convertData() {
        mModel.convertData();
    }

    @Override
    public boolean isSupportAi() {
        return mModel.isSupportAi();
    }

    @Override
    public void refreshSmartBatteryView(boolean isDied) {
        BC_POWER_MODE_BEAN powerModeBean = mModel.getPowerMode();
        // The view is hidden, with null and no tip, when the model lacks support, has no power
        // mode or isDied is true; otherwise the large battery tip shows only when large battery is
        // supported but not enabled.
        if (!mModel.isSupportSmartBattery() || powerModeBean == null || isDied) {
            mView.updateSmartBatteryView(null, false);
        } else {
            boolean showLargeBatteryTip = false;
            if (mModel.largeBatterySupport() && !mModel.largeBatteryEnable()) {
                showLargeBatteryTip = true;
            }
            mView.updateSmartBatteryView(powerModeBean, showLargeBatteryTip);
        }
    }

    @Override
    public boolean isSupportTime() {
        IAlarmOutTask task = mModel.getScheduleData();
        if (task == null) {
            return false;
        }
        return task.getSupportAlarmInType(65536L);
    }

    @Override
    public boolean isIPCDevice() {
        return mModel.isIPCDevice();
    }

    @Override public boolean isHubIpcDevice() {
        return mModel.isHubIpcDevice();
    }

    @Override
    public void setIsFirstTimeComing(boolean isFirstTimeComing) {
        mIsFirstTimeComing = isFirstTimeComing;
    }


}
