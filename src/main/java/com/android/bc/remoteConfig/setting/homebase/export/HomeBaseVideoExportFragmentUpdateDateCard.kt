package com.android.bc.remoteConfig.setting.homebase.export

import java.util.Calendar

/**
 * Opens the date picker for the start or end date card, preselected to the view model's current date.
 * The year is passed as an offset from 1970 and the day as a zero-based index.
 */
internal suspend fun HomeBaseVideoExportFragment.showDatePickerForCard(isStart: Boolean) {
    val calendar = viewModel.getCurrentCalendar()
    val year = calendar.get(Calendar.YEAR) - 1970
    // Calendar.MONTH is already zero-based, with January as 0, so unlike the day it is passed
    // without a shift.
    val month = calendar.get(Calendar.MONTH)
    val day = calendar.get(Calendar.DAY_OF_MONTH) - 1
    showDatePicker(isStart, day, month, year, 0, 0)
}
