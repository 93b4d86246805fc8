package com.bc.library.view.prolificinteractive.materialcalendarview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;

/**
 * A day (year, month from 0, day of month) of this fork's calendar. It wraps the day of the
 * served MaterialCalendarView library, which does the date work.
 */
public final class CalendarDay {

    private final com.prolificinteractive.materialcalendarview.CalendarDay day;

    CalendarDay(@NonNull com.prolificinteractive.materialcalendarview.CalendarDay day) {
        this.day = day;
    }

    public CalendarDay(@NonNull Date date) {
        this(new com.prolificinteractive.materialcalendarview.CalendarDay(date));
    }

    /**
     * Null for a null calendar.
     */
    public static CalendarDay from(@Nullable Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        return new CalendarDay(com.prolificinteractive.materialcalendarview.CalendarDay.from(calendar));
    }

    @NonNull
    com.prolificinteractive.materialcalendarview.CalendarDay toLibraryDay() {
        return day;
    }

    public int getYear() {
        return day.getYear();
    }

    /**
     * 0 for January, as in Calendar.MONTH.
     */
    public int getMonth() {
        return day.getMonth();
    }

    public int getDay() {
        return day.getDay();
    }

    /**
     * Midnight of the day.
     */
    @NonNull
    public Date getDate() {
        return day.getDate();
    }

    /**
     * Midnight of the day. The same Calendar object is returned on every call.
     */
    @NonNull
    public Calendar getCalendar() {
        return day.getCalendar();
    }

    public boolean isAfter(@NonNull CalendarDay other) {
        return day.isAfter(other.day);
    }

    public boolean isBefore(@NonNull CalendarDay other) {
        return day.isBefore(other.day);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof CalendarDay && day.equals(((CalendarDay) o).day));
    }

    @Override
    public int hashCode() {
        return day.hashCode();
    }

    @Override
    public String toString() {
        return day.toString();
    }
}
