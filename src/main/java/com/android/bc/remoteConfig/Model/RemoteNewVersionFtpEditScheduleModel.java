/*
 * Edits one day of the FTP upload schedule held by the current channel, in one of two modes chosen
 * at construction. Alarm mode works on the non-timing bits of each hour slot, and timing mode
 * works on the timing bit alone. getHourEnableList turns the day into 24 entries, with 5 for on
 * and 0 for off. convertData writes such a list back into the timetable and copies the day to
 * other chosen days. Changes land in the channel's live FtpTaskInfo, and nothing is sent to the
 * device here.
 */
package com.android.bc.remoteConfig.Model;

import com.android.bc.devicemanager.ALARM_DEF;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionEditScheduleContract;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.FtpTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class RemoteNewVersionFtpEditScheduleModel implements RemoteNewVersionEditScheduleContract.Model
{
    private Channel mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();

    /**
     * Selects timetable slots mDayIndex*24 through mDayIndex*24+23.
     */
    private int mDayIndex;

    private SelectedTypeModel mSelectedScheduleType;

    private boolean mIsSelectedAlarm = false;

    public RemoteNewVersionFtpEditScheduleModel(int dayIndex, SelectedTypeModel selectedScheduleType, boolean isMDType)
    {
        mDayIndex = dayIndex;
        mSelectedScheduleType = selectedScheduleType;
        mIsSelectedAlarm = isMDType;
    }

    @Override
    public List<Integer> getHourEnableList()
    {
        List<Integer> stateList = new ArrayList<>();
        if(mChannel != null)
        {
            if(mChannel.getChannelRemoteManager().getFtpTaskInfo() != null)
            {
                FtpTaskInfo info = mChannel.getChannelRemoteManager().getFtpTaskInfo();
                // The mask picks which bits count: any non-timing bit in alarm mode, or the timing
                // bit otherwise. An hour shows 5 when its value for that mask is nonzero. Without
                // a channel or info, the list comes back empty.
                if (mIsSelectedAlarm)
                {
                    List<Integer> list = info.getDayTimetableByAlarmInType(~ALARM_DEF.BC_ALARM_IN_TIMING, mDayIndex);
                    for (int index = 0; index < 24; index++)
                    {
                        stateList.add(list.get(index) != 0 ? 5 : 0);
                    }
                }
                else
                {
                    List<Integer> list = info.getDayTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_TIMING, mDayIndex);
                    for (int index = 0; index < 24; index++)
                    {
                        stateList.add(list.get(index) != 0 ? 5 : 0);
                    }
                }
            }
        }
        return stateList;
    }

    @Override
    public void convertData(List<Integer> useList, List<Integer> chooseList)
    {
        FtpTaskInfo info = mChannel.getChannelRemoteManager().getFtpTaskInfo();
        if(useList != null)
        {
            // A list of any length other than 24 is ignored and nothing changes.
            if(useList.size() == 24 && info != null)
            {
                for (int index = 0; index < 24; index++)
                {
                    // For example, day 2, hour 5 maps to slot 2*24+5 = 53.
                    int value = info.getTimeTable()[mDayIndex * 24 + index];
                    if(mIsSelectedAlarm)
                    {
                        // Keeps the timing bit. The non-timing bits are set to the selected types
                        // when the entry is 5 and cleared for any other entry.
                        value = (value & ALARM_DEF.BC_ALARM_IN_TIMING) | ((useList.get(index) == 5) ? (int) (mSelectedScheduleType.getValue() & ~ALARM_DEF.BC_ALARM_IN_TIMING) : 0);
                    }
                    else
                    {
                        // Keeps the non-timing bits and only sets or clears the timing bit.
                        value = (value & ~ALARM_DEF.BC_ALARM_IN_TIMING) | ((useList.get(index) == 5) ? ALARM_DEF.BC_ALARM_IN_TIMING : 0);
                    }
                    info.getTimeTable()[mDayIndex * 24 + index] = value;
                }

                if(chooseList != null && chooseList.size() > 0)
                {
                    for (int i = 0; i < chooseList.size(); i++)
                    {
                        int index = chooseList.get(i);
                        // The edited day is skipped as a copy target. Other chosen days receive
                        // this day's bits for the same mask through copyDayForAlarmInTypes.
                        if(index != mDayIndex)
                        {
                            if(mIsSelectedAlarm)
                            {
                                info.copyDayForAlarmInTypes(~ALARM_DEF.BC_ALARM_IN_TIMING, mDayIndex, index);
                            }
                            else
                            {
                                info.copyDayForAlarmInTypes(ALARM_DEF.BC_ALARM_IN_TIMING, mDayIndex, index);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean isMdType()
    {
        return mIsSelectedAlarm;
    }
}
