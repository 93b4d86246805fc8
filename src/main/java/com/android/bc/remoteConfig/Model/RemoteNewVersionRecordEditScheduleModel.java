/*
 * Edits one day of the current channel's record timetable, working on either its motion-alarm
 * hours or its timed hours depending on the mode fixed at construction. getHourEnableList turns
 * that day into 24 markers, 5 for on and 0 for off, for display. convertData writes edited markers
 * back into the channel's live RecordTaskInfo and then copies the day onto other chosen days.
 * Nothing is sent to the device from here.
 */
package com.android.bc.remoteConfig.Model;

import android.util.Log;

import com.android.bc.devicemanager.ALARM_DEF;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionEditScheduleContract;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.RecordTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class RemoteNewVersionRecordEditScheduleModel implements RemoteNewVersionEditScheduleContract.Model {
    private Channel mChannel;
    /**
     * Day in the week; hour h of this day sits at timetable index mDayIndex * 24 + h.
     */
    private int mDayIndex;
    /**
     * Supplies the motion types written into enabled hours when editing in alarm mode.
     */
    private SelectedTypeModel mSelectedScheduleType;
    /**
     * true edits the motion-alarm bits, false edits only the BC_ALARM_IN_TIMING bit.
     */
    private boolean mIsSelectedAlarm;

    public RemoteNewVersionRecordEditScheduleModel(int dayIndex, SelectedTypeModel selectedScheduleType, boolean isSelectedAlarm) {
        mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        mDayIndex = dayIndex;
        mSelectedScheduleType = selectedScheduleType;
        mIsSelectedAlarm = isSelectedAlarm;
    }

    @Override
    public boolean isMdType() {
        return mIsSelectedAlarm;
    }

    @Override
    public List<Integer> getHourEnableList() {
        List<Integer> enableList = new ArrayList<>();
        List<Integer> thisDayList = null;
        if (mChannel == null || mChannel.getChannelRemoteManager().getRecordTaskInfo() == null) {
            // With no channel or record info the list is empty rather than 24 zeros.
            return enableList;
        }
        RecordTaskInfo recordTaskInfo = mChannel.getChannelRemoteManager().getRecordTaskInfo();
        if (mIsSelectedAlarm) {
            // The ~TIMING mask keeps only motion bits, so an hour reads as on when any motion type
            // is set in it.
            thisDayList = recordTaskInfo.getDayTimetableByAlarmInType(~ALARM_DEF.BC_ALARM_IN_TIMING, mDayIndex);
            for (int i = 0; i < 24; i++) {
                enableList.add(thisDayList.get(i) != 0 ? 5 : 0);
            }
        } else {
            thisDayList = recordTaskInfo.getDayTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_TIMING, mDayIndex);
            for (int i = 0; i < 24; i++) {
                enableList.add(thisDayList.get(i) != 0 ? 5 : 0);
            }
        }
        return enableList;
    }

    @Override
    public void convertData(List<Integer> enableList, List<Integer> selectDateList) {
        RecordTaskInfo recordTaskInfo = mChannel.getChannelRemoteManager().getRecordTaskInfo();
        // Exactly 24 markers are required; any other size leaves the timetable untouched.
        if (enableList == null || enableList.size() != 24 || recordTaskInfo == null) {
            return;
        }

        for (int i = 0; i < 24; i++) {
            // For example, day 2, hour 3 reads index 51.
            int type = recordTaskInfo.getTimeTable()[mDayIndex * 24 + i];
            int resType;
            if (mIsSelectedAlarm) {
                resType = type & ALARM_DEF.BC_ALARM_IN_TIMING;
                // Only 0x05 counts as enabled; any other marker leaves the hour with its timing
                // bit only.
                if (enableList.get(i) == 0x05) {
                    resType |= mSelectedScheduleType.getValue() & ~ALARM_DEF.BC_ALARM_IN_TIMING;
                }
            } else {
                // Motion bits are kept, and the timing bit alone follows the marker.
                resType = type & ~ALARM_DEF.BC_ALARM_IN_TIMING;
                if (enableList.get(i) == 0x05) {
                    resType |= ALARM_DEF.BC_ALARM_IN_TIMING;
                }
            }
            recordTaskInfo.getTimeTable()[mDayIndex * 24 + i] = resType;
        }

        if (selectDateList != null && selectDateList.size() > 0) {
            for (int i = 0; i < selectDateList.size(); i++) {
                int selectDayIndex = selectDateList.get(i);
                Log.d(getClass().getName(), "fortest (convertData) --- selectDayIndex = " + selectDayIndex);
                // The edited day itself is skipped; each other chosen day receives only the bits
                // of the current mode, copied from this day.
                if (selectDayIndex != mDayIndex) {
                    if (mIsSelectedAlarm) {
                        recordTaskInfo.copyDayForAlarmInTypes(~ALARM_DEF.BC_ALARM_IN_TIMING, mDayIndex, selectDayIndex);
                    } else {
                        recordTaskInfo.copyDayForAlarmInTypes(ALARM_DEF.BC_ALARM_IN_TIMING, mDayIndex, selectDayIndex);
                    }
                }
            }
        }
    }
}
