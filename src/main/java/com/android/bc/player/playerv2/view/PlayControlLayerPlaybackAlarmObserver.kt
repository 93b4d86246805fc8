package com.android.bc.player.playerv2.view

/**
 * The player control layer view observer.
 * This class is for observing the changes of some data from ViewModel.
 */
internal class PlayControlLayerPlaybackAlarmObserver(private val layerView: PlayControlLayerView) {
    /**
     * The Int is ignored; any alarm emission triggers a progress alarm refresh.
     */
    suspend operator fun invoke(value: Int) {
        com.bc.library.BCLog.d("PlayControlLayerView", "playbackAlarm !")
        layerView.onProgressAlarmUpdated()
    }
}
