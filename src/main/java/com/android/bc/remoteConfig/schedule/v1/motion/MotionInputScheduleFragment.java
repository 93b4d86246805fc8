/*
 * Shows the weekly motion-detection schedule for the edit channel and opens a per-day editor.
 * getScheduleInfoByType maps each slot of the channel's motion config timetable to 1 or 0 for the
 * base view. Tapping a day opens MotionEditScheduleFragment with an ability provider that reports
 * motion detection only. The page redraws each time it becomes visible again, so edits saved in
 * the sub-page show on return.
 */
package com.android.bc.remoteConfig.schedule.v1.motion;

import android.util.Log;

import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.remoteConfig.schedule.v1.base.BaseScheduleFragment;
import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class MotionInputScheduleFragment extends BaseScheduleFragment {
    private OnUpdateScheduleListener mOnUpdateScheduleListener;

    /**
     * Returns null when there is no edit channel; callers treat that as no data.
     */
    private BC_MOTION_CFG_BEAN getMdSchedule() {
        Channel channel = getEditChannel();
        if (channel == null) {
            return null;
        }
        return channel.getChannelBean().getMotionConfig();
    }

    @Override
    public void backToLastFragment() {
        // The listener runs before the base navigation.
        if (mOnUpdateScheduleListener != null) {
            mOnUpdateScheduleListener.onUpdateSchedule();
        }
        super.backToLastFragment();
    }

    @Override
    protected List<Long> getScheduleInfoByType() {
        List<Long> scheduleInfo = new ArrayList<>();
        BC_MOTION_CFG_BEAN scheduleData = getMdSchedule();
        if (scheduleData == null) {
            Log.e(this.getClass().getName(), "(getScheduleInfoByType) --- data is null");
            return scheduleInfo;
        }
        long[] timeTable = scheduleData.getTimeTable();
        // Produces one entry per slot: 1 when the slot differs from the bean's invalid value, 0
        // when equal. For example, slots [v, invalid, v] give [1, 0, 1].
        for (int i = 0; i < timeTable.length; i++) {
            boolean isMdTime = timeTable[i] != scheduleData.getInvalid();
            scheduleInfo.add(isMdTime ? 1L : 0L);
        }
        return scheduleInfo;
    }

    @Override
    protected String getFunctionTip() {
        return Utility.getResString(R.string.common_schedule_page_select_time_tip_alarm);
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // Stays in loading mode if the bean is missing; only a present bean switches to success
        // and draws the items.
        setLoadMode(LOADING_MODE);
        BC_MOTION_CFG_BEAN data = getMdSchedule();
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
        final MotionEditScheduleFragment fragment = new MotionEditScheduleFragment();
        // The provider answers from this page's getIsShow methods, so the editor sees only motion
        // detection as supported. The editor needs a provider set to fill its hour list.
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
        fragment.setInitData(clickDay);

        goToSubFragment(fragment);
    }

    @Override
    protected void removeCallbacksOnDestroy() {}

    @Override
    protected boolean getIsShowMd() {
        return true;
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
        return false;
    }

    public void setOnUpdateScheduleListener(OnUpdateScheduleListener listener) {
        this.mOnUpdateScheduleListener = listener;
    }

    public interface OnUpdateScheduleListener {
        void onUpdateSchedule();
    }

}
