/*
 * Forwards event-log audio chunks to the shared audio player only while the sound toggle is
 * selected. Otherwise each chunk is dropped, not queued for later.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import com.android.bc.component.BCAudioPlayer
import kotlinx.coroutines.flow.FlowCollector

internal class EventLogAudioDataCollector(
    private val fragment: EventLogPlayerFragment
) : FlowCollector<EventLogPlayerViewModel.EventLogAudioData> {
    override suspend fun emit(value: EventLogPlayerViewModel.EventLogAudioData) {
        if (fragment.mBinding.ivSound.isSelected) {
            value.audioData.streamType = 3
            BCAudioPlayer.getPlayer().pushAudioData(value.audioData)
        }
    }
}
