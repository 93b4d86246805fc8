/*
 * Shows the current channel's weekly push task schedule, loading it from the device each time the
 * page is entered. The request is queued through mSelGlobalDevice.post, and a reply subscription
 * rebuilds the grid and switches to success mode once the device answers OK. Each of the 168
 * hourly cells becomes 1 when motion is supported and its bit is set, 2 when RF is supported and
 * its bit is set, or 0 otherwise, with motion winning when both apply. Tapping an hour opens
 * PushEditScheduleFragment for that day with this page's support flags, and the grid is rebuilt
 * from the channel whenever this page is shown again.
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
import com.android.bc.sdkdata.remoteConfig.AlarmOut.PushTaskInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * PUSH Task SchedulePage.
 */
public class PushNewScheduleFragment extends BaseScheduleFragment {

    private CMDSubscriptionCenter.OnCMDCallBack mGetDataCallback;

    /**
     * Depends on the device as a whole: true when any of its channels supports motion.
     */
    @Override
    protected boolean getIsShowMd() {
        return mSelGlobalDevice.getIsAnyChannelSupportMotion();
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
    protected boolean getIsShowTiming() {
        return false;
    }

    private PushTaskInfo getPushTask() {
        return GlobalAppManager.getInstance().getCurrentGlobalChannel()
                .getChannelRemoteManager().getPushTaskInfo();
    }

    @Override
    protected String getFunctionTip() {
        return Utility.getResString(R.string.common_schedule_page_select_time_tip_push);
    }

    @Override
    protected List<Integer> getScheduleInfoByType() {
        List<Integer> infoList = new ArrayList<>();
        PushTaskInfo originData = getPushTask();
        if (originData == null) {
            Log.e(getClass().getName(), "(getScheduleInfoByType) --- data is null");
            return infoList;
        }

        List<Integer> timetableMd = originData.getTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_MD);
        List<Integer> rfMotion = originData.getTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_RF);
        // Fixed at 168 cells, matching the editor's day offset of 24 entries per day; both lists
        // must hold at least that many entries.
        for (int i = 0; i < 168; i++) {
            int flag = 0;
            // Motion is checked first, so an hour with both bits set shows as 1.
            if (getIsShowMd() && timetableMd.get(i) != 0) {
                flag = 1;
            } else if (getIsShowRf() && rfMotion.get(i) != 0) {
                flag = 2;
            }
            infoList.add(flag);
        }
        return infoList;
    }

    @Override
    protected void callGetDataOnEnterPage() {
        setLoadMode(LOADING_MODE);
        mBCNavigationBar.hideRightButton();
        BC_CMD_E cmdType = BC_CMD_E.E_BC_CMD_GET_PUSH_TASK;
        mSelGlobalDevice.post(() -> {
            // If openDeviceAndRefreshUIBeforeGet returns false, no request is sent.
            if (!openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice)) {
                return;
            }
            int ret = mSelGlobalChannel.remoteGetPushTaskInfoJni();
            // A failed return means no reply will come, so the page shows the load failure at
            // once.
            if (BC_RSP_CODE.isFailedNoCallback(ret)) {
                setLoadMode(LOAD_FAIL_MODE);
                return;
            }

            // Created once and kept, so re-entering the page reuses the same callback, which
            // removeCallbacksOnDestroy later unsubscribes.
            if (mGetDataCallback == null) {
                mGetDataCallback = (sender, msgId, params) -> {
                    if (BC_RSP_CODE.E_BC_RSP_OK != msgId) {
                        setLoadMode(LOAD_FAIL_MODE);
                        return;
                    }
                    // The grid is rebuilt from the channel's push task before the page leaves
                    // loading mode.
                    refreshDataAndItems();
                    setLoadMode(LOAD_SUCCESS_MODE);
                };
            }
            CMDSubscriptionCenter.subscribe(cmdType, mSelGlobalChannel, mGetDataCallback);
        });
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {
        // Rebuilds from the channel's stored push task, which the editor replaces after a
        // successful save.
        if (!hidden){
            refreshDataAndItems();
        }
        super.onFragmentHiddenChanged(hidden);
    }

    @Override
    protected void onHourZoneClick(int dayIndex, int hourIndex, int posX, int posY) {
        PushEditScheduleFragment mainSchedulePage = new PushEditScheduleFragment();
        ArrayList<Integer> initHourList = new ArrayList<>();
        // The provider reads this page's getters on each call, so the editor sees the device's
        // current support.
        mainSchedulePage.setOnAbilityProvider(new OnAbilityProvider() {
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
        // dayIndex picks the day the editor loads and saves; the hour selection starts empty.
        mainSchedulePage.setInitData(dayIndex , initHourList);
        goToSubFragment(mainSchedulePage);
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mGetDataCallback);
    }
}
