/*
 * Edits one day of the current channel's buzzer timetable in one of two modes: the alarm bits or
 * the BC_ALARM_IN_TIMING bit. getHourEnableList turns that day's 24 hourly values into scheduled
 * or empty markers for the caller. convertData writes the caller's markers back into the channel's
 * live task info, then copies the edited day to the other selected days.
 */
package com.android.bc.remoteConfig.Model;

import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionEditScheduleContract;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.BuzzerTaskInfo;

import java.util.ArrayList;
import java.util.List;

import static com.android.bc.devicemanager.ALARM_DEF.BC_ALARM_IN_TIMING;

public class RemoteEditBuzzerScheduleModel implements RemoteNewVersionEditScheduleContract.Model{

    private static final int ONE_DAY_HOURS = 24;
    /**
     * Hour markers exchanged with the caller: TIME_SCHEDULE_ALARM flags a scheduled hour in either
     * mode, and TIME_SCHEDULE_NONE flags an empty hour.
     */
    private static final int TIME_SCHEDULE_ALARM = 5;
    private static final int TIME_SCHEDULE_NONE = 0;

    private SelectedTypeModel mSelectedScheduleType;
    /**
     * True edits the non-timing alarm bits of each hour, and false edits only the
     * BC_ALARM_IN_TIMING bit; isMdType reports this flag.
     */
    private boolean mIsSelectedAlarm;
    /**
     * Day being edited. With 24 hours per day, its hours sit at timetable indexes mDayIndex*24
     * through mDayIndex*24+23.
     */
    private int mDayIndex;
    private Channel mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();

    public RemoteEditBuzzerScheduleModel(int dayIndex, SelectedTypeModel selectedScheduleInfo, boolean isSelectedAlarm) {
        mDayIndex = dayIndex;
        mSelectedScheduleType = selectedScheduleInfo;
        mIsSelectedAlarm = isSelectedAlarm;
    }

    @Override
    public List<Integer> getHourEnableList(){
        List<Integer> hours = new ArrayList<>();
        //Mark each hour of the current day that has a schedule of the selected kind
        if (mChannel == null || mChannel.getChannelRemoteManager().getBuzzerTaskInfo() == null) {
            return hours;
        }

        BuzzerTaskInfo buzzerTaskInfo = mChannel.getChannelRemoteManager().getBuzzerTaskInfo();

        // Both branches mark every hour whose value is above 0 and read the first 24 list entries;
        // they differ only in the type mask passed.
        if (mIsSelectedAlarm) {
            //If it is alarm, obtain data that is not surveillance recording
            List<Integer> hoursValue = buzzerTaskInfo.getDayTimetableByAlarmInType(~BC_ALARM_IN_TIMING, mDayIndex);
            for (int n = 0; n < ONE_DAY_HOURS; n++) {
                hours.add(hoursValue.get(n) > 0 ? TIME_SCHEDULE_ALARM : TIME_SCHEDULE_NONE);
            }
        } else {
            //If it is surveillance recording, obtain surveillance recording data
            List<Integer> hoursValue = buzzerTaskInfo.getDayTimetableByAlarmInType(BC_ALARM_IN_TIMING, mDayIndex);
            for (int n = 0; n < ONE_DAY_HOURS; n++) {
                hours.add(hoursValue.get(n) > 0 ? TIME_SCHEDULE_ALARM : TIME_SCHEDULE_NONE);
            }
        }

        return hours;
    }

    @Override
    public void convertData(List<Integer> hours, List<Integer> selectDayIndexList) {

        // Writes into the channel's live task info, which is the object RemoteBuzzerScheduleModel
        // compares with its snapshot and sends.
        BuzzerTaskInfo buzzerTaskInfo = mChannel.getChannelRemoteManager().getBuzzerTaskInfo();

        // A null list, a list that is not exactly 24 entries long, or a missing task info leaves
        // the timetable untouched.
        if (hours != null && hours.size() == ONE_DAY_HOURS && buzzerTaskInfo != null){
            //Save data

            for (int hour = 0; hour < ONE_DAY_HOURS; hour++) {
                // Example: day 2, hour 5 maps to index 2*24+5 = 53.
                int value = buzzerTaskInfo.getTimeTable()[mDayIndex * ONE_DAY_HOURS + hour];
                if (mIsSelectedAlarm) {
                    // Alarm mode keeps the hour's timing bit and replaces the other bits with the
                    // selected non-timing types, or clears them when the hour is not marked.
                    value = value & BC_ALARM_IN_TIMING;
                    if (hours.get(hour) == TIME_SCHEDULE_ALARM) {
                        value = value | (int) (mSelectedScheduleType.getValue() & ~BC_ALARM_IN_TIMING);
                    }
                } else {
                    // Timing mode keeps the other bits and sets or clears only the timing bit.
                    value = value & ~BC_ALARM_IN_TIMING;
                    if (hours.get(hour) == TIME_SCHEDULE_ALARM) {
                        value = value | BC_ALARM_IN_TIMING;
                    }
                }
                buzzerTaskInfo.getTimeTable()[mDayIndex * ONE_DAY_HOURS + hour] = value;
            }

            if (selectDayIndexList != null && selectDayIndexList.size() > 0){
                for (int i = 0; i < selectDayIndexList.size(); i++) {
                    int selectDayIndex = selectDayIndexList.get(i);
                    // The edited day is copied to each other selected day with
                    // copyTimeTable(source, target). The current day is skipped, and a duplicate
                    // entry just copies again.
                    if (selectDayIndex != mDayIndex) {
                        buzzerTaskInfo.copyTimeTable(mDayIndex, selectDayIndex);
                    }
                }
            }
        }
    }

    @Override
    public boolean isMdType() {
        return mIsSelectedAlarm;
    }
}
