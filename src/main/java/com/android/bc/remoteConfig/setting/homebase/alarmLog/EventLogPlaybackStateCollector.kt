/*
 * Applies playback state changes to the main or sub player cell, chosen by stream type. A
 * KEY_ENCRYPT state is shown through the separate encrypt panel instead, so the cell receives it
 * as NONE with an empty label.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import com.android.bc.bcplayer.PLAYER_DEF
import com.bc.library.extension.visible
import kotlinx.coroutines.flow.FlowCollector

internal class EventLogPlaybackStateCollector(
    private val fragment: EventLogPlayerFragment
) : FlowCollector<EventLogPlayerViewModel.EventLogPlaybackState> {
    override suspend fun emit(value: EventLogPlayerViewModel.EventLogPlaybackState) {
        var state = value.state
        var stateStr = value.stateStr
        if (state == PLAYER_DEF.CELL_STATUS.KEY_ENCRYPT) {
            state = PLAYER_DEF.CELL_STATUS.NONE
            stateStr = ""
        }

        if (value.streamType == 1) {
            // Tests the original value.state, not the rewritten local, so the encrypt panel is
            // visible exactly while the main stream reports KEY_ENCRYPT.
            fragment.mBinding.llEncrypt.visible(value.state == PLAYER_DEF.CELL_STATUS.KEY_ENCRYPT)
        }

        if (value.streamType == 1) {
            fragment.mBinding.playerCell.updateShowViewByStatus(state, true)
            fragment.mBinding.playerCell.setStateString(stateStr)
            // Bar controls are enabled only when the main stream is open or closed. Any other
            // state, including KEY_ENCRYPT after it is rewritten to NONE, disables them.
            fragment.enableBarFunction(state == PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED || state == PLAYER_DEF.CELL_STATUS.CLOSED)
        } else if (value.streamType == 2) {
            fragment.mBinding.playerCellSub.updateShowViewByStatus(state, true)
            fragment.mBinding.playerCellSub.setStateString(stateStr)
        }
    }
}
