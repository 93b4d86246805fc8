/*
 * Shows a week of FTP upload scheduling as 168 hour cells and opens FTPEditScheduleFragment for a
 * tapped cell. On entry it subscribes a reply callback and requests the channel's FTP task; a
 * successful reply rebuilds the grid. Cell values come from getScheduleInfoByType, which merges
 * the task's per-type timetables using the show flags. Those same flags are forwarded to the edit
 * page, and the grid is rebuilt whenever the page is shown again.
 */
package com.android.bc.remoteConfig.schedule.v1.ftp;

import android.util.Log;

import com.android.bc.bean.channel.BC_FTP_TASK_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.remoteConfig.schedule.v1.base.BaseScheduleFragment;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class FTPScheduleFragment extends BaseScheduleFragment {
    /**********************************************
     * Instance Variable
     **********************************************/
    private ICallbackDelegate mGetDataCallback;

    /**********************************************
     * Life Cycle
     **********************************************/
    public FTPScheduleFragment() {
    }

    /**********************************************
     * Override
     **********************************************/
    @Override
    protected boolean getIsShowMd() {
        // Motion and RF are shown only when the device reports support; PIR never is and timing
        // always is, and these choices also decide which codes can appear in cells.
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
        return Utility.getResString(R.string.schedule_description_ftp);
    }

    /**********************************************
     * Logic
     **********************************************/

    private BC_FTP_TASK_BEAN getFTPTask() {
        // With no edit channel this returns null, and the grid gets an empty list.
        Channel channel = getEditChannel();
        if (channel == null) {
            return null;
        }

        return channel.getChannelBean().getFtpTask();
    }

    @Override
    protected List<Long> getScheduleInfoByType() {
        List<Long> scheduleInfo = new ArrayList<>();

        // get data by bean
        BC_FTP_TASK_BEAN task = getFTPTask();
        if (task == null) {
            Log.e(getClass().getName(), "(getScheduleInfoByType) --- data is null");
            return scheduleInfo;
        }

        // Each table is indexed up to 167 in the loop, so each needs at least 168 entries.
        List<Long> tableMd = task.getTimetableByAlarmInType(1L);
        List<Long> tableRf = task.getTimetableByAlarmInType(256L);
        List<Long> tableTiming = task.getTimetableByAlarmInType(65536L);

        // 168 hours of a week; md takes priority over rf, rf over timing
        for (int i = 0; i < 168; i++) {
            // Example: for an hour with tableMd 1 and tableRf 1 the cell is 1 when motion is
            // supported. It is 2 when motion is unsupported but RF is. With both flags off and
            // tableTiming nonzero, it is 3.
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
        // display tool tip
        initTipsTvs(Utility.getResString(R.string.nothing),
                Utility.getResString(R.string.nothing),
                Utility.getResString(R.string.nothing));

        // All three tip texts use the same string resource, unlike the email page, which formats
        // an interval into its timing tip.
        setLoadMode(LOADING_MODE);
        // get items data
        mDevice.post(() -> {
            // A false result ends the request before any subscription is made.
            if (!openDeviceAndRefreshUIBeforeGet(mDevice)) return;

            // get common data, then init item views happen in callback
            if (mGetDataCallback == null) {
                // Created only once per fragment and reused on re-entry, so subscribe and
                // unsubscribe always refer to the same delegate.
                mGetDataCallback = (data, code, param) -> {
                    if (code != 0) {
                        setLoadMode(LOAD_FAIL_MODE);
                        return;
                    }
                    refreshDataAndItems();
                    setLoadMode(LOAD_SUCCESS_MODE);
                };
            }

            // Subscribing before sending ensures the reply callback is registered when the answer
            // arrives.
            CmdSubscriptionCenter.subscribe(2066, mChannel, mGetDataCallback);
            if (BC_RSP_CODE.FAILED(mChannel.remoteGetFtpTask())) {
                // An immediate failure means no reply is coming, so the callback is dropped and
                // the failure state is shown here.
                CmdSubscriptionCenter.unsubscribe(mChannel, mGetDataCallback);
                setLoadMode(LOAD_FAIL_MODE);
            }
        });
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {
        super.onFragmentHiddenChanged(hidden);
        if (!hidden) {
            // Each time the page is shown again the grid is rebuilt from the channel's FTP task.
            refreshDataAndItems();
        }
    }

    @Override
    protected void onHourZoneClick(int hour) {
        // open sub fragment, pass data
        FTPEditScheduleFragment fragment = new FTPEditScheduleFragment();
        // The tapped hour becomes the edit page's index; the FTP task is fetched from the edit
        // channel at this moment.
        fragment.setInitData(hour);
        // The provider forwards to this page's show flags on each call, keeping the edit page's
        // alarm types in line with this grid.
        fragment.setOnAbilityProvider(new OnAbilityProvider() {
            @Override
            public boolean getIsSupportMd() {
                return FTPScheduleFragment.this.getIsShowMd();
            }

            @Override
            public boolean getIsSupportRf() {
                return FTPScheduleFragment.this.getIsShowRf();
            }

            @Override
            public boolean getIsSupportTiming() {
                return FTPScheduleFragment.this.getIsShowTiming();
            }

            @Override
            public boolean getIsSupportPir() {
                return FTPScheduleFragment.this.getIsShowPir();
            }
        });
        goToSubFragment(fragment);
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Removes the get-task callback subscribed on mChannel.
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetDataCallback);
    }
}
