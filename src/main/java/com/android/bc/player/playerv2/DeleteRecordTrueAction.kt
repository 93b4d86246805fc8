package com.android.bc.player.playerv2

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine delegate dispatching a successful record deletion signal to the
 * PlayerV2ViewModel.
 *
 * Inputs:
 * - Implicit invocation without explicit parameters; relies on the coroutine
 *   scope provided at the call site.
 *
 * Outputs:
 * - Emits `true` via
 *   [PlayerV2ViewModel.deleteRecordResult].
 *
 * Error reporting:
 * - Propagates any exceptions thrown by the underlying emitter.
 */
internal class DeleteRecordTrueAction(
    private val model: PlayerV2ViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Pairs with DeleteRecordFalseAction; the caller resumes only after emit returns, so the true
     * signal is handed off first.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        model.deleteRecordResult.emit(true)
    }
}
