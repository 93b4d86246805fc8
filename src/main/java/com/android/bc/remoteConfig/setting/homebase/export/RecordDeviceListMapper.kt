/*
 * Collector that maps each incoming map of record devices to a list of dialog models and forwards
 * that list to a wrapped collector.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import com.bc.library.component.dialog.RemoteDialog

import kotlinx.coroutines.flow.FlowCollector

internal class RecordDeviceListMapper<T>(
    private val collector: FlowCollector<ArrayList<RemoteDialog.DialogAdapter.DialogModel>>,
    private val uidSet: Set<*>,
    private val model: HomeBaseVideoExportViewModel
) : FlowCollector<Map<*, RecordDeviceBean>> {

    /**
     * Each device is built by recordDeviceModel with the shared uid set and its position among the
     * map's values, so a map of three devices yields indices 0, 1 and 2.
     */
    override suspend fun emit(value: Map<*, RecordDeviceBean>) {
        val dialogModels = ArrayList(
            value.values.mapIndexed { index, device ->
                model.recordDeviceModel(
                    uidSet,
                    index,
                    device
                )
            }
        )

        collector.emit(dialogModels)
    }
}
