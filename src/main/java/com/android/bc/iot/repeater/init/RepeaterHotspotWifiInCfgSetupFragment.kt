/*
 * Handles the Wi-Fi input step when the signal source is a hotspot. The page skips loading any
 * device data and hides the AP button and its tip. When the user supplies an SSID and password, it
 * builds a fresh repeater-mode config from them. That config is stored in the shared view model,
 * and the flow moves on to manual connection.
 */
package com.android.bc.iot.repeater.init

import android.os.Bundle
import com.android.bc.jna.BC_EXPAND_WIFI_CFG
import com.android.bc.util.Utility
import com.bc.library.extension.gone
import com.mcu.bralerex.R
import com.bralerex.devices.extension.bean.FreqType
import com.bralerex.devices.extension.bean.RepeaterMode
import com.bralerex.devices.extension.bean.setDualWifiOut
import com.bralerex.devices.extension.bean.freqType
import com.bralerex.devices.extension.bean.keyStr
import com.bralerex.devices.extension.bean.mode
import com.bralerex.devices.extension.bean.ssidStr

class RepeaterHotspotWifiInCfgSetupFragment : RepeaterWifiInCfgSetupFragment() {

    override fun initData() {
        // No device config is fetched, so loading is turned off before the page is rendered.
        showLoading(false)
        updatePage()
    }

    override fun initView() {
        super.initView()
        // The description is two string resources joined with no separator.
        mBinding.tvPageDesc.text = getString(R.string.repeater_select_signal_source) +
                getString(R.string.repeater_select_signal_hotspot)
        mBinding.btAp.gone()
        mBinding.tvApTip.gone()
    }

    override fun setUpCfg(ssid: String, password: String) {
        val cfg = BC_EXPAND_WIFI_CFG().apply {
            mode = RepeaterMode.Repeater
            iOpenDfs = 1
            wifiInput.run {
                ssidStr = ssid
                keyStr = password
                freqType = FreqType.Unknown
            }
            // Dual outputs take a fixed SSID literal, reuse the input password and carry the
            // user's country.
            setDualWifiOut("Example-RP", password, Utility.getUserCountry())
        }
        // Stored on the parent and in the view model before navigating, so the next fragment can
        // read it.
        currentCfg = cfg
        viewModel.setExpandWifiCfg(currentCfg)
        goToSubFragment(RepeaterManualConnectFragment.newInstance(viewModel.deviceUUID))
    }

    companion object {
        private const val TAG = "RepeaterHotspotWifiInCfgSetupFragment"

        fun newInstance(deviceUUID: String) = RepeaterHotspotWifiInCfgSetupFragment().apply {
            arguments = Bundle().apply {
                putString("device_uuid", deviceUUID)
            }
        }

    }
}
