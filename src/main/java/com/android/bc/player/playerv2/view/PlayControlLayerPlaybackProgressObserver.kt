package com.android.bc.player.playerv2.view

/**
 * The player control layer view observer.
 * This class is for observing the changes of some data from ViewModel.
 */
internal class PlayControlLayerPlaybackProgressObserver(private val layerView: PlayControlLayerView) {
    /**
     * Each progress value goes unchanged to the seek bar after being logged.
     */
    suspend operator fun invoke(progress: Int) {
        com.bc.library.BCLog.d("PlayControlLayerView", "onUpdateCurrentTimeProgress  $progress")
        layerView.viewBind.playerSeekBar.progress = progress.toFloat()
    }
}
