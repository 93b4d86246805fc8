/*
 * Builds the record-schedule screen from a record-schedule model and passes the view's actions
 * back to it. getData reads the device's record task info and turns each alarm-type timetable into
 * a slot list of 5 (on) or 0 (off), one for motion and one for timing. It then sets the
 * motion-type selection in the model before the view reads that selection back. The first-visit
 * flag, set from outside, decides whether an empty alarm setup falls back to a default selection.
 * Save results come back through a callback and are turned into success or failure calls on the
 * view.
 */
package com.android.bc.remoteConfig.Presenter;

import com.android.bc.base.contract.M2PCallback;
import com.android.bc.playback.SelectedMotionTypeModel;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionScheduleContract;
import com.android.bc.remoteConfig.Model.RemoteNewVersionRecordScheduleModel;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.BC_ALARM_IN_TYPE;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.RecordTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class RemoteNewVersionRecordSchedulePresenterImpl implements RemoteNewVersionScheduleContract.Presenter {

    private RemoteNewVersionScheduleContract.View mView;
    private RemoteNewVersionScheduleContract.Model mModel;
    /**
     * Starts true and changes only through setIsFirstTimeComing; getData reads it only when no
     * alarm type is enabled.
     */
    private boolean mIsFirstTimeComing = true;

    public RemoteNewVersionRecordSchedulePresenterImpl(RemoteNewVersionScheduleContract.View view) {
        mView = view;
        mModel = new RemoteNewVersionRecordScheduleModel();
    }

    @Override
    public void getData() {

        // The cast expects the model to hold a RecordTaskInfo; when it returns null, getData
        // updates nothing on the view.
        RecordTaskInfo data = (RecordTaskInfo) mModel.getScheduleData();
        if (data != null) {

            List<Integer> mdScheduleData = new ArrayList<>();
            List<Integer> timingScheduleData = new ArrayList<>();
            List<Boolean> mdEnableList = data
                    .getTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_MD);
            List<Boolean> peopleEnableList = data
                    .getTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_PEOPLE);
            List<Boolean> vehicleEnableList = data
                    .getTimetableByAlarmInType(BC_ALARM_IN_TYPE.BC_ALARM_IN_VEHICLE);
            List<Boolean> timingList = data.getTimetableOfTimingMode();
            // Indexes 0 to 167 are read from the MD, people and vehicle lists without a null or
            // size check, so each must hold at least 168 entries. A null timing list gives
            // all-zero timing slots.
            for (int i = 0; i < 168; i++) {
                // The three alarm types are merged into one motion row: if only the vehicle list
                // is true at index 10, slot 10 still gets 5.
                if (mdEnableList.get(i)
                        || peopleEnableList.get(i)
                        || vehicleEnableList.get(i)) {
                    mdScheduleData.add(5);
                } else {
                    mdScheduleData.add(0);
                }

                if (timingList != null && timingList.get(i)) {
                    timingScheduleData.add(5);
                } else {
                    timingScheduleData.add(0);
                }
            }

            boolean haveMdAlarmEnable = data.haveMDAlarmEnable();
            boolean havePeopleAlarmEnable = data.havePeopleAlarmEnable();
            boolean haveVehicleAlarmEnable = data.haveVehicleAlarmEnable();
            // 没有开启任何告警类型时，首次进入默认全选
            if (haveMdAlarmEnable || havePeopleAlarmEnable || haveVehicleAlarmEnable) {
                // The argument order is people, vehicle, face, animal, md, so face and animal are
                // always cleared here. The other three copy whichever alarms are currently
                // enabled.
                selectMotionType(havePeopleAlarmEnable, haveVehicleAlarmEnable, false,
                        false, haveMdAlarmEnable);
            } else {
                // With nothing enabled and the flag already cleared, no selection call is made, so
                // the model keeps its current choice.
                if (mIsFirstTimeComing) {
                    selectMotionType(true, true, false,
                            false, true);
                }
            }


            mView.updateSupportTimingView(data.isSupportTimingAlarm());
            mView.updateScheduleView(mdScheduleData, timingScheduleData);
            // This runs after selectMotionType above, so the selection flags read from the model
            // are the ones just set.
            mView.updateMotionSelectTypeView(data.isSupportPeopleAlarm(), data.isSupportVehicleAlarm()
                    , data.isSupportMdAlarm(), mModel.getSelectMotionInfo().isSelectedMdType()
                    , mModel.getSelectMotionInfo().isSelectedPeopleType()
                    , mModel.getSelectMotionInfo().isSelectedVehicleType());
        }
    }

    @Override
    public void selectMotionType(boolean isSelectedPeopleType, boolean isSelectVehicleType,
                                 boolean isSelectedFaceType, boolean isSelectedAnimalType, boolean isSelectedMdType) {
        mModel.selectMotionType(isSelectedPeopleType, isSelectVehicleType, isSelectedFaceType, isSelectedAnimalType,
                isSelectedMdType);
    }

    @Override
    public SelectedMotionTypeModel getSelectMotionInfo() {
        return mModel.getSelectMotionInfo();
    }

    @Override
    public boolean checkDataHaveChanged() {
        return mModel.checkDataHaveChanged();
    }

    @Override
    public void saveData() {
        // The returned integer is ignored; failure and timeout both end in saveDataFailed, so the
        // view cannot tell them apart.
        mModel.saveData(new M2PCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                mView.saveDataSuccess();
            }

            @Override
            public void onFailed(int ret) {
                mView.saveDataFailed();
            }

            @Override
            public void onTimeout(int ret) {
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
        RecordTaskInfo data = (RecordTaskInfo) mModel.getScheduleData();
        if (data != null) {

            // MD support alone does not count here; without schedule data the result is false.
            if (data.isSupportPeopleAlarm() || data.isSupportVehicleAlarm()) {
                return true;
            }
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
        this.mIsFirstTimeComing = isFirstTimeComing;
    }

    @Override
    public boolean isSupportAi() {
        return mModel.isSupportAi();
    }
}
