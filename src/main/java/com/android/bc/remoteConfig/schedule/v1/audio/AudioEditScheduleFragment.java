/*
 * Edits one day of a channel's audio schedule and writes the result back to the device.
 * setInitData must run before the page is shown: it stores the day index and takes the channel's
 * audio task as mTask, which getCurrentTask hands to the base class. On back,
 * convertOutputScheduleData writes the edits into mTask, which is then compared with the channel's
 * audio task; if they differ, a dialog offers to save. saveData posts the conversion and the
 * remote set to the channel, and the reply callback kept in mSetDataCallback is unsubscribed in
 * removeCallbacksOnDestroy.
 */
package com.android.bc.remoteConfig.schedule.v1.audio;

import android.util.Log;

import com.android.bc.bean.channel.BC_AUDIO_TASK_BEAN;
import com.android.bc.bean.channel.IAlarmOutTask;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.remoteConfig.schedule.v1.base.BaseEditScheduleFragment;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class AudioEditScheduleFragment extends BaseEditScheduleFragment {
    // fields
    private final List<Integer> mSelHourList = new ArrayList<>(); // blank
    private BC_AUDIO_TASK_BEAN mTask;
    
    // check for device's ability
    @Override
    protected boolean getIsSupportTiming() {
        // Timing is never reported as supported on this page.
        return false;
    }
    
    //////////////////////////////////////// life cycle ////////////////////////////////////////
    
    public void setInitData(int selectDayIndex) {
        this.mEditDayIndex = selectDayIndex;
        Channel channel = getEditChannel();
        if (channel != null) {
            // Without a channel mTask stays null, so onBackPressed leaves without a dialog and
            // saveData returns early.
            mTask = channel.getChannelBean().getAudioTask();
        }
    }
    
    @Override
    public boolean onBackPressed() {
        // An open tips overlay is closed first and consumes this back press.
        if (scheduleLineMaskTipsView != null && scheduleLineMaskTipsView.isShown()) {
            hideTipsAnimationView();
            return true;
        }
    
        Channel channel = getEditChannel();
        if (channel == null) return true;
    
        // The edits must be written into mTask before the comparison below, or unsaved changes
        // would not be detected.
        convertOutputScheduleData();
    
        BC_AUDIO_TASK_BEAN cache = channel.getChannelBean().getAudioTask();
        // A missing task on either side, or equal content, leaves directly; otherwise Yes saves
        // and finishes, and No leaves without saving.
        if (mTask == null || cache == null || mTask.equals(cache)) {
            super.onBackPressed();
        } else {
            mSafeInfoDialog = new BCDialogBuilder(getContext())
                    .setTitle(R.string.common_view_schedule)
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button,
                                       (dialog, which) -> saveData(true))
                    .setNegativeButton(R.string.common_dialog_no_button,
                                       (dialog, which) -> AudioEditScheduleFragment.super.onBackPressed())
                    .create();
            mSafeInfoDialog.show();
        }
        // Always true, so the host never handles this back press itself.
        return true;
    }
    
    @Override
    protected List<Integer> getSelectHourList() {
        return mSelHourList;
    }
    
    @Override
    protected int getTitleTip() {
        return R.string.common_schedule_time_page_sound_tip;
    }
    
    private ICallbackDelegate mSetDataCallback;
    @Override
    protected void removeCallbacksOnDestroy() {
        CmdSubscriptionCenter.unsubscribe(getEditChannel(), mSetDataCallback);
    }
    
    @Override
    protected void saveData(boolean finish) {
        Device device = getEditDevice();
        Channel channel = getEditChannel();
        if (device == null || channel == null || mTask == null) {
            Log.e(getClass().getName(), "(saveData) --- selDevice is null");
            return;
        }

        // Progress stays on until the reply callback clears it.
        setNavProgress(true);
    
        channel.postAsync(() -> {
            // Conversion runs again inside the posted task so the latest edits are in mTask when
            // it is sent.
            convertOutputScheduleData();
            return channel.remoteSetAudioTask(mTask);
        }, 2184,
        mSetDataCallback = (cmd, result, rspData) -> {
            // On a non-zero result this method returns without clearing progress or leaving the
            // page.
            if (result != 0) {
                showFailed();
                return;
            }
        
            // The dialog's Yes calls saveData(true), so a successful save from there returns to
            // the previous page.
            if (finish) {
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
}
