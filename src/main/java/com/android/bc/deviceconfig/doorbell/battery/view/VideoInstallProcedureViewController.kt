/*
 * A controller binds a MediaPlayer from MediaControllerImpl to a view's surface and to a
 * Lifecycle, and it forwards every MediaController method to that object. On attach it registers a
 * resume/pause observer and fetches the player in a coroutine. On success it wraps the view's
 * texture in a new Surface, hands it to the player and starts it. On failure it switches the view
 * to its error state. Detach removes the observer and pauses, and lifecycle destroy releases the
 * player and the last surface.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.content.Context
import android.media.MediaPlayer
import android.view.Surface
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.android.bc.deviceconfig.component.VideoInstallProcedureView
import com.bc.library.view.navigation.ViewController
import com.bc.library.view.navigation.ViewStackEntry
import kotlinx.coroutines.launch

open class VideoInstallProcedureViewController(
    context: Context,
    videoUrl: String,
    private val lifecycle: Lifecycle,
    private val onAttach: ((view: VideoInstallProcedureView, entry: ViewStackEntry) -> Unit)? = null,
    private val onDetach: ((view: VideoInstallProcedureView) -> Unit)? = null,
    private val viewBuilder: () -> VideoInstallProcedureView,
) : ViewController<VideoInstallProcedureView>(), MediaController {

    private val mediaController = MediaControllerImpl(context, videoUrl)

    // The surface currently given to the player; it is released when replaced or on destroy.
    private var surface: Surface? = null

    init {

        // Registered once for the controller's whole life, unlike viewPlayerLifecycleObserver,
        // which follows attach and detach.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                release()
                surface?.release()
                surface = null
            }
        })
    }

    override fun onAttach(view: VideoInstallProcedureView, entry: ViewStackEntry) {
        // If the lifecycle is already resumed, the registry calls onResume at once, so startVideo
        // runs before the player coroutine below finishes.
        lifecycle.addObserver(viewPlayerLifecycleObserver)

        // Passing entry.job makes it the coroutine's parent, so cancelling the entry cancels the
        // player fetch.
        lifecycle.coroutineScope.launch(entry.job) {
            val result = getVideoPlayer()
            result
                .onSuccess { mp ->
                    view.withSurfaceTexture { surfaceTexture ->
                        val newSurface = Surface(surfaceTexture)
                        mp.setSurface(newSurface)
                        // The old surface is released only after the player holds the new one.
                        surface?.release()
                        surface = newSurface
                        mp.start()
                    }
                }
            result.onFailure {
                view.setError()
            }
        }
        onAttach?.invoke(view, entry)
    }

    private val viewPlayerLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            startVideo()
        }

        override fun onPause(owner: LifecycleOwner) {
            pauseVideo()
        }
    }

    override fun onDetach(view: VideoInstallProcedureView) {
        // The observer is removed first, so a later resume cannot restart playback while the view
        // is detached.
        lifecycle.removeObserver(viewPlayerLifecycleObserver)
        pauseVideo()
        onDetach?.invoke(view)
    }

    override fun buildView(entry: ViewStackEntry): VideoInstallProcedureView {
        return viewBuilder()
    }

    override suspend fun getVideoPlayer(): Result<MediaPlayer> {
        return mediaController.getVideoPlayer()
    }

    override fun pauseVideo(resetProgress: Boolean) {
        mediaController.pauseVideo(resetProgress)
    }

    override fun release() {
        mediaController.release()
    }

    override fun startVideo() {
        mediaController.startVideo()
    }
}
