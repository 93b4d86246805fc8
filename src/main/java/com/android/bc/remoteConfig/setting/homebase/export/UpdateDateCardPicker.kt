/*
 * Opens the fragment's date picker prefilled from a picked date, passing the day minus one.
 */
package com.android.bc.remoteConfig.setting.homebase.export

suspend fun HomeBaseVideoExportFragment.updateDateCardPicker(isStart: Boolean, dateState: ExportVideoDateState) {
    // dateState must be PickedDate. Any other state throws ClassCastException at the first cast.
    showDatePicker(
        isStart,
        (dateState as ExportVideoDateState.PickedDate).run { day - 1 },
        (dateState as ExportVideoDateState.PickedDate).month,
        (dateState as ExportVideoDateState.PickedDate).year,
        (dateState as ExportVideoDateState.PickedDate).hour,
        (dateState as ExportVideoDateState.PickedDate).minute
    )
}
