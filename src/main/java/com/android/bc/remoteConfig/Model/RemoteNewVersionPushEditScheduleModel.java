/*
 * Edits one day of the push alert schedule held by the current channel, always in alarm mode, as
 * isMdType reports. getHourEnableList turns the day's non-timing bits into 24 entries, with 5 for
 * on and 0 for off. convertData writes such a list back and copies the day to other chosen days,
 * all within the channel's live PushTaskInfo.
 */
package com.android.bc.remoteConfig.Model;

import com.android.bc.devicemanager.ALARM_DEF;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionEditScheduleContract;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.PushTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class RemoteNewVersionPushEditScheduleModel implements RemoteNewVersionEditScheduleContract.Model
{
    private Channel mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();

    private int mDayIndex;

    private SelectedTypeModel mSelectedScheduleType;

    public RemoteNewVersionPushEditScheduleModel(int dayIndex, SelectedTypeModel selectedScheduleType)
    {
        mDayIndex = dayIndex;
        mSelectedScheduleType = selectedScheduleType;
    }

    @Override
    public List<Integer> getHourEnableList()
    {
        List<Integer> stateList = new ArrayList<>();
        if(mChannel != null)
        {
            if (mChannel.getChannelRemoteManager().getPushTaskInfo() != null)
            {
                // Without a channel or push info, the list comes back empty.
                List<Integer> list = mChannel.getChannelRemoteManager().getPushTaskInfo().getDayTimetableByAlarmInType(~ALARM_DEF.BC_ALARM_IN_TIMING, mDayIndex);
                for (int index = 0; index < 24; index++)
                {
                    stateList.add(list.get(index) != 0 ? 5 : 0);
                }
            }
        }
        return stateList;
    }

    @Override
    public void convertData(List<Integer> useList, List<Integer> chooseList)
    {
        PushTaskInfo info = mChannel.getChannelRemoteManager().getPushTaskInfo();
        if(useList != null)
        {
            if(useList.size() == 24 && info != null)
            {
                for (int index = 0; index < 24; index++)
                {
                    // Unlike the FTP edit, the whole slot is replaced here. An entry of 5 gets the
                    // full selected type value and any other entry gets 0, so existing timing bits
                    // are not kept.
                    int value = (useList.get(index) == 5) ? (int) mSelectedScheduleType.getValue() : 0;
                    info.getTimeTable()[mDayIndex * 24 + index] = value;
                }

                if(chooseList != null && chooseList.size() > 0)
                {
                    for (int i = 0; i < chooseList.size(); i++)
                    {
                        int index = chooseList.get(i);
                        if(index != mDayIndex)
                        {
                            // The edited day is not copied onto itself. Other chosen days receive
                            // its non-timing bits.
                            info.copyDayForAlarmInTypes(~ALARM_DEF.BC_ALARM_IN_TIMING, mDayIndex, index);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean isMdType()
    {
        return true;
    }
}
