/*
 * Asks the wire media controller for a player. On success, it hands the player a Surface made from
 * the view's surface texture and starts playback; on failure, it puts the view into its error
 * state.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.view.Surface
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadWireVideo(
    wireMediaController: MediaControllerImpl,
    wireVideoView: VideoInstallView2
) {
    wireMediaController.getVideoPlayer().let { videoPlayer ->
        if (videoPlayer.isSuccess) {
            val player = videoPlayer.getOrThrow()
            wireVideoView.withSurfaceTexture {
                Surface(it).also { s -> player.setSurface(s); s.release() }
                player.start()
            }
        }
        if (videoPlayer.isFailure) {
            wireVideoView.setError()
        }
    }
}
