/*
 * Confirms the reset step, then fetches the target home base's access point configuration to pick
 * the next screen. A loading dialog is shown before the request and dismissed on both outcomes. On
 * success, the flow goes to the open-Wi-Fi screen or straight to the pairing hint. On failure, a
 * toast is shown and the user stays on this screen.
 */
package com.android.bc.iot.repeater.hubRepeater.repeaterInit

import androidx.lifecycle.lifecycleScope
import com.android.bc.databinding.FragmentRepeaterResetTipBinding
import com.android.bc.deviceconfig.homebase.BaseBindHomeBaseFragment
import com.bc.library.component.BCToast
import com.bc.library.extension.getStringRes
import com.mcu.bralerex.R
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.extension.bean.apSet
import kotlinx.coroutines.launch

class RepeaterBindToHomeBaseResetHintFragment : BaseBindHomeBaseFragment<FragmentRepeaterResetTipBinding>() {

    override fun initView() {
        mBinding.run {
            navBar.setLeftClickListener {
                onBackPressed()
            }
            // Next stays disabled until the user ticks the checkbox.
            checkbox.setOnCheckedStateChangeListener {
                btNext.isEnabled = it
            }
            btNext.setOnClickListener {
                nextStep()
            }
            btNext.isEnabled = mBinding.checkbox.isChecked()
        }
    }

    private fun nextStep() {
        lifecycleScope.launch {
            loading?.show()

            // The request suspends inside the coroutine, so the dialog stays visible until the
            // result arrives.
            val getApConfigResponse = DeviceRepository.remoteGetApConfig(mViewModel.targetHomeBase?.deviceUUID.orEmpty())
            getApConfigResponse.onSuccess {
                loading?.dismiss()
                // Any access point with Wi-Fi disabled must be switched on before pairing
                if (it.apSet.any { it.enableWifi != 1 }) {
                    // For example, an apSet whose enableWifi values are 1 and 0 comes here. An
                    // apSet of all 1s, or an empty one, goes to the pairing hint.
                    jumpTo(RepeaterBindToHomeBaseOpenWifiFragment())
                } else {
                    jumpTo(RepeaterBindToHomeBasePairHintFragment())
                }
            }
            // Nothing is navigated here, so tapping Next again repeats the request.
            getApConfigResponse.onFailure {
                loading?.dismiss()
                BCToast.showToast(context, getStringRes(R.string.common_operate_failed))
            }
        }
    }

    companion object {
        private const val TAG = "RepeaterResetTipFragment"
    }
}
