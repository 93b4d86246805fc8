/*
 * Shows the weekly PIR alarm schedule read from the current device's cached RF detector, marking
 * each timetable entry 4 when set and 0 when it equals the detector's invalid value. It sends no
 * request of its own on entry: it relies on a detector already loaded and stays in loading mode
 * when there is none. Tapping an hour opens PirEditScheduleFragment for that day. When this page
 * is shown again it rebuilds the grid from the device, so settings stored by the editor appear.
 * Leaving first notifies any registered OnUpdateScheduleListener.
 */
package com.android.bc.remoteConfig.OutputSchedule;

import android.util.Log;

import com.android.bc.R;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.sdkdata.remoteConfig.RF.RFDetector;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Pir alarm schedule UI show.
 */
public class PirNewScheduleFragment extends BaseScheduleFragment {

    /**
     * Optional; notified in backToLastFragment before the page leaves.
     */
    private OnUpdateScheduleListener mOnUpdateScheduleListener;

    @Override
    protected boolean getIsShowPir() {
        return true;
    }

    @Override
    protected boolean getIsShowTiming() {
        return false;
    }

    @Override
    protected boolean getIsShowRf() {
        return false;
    }

    @Override
    protected boolean getIsShowMd() {
        return false;
    }

    /**
     * Null when there is no current device or when the device holds no detector.
     */
    private RFDetector getRfDetector() {
        if (GlobalAppManager.getInstance().getCurrentGlDevice() == null) {
            return null;
        }
        return GlobalAppManager.getInstance().getCurrentGlDevice().getRFDetector();
    }


    @Override
    protected List<Integer> getScheduleInfoByType() {
        List<Integer> scheduleInfoList = new ArrayList<>();
        RFDetector rfDetector = getRfDetector();
        if (rfDetector == null) {
            Log.e(getClass().getName(), "(getScheduleInfoByType) --- data is null");
            return scheduleInfoList;
        }

        int[] timetable = rfDetector.getTimeTable();
        // One flag per timetable entry, so the list is as long as the timetable; an entry equal to
        // getInvalid() gives 0, and any other value gives 4.
        for (int i = 0; i < timetable.length; i++) {
            int typeFlag = 0;
            if (timetable[i] != rfDetector.getInvalid()) {
                typeFlag = 4;
            }
            scheduleInfoList.add(typeFlag);
        }
        return scheduleInfoList;
    }

    @Override
    protected String getFunctionTip() {
        return Utility.getResString(R.string.common_schedule_page_select_time_tip_alarm);
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // The page starts in loading mode with the right button hidden; only a cached detector
        // moves it to success, otherwise it stays loading.
        setLoadMode(LOADING_MODE);
        mBCNavigationBar.hideRightButton();
        // In pir alarm schedule, the UI show value is get in last Fragment.
        if (getRfDetector() != null) {
            setLoadMode(LOAD_SUCCESS_MODE);
            refreshDataAndItems();
        }
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {
        // Rebuilds on return from the editor, which replaces the device's detector after a
        // successful save.
        if (!hidden){
            refreshDataAndItems();
        }
        super.onFragmentHiddenChanged(hidden);
    }

    @Override
    protected void onHourZoneClick(int dayIndex, int hourIndex, int posX, int posY) {
        PirEditScheduleFragment lastFragment = new PirEditScheduleFragment();
        // The editor opens on the tapped day with an empty hour selection list.
        lastFragment.setInitData(dayIndex , new ArrayList<>());
        // The editor reads PIR, RF, MD and timing support from this page through the provider.
        lastFragment.setOnAbilityProvider(new OnAbilityProvider() {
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

        goToSubFragment(lastFragment);
    }

    @Override
    public void backToLastFragment() {
        // The listener runs before the base class navigates back.
        if (mOnUpdateScheduleListener != null) {
            mOnUpdateScheduleListener.onUpdateSchedule();
        }
        super.backToLastFragment();
    }

    public void setOnUpdateScheduleListener(OnUpdateScheduleListener onUpdateScheduleListener) {
        this.mOnUpdateScheduleListener = onUpdateScheduleListener;
    }

    /**
     * Nothing to unsubscribe, since this page subscribes to no command.
     */
    @Override
    protected void removeCallbacksOnDestroy() {

    }

    public interface OnUpdateScheduleListener {
        void onUpdateSchedule();
    }
}
