/*
 * Shows the channel's weekly FTP-alarm schedule as 168 hourly cells and opens
 * FTPEditScheduleFragment for a tapped day. On entry, a get-FTP-task request is posted to the
 * device thread and mGetDataCallback is subscribed. When the reply arrives, that callback rebuilds
 * the cells from the channel's cached FtpTaskInfo. The edit page writes saved changes into that
 * cache, and onFragmentHiddenChanged rereads it when this page is shown again. The getIsShow flags
 * decide which alarm types appear here and are forwarded to the edit page.
 */
package com.android.bc.remoteConfig.OutputSchedule;

import android.util.Log;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.ALARM_DEF;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.FtpTaskInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * FTP schedule page.
 */
public class FTPNewScheduleFragment extends BaseScheduleFragment {

    /**
     * Built once, on the first request that does not fail at once, and unsubscribed in
     * removeCallbacksOnDestroy.
     */
    private CMDSubscriptionCenter.OnCMDCallBack mGetDataCallback;

    @Override
    protected boolean getIsShowMd() {
        return mSelGlobalDevice.getIsAnyChannelSupportMotion();
    }

    @Override
    protected boolean getIsShowTiming() {
        return true;
    }

    @Override
    protected boolean getIsShowRf() {
        return mSelGlobalDevice.getIsSupportRf();
    }

    @Override
    protected boolean getIsShowPir() {
        return false;
    }

    @Override
    protected String getFunctionTip() {
        return Utility.getResString(R.string.schedule_description_ftp);
    }

    /**
     * Requires a current global channel.
     */
    private FtpTaskInfo getFTPTask() {
        return GlobalAppManager.getInstance().getCurrentGlobalChannel().getChannelRemoteManager().getFtpTaskInfo();
    }

    @Override
    protected List<Integer> getScheduleInfoByType() {
        List<Integer> dayData = new ArrayList<>();
        FtpTaskInfo info = getFTPTask();
        if (null == info) {
            // error occurred
            Log.e(this.getClass().getName(), "(getScheduleInfoByType) --- data is null");
            return dayData;
        }

        // Each table must have at least 168 entries, because every hour-of-week index is read.
        List<Integer> tmdTimeTable = info.getTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_MD);
        List<Integer> tmyTimeTable = info.getTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_RF);
        List<Integer> tmtTimeTable = info.getTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_TIMING);
        // One entry per hour of the week: 1 = motion, 2 = RF, 3 = timing, 0 = disabled
        for (int i = 0; i < 24 * 7; i++) {
            // Motion outranks RF, and RF outranks timing. An hour with RF and timing set shows 2
            // when RF is supported and 3 when it is not.
            if (getIsShowMd() && (tmdTimeTable.get(i) != 0)) {
                dayData.add(1);
            } else if (getIsShowRf() && tmyTimeTable.get(i) != 0) {
                dayData.add(2);
            } else if (getIsShowTiming() && tmtTimeTable.get(i) != 0) {
                dayData.add(3);
            } else {
                dayData.add(0);
            }
        }
        return dayData;
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // Update explain text
        initTipsTvs(
                Utility.getResString(R.string.nothing),
                Utility.getResString(R.string.nothing),
                Utility.getResString(R.string.nothing));

        setLoadMode(LOADING_MODE);
        mBCNavigationBar.hideRightButton();

        // Create Subscription
        BC_CMD_E getCmd = BC_CMD_E.E_BC_CMD_GET_FTPTASK;

        mSelGlobalDevice.post(() -> {
            if (!openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice)) {
                return;
            }

            // A request that fails at once sets failure mode and leaves no subscription.
            if (BC_RSP_CODE.isFailedNoCallback(mSelGlobalChannel.remoteGetFtpTaskInfoJni())) {
                setLoadMode(LOAD_FAIL_MODE);
                return;
            }

            // If get data complete, refresh UI with new data and set load mode to success
            if (null == mGetDataCallback) {
                mGetDataCallback = (cmd, rspCode, rspParamsDes) -> {
                    if (BC_RSP_CODE.E_BC_RSP_OK == rspCode) {
                        refreshDataAndItems();
                        setLoadMode(LOAD_SUCCESS_MODE);
                    } else {
                        setLoadMode(LOAD_FAIL_MODE);
                    }
                };
            }

            CMDSubscriptionCenter.subscribe(getCmd, mSelGlobalChannel, mGetDataCallback);
        });
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {
        // When the page is shown again, for example after returning from the edit page, the cells
        // are rebuilt from the cache that a successful save there updated.
        if (!hidden) {
            refreshDataAndItems();
        }

        super.onFragmentHiddenChanged(hidden);
    }

    @Override
    protected void onHourZoneClick(int clickDayIconViewPos, int hour, int x, int y) {
        FTPEditScheduleFragment nextChildFragment = new FTPEditScheduleFragment();
        // The tapped day position becomes the edit page's day index, which selects entries day *
        // 24 through day * 24 + 23 of the timetable. The tapped hour and the coordinates are not
        // used.
        nextChildFragment.setInitData(clickDayIconViewPos, new ArrayList<>());
        // The provider forwards this page's flags, so the edit page only reads and writes the
        // alarm types shown here.
        nextChildFragment.setOnAbilityProvider(new OnAbilityProvider() {

            @Override
            public boolean getIsSupportMd() {
                return getIsShowMd();
            }

            @Override
            public boolean getIsSupportRf() {
                return getIsShowRf();
            }

            @Override
            public boolean getIsSupportTiming() {
                return getIsShowTiming();
            }

            @Override
            public boolean getIsSupportPir() {
                return getIsShowPir();
            }
        });
        goToSubFragment(nextChildFragment);
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mGetDataCallback);
    }
}
