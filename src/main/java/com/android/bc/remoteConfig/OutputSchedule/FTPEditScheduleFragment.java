/*
 * Edits one day's 24 hourly FTP-alarm settings and writes them back to the device.
 * getHourEnableList keeps a clone of the channel's cached FtpTaskInfo in mTempFtpTaskInfo and
 * turns the edited day into one code per hour. convertData later folds the edited codes back into
 * alarm bitmasks in that working copy and copies the day to any other chosen days. saveData sends
 * the result from the device thread, and on success SaveFtpScheduleInfoCallback stores it as the
 * new cached info. onBackPressed compares the working copy with the cached info to decide whether
 * to offer saving.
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
import com.android.bc.sdkdata.remoteConfig.AlarmOut.FtpTaskInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * This page (FTP edit schedule page) is used to edit the FTP schedule for every hour of a day.
 */
public class FTPEditScheduleFragment extends BaseEditScheduleFragment {

    private static final String TAG = "FTPEditScheduleFragment";

    private List<Integer> mSelHourList = new ArrayList<>();
    /**
     * Working copy set by getHourEnableList. convertData writes edits here rather than into the
     * cached info, and the cache only changes when a save succeeds.
     */
    private FtpTaskInfo mTempFtpTaskInfo;
    /**
     * Created on the first save and reused afterwards; its exit flag is set again on every save.
     */
    private SaveFtpScheduleInfoCallback mSetDataCallback;

    public FTPEditScheduleFragment() {
    }

    /**
     * Call before Fragment jump
     *
     * @param clickDayIconViewPos day of week
     * @param selectHourList      already setting hour list
     */
    public void setInitData(int clickDayIconViewPos, List<Integer> selectHourList) {
        mEditDayIndex = clickDayIconViewPos;
        mSelHourList = selectHourList;
    }

