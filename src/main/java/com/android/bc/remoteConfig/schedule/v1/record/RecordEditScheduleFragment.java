/*
 * Edits one day of a channel's recording schedule and sends it to the device. setInitData must be
 * called first to set the day and take the channel's record task into mTask. The base editor reads
 * mTask through getCurrentTask and fills it from the selected hours via convertOutputScheduleData.
 * Both the title tip and timing support depend on the device's timing-record ability reported by
 * the SDK. Back presses compare mTask with the channel's stored record task and ask before
 * leaving, and saving runs the conversion plus the remote set call in a posted task whose result
 * arrives in mSetDataCallback.
 */
package com.android.bc.remoteConfig.schedule.v1.record;

import com.android.bc.bean.channel.BC_RECORD_SCHEDULE_CFG_BEAN;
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

public class RecordEditScheduleFragment extends BaseEditScheduleFragment
{
    private ICallbackDelegate mSetDataCallback;
    /**
     * Record task being edited; it stays null if setInitData found no channel, in which case
     * saving shows an error and the back-press comparison is skipped.
     */
    private BC_RECORD_SCHEDULE_CFG_BEAN mTask;
    private final List<Integer> mSelHourList = new ArrayList<>();

    public RecordEditScheduleFragment()
    {
        super();
    }

    @Override
    protected List<Integer> getSelectHourList()
    {
        return mSelHourList;
    }

    @Override
    protected IAlarmOutTask getCurrentTask()
    {
        return mTask;
    }

    @Override
    protected int getTitleTip()
    {
        // Three cases: timing supported on an IPC device, timing supported on any other device,
        // and no timing support.
        if (getIsSupportTiming())
        {
            if (getEditDevice().getIsIPCDevice())
            {
                return R.string.record_schedule_page_regular_record_edit_tip;
            }
            else
            {
                return R.string.common_schedule_time_page_email_record_action_nvr_tip;
            }
        }
        else
        {
            return R.string.common_schedule_time_page_record_tip;
        }
    }

    @Override
    protected boolean getIsSupportTiming()
    {
        return getEditDevice().getIsSupportTimingRecordFromSDK();
    }

    public void setInitData(final int day)
    {
        this.mEditDayIndex = day;

        // 备份任务
        Channel channel = getEditChannel();
        if (channel != null)
        {
            mTask = channel.getChannelBean().getRecordTask();
        }
    }

    @Override
    public boolean onBackPressed()
    {
        // A visible tips overlay is closed first, and the page stays open.
        if (scheduleLineMaskTipsView != null && scheduleLineMaskTipsView.isShown())
        {
            hideTipsAnimationView();
        }
        else
        {
            Channel channel = getEditChannel();

            // Without a channel the press is consumed and the page stays.
            if (channel == null)
            {
                return true;
            }

            // The selection is written into mTask before comparing, so pending grid edits count as
            // a change.
            convertOutputScheduleData();
            BC_RECORD_SCHEDULE_CFG_BEAN origin = channel.getChannelBean().getRecordTask();

            if (mTask != null && origin != null && !mTask.equals(origin))
            {
                // The dialog is built and then shown; Yes saves and leaves on success, while No
                // leaves without saving.
                mSafeInfoDialog = new BCDialogBuilder(getContext())
                        .setTitle(R.string.common_view_schedule)
                        .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                        .setPositiveButton(R.string.common_dialog_yes_button,
                                (dialog, which) -> saveData(true))
                        .setNegativeButton(R.string.common_dialog_no_button,
                                (dialog, which) -> RecordEditScheduleFragment.super.onBackPressed())
                        .create();
                mSafeInfoDialog.show();
            }
            else
            {
                super.onBackPressed();
            }
        }
        return true;
    }

    @Override
    protected void removeCallbacksOnDestroy()
    {
        CmdSubscriptionCenter.unsubscribe(getEditChannel(), mSetDataCallback);
    }

    @Override
    protected void saveData(final boolean saveOnly)
    {
        //修改设备信息
        final Device selDevice = getEditDevice();
        final Channel selChannel = getEditChannel();

        if (selDevice != null && selChannel != null && mTask != null)
        {
            setNavProgress(true);
            selChannel.postAsync(() ->
            {
                // Converting inside the posted task means the request carries the selection as it
                // is at send time.
                convertOutputScheduleData();
                return selChannel.remoteSetRecordSchedule(mTask);
            }, 2030,
                    mSetDataCallback = (senderChannel, rspCode, info) ->
                    {
                        if (rspCode != 0)
                        {
                            showFailed();
                        }
                        else
                        {
                            // Success clears the progress indicator and, when saveOnly is true (as
                            // from the back-press dialog), also leaves the page.
                            setNavProgress(false);
                            if (saveOnly)
                            {
                                backToLastFragment();
                            }
                        }
                    });
        }
        else
        {
            // A missing device, channel or task ends in the shared error indicator instead of a
            // request.
            Utility.showErrorTag();
        }
    }
}
