/*
 * A value holder for one day's schedule: a list of time values and a list of state values, both
 * starting empty. The custom equals compares two days element by element, treating the time values
 * modulo 24.
 */
package com.android.bc.remoteConfig;

import java.util.ArrayList;

/**
 * 一天的时间段列表和开启关闭状态列表
 */
public class RemoteScheduleForDayBean {

    private static final String TAG = "RemoteScheduleForDayBean";

    /**
     * Time values for the day; equals compares them modulo 24, so values of 24 or more still match
     * their hour within the day.
     */
    private ArrayList<Integer> mTimeList;
    /**
     * State entry for each schedule slot, compared by value in equals.
     */
    private ArrayList<Integer> mScheduleState;

    public RemoteScheduleForDayBean() {
        mTimeList = new ArrayList<>();
        mScheduleState = new ArrayList<>();
    }

    public ArrayList<Integer> getTimeList() {
        return mTimeList;
    }

    /**
     * Stores the given list itself, so later changes made by the caller show up in this bean.
     */
    public void setTimeList(ArrayList<Integer> timeList) {
        this.mTimeList = timeList;
    }

    public ArrayList<Integer> getScheduleState() {
        return mScheduleState;
    }

    public void setScheduleState(ArrayList<Integer> mScheduleState) {
        this.mScheduleState = mScheduleState;
    }

    /**
     * Takes the concrete type, so a null argument throws. Lists of different sizes are never
     * equal. Example: times [0, 25] and [24, 1] match because 0%24 = 24%24 = 0 and 25%24 = 1%24 =
     * 1.
     */
    public boolean equals(RemoteScheduleForDayBean m2) {
        if (this.mTimeList.size() != m2.mTimeList.size() || this.mScheduleState.size() != m2.mScheduleState.size()) {
            return false;
        }

        // 时间按24小时取模比较
        for (int i = 0; i < mTimeList.size(); i++) {
            if (this.mTimeList.get(i) % 24 != m2.getTimeList().get(i) % 24) {
                return false;
            }
        }

        for (int i = 0; i < mScheduleState.size(); i++) {
            // Integer.equals compares the numeric values, so two equal states held in different
            // Integer objects still match.
            if (!this.mScheduleState.get(i).equals(m2.mScheduleState.get(i))) {
                return false;
            }
        }

        return true;
    }

}
