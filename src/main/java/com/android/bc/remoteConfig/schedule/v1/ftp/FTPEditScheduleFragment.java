/*
 * Edits the hourly FTP upload schedule for one index picked on the FTP schedule grid and writes it
 * to the device. setInitData must run before display, because it stores the index and takes the
 * channel's FTP task. The base class then works on that task through getCurrentTask,
 * getCurrentDayIndex and getSelectHourList. Pressing back converts the grid and compares it with
 * the channel's task, prompting to save when they differ. saveData keeps its reply callback in
 * mSetDataCallback so destruction can unsubscribe it.
 */
package com.android.bc.remoteConfig.schedule.v1.ftp;

import com.android.bc.bean.channel.BC_FTP_TASK_BEAN;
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

/**
 * Fragment of FTP schedule edit
 */
public class FTPEditScheduleFragment extends BaseEditScheduleFragment {

    private static final String TAG = FTPEditScheduleFragment.class.getSimpleName();

    /**********************************************
     * Instance Variable
     **********************************************/
    private BC_FTP_TASK_BEAN mTask;
    /**
     * Owned by this page and handed to the base class through getSelectHourList.
     */
    private final List<Integer> mSelHourList = new ArrayList<>();
    // Callback
    private ICallbackDelegate mSetDataCallback;

    /**********************************************
     * Life Cycle
     **********************************************/

    public FTPEditScheduleFragment() {
    }

    /**********************************************
     * Utils
     **********************************************/

    public void setInitData(int dayIndex) {
        // The index is stored in the base class's mEditDayIndex, which getCurrentDayIndex returns
        // unchanged.
        mEditDayIndex = dayIndex;

        Channel channel = getEditChannel();
        if (channel != null) {
            // Without an edit channel mTask stays null, so saveData reports an error tag and back
            // navigation never prompts.
            mTask = channel.getChannelBean().getFtpTask();
        }
    }

    /**********************************************
     * Logic
     **********************************************/
    @Override
    protected int getCurrentDayIndex() {
        return mEditDayIndex;
    }

    @Override
    protected IAlarmOutTask getCurrentTask() {
        return mTask;
    }

    @Override
    protected boolean getIsSupportTiming() {
        return true;
    }

    @Override
    protected List<Integer> getSelectHourList() {
        return mSelHourList;
    }

    @Override
    protected int getTitleTip() {
        // The title is always the plain FTP string, whatever timing support says.
        return R.string.common_FTP;
    }

    /**********************************************
     * Overridden Methods
     **********************************************/

    @Override
    public boolean onBackPressed() {
        // if hide out animation view
        if (scheduleLineMaskTipsView != null && scheduleLineMaskTipsView.isShown()) {
            // Returning true consumes the press, so the first back only hides the tips overlay.
            hideTipsAnimationView();
            return true;
        }

        // if the data is changed, then use save dialog
        Channel editChannel = getEditChannel();
        if (editChannel == null) {
            return true;
        }

        // check if the data has been modified, create dialog when need
        convertOutputScheduleData();
        BC_FTP_TASK_BEAN taskNew = editChannel.getChannelBean().getFtpTask();
        // Both tasks must be non-null and unequal for the prompt. Yes saves and, on success,
        // returns; no leaves without saving.
        if (mTask != null && taskNew != null && !mTask.equals(taskNew)) {
            mSafeInfoDialog = new BCDialogBuilder(getContext())
                    .setTitle(R.string.common_view_schedule)
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button, (dialog, which) -> saveData(true))
                    .setNegativeButton(R.string.common_dialog_no_button, (dialog, which) -> super.onBackPressed())
                    .create();
            mSafeInfoDialog.show();
        } else {
            // directly quit if no change
            super.onBackPressed();
        }

        // Each branch returns true, so the host never handles this back press itself.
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
        // All three must be present; otherwise only an error tag is shown and nothing is sent.
        if (device == null || channel == null || mTask == null) {
            Utility.showErrorTag();
            return;
        }

        setNavProgress(true);

        // The callback is stored in mSetDataCallback as the arguments are evaluated, before
        // posting. Conversion and the FTP set request then run inside the posted task, and the
        // reply arrives through the callback.
        channel.postAsync(() -> {
            convertOutputScheduleData();
            return channel.remoteSetFtpTask(mTask);
        }, 2067, mSetDataCallback = (data, code, param) -> {
            // A nonzero code goes to showFailed.
            if (code != 0) {
                showFailed();
                return;
            }
            setNavProgress(false);
            // Only saves started from the back prompt pass true, so a save from elsewhere stays on
            // the page.
            if (backOnSuccess) {
                backToLastFragment();
            }
        });
    }
}
