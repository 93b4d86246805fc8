/*
 * Shows the current channel's weekly motion-detection schedule as slot flags and opens
 * MotionEditScheduleFragment when an hour zone is tapped. Data comes straight from the channel's
 * cached MDetector, with no device request here. The list is rebuilt each time the page becomes
 * visible again, so it reflects a save made on the edit page. Going back tells the registered
 * listener that the schedule may have changed.
 */
package com.android.bc.remoteConfig.OutputSchedule;

import android.util.Log;

import com.android.bc.R;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class MotionInputScheduleFragment extends BaseScheduleFragment {

    private OnUpdateScheduleListener mOnUpdateScheduleListener;

    public interface OnUpdateScheduleListener {
        void onUpdateSchedule();
    }

    /**
     * A missing global channel or remote manager surfaces as a null pointer, which is turned into
     * null here.
     */
    private MDetector getMdSchedule() {
        try {
            return GlobalAppManager.getInstance().getCurrentGlobalChannel()
                    .getChannelRemoteManager().getMDDetector();
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public void backToLastFragment() {
        if (mOnUpdateScheduleListener != null) {
            mOnUpdateScheduleListener.onUpdateSchedule();
        }
        super.backToLastFragment();
    }

    /**
     * One flag per slot of the flat time table: 1 unless the slot holds the detector's invalid
     * value. With no detector the list is empty.
     */
    @Override
    protected List<Integer> getScheduleInfoByType() {
        List<Integer> scheduleInfoList = new ArrayList<>();
        MDetector data = getMdSchedule();
        if (data == null) {
            Log.e(getClass().getName(), "(getScheduleInfoByType) --- data is null");
        } else {
            int[] timeTable = data.getTimeTable();
            for (int index = 0; index < timeTable.length; index++) {
                if (timeTable[index] != data.getInvalid()) {
                    scheduleInfoList.add(1);
                } else {
                    scheduleInfoList.add(0);
                }
            }
        }
        return scheduleInfoList;
    }

    /**
     * The page stays in loading mode if no detector is cached yet.
     */
    @Override
    protected void callGetDataOnEnterPage() {
        setLoadMode(LOADING_MODE);
        mBCNavigationBar.hideRightButton();

        if (getMdSchedule() != null) {
            setLoadMode(LOAD_SUCCESS_MODE);
            refreshDataAndItems();
        }
    }

    /**
     * Rebuilding on show picks up changes saved by the edit page.
     */
    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {
        if (!hidden) {
            refreshDataAndItems();
        }
        super.onFragmentHiddenChanged(hidden);
    }

    @Override
    protected boolean getIsShowMd() {
        return true;
    }

    @Override
    protected boolean getIsShowPir() {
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
    protected String getFunctionTip() {
        return Utility.getResString(R.string.common_schedule_page_select_time_tip_alarm);
    }

    /**
     * Opens the edit page for the tapped day with an empty preselected-hour list. The provider
     * forwards this page's flags, so only motion detection is reported as supported.
     */
    @Override
    protected void onHourZoneClick(int dayIndex, int yDay, int zHour, int zDay) {
        final MotionEditScheduleFragment fragment = new MotionEditScheduleFragment();
        List<Integer> hourList = new ArrayList<>();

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
        fragment.setInitData(dayIndex, hourList);
        goToSubFragment(fragment);
    }

    public void setOnUpdateScheduleListener(OnUpdateScheduleListener listener) {
        mOnUpdateScheduleListener = listener;
    }

    @Override
    protected void removeCallbacksOnDestroy() {

    }

}
