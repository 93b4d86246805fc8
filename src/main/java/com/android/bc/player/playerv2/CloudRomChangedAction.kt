package com.android.bc.player.playerv2

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine delegate that notifies the PlayerV2ViewModel that the cloud ROM state
 * of the device changed.
 *
 * Inputs:
 * - Implicit invocation with no explicit parameters; uses the coroutine scope supplied
 *   at call time.
 *
 * Outputs:
 * - Emits `true` into
 *   [PlayerV2ViewModel.deviceCloudRomChanged].
 *
 * Constraints:
 * - No additional state is maintained; repeated invocations simply emit another
 *   signal.
 *
 * Error reporting:
 * - Propagates any exceptions raised by the underlying flow emitter; no
 *   explicit error handling is performed here.
 */
internal class CloudRomChangedAction(
    private val model: PlayerV2ViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Always true, never false, so an emission says the cloud state changed but not what the new
     * state is.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        model.deviceCloudRomChanged.emit(true)
    }
}
