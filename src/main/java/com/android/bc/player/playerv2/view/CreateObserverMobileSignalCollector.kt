/*
 * Logs each mobile signal emission, then refreshes the top view's mobile signal display. The
 * Boolean is only logged and is never passed on.
 */
package com.android.bc.player.playerv2.view

import com.bc.library.BCLog
import kotlinx.coroutines.flow.FlowCollector

internal class CreateObserverMobileSignalCollector(
    private val view: PlayerControlLayerTopControlView
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        BCLog.d("PlayerControlLayerTopControlView", "updateMobileSignalStatus $value")
        view.updateMobileSignalStatus()
    }
}
