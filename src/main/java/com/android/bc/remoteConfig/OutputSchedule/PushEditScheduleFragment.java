/*
 * Edits one day of the current channel's push task schedule, where each timetable entry is a set
 * of alarm-in type bits. getHourEnableList clones the channel's push task into mTempPushTaskInfo
 * and shows each hour as 1 when the motion bit is set and supported, else 2 when the RF bit is set
 * and supported, else 0. convertData rebuilds that day in the clone from the stored bits, changing
 * only supported bits, then copies the day to any chosen days. saveData sends the clone's enable
 * flag, detect-area flag and timetable through the channel and subscribes to the set-push-task
 * reply. A successful reply stores a fresh clone on the channel's remote manager.
 */
package com.android.bc.remoteConfig.OutputSchedule;

import android.os.Bundle;
import android.util.Log;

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
import com.android.bc.sdkdata.remoteConfig.AlarmOut.PushTaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * To edit push task.
 */
public class PushEditScheduleFragment extends BaseEditScheduleFragment {

    /**
     * Working copy; the channel's stored push task is replaced by a clone of it only after the
     * device accepts a save.
     */
    private PushTaskInfo mTempPushTaskInfo;
    private List<Integer> mSelHourList = new ArrayList<>();
    private SavePushScheduleInfoCallback mSetDataCallback;

    public void setInitData(int dayIndex, List<Integer> slidIndexList) {
        this.mEditDayIndex = dayIndex;
        this.mSelHourList = slidIndexList;
    }

    @Override
    protected List<Integer> getHourEnableList() {
        Channel channel = getSelChannel();
        List<Integer> hourEnableList = new ArrayList<>();
        if (channel == null || channel.getChannelRemoteManager().getPushTaskInfo() == null) {
            return hourEnableList;
        }
        mTempPushTaskInfo = (PushTaskInfo) channel.getChannelRemoteManager()
                .getPushTaskInfo().clone();
        List<Integer> mdList = mTempPushTaskInfo.getDayTimetableByAlarmInType(
                ALARM_DEF.BC_ALARM_IN_MD, mEditDayIndex);
        List<Integer> pirList = mTempPushTaskInfo.getDayTimetableByAlarmInType(
                ALARM_DEF.BC_ALARM_IN_RF, mEditDayIndex);
        for (int hour = 0; hour < 24; hour++) {
            // Without an ability provider every hour is skipped, so the list comes back empty.
            if (mOnAbilityProvider == null) {
                continue;
            }
            // Motion is checked first, so an hour with both bits set shows as 1.
            if (mOnAbilityProvider.getIsSupportMd() && mdList.get(hour) != 0) {
                hourEnableList.add(1);
            } else if (mOnAbilityProvider.getIsSupportRf() && pirList.get(hour) != 0) {
                hourEnableList.add(2);
            } else {
                hourEnableList.add(0);
            }
        }
        return hourEnableList;
    }

    private Channel getSelChannel() {
        return GlobalAppManager.getInstance().getCurrentGlobalChannel();
    }

    private Device getSelDevice() {
        return GlobalAppManager.getInstance().getCurrentGlDevice();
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
    public boolean onBackPressed() {
        if (scheduleLineMaskTipsView != null && scheduleLineMaskTipsView.isShown()) {
            hideTipsAnimationView();
            return true;
        }

        // The stored push task is compared with the clone after convertData has written the
        // current grid into it, so the comparison sees the latest edits.
        PushTaskInfo originData = getSelChannel().getChannelRemoteManager().getPushTaskInfo();
        convertData();
        // With nothing stored, no working copy, or no difference, back leaves at once without a
        // prompt.
        if (originData == null || mTempPushTaskInfo == null
                || originData.equals(mTempPushTaskInfo)) {
            super.onBackPressed();
            return true;
        }
        mSafeInfoDialog = new BCDialogBuilder(getContext())
                .setTitle(R.string.common_view_schedule)
                .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                .setPositiveButton(R.string.common_dialog_yes_button, (dialog, which) -> {
                    saveData(true);
                })
                .setNegativeButton(R.string.common_dialog_no_button, (dialog, which) -> {
                    PushEditScheduleFragment.super.onBackPressed();
                })
                .create();
        mSafeInfoDialog.show();
        return true;
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        CMDSubscriptionCenter.unsubscribe(getSelChannel(), mSetDataCallback);
    }

    @Override
    protected void saveData(final boolean isExitAfterSave) {
        PushTaskInfo pushInfo = convertData();
        Device selDevice = getSelDevice();
        Channel channel = getSelChannel();
        // Any missing piece stops the save before progress is shown, leaving only a log entry.
        if (selDevice == null || channel == null || pushInfo == null) {
            Log.e(getClass().getName(), "(saveData) --- selDevice is null");
            return;
        }

        setNavProgress(true);
        selDevice.post(() -> {
            if (!openDeviceAndRefreshUIBeforeSet(selDevice)) {
                return;
            }

            // Only the enable flag, the detect-area flag and the timetable are sent; the timetable
            // carries both the edited day and the copied days.
            int ret = channel.remoteSetPushTaskInfoJni(
                    pushInfo.getIsEnable(), pushInfo.getIgnoreDetectArea(),
                    pushInfo.getTimeTable());

            // A failed return here means no reply will follow, so the failure is shown right away.
            if (BC_RSP_CODE.isFailedNoCallback(ret)) {
                showFailed();
                return;
            }
            // The callback is created once and reused; removeCallbacksOnDestroy unsubscribes it
            // from the channel.
            if (mSetDataCallback == null) {
                mSetDataCallback = new SavePushScheduleInfoCallback();
            }
            mSetDataCallback.setIsExitAfterSuccess(isExitAfterSave);
            CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_SET_PUSH_TASK,
                    channel, mSetDataCallback);
        });
    }

