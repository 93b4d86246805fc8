package com.android.bc.deviceconfig.doorbell.battery.view

import android.media.MediaPlayer

/**
 * Controls the video playback of a [MediaPlayer].
 */
interface MediaController {

    suspend fun getVideoPlayer(): Result<MediaPlayer>

    fun startVideo()

    /**
     * By default the playback progress is also reset.
     */
    fun pauseVideo(resetProgress: Boolean = true)

    fun release()
}
