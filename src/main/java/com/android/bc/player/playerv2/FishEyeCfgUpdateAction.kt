package com.android.bc.player.playerv2

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine delegate responsible for forwarding fish-eye configuration updates to
 * the PlayerV2ViewModel.
 *
 * Inputs:
 * - The [obj] reference captured at construction time. It represents the payload
 *   that should be emitted as part of the update notification.
 *
 * Outputs:
 * - Emits the stored payload through
 *   [PlayerV2ViewModel.fishEyeCfgUpdate].
 *
 * Constraints:
 * - The payload is propagated as-is.
 *
 * Error reporting:
 * - Propagates any exceptions thrown while emitting into the flow.
 */
internal class FishEyeCfgUpdateAction(
    private val model: PlayerV2ViewModel,
    private val obj: Any
) : suspend (CoroutineScope) -> Unit {
    /**
     * obj is fixed at construction, so invoking the same instance twice emits the same payload
     * again; new config needs a new action.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        model.fishEyeCfgUpdate.emit(obj)
    }
}
