/*
 * When the list is shown, it first pushes the controller's current file list, then emits the
 * visibility; the scope is only logged.
 */
package com.android.bc.player.playerv2

import com.bc.library.BCLog

import kotlinx.coroutines.CoroutineScope

internal suspend fun PlayerV2ViewModel.setPlaybackListVisibleState(visible: Boolean, scope: CoroutineScope) {
    BCLog.d("PlayerV2ViewModel", "playbackListVisible $visible  hashCode ${scope.hashCode()}")
    if (visible) {
        playbackListUpdate.emit(mPlaybackV2Controller.showingFileList)
    }
    playbackListVisible.emit(visible)
}
