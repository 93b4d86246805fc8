/*
 * Turns talk state codes into the view model's landscape talk flag, true only for code 2. This
 * happens only while in landscape and working for live; other emissions change nothing.
 */
package com.android.bc.player.playerv2.view

import com.android.bc.util.Utility
import com.bc.library.BCLog
import kotlinx.coroutines.flow.FlowCollector

class TalkStateCollector(private val bottomControlView: PlayerControlLayerBottomControlView) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (Utility.getIsLandscape() && bottomControlView.viewModel.isWorkingForLive) {
            BCLog.d("PlayerControlLayerBottomControlView", "talkState $value")
            bottomControlView.viewModel.landscapeTalk.value = value == 2
        }
    }
}
