package com.android.bc.player.playerv2.view

import com.bc.library.extension.setVisibility

/**
 * The player control layer view observer.
 * This class is for observing the changes of some data from ViewModel.
 */
internal class PlayControlLayerDeviceAbilityObserver(private val layerView: PlayControlLayerView) {
    /**
     * The value is ignored; the fish mode layout always refreshes, and the 3D location button only
     * in landscape.
     */
    suspend operator fun invoke(value: Any?) {
        layerView.updateFishModeLayout()
        if (com.android.bc.util.Utility.getIsLandscape()) {
            // Only touch the button when the ability is known
            layerView.viewModel.channel?.dbAbilityInfo?.isSupport3DLocation?.let { isSupport3DLocation ->
                layerView.viewBind.landscape3dLocation?.setVisibility(isSupport3DLocation)
            }
        }
    }
}
