/*
 * Edits one day's hourly audio alarm schedule for the current global channel, choosing for each
 * hour between motion, RF and off. getHourEnableList clones the channel's cached AudioTaskInfo
 * into mTempAudioTaskInfo and turns one day of it into a 24-entry list. convertData writes the
 * edited list back into that clone's bitmask timetable and copies it to any chosen days. saveData
 * sends the clone to the device on the device's thread and subscribes a callback, which on success
 * stores a fresh clone back into the channel cache. setInitData must run before the page shows, so
 * that mEditDayIndex is set.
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
import com.android.bc.sdkdata.remoteConfig.AlarmOut.AudioTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class AudioEditScheduleFragment extends BaseEditScheduleFragment {

    /**
     * Selection list handed in by the opening page and returned by getSelectHourList; it is stored
     * as given, not copied.
     */
    private List<Integer>   mSelHourList = new ArrayList<>();

    /**
     * Created on the first save that reaches the device and reused afterwards; it is unsubscribed
     * in removeCallbacksOnDestroy.
     */
    private SaveAudioScheduleInfoCallback mSetDataCallback;

    /**
     * Working copy that edits are applied to, so the channel's cached AudioTaskInfo stays
     * unchanged until the device confirms a save.
     */
    private AudioTaskInfo   mTempAudioTaskInfo;

    public AudioEditScheduleFragment() {
    }

    /**
     * The day index selects timetable slots day*24 to day*24+23 in both reading and writing.
     */
    public void setInitData(int editDayIndex, List<Integer> selHourList) {
        mEditDayIndex = editDayIndex;
        mSelHourList = selHourList;
    }

    @Override
    protected List<Integer> getHourEnableList() {
        Channel selChannel = getSelChannel();
        List<Integer> result = new ArrayList<>();
        if (selChannel != null) {
            if (selChannel.getChannelRemoteManager().getAudioTaskInfo() != null) {
                // Cloning here means later edits never touch the cached object; this is the only
                // assignment of the working copy.
                mTempAudioTaskInfo = (AudioTaskInfo) selChannel.getChannelRemoteManager().getAudioTaskInfo().clone();
                List<Integer> listMd = mTempAudioTaskInfo.getDayTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_MD,
                        mEditDayIndex);
                List<Integer> listRf = mTempAudioTaskInfo.getDayTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_RF,
                        mEditDayIndex);
                // Motion wins when both bits are set for an hour, and an unsupported type counts
                // as off. With no ability provider set, nothing is added and an empty list is
                // returned.
                for (int i = 0; i < 24; i++) {
                    if (mOnAbilityProvider != null) {
                        // 1 = motion, 2 = rf, 0 = off
                        if (mOnAbilityProvider.getIsSupportMd() && listMd.get(i) != 0) {
                            result.add(1);
                        } else if (mOnAbilityProvider.getIsSupportRf() && listRf.get(i) != 0) {
                            result.add(2);
                        } else {
                            result.add(0);
                        }
                    }
                }
            }
        }
        return result;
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
        // A visible tips overlay is dismissed first, and the back press is consumed without
        // leaving.
        if (scheduleLineMaskTipsView != null && scheduleLineMaskTipsView.isShown()) {
            hideTipsAnimationView();
            return true;
        } else {
            // prompt user to save data when data changed
            AudioTaskInfo oldTaskInfo = getSelChannel().getChannelRemoteManager().getAudioTaskInfo();
            // convertData applies the current grid to the working copy, so the comparison below
            // sees unsaved edits. Every path returns true, so the back event is always consumed
            // here.
            convertData();
            if (oldTaskInfo != null && mTempAudioTaskInfo != null && !oldTaskInfo.equals(mTempAudioTaskInfo)) {
                // Yes saves and leaves once the device confirms; No leaves through the base class
                // without saving.
                mSafeInfoDialog = new BCDialogBuilder(getContext())
                        .setTitle(R.string.common_view_schedule)
                        .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                        .setPositiveButton(R.string.common_dialog_yes_button, (dialog, id) -> saveData(true))
                        .setNegativeButton(R.string.common_dialog_no_button, (dialog, which) -> AudioEditScheduleFragment
                                .super.onBackPressed())
                        .create();
                mSafeInfoDialog.show();
                return true;
            } else {
                super.onBackPressed();
                return true;
            }
        }
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        CMDSubscriptionCenter.unsubscribe(getSelChannel(), mSetDataCallback);
    }

    @Override
    protected void saveData(boolean isExitAfterSave) {
        // Edits are captured on the calling thread before the device work is posted.
        AudioTaskInfo editData = convertData();
        Device selDevice = getSelDevice();
        Channel selChannel = getSelChannel();
        if (selDevice == null || selChannel == null || editData == null) {
            Log.e(this.getClass().getName(), "(saveData) --- selDevice is null");
        } else {
            setNavProgress(true);
            // The device call runs on the device's posted queue, and its outcome arrives later
            // through the subscribed callback, so progress stays shown until then.
            selDevice.post(() -> {
                if (openDeviceAndRefreshUIBeforeSet(selDevice)) {
                    int result = selChannel.remoteSetAudioTaskInfoJni(editData.getIsEnable(),
                            editData.getIgnoreDetectArea(),
                            editData.getTimeTable());
                    // A code meaning no callback will come is reported at once; otherwise the
                    // callback is subscribed to the set-audio-task response.
                    if (BC_RSP_CODE.isFailedNoCallback(result)) {
                        showFailed();
                    } else {
                        if (mSetDataCallback == null) {
                            mSetDataCallback = new SaveAudioScheduleInfoCallback();
                        }
                        // The reused callback takes the exit flag of the latest save.
                        mSetDataCallback.setIsExitAfterSuccess(isExitAfterSave);
                        CMDSubscriptionCenter.subscribe(
                                BC_CMD_E.E_BC_CMD_SET_AUDIO_TASK, selChannel, mSetDataCallback);

                    }
                }
            });
        }
    }

    private AudioTaskInfo convertData() {
        List<Integer> listSelChange = getEditDayEnableList();
        Channel selChannel = getSelChannel();
        if (selChannel == null) {
            return null;
        }
        AudioTaskInfo oldTaskInfo = selChannel.getChannelRemoteManager().getAudioTaskInfo();
        // Without a full 24-hour edit list or cached data, the cached info is returned as is and
        // the working copy is left untouched.
        if (listSelChange == null || listSelChange.size() != 24 || oldTaskInfo == null) {
            return oldTaskInfo;
        } else {
            for (int i = 0; i < 24; i++) {
                // Each timetable entry is a bitmask of alarm-in types; day d hour h sits at
                // d*24+h, so day 2 hour 5 is slot 53. Bits other than MD and RF are kept.
                int originStatus = oldTaskInfo.getTimeTable()[mEditDayIndex * 24 + i];
                // md
                if (mOnAbilityProvider.getIsSupportMd()) {
                    // Example: an hour holding both the MD and RF bits with selection 1 keeps MD
                    // and loses RF; selection 0 clears both when both types are supported.
                    if (listSelChange.get(i) == 1) {
                        originStatus = originStatus | ALARM_DEF.BC_ALARM_IN_MD;
                    } else {
                        originStatus = originStatus & ~ALARM_DEF.BC_ALARM_IN_MD;
                    }
                }
                // rf
                if (mOnAbilityProvider.getIsSupportRf()) {
                    if (listSelChange.get(i) == 2) {
                        originStatus = originStatus | ALARM_DEF.BC_ALARM_IN_RF;
                    } else {
                        originStatus = originStatus & ~ALARM_DEF.BC_ALARM_IN_RF;
                    }
                }
                mTempAudioTaskInfo.getTimeTable()[mEditDayIndex * 24 + i] = originStatus;
            }     
            // The finished edited day is copied onto each other chosen day; the edited day itself
            // is skipped.
            List<Integer> selectDayList = getCopyToDayList();
            if (selectDayList != null && selectDayList.size() > 0) {
                for (int i = 0; i < selectDayList.size(); i++) {
                    int selectDayIndex = selectDayList.get(i);
                    Log.d(this.getClass().getName(), "fortest (convertData) --- selectDayIndex = " + selectDayIndex);
                    if (selectDayIndex != mEditDayIndex) {
                        mTempAudioTaskInfo.copyTimeTable(mEditDayIndex, selectDayIndex);
                    }
                }
            }
            return mTempAudioTaskInfo;
        }
    }

    private class SaveAudioScheduleInfoCallback extends
            BaseSaveCallback {

        SaveAudioScheduleInfoCallback() {
            super();
        }

        @Override
        public void resultCallback(Object sender, BC_RSP_CODE msgRet, Bundle data) {
            // Any response other than OK shows the failure and leaves the cache as it was.
            if (BC_RSP_CODE.E_BC_RSP_OK != msgRet) {
                AudioEditScheduleFragment.this.showFailed();
            } else {
                // A clone is stored, so further edits to the working copy do not change the cached
                // data.
                AudioTaskInfo saveData = (AudioTaskInfo) mTempAudioTaskInfo.clone();
                getSelChannel().getChannelRemoteManager().setAudioTaskInfo(saveData);
                if (isExitAfterSaveSuccess()) {
                    AudioEditScheduleFragment.this.setNavProgress(false);
                    AudioEditScheduleFragment.super.backToLastFragment();
                } else {
                    AudioEditScheduleFragment.this.setNavProgress(false);                            
                }
            }
        }
    }

    /**
     * Timing is not offered on the audio schedule.
     */
    @Override
    protected boolean getIsSupportTiming() {
        return false;
    }

    @Override
    protected int getTitleTip() {
        return R.string.common_schedule_time_page_sound_tip;
    }
}
