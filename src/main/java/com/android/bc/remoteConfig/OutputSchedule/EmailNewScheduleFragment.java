/*
 * Shows the channel's weekly email-alarm schedule as 168 hourly cells and opens an edit page for a
 * tapped day. On entry, callGetDataOnEnterPage asks the device for the email task on the device's
 * own thread and subscribes mGetDataCallback. When the reply arrives, that callback rebuilds the
 * cells from the channel's cached EmailTaskInfo. The getIsShow flags decide which alarm types may
 * appear, both here and, through an OnAbilityProvider, on the edit page.
 */
package com.android.bc.remoteConfig.OutputSchedule;

import android.util.Log;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.ALARM_DEF;
import com.android.bc.devicemanager.DeviceRemoteManager;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.EmailTaskInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Email schedule page.
 */
public class EmailNewScheduleFragment extends BaseScheduleFragment {

    /**
     * Built lazily on the first load and reused for later loads, so removeCallbacksOnDestroy
     * unsubscribes the same instance. It stays null if the device could not be opened or the
     * request failed at once.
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
        return Utility.getResString(R.string.common_schedule_page_select_time_tip_email);
    }

    private EmailTaskInfo getEmailTask() {
        return GlobalAppManager.getInstance().getCurrentGlobalChannel().getChannelRemoteManager().getEmailTaskInfo();
    }

    /**
     * Each of the three timetables must hold at least 168 entries, since every index up to 167 is
     * read. With no cached task the grid gets an empty list.
     */
    @Override
    protected List<Integer> getScheduleInfoByType() {
        List<Integer> dayData = new ArrayList<>();
        EmailTaskInfo info = getEmailTask();
        if (null == info) {
            Log.e(this.getClass().getName(), "(getScheduleInfoByType) --- data is null");
            return dayData;
        }

        List<Integer> tmdTimeTable = info.getTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_MD);
        List<Integer> tmyTimeTable = info.getTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_RF);
        List<Integer> tmtTimeTable = info.getTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_TIMING);

        // One entry per hour of the week: 1 = motion, 2 = RF, 3 = timing, 0 = disabled
        for (int i = 0; i < 24 * 7; i++) {
            // Motion wins over RF, and RF wins over timing, so an hour whose motion and timing
            // entries are both nonzero becomes 1. A type this page hides is skipped even if its
            // entry is set.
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
        // The device's email interval goes through getEmailIntervalString, and the result fills
        // the format placeholder of the timing-type tip.
        int intervalType = mSelGlobalDevice.getDeviceRemoteManager().getEmailInfo().getInterval();

        // Update explain text
        initTipsTvs(
                Utility.getResString(R.string.remote_config_email_schedule_alarm_type_describe),
                String.format(Utility.getResString(R.string.remote_config_email_schedule_timer_type_describe),
                        DeviceRemoteManager.getEmailIntervalString(intervalType)),
                Utility.getResString(R.string.remote_config_email_schedule_disable_type_describe));

        // The page stays in loading mode with the right nav button hidden until the reply sets
        // success or failure mode.
        setLoadMode(LOADING_MODE);
        mBCNavigationBar.hideRightButton();

        // Create Subscription
        BC_CMD_E getCmd = BC_CMD_E.E_BC_CMD_GET_EMAIL_TASK;

        mSelGlobalDevice.post(() -> {
            if (!openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice)) {
                return;
            }

            // A request that fails without any callback coming ends the load here, and no
            // subscription is made.
            if (BC_RSP_CODE.isFailedNoCallback(mSelGlobalChannel.remoteGetEmailTaskInfoJni())) {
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

            // Subscribing for the get-email-task command on the selected channel routes the
            // device's reply to the callback above.
            CMDSubscriptionCenter.subscribe(getCmd, mSelGlobalChannel, mGetDataCallback);
        });
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {
        // Rebuilds the cells whenever the page becomes visible, so schedule changes stored in the
        // cached task while it was hidden show up.
        if (!hidden) {
            refreshDataAndItems();
        }

        super.onFragmentHiddenChanged(hidden);
    }

    @Override
    protected void onHourZoneClick(int clickDayIconViewPos, int hour, int x, int y) {
        EmailEditScheduleFragment nextChildFragment = new EmailEditScheduleFragment();
        // Only the tapped day goes to the edit page. Hour, x and y are unused, and the
        // pre-selected hour list starts empty.
        nextChildFragment.setInitData(clickDayIconViewPos, new ArrayList<>());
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
