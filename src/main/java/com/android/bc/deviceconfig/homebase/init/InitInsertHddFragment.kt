/*
 * Plays a hard-disk tips video on a texture view and goes to the next page when the button is
 * tapped. The player comes from MediaControllerImpl in a coroutine started by init. onResume
 * starts the video, onPause pauses it and onDestroy releases it. A failed load shows an error
 * state on the view instead.
 */
package com.android.bc.deviceconfig.homebase.init

import android.view.Surface
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.android.bc.databinding.InitInsertHddLayoutBinding
import com.android.bc.deviceconfig.doorbell.battery.view.MediaControllerImpl
import com.bc.library.component.dialog.LoadingDialog
import com.bralerex.init.ui.InitStepBaseFragment
import kotlinx.coroutines.launch

class InitInsertHddFragment : InitStepBaseFragment() {
    val binding: InitInsertHddLayoutBinding by lazy {
        InitInsertHddLayoutBinding.inflate(layoutInflater)
    }

    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(context!!).apply{
            this.setCancelable(false)
        }
    }

    var videoUrl = "https://cdn.vendor.example/wp-content/assets/app/Video/Function/hub_harddisk_tips.mp4"

    val mediaController : MediaControllerImpl by lazy {
        MediaControllerImpl(context!!, videoUrl)
    }

    override fun getContainerLayout(): View {
        return binding.root
    }

    override fun init() {
        lifecycleScope.launch {
            mediaController.getVideoPlayer().also {
                // A Result is either success or failure, so exactly one of the two branches below
                // runs.
                if(it.isSuccess) {
                    it.getOrThrow().let { videoPlayer ->
                        binding.ivHdd.withSurfaceTexture { surf ->
                            Surface(surf).also { videoPlayer.setSurface(it); it.release() }
                            // Playback starts only inside the texture callback, after the surface
                            // has been handed to the player.
                            videoPlayer.start()
                        }
                    }
                }
                if(it.isFailure) {
                    // load video failed
                    binding.ivHdd.setError()
                }
            }
        }

        binding.btNext.setOnClickListener {
            goNextPage()
        }
    }

    override fun onResume() {
        super.onResume()
        mediaController.startVideo()
    }

    override fun onPause() {
        super.onPause()
        mediaController.pauseVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released in onDestroy, not onDestroyView, so the player lives as long as the fragment.
        mediaController.release()
    }
}