    @Override
    protected List<Integer> getHourEnableList() {
        Channel selChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        List<Integer> list = new ArrayList<>();
        if (selChannel == null || selChannel.getChannelRemoteManager().getFtpTaskInfo() == null) {
            return list;
        }

        // Each call replaces the working copy with a new clone of the cached info, which drops any
        // edits not yet saved.
        mTempFtpTaskInfo = (FtpTaskInfo) selChannel.getChannelRemoteManager().getFtpTaskInfo().clone();
        List<Integer> motionDetectEnable = mTempFtpTaskInfo.getDayTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_MD, mEditDayIndex);
        List<Integer> rfEnable = mTempFtpTaskInfo.getDayTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_RF, mEditDayIndex);
        List<Integer> timingEnable = mTempFtpTaskInfo.getDayTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_TIMING, mEditDayIndex);

        // One entry per hour: 1 = motion, 2 = RF, 3 = timing, 0 = disabled
        for (int j = 0; j < 24; j++) {
            // With no ability provider the loop adds nothing and the list stays empty. Otherwise
            // motion comes first, then RF, then timing: if motion is supported and set for hour 5,
            // entry 5 is 1 whatever the other tables hold.
            if (mOnAbilityProvider != null) {
                if (mOnAbilityProvider.getIsSupportMd() && ((motionDetectEnable.get(j) != 0))) {
                    list.add(1);
                } else if (mOnAbilityProvider.getIsSupportRf() && ((rfEnable.get(j) != 0))) {
                    list.add(2);
                } else if (mOnAbilityProvider.getIsSupportTiming() && ((timingEnable.get(j) != 0))) {
                    list.add(3);
                } else {
                    list.add(0);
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

    @Override
    protected List<Integer> getSelectHourList() {
        return mSelHourList;
    }

    @Override
    protected int getCurrentDayIndex() {
        return mEditDayIndex;
    }

    @Override
    protected int getTitleTip() {
        return R.string.common_FTP;
    }

    @Override
    protected boolean getIsSupportTiming() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // A visible tips overlay is closed first, and the back press is consumed without checking
        // for changes.
        if (scheduleLineMaskTipsView != null && scheduleLineMaskTipsView.isShown()) {
            hideTipsAnimationView();
            return true;
        }

        FtpTaskInfo ftpTaskInfo = getSelChannel().getChannelRemoteManager().getFtpTaskInfo();
        // convertData writes the current edits into mTempFtpTaskInfo, so the comparison below sees
        // them.
        convertData();
        // actual data changed
        if (ftpTaskInfo != null && mTempFtpTaskInfo != null && !ftpTaskInfo.equals(mTempFtpTaskInfo)) {
            // Yes saves and leaves once the device confirms. No leaves through the base back
            // handling and drops the edits.
            mSafeInfoDialog = new BCDialogBuilder(getContext())
                    .setTitle(R.string.common_view_schedule)
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button, (dialogInterface, i) -> {
                        saveData(true);
                    })
                    .setNegativeButton(R.string.common_dialog_no_button, (dialogInterface, i) -> FTPEditScheduleFragment.super.onBackPressed())
                    .create();
            mSafeInfoDialog.show();
            return true;
        }

        // Without changes the base handler runs; every press is reported as handled.
        super.onBackPressed();
        return true;
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        CMDSubscriptionCenter.unsubscribe(getSelChannel(), mSetDataCallback);
    }

    @Override
    protected void saveData(boolean isExitAfterSuccess) {
        // Edits are folded in before the device and channel checks. When convertData finds no
        // usable edit list, it returns the cached info, so the cached schedule is sent unchanged.
        FtpTaskInfo ftpTaskInfo = convertData();

        Device selDevice = getSelDevice();
        Channel selChannel = getSelChannel();
        if (selDevice == null || selChannel == null) {
            Utility.showErrorTag();
            return;
        }

        setNavProgress(true);
        selDevice.post(() -> {

            if (!openDeviceAndRefreshUIBeforeSet(selDevice)) {
                return;
            }

            Log.d(TAG, "IsEnable: " + ftpTaskInfo.getIsEnable());
            // This runs on the device's thread. An immediate failure is reported through
            // showFailed, and no subscription is made.
            if (BC_RSP_CODE.isFailedNoCallback(
                    selChannel.remoteSetFtpTaskInfoJni(
                            ftpTaskInfo.getIsEnable(),
                            ftpTaskInfo.getIgnoreDetectArea(),
                            ftpTaskInfo.getTimeTable()))) {
                showFailed();
                return;
            }

            // Set callback
            if (null == mSetDataCallback) {
                mSetDataCallback = new SaveFtpScheduleInfoCallback();
            }
            // The exit flag is set on every save, so a later save from the back dialog can change
            // whether the page closes.
            mSetDataCallback.setIsExitAfterSuccess(isExitAfterSuccess);

            CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_SET_FTPTASK, selChannel, mSetDataCallback);

        });
    }

    private FtpTaskInfo convertData() {
        // Handle result
        List<Integer> result = getEditDayEnableList();

        Channel channel = getSelChannel();
        if (channel == null) {
            return null;
        }

        // Bits are computed from the cached table, not the working copy, so calling this again
        // with the same edit list gives the same masks.
        FtpTaskInfo ftpTaskInfo = channel.getChannelRemoteManager().getFtpTaskInfo();

        if (result == null || result.size() != 24 || ftpTaskInfo == null) {
            return ftpTaskInfo;
        }

        int[] time = ftpTaskInfo.getTimeTable();
        // Save row data
        for (int i = 0; i < 24; i++) {
            int day = mEditDayIndex;
            int index = day * 24 + i;
            int alarmType = time[index];
            // Only supported types are touched, and bits of unsupported types keep their cached
            // values. Example with all three types supported: a cached mask of motion|timing with
            // edited code 2 clears motion, sets RF and clears timing, leaving RF only.
            if (mOnAbilityProvider.getIsSupportMd()) {
                if (result.get(i) == 1) {
                    alarmType |= ALARM_DEF.BC_ALARM_IN_MD;
                } else {
                    alarmType &= ~ALARM_DEF.BC_ALARM_IN_MD;
                }
            }
            if (mOnAbilityProvider.getIsSupportRf()) {
                if (result.get(i) == 2) {
                    alarmType |= ALARM_DEF.BC_ALARM_IN_RF;
                } else {
                    alarmType &= ~ALARM_DEF.BC_ALARM_IN_RF;
                }
            }
            if (mOnAbilityProvider.getIsSupportTiming()) {
                if (result.get(i) == 3) {
                    // With XML version 0, choosing timing replaces the whole mask instead of
                    // adding a bit, which also drops bits of unsupported types.
                    if (ftpTaskInfo.getXmlVer() == 0) {
                        alarmType = ALARM_DEF.BC_ALARM_IN_TIMING;
                    } else {
                        alarmType |= ALARM_DEF.BC_ALARM_IN_TIMING;
                    }
                } else {
                    alarmType &= ~ALARM_DEF.BC_ALARM_IN_TIMING;
                }
            }

            mTempFtpTaskInfo.getTimeTable()[index] = alarmType;
        }

        // Save copy to data
        List<Integer> copyToDays = getCopyToDayList();
        if (copyToDays != null && copyToDays.size() > 0) {
            // The edited day's row is copied to each chosen target day. The edited day itself is
            // skipped if it appears in the list.
            for (int i = 0; i < copyToDays.size(); i++) {
                int toDay = copyToDays.get(i);
                if (toDay != mEditDayIndex) {
                    // Not current day
                    mTempFtpTaskInfo.copyTimeTable(mEditDayIndex, toDay);
                }
            }
        }

        return mTempFtpTaskInfo;
    }

    /**
     * Save schedule information callback.
     */
    private class SaveFtpScheduleInfoCallback extends BaseSaveCallback {

        @Override
        public void resultCallback(Object o, BC_RSP_CODE rspCode, Bundle rspParams) {
            // On success the cache receives a clone of the working copy and the nav progress
            // stops. A later onBackPressed then compares against what was just saved.
            if (BC_RSP_CODE.E_BC_RSP_OK == rspCode) {
                FtpTaskInfo backupClone = (FtpTaskInfo) mTempFtpTaskInfo.clone();
                getSelChannel().getChannelRemoteManager().setFtpTaskInfo(backupClone);
                setNavProgress(false);
                if (isExitAfterSaveSuccess()) {
                    FTPEditScheduleFragment.super.backToLastFragment();
                }
            } else {
                showFailed();
            }
        }
    }
}
