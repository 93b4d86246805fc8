/*
 * Wraps the native power-saving task struct and converts between its hourly sleep table and a
 * simple schedule of sleep hour, wake hour and sleeping weekdays. The table is indexed as day * 24
 * + hour, with 1 meaning asleep in that hour. setSleepSchedule expands a schedule into the table,
 * and convertToInfo reads one back out. Both methods work directly on the struct's own array.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_POWER_SAVING_TASK;
import com.android.bc.remoteConfig.setting.sleep.SleepTimeScheduleInfo;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class BC_POWER_SAVING_TASK_BEAN extends StructureBean<BC_POWER_SAVING_TASK> {
    public static final int MAX_DAYS = 7;
    public static final int MAX_HOURS = 24;
    public static final int DEFAULT_START = 20;//8.00 pm
    public static final int DEFAULT_END = 8;//8.00 am

    public BC_POWER_SAVING_TASK_BEAN(BC_POWER_SAVING_TASK bc_power_saving_task) {
        super(bc_power_saving_task);
    }

    public BC_POWER_SAVING_TASK_BEAN() {
        super(CmdDataCaster.zero(new BC_POWER_SAVING_TASK()));
    }

    /**
     * Only the value 1 counts as enabled.
     */
    public boolean getIsEnable() {
        return origin.iEnable == 1;
    }

    public void setIsEnable(boolean enable) {
        origin.iEnable = enable ? 1 : 0;
    }

    /**
     * Returns the struct's array itself, so writes through it change the task.
     */
    public int[] getTimeTable() {
        return origin.iTimeTable;
    }

    public void setTimeTable(int[] table) {
        origin.iTimeTable = table;
    }

    /**
     * True when no slot equals 1, which includes an empty table.
     */
    public boolean isAlwaysAwake() {
        for (int aTimeTable : origin.iTimeTable) {
            if (aTimeTable == 1) {
                return false;
            }
        }
        return true;
    }

    public void clearSchedule() {
        Arrays.fill(origin.iTimeTable, 0);
    }

    public void setToDefaultSchedule() {
        int[] days = new int[MAX_DAYS];
        Arrays.fill(days, 1);
        setSleepSchedule(DEFAULT_START, DEFAULT_END, days);
    }

    /**
     * Set the sleep schedule according to internal format.
     * @param startTime from 0 to 24
     * @param endTime from 0 to 24
     * @param weekDays 0 represent close, 1 in sleep
     */
    public void setSleepSchedule(int startTime, int endTime, int[] weekDays) {
        // Clearing first makes the new schedule replace the old one rather than merge with it.
        clearSchedule();
        for (int i = 0; i < weekDays.length; i++) {
            // The day after day 6 wraps to day 0, so an overnight sleep on the last day ends at
            // the start of the table.
            int endDay = (i + 1) % MAX_DAYS;
            if (weekDays[i] != 0) {
                int start = startTime + i * MAX_HOURS;
                int end;
                // When the start hour is after the end hour, the sleep runs past midnight into the
                // next day; when they are equal, end equals start and no hour is marked.
                if (startTime > endTime) {
                    end = endDay * MAX_HOURS + endTime;
                } else {
                    end = i * MAX_HOURS + endTime;
                }
                // Only day 6 of an overnight sleep gets here: with start 20 and end 8, start is
                // 164 and end is 8, so the slots from 164 to the table end are marked, and then
                // slots 0 to 7.
                if (end < start) {
                    for (int j = start; j < origin.iTimeTable.length; j++) {
                        origin.iTimeTable[j] = 1;
                    }
                    for (int j = 0; j < end; j++) {
                        origin.iTimeTable[j] = 1;
                    }
                } else {
                    for (int j = start; j < end; j++) {
                        origin.iTimeTable[j] = 1;
                    }
                }
            }
        }
    }

    /**
     * Converts the hourly time table into sleep hour, wake hour and sleeping days.
     *
     * @return schedule info
     */
    public SleepTimeScheduleInfo convertToInfo() {
        int sleepTime = -1;
        int wakeTime = -1;
        Set<Integer> daySet = new HashSet<>();
        if (!isAlwaysAwake()) {
            // Finds the first asleep slot and the first awake slot after it; only the hour of day
            // is kept.
            for (int i = 0; i < origin.iTimeTable.length; i++) {
                int date = i % 24;
                if (origin.iTimeTable[i] == 1 && sleepTime == -1) {
                    sleepTime = date;
                } else if (origin.iTimeTable[i] == 0 && sleepTime != -1) {
                    wakeTime = date;
                    break;
                }
            }
            // Sleep that runs to the end of the table with no awake slot after it is reported as
            // waking at hour 0.
            if (sleepTime != -1 && wakeTime == -1) {
                wakeTime = 0;
            }
            // sleep period wraps around the end of the week
            if (origin.iTimeTable[0] == 1 && origin.iTimeTable[origin.iTimeTable.length - 1] == 1) {
                for (int i = origin.iTimeTable.length - 1; i >= 0; --i) {
                    int date = i % 24;
                    if (origin.iTimeTable[i] == 0) {
                        sleepTime = (date + 1) % 24;
                        break;
                    }
                }
            }
            // A day counts as sleeping when its slot at the sleep hour is set.
            for (int i = 0; i < MAX_DAYS; i++) {
                if (origin.iTimeTable[i * 24 + sleepTime] == 1) {
                    daySet.add(i);
                }
            }
        } else {
            // An empty schedule is reported as the default schedule on all seven days, not as no
            // sleep.
            daySet.addAll(Arrays.asList(0, 1, 2, 3, 4, 5, 6));
            sleepTime = DEFAULT_START;
            wakeTime = DEFAULT_END;
        }
        return new SleepTimeScheduleInfo(sleepTime, wakeTime, daySet);
    }
}
