/*
 * Edits one day's PIR schedule, which is held in the device's RF alarm config bean for a command
 * channel. setInitData fetches the bean, and getHourEnableList turns the chosen day into 24 hour
 * flags. saveData sends the bean to the device asynchronously. On back, isDataHaveChanged compares
 * the edited bean with the device's stored one, and a save dialog appears only when they differ.
 * The save callback is kept so removeCallbacksOnDestroy can unsubscribe it.
 */
package com.android.bc.remoteConfig.schedule.v1.pir;

import com.android.bc.bean.channel.BC_RF_ALARM_CFG_BEAN;
import com.android.bc.bean.channel.IAlarmOutTask;
import com.android.bc.devicemanager.Device;
import com.android.bc.remoteConfig.schedule.v1.base.BaseEditScheduleFragment;
import com.android.bc.util.Utility;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class PirEditScheduleFragment extends BaseEditScheduleFragment {
    /**
     * getSelectHourList hands this same instance to the base class.
     */
    private final List<Integer> mSelHourList = new ArrayList<>();

    private BC_RF_ALARM_CFG_BEAN mTask;
    private ICallbackDelegate mSetDataCallback;

    /**
     * The bean is looked up with the cmdChannelId argument, while isDataHaveChanged and saveData
     * use the inherited mCmdChannelId.
     */
    public void setInitData(int dayIndex, int cmdChannelId) {
        this.mEditDayIndex = dayIndex;

        final Device device = getEditDevice();
        if (device != null) {
            mTask = device.getCommonBean().getRFAlarmConfig(cmdChannelId);
        }
    }

    @Override
    protected List<Long> getHourEnableList() {
        List<Long> disableList = new ArrayList<>();
        List<Boolean> timeTableByDay = mTask.getDayTimetableByDay(mEditDayIndex);
        // Always gives 24 entries, with no provider check. A 24-entry day list that is true at
        // hours 22 and 23 gives 4 at those indexes and 0 elsewhere. A day list of any other size
        // gives all zeros.
        for (int hour = 0; hour < 24; hour++) {
            // 4 marks a PIR hour, 0 a disabled one
            if (timeTableByDay.size() == 24 && timeTableByDay.get(hour)) {
                disableList.add(4L);
            } else {
                disableList.add(0L);
            }
        }
        return disableList;
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        CmdSubscriptionCenter.unsubscribe(getEditDevice(), mSetDataCallback);
    }

    @Override
    public boolean onBackPressed() {
        if (scheduleLineMaskTipsView != null && scheduleLineMaskTipsView.isShown()) {
            hideTipsAnimationView();
            return true;
        }

        // Yes saves and leaves the page on success; No goes back without saving.
        if (isDataHaveChanged()) {
            mSafeInfoDialog = new BCDialogBuilder(getContext())
                    .setTitle(R.string.common_view_schedule)
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button,
                            (dialog, id) -> saveData(true))
                    .setNegativeButton(R.string.common_dialog_no_button,
                            (dialog, id) -> PirEditScheduleFragment.super.onBackPressed())
                    .create();
            mSafeInfoDialog.show();
        } else {
            super.onBackPressed();
        }

        // Every path reports the back press as handled.
        return true;
    }

    /**
     * Check whether the edited schedule is different from the device's current config.
     *
     * @return {@code true}: some data was changed <br> {@code false}: no data was changed
     */
    private boolean isDataHaveChanged() {
        final Device device = getEditDevice();
        if (device == null) return false;

        // Converts before fetching and comparing so pending edits are in mTask. Returns false when
        // the device or either bean is null, so back then proceeds without a prompt.
        convertInputScheduleData();
        BC_RF_ALARM_CFG_BEAN originalBean = device.getCommonBean().getRFAlarmConfig(mCmdChannelId);
        return !(mTask == null || originalBean == null) && !mTask.equals(originalBean);
    }

    @Override
    protected void saveData(boolean isSaveBack) {
        final Device device = getEditDevice();
        if (device == null || mTask == null) {
            Utility.showErrorTag();
            return;
        }
        setNavProgress(true);
        // Conversion is repeated inside the task before sending, so the bean that is sent holds
        // the latest selection.
        device.postAsync(() -> {
            // Set selected schedule time to task
            convertInputScheduleData();
            int errorCode = device.remoteSetRfAlarmConfig(mTask, mCmdChannelId);
            return errorCode;
        }, 2173, mSetDataCallback = (result, errorCode, data) -> {
            // On failure this returns before clearing progress or navigating.
            if (errorCode != 0) {
                showFailed();
                return;
            }

            if (isSaveBack) {
                setNavProgress(false);
                backToLastFragment();
            } else {
                setNavProgress(false);
            }
        });
    }

    @Override
    protected IAlarmOutTask getCurrentTask() {
        return mTask;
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

}
