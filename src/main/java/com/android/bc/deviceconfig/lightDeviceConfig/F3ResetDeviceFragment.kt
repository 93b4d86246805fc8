/*
 * Shows the reset step for the device being edited. It inflates its layout, loads a reset-hole
 * picture for that device from a server image URL, and opens the Bluetooth connection screen when
 * the next button is pressed. The device is read from the global app manager's edit device, so it
 * must be set before the view is created. If it is null, the image and the next button are left
 * unset, but the back button still works.
 */
package com.android.bc.deviceconfig.lightDeviceConfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.bc.component.BCFragment
import com.android.bc.databinding.F3ResetDeviceLayoutBinding
import com.android.bc.deviceconfig.bluetoothConfig.ConnectBluetoothFragment
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.ServerImageUtil
import com.android.bc.global.GlobalAppManager
import com.bc.library.BCLog
import com.bumptech.glide.Glide
import com.mcu.bralerex.R

class F3ResetDeviceFragment : BCFragment() {
    private val TAG = "F8ResetDeviceFragment"

    private lateinit var binding: F3ResetDeviceLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = F3ResetDeviceLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // This is wired before the null check so back navigation keeps working even when no device
        // is available.
        binding.navigationBar.setLeftClickListener {
            onBackPressed()
        }

        val editDevice = GlobalAppManager.getInstance().editDevice
        if (editDevice == null) {
            BCLog.e(TAG, "initView, device is null")
            return
        }

        loadDeviceImage(editDevice)

        binding.btNext.setOnClickListener {
            // Go to connect bluetooth fragment
            goToSubFragment(ConnectBluetoothFragment())
        }
    }

    private fun loadDeviceImage(device: Device) {
        val imageUrl = ServerImageUtil.getResetHoleImageUrl(device)
        // Glide ties the request to this fragment's lifecycle, and the product drawable shows
        // until the image arrives.
        Glide.with(this)
            .load(imageUrl)
            .placeholder(R.drawable.ipc_product)
            .into(binding.ivProduct)
    }
}
