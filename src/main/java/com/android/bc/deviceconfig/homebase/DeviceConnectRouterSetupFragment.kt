/*
 * Asks the user to confirm a setup step with a checkbox before the connection to the home base is
 * started. The Next button is enabled only while the box is selected; tapping it calls
 * connectToHomeBase on the shared view model. The observer shows loading while the result is
 * CONNECTING and moves to the result screen on any other value. A sound-tip helper exists only
 * when a device is being edited, and visibility and destroy events are forwarded to it. Its
 * completion callback clears the voice icon's selected state.
 */
package com.android.bc.deviceconfig.homebase

import android.content.Intent
import android.media.MediaPlayer
import com.android.bc.WebViewActivity
import com.android.bc.databinding.FragmentDeviceConnectRouterSetupBinding
import com.android.bc.deviceconfig.homebase.utils.PlayTipHelper
import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalAppManager
import com.mcu.bralerex.R

class DeviceConnectRouterSetupFragment : BaseBindHomeBaseFragment<FragmentDeviceConnectRouterSetupBinding>(),
                                         MediaPlayer.OnCompletionListener {

    private var mediaPlayer: PlayTipHelper? = null

    override fun initView() {
        // When no device is being edited, mediaPlayer stays null and every later use goes through
        // a null-safe call.
        val deviceModel: Device? = GlobalAppManager.getInstance().editDevice
        if (deviceModel != null) {
            mediaPlayer = PlayTipHelper(requireContext(), deviceModel).also {
                it.initMediaPlayer(com.android.bc.R.raw.z_consucc)
                it.setMediaPlayerCompletionListener(this)
            }
        }

        mBinding.navBar.setLeftClickListener {
            onBackPressed()
        }

        mBinding.tvTitle.text = getStringWithHomeBase(
            R.string.scan_setup_wifi_connecting_to_homehub_des
        )

        mBinding.viewSelectBg.setOnClickListener {
            switchSelect()
        }

        // initial state of select box
        mBinding.ivSelect.isSelected = false
        mBinding.btNext.isEnabled = false

        mBinding.btNext.setOnClickListener {
            // No result is returned here; the outcome arrives through connectResult, which
            // observeViewState handles.
            mViewModel.connectToHomeBase()
        }

        mBinding.tvHelp.text = getStringWithHomeBase(R.string.scan_setup_wifi_connecting_to_homehub_fail)
        mBinding.tvHelp.setOnClickListener {
            goToMoreHelpFragment()
        }

        mBinding.ivVoice.setOnClickListener { }
        // Without a helper the voice icon is not clickable.
        mBinding.ivVoice.isClickable = mediaPlayer?.isShowSoundTipsDeviceMode() ?: false
    }

    override fun observeViewState() {
        observeInVisibleFragment(mViewModel.connectResult) {
            if (it == BindHomeBaseViewModel.ConnectResult.CONNECTING) {
                loading?.show()
            } else {
                // Failure values also lead to the result screen, which offers the retry path.
                loading?.dismiss()
                val next = DeviceConnectResultFragment()
                jumpTo(next)
            }
        }
    }

    override fun onFragmentInVisible() {
        super.onFragmentInVisible()
        mediaPlayer?.onFragmentInVisible()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.onDestroy()
    }

    private fun switchSelect() {
        mBinding.ivSelect.isSelected = !mBinding.ivSelect.isSelected
        // Keeps the button enabled state equal to the checkbox, so Next works only while the box
        // is selected.
        mBinding.btNext.isEnabled = mBinding.ivSelect.isSelected
    }

    private fun goToMoreHelpFragment() {
        // The help article address is passed under the key WebViewActivity reads.
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra(
            "WebViewActivity_URL_KEY",
            "https://support.example/hc/en-us/articles/26326912515097-Battery-Powered-Cameras-Disconnection-Help/?source=search&utm_source=app&utm_medium=mobile"
        )
        startActivity(intent)
    }

    override fun onCompletion(mp: MediaPlayer?) {
        mBinding.ivVoice.isSelected = false
    }
}
