/*
 * Emits true on the view model's gotoDownloadTrajectory flow to request the trajectory download.
 * The coroutine scope parameter is not used.
 */
package com.android.bc.player.playerv2.view

import kotlinx.coroutines.CoroutineScope

internal class InitListenerDownloadTrajectoryAction(
    private val view: PlayerControlLayerTopControlView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.viewModel.gotoDownloadTrajectory.emit(true)
    }
}
