/*
 * Hands each collected video player event to the activity's handleVideoPlayerEvent, in emission
 * order, finishing each call before the next.
 */
package com.android.bc.remoteConfig.timelapsenew.ui

import com.android.bc.remoteConfig.timelapsenew.viewmodel.TimeLapseVideoPlayerEvent
import kotlinx.coroutines.flow.FlowCollector

internal class VideoPlayerEventCollector(
    private val activity: TimeLapseVideoPlayerActivity,
) : FlowCollector<TimeLapseVideoPlayerEvent> {

    override suspend fun emit(event: TimeLapseVideoPlayerEvent) {
        activity.handleVideoPlayerEvent(event)
    }
}
