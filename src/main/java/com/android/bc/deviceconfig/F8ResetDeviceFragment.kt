/*
 * Shows the reset step for the device currently being edited. It loads that device's reset-hole
 * image and keeps the Next button disabled until the user toggles the confirmation control. Next
 * then opens the Bluetooth connection fragment, and a help link shows a dialog of reset tips. The
 * toolbar's back button and the system back key share one path.
 */
package com.android.bc.deviceconfig

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.bc.component.BCFragment
import com.android.bc.databinding.F8ResetDeviceLayoutBinding
import com.android.bc.deviceconfig.bluetoothConfig.ConnectBluetoothFragment
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.ServerImageUtil
import com.android.bc.global.GlobalAppManager
import com.bc.library.BCLog
import com.bumptech.glide.Glide
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog

/**
 * F8 reset device fragment
 */
class F8ResetDeviceFragment : BCFragment() {
    private val TAG = "F8ResetDeviceFragment"
    private lateinit var binding: F8ResetDeviceLayoutBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = F8ResetDeviceLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * backToLastFragment runs before the base handling, and the result of super is returned
     * unchanged.
     */
    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar click calls onBackPressed instead of navigating directly, so both back paths
        // behave the same.
        binding.navigationBar.setLeftClickListener {
            onBackPressed()
        }
        //获取设备
        val device = GlobalAppManager.getInstance().editDevice
        // With no device to edit the method returns here, so the image is never loaded and none of
        // the listeners below are attached.
        if (device == null) {
            BCLog.e(TAG, "initView, device is null")
            return
        }
        //加载设备图片
        loadDeviceImage(device)

        // Next starts disabled and then follows the toggle's selected state: the first tap enables
        // it, and a second tap disables it again.
        binding.btNext.isEnabled = false
        binding.ivSelect.setOnClickListener {
            binding.ivSelect.isSelected = !binding.ivSelect.isSelected
            binding.btNext.isEnabled = binding.ivSelect.isSelected

        }
        binding.btNext.setOnClickListener {
            goToSubFragment(ConnectBluetoothFragment())
        }

        binding.tvHelp.setOnClickListener {
            // If the fragment is no longer attached, context is null and the tap does nothing.
            context?.let {
                BCDialog.Builder(it, getString(R.string.smart_config_reset_help_page_reset_title))
                    .setTitleLayoutGravity(Gravity.START)
                    .addBullet(BCDialog.BulletEntry(getString(R.string.smart_config_reset_help_plug_adapter_tip), false))
                    .addBullet(BCDialog.BulletEntry(getString(R.string.common_device_reset_sound_tip_fail), false))
                    .addButton { setText(getString(R.string.common_dialog_ok_button)); setBold(true) }
                    .build()
                    .show()
            }
        }
    }

    /**
     * 加载设备图片
     *
     * @param device
     */
    private fun loadDeviceImage(device: Device) {
        // Glide.with(this) ties the request to this fragment's lifecycle, and the product drawable
        // is shown until the image arrives.
        val resetHoleImageUrl = ServerImageUtil.getResetHoleImageUrl(device)
        Glide.with(this)
            .load(resetHoleImageUrl)
            .placeholder(R.drawable.ipc_product)
            .into(binding.ivProduct)
    }
}
