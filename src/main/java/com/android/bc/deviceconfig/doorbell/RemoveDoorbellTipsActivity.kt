/*
 * Shows a looping instructional video about detaching the doorbell for one channel of a device,
 * with a title and description. onCreate resolves the device and channel from the launch intent
 * and closes the screen if any step fails. A coroutine then builds the MediaPlayer off the main
 * thread, attaches it to the view's surface texture and starts it, or shows an error state. The
 * shared _videoPlayer field is what onPause, onResume and onDestroy act on, so they do nothing
 * until the player exists.
 */
package com.android.bc.deviceconfig.doorbell

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.Surface
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.android.bc.BaseActivity
import com.android.bc.databinding.ActivityRemoveDoorbellTipsBinding
import com.android.bc.deviceconfig.RemoteUrlStrategy
import com.android.bc.deviceconfig.component.VideoInstallProcedureView
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.mcu.bralerex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemoveDoorbellTipsActivity : BaseActivity() {

    private lateinit var deviceUUID: String
    private lateinit var device: Device
    private var channelIndex: Int = -1
    private lateinit var channel: Channel
    private lateinit var urlStrategy: RemoteUrlStrategy
    /**
     * Null until getVideoPlayer builds the player; after that the same instance is reused.
     */
    private var _videoPlayer: MediaPlayer? = null
    private val videoView: VideoInstallProcedureView by lazy {
        VideoInstallProcedureView(this).apply {
            val title = getString(R.string.bell_install_detach_title)
            val desc = getString(R.string.bell_install_detach_description)
            setContent(title, desc)
        }
    }

    /**
     * Returns the cached player if present, otherwise builds one on the IO dispatcher from the URL
     * the strategy gives for the video file. Any throw, including the null-pointer error when
     * MediaPlayer.create yields null and isLooping is set on it, becomes a failed Result.
     */
    private suspend fun getVideoPlayer(): Result<MediaPlayer> = runCatching {
        _videoPlayer ?: withContext(Dispatchers.IO) {
            synchronized(this) {
                _videoPlayer ?: MediaPlayer.create(
                    this@RemoveDoorbellTipsActivity,
                    Uri.parse(urlStrategy.getVideoUrl("bellqsg_belltakeoff.mp4"))
                ).also {
                    // Looped playback
                    it.isLooping = true
                    _videoPlayer = it
                    // A screen destroyed while the player was being built is past onDestroy, so
                    // the player is released here.
                    if (isDestroyed) it.release()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each missing or unresolvable input finishes the screen and returns early, so the
        // lateinit fields below are read only once all of them are set.
        deviceUUID = intent?.getStringExtra("key_device_uuid") ?: kotlin.run { finish(); return }
        device = DeviceManager.getInstance().getDeviceByUUID(deviceUUID) ?: kotlin.run { finish(); return }
        // -1 marks an absent extra and is rejected on the next line.
        channelIndex = intent?.getIntExtra("channel_index", -1) ?: -1
        if (channelIndex <= -1) kotlin.run { finish(); return }
        channel = device.getChannelAtIndexUnsorted(channelIndex) ?: kotlin.run { finish(); return }
        urlStrategy = RemoteUrlStrategy(device, channel)
        ActivityRemoveDoorbellTipsBinding.inflate(layoutInflater).apply {
            navBar.setLeftClickListener { finish() }
            root.addView(videoView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
            )
            setContentView(root)
        }
        // lifecycleScope cancels this work when the activity is destroyed.
        lifecycleScope.launch {
            val videoPlayer = getVideoPlayer()
            if (videoPlayer.isSuccess) {
                videoPlayer.getOrThrow().apply {
                    // Playback starts only once the view supplies a texture; the Surface wrapper
                    // is released right after it is handed to the player.
                    videoView.withSurfaceTexture {
                        Surface(it).also { s -> setSurface(s); s.release() }
                        start()
                    }
                }
            }
            // Success and failure are exclusive, so exactly one of the two branches runs.
            if (videoPlayer.exceptionOrNull() != null) {
                videoView.setError()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        _videoPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the player may not exist yet; in that case the coroutine in onCreate
        // starts playback.
        _videoPlayer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        _videoPlayer?.release()
    }

    companion object {
        /**
         * The extra keys must match the ones onCreate reads, or the new screen finishes at once.
         */
        fun start(context: Context, deviceUUID: String, channelIndex: Int) {
            context.startActivity(Intent(context, RemoveDoorbellTipsActivity::class.java)
                .putExtra("key_device_uuid", deviceUUID)
                .putExtra("channel_index", channelIndex))
        }
    }
}
