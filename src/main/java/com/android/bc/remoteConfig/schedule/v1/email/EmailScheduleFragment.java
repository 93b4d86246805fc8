/*
 * Shows a week of email alarm scheduling as 168 hour cells and opens an edit page for a tapped
 * cell. On entry it subscribes a reply callback, asks the channel for its email task, and rebuilds
 * the grid when the reply succeeds. Each cell's value comes from getScheduleInfoByType, which
 * merges the task's per-type timetables. The same merge runs again whenever the page becomes
 * visible. The show flags decide which types count and are forwarded to the edit page.
 */
package com.android.bc.remoteConfig.schedule.v1.email;

import android.util.Log;

import com.android.bc.bean.channel.BC_EMAIL_TASK_BEAN;
import com.android.bc.bean.device.BC_EMAIL_CFG_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.jna.BC_EMAIL_CFG;
import com.android.bc.remoteConfig.schedule.v1.base.BaseScheduleFragment;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class EmailScheduleFragment extends BaseScheduleFragment {
    private ICallbackDelegate mGetDataCallback;

    public EmailScheduleFragment() {
    }

    @Override
    protected boolean getIsShowMd() {
        return mDevice.getIsAnyChannelSupportMotion();
    }

    @Override
    protected boolean getIsShowRf() {
        return mDevice.getIsSupportRf();
    }

    @Override
    protected boolean getIsShowPir() {
        return false;
    }

    @Override
    protected boolean getIsShowTiming() {
        return true;
    }

    @Override
    protected String getFunctionTip() {
        return Utility.getResString(R.string.common_schedule_page_select_time_tip_email);
    }

    /**
     * Returns null when there is no edit channel; getScheduleInfoByType then yields an empty list.
     */
    private BC_EMAIL_TASK_BEAN getEmailTask() {
        Channel channel = getEditChannel();
        if (channel == null) {
            return null;
        }

        return channel.getChannelBean().getEmailTask();
    }

    @Override
    protected List<Long> getScheduleInfoByType() {
        List<Long> scheduleInfo = new ArrayList<>();

        BC_EMAIL_TASK_BEAN task = getEmailTask();
        if (task == null) {
            Log.e(getClass().getName(), "(getScheduleInfoByType) --- data is null");
            return scheduleInfo;
        }

        // Each table must hold at least 168 entries, or get(i) in the loop throws.
        List<Long> tableMd = task.getTimetableByAlarmInType(1L);
        List<Long> tableRf = task.getTimetableByAlarmInType(256L);
        List<Long> tableTiming = task.getTimetableByAlarmInType(65536L);

        // 168 hours of a week; md takes priority over rf, rf over timing
        for (int i = 0; i < 168; i++) {
            // Example: for an hour with tableMd 0, tableRf 1 and tableTiming 1, the cell is 2 when
            // RF is supported. It is 3 when RF is not, since the timing check is always enabled
            // here. A hidden type never wins even if its table is nonzero.
            if (getIsShowMd() && tableMd.get(i) != 0L) {
                scheduleInfo.add(1L);
            } else if (getIsShowRf() && tableRf.get(i) != 0L) {
                scheduleInfo.add(2L);
            } else if (getIsShowTiming() && tableTiming.get(i) != 0L) {
                scheduleInfo.add(3L);
            } else {
                scheduleInfo.add(0L);
            }
        }

        return scheduleInfo;
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // The cast assumes the email config's origin object is a BC_EMAIL_CFG. Its mail interval
        // is written into the timing description below.
        BC_EMAIL_CFG configBean = (BC_EMAIL_CFG) mDevice.getCommonBean().getEmailConfig(mCmdChannelId).origin;
        int interval = configBean.iMailInterval;

        String alarmTip = Utility.getResString(R.string.remote_config_email_schedule_alarm_type_describe);
        String timingTip = Utility.getResString(R.string.remote_config_email_schedule_timer_type_describe);
        initTipsTvs(alarmTip, String.format(timingTip, BC_EMAIL_CFG_BEAN.getIntervalString(interval)),
                Utility.getResString(R.string.remote_config_email_schedule_disable_type_describe));

        // The grid shows loading until the reply callback or the immediate-failure branch changes
        // the mode.
        setLoadMode(LOADING_MODE);
        mDevice.post(() -> {
            // If opening the device fails, the method returns without subscribing and leaves the
            // result to openDeviceAndRefreshUIBeforeGet.
            if (!openDeviceAndRefreshUIBeforeGet(mDevice)) return;

            // get common data, then init item views happen in callback
            if (mGetDataCallback == null) {
                // The delegate is created once and reused on later entries, so the instance
                // unsubscribed on destroy is the one that was subscribed.
                mGetDataCallback = (data, code, param) -> {
                    if (code != 0) {
                        setLoadMode(LOAD_FAIL_MODE);
                        return;
                    }
                    refreshDataAndItems();
                    setLoadMode(LOAD_SUCCESS_MODE);
                };
            }
            // The subscription is made before the request, so the callback is already registered
            // when the reply comes back.
            CmdSubscriptionCenter.subscribe(2168, mChannel, mGetDataCallback);
            // When the request fails at once, no reply will come, so the callback is removed here
            // and the failure is shown directly.
            if (BC_RSP_CODE.FAILED(mChannel.remoteGetEmailTaskInfo())) {
                CmdSubscriptionCenter.unsubscribe(mChannel, mGetDataCallback);
                setLoadMode(LOAD_FAIL_MODE);
            }
        });
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {
        super.onFragmentHiddenChanged(hidden);
        if (!hidden) {
            // Rebuilds the grid each time the page is shown again, so it reflects the channel's
            // current task.
            refreshDataAndItems();
        }
    }

    @Override
    protected void onHourZoneClick(int hour) {
        EmailEditScheduleFragment fragment = new EmailEditScheduleFragment();
        // The tapped hour becomes the edit page's index, and the email task is read from the edit
        // channel at this point.
        fragment.setInitData(hour);
        // Each provider method calls back into this page's show flags on every call, so the edit
        // page offers exactly the alarm types this grid displays.
        fragment.setOnAbilityProvider(new OnAbilityProvider() {
            @Override
            public boolean getIsSupportMd() {
                return EmailScheduleFragment.this.getIsShowMd();
            }

            @Override
            public boolean getIsSupportRf() {
                return EmailScheduleFragment.this.getIsShowRf();
            }

            @Override
            public boolean getIsSupportTiming() {
                return EmailScheduleFragment.this.getIsShowTiming();
            }

            @Override
            public boolean getIsSupportPir() {
                return EmailScheduleFragment.this.getIsShowPir();
            }
        });
        goToSubFragment(fragment);
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Removes the email-task reply callback from mChannel; it may still be null if the page
        // never reached the subscribe step.
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetDataCallback);
    }
}
