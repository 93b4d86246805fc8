/*
 * Stand-in for AndroidPicker's com.github.gzuliyujiang.calendarpicker.OnRangeDatePickListener (CalendarPicker, not
 * served): receives the picked range when the picker is confirmed (CalendarPicker.onOk).
 */
package com.github.gzuliyujiang.calendarpicker;

import java.util.Date;

public interface OnRangeDatePickListener {

    void onRangeDatePicked(Date startDate, Date endDate);
}
