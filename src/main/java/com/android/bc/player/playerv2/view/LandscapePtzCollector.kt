/*
 * Mirrors each landscape PTZ flag onto the selected state of the PTZ toolbar button and logs every
 * value received.
 */
package com.android.bc.player.playerv2.view

import com.bc.library.BCLog
import kotlinx.coroutines.flow.FlowCollector

class LandscapePtzCollector(private val bottomControlView: PlayerControlLayerBottomControlView) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        BCLog.d("PlayerControlLayerBottomControlView", "landscapePTZFlow :$value")
        bottomControlView.ivPlayerToolbarPtz.isSelected = value
    }
}
