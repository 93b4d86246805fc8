package com.android.bc.player.playerv2

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine delegate signalling that the device name has been updated.
 *
 * Inputs:
 * - Implicit invocation without additional parameters; relies on the surrounding
 *   coroutine scope.
 *
 * Outputs:
 * - Emits `0` via
 *   [PlayerV2ViewModel.updateDeviceName].
 *
 * Error reporting:
 * - Propagates exceptions thrown by the emitter, including cancellation.
 */
internal class DeviceNameUpdateAction(
    private val model: PlayerV2ViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The value 0 is constant, so only the arrival of an emission, not its contents, tells
     * subscribers the name changed.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        model.updateDeviceName.emit(0)
    }
}
