package com.bralerex.push.utils

import android.content.Context
import android.media.MediaPlayer
import androidx.annotation.RawRes

/**
 * One shared player for short sounds (doorbell ring, beep).
 */
object MediaPlayerUtil {

    /**
     * Null before initMedia, after release, or when the sound could not be loaded.
     */
    @Volatile
    var mPlayer: MediaPlayer? = null

    /**
     * Loads the raw sound, releasing the player of an earlier sound first. Does not start playing.
     */
    fun initMedia(context: Context, @RawRes rawId: Int) {
        release()
        mPlayer = MediaPlayer.create(context, rawId)
    }

    /**
     * Plays the loaded sound from its start.
     */
    fun playMedia() {
        mPlayer?.apply {
            seekTo(0)
            start()
        }
    }

    fun release() {
        mPlayer?.apply {
            if (isPlaying) stop()
            release()
        }
        mPlayer = null
    }
}
