/*
 * Shows the weekly PIR schedule, read from the edit device's RF alarm config for mCmdChannelId,
 * and opens a per-day editor. getScheduleInfoByType maps each timetable slot to 4 or 0 for the
 * base view. Tapping a day opens PirEditScheduleFragment with this page's channel id and an
 * ability provider that reports PIR only. The page redraws when shown again and notifies the
 * registered listener before navigating back.
 */
package com.android.bc.remoteConfig.schedule.v1.pir;

import android.util.Log;

import com.android.bc.bean.channel.BC_RF_ALARM_CFG_BEAN;
import com.android.bc.devicemanager.Device;
import com.android.bc.remoteConfig.schedule.v1.base.BaseScheduleFragment;
import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class PirScheduleFragment extends BaseScheduleFragment {
    private OnUpdateScheduleListener mOnUpdateScheduleListener;

    /**
     * Returns null without an edit device; callers treat that as no data.
     */
    private BC_RF_ALARM_CFG_BEAN getRfDetector() {
        Device device = getEditDevice();
        if (device == null) {
            return null;
        }
        return device.getCommonBean().getRFAlarmConfig(mCmdChannelId);
    }

    @Override
    protected List<Long> getScheduleInfoByType() {
        List<Long> scheduleInfo = new ArrayList<>();
        BC_RF_ALARM_CFG_BEAN scheduleData = getRfDetector();
        if (scheduleData == null) {
            Log.e(this.getClass().getName(), "(getScheduleInfoByType) --- data is null");
            return scheduleInfo;
        }
        long[] timeTable = scheduleData.getTimeTable();
        // Writes 4 where the slot differs from the bean's invalid value and 0 where equal,
        // matching the value the per-day editor uses for PIR hours. For example, [invalid, v]
        // gives [0, 4]. A null bean yields an empty list.
        for (int i = 0; i < timeTable.length; i++) {
            boolean isRfTime = timeTable[i] != scheduleData.getInvalid();
            scheduleInfo.add(isRfTime ? 4L : 0L);
        }
        return scheduleInfo;
    }

    @Override
    protected String getFunctionTip() {
        return Utility.getResString(R.string.common_schedule_page_select_time_tip_alarm);
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // Loading mode remains when the bean is missing; a present bean switches to success and
        // draws the items.
        setLoadMode(LOADING_MODE);
        BC_RF_ALARM_CFG_BEAN data = getRfDetector();
        if (data != null) {
            setLoadMode(LOAD_SUCCESS_MODE);
            refreshDataAndItems();
        }
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {
        super.onFragmentHiddenChanged(hidden);

        if (!hidden) {
            refreshDataAndItems();
        }
    }

    @Override
    protected void onHourZoneClick(int clickDay) {
        final PirEditScheduleFragment fragment = new PirEditScheduleFragment();
        // Init data is set before the provider; the editor's hour list does not depend on the
        // provider.
        fragment.setInitData(clickDay, mCmdChannelId);
        // The provider answers from this page's getIsShow methods, so only PIR is reported as
        // supported.
        fragment.setOnAbilityProvider(new OnAbilityProvider() {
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
        goToSubFragment(fragment);
    }

    @Override
    public void backToLastFragment() {
        // The listener is notified before the base navigation.
        if (mOnUpdateScheduleListener != null) {
            mOnUpdateScheduleListener.onUpdateSchedule();
        }
        super.backToLastFragment();
    }

    @Override
    protected void removeCallbacksOnDestroy() {}

    @Override
    protected boolean getIsShowMd() {
        return false;
    }

    @Override
    protected boolean getIsShowRf() {
        return false;
    }

    @Override
    protected boolean getIsShowTiming() {
        return false;
    }

    @Override
    protected boolean getIsShowPir() {
        return true;
    }

    public void setOnUpdateScheduleListener(OnUpdateScheduleListener listener) {
        this.mOnUpdateScheduleListener = listener;
    }

    public interface OnUpdateScheduleListener {
        void onUpdateSchedule();
    }

}
