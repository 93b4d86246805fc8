/*
 * Passes each decrypt event to the fragment's dialog holder for display. After a success, it asks
 * the view model to restart playback.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDecryptEvent
import kotlinx.coroutines.flow.FlowCollector

internal class HomeBaseDecryptEventCollector(
    private val fragment: EventLogPlayerFragment
) : FlowCollector<HomeBaseDecryptEvent> {
    override suspend fun emit(value: HomeBaseDecryptEvent) {
        fragment.homeBaseDecryptDialogHolder.dispenseEvent(
            fragment.requireContext(),
            value
        )
        if (value == HomeBaseDecryptEvent.Success) {
            fragment.playerViewModel.restartPlayback()
        }
    }
}
