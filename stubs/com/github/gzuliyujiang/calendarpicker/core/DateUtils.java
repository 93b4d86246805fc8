/*
 * Stand-in for AndroidPicker's com.github.gzuliyujiang.calendarpicker.core.DateUtils (CalendarPicker, not served):
 * date helpers of the calendar.
 */
package com.github.gzuliyujiang.calendarpicker.core;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /** The earlier of the two dates. */
    public static Date min(Date date1, Date date2) {
        return date1.getTime() <= date2.getTime() ? date1 : date2;
    }

    /** Midnight at the start of the date's day, in epoch milliseconds. */
    static long dayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The first day of the date's month at midnight. */
    static Calendar monthStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayStart(time));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }
}
