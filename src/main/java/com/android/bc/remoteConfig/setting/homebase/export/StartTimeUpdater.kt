/*
 * Suspend function object that records a picked start date and time in the view model, then
 * compares it with any picked end date. It emits a date-cross toast event when the start falls
 * after the end.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import kotlinx.coroutines.CoroutineScope

internal class StartTimeUpdater(
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val hour: Int,
    private val minute: Int,
    private val model: HomeBaseVideoExportViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val startDate = ExportVideoDateState.PickedDate(
            year = year,
            month = month,
            day = day,
            hour = hour,
            minute = minute
        )

        // The start date is stored before the check, so a crossing range is still kept in state.
        model._startDateState.value = startDate

        val endDate = model._endDateState.value as? ExportVideoDateState.PickedDate
        val endCalendar = endDate?.toEndCalendar()
        val startCalendar = startDate.toStartCalendar()

        // The event is emitted only when an end date has been picked and the start calendar is
        // strictly after the end calendar.
        if (endCalendar != null && startCalendar.after(endCalendar)) {
            model._event.emit(HomeBaseVideoExportEvent.ShowDateCrossToast)
        }
    }
}
