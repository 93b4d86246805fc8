/*
 * Logs the refresh mode with the caller scope's hash code, then emits that mode on the search
 * state flow; the scope is otherwise unused.
 */
package com.android.bc.player.playerv2

import com.android.bc.playback.PlaybackController
import com.bc.library.BCLog

import kotlinx.coroutines.CoroutineScope

internal suspend fun PlayerV2ViewModel.setPlaybackSearchFileStatusState(state: PlaybackController.REFRESH_MODE, scope: CoroutineScope) {
    BCLog.d("PlayerV2ViewModel", "PlaybackSearchFileState ${state.name}  hashCode ${scope.hashCode()}")
    playbackSearchFileState.emit(state)
}
