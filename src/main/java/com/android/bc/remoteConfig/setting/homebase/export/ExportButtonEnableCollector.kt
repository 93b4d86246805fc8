/*
 * Recomputes whether the export button is enabled whenever any of five view model flows emits,
 * using the latest value of each.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class ExportButtonEnableCollector(private val fragment: HomeBaseVideoExportFragment) {
    suspend fun collect() {
        // combine emits nothing until all five flows have emitted at least once, so the button is
        // not updated before then; the bare collect() only keeps the combined flow running,
        // because the update happens inside the transform.
        combine(
            fragment.viewModel.startDateState,
            fragment.viewModel.endDateState,
            fragment.viewModel.selectedDevices,
            fragment.viewModel.searchFilesState,
            fragment.viewModel.currentUsbDevice
        ) { startInfoState, endInfoState, devices, searchFilesState, currentUsbDevice ->
            fragment.updateExportButtonEnable(
                startInfoState,
                endInfoState,
                devices,
                searchFilesState,
                currentUsbDevice
            )
        }.collect()
    }
}
