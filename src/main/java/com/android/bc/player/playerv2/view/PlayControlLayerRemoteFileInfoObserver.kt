package com.android.bc.player.playerv2.view

import androidx.lifecycle.asFlow

/**
 * The player control layer view observer.
 * This class is for observing the changes of some data from ViewModel.
 */
internal class PlayControlLayerRemoteFileInfoObserver(private val layerView: PlayControlLayerView) {
    suspend operator fun invoke(info: com.android.bc.devicemanager.RemoteFileInfo?) {
        // Suspends while collecting the encrypt state; only without info or its LiveData is the
        // seek bar enabled.
        info?.encryptStateLiveData?.asFlow()?.collect(
            PlayControlLayerFileEncryptStateObserver(this.layerView)
        ) ?: layerView.viewBind.playerSeekBar.setEnabled(true)
    }
}
