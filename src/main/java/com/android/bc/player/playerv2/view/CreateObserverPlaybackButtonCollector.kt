/*
 * Refreshes the playback button whenever the observed flow emits, whatever the value, including
 * null.
 */
package com.android.bc.player.playerv2.view

import kotlinx.coroutines.flow.FlowCollector

internal class CreateObserverPlaybackButtonCollector(
    private val view: PlayerControlLayerTopControlView
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        view.updatePlaybackButton()
    }
}
