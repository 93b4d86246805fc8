package com.android.bc.player.playerv2.view

import com.bc.library.extension.setVisibility

/**
 * The player control layer view observer.
 * This class is for observing the changes of some data from ViewModel.
 */
internal class PlayControlLayerDeviceStateObserver(private val layerView: PlayControlLayerView) : kotlinx.coroutines.flow.FlowCollector<com.android.bc.player.playerv2.state.DeviceState> {
    override suspend fun emit(value: com.android.bc.player.playerv2.state.DeviceState) {
        // Only the encrypted state acts here: playback fish mode is turned off and the expansion
        // mode layout hidden.
        if (value === com.android.bc.player.playerv2.state.DeviceState.DEVICE_STATUS_ENCRYPTED) {
            layerView.viewModel.channel?.dbAbilityInfo?.isPlaybackFishMode = false
            layerView.viewBind.expansionModeLayout?.setVisibility(false)
        }
    }
}
