package com.android.bc.remoteConfig.OutputSchedule;

import java.util.ArrayList;

/**
 * Told which weekdays the user picked in the repeat dialog of a schedule page, so the page can
 * copy the shown day's timetable to them. Day indexes run 0 (Sunday) to 6 (Saturday).
 */
public interface RepeatModeSelectListener {
    void onDaysSelect(ArrayList<Integer> selectedDayIndexList);
}
