/*
 * Mirrors each flood light emission onto the flood light icon's selected flag.
 */
package com.android.bc.player.playerv2.view

import kotlinx.coroutines.flow.FlowCollector

internal class CreateObserverFloodLightCollector(
    private val view: PlayerControlLayerTopControlView
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // The value is force-unwrapped, so a null emission throws NullPointerException.
        view.ivPlayerToolFloodLight.isSelected = value!!
    }
}
