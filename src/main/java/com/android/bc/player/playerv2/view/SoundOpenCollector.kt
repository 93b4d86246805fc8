/*
 * Sets the sound toolbar button's selected state from each emitted sound-open flag and logs every
 * value.
 */
package com.android.bc.player.playerv2.view

import com.bc.library.BCLog
import kotlinx.coroutines.flow.FlowCollector

class SoundOpenCollector(private val bottomControlView: PlayerControlLayerBottomControlView) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        BCLog.d("PlayerControlLayerBottomControlView", "soundOpenFlow $value")
        bottomControlView.ivPlayerToolbarSound.isSelected = value
    }
}
