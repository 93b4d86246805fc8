/*
 * Requests the delete-record screen by emitting true on the view model's gotoDeleteRecord flow.
 * The scope argument is unused.
 */
package com.android.bc.player.playerv2.view

import kotlinx.coroutines.CoroutineScope

internal class InitListenerDeleteRecordAction(
    private val view: PlayerControlLayerTopControlView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.viewModel.gotoDeleteRecord.emit(true)
    }
}
