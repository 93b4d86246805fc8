/*
 * Hands each collected video player state to the activity's handleVideoPlayerState, in emission
 * order, finishing each call before the next.
 */
package com.android.bc.remoteConfig.timelapsenew.ui

import com.android.bc.remoteConfig.timelapsenew.viewmodel.TimeLapseVideoPlayerState
import kotlinx.coroutines.flow.FlowCollector

internal class VideoPlayerStateCollector(
    private val activity: TimeLapseVideoPlayerActivity,
) : FlowCollector<TimeLapseVideoPlayerState> {

    override suspend fun emit(state: TimeLapseVideoPlayerState) {
        activity.handleVideoPlayerState(state)
    }
}
