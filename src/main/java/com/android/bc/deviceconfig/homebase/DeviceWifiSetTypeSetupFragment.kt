/*
 * Offers QR code or Bluetooth as the way to give the device its Wi-Fi settings. It stores the
 * choice in the view model and navigates when the observed value changes.
 */
package com.android.bc.deviceconfig.homebase

import com.android.bc.databinding.BluetoothOrScanLayoutBinding

class DeviceWifiSetTypeSetupFragment : BaseBindHomeBaseFragment<BluetoothOrScanLayoutBinding>() {

    override fun initView() {
        mBinding.run {
            llScanCard.setOnClickListener {
                mViewModel.setupWifiConnectType(BindHomeBaseViewModel.WifiConnectType.QrCode)
            }
            llBluetoothCard.setOnClickListener {
                mViewModel.setupWifiConnectType(BindHomeBaseViewModel.WifiConnectType.Bluetooth)
            }
        }
    }

    override fun observeViewState() {
        super.observeViewState()
        // Bluetooth leads to the Bluetooth connection page. QR code, and any other value, leads to
        // Wi-Fi selection.
        observeInVisibleFragment(mViewModel.wifiConnectType) {
            if (it == BindHomeBaseViewModel.WifiConnectType.Bluetooth) {
                jumpTo(DeviceConnectBluetoothWithHubFragment())
            } else {
                jumpTo(DeviceWifiSelectSetupFragment())
            }
        }
    }
}
