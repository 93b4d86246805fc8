/*
 * Edits one day of a channel's push-notification schedule and sends it back to the device.
 * setInitData must run before the page is used: it records the day index and takes the channel's
 * push task into mTask. The base editor reads mTask through getCurrentTask and fills it from the
 * hour selection via convertOutputScheduleData. On leaving, mTask is compared with the channel's
 * stored push task, and the user is offered a save when they differ. Saving runs the conversion
 * and the remote set call in a posted task; the result arrives in mSetDataCallback, which is
 * unsubscribed on destroy.
 */
package com.android.bc.remoteConfig.schedule.v1.push;

import android.util.Log;

import com.android.bc.bean.channel.BC_PUSH_TASK_BEAN;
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

public class PushEditScheduleFragment extends BaseEditScheduleFragment
{
    /**
     * Task being edited; it is null until setInitData finds a channel, and both the save path and
     * the back-press comparison skip their work while it is null.
     */
    private BC_PUSH_TASK_BEAN mTask;//备份任务，用于最后提交
    private ICallbackDelegate mSetDataCallback;
    /**
     * Hour indices selected in the editor, handed to the base class through getSelectHourList; the
     * list starts empty.
     */
    private final List<Integer> mSelHourList = new ArrayList<>();

    public PushEditScheduleFragment()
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
    protected boolean getIsSupportTiming()
    {
        return false;
    }

    @Override
    protected int getTitleTip()
    {
        return R.string.common_schedule_time_page_push_tip;
    }

    public void setInitData(final int day)
    {
        this.mEditDayIndex = day;

        // 备份任务
        Channel channel = getEditChannel();
        if (channel != null)
        {
            mTask = channel.getChannelBean().getPushTask();
        }
    }

    @Override
    public boolean onBackPressed()
    {
        // An open tips overlay is dismissed first, so one back press closes it without leaving the
        // page.
        if (scheduleLineMaskTipsView != null && scheduleLineMaskTipsView.isShown())
        {
            hideTipsAnimationView();
        }
        else if (getEditChannel() != null && mTask != null)
        {
            // The hour selection is written into mTask before the comparison, so pending grid
            // edits are seen as a difference.
            convertOutputScheduleData();
            BC_PUSH_TASK_BEAN origin = getEditChannel().getChannelBean().getPushTask();

            if (origin != null && mTask != null && !origin.equals(mTask))
            {
                // Yes saves with saveOnly true, which returns to the previous page on success; No
                // leaves without sending anything.
                mSafeInfoDialog = new BCDialogBuilder(getContext())
                        .setTitle(R.string.common_view_schedule)
                        .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                        .setPositiveButton(R.string.common_dialog_yes_button,
                                (dialog, which) -> saveData(true))
                        .setNegativeButton(R.string.common_dialog_no_button,
                                (dialog, which) -> PushEditScheduleFragment.super.onBackPressed())
                        .show();
            }
            else
            {
                super.onBackPressed();
            }
        }
        // The press is reported as handled on every path, including when there is no channel or
        // task and the page stays open.
        return true;
    }

    @Override
    protected void removeCallbacksOnDestroy()
    {

        CmdSubscriptionCenter.unsubscribe(getEditDevice(), mSetDataCallback);
    }

    @Override
    protected void saveData(final boolean saveOnly)
    {
        final Device device = getEditDevice();
        final Channel channel = getEditChannel();

        if (device != null && channel != null && mTask != null)
        {
            // Progress stays on until the device answers, and the success branch below clears it.
            setNavProgress(true);
            channel.postAsync(() ->
            {
                // The conversion runs inside the posted task, right before the request, so the
                // latest selection is what gets sent.
                convertOutputScheduleData();
                return channel.remoteSetPushTaskInfo(mTask);
            }, 2171, mSetDataCallback = (senderChannel, rspCode, info) ->
            {
                if (rspCode != 0)
                {
                    this.showFailed();
                }
                else
                {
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
            Log.e(getClass().getName(), "(saveData) --- selDevice is null");
        }
    }
}
