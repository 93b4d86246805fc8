/*
 * Prepares an audio alarm schedule screen. It turns the AudioTaskInfo held by a
 * RemoteNewVersionAudioScheduleModel into two 168-value lists for the view, one for combined
 * alarm-in detection and one for timing mode. Before the lists are built, the motion timetable and
 * the timing timetable are each checked for null and length. getData also sets the model's
 * detection-type selection, which it then reads back to fill the type checkboxes. Every other
 * method forwards to the model, and saveData turns the model's callback into a success or failure
 * call on the view.
 */
package com.android.bc.remoteConfig.Presenter;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.playback.SelectedMotionTypeModel;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionScheduleContract;
import com.android.bc.remoteConfig.Model.RemoteNewVersionAudioScheduleModel;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.AudioTaskInfo;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.BC_ALARM_IN_TYPE;

import java.util.ArrayList;
import java.util.List;

public class RemoteNewVersionAudioSchedulePresenterImpl implements RemoteNewVersionScheduleContract.Presenter
{
    private RemoteNewVersionScheduleContract.Model mModel;
    private RemoteNewVersionScheduleContract.View mView;
    /**
     * Starts true, so an empty alarm configuration gets the default selection on the first getData
     * unless a caller clears this beforehand.
     */
    private boolean mIsFirstTimeComing = true;

    public RemoteNewVersionAudioSchedulePresenterImpl(RemoteNewVersionScheduleContract.View view)
    {
        this.mView = view;
        this.mModel = new RemoteNewVersionAudioScheduleModel();
    }

    @Override
    public void getData()
    {
        // A null result skips every view update. The cast assumes the model returns an
        // AudioTaskInfo.
        AudioTaskInfo audioTaskInfo = (AudioTaskInfo)mModel.getScheduleData();
        if (audioTaskInfo != null)
        {
            List<Integer> alarmScheduleData = new ArrayList<>();
            List<Integer> timingScheduleData = new ArrayList<>();
            List<Boolean> mdEnable = audioTaskInfo.getTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_MD);
            List<Boolean> peopleEnable = audioTaskInfo.getTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_PEOPLE);
            List<Boolean> vehicleEnable = audioTaskInfo.getTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_VEHICLE);
            List<Boolean> timingEnable = audioTaskInfo.getTimetableOfTimingMode();
            for (int i = 0; i < 24 * 7; i++)
            {
                // Produces 5 only when the md list is non-null, holds exactly 168 entries, and any
                // of md, people or vehicle is on for the slot. A missing or wrongly sized md list
                // makes all 168 slots 0. The people and vehicle lists are read only when md passes
                // its checks and is off for that slot.
                if (mdEnable != null && mdEnable.size() == 24 * 7 && (mdEnable.get(i) || peopleEnable.get(i) || vehicleEnable.get(i)))
                {
                    alarmScheduleData.add(5);
                }
                else
                {
                    alarmScheduleData.add(0);
                }

                // A null timing list, or one of any size but 168, gives all zeros. For example, a
                // 24-entry list still yields 168 zeros.
                if (timingEnable != null && timingEnable.size() == 24 * 7 && timingEnable.get(i))
                {
                    timingScheduleData.add(5);
                } else {
                    timingScheduleData.add(0);
                }
            }

            boolean haveMd = audioTaskInfo.haveMDAlarmEnable();
            boolean havePeople = audioTaskInfo.havePeopleAlarmEnable();
            boolean haveVehicle = audioTaskInfo.haveVehicleAlarmEnable();
            // When no motion, people or vehicle alarm is enabled, the model is changed only on a
            // first visit. It then selects people, vehicle and md; face and animal stay off.
            if (!haveMd && !havePeople && !haveVehicle)
            {
                if (mIsFirstTimeComing)
                {
                    selectMotionType(true, true, false, false, true);
                }
            }
            else
            {
                // The enabled flags map straight onto the selection, in people, vehicle, face,
                // animal, md order.
                selectMotionType(havePeople, haveVehicle, false, false, haveMd);
            }

            mView.updateSupportTimingView(audioTaskInfo.isSupportTimingAlarm());
            mView.updateScheduleView(alarmScheduleData, timingScheduleData);
            // The selected flags are read from the model after selectMotionType, in md, people,
            // vehicle order, unlike the support flags before them.
            mView.updateMotionSelectTypeView(audioTaskInfo.isSupportPeopleAlarm(), audioTaskInfo.isSupportVehicleAlarm(),
                    audioTaskInfo.isSupportMdAlarm(), mModel.getSelectMotionInfo().isSelectedMdType(),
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
        // Both onFailed and onTimeout end in saveDataFailed, so the view cannot tell a timeout
        // from a failure. The integer results are discarded.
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
        // True only when data exists and people or vehicle alarms are supported. Support for
        // motion alone does not show the AI selection view.
        AudioTaskInfo audioTaskInfo = (AudioTaskInfo) mModel.getScheduleData();
        if (audioTaskInfo != null
                && (audioTaskInfo.isSupportPeopleAlarm() || audioTaskInfo.isSupportVehicleAlarm()))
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
        // Controls whether the next getData applies the default selection when no alarm type is
        // enabled.
        mIsFirstTimeComing = isFirstTimeComing;
    }

    @Override
    public boolean isSupportAi() {
        return mModel.isSupportAi();
    }
}
