/*
 * Shows a smart-home help screen with a tutorial video, a link to a web help page and a
 * description text. In initView, a coroutine asks the media controller for a player. On success,
 * playback starts once the player view's surface texture is ready; on failure, the view shows an
 * error state. onResume and onPause start and pause playback through the same controller instance.
 */
package com.android.bc.account.smart

import android.os.Bundle
import android.view.Surface
import androidx.lifecycle.lifecycleScope
import com.android.bc.databinding.ActivitySmartGoogleHelpBinding
import com.android.bc.deviceconfig.doorbell.battery.view.MediaController
import com.android.bc.deviceconfig.doorbell.battery.view.MediaControllerImpl
import com.bc.library.base.activity.BaseActivity
import com.bc.library.extension.getStringRes
import com.bc.library.mvvm.BaseViewModel
import com.bc.library.router.RouterLaunch
import com.drake.net.R as NetR
import com.mcu.bralerex.R
import kotlinx.coroutines.launch

class SmartHomeHelpActivity :
    BaseActivity<BaseViewModel, ActivitySmartGoogleHelpBinding>() {

    companion object {
        const val TAG = "SmartHomeHelpActivity"
    }

    /**
     * Built on first access, so the player coroutine and the lifecycle callbacks all share this
     * one controller.
     */
    private val mediaController: MediaController by lazy {
        MediaControllerImpl(
            this,
            "https://cdn.vendor.example/wp-content/assets/app/Video/Function/app_smarthome.mp4"
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.playerView.setContent()
        lifecycleScope.launch {
            val videoPlayer = mediaController.getVideoPlayer()
            videoPlayer.onSuccess { mediaPlayer ->
                // Render the video once the player view's surface texture is available
                mViewBind.playerView.withSurfaceTexture {
                    Surface(it).also { s -> mediaPlayer.setSurface(s); s.release() }
                    mediaPlayer.start()
                }
            }
            // Runs after onSuccess; for a failed result onSuccess is skipped and this branch
            // switches the view to its error state.
            if (videoPlayer.exceptionOrNull() != null) {
                mViewBind.playerView.setError()
            }
        }

        mViewBind.tvGoogleLearnMore.setOnClickListener {
            RouterLaunch.gotoBaseWebView("https://support.vendor.example/hc/en-us/sections/360000750613-Google-Assistant-Amazon-Alexa/")
        }
        mViewBind.navigationBar.setLeftClickListener {
            finish()
        }
        // Both format arguments are the app name, so the description shows it in two places.
        mViewBind.tvHelpText.text = String.format(
            getStringRes(R.string.smart_home_function_description),
            getStringRes(NetR.string.app_name),
            getStringRes(NetR.string.app_name)
        )
    }

    override fun onResume() {
        super.onResume()
        mediaController.startVideo()
    }

    override fun onPause() {
        super.onPause()
        mediaController.pauseVideo(true)
    }

}
