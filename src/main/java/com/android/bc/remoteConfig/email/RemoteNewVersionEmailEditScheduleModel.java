/*
 * Edits one day of the current channel's email timetable, a flat int array holding 24 hourly
 * entries per day. Each entry's timing bit and its other alarm bits are edited separately, chosen
 * by mIsSelectedAlarm. getHourEnableList turns the day into 24 values of 5 for an enabled hour and
 * 0 otherwise. convertData takes such a list back, rewrites only the chosen bits and can then copy
 * the day to other days.
 */
package com.android.bc.remoteConfig.email;

import com.android.bc.devicemanager.ALARM_DEF;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionEditScheduleContract;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.EmailTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class RemoteNewVersionEmailEditScheduleModel implements RemoteNewVersionEditScheduleContract.Model{
    /**
     * Captured once when the model is created, so later changes to the global channel do not
     * affect this instance.
     */
    private Channel mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
    private int mDayIndex;
    private SelectedTypeModel mSelectedScheduleType;
    private boolean mIsSelectedAlarm;

    public RemoteNewVersionEmailEditScheduleModel(int dayIndex,
                                                  SelectedTypeModel selectedScheduleType,
                                                  boolean isSelectedAlarm){
        mDayIndex = dayIndex;
        mSelectedScheduleType = selectedScheduleType;
        mIsSelectedAlarm = isSelectedAlarm;
    }

    @Override
    public List<Integer> getHourEnableList() {
        List<Integer> hours = new ArrayList<>();
        if(mChannel != null && mChannel.getChannelRemoteManager().getEmailTaskInfo() != null){
            EmailTaskInfo emailTaskInfo = mChannel.getChannelRemoteManager().getEmailTaskInfo();
            List<Integer> hourIndexList;
            if(mIsSelectedAlarm){
                // In alarm mode the day is read with every bit except the timing bit, so any alarm
                // bit set makes the hour count as enabled.
                hourIndexList = emailTaskInfo.getDayTimetableByAlarmInType(~ALARM_DEF.BC_ALARM_IN_TIMING,mDayIndex);
                for (int i = 0; i < 24; i++) {
                    // 5 marks an enabled hour; convertData treats only an exact 5 as enabled.
                    hours.add((hourIndexList.get(i) != 0 ? 5 : 0));
                }
            }else{
                hourIndexList = emailTaskInfo.getDayTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_TIMING,mDayIndex);
                for (int i = 0; i < 24; i++) {
                    hours.add((hourIndexList.get(i) != 0 ? 5 : 0));
                }
            }
        }
        return hours;
    }

    @Override
    public void convertData(List<Integer> hourList, List<Integer> copyIndexList) {
        //convert view data to model data
        EmailTaskInfo emailTaskInfo = mChannel.getChannelRemoteManager().getEmailTaskInfo();
        // Writes nothing unless the list has exactly 24 entries and the channel has email task
        // info.
        if (hourList != null && hourList.size() == 24 && emailTaskInfo != null) {
            for (int i = 0; i < 24; i++) {
                // Entries are laid out day by day, e.g. day 2, hour 5 is index 2*24+5 = 53.
                int autoTrackingTimetable = emailTaskInfo.getTimeTable()[mDayIndex * 24 + i];
                if(mIsSelectedAlarm){
                    // Alarm mode keeps only the timing bit and clears every alarm bit. An enabled
                    // hour then gets the selected type's bits with the timing bit masked out, so
                    // the hour's timing state survives the edit.
                    autoTrackingTimetable = autoTrackingTimetable & ALARM_DEF.BC_ALARM_IN_TIMING;
                    if(hourList.get(i) == 5){
                        autoTrackingTimetable = autoTrackingTimetable |
                                (int) (mSelectedScheduleType.getValue() & ~ALARM_DEF.BC_ALARM_IN_TIMING);
                    }
                }else{
                    // Timing mode keeps the alarm bits and clears the timing bit, then sets it
                    // again for an enabled hour.
                    autoTrackingTimetable = autoTrackingTimetable & ~ALARM_DEF.BC_ALARM_IN_TIMING;
                    if(hourList.get(i) == 5){
                        autoTrackingTimetable = autoTrackingTimetable | ALARM_DEF.BC_ALARM_IN_TIMING;
                    }
                }
                emailTaskInfo.getTimeTable()[mDayIndex * 24 + i] = autoTrackingTimetable;
            }
            //copy to another week days
            if (copyIndexList != null && copyIndexList.size() > 0) {
                for (int i = 0; i < copyIndexList.size(); i++) {
                    int copyIndex = copyIndexList.get(i);
                    // The edited day is skipped as a copy target.
                    if (copyIndex != mDayIndex) {
                        if(mIsSelectedAlarm){
                            // Passes the same bit mask used for reading in getHourEnableList,
                            // matching the bits this mode edits.
                            emailTaskInfo.copyDayForAlarmInTypes(~ALARM_DEF.BC_ALARM_IN_TIMING,mDayIndex, copyIndex);
                        }else{
                            emailTaskInfo.copyDayForAlarmInTypes(ALARM_DEF.BC_ALARM_IN_TIMING,mDayIndex, copyIndex);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean isMdType() {
        // Reports the alarm flag given at construction, not a property of the timetable.
        return this.mIsSelectedAlarm;
    }
}
