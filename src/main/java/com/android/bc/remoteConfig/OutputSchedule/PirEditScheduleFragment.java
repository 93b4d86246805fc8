/*
 * Edits one day of the PIR alarm schedule held in the current device's RF detector settings.
 * getHourEnableList clones the device's detector into mTempRFDetector and turns the chosen day
 * into 24 flags of 4 or 0, keeping a copy of them to spot unsaved edits. On save, convertData
 * writes the edited flags into the clone's timetable and copies that day onto any chosen days.
 * saveData then queues the send through selDevice.post and subscribes to the set-config reply. A
 * fresh clone is stored on the device only when that reply is OK, so the cached settings change
 * only after the device accepts them.
 */
package com.android.bc.remoteConfig.OutputSchedule;

import android.os.Bundle;
import android.util.Log;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.BaseSaveCallback;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.RF.RFDetector;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * To set PIR alarm schedule.
 */
public class PirEditScheduleFragment extends BaseEditScheduleFragment {

    /**
     * Working copy of the device's detector; every edit goes here, and the device's own copy is
     * replaced only after a successful save.
     */
    private RFDetector mTempRFDetector;
    private List<Integer> mSelHourList = new ArrayList<>();
    private SaveRfScheduleInfoCallback mSetDataCallback;

    /**
     * Flags as first shown; isDataHaveChanged compares them with the current grid to decide
     * whether leaving needs a save prompt.
     */
    private List<Integer> mOriginUiData;

    /**
     * Call this before the page is shown, since getHourEnableList and convertData read
     * mEditDayIndex to pick the day.
     */
    public void setInitData(int dayIndex, List<Integer> slidIndexList) {
        this.mEditDayIndex = dayIndex;
        this.mSelHourList = slidIndexList;
    }

