/*
 * Holds the time-lapse tasks, the task and calendar entry currently selected, and a search handle,
 * as plain mutable fields. The list getter creates an empty list on first use, so callers can add
 * to or remove from it without a null check. Setting the list to null makes the next get create a
 * fresh empty list.
 */
package com.android.bc.remoteConfig.Model;

import java.util.ArrayList;

/**
 * Timelapse的信息类
 * 1、该类存放着所有的TimeLapseTaskData
 * 2、该类存放着当前的TimeLapseTaskData
 * 3、该类存放着当前的CalendarInfo
 */
public class TimeLapseInfoData {
    private ArrayList<TimeLapseTaskData> mTimeLapseTaskDataList;
    private TimeLapseTaskData mCurrentTimeLapseTask;
    private TimeLapseTaskData.CalenderInfo mCurrentCalenderInfo;
    /**
     * Stays 0 until setSearchHandle is called.
     */
    private int mSearchHandle;

    /**
     * 获取该timelapse的当前日历CalenderInfo
     * @return 当前日历CalenderInfo
     */
    public TimeLapseTaskData.CalenderInfo getCurrentCalenderInfo() {
        return this.mCurrentCalenderInfo;
    }

    /**
     * 获取该TimeLapse的当前timelapse任务
     * @return 当前的timelapse任务
     */
    public TimeLapseTaskData getCurrentTimeLapseTask() {
        return this.mCurrentTimeLapseTask;
    }

    /**
     * 获得所有的Task列表
     * @return Task列表
     */
    public ArrayList<TimeLapseTaskData> getTimeLapseTaskDataList() {
        if(mTimeLapseTaskDataList == null) {
            mTimeLapseTaskDataList = new ArrayList<>();
        }
        return this.mTimeLapseTaskDataList;
    }

    /**
     * 设置任务列表
     * @param timeLapseTaskDataList 任务列表
     */
    public void setTimeLapseTaskDataList(ArrayList<TimeLapseTaskData> timeLapseTaskDataList) {
        // Stores the reference without copying it. Callers still holding the previous list from
        // the getter will not see the new one.
        this.mTimeLapseTaskDataList = timeLapseTaskDataList;
    }

    /**
     * 设置当前的CalenderInfo
     * @param calenderInfo 当前的CalenderInfo
     */
    public void setCurrentCalenderInfo(TimeLapseTaskData.CalenderInfo calenderInfo) {

        this.mCurrentCalenderInfo = calenderInfo;
    }

    /**
     * 设置当前的TimeLapseTaskData
     * @param timeLapseTaskData 当前的timelapse任务
     */
    public void setCurrentLapseTask(TimeLapseTaskData timeLapseTaskData) {
        this.mCurrentTimeLapseTask = timeLapseTaskData;
    }

    /**
     * 获取查询句柄
     * @return 返回查询句柄
     */
    public int getSearchHandle() {

        return mSearchHandle;
    }

    /**
     * 设置查询句柄
     * @param searchHandle 查询句柄
     */
    public void setSearchHandle(int searchHandle) {
        this.mSearchHandle = searchHandle;
    }

}
