/*
 * Edits one day's motion-detection schedule for a channel. setInitData stores the day index and
 * the channel's motion config bean. getHourEnableList turns that day into 24 hour flags for the
 * base editor, and saveData sends the bean to the device asynchronously. On back, the edited bean
 * is compared with the channel's current config, and a save dialog appears only when they differ.
 * The save callback is kept in a field so that it can be unsubscribed on destroy.
 */
package com.android.bc.remoteConfig.schedule.v1.motion;

import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.bean.channel.IAlarmOutTask;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.remoteConfig.schedule.v1.base.BaseEditScheduleFragment;
import com.android.bc.util.Utility;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class MotionEditScheduleFragment extends BaseEditScheduleFragment {
    /**
     * getSelectHourList returns this same instance, so the base class works directly on this list.
     */
    private final List<Integer> mSelHourList = new ArrayList<>();

    /**
     * Set in setInitData and stays null if no edit channel existed then; in that case saveData
     * shows an error instead of saving.
     */
    private BC_MOTION_CFG_BEAN mTask;
    private ICallbackDelegate mSetDataCallback;

    /**
     * Must run before the base class asks for hour flags or the current task, because both read
     * mEditDayIndex and mTask.
     */
    public void setInitData(int dayIndex) {
        this.mEditDayIndex = dayIndex;

        Channel channel = getEditChannel();
        if (channel != null) {
            mTask = channel.getChannelBean().getMotionConfig();
        }
    }

    @Override
    protected List<Long> getHourEnableList() {
        List<Long> disableList = new ArrayList<>();
        List<Boolean> timeTableByDay = mTask.getDayTimetableByDay(mEditDayIndex);
        // Entries are added only while mOnAbilityProvider is set, so without a provider the list
        // is empty; with one it has exactly 24 entries. A 24-entry day list that is true only at
        // index 8 yields 1 at index 8 and 0 elsewhere. A day list of any other size yields 24
        // zeros.
        for (int hour = 0; hour < 24; hour++) {
            if (mOnAbilityProvider != null) {
                // 1 marks a motion detection hour, 0 a disabled one
                if (timeTableByDay.size() == 24 && timeTableByDay.get(hour)) {
                    disableList.add(1L);
                } else {
                    disableList.add(0L);
                }
            }
        }
        return disableList;
    }

    @Override
    protected int getCurrentDayIndex() {
        return mEditDayIndex;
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

        Channel channel = getEditChannel();
        if (channel == null) {
            // Without a channel the back press is consumed and the page stays.
            return true;
        }

        // Runs before the comparison so that the equality check sees the edited hours. When either
        // bean is null or both are equal, the page just goes back.
        convertInputScheduleData();
        BC_MOTION_CFG_BEAN originalBean = channel.getChannelBean().getMotionConfig();
        if (!(mTask == null || originalBean == null) && !mTask.equals(originalBean)) {
            mSafeInfoDialog = new BCDialogBuilder(getContext())
                    .setTitle(R.string.common_view_schedule)
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button,
                            (dialog, id1) -> saveData(true))
                    .setNegativeButton(R.string.common_dialog_no_button,
                            (dialog, id1) -> MotionEditScheduleFragment.super.onBackPressed())
                    .create();
            mSafeInfoDialog.show();
        } else {
            super.onBackPressed();
        }
        return true;
    }

    @Override
    protected void saveData(boolean isSaveBack) {
        Channel channel = getEditChannel();
        Device device = getEditDevice();
        if (channel == null || device == null || mTask == null) {
            Utility.showErrorTag();
            return;
        }

        mBCNavigationBar.showProgress();
        // The bean is converted and sent inside the async task. The callback stored in
        // mSetDataCallback is the one removeCallbacksOnDestroy unsubscribes from the device.
        channel.postAsync(() -> {
            // Set selected schedule time to task
            convertInputScheduleData();
            int errorCode = channel.remoteSetMotionConfig(mTask);
            return errorCode;
        }, 2008, mSetDataCallback = (result, errorCode, data) -> {
            // On failure this returns before stopping progress or navigating.
            if (errorCode != 0) {
                showFailed();
                return;
            }

            // The back-press dialog's Yes passes true, so a successful save then leaves the page.
            if (isSaveBack) {
                mBCNavigationBar.stopProgress();
                backToLastFragment();
            } else {
                mBCNavigationBar.stopProgress();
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
