/*
 * Shows a channel's weekly push schedule as one type value per slot and opens
 * PushEditScheduleFragment for a tapped hour zone. On entry it fetches the push task from the
 * device in a task posted to mDevice, switching the page between loading, failed and success
 * modes. The grid is rebuilt from the channel's cached push task whenever the page becomes visible
 * again. The editor receives this page's capability flags through an OnAbilityProvider, so both
 * pages agree on which types exist. Timing and PIR are always reported as unsupported here.
 */
package com.android.bc.remoteConfig.schedule.v1.push;

import android.util.Log;

import com.android.bc.bean.channel.BC_PUSH_TASK_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.remoteConfig.schedule.v1.base.BaseScheduleFragment;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class PushScheduleFragment extends BaseScheduleFragment
{
    private ICallbackDelegate mGetDataCallback;//读取设备推送配置

    public PushScheduleFragment()
    {
        super();
    }

    @Override
    protected void onHourZoneClick(int now)
    {
        // The provider forwards each query to this page's getters, so the editor sees the same
        // motion and RF support that the grid uses.
        PushEditScheduleFragment f = new PushEditScheduleFragment();

        f.setOnAbilityProvider(new OnAbilityProvider()
        {
            @Override
            public boolean getIsSupportMd()
            {
                return PushScheduleFragment.this.getIsShowMd();
            }

            @Override
            public boolean getIsSupportRf()
            {
                return PushScheduleFragment.this.getIsShowRf();
            }

            @Override
            public boolean getIsSupportTiming()
            {
                return PushScheduleFragment.this.getIsShowTiming();
            }

            @Override
            public boolean getIsSupportPir()
            {
                return PushScheduleFragment.this.getIsShowPir();
            }
        });

        f.setInitData(now);

        goToSubFragment(f);
    }

    @Override
    protected String getFunctionTip()
    {
        return Utility.getResString(R.string.common_schedule_page_select_time_tip_push);
    }

    @Override
    protected boolean getIsShowTiming()
    {
        return false;
    }

    @Override
    protected boolean getIsShowMd()
    {
        // Motion appears if at least one channel of the device supports it.
        return mDevice.getIsAnyChannelSupportMotion();
    }

    @Override
    protected boolean getIsShowPir()
    {
        return false;
    }

    @Override
    protected boolean getIsShowRf()
    {
        return mDevice.getIsSupportRf();
    }

    private BC_PUSH_TASK_BEAN getPushTask()
    {
        Channel channel = getEditChannel();
        return channel == null ? null : channel.getChannelBean().getPushTask();
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden)
    {
        super.onFragmentHiddenChanged(hidden);

        if (!hidden)
        {
            refreshDataAndItems();
        }
    }

    @Override
    protected List<Long> getScheduleInfoByType()
    {
        // Builds one entry per slot: 1 when motion applies, else 2 when RF applies, else 0. For
        // example, with motion shown, a slot whose type-1L value is nonzero gives 1 even if its
        // type-256L value is also nonzero; with motion hidden, the same slot gives 2. With no
        // cached task the list is returned empty rather than filled with zeros.
        List<Long> type = new ArrayList<>();
        BC_PUSH_TASK_BEAN data = getPushTask();

        if (data == null)
        {
            Log.e(getClass().getName(), "(getScheduleInfoByType) --- data is null");
            return type;
        }

        List<Long> mi = data.getTimetableByAlarmInType(1L);
        List<Long> rf = data.getTimetableByAlarmInType(256L);

        for (int i = 0; i < 168; i++)
        {
            //优先级为 md -> rf
            if (getIsShowMd() && mi.get(i) != 0L)
            {
                type.add(1L);
            }
            else if (getIsShowRf() && rf.get(i) != 0L)
            {
                type.add(2L);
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
        mDevice.post(() ->
        {
            // If opening the device fails, the request is never sent.
            if (!openDeviceAndRefreshUIBeforeGet(mDevice))
            {
                return;
            }

            // The delegate is created once and reused, so the same instance is later passed to
            // unsubscribe.
            if (mGetDataCallback == null)
            {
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
                };
            }

            // The subscription is made before the request is sent; if sending fails at once, the
            // subscription is dropped and the page shows the failure.
            CmdSubscriptionCenter.subscribe(2170,
                    mChannel, mGetDataCallback);
            if (BC_RSP_CODE.FAILED(mChannel.remoteGetPushTaskInfo()))
            {
                CmdSubscriptionCenter.unsubscribe(mChannel, mGetDataCallback);
                setLoadMode(LOAD_FAIL_MODE);
            }
        });
    }

    @Override
    protected void removeCallbacksOnDestroy()
    {
        // Drops the subscription made in callGetDataOnEnterPage.
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetDataCallback);
    }


}
