/*
 * Collects the Wi-Fi password for the SSID passed in through newInstance, then hands the SSID,
 * password and country code to the shared view model. Both arguments are read lazily, so a
 * fragment created without newInstance falls back to empty strings. After setupConnectWifi runs,
 * the view model's wifiConnectInfo decides the next page: the Bluetooth type opens the Bluetooth
 * setup page, and any other type opens the QR scan help page.
 */
package com.android.bc.deviceconfig.homebase

import android.os.Bundle
import com.android.bc.databinding.FragmentDeviceSelectedWifiPasswordBinding
import com.bc.library.BCLog
import com.mcu.bralerex.R

/**
 * 配网输入Wi-Fi密码页面
 */
class DeviceSelectedWifiPasswordSetupFragment :
    BaseBindHomeBaseFragment<FragmentDeviceSelectedWifiPasswordBinding>() {

    /**
     * If the key is missing, this is empty, and both the tip and the connect request then carry an
     * empty SSID.
     */
    private val ssid by lazy {
        arguments?.getString(KEY_WIFI_SSID) ?: ""
    }

    private val countryCode by lazy {
        arguments?.getString(KEY_WIFI_COUNTRY_CODE) ?: ""
    }

    override fun initView() {
        mBinding.apply {
            navBar.setLeftClickListener {
                onBackPressed()
            }
            // ssid fills the placeholder in the tip string.
            tvTip.text = getString(R.string.device_init_setup_wizard_wifi_settings_input_password_tip, ssid)
            etPassword.hideLineWhenNotError(true)
            etPassword.setIsAllowEmpty(false)
            btConfirm.setOnClickListener {
                connectWifi()
            }
        }
    }

    override fun observeViewState() {
        super.observeViewState()
        observeInVisibleFragment(mViewModel.wifiConnectInfo) {
            BCLog.d(TAG, "observe wifi connect type = ${it.type}")
            // Only Bluetooth has its own page; every other type goes to the scan help page.
            if (it.type == BindHomeBaseViewModel.WifiConnectType.Bluetooth) {
                //蓝牙连接wifi
                jumpTo(DeviceWifiSetupWithBluetoothFragment())
            } else {
                //扫码连接wifi
                jumpTo(WifiConnectScanQrHelpFragment())
            }
        }
    }

    /**
     * The keyboard is hidden before the view is torn down, while the input field still exists.
     */
    override fun onDestroyView() {
        hideSoftInput()
        super.onDestroyView()
    }

    private fun connectWifi() {
        BCLog.d(TAG, "connectWifi() called")
        // The field's own filter runs first; if it returns false, the method stops without calling
        // the view model.
        if (!mBinding.etPassword.filterEditText()) {
            BCLog.e(TAG, "connectWifi: password disable.")
            return
        }
        val password = mBinding.etPassword.text
        // A non-empty password must be 8 to 63 characters long, so 7 or 64 characters show the
        // error text while 8 or 63 pass; an empty value skips this check.
        if (password.isNotEmpty() && (password.length < 8 || password.length > 63)) {
            BCLog.e(TAG, "connectWifi: password is disable , ${password.length}")
            mBinding.etPassword.setErrorText(getString(R.string.enter_wifi_pw_failed_tip))
            return
        }
        hideSoftInput()
        // The result appears in wifiConnectInfo, which the observer above turns into navigation.
        mViewModel.setupConnectWifi(ssid, password, countryCode)
    }

    companion object {

        private const val TAG = "DeviceSelectedWifiPasswordSetupFragment"

        private const val KEY_WIFI_SSID = "KEY_WIFI_SSID"
        private const val KEY_WIFI_COUNTRY_CODE = "KEY_WIFI_COUNTRY_CODE"

        /**
         * Both values are stored in the arguments Bundle, which the fragment keeps across
         * recreation and which the lazy fields read.
         */
        fun newInstance(ssid: String, countryCode: String) = DeviceSelectedWifiPasswordSetupFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_WIFI_SSID, ssid)
                putString(KEY_WIFI_COUNTRY_CODE, countryCode)
            }
        }
    }
}
