/*
 * Holds one looping MediaPlayer, built lazily from a URI string or an Int resource, and lets
 * callers fetch, start, pause and release it. getVideoPlayer creates the player on the IO
 * dispatcher under a mutex, so concurrent callers share one instance. startVideo and pauseVideo do
 * nothing until a player exists, and release frees it, waiting for the lock if creation is in
 * progress.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

import com.bc.library.BCLog

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The public constructors accept only a String or an Int, which are the two types the when in
 * getVideoPlayer handles.
 */
class MediaControllerImpl private constructor(
    private val context: Context,
    private val resource: Any
) : MediaController {

    constructor(context: Context, resourceUrl: String) : this(context, resourceUrl as Any)

    constructor(context: Context, res: Int) : this(context, res as Any)

    private var mediaPlayer: MediaPlayer? = null
    private val mutex = Mutex()

    override suspend fun getVideoPlayer(): Result<MediaPlayer> {
        return kotlin.runCatching {
            // An existing player is returned without switching threads. The null check is repeated
            // inside the lock so that two callers racing here create only one player.
            mediaPlayer ?: withContext(Dispatchers.IO) {
                mutex.withLock {
                    if (mediaPlayer == null) {
                        val player = when (resource) {
                            is String -> {
                                MediaPlayer.create(context, Uri.parse(resource))
                            }
                            is Int -> MediaPlayer.create(context, resource)
                            else -> throw IllegalArgumentException("not support this resource type")
                        }
                        // MediaPlayer.create returns null when creation fails, so this line then
                        // throws inside runCatching and the caller gets a failed Result.
                        player.isLooping = true
                        mediaPlayer = player
                    }
                    mediaPlayer!!
                }
            }
        }.onFailure {
            // Errors are only logged here. The caller still receives the failed Result.
            BCLog.d(TAG, "error $it")
        }
    }


    override fun startVideo() {
        kotlin.runCatching {
            BCLog.d(TAG, "start play video")
            // This is false for a null player too, so the call is a no-op before getVideoPlayer
            // has run.
            if (mediaPlayer?.isPlaying == false) {
                mediaPlayer?.start()
            }
        }
    }

    override fun pauseVideo(resetProgress: Boolean) {
        kotlin.runCatching {
            BCLog.d(TAG, "pause play video")
            mediaPlayer?.apply {
                if (isPlaying) {
                    pause()
                    // The seek happens only when the player was playing; an already paused player
                    // keeps its position.
                    if (resetProgress) {
                        // move the start time to 0
                        seekTo(0)
                    }
                }
            }
        }
    }

    override fun release() {
        BCLog.d(TAG, "close video player $resource")

        // A player assigned after this point would escape release, so the release is queued behind
        // the lock instead.
        if (mutex.isLocked) {
            // the player is being created; release it once the lock is free
            GlobalScope.launch(Dispatchers.IO + CoroutineExceptionHandler{ _, _ -> }) {
                mutex.withLock {
                    kotlin.runCatching {
                        mediaPlayer?.release()
                        mediaPlayer = null
                    }
                }
            }
        } else {
            kotlin.runCatching {
                mediaPlayer?.release()
                mediaPlayer = null
            }
        }
    }

    companion object {
        private const val TAG = "VideoController"
    }
}
