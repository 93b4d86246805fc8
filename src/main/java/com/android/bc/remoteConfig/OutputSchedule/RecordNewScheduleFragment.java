/*
 * Shows a channel's weekly recording schedule and opens a one-day editor for a tapped hour zone.
 * On entry the page uses the channel's cached RecordTaskInfo, or requests it from the device when
 * none is cached. getScheduleInfoByType then flattens the week into 168 hour codes.
 * onHourZoneClick hands the chosen day to a RecordEditScheduleFragment together with an ability
 * provider backed by this page's show flags, so both screens code hours the same way. The page
 * redraws when it becomes visible again and notifies an optional listener when going back.
 */
package com.android.bc.remoteConfig.OutputSchedule;

import android.os.Bundle;
import android.util.Log;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.ALARM_DEF;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.RecordTaskInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class RecordNewScheduleFragment extends BaseScheduleFragment {
    /**
     * Created on the first load and reused afterwards; it is unsubscribed when sending fails at
     * once and on destroy.
     */
    private CMDSubscriptionCenter.OnCMDCallBack mGetDataCallback;
    /**
     * Optional; notified before the page goes back.
     */
    private OnUpdateScheduleListener mOnUpdateScheduleListener;

    public interface OnUpdateScheduleListener {
        void onUpdateSchedule();
    }

    @Override
    protected boolean getIsShowMd() {
        return mSelGlobalDevice.getIsAnyChannelSupportMotion();
    }

    /**
     * Alarm-in (RF) hours are shown only when the device reports at least one alarm-in port.
     */
    @Override
    protected boolean getIsShowRf() {
        return mSelGlobalDevice.getAlarmInPortCount() > 0;
    }

    @Override
    protected boolean getIsShowTiming() {
        return mSelGlobalDevice.getIsSupportTimingRecordFromSDK();
    }

    /**
     * PIR is never shown in the recording schedule.
     */
    @Override
    protected boolean getIsShowPir() {
        return false;
    }

    @Override
    protected String getFunctionTip() {
        return Utility.getResString(R.string.common_schedule_page_select_time_tip_record);
    }

    private RecordTaskInfo getRecordTask() {
        return GlobalAppManager.getInstance().getCurrentGlobalChannel()
                               .getChannelRemoteManager().getRecordTaskInfo();
    }

    /**
     * Returns 7 × 24 = 168 codes, one per hour of the week, using the editor's order of
     * precedence: 1 motion, 2 alarm-in, 3 timing, 0 none. Each hour takes the first shown type
     * whose bit is set. The list is empty when no RecordTaskInfo is cached.
     */
    @Override
    protected List<Integer> getScheduleInfoByType() {
        List<Integer> tempList = new ArrayList<>();
        RecordTaskInfo recordTaskInfo = getRecordTask();

        if (null == recordTaskInfo) {
            Log.e(getClass().getName(), "(getScheduleInfoByType) --- data is null");
            return tempList;
        }

        List<Integer> tempListMotion =
                recordTaskInfo.getTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_MD);
        List<Integer> tempListRF =
                recordTaskInfo.getTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_RF);
        List<Integer> tempListTiming =
                recordTaskInfo.getTimetableByAlarmInType(ALARM_DEF.BC_ALARM_IN_TIMING);

        for (int i = 0; i < 168; i ++) {
            //MD  1
            //RF  2
            //Timing  3
            //NO  0

            //Check if it is shown.
            if (getIsShowMd() && 0 != tempListMotion.get(i)) {
                tempList.add(1);
            } else if (getIsShowRf() && 0 != tempListRF.get(i)) {
                tempList.add(2);
            } else if (getIsShowTiming() && 0 != tempListTiming.get(i)) {
                tempList.add(3);
            } else {
                tempList.add(0);
            }
        }

        return tempList;
    }

    @Override
    protected void callGetDataOnEnterPage() {
        setLoadMode(LOADING_MODE);

        // Devices that are neither IPC nor base station get the alarm variant of the timer text;
        // all others, including a null device, get the no-alarm variant.
        initTipsTvs(Utility.getResString(R.string.remote_config_record_schedule_alarm_type_describe),
                    mSelGlobalDevice != null && !mSelGlobalDevice.getIsIPCDevice()
                            && !mSelGlobalDevice.getIsBaseStationDevice() ?
                            Utility.getResString(
                                    R.string.remote_config_record_schedule_timer_type_show_alarm_describe)
                            : Utility.getResString(
                                    R.string.remote_config_record_schedule_timer_type_no_alarm_describe),
                    Utility.getResString(R.string.remote_config_record_schedule_no_record_describe));

        mBCNavigationBar.hideRightButton();

        // Cached info, for example info stored by the editor after a save, is shown without asking
        // the device.
        if (null != mSelGlobalChannel.getChannelRemoteManager().getRecordTaskInfo()) {
            setLoadMode(LOAD_SUCCESS_MODE);
            refreshDataAndItems();
        } else {
            final BC_CMD_E cmdType = BC_CMD_E.E_BC_CMD_GET_RECORDSCHED;

            // The get request runs on the device's queue. The callback is subscribed before
            // the request is sent.
            mSelGlobalDevice.post(() -> {
                if (openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice)) {
                    if (null == mGetDataCallback) {
                        mGetDataCallback = (handle, rspCode, data) -> {
                            if (BC_RSP_CODE.E_BC_RSP_OK == rspCode) {
                                refreshDataAndItems();

                                setLoadMode(LOAD_SUCCESS_MODE);
                            } else {
                                setLoadMode(LOAD_FAIL_MODE);
                            }
                        };
                    }

                    CMDSubscriptionCenter.subscribe(
                            cmdType, mSelGlobalChannel, mGetDataCallback);

                    // An immediate failure means no response will arrive, so the callback is
                    // removed and the fail state is shown.
                    if (BC_RSP_CODE.isFailedNoCallback(
                            mSelGlobalChannel.remoteGetRecordTaskInfoJni())) {
                        CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mGetDataCallback);
                        setLoadMode(LOAD_FAIL_MODE);
                    }
                }
            });
        }
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {
        // Redraws from the cache when the page is shown again, which picks up info the editor
        // stored after a save.
        if (!hidden) {
            refreshDataAndItems();
        }

        super.onFragmentHiddenChanged(hidden);
    }

    @Override
    protected void onHourZoneClick(int adaptIndex, int hourZone,
                                   int startHour, int endHour) {
        // adaptIndex becomes the edited day, and an empty selection list is passed.
        RecordEditScheduleFragment recordEditScheduleFragment
                = new RecordEditScheduleFragment();

        recordEditScheduleFragment.setInitData(adaptIndex,
                new ArrayList<>());
        // The editor's supported types are this page's show flags, so its hour codes match the
        // types shown here.
        recordEditScheduleFragment.setOnAbilityProvider(new OnAbilityProvider() {
            @Override
            public boolean getIsSupportMd() {
                return RecordNewScheduleFragment.this.getIsShowMd();
            }

            @Override
            public boolean getIsSupportRf() {
                return RecordNewScheduleFragment.this.getIsShowRf();
            }

            @Override
            public boolean getIsSupportTiming() {
                return RecordNewScheduleFragment.this.getIsShowTiming();
            }

            @Override
            public boolean getIsSupportPir() {
                return RecordNewScheduleFragment.this.getIsShowPir();
            }
        });
        goToSubFragment(recordEditScheduleFragment);
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        CMDSubscriptionCenter.unsubscribe(mSelGlobalChannel, mGetDataCallback);
    }

    @Override
    public void backToLastFragment() {
        // The listener runs before navigating back.
        if (null != mOnUpdateScheduleListener) {
            mOnUpdateScheduleListener.onUpdateSchedule();
        }

        super.backToLastFragment();
    }

    public void setOnUpdateScheduleListener(OnUpdateScheduleListener listener) {
        this.mOnUpdateScheduleListener = listener;
    }
}
