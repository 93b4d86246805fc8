/*
 * Shows a channel's weekly recording schedule as one type value per slot and opens
 * RecordEditScheduleFragment for a tapped hour zone. Entering the page sets the three tip texts,
 * choosing the timing tip by device kind. It then reuses the channel's cached record task if one
 * exists, and otherwise requests it from the device through a posted task whose reply arrives in
 * mGetDataCallback. The grid is rebuilt from that cached task whenever the page becomes visible
 * again. The editor gets this page's capability flags through an OnAbilityProvider, and leaving
 * the page notifies an optional OnUpdateScheduleListener before the base navigation runs.
 */
package com.android.bc.remoteConfig.schedule.v1.record;

import android.util.Log;

import com.android.bc.bean.channel.BC_RECORD_SCHEDULE_CFG_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.remoteConfig.schedule.v1.base.BaseScheduleFragment;
import com.android.bc.util.Utility;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class RecordScheduleFragment extends BaseScheduleFragment
{

    //录像计划
    private ICallbackDelegate mGetDataCallback;//读取设备录像配置
    /**
     * Optional; when it is unset, backToLastFragment only navigates.
     */
    private OnUpdateScheduleListener mOnUpdateScheduleListener;

    public RecordScheduleFragment()
    {
        super();
    }

    @Override
    protected boolean getIsShowMd()
    {
        return mDevice.getIsAnyChannelSupportMotion();
    }

    @Override
    protected boolean getIsShowRf()
    {
        // RF recording is offered when the device has at least one alarm-in port.
        return mDevice.getAlarmInPortCount() > 0;
    }

    @Override
    protected boolean getIsShowTiming()
    {
        return mDevice.getIsSupportTimingRecordFromSDK();
    }

    @Override
    protected String getFunctionTip()
    {
        return Utility.getResString(R.string.common_schedule_page_select_time_tip_record);
    }

    private BC_RECORD_SCHEDULE_CFG_BEAN getRecordTask()
    {
        Channel channel = getEditChannel();
        return channel == null ? null : channel.getChannelBean().getRecordTask();
    }

    @Override
    protected List<Long> getScheduleInfoByType()
    {
        // Motion outranks RF, which outranks timing. A slot that is nonzero in the type-1L and
        // type-65536L timetables gives 1 when motion is shown, 3 when only timing is shown, and 0
        // when neither is. A slot that is nonzero only under type 256L gives 2 when RF is shown.
        // An empty list is returned when the channel has no cached task.
        List<Long> type = new ArrayList<>();
        BC_RECORD_SCHEDULE_CFG_BEAN data = getRecordTask();

        if (data == null)
        {
            Log.e(getClass().getName(), "(getScheduleInfoByType) --- data is null");
            return type;
        }

        List<Long> mi = data.getTimetableByAlarmInType(1L);
        List<Long> rf = data.getTimetableByAlarmInType(256L);
        List<Long> timing = data.getTimetableByAlarmInType(65536L);

        for (int i = 0; i < 168; i++)
        {
            //优先级为 md -> rf -> timing
            if (getIsShowMd() && mi.get(i) != 0L)
            {
                type.add(1L);
            }
            else if (getIsShowRf() && rf.get(i) != 0L)
            {
                type.add(2L);
            }
            else if (getIsShowTiming() && timing.get(i) != 0L)
            {
                type.add(3L);
            }
            else
            {
                type.add(0L);
            }
        }

        return type;
    }

    @Override
    protected void callGetDataOnEnterPage()
    {
        setLoadMode(LOADING_MODE);

        // Non-IPC devices that are not base stations get one timing tip variant and every other
        // device gets the other; the alarm tip and the no-record tip are the same in both cases.
        if (mDevice != null && !mDevice.getIsIPCDevice() && !mDevice.getIsBaseStationDevice())
        {
            String regularRecordTips = Utility.getResString(R.string.remote_config_record_schedule_timer_type_show_alarm_describe);

            initTipsTvs(Utility.getResString(R.string.remote_config_record_schedule_alarm_type_describe),
                    regularRecordTips,
                    Utility.getResString(R.string.remote_config_record_schedule_no_record_describe));
        }
        else
        {
            String regularRecordTips = Utility.getResString(R.string.remote_config_record_schedule_timer_type_no_alarm_describe);

            initTipsTvs(Utility.getResString(R.string.remote_config_record_schedule_alarm_type_describe),
                    regularRecordTips,
                    Utility.getResString(R.string.remote_config_record_schedule_no_record_describe));
        }

        // 已有录像计划数据时无需再读取，直接刷新页面

        BC_RECORD_SCHEDULE_CFG_BEAN reSchedule = mChannel.getChannelBean().getRecordTask();
        // A cached task skips the device request and the grid is built from it at once.
        if (reSchedule != null)
        {
            setLoadMode(LOAD_SUCCESS_MODE);
            refreshDataAndItems();
        }
        else
        {
            // The request runs off the UI thread; a nonzero response code shows the failure mode,
            // while zero refreshes the grid and then shows success.
            mChannel.postAsync(() -> mChannel.remoteGetRecordTaskInfo(), 2029,
                    mGetDataCallback = (senderChannel, rspCode, bcResult) ->
                    {
                        if (rspCode != 0)
                        {
                            setLoadMode(LOAD_FAIL_MODE);
                        }
                        else
                        {
                            refreshDataAndItems();
                            setLoadMode(LOAD_SUCCESS_MODE);
                        }
                    });
        }
    }

    @Override
    protected boolean getIsShowPir()
    {
        return false;
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden)
    {
        super.onFragmentHiddenChanged(hidden);

        if (!hidden)
        {
            // Each time the page becomes visible again, the grid is rebuilt from the channel's
            // cached record task, so changes saved in the meantime appear.
            refreshDataAndItems();
        }
    }

    @Override
    protected void onHourZoneClick(int hour)
    {
        RecordEditScheduleFragment f = new RecordEditScheduleFragment();
        f.setInitData(hour);

        // The provider forwards each query to this page's getters, keeping the editor's choices
        // aligned with the grid's types.
        f.setOnAbilityProvider(new OnAbilityProvider()
        {
            @Override
            public boolean getIsSupportMd()
            {
                return RecordScheduleFragment.this.getIsShowMd();
            }

            @Override
            public boolean getIsSupportRf()
            {
                return RecordScheduleFragment.this.getIsShowRf();
            }

            @Override
            public boolean getIsSupportTiming()
            {
                return RecordScheduleFragment.this.getIsShowTiming();
            }

            @Override
            public boolean getIsSupportPir()
            {
                return RecordScheduleFragment.this.getIsShowPir();
            }
        });

        goToSubFragment(f);
    }

    @Override
    protected void removeCallbacksOnDestroy()
    {
        // The delegate is set only when the record task had to be fetched; it stays null when the
        // cached task was used.
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetDataCallback);
    }

    @Override
    public void backToLastFragment()
    {
        // The listener is told about the update before the base class performs the navigation.
        if (mOnUpdateScheduleListener != null)
        {
            mOnUpdateScheduleListener.onUpdateSchedule();
        }
        super.backToLastFragment();
    }

    public interface OnUpdateScheduleListener
    {
        void onUpdateSchedule();
    }

    public void setOnUpdateScheduleListener(OnUpdateScheduleListener onUpdateScheduleListener)
    {
        this.mOnUpdateScheduleListener = onUpdateScheduleListener;
    }
}
