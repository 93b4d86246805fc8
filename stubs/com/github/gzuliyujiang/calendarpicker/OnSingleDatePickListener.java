/*
 * Stand-in for AndroidPicker's com.github.gzuliyujiang.calendarpicker.OnSingleDatePickListener (CalendarPicker, not
 * served): receives the picked day when the picker is confirmed (CalendarPicker.onOk), and the first day of the month
 * the calendar scrolls to.
 */
package com.github.gzuliyujiang.calendarpicker;

import java.util.Date;

public interface OnSingleDatePickListener {

    void onSingleDatePicked(Date date);

    void onMonthChanged(Date date);
}
