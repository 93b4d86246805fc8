/*
 * Builds the data for a buzzer alarm schedule screen from the model's BuzzerTaskInfo and pushes it
 * to the view. It forwards selection, change-check, save, restore and convert calls to a
 * RemoteBuzzerScheduleModel that it creates itself. getData merges the motion, people and vehicle
 * timetables into one list of 168 values and the timing timetable into a second list. It then
 * picks which detection types are selected and updates the view: timing support first, then both
 * schedules, then the type checkboxes. saveData reports the model's asynchronous result back to
 * the view.
 */
package com.android.bc.remoteConfig.Presenter;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.playback.SelectedMotionTypeModel;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionScheduleContract;
import com.android.bc.remoteConfig.Model.RemoteBuzzerScheduleModel;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.BC_ALARM_IN_TYPE;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.BuzzerTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class RemoteBuzzerSchedulePresenterImpl implements RemoteNewVersionScheduleContract.Presenter
{
    private RemoteNewVersionScheduleContract.Model mModel;
    private RemoteNewVersionScheduleContract.View mView;
    /**
     * Starts false here, so the default selection in getData applies only after
     * setIsFirstTimeComing(true) has been called.
     */
    private boolean mIsFirstTimeComing;

    public RemoteBuzzerSchedulePresenterImpl(RemoteNewVersionScheduleContract.View view)
    {
        this.mView = view;
        this.mModel = new RemoteBuzzerScheduleModel();
    }

    @Override
    public void getData()
    {
        // If the model has no schedule data, the method returns without touching the view. The
        // cast assumes the model hands back a BuzzerTaskInfo.
        BuzzerTaskInfo buzzerTaskInfo = (BuzzerTaskInfo)mModel.getScheduleData();
        if (buzzerTaskInfo != null)
        {
            List<Integer> buzzerScheduleData = new ArrayList<>();
            List<Integer> timingScheduleData = new ArrayList<>();
            List<Boolean> mdEnable = buzzerTaskInfo.getTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_MD);
            List<Boolean> peopleEnable = buzzerTaskInfo.getTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_PEOPLE);
            List<Boolean> vehicleEnable = buzzerTaskInfo.getTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_VEHICLE);
            List<Boolean> timingEnable = buzzerTaskInfo.getTimetableOfTimingMode();
            // Each of the 168 (24 × 7) slots is checked across all three alarm-in timetables. The
            // three lists must be non-null, and md must hold at least 168 entries, or get throws.
            for (int i =0 ;i < 24 * 7; i++)
            {
                if (mdEnable.get(i) || peopleEnable.get(i) || vehicleEnable.get(i))
                {
                    // A slot counts as on if any one type is on. For example, motion off, people
                    // on and vehicle off yields 5. Only all three off yields 0.
                    buzzerScheduleData.add(5);
                }
                else
                {
                    buzzerScheduleData.add(0);
                }
                // A null timing timetable leaves every timing slot at 0 instead of failing.
                if (timingEnable != null && timingEnable.get(i)) {
                    timingScheduleData.add(5);
                } else {
                    timingScheduleData.add(0);
                }
            }

            boolean haveMd = buzzerTaskInfo.haveMDAlarmEnable();
            boolean havePeople = buzzerTaskInfo.havePeopleAlarmEnable();
            boolean haveVehicle = buzzerTaskInfo.haveVehicleAlarmEnable();
            // With no motion, people or vehicle alarm enabled, a first visit preselects people,
            // vehicle and motion. The argument order is people, vehicle, face, animal, md. Other
            // visits keep whatever selection the model already holds.
            if (!haveMd && !havePeople && !haveVehicle)
            {
                if (mIsFirstTimeComing)
                {
                    selectMotionType(true, true, false, false, true);
                }
            }
            else
            {
                // Otherwise the selection mirrors the enabled alarm types. Face and animal are
                // always passed false.
                selectMotionType(havePeople, haveVehicle, false, false, haveMd);
            }
            mView.updateSupportTimingView(buzzerTaskInfo.isSupportTimingAlarm());
            mView.updateScheduleView(buzzerScheduleData, timingScheduleData);
            // Support flags are passed in people, vehicle, md order, but selected flags in md,
            // people, vehicle order. The selection is read back from the model, so it reflects the
            // selectMotionType call above.
            mView.updateMotionSelectTypeView(buzzerTaskInfo.isSupportPeopleAlarm(), buzzerTaskInfo.isSupportVehicleAlarm(),
                                             buzzerTaskInfo.isSupportMdAlarm(), mModel.getSelectMotionInfo().isSelectedMdType(),
                                             mModel.getSelectMotionInfo().isSelectedPeopleType(), mModel.getSelectMotionInfo().isSelectedVehicleType());



    }

    }

    @Override
    public void selectMotionType(boolean peopleSelected, boolean vehicleSelected, boolean faceSelected, boolean animalSelected, boolean mdSelected)
    {
        mModel.selectMotionType(peopleSelected, vehicleSelected, faceSelected, animalSelected, mdSelected);
    }

    @Override
    public SelectedMotionTypeModel getSelectMotionInfo()
    {
        return mModel.getSelectMotionInfo();
    }

    @Override
    public boolean checkDataHaveChanged() {
        return mModel.checkDataHaveChanged();
    }

    @Override
    public void saveData() {
        // The model's result reaches the view only through these three methods. A timeout is shown
        // exactly like a failure, and the codes passed in are ignored.
        mModel.saveData(new M2PCallback<Integer>()
        {
            @Override
            public void onSuccess(Integer integer)
            {
                mView.saveDataSuccess();
            }

            @Override
            public void onFailed(int i)
            {
                mView.saveDataFailed();
            }

            @Override
            public void onTimeout(int i)
            {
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
    public boolean isSupportToShowAiSelectedView() {
        // Returns true only when schedule data exists and people or vehicle alarms are supported.
        // A device with motion-only support gets false.
        BuzzerTaskInfo buzzerTaskInfo = (BuzzerTaskInfo) mModel.getScheduleData();
        if (buzzerTaskInfo != null
           && (buzzerTaskInfo.isSupportPeopleAlarm() || buzzerTaskInfo.isSupportVehicleAlarm()))
        {
            return true;
        }
        return false;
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
    public void setIsFirstTimeComing(boolean isFirstTimeComing) {
        // Read by the next getData call to decide whether an empty alarm configuration receives
        // the default people, vehicle and motion selection.
        mIsFirstTimeComing = isFirstTimeComing;
    }

    @Override
    public boolean isSupportAi() {
        return mModel.isSupportAi();
    }
}
