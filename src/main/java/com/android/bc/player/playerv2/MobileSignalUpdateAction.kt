package com.android.bc.player.playerv2

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine delegate that signals the PlayerV2ViewModel about mobile signal
 * information updates.
 *
 * Inputs:
 * - Implicit invocation without parameters; runs within the scope of the
 *   calling coroutine.
 *
 * Outputs:
 * - Emits `true` into
 *   [PlayerV2ViewModel.mobileSignalUpdate].
 *
 * Constraints:
 * - Does not modify local state, so successive invocations simply emit further
 *   updates.
 *
 * Error reporting:
 * - Exceptions from the MutableSharedFlow emitter propagate to the calling coroutine.
 */
internal class MobileSignalUpdateAction(
    private val model: PlayerV2ViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The value is always true, so it carries no signal detail; each emission, repeats included,
     * only notices that signal information changed.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        model.mobileSignalUpdate.emit(true)
    }
}
