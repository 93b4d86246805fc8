/*
 * Edits one day of a channel's weekly recording schedule. getHourEnableList clones the channel's
 * cached RecordTaskInfo into mTempRecordTaskInfo and turns the edited day into 24 hour codes.
 * convertData then rebuilds that day's bitmasks in the clone from the edited codes and copies the
 * day to any chosen days. onBackPressed compares the clone with the cached info to offer saving.
 * saveData sends the converted table to the device and subscribes SaveRecordScheduleInfoCallback,
 * which on success replaces the cached info with a copy of the clone. mTempRecordTaskInfo is
 * shared working state that getHourEnableList must fill before convertData writes into it.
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
import com.android.bc.sdkdata.remoteConfig.AlarmOut.RecordTaskInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * It is used for edit the schedule of recording page.
 */
public class RecordEditScheduleFragment extends BaseEditScheduleFragment {
    /**
     * Hours chosen by the caller through setInitData, returned as they are by getSelectHourList.
     */
    private List<Integer> mSelHourList;
    private SaveRecordScheduleInfoCallback mSetDataCallback;
    /**
     * Working copy of the channel's RecordTaskInfo: cloned in getHourEnableList, edited by
     * convertData, sent by saveData, and cloned again into the channel's cache after a successful
     * save.
     */
    private RecordTaskInfo mTempRecordTaskInfo;

    public RecordEditScheduleFragment() {
        mSelHourList = new ArrayList<>();
    }

    /**
     * selectFragmentIndex becomes the edited day, used as the offset day * 24 into the weekly time
     * table; the list is kept by reference, not copied.
     */
    public void setInitData(int selectFragmentIndex, List<Integer> selectHourLis) {
        this.mEditDayIndex = selectFragmentIndex;
        mSelHourList = selectHourLis;
    }

    @Override
    protected int getTitleTip() {
        // Three tips: timing-capable IPC devices, timing-capable other devices, and devices
        // without timing record support.
        if (getIsSupportTiming()) {
            if (getSelDevice().getIsIPCDevice()) {
                return R.string.record_schedule_page_regular_record_edit_tip;
            }

            return R.string.common_schedule_time_page_email_record_action_nvr_tip;
        }

        return R.string.common_schedule_time_page_record_tip;
    }

    @Override
    protected boolean getIsSupportTiming() {
        return getSelDevice().getIsSupportTimingRecordFromSDK();
    }

    /**
     * Returns one code per hour of the edited day: 1 motion, 2 alarm-in (RF), 3 timing, 0 none.
     * For each hour it takes the first supported type, in that order, whose bit is set. Example:
     * an hour set for both motion and timing gives 1 when motion is supported, or 3 when only
     * timing is. The list is empty when there is no channel, no cached RecordTaskInfo or no
     * ability provider.
     */
    @Override
    protected List<Integer> getHourEnableList() {
        Channel selChannel = getSelChannel();

        List<Integer> tempList = new ArrayList<>();

        if (null != selChannel) {
            if (null != selChannel.getChannelRemoteManager().getRecordTaskInfo()) {
                // Cloned so edits stay off the cached info until a save succeeds; onBackPressed
                // relies on this separation to detect changes.
                mTempRecordTaskInfo = (RecordTaskInfo) selChannel.getChannelRemoteManager()
                                                                 .getRecordTaskInfo().clone();

                List<Integer> tempHourListMD =
                        mTempRecordTaskInfo.getDayTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_MD, mEditDayIndex);
                List<Integer> tempHourListRF =
                        mTempRecordTaskInfo.getDayTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_RF, mEditDayIndex);
                List<Integer> tempHourListTiming =
                        mTempRecordTaskInfo.getDayTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_TIMING, mEditDayIndex);

