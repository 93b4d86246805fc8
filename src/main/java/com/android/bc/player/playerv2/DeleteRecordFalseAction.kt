package com.android.bc.player.playerv2

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine delegate that emits a failed record deletion outcome to the
 * PlayerV2ViewModel.
 *
 * Inputs:
 * - Implicit invocation with no parameters; the operator uses the coroutine scope
 *   supplied at call time.
 *
 * Outputs:
 * - Emits `false` through
 *   [PlayerV2ViewModel.deleteRecordResult], signalling failure to any
 *   subscribers.
 *
 * Error reporting:
 * - Cancellation and scope-related issues originate from the coroutine runtime;
 *   the method itself does not throw explicitly.
 */
internal class DeleteRecordFalseAction(
    private val model: PlayerV2ViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Failure is reported as a value, not an exception: subscribers receive false on the same
     * stream where DeleteRecordTrueAction sends true.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        model.deleteRecordResult.emit(false)
    }
}
