/*
 * Mirrors landscape talk flags onto the talk button's selected state only while in landscape and
 * working for live; otherwise values are dropped.
 */
package com.android.bc.player.playerv2.view

import com.android.bc.util.Utility
import kotlinx.coroutines.flow.FlowCollector

class LandscapeTalkCollector(private val bottomControlView: PlayerControlLayerBottomControlView) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (Utility.getIsLandscape() && bottomControlView.viewModel.isWorkingForLive) {
            bottomControlView.ivPlayerToolbarTalk.isSelected = value
        }
    }
}
