package com.android.bc.player.playerv2.view

/**
 * The player control layer view observer.
 * This class is for observing the changes of some data from ViewModel.
 */
internal class PlayControlLayerFileEncryptStateObserver(private val layerView: PlayControlLayerView) : kotlinx.coroutines.flow.FlowCollector<com.android.bc.devicemanager.playback.RemoteFileEncryptState> {
    override suspend fun emit(value: com.android.bc.devicemanager.playback.RemoteFileEncryptState) {
        // On a key mismatch the seek bar is reset to zero and the time text cleared.
        if (value.isKeyNotMatch()) {
            layerView.viewBind.playerSeekBar.progress = 0f
            layerView.viewBind.tvProgressTime?.setText("")
        }
        // Runs on every emission, so a later matching key enables seeking again.
        layerView.viewBind.playerSeekBar.setEnabled(!value.isKeyNotMatch())
    }
}