                for (int i = 0; i < 24; i ++) {
                    //MD  1
                    //RF  2
                    //Timing  3
                    //NO  0
                    if (null != mOnAbilityProvider) {
                        if (mOnAbilityProvider.getIsSupportMd() && 0 != tempHourListMD.get(i)) {
                            tempList.add(1);
                        } else if (mOnAbilityProvider.getIsSupportRf() && 0 != tempHourListRF.get(i)) {
                            tempList.add(2);
                        } else if (mOnAbilityProvider.getIsSupportTiming() && 0 != tempHourListTiming.get(i)) {
                            tempList.add(3);
                        } else {
                            tempList.add(0);
                        }
                    }
                }
            }
        }

        return tempList;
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
        // A visible tips overlay consumes the back press, and the schedule is not checked.
        if (null != scheduleLineMaskTipsView && scheduleLineMaskTipsView.isShown()) {
            hideTipsAnimationView();
            return true;
        }

        RecordTaskInfo oldInfo = getSelChannel().getChannelRemoteManager().getRecordTaskInfo();

        // Writes the edited hours into mTempRecordTaskInfo so the comparison below sees the
        // current edits.
        convertData();

        if (null != oldInfo && null != mTempRecordTaskInfo) {
            // Unsaved changes: Yes saves and leaves after success, No leaves without saving; the
            // back press is consumed either way.
            if (!oldInfo.equals(mTempRecordTaskInfo)) {
                mSafeInfoDialog = new BCDialogBuilder(getContext())
                        .setTitle(R.string.common_view_schedule)
                        .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                        .setPositiveButton(R.string.common_dialog_yes_button,
                                (d, w) -> saveData(true))
                        .setNegativeButton(R.string.common_dialog_no_button,
                                (d, w) -> RecordEditScheduleFragment.super.onBackPressed())
                        .create();

                mSafeInfoDialog.show();

                return true;
            }
        }

        // No changes, or nothing to compare, so the page leaves directly; true is returned on
        // every path.
        super.onBackPressed();

        return true;
    }

    private Channel getSelChannel() {
        return GlobalAppManager.getInstance().getCurrentGlobalChannel();
    }

    private Device getSelDevice() {
        return GlobalAppManager.getInstance().getCurrentGlDevice();
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        CMDSubscriptionCenter.unsubscribe(getSelChannel(), mSetDataCallback);
    }

    @Override
    protected void saveData(boolean exitAfterSaveSuccess) {
        // convertData returns null only when there is no current channel.
        RecordTaskInfo saveInfo = convertData();

        if (saveInfo == null) {
            Log.e(getClass().getName(), "(saveData) --- RecordTaskInfo is null");
            return;
        }

        Device device = getSelDevice();
        Channel selectChannel = getSelChannel();

        if (null != device && null != selectChannel) {
            // The progress indicator is cleared by SaveRecordScheduleInfoCallback when the save
            // succeeds.
            setNavProgress(true);

            device.post(() -> {
                if (openDeviceAndRefreshUIBeforeSet(device)) {
                    // An immediate failure code means no response will come, so the failure is
                    // shown at once and no callback is subscribed.
                    if (BC_RSP_CODE.isFailedNoCallback(selectChannel.remoteSetRecordSchedule(
                            saveInfo.getIsEnable(),
                            saveInfo.getIgnoreDetectArea(),
                            saveInfo.getTimeTable()))) {
                        showFailed();
                    } else {
                        // One callback is created and reused for later saves; only its exit flag
                        // changes per call.
                        if (null == mSetDataCallback) {
                            mSetDataCallback = new SaveRecordScheduleInfoCallback();
                        }

                        mSetDataCallback.setIsExitAfterSuccess(exitAfterSaveSuccess);

                        CMDSubscriptionCenter.subscribe(
                                BC_CMD_E.E_BC_CMD_SET_RECORDSCHED, selectChannel, mSetDataCallback);
                    }
                }
            });
        } else {
            Utility.showErrorTag();
        }
    }

    /**
     * Each hour of the edited day starts from the cached table's bitmask at mEditDayIndex * 24 +
     * hour. For each supported type, that type's bit is set when the hour's code matches it and
     * cleared otherwise; bits of unsupported types are left unchanged. Example: day 2, hour 5 is
     * index 53; with code 1 and both motion and RF supported, the MD bit is set and the RF bit
     * cleared.
     */
    private RecordTaskInfo convertData() {
        List<Integer> tempList = getEditDayEnableList();
        Channel channel = getSelChannel();

        if (null == channel) {
            return null;
        }

        RecordTaskInfo recordTaskInfo = channel.getChannelRemoteManager().getRecordTaskInfo();

        // Only a full 24-hour list is applied; otherwise the cached info itself is returned
        // unchanged.
        if (null != tempList && null != recordTaskInfo && 24 == tempList.size()) {
            for (int i = 0; i < 24; i++) {
                int val = recordTaskInfo.getTimeTable()[mEditDayIndex * 24 + i];

                if (mOnAbilityProvider.getIsSupportMd()) {
                    if (1 == tempList.get(i)) {
                        val = val | ALARM_DEF.BC_ALARM_IN_MD;
                    } else {
                        val = val & (~ALARM_DEF.BC_ALARM_IN_MD);
                    }
                }

                if (mOnAbilityProvider.getIsSupportRf()) {
                    if (2 == tempList.get(i)) {
                        val = val | ALARM_DEF.BC_ALARM_IN_RF;
                    } else {
                        val = val & (~ALARM_DEF.BC_ALARM_IN_RF);
                    }
                }

                if (mOnAbilityProvider.getIsSupportTiming()) {
                    if (3 == tempList.get(i)) {
                        // Old xml version only allows timing alone in an hour slot
                        if (0 == recordTaskInfo.getXmlVer()) {
                            val = ALARM_DEF.BC_ALARM_IN_TIMING;
                        } else {
                            val = val | ALARM_DEF.BC_ALARM_IN_TIMING;
                        }
                    } else {
                        val = val & (~ALARM_DEF.BC_ALARM_IN_TIMING);
                    }
                }

                mTempRecordTaskInfo.getTimeTable()[mEditDayIndex * 24 + i] = val;
            }

            // The edited day is then copied to each chosen day, skipping the edited day itself.
            List<Integer> copyDaysList = getCopyToDayList();

            if (null != copyDaysList && copyDaysList.size() > 0) {
                for (int j = 0; j < copyDaysList.size(); j++) {
                    int selectDayIndex = copyDaysList.get(j);

                    Log.d(getClass().getName(),"fortest (convertData) --- selectDayIndex = "
                            + selectDayIndex);

                    if (selectDayIndex != mEditDayIndex) {
                        mTempRecordTaskInfo.copyTimeTable(mEditDayIndex, selectDayIndex);
                    }
                }
            }

            return mTempRecordTaskInfo;
        }

        // This is the cached instance, not the working copy.
        return recordTaskInfo;
    }

    private class SaveRecordScheduleInfoCallback extends BaseSaveCallback {
        @Override
        public void resultCallback(Object handle, BC_RSP_CODE rspCode, Bundle data) {
            // On failure the cache keeps its old info and mTempRecordTaskInfo keeps the unsaved
            // edits.
            if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                RecordEditScheduleFragment.this.showFailed();
                return;
            }

            // A clone is cached so later edits to mTempRecordTaskInfo do not alter the channel's
            // stored info.
            RecordTaskInfo remoteInfo = (RecordTaskInfo) RecordEditScheduleFragment.this.mTempRecordTaskInfo.clone();

            RecordEditScheduleFragment.this.getSelChannel().getChannelRemoteManager().setRecordTaskInfo(remoteInfo);

            RecordEditScheduleFragment.this.setNavProgress(false);

            if (isExitAfterSaveSuccess()) {
                RecordEditScheduleFragment.super.backToLastFragment();
            }
        }
    }
}
