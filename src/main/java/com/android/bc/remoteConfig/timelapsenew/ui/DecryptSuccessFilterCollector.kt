/*
 * Wraps a downstream collector and screens each decrypt event by its subtype before forwarding it.
 */
package com.android.bc.remoteConfig.timelapsenew.ui

import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDecryptEvent
import kotlinx.coroutines.flow.FlowCollector

class DecryptSuccessFilterCollector(
    private val collector: FlowCollector<HomeBaseDecryptEvent>,
) : FlowCollector<HomeBaseDecryptEvent> {

    // Only successful decrypt events are passed downstream.
    override suspend fun emit(value: HomeBaseDecryptEvent) {
        // Any other subtype returns at once, without emitting.
        if (value is HomeBaseDecryptEvent.Success) {
            collector.emit(value)
        }
    }
}
