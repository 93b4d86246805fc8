/*
 * Forwards the fragment's hour-list read and write-back to an EditScheduleModel it builds from the
 * task, day index and alarm-in type, and supplies a fixed default alarm tip that the fragment
 * replaces for some schedule types.
 */
package com.android.bc.remoteConfig.schedule.v2;

import com.android.bc.bean.channel.IAlarmOutTask;
import com.mcu.bralerex.R;

import java.util.List;

public class EditSchedulePresenterImpl implements EditScheduleContract.Presenter {
    private EditScheduleContract.View mView;
    private EditScheduleContract.Model mModel;

    public EditSchedulePresenterImpl(EditScheduleContract.View view, IAlarmOutTask task, int dayIndex, long alarmInType) {
        mView = view;
        mModel = new EditScheduleModel(task, dayIndex, alarmInType);
    }

    @Override
    public List<Long> getHourEnableList() {
        return mModel.getHourEnableList();
    }

    @Override public void convertData(List<Long> list, List<Integer> copyToDayList) {
        mModel.convertData(list, copyToDayList);
    }

    @Override
    public int getTitleTip() {
        return R.string.common_schedule_time_page_alarm_tip;
    }
}
