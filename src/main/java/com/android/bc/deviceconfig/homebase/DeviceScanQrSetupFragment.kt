/*
 * Shows a QR code built from the view model's Wi-Fi scan code, and lets the user continue to the
 * router connection step once they confirm they heard the beep. initView wires the listeners and
 * prepares the beep sound. loadData requests the scan code, and observeViewState renders each
 * reply: an empty code or a failed encoding shows the load-failed state, otherwise the QR image
 * replaces the loading view. The retry action sends the same request as loadData, so every reply
 * passes through the same observer.
 */
package com.android.bc.deviceconfig.homebase

import android.content.Intent
import com.android.bc.WebViewActivity
import com.android.bc.Zxing.decoding.EncodeHandler
import com.android.bc.databinding.FragmentDeviceScanQrSetupBinding
import com.bc.library.extension.visible
import com.bc.library.extension.invisible
import com.mcu.bralerex.R
import com.bralerex.push.utils.MediaPlayerUtil

class DeviceScanQrSetupFragment : BaseBindHomeBaseFragment<FragmentDeviceScanQrSetupBinding>() {

    override fun initView() {
        mBinding.apply {
            navBar.setLeftClickListener {
                onBackPressed()
            }

            // Next stays disabled until the confirmation toggle is ticked; see switchSelect.
            btNext.setOnClickListener {
                jumpTo(DeviceConnectRouterSetupFragment())
            }

            tvScanHint.text =
                getStringWithHomeBase(R.string.add_device_scan_qrcode_obtain_wifi_info)
            tvSelect.text = getString(
                R.string.smart_config_if_heard_voice,
                getString(R.string.smart_config_beep_scan_success_sound)
            )
            viewSelectBg.setOnClickListener {
                switchSelect()
            }
            // The page starts unconfirmed, and these two lines must agree with the state that
            // switchSelect flips.
            ivSelect.isSelected = false
            btNext.isEnabled = false
            tvFailed.setOnClickListener {
                jumpToScanHelp()
            }
            // The beep is loaded here so the speaker icon below can replay it, and playMedia
            // depends on this init having run first.
            MediaPlayerUtil.initMedia(requireContext(), com.android.bc.R.raw.beep)
            ivSound.setOnClickListener {
                MediaPlayerUtil.playMedia()
            }

            // Retry sends the same request as loadData, and the new value reaches the observer in
            // observeViewState.
            loading.setRetryListener {
                mViewModel.getWifiScanCode()
            }
        }
    }

    override fun loadData() {
        mViewModel.getWifiScanCode()
    }

    override fun observeViewState() {
        observeInVisibleFragment(mViewModel.wifiScanCode) { qrContent ->
            if (qrContent.isEmpty()) {
                mBinding.apply {
                    loading.visible()
                    loading.stopLoading()
                    loading.setLoadFailedState(R.string.common_load_failed)
                    groupContent.invisible()
                }
            } else {
                // Posting defers encoding until after layout, so ivQrCode.width is the measured
                // width and not 0.
                mBinding.ivQrCode.post {
                    // Encoding errors are caught here, so a code that cannot be encoded shows the
                    // failure state instead of throwing.
                    runCatching {
                        mBinding.ivQrCode.setImageBitmap(
                            EncodeHandler.createQRCode(
                                qrContent,
                                mBinding.ivQrCode.width
                            )
                        )
                    }.onFailure {
                        mBinding.apply {
                            loading.visible()
                            loading.stopLoading()
                            loading.setLoadFailedState(R.string.common_load_failed)
                            groupContent.invisible()
                        }
                    }.onSuccess {
                        mBinding.apply {
                            loading.stopLoading()
                            loading.invisible()
                            groupContent.visible()
                        }
                    }
                }
            }
        }
    }

    /**
     * 切换选中状态
     */
    private fun switchSelect() {
        mBinding.apply {
            // Next follows the toggle exactly: one tap enables it, and a second tap disables it
            // again.
            ivSelect.isSelected = !ivSelect.isSelected
            btNext.isEnabled = ivSelect.isSelected
        }
    }

    private fun jumpToScanHelp() {
        // Opens a help page in WebViewActivity, passing its address under the
        // WebViewActivity_URL_KEY extra.
        startActivity(Intent(activity, WebViewActivity::class.java).apply {
            putExtra("WebViewActivity_URL_KEY", "https://support.example/hc/en-us/articles/360007008993-WiFi-Cameras-Not-Scanning-QR-Code-on-the-App-Client/?utm_source=app&utm_medium=mobile")
        })
    }

}