    @Override
    protected List<Integer> getHourEnableList() {
        Device selDevice = getSelDevice();
        List<Integer> hourEnableList = new ArrayList<>();
        if (selDevice == null || selDevice.getRFDetector() == null) {
            return hourEnableList;
        }
        // Cloned so that grid edits do not touch the device's cached detector before the device
        // accepts them.
        mTempRFDetector = (RFDetector) selDevice.getRFDetector().clone();
        List<Boolean> uiList = mTempRFDetector.getDayTimetableByDay(mEditDayIndex);
        for (int hour = 0; hour < 24; hour++) {
            // A missing timetable, or one without exactly 24 entries, yields 24 zero flags instead
            // of failing.
            if (uiList != null && uiList.size() == 24 && uiList.get(hour)) {
                hourEnableList.add(4);
            } else {
                hourEnableList.add(0);
            }
        }

        // Copied rather than shared, so later changes to the returned list cannot alter the
        // baseline.
        mOriginUiData = new ArrayList<>(hourEnableList);
        return hourEnableList;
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
        // An open tips overlay takes the back press and only closes.
        if (scheduleLineMaskTipsView != null && scheduleLineMaskTipsView.isShown()) {
            hideTipsAnimationView();
            return true;
        }

        // With edits pending, back asks first: yes saves and leaves once the device replies OK, no
        // drops the edits and leaves.
        if (isDataHaveChanged()) {
            mSafeInfoDialog = new BCDialogBuilder(getContext())
                    .setTitle(R.string.common_view_schedule)
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button, (dialog, which) -> {
                        saveData(true);
                    })
                    .setNegativeButton(R.string.common_dialog_no_button, (dialog, which) -> {
                        PirEditScheduleFragment.super.onBackPressed();
                    })
                    .create();
            mSafeInfoDialog.show();
        } else {
            super.onBackPressed();
        }
        return true;
    }

    private boolean isDataHaveChanged() {
        List<Integer> currentList = getEditDayEnableList();
        return !mOriginUiData.equals(currentList);
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        CMDSubscriptionCenter.unsubscribe(getSelDevice(), mSetDataCallback);
    }

    @Override
    protected void saveData(final boolean isExitAfterSave) {
        RFDetector rfDetector = convertData();
        // Null only when there is no current device or no detector.
        if (rfDetector == null) {
            Log.e(getClass().getName(), "(saveData) --- RFDetector is null");
            return;
        }

        Device selDevice = getSelDevice();
        if (selDevice == null) {
            Utility.showErrorTag();
            return;
        }

        // Progress stays on until the result callback or showFailed handles the outcome.
        setNavProgress(true);
        // The device calls are queued with selDevice.post; if openDeviceAndRefreshUIBeforeSet
        // returns false the save stops there.
        selDevice.post(() -> {
            if (!openDeviceAndRefreshUIBeforeSet(selDevice)) {
                return;
            }

            int ret = selDevice.remoteSetRfAlarmCfgJni(rfDetector.isCopyTo(),
                    rfDetector.getRfId(), rfDetector.getIsEnable(),
                    rfDetector.getInvalid(), rfDetector.getIsAudioWarning(),
                    rfDetector.getIsSendPush(), rfDetector.getIsSendEmail(),
                    rfDetector.getIsRecord(), rfDetector.getTimeTable(),
                    rfDetector.getSensitivityMode(), rfDetector.getSensitivityValue(),
                    rfDetector.isReduceFalseAlarm());
            // A failed return here means no reply will arrive, so the failure is shown at once
            // instead of subscribing.
            if (BC_RSP_CODE.isFailedNoCallback(ret)) {
                showFailed();
                return;
            }
            // One callback is reused across saves with only its exit flag updated each time;
            // removeCallbacksOnDestroy unsubscribes it.
            if (mSetDataCallback == null) {
                mSetDataCallback = new SaveRfScheduleInfoCallback();
            }
            mSetDataCallback.setIsExitAfterSuccess(isExitAfterSave);
            CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_SET_RF_CFG,
                    selDevice, mSetDataCallback);
        });
    }

    /**
     * This function is convert data which is casted from UI to {@link RFDetector}
     */
    private RFDetector convertData() {
        List<Integer> hourEnableList = getEditDayEnableList();
        Device selDevice = getSelDevice();
        if (selDevice == null) {
            return null;
        }
        RFDetector rfDetector = selDevice.getRFDetector();
        // Without a full 24-entry day or a detector, the device's own detector (possibly null) is
        // returned unchanged, so saveData resends the stored settings.
        if (hourEnableList == null || hourEnableList.size() != 24
                || rfDetector == null) {
            return rfDetector;
        }

        // Offset of the edited day in the flat timetable; for example, day 2 covers entries 48 to
        // 71.
        int day = mEditDayIndex * 24;
        for (int hour = 0; hour < 24; hour++) {
            // Flag 4 becomes 1, and any other flag becomes the detector's invalid value, which
            // PirNewScheduleFragment reads as an off hour.
            mTempRFDetector.getTimeTable()[day + hour]
                    = hourEnableList.get(hour) == 4
                    ? 1 : rfDetector.getInvalid();
        }
        // Copy to another day of week.
        List<Integer> selectDayIdList = getCopyToDayList();
        if (selectDayIdList != null && selectDayIdList.size() > 0) {
            for (int index = 0; index < selectDayIdList.size(); index++) {
                int selectDayIndex = selectDayIdList.get(index);
                Log.d(getClass().getName(), "fortest (convertData) --- selectDayIndex = " + selectDayIndex);
                // The edited day is skipped because it already holds the new hours; each other
                // chosen day receives a copy of the day just rebuilt.
                if (selectDayIndex != mEditDayIndex) {
                    mTempRFDetector.copyTimeTable(mEditDayIndex, selectDayIndex);
                }
            }
        }
        return mTempRFDetector;
    }

    @Override
    protected boolean getIsSupportTiming() {
        return false;
    }

    @Override
    protected int getTitleTip() {
        return R.string.common_schedule_time_page_alarm_tip;
    }

    /**
     * Handles the device's reply to the RF set-config command.
     */
    private class SaveRfScheduleInfoCallback extends BaseSaveCallback {

        @Override
        public void resultCallback(Object sender, BC_RSP_CODE msgId, Bundle params) {
            if (BC_RSP_CODE.E_BC_RSP_OK != msgId) {
                PirEditScheduleFragment.this.showFailed();
                return;
            }
            // A clone is stored so that the device's copy stays apart from mTempRFDetector, which
            // further edits on this page keep changing.
            RFDetector ret = (RFDetector) PirEditScheduleFragment.this.mTempRFDetector.clone();
            PirEditScheduleFragment.this.getSelDevice().setRFDetector(ret);
            // Leaves only when saveData was called with isExitAfterSave true, as the back-press
            // dialog does; otherwise the page stays with progress cleared.
            if (isExitAfterSaveSuccess()) {
                PirEditScheduleFragment.this.setNavProgress(false);
                PirEditScheduleFragment.super.backToLastFragment();
            } else {
                PirEditScheduleFragment.this.setNavProgress(false);
            }
        }
    }
}
