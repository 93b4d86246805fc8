/*
 * Fragment where the user picks a setup method. The Bluetooth card opens ConnectBluetoothFragment
 * inside this flow, while the scan card launches WifiSettingsActivity. The binding is built in
 * onCreateView and wired in onViewCreated, so the listeners attach only after inflation.
 */
package com.android.bc.deviceconfig.bluetoothConfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.bc.component.BCFragment
import com.android.bc.databinding.BluetoothOrScanLayoutBinding
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.WifiSettingsActivity

/**
 * 提供使用者以蓝牙或掃碼連接方式
 */

class SelectBluetoothOrScan : BCFragment() {
    /**
     * Set in onCreateView; reading it before then throws, since it is lateinit.
     */
    private lateinit var binding: BluetoothOrScanLayoutBinding
    private val TAG = "SelectBluetoothOrScan"
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BluetoothOrScanLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navigationBar.setLeftClickListener {
            onBackPressed()
        }
        binding.llBluetoothCard.setOnClickListener {
            goToSubFragment(ConnectBluetoothFragment())
        }
        binding.llScanCard.setOnClickListener {
            WifiSettingsActivity.open(context)
        }
    }

    /**
     * Steps back to the previous fragment first, then returns whatever the base class returns.
     */
    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }
}
