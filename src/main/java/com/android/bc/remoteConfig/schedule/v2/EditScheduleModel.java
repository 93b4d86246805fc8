package com.android.bc.remoteConfig.schedule.v2;

import com.android.bc.bean.channel.IAlarmOutTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes one day's 24 hourly slots of a task timetable for a single alarm-in type.
 */
public class EditScheduleModel implements EditScheduleContract.Model {
    private final int mDayIndex;
    private final long mAlarmInType;
    private final IAlarmOutTask mTask;

    public EditScheduleModel(IAlarmOutTask task, int dayIndex, long alarmInType) {
        mDayIndex = dayIndex;
        mAlarmInType = alarmInType;
        mTask = task;

    }

    /**
     * Get the hourly timetable of the edited day for the alarm-in type.
     *
     * @return the day's hour values, or an empty list if there is no task
     */
    @Override
    public List<Long> getHourEnableList() {
        List<Long> list = new ArrayList<>();
        if (mTask == null) {
            return list;
        }
        return mTask.getDayTimetableByAlarmInType(mAlarmInType, mDayIndex);
    }

    /**
     * Writes the edited day back into the task's timetable and copies it to the chosen days.
     *
     * @param list List of 24 numbers, one per hour of the day; non-zero means the hour is enabled.
     */
    @Override
    public void convertData(List<Long> list, List<Integer> copyToDayList) {
        // A list with any size other than 24, or a missing task, leaves the timetable unchanged.
        if (list != null && list.size() == 24 && mTask != null) {
            for (int i = 0; i < 24; i++) {
                if (list.get(i) != 0) {
                    // Slot index is 24 × day + hour, so day 2 hour 5 is slot 53. Only the
                    // mAlarmInType bits are set or cleared, and the bits of other types are kept.
                    long timeTable = mTask.getTimeTable()[24 * mDayIndex + i] | mAlarmInType;
                    mTask.setTimeTable(timeTable, 24 * mDayIndex + i);
                } else {
                    long timeTable = mTask.getTimeTable()[24 * mDayIndex + i] & ~mAlarmInType;
                    mTask.setTimeTable(timeTable, 24 * mDayIndex + i);
                }
            }
            if (copyToDayList != null && copyToDayList.size() > 0) {
                for (int i = 0; i < copyToDayList.size(); i++) {
                    // The edited day is skipped as a copy target.
                    if (copyToDayList.get(i) != mDayIndex) {
                        mTask.copyDayForAlarmInTypes(mAlarmInType, mDayIndex, copyToDayList.get(i));
                    }
                }
            }
        }
    }
}
