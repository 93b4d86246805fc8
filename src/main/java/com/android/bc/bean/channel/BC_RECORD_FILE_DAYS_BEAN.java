/*
 * Wraps the native per-month record-day structure. Its iRecType array holds one flag per day of
 * the month, and the flagged days are turned into calendar days for display.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_RECORD_FILE_DAYS;
import com.bc.library.view.prolificinteractive.materialcalendarview.CalendarDay;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class BC_RECORD_FILE_DAYS_BEAN extends StructureBean<BC_RECORD_FILE_DAYS> {
    public BC_RECORD_FILE_DAYS_BEAN() {
        this(CmdDataCaster.zero(new BC_RECORD_FILE_DAYS()));
    }

    public BC_RECORD_FILE_DAYS_BEAN(BC_RECORD_FILE_DAYS origin) {
        super(origin);
    }

    public boolean used() {
        return origin.iUsed != 0;
    }

    public String cUID() {
        return getString(origin.cUID);
    }

    public void cUID(String cUID) {
        setString(origin.cUID, cUID);
    }

    /**
     * Zeroes only the day flags; iUsed and cUID stay as they are.
     */
    public void clear() {
        Arrays.fill(origin.iRecType, 0);
    }

    /**
     * Returns an empty list when the structure is unused or no day is given. Index i maps to day i
     * + 1 of the given day's month, so a nonzero iRecType[4] yields the 5th.
     */
    public List<CalendarDay> getCalendarsForMonth(CalendarDay calendarDay) {
        List<CalendarDay> calendarDays = new ArrayList<>();

        if (used() && calendarDay != null) {
            for (int i = 0; i < origin.iRecType.length; i++) {
                if (origin.iRecType[i] != 0) {
                    // Clone so the given day's calendar is left unchanged
                    Calendar calendar = (Calendar) calendarDay.getCalendar().clone();
                    calendar.set(Calendar.DAY_OF_MONTH, i + 1);
                    calendarDays.add(CalendarDay.from(calendar));
                }
            }
        }
        return calendarDays;
    }
}
