/*
 * Drives the alarm-schedule screen. It reads the task info from an injected model, turns the
 * per-hour timetables into two 168-slot lists, chooses which motion types are selected, and pushes
 * everything to the view. Selection, ignore-area changes and saving all go through the model,
 * which holds the shared schedule state. setIsFirstTimeComing controls whether a timing-only
 * schedule gets every type preselected on the next getData.
 */
package com.android.bc.remoteConfig.Presenter;

import android.util.Log;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.devicemanager.ALARM_DEF;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionScheduleContract;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.AlarmOutTaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Presenter : Used to pass messages between the view and model.
 *
 */

public class RemoteNewVersionSchedulePresenterImpl implements RemoteNewVersionScheduleContract.Presenter
{
    private static final String TAG = "RemoteNewVersionSchedulePresenterImpl";

    private RemoteNewVersionScheduleContract.View mView;
    private RemoteNewVersionScheduleContract.Model mModel;

    /**
     * Set only through setIsFirstTimeComing. getData reads this flag but never clears it.
     */
    private boolean mIsFirstTimeComing = true;

    // ************************************* public function *************************************

    public RemoteNewVersionSchedulePresenterImpl(RemoteNewVersionScheduleContract.View mView
            , RemoteNewVersionScheduleContract.Model mModel)
    {
        // The model is injected, so the caller decides which schedule model backs this screen and
        // shares its state.
        this.mView = mView;
        this.mModel = mModel;
    }

    @Override
    public void getData()
    {
        // get data from model.
        AlarmOutTaskInfo scheduleData = mModel.getScheduleData();
        // Without schedule data, the view is left untouched.
        if (scheduleData == null)
        {
            return;
        }

        List<Integer> motionTimeList = new ArrayList<>();
        List<Integer> timingTimeList = new ArrayList<>();
        // The complement of the timing flag requests the timetable of every non-timing alarm type
        // at once. Both tables must hold at least 168 entries for the loop below.
        List<Integer> tmpNoneTimingTimeList = scheduleData.getTimetableByAlarmInType(
                ~ALARM_DEF.BC_ALARM_IN_TIMING);
        List<Integer> tmpTimingTimeList = scheduleData.getTimetableByAlarmInType(
                ALARM_DEF.BC_ALARM_IN_TIMING);

        // One entry per hour of the week; enabled hours are marked 5, others 0.
        for (int i = 0; i < 168; i++)
        {
            motionTimeList.add(tmpNoneTimingTimeList.get(i) != 0 ? 5 : 0);
            timingTimeList.add(tmpTimingTimeList.get(i) != 0 ? 5 : 0);
        }

        int enableTypes = scheduleData.getEnableAlarmInTypes();
        // Masks out the timing bit. The result is 0 when timing is the only enabled type or when
        // nothing is enabled; for example, enableTypes equal to the timing flag alone gives 0.
        if ((~ALARM_DEF.BC_ALARM_IN_TIMING & enableTypes) == 0)
        {
            // If no motion enable, only timing is enable, default select all type
            // when firstly enter.
            if (mIsFirstTimeComing)
            {
                // Integer.MAX_VALUE has every bit set except the sign bit, so every non-negative
                // type flag counts as selected.
                selectMotionType(Integer.MAX_VALUE);
            }
        }
        else
        {
            // If there is any motion enable, select the enabled types.
            selectMotionType(enableTypes);
        }

        mView.updateSupportTimingView(scheduleData.getSupportAlarmInType(ALARM_DEF.BC_ALARM_IN_TIMING));
        mView.updateScheduleView(motionTimeList, timingTimeList);
        // The selection is read back from the model after selectMotionType, so the view shows what
        // the model actually stored.
        mView.updateMotionSelectTypeView(scheduleData.getSupportAlarmInTypes(), (int) mModel.getSelectMotionInfo().getValue());
    }

    @Override
    public void selectMotionType(int selectType)
    {
        // Select motion type
        mModel.selectMotionType(selectType);
    }

    @Override
    public void setIgnoreDetectAreas(int areaArr)
    {
        AlarmOutTaskInfo scheduleData = mModel.getScheduleData();
        if (scheduleData == null)
        {
            return;
        }

        // Only the supported-type list and the selection are refreshed here, and the hour schedule
        // that is shown is not rebuilt.
        scheduleData.setIgnoreDetectArea(areaArr);
        mView.updateMotionSelectTypeView(scheduleData.getSupportAlarmInTypes(), (int) mModel.getSelectMotionInfo().getValue());
    }

    @Override
    public boolean canUseAiDogCat() {
        return mModel.canUseAiDogCat();
    }

    @Override
    public SelectedTypeModel getSelectMotionInfo()
    {
        return mModel.getSelectMotionInfo();
    }

    @Override
    public boolean checkDataHaveChanged()
    {
        return mModel.checkDataHaveChanged();
    }

    @Override
    public void saveData()
    {
        // A failure and a timeout both end in saveDataFailed, and only the log line tells them
        // apart.
        mModel.saveData(new M2PCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                Log.d(TAG, "saveData Success");
                mView.saveDataSuccess();
            }

            @Override
            public void onFailed(int errorCode) {
                Log.d(TAG, "saveData Failed");
                mView.saveDataFailed();
            }

            @Override
            public void onTimeout(int errorCode) {
                Log.d(TAG, "saveData Timeout");
                mView.saveDataFailed();
            }
        });
    }

    @Override
    public void removeAllCallback()
    {
        mModel.removeAllCallback();
    }

    @Override
    public boolean isSupportToShowAiSelectedView()
    {
        AlarmOutTaskInfo scheduleData = mModel.getScheduleData();

        // Returns false when no schedule data is loaded, instead of dereferencing null.
        return scheduleData != null && scheduleData.getSupportAIAlarmInType();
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
    public void setIsFirstTimeComing(boolean isFirstTimeComing)
    {
        mIsFirstTimeComing = isFirstTimeComing;
    }

    @Override
    public boolean isSupportAi()
    {
        return mModel.isSupportAi();
    }
}
