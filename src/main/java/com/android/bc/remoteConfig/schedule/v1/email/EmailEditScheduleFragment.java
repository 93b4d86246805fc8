/*
 * Edits the hourly email schedule for one index picked on the schedule grid and sends it to the
 * device. setInitData must run first, because it stores the index and the channel's email task
 * that the base class reads through getCurrentTask. Leaving with unsaved differences raises a
 * prompt whose yes button calls saveData(true).
 */
package com.android.bc.remoteConfig.schedule.v1.email;

import com.android.bc.bean.channel.BC_EMAIL_TASK_BEAN;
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

public class EmailEditScheduleFragment extends BaseEditScheduleFragment {
    private ICallbackDelegate mSetDataCallback;
    private final List<Integer> mSelHourList = new ArrayList<>();
    /**
     * Stays null when no edit channel existed at setInitData; saveData then refuses to send and
     * onBackPressed skips the save prompt.
     */
    private BC_EMAIL_TASK_BEAN mTask;

    public EmailEditScheduleFragment() {
    }

    /**
     * The index is kept in the base class's mEditDayIndex.
     */
    public void setInitData(int dayIndex) {
        mEditDayIndex = dayIndex;

        Channel channel = getEditChannel();
        if (channel != null) {
            mTask = channel.getChannelBean().getEmailTask();
        }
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
        return true;
    }

    @Override
    protected int getTitleTip() {
        // getIsSupportTiming always returns true here, so the action tip is always the one chosen.
        return getIsSupportTiming() ? R.string.common_schedule_time_page_email_action_tip : R.string.common_schedule_time_page_email_tip;
    }

    @Override
    public boolean onBackPressed() {
        if (scheduleLineMaskTipsView != null && scheduleLineMaskTipsView.isShown()) {
            hideTipsAnimationView();
            return true;
        }

        Channel editChannel = getEditChannel();
        if (editChannel == null) {
            return true;
        }

        // Runs before the comparison so the equality check sees the result of converting the
        // edited grid.
        convertOutputScheduleData();
        BC_EMAIL_TASK_BEAN taskNew = editChannel.getChannelBean().getEmailTask();
        // The prompt appears only when both tasks exist and differ. A null on either side, or
        // equal tasks, leaves the page at once.
        if (mTask != null && taskNew != null && !mTask.equals(taskNew)) {
            mSafeInfoDialog = new BCDialogBuilder(getContext())
                    .setTitle(R.string.common_view_schedule)
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button, (dialog, which) -> saveData(true))
                    .setNegativeButton(R.string.common_dialog_no_button, (dialog, which) -> super.onBackPressed())
                    .create();
            mSafeInfoDialog.show();
        } else {
            super.onBackPressed();
        }

        return true;
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        CmdSubscriptionCenter.unsubscribe(getEditChannel(), mSetDataCallback);
    }

    @Override
    protected void saveData(boolean backOnSuccess) {
        Device device = getEditDevice();
        Channel channel = getEditChannel();
        if (device == null || channel == null || mTask == null) {
            Utility.showErrorTag();
            return;
        }

        setNavProgress(true);

        // mSetDataCallback is assigned while the arguments are evaluated, before the request is
        // posted, so removeCallbacksOnDestroy can later unsubscribe it. Conversion and sending
        // both run inside the posted task.
        channel.postAsync(() -> {
            convertOutputScheduleData();
            return channel.remoteSetEmailTask(mTask);
        }, 2169, mSetDataCallback = (data, code, param) -> {
            // Success clears the progress indicator and leaves the page only when backOnSuccess is
            // true, as with the prompt's yes button.
            if (code != 0) {
                showFailed();
                return;
            }
            setNavProgress(false);
            if (backOnSuccess) {
                backToLastFragment();
            }
        });
    }
}
