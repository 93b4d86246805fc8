/*
 * Suspend function object that records a picked end date and time in the view model, then compares
 * it with any picked start date. It emits a date-cross toast event when the start falls after the
 * end.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import kotlinx.coroutines.CoroutineScope

internal class EndTimeUpdater(
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val hour: Int,
    private val minute: Int,
    private val model: HomeBaseVideoExportViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val endDate = ExportVideoDateState.PickedDate(
            year = year,
            month = month,
            day = day,
            hour = hour,
            minute = minute
        )

        // The end date is stored before the check, so a crossing range is still kept in state and
        // the event only warns.
        model._endDateState.value = endDate

        val startDate = model._startDateState.value as? ExportVideoDateState.PickedDate
        val startCalendar = startDate?.toStartCalendar()
        val endCalendar = endDate.toEndCalendar()

        // With no picked start date, startCalendar is null, the comparison yields null rather than
        // true, and no event is emitted.
        if (startCalendar?.after(endCalendar) == true) {
            model._event.emit(HomeBaseVideoExportEvent.ShowDateCrossToast)
        }
    }
}
