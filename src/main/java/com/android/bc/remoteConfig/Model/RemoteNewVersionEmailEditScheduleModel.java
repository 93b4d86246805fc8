/*
 * Edits one day of the email alarm schedule for the current channel. The day is a 24-hour slice of
 * a flat timetable held by the channel's email task info. Each cell is a bitmask: the timing bit
 * is handled on its own, and all other bits are handled together as the alarm-type bits. The
 * constructor flag picks which of these two groups both the read and the write work on.
 * getHourEnableList turns that group into chosen/unchosen hours, and convertData writes the user's
 * hours back into the shared task info in place.
 */
package com.android.bc.remoteConfig.Model;

import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionEditScheduleContract;
import com.android.bc.devicemanager.ALARM_DEF;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.AlarmOutTaskInfo;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.EmailTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class RemoteNewVersionEmailEditScheduleModel implements RemoteNewVersionEditScheduleContract.Model {

    /**
     * Captured once when the model is created; a later change of the global channel is not seen by
     * this instance.
     */
    private Channel mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
    /**
     * Day of the week being edited; used as mDayIndex * 24 to find the day's first cell in the
     * flat timetable.
     */
    private int mDayIndex;
    /**
     * Holds the alarm types written into chosen hours when editing the alarm group.
     */
    private SelectedTypeModel mSelectedScheduleType;
    /**
     * True edits every bit except the timing bit; false edits only the timing bit.
     */
    private boolean mIsSelectedAlarm;

    public RemoteNewVersionEmailEditScheduleModel(int dayIndex, SelectedTypeModel selectedScheduleType,
                                                  boolean isSelectedAlarm) {
        mDayIndex = dayIndex;
        mSelectedScheduleType = selectedScheduleType;
        mIsSelectedAlarm = isSelectedAlarm;
    }

    /**
     * Returns an empty list when there is no channel or task info, so callers must not assume 24
     * entries.
     */
    @Override
    public List<Integer> getHourEnableList() {
        List<Integer> arrayList = new ArrayList<>();
        if (mChannel == null) {
            return arrayList;
        }
        EmailTaskInfo info = mChannel.getChannelRemoteManager().getEmailTaskInfo();
        if (info == null) {
            return arrayList;
        }

        // 5 marks an hour as chosen, 0 as not chosen
        if (mIsSelectedAlarm) {
            // Passing the complement of the timing bit asks for the day filtered to the alarm-type
            // bits; each of the 24 hours is then read.
            List<Integer> timeTableByAlarmInType =
                info.getDayTimetableByAlarmInType(~ALARM_DEF.BC_ALARM_IN_TIMING, mDayIndex);
            for (int i = 0; i < 24; i++) {
                arrayList.add(timeTableByAlarmInType.get(i) != 0 ? 5
                    : 0);
            }
        } else {
            List<Integer> timeTableByAlarmInType =
                info.getDayTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_TIMING, mDayIndex);
            for (int i = 0; i < 24; i++) {
                arrayList.add(timeTableByAlarmInType.get(i) != 0 ? 5
                    : 0);
            }
        }
        return arrayList;
    }

    @Override
    public void convertData(List<Integer> hourData, List<Integer> copyToDays) {
        int value;
        Channel channel = mChannel;

        EmailTaskInfo info = channel.getChannelRemoteManager().getEmailTaskInfo();
        if (hourData == null || hourData.size() != 24) {
            return;
        }
        if (info == null) {
            return;
        }

        for (int i = 0; i < 24; i++) {
            // The flat index for day 2, hour 5 is 2 * 24 + 5 = 53.
            int value1 = info.getTimeTable()[mDayIndex * 24 + i];
            if (mIsSelectedAlarm) {
                // Keeps only the timing bit and rebuilds the alarm-type bits. A cell holding the
                // timing bit plus a motion type, whose hour the user unchecks, ends up with just
                // the timing bit.
                value = (value1 & ALARM_DEF.BC_ALARM_IN_TIMING);
                if (hourData.get(i) == 5) {
                    // Only types inside the selection, minus the timing bit, are added, so the
                    // timing group of the cell is never changed here.
                    value |= (mSelectedScheduleType.getValue() & ~ALARM_DEF.BC_ALARM_IN_TIMING);
                }
            } else {
                // Keeps the alarm-type bits and sets or clears only the timing bit from the hour
                // choice.
                value = (value1 & ~ALARM_DEF.BC_ALARM_IN_TIMING);
                if (hourData.get(i) == 5) {
                    value |= ALARM_DEF.BC_ALARM_IN_TIMING;
                }
            }
            info.getTimeTable()[mDayIndex * 24 + i] = value;
        }

        // Copying runs only after the edited day has been written, so target days receive the new
        // values.
        if (copyToDays == null || copyToDays.size() <= 0) {
            return;
        }
        for (int i = 0; i < copyToDays.size(); i++) {
            int dayIndex = copyToDays.get(i);
            // The edited day itself is skipped. Only the bit group being edited is passed, so the
            // other group on target days is left as it was.
            if (dayIndex != mDayIndex) {
                if (mIsSelectedAlarm) {
                    info.copyDayForAlarmInTypes(~ALARM_DEF.BC_ALARM_IN_TIMING, mDayIndex, dayIndex);
                } else {
                    info.copyDayForAlarmInTypes(ALARM_DEF.BC_ALARM_IN_TIMING, mDayIndex, dayIndex);
                }
            }
        }
    }

    @Override
    public boolean isMdType() {
        return mIsSelectedAlarm;
    }
}
