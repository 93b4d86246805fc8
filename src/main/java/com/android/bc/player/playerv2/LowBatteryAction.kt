package com.android.bc.player.playerv2

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine delegate that resets battery-related states.
 *
 * Inputs:
 * - Implicit invocation without explicit parameters; the action operates on the
 *   [PlayerV2ViewModel] instance held in [model].
 *
 * Outputs:
 * - Emits `0` into `PlayerV2ViewModel.unpairedBatteryState` and then into
 *   `PlayerV2ViewModel.lowBatteryState`.
 *
 * Constraints:
 * - Must be executed within a coroutine because the emits may suspend.
 * - Cancellation follows the standard Kotlin coroutine rules; partial emissions can occur if the
 *   coroutine is cancelled midway.
 *
 * Error reporting:
 * - Exceptions thrown inside `emit` (for example due to cancellation) are propagated to the caller.
 */
internal class LowBatteryAction(
    private val model: PlayerV2ViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Unpaired state resets first, then low battery; if cancelled during the first emit,
     * lowBatteryState keeps its old value and the two can disagree.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        model.unpairedBatteryState.emit(0)
        model.lowBatteryState.emit(0)
    }
}
