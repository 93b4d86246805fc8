/*
 * Date helpers built on Calendar and SimpleDateFormat, creating a fresh instance on every call so
 * no formatter or calendar is shared between threads. getDaysBetWeen turns each calendar's year,
 * month and day into midnight UTC through dayBeginUtcMillis before dividing by DAY_MILLIS. Months
 * passed in and returned are 1 to 12, while Calendar counts from 0, so getCurMonth and getMaxDays
 * shift by one.
 */
package com.bc.library.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具，除 {@link #format(long, String)} 外都按本地时区计算
 */
public class DateUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    /**
     * 86,400,000 ms, one calendar day without daylight-saving shifts.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private DateUtils() {
    }

    /**
     * 是否为同一天（年、月、日相同）
     */
    public static boolean isSameDay(Date date1, Date date2) {
        if (null == date1 || null == date2) return false;
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        // Compares the year as well as DAY_OF_YEAR, so March 5 of two different years is not the
        // same day; both dates are read in the default zone.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * from 的日期减去 to 的日期，相差的天数（只看日期，不看时分秒）。例如 10 号与 7 号为 3，7 号与 10 号为 -3
     */
    public static int getDaysBetWeen(Calendar from, Calendar to) {
        // Only the year, month and day fields are read, each in that calendar's own zone, so the
        // time of day never changes the result.
        long fromDay = dayBeginUtcMillis(from);
        long toDay = dayBeginUtcMillis(to);
        // Both values are UTC midnights, so the difference is a whole number of days; round only
        // turns the double back into an int.
        return (int) Math.round((fromDay - toDay) / (double) DAY_MILLIS);
    }

    public static int getCurYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份，1 - 12
     */
    public static int getCurMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 某年某月的天数，month 为 1 - 12
     */
    public static int getMaxDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear resets all fields so the current time does not leak in. For example,
        // getMaxDays(2024, 2) sets MONTH to 1 and returns 29.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 按 pattern 格式化时长，time 单位毫秒。按 UTC 计算，所以 90000 以 "mm:ss" 格式化为 "01:30"
     */
    public static String format(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // UTC keeps the zone offset out of a duration. Hour patterns wrap at 24 hours, so
        // 90,000,000 ms in "HH:mm:ss" gives "01:00:00".
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    /**
     * 毫秒时间戳转日期字符串 yyyy-MM-dd
     */
    public static String getDateStr(long millis) {
        // Uses the default zone and locale; a new formatter each call because SimpleDateFormat is
        // not thread-safe.
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 今天的日期字符串 yyyy-MM-dd
     */
    public static String getCurDateStr() {
        return getDateStr(System.currentTimeMillis());
    }

    /**
     * 毫秒时间戳转 Calendar
     */
    public static Calendar timestamp2Calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Calendar 转时间戳，单位秒
     */
    public static long calender2Timestamp(Calendar calendar) {
        // Integer division drops the milliseconds, so 1,999 ms gives 1.
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * time 所在那一天的 0 点，单位毫秒
     */
    public static long toDayBegin(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Midnight in the default zone, not UTC.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 较早的一个
     */
    public static Date min(Date date1, Date date2) {
        // When both dates are equal, date2 is returned.
        return date1.before(date2) ? date1 : date2;
    }

    /**
     * The calendar's local date as midnight UTC, so daylight-saving days still count as one.
     */
    private static long dayBeginUtcMillis(Calendar calendar) {
        // clear zeroes the time fields, so local 2024-03-10 23:30 maps to 2024-03-10 00:00 UTC.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis();
    }
}
