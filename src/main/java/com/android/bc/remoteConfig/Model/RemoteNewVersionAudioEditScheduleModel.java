/*
 * Edits the alarm hours of one day in the current channel's audio task timetable; it never changes
 * the BC_ALARM_IN_TIMING bit. getHourEnableList marks each of the day's 24 hours that has any
 * non-timing type set. convertData writes the selected types into the marked hours, then copies
 * the non-timing part of the day to the other selected days.
 */
package com.android.bc.remoteConfig.Model;

import android.util.Log;

import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionEditScheduleContract;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.AudioTaskInfo;

import java.util.ArrayList;
import java.util.List;

import static com.android.bc.devicemanager.ALARM_DEF.BC_ALARM_IN_TIMING;

public class RemoteNewVersionAudioEditScheduleModel implements RemoteNewVersionEditScheduleContract.Model{

    private static final int ONE_DAY_HOURS = 24;
    /**
     * Marker for a scheduled hour in the 24-entry list exchanged with the caller;
     * TIME_SCHEDULE_NONE marks an empty hour.
     */
    private static final int TIME_SCHEDULE_ALARM = 5;
    private static final int TIME_SCHEDULE_NONE = 0;

    private int mDayIndex;
    private SelectedTypeModel mSelectedScheduleType;
    private Channel mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();

    public RemoteNewVersionAudioEditScheduleModel(int dayIndex, SelectedTypeModel selectedScheduleInfo) {
        mDayIndex = dayIndex;
        mSelectedScheduleType = selectedScheduleInfo;
    }

    @Override
    public List<Integer> getHourEnableList(){
        List<Integer> hours = new ArrayList<>();
        //Mark each hour of the current day that has an alarm schedule
        if (mChannel == null || mChannel.getChannelRemoteManager().getAudioTaskInfo() == null) {
            return hours;
        }

        List<Integer> hoursValue = mChannel.getChannelRemoteManager().getAudioTaskInfo().getDayTimetableByAlarmInType(~BC_ALARM_IN_TIMING, mDayIndex);
        for (int n = 0; n < ONE_DAY_HOURS; n++) {
            // Any non-zero value under the non-timing mask marks the hour as scheduled.
            hours.add(hoursValue.get(n) != 0 ? TIME_SCHEDULE_ALARM : TIME_SCHEDULE_NONE);
        }

        return hours;
    }

    @Override
    public void convertData(List<Integer> hours, List<Integer> selectDayIndexList) {

        AudioTaskInfo taskInfo = mChannel.getChannelRemoteManager().getAudioTaskInfo();
        // A null list, a list that is not exactly 24 entries long, or a missing audio task info
        // leaves the timetable untouched.
        if (hours != null && hours.size() == ONE_DAY_HOURS && taskInfo != null){
            //Save data

            for (int hour = 0; hour < ONE_DAY_HOURS; hour ++) {
                // Each hour is overwritten with the selected value or with 0, and only the
                // timing bits of that hour are kept.
                int value = 0;
                if (hours.get(hour) == TIME_SCHEDULE_ALARM) {
                    value = (int) mSelectedScheduleType.getValue();
                } else {
                    value = 0;
                }
                // Example: an hour holding TIMING|MD that is marked, with BC_ALARM_IN_PEOPLE
                // selected, becomes TIMING|PEOPLE; if it is unmarked it becomes TIMING. The
                // selection's own timing bit is always dropped.
                taskInfo.getTimeTable()[mDayIndex * ONE_DAY_HOURS + hour] = (taskInfo.getTimeTable()[mDayIndex * ONE_DAY_HOURS + hour] & (int) BC_ALARM_IN_TIMING) | (value & ~(int) BC_ALARM_IN_TIMING);
            }

            if (selectDayIndexList != null && selectDayIndexList.size() > 0){
                for (int i = 0; i < selectDayIndexList.size(); i++) {
                    int selectDayIndex = selectDayIndexList.get(i);
                    // Debug log of each target day, written before the check against the current
                    // day.
                    Log.d(this.getClass().getName(), "fortest (convertData) --- selectDayIndex = " + selectDayIndex);
                    if (selectDayIndex != mDayIndex) {
                        // Only the non-timing types are copied to the other selected days, as
                        // for the current day.
                        taskInfo.copyDayForAlarmInTypes(~BC_ALARM_IN_TIMING, mDayIndex, selectDayIndex);
                    }
                }
            }
        }
    }

    @Override
    public boolean isMdType() {
        // Always true, because this model edits only the alarm bits, never the timing bit.
        return true;
    }
}
