package com.android.bc.player.playerv2

import com.android.bc.devicemanager.RemoteFileInfo

/**
 * Forwards updates of the currently selected recording file information to the
 * PlayerV2ViewModel.
 *
 * Inputs:
 * - A `RemoteFileInfo` instance describing the currently selected recording.
 *
 * Outputs:
 * - Delegates processing to `PlayerV2ViewModel.onSelectedFileChange`.
 *
 * Error reporting:
 * - Any failure thrown by the viewmodel is propagated to the caller.
 */
internal class CurrentRemoteFileInfoCollector(
    private val receiver: PlayerV2ViewModel
) : suspend (RemoteFileInfo) -> Unit {
    /**
     * Suspends until the viewmodel has handled this file, so a collector calling it takes no next
     * value before then.
     */
    override suspend fun invoke(info: RemoteFileInfo) {
        receiver.onSelectedFileChange(info)
    }
}
