/*
 * Edits one day of a channel's email-alert timetable and sends it to the device. getHourEnableList
 * clones the channel's stored EmailTaskInfo into mTempEmailTaskInfo and reduces each hour of the
 * edited day to one type code; convertData later turns the edited codes back into bit flags in
 * that copy and copies the day to any chosen days. saveData sends the copy through the channel on
 * the device's post queue and waits for the set-email-task response, whose callback stores a clone
 * as the channel's info. onBackPressed compares the copy with the stored info and offers to save
 * when they differ.
 */
package com.android.bc.remoteConfig.OutputSchedule;

import android.os.Bundle;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.devicemanager.ALARM_DEF;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.BaseSaveCallback;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.EmailTaskInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class EmailEditScheduleFragment extends BaseEditScheduleFragment {
    /**
     * Working copy that edits are written into; the channel's stored info changes only after the
     * device confirms a save.
     */
    private EmailTaskInfo mTempEmailTaskInfo;
    private SaveEmailScheduleInfoCallback mSetDataCallback;

    // init data
    private List<Integer> mSelHourList = new ArrayList<>();

    @Override
    protected int getTitleTip() {
        // getIsSupportTiming is overridden below to return true, so the action tip is the one
        // shown.
        return getIsSupportTiming() ? R.string.common_schedule_time_page_email_action_tip : R.string.common_schedule_time_page_email_tip;
    }

    @Override
    protected List<Integer> getHourEnableList() {
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        List<Integer> list = new ArrayList<>();
        if (channel == null || channel.getChannelRemoteManager().getEmailTaskInfo() == null) {
            return list;
        }
        // Cloned so edits stay off the channel's stored info until a save succeeds.
        mTempEmailTaskInfo = (EmailTaskInfo) channel.getChannelRemoteManager().getEmailTaskInfo().clone();
        List<Integer> mdEnableList = mTempEmailTaskInfo.getDayTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_MD, mEditDayIndex);
        List<Integer> rfEnableList = mTempEmailTaskInfo.getDayTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_RF, mEditDayIndex);
        List<Integer> timingEnableList = mTempEmailTaskInfo.getDayTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_TIMING, mEditDayIndex);
        // One code per hour, with priority MD, then RF, then timing: an hour whose MD and timing
        // bits are both set reads as SHOW_MD_SCHEDULE when MD is supported. Each day list is read
        // at indexes 0 to 23, and with no ability provider the result stays empty.
        for(int i = 0; i < 24; i++) {
            if(mOnAbilityProvider != null) {
                if (mOnAbilityProvider.getIsSupportMd() && mdEnableList.get(i) != 0) {
                    list.add(BaseScheduleFragment.SHOW_MD_SCHEDULE);
                } else if (mOnAbilityProvider.getIsSupportRf() && rfEnableList.get(i) != 0) {
                    list.add(BaseScheduleFragment.SHOW_RF_SCHEDULE);
                } else if (mOnAbilityProvider.getIsSupportTiming() && timingEnableList.get(i) != 0) {
                    list.add(BaseScheduleFragment.SHOW_TIMING_SCHEDULE);
                } else {
                    list.add(BaseScheduleFragment.NONE_SCHEDULE);
                }
            }
        }
        return list;
    }

    private Channel getSelChannel() {
        return GlobalAppManager.getInstance().getCurrentGlobalChannel();
    }

    private Device getSelDevice() {
        return GlobalAppManager.getInstance().getCurrentGlDevice();
    }

    public void setInitData(int currentDayIndex, List<Integer> selectedHourIndexes) {
        mEditDayIndex = currentDayIndex;
        // The list is kept as passed, not copied.
        mSelHourList = selectedHourIndexes;
    }

    @Override
    protected List<Integer> getSelectHourList() {
        return mSelHourList;
    }

    @Override
    protected int getCurrentDayIndex() {
        return mEditDayIndex;
    }

    @Override
    protected boolean getIsSupportTiming() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // An open tips mask is dismissed first, and the back press goes no further.
        if(scheduleLineMaskTipsView != null && scheduleLineMaskTipsView.isShown()) {
            hideTipsAnimationView();
            return true;
        }
        EmailTaskInfo emailTaskInfo = getSelChannel().getChannelRemoteManager().getEmailTaskInfo();
        // convertData writes the current edits into mTempEmailTaskInfo, so the comparison below
        // sees them.
        convertData();
        if (emailTaskInfo != null && mTempEmailTaskInfo != null && !emailTaskInfo.equals(mTempEmailTaskInfo)) {
            mSafeInfoDialog = new BCDialogBuilder(getContext())
                    .setTitle(R.string.common_view_schedule)
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button,
                            (dialog, which) -> {
                                saveData(true);
                            }
                    )
                    .setNegativeButton(R.string.common_dialog_no_button,
                            (dialog, which) -> {
                                super.onBackPressed();
                            })
                    .create();
            mSafeInfoDialog.show();
        } else {
            super.onBackPressed();
        }
        // The back press is always reported as handled, whichever branch ran.
        return true;
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Drops the save callback so a response that arrives after destruction is not delivered to
        // it.
        CMDSubscriptionCenter.unsubscribe(getSelChannel(), mSetDataCallback);
    }

    @Override
    protected void saveData(boolean isExitAfterSuccess) {
        // Edits are folded into the working copy on the calling thread, before the device work is
        // posted.
        EmailTaskInfo currentInfo = convertData();
        Device device = getSelDevice();
        Channel channel = getSelChannel();
        if (device != null && channel != null && currentInfo != null) {
            setNavProgress(true);
            device.post(() -> {
                if(!openDeviceAndRefreshUIBeforeSet(device)){
                    return;
                }
                // Sends the enable flag, the ignore-detect-area flag and the whole timetable; a
                // code that fails without a callback is reported at once, otherwise the result
                // arrives through the subscribed callback.
                int rspCode = channel.remoteSetEmailTaskInfoJni(currentInfo.getIsEnable(), currentInfo.getIgnoreDetectArea(), currentInfo.getTimeTable());
                if (BC_RSP_CODE.isFailedNoCallback(rspCode)) {
                    showFailed();
                } else {
                    // One callback instance is reused across saves; only its exit flag is updated
                    // each time.
                    if (mSetDataCallback == null) {
                        mSetDataCallback = new SaveEmailScheduleInfoCallback();
                    }
                    mSetDataCallback.setIsExitAfterSuccess(isExitAfterSuccess);
                    CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_SET_EMAIL_TASK, channel, mSetDataCallback);
                }
            });
        } else {
            Utility.showErrorTag();
        }
    }

    /**
     * Rebuilds the edited day from the channel's stored values on each call, so repeated calls
     * give the same result. With an edit list that is null or not 24 long, or no stored info, it
     * returns the stored info instead of the working copy, and null when there is no channel.
     */
    private EmailTaskInfo convertData() {
        //get current datas
        List<Integer> timeTables = getEditDayEnableList();
        Channel channel = getSelChannel();
        if (channel == null) {
            return null;
        }
        EmailTaskInfo currentInfo = channel.getChannelRemoteManager().getEmailTaskInfo();
        if (timeTables == null || timeTables.size() != 24 || currentInfo == null) {
            return currentInfo;
        }
        for (int i = 0; i < 24; i++) {
            // Timetable entries run day after day, 24 per day: day 2 hour 5 is index 2*24+5 = 53.
            int currentTimeTableItem = currentInfo.getTimeTable()[(mEditDayIndex * 24) + i];
            // Each supported type's bit is set when the hour's code is that type and cleared
            // otherwise, while bits of unsupported types keep their stored value. Example: stored
            // MD|TIMING with code SHOW_TIMING_SCHEDULE and all types supported clears MD and keeps
            // TIMING.
            if (mOnAbilityProvider.getIsSupportMd()) {
                if (timeTables.get(i) == BaseScheduleFragment.SHOW_MD_SCHEDULE) {
                    currentTimeTableItem = currentTimeTableItem | ALARM_DEF.BC_ALARM_IN_MD;
                } else {
                    currentTimeTableItem = currentTimeTableItem & ~ALARM_DEF.BC_ALARM_IN_MD;
                }
            }
            if (mOnAbilityProvider.getIsSupportRf()) {
                if (timeTables.get(i) == BaseScheduleFragment.SHOW_RF_SCHEDULE) {
                    currentTimeTableItem = currentTimeTableItem | ALARM_DEF.BC_ALARM_IN_RF;
                } else {
                    currentTimeTableItem = currentTimeTableItem & ~ALARM_DEF.BC_ALARM_IN_RF;
                }
            }
            if (mOnAbilityProvider.getIsSupportTiming()) {
                if (timeTables.get(i) == BaseScheduleFragment.SHOW_TIMING_SCHEDULE) {
                    if (currentInfo.getXmlVer() == 0) {
                        // xml version 0 keeps only the timing bit
                        currentTimeTableItem =  ALARM_DEF.BC_ALARM_IN_TIMING;
                    } else {
                        currentTimeTableItem = currentTimeTableItem | ALARM_DEF.BC_ALARM_IN_TIMING;
                    }
                } else {
                    currentTimeTableItem = currentTimeTableItem & ~ALARM_DEF.BC_ALARM_IN_TIMING;
                }
            }

            //write back the edited hour
            mTempEmailTaskInfo.getTimeTable()[(mEditDayIndex * 24) + i] = currentTimeTableItem;
        }

        // copy schedule for the edit day to "copy to" days
        List<Integer> copyToDays = getCopyToDayList();
        if (copyToDays != null && copyToDays.size() > 0) {
            for (int i = 0; i < copyToDays.size(); i++) {
                int currentDay = copyToDays.get(i);
                // The edited day is skipped as a target because it already holds the result.
                if (currentDay != mEditDayIndex) {
                    mTempEmailTaskInfo.copyTimeTable(mEditDayIndex, currentDay);
                }
            }
        }

        return mTempEmailTaskInfo;
    }

    private class SaveEmailScheduleInfoCallback extends BaseSaveCallback {
        @Override
        public void resultCallback(Object sender, BC_RSP_CODE code, Bundle data) {
            if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                showFailed();
                return;
            }
            // A clone is stored so later edits to the working copy do not reach the channel's
            // info.
            EmailTaskInfo setInfo = (EmailTaskInfo) mTempEmailTaskInfo.clone();
            Channel channel = getSelChannel();
            channel.getChannelRemoteManager().setEmailTaskInfo(setInfo);
            setNavProgress(false);
            if (isExitAfterSaveSuccess()) {
                // Leaves the page only when the exit flag set in saveData is on.
                EmailEditScheduleFragment.super.backToLastFragment();
            }
        }
    }
}
