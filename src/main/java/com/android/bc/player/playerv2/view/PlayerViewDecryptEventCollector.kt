/*
 * Refreshes the playback list adapter after a home-base decrypt succeeds; all other decrypt events
 * are ignored.
 */
package com.android.bc.player.playerv2.view

import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDecryptEvent
import com.android.bc.player.playerv2.console.playbackList.PlaybackListModeAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerViewDecryptEventCollector(
    private val adapter: PlaybackListModeAdapter
) : FlowCollector<HomeBaseDecryptEvent> {

    override suspend fun emit(value: HomeBaseDecryptEvent) {
        if (value == HomeBaseDecryptEvent.Success) {
            adapter.updateList()
        }
    }
}
