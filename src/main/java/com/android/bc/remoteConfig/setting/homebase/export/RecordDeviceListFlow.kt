/*
 * Flow that turns each map of record devices from the upstream flow into a list of dialog models
 * for a RemoteDialog. Collecting it collects the upstream once and emits one list per upstream
 * map, built by the view model's recordDeviceModel with the shared uid set.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import com.bc.library.component.dialog.RemoteDialog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecordDeviceListFlow(
    private val upstream: Flow<Map<*, RecordDeviceBean>>,
    private val uidSet: Set<*>,
    private val model: HomeBaseVideoExportViewModel
) : Flow<ArrayList<RemoteDialog.DialogAdapter.DialogModel>> {

    override suspend fun collect(
        collector: FlowCollector<ArrayList<RemoteDialog.DialogAdapter.DialogModel>>
    ) {
        // Each model gets its position in the map's value iteration order as its index, so an
        // empty map emits an empty list rather than skipping the emission.
        val mapped = FlowCollector<Map<*, RecordDeviceBean>> { map ->
            val dialogModels = ArrayList(
                map.values.mapIndexed { index, device ->
                    model.recordDeviceModel(
                        uidSet,
                        index,
                        device
                    )
                }
            )
            // Emission happens inside the upstream collection, so a downstream suspension delays
            // the upstream.
            collector.emit(dialogModels)
        }

        upstream.collect(mapped)
    }
}
