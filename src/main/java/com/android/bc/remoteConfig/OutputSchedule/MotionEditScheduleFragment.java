/*
 * Lets the user edit one day of the current channel's motion-detection schedule and send it to the
 * device. getHourEnableList clones the channel's live MDetector into mTempMDetector and reads the
 * edited day from that copy. convertData writes the user's hour choices into the copy and copies
 * that day to any other chosen days. saveData sends the copy through the device queue, and
 * SaveScheduleInfoCallback stores a clone of it back on the channel once the device answers OK.
 * convertData reads mTempMDetector, so it relies on getHourEnableList having run first.
 */
package com.android.bc.remoteConfig.OutputSchedule;

import android.os.Bundle;
import android.util.Log;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.BaseSaveCallback;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit page for a single day's hours of a motion schedule.
 */
public class MotionEditScheduleFragment extends BaseEditScheduleFragment {

    private SaveScheduleInfoCallback mSetDataCallback;
    private List<Integer> mSelHourList = new ArrayList<>();

    /**
     * Working copy of the channel's detector; edits go here until a save succeeds.
     */
    private MDetector mTempMDetector;

    /**
     * Stores the list object itself and the day to edit; the caller sets these before the page is
     * shown.
     */
    public void setInitData(int dayIndex, List<Integer> selHourList) {
        mEditDayIndex = dayIndex;
        mSelHourList = selHourList;
    }

    /**
     * Returns 24 flags for the edited day, with 1 for an enabled hour, and resets the working copy
     * from the live detector. It returns an empty list if there is no channel or detector, and
     * also when no ability provider is set, because then every pass is skipped. A day table that
     * is missing or not 24 long gives 24 zeros.
     */
    @Override
    protected List<Integer> getHourEnableList() {
        Channel channel = getSelChannel();
        List<Integer> result = new ArrayList<>();
        if (channel == null || channel.getChannelRemoteManager().getMDDetector() == null) {
            return result;
        }

        // Cloning keeps edits off the live detector until the device confirms the save.
        mTempMDetector = (MDetector) channel.getChannelRemoteManager().getMDDetector().clone();
        List<Boolean> dayConfig = mTempMDetector.getDayTimetableByDay(mEditDayIndex);

        for (int index = 0; index < 24; index++) {
            if (mOnAbilityProvider == null) {
                continue;
            }
            if (dayConfig != null && dayConfig.size() == 24) {
                if (dayConfig.get(index)) {
                    result.add(1);
                } else {
                    result.add(0);
                }
            } else {
                result.add(0);
            }
        }
        return result;
    }

    private Device getSelDevice() {
        return GlobalAppManager.getInstance().getCurrentGlDevice();
    }

    private Channel getSelChannel() {
        return GlobalAppManager.getInstance().getCurrentGlobalChannel();
    }

    @Override
    protected List<Integer> getSelectHourList() {
        return mSelHourList;
    }

    @Override
    protected boolean getIsSupportTiming() {
        return false;
    }

    @Override
    protected int getTitleTip() {
        return R.string.common_schedule_time_page_alarm_tip;
    }

    @Override
    protected int getCurrentDayIndex() {
        return mEditDayIndex;
    }

