package com.android.bc.player.playerv2

import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDecryptEvent

/**
 * Dispatches HomeBase decryption events to the viewmodel.
 *
 * Inputs:
 * - An [HomeBaseDecryptEvent] describing the latest decryption event.
 *
 * Outputs:
 * - Invokes `PlayerV2ViewModel.onDecryptEventChange`.
 *
 * Error reporting:
 * - Exceptions from the viewmodel bubble to the caller and are handled by the consuming coroutine.
 */
internal class DecryptEventCollector(
    private val receiver: PlayerV2ViewModel
) : suspend (HomeBaseDecryptEvent) -> Unit {
    /**
     * Events pass through unfiltered, so repeated or identical decrypt events all reach the
     * viewmodel, each handled in turn.
     */
    override suspend fun invoke(event: HomeBaseDecryptEvent) {
        receiver.onDecryptEventChange(event)
    }
}
