/*
 * Shows a help image and a muted, looping video on scanning a QR code, with a button on to the QR
 * setup screen. loadData asks the view model for scan info. When deviceQrInfo arrives, the
 * observer sets the hint image and points the video view at a resource URI. When the player is
 * prepared, onPrepared mutes it, starts it, loops it and clears the placeholder background.
 * Visibility callbacks pause and resume playback, and onDestroy suspends the view and detaches it.
 */
package com.android.bc.deviceconfig.homebase

import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import com.android.bc.databinding.FragmentWifiConnectScanQrHelpBinding
import com.android.bc.global.GlobalApplication
import com.android.bc.info.AppClient
import com.bc.library.extension.gone
import com.bc.library.extension.removeFromParent
import com.bc.library.extension.updateHeight

class WifiConnectScanQrHelpFragment : BaseBindHomeBaseFragment<FragmentWifiConnectScanQrHelpBinding>(),
    MediaPlayer.OnPreparedListener {

    override fun initView() {
        mBinding.navBar.setLeftClickListener {
            onBackPressed()
        }
        mBinding.navBar.setDividerVisible(false)
        mBinding.tvScanNow.setOnClickListener {
            jumpTo(DeviceScanQrSetupFragment())
        }
        val playerVideo = mBinding.videoView
        // Gives the video a 16:9 frame; a 1080 px wide screen yields 1080 * 9 / 16 = 607 px after
        // integer division.
        playerVideo.updateHeight(GlobalApplication.getInstance().screenWidth * 9 / 16)
        playerVideo.setOnPreparedListener(this)
        // The video view's visibility depends on AppClient.getIsFarmCamClient().
        playerVideo.gone(AppClient.getIsFarmCamClient())
    }

    override fun loadData() {
        mViewModel.getDeviceScanQrInfo()
    }

    override fun observeViewState() {
        observeInVisibleFragment(mViewModel.deviceQrInfo) {
            mBinding.ivHelp.setImageResource(it.hintImg)
            mBinding.videoView.setVideoURI(
                Uri.parse("android.resource://" + context?.packageName + "/" + it.videoRes)
            )
        }
    }

    override fun onPrepared(mp: MediaPlayer?) {
        mp?.setOnInfoListener { _, what, _ ->
            // Drop the placeholder background once frames show
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                // The 100 ms delay keeps the background until the first
                // frame has shown. Returning true marks the event handled.
                mBinding.videoView.postDelayed({ mBinding.videoView.setBackgroundColor(Color.TRANSPARENT) }, 100)
                return@setOnInfoListener true
            } else {
                return@setOnInfoListener false
            }
        }
        // Restarting on completion makes the video loop.
        mp?.setOnCompletionListener {
            mBinding.videoView.start()
        }
        // Zero volume on both channels keeps the help video silent.
        mp?.setVolume(0f, 0f)
        mBinding.videoView.start()
    }

    override fun onFragmentInVisible() {
        super.onFragmentInVisible()
        mBinding.videoView.pause()
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        mBinding.videoView.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // suspend releases the view's media player before removeFromParent detaches the view from
        // its layout.
        mBinding.videoView.suspend()
        mBinding.videoView.removeFromParent()
    }
}
