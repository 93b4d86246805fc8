/*
 * Sets the record button's selected state from the Boolean half of each emitted pair; the Long
 * half is only logged.
 */
package com.android.bc.player.playerv2.view

import com.bc.library.BCLog
import kotlinx.coroutines.flow.FlowCollector

class RecordOpenCollector(private val bottomControlView: PlayerControlLayerBottomControlView) :
    FlowCollector<Pair<Boolean, Long>> {
    override suspend fun emit(value: Pair<Boolean, Long>) {
        BCLog.d("PlayerControlLayerBottomControlView", "recordOpen $value")
        bottomControlView.ivPlayerToolbarRecord.isSelected = value.first
    }
}
