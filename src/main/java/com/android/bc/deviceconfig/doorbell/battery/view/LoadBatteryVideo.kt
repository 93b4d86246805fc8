/*
 * Asks the battery media controller for a player. On success, it hands the player a Surface made
 * from the view's surface texture and starts playback; on failure, it puts the view into its error
 * state.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.view.Surface
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadBatteryVideo(
    batteryMediaController: MediaControllerImpl,
    batteryVideoView: VideoInstallView2
) {
    batteryMediaController.getVideoPlayer().let { videoPlayer ->
        if (videoPlayer.isSuccess) {
            val player = videoPlayer.getOrThrow()
            batteryVideoView.withSurfaceTexture {
                Surface(it).also { s -> player.setSurface(s); s.release() }
                player.start()
            }
        }
        if (videoPlayer.isFailure) {
            batteryVideoView.setError()
        }
    }
}
