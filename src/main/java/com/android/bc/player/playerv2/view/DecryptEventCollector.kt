/*
 * Collects decrypt events and refreshes the player's adapter list only on success, ignoring every
 * other event.
 */
package com.android.bc.player.playerv2.view

import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDecryptEvent
import kotlinx.coroutines.flow.FlowCollector

class DecryptEventCollector(private val view: PlayerView) : FlowCollector<HomeBaseDecryptEvent> {
    override suspend fun emit(value: HomeBaseDecryptEvent) {
        if (value == HomeBaseDecryptEvent.Success) {
            view.adapter?.updateList()
        }
    }
}
