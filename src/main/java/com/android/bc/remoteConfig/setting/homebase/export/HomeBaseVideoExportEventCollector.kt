/*
 * Forwards each event emitted by the collected flow straight to the fragment's handleEvent, in
 * emission order.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import kotlinx.coroutines.flow.FlowCollector

class HomeBaseVideoExportEventCollector(
    private val homeBaseVideoExportFragment: HomeBaseVideoExportFragment
) : FlowCollector<HomeBaseVideoExportEvent> {

    override suspend fun emit(value: HomeBaseVideoExportEvent) {
        homeBaseVideoExportFragment.handleEvent(value)
    }

}
