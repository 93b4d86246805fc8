/*
 * A cold Flow that collects its upstream anew on every collect call, letting only Success decrypt
 * events through.
 */
package com.android.bc.remoteConfig.timelapsenew.ui

import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDecryptEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DecryptSuccessFlow(
    private val upstream: Flow<HomeBaseDecryptEvent>,
) : Flow<HomeBaseDecryptEvent> {

    override suspend fun collect(collector: FlowCollector<HomeBaseDecryptEvent>) {
        // A fresh filter wraps the caller's collector each time, and this call suspends until the
        // upstream completes.
        upstream.collect(DecryptSuccessFilterCollector(collector))
    }
}