    /**
     * Always consumes the back press. An open tips view is closed first. Otherwise the edits are
     * folded into the copy, and if it now differs from the live detector the user chooses between
     * saving and exiting or leaving without saving.
     */
    @Override
    public boolean onBackPressed() {
        if (scheduleLineMaskTipsView != null && scheduleLineMaskTipsView.isShown()) {
            hideTipsAnimationView();
            return true;
        }
        final Channel channel = getSelChannel();
        final MDetector mDetector = channel.getChannelRemoteManager().getMDDetector();
        // Run before the equals check so that the hours picked on screen are in the copy being
        // compared.
        convertData();
        if (mDetector != null
                && mTempMDetector != null
                && !mDetector.equals(mTempMDetector)) {
            mSafeInfoDialog = new BCDialogBuilder(getContext())
                    .setTitle(R.string.common_view_schedule)
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button,
                            (dialog,which) -> {saveData(true);})
                    .setNegativeButton(R.string.common_dialog_no_button,
                            (dialog,which) -> {
                                super.onBackPressed();
                            })
                    .create();
            mSafeInfoDialog.show();
            return true;
        } else {
            super.onBackPressed();
            return true;
        }
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        CMDSubscriptionCenter.unsubscribe(getSelDevice(), mSetDataCallback);
    }

    /**
     * Builds the detector to send and posts the set command on the device's queue, where the
     * device is opened first and the set is abandoned if that fails. A call that fails outright
     * shows an error. Otherwise one reused callback is subscribed to the set-motion reply and told
     * whether to leave the page on success.
     */
    @Override
    protected void saveData(boolean isExitAfterSave) {
        final MDetector mDetector = convertData();
        if (mDetector == null) {
            Utility.showErrorTag();
            return;
        }
        final Channel channel = getSelChannel();
        final Device device = getSelDevice();
        if (channel == null || device == null) {
            Utility.showErrorTag();
            return;
        }
        mBCNavigationBar.showProgress();
        device.post(() -> {

            if (!openDeviceAndRefreshUIBeforeSet(device)) {
                return;
            }
            int ret = channel.remoteSetMotionJni(mDetector);
            if (BC_RSP_CODE.isFailedNoCallback(ret)) {
                showFailed();
            } else {
                if (mSetDataCallback == null) {
                    mSetDataCallback = new SaveScheduleInfoCallback();
                }
                mSetDataCallback.setIsExitAfterSuccess(isExitAfterSave);
                CMDSubscriptionCenter.subscribe(
                        BC_CMD_E.E_BC_CMD_SET_MOTION,
                        channel,
                        mSetDataCallback);
            }
        });
    }

    /**
     * Reply handler for the set-motion command; progress is stopped here on success and exit
     * happens only if the save asked for it.
     */
    private class SaveScheduleInfoCallback extends BaseSaveCallback {
        @Override
        public void resultCallback(Object jniCall, BC_RSP_CODE ret, Bundle resultData) {
            if (BC_RSP_CODE.E_BC_RSP_OK != ret) {
                onSetFailed();
                return;
            }

            // A clone is stored so later edits to the working copy do not change the channel's
            // saved detector.
            final MDetector mDetector =
                    (MDetector) mTempMDetector.clone();
            getSelChannel().getChannelRemoteManager()
                    .setMDDetector(mDetector);
            if (isExitAfterSaveSuccess()) {
                mBCNavigationBar.stopProgress();
                MotionEditScheduleFragment.super.backToLastFragment();
            } else {
                mBCNavigationBar.stopProgress();
            }
        }
    }

    private void onSetFailed() {
        showFailed();
    }

    /**
     * Returns the working copy with the edits applied. It returns null with no channel, and
     * returns the live detector unchanged if there is no detector or the hour list is not 24 long.
     * Hours are written into the copy's flat table at day*24+hour, so day 2 hour 5 goes to slot
     * 53. A selected hour gets 1 and any other hour gets the detector's invalid value.
     */
    private MDetector convertData() {
        List<Integer> selectHourList = getEditDayEnableList();
        final Channel channel = getSelChannel();
        if (channel == null) {
            return null;
        }
        final MDetector oldDetector = channel.getChannelRemoteManager().getMDDetector();

        if (selectHourList == null || selectHourList.size() != 24 || oldDetector == null) {
            return oldDetector;
        }

        for (int hour = 0; hour < 24; hour++) {
            int[] oldTimeTable = mTempMDetector.getTimeTable();
            int position = mEditDayIndex * 24 + hour;
            int value;
            if (selectHourList.get(hour) == 1) {
                value = 1;
            } else {
                value = oldDetector.getInvalid();
            }
            oldTimeTable[position] = value;
        }

        // Copies the edited day to each day chosen in the copy-to list, skipping the edited day
        // itself.
        List<Integer> SelectDayList = getCopyToDayList();
        if (SelectDayList != null && SelectDayList.size() > 0) {
            for (int index = 0; index < SelectDayList.size(); index++) {
                int selectDayIndex = SelectDayList.get(index);
                Log.d(getClass().getName(), "fortest (convertData) --- selectDayIndex = " + selectDayIndex);
                if (selectDayIndex != mEditDayIndex) {
                    mTempMDetector.copyTimeTable(mEditDayIndex, selectDayIndex);
                }
            }
        }

        return mTempMDetector;
    }

}