    /**
     * This function is to convert the edited UI data to {@link PushTaskInfo}
     */
    private PushTaskInfo convertData() {
        List<Integer> hourEnableList = getEditDayEnableList();
        Channel channel = getSelChannel();
        if (channel == null) {
            return null;
        }
        PushTaskInfo pushInfo = channel.getChannelRemoteManager().getPushTaskInfo();

        // Without a full 24-hour day or a stored push task, the stored one (possibly null) is
        // returned unchanged.
        if (hourEnableList == null || hourEnableList.size() != 24
                || pushInfo == null) {
            return pushInfo;
        }

        int day = mEditDayIndex * 24;
        for (int hour = 0; hour < 24; hour++) {
            // Starts from the stored bits, so bits of alarm types this page does not handle keep
            // their stored values.
            int whichBit = pushInfo.getTimeTable()[day + hour];
            // Each supported type's bit is set exactly when the grid flag matches it; for example,
            // stored MD|RF with both types supported and flag 1 becomes MD alone, and flag 0
            // clears both.
            if (mOnAbilityProvider.getIsSupportMd()) {
                if (hourEnableList.get(hour) == 1) {
                    whichBit |= ALARM_DEF.BC_ALARM_IN_MD;
                } else {
                    whichBit &= ~ALARM_DEF.BC_ALARM_IN_MD;
                }
            }

            if (mOnAbilityProvider.getIsSupportRf()) {
                if (hourEnableList.get(hour) == 2) {
                    whichBit |= ALARM_DEF.BC_ALARM_IN_RF;
                } else {
                    whichBit &= ~ALARM_DEF.BC_ALARM_IN_RF;
                }
            }

            // The result goes into the working copy, not into the stored push task.
            mTempPushTaskInfo.getTimeTable()[day + hour] = whichBit;
        }

        // Copy to another day of week.
        List<Integer> selectDayIdList = getCopyToDayList();
        if (selectDayIdList != null && selectDayIdList.size() > 0) {
            for (int index = 0; index < selectDayIdList.size(); index++) {
                int selectDayIndex = selectDayIdList.get(index);
                Log.d(getClass().getName(),
                        "fortest (convertData) --- selectDayIndex = " + selectDayIndex);
                // The edited day is skipped; each other chosen day receives a copy of the day just
                // rebuilt.
                if (selectDayIndex != mEditDayIndex) {
                    mTempPushTaskInfo.copyTimeTable(mEditDayIndex, selectDayIndex);
                }
            }
        }
        return mTempPushTaskInfo;
    }

    @Override
    protected boolean getIsSupportTiming() {
        return false;
    }

    @Override
    protected int getTitleTip() {
        return R.string.common_schedule_time_page_push_tip;
    }

    /**
     * Handles the device's reply to the set-push-task command.
     */
    private class SavePushScheduleInfoCallback extends BaseSaveCallback {

        @Override
        public void resultCallback(Object sender, BC_RSP_CODE msgId, Bundle params) {
            if (BC_RSP_CODE.E_BC_RSP_OK != msgId) {
                PushEditScheduleFragment.this.showFailed();
                return;
            }
            // Stored as a clone so that the channel's copy does not share state with
            // mTempPushTaskInfo.
            PushTaskInfo ret = (PushTaskInfo) PushEditScheduleFragment.this.mTempPushTaskInfo.clone();
            PushEditScheduleFragment.this.getSelChannel().getChannelRemoteManager()
                    .setPushTaskInfo(ret);
            PushEditScheduleFragment.this.setNavProgress(false);
            // Leaves only when saveData was called with isExitAfterSave true, as the back-press
            // dialog does; otherwise the page stays with progress cleared.
            if (isExitAfterSaveSuccess()) {
                PushEditScheduleFragment.super.backToLastFragment();
            }
        }
    }
}
