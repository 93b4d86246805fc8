/*
 * Emits false on the view model's gotoDownLoadFragment flow, the counterpart of the action that
 * emits true. The scope argument is unused.
 */
package com.android.bc.player.playerv2.view

import kotlinx.coroutines.CoroutineScope

internal class InitListenerDownLoadFragmentFalseAction(
    private val view: PlayerControlLayerTopControlView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.viewModel.gotoDownLoadFragment.emit(false)
    }
}
