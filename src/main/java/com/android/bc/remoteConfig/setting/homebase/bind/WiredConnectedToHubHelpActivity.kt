/*
 * Help screen showing the wired ways to connect a device to a hub, with images and text chosen by
 * hub model. launch passes a device UUID as an extra. The device is looked up lazily when initView
 * first reads it. Hub Pro devices get four methods. Any other device, or no device found, gets two
 * methods and the last two groups are hidden.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.android.bc.BaseActivity
import com.android.bc.databinding.FragmentDeviceWiredConnectTypeHelpBinding
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.bc.library.extension.gone
import com.bc.library.extension.visible
import com.mcu.bralerex.R

class WiredConnectedToHubHelpActivity : BaseActivity() {
    companion object {
        private const val KEY_DEVICE_UUID = "device_uuid"

        @JvmStatic
        fun launch(context: Context?, deviceUUId: String) {
            context?.let {
                val intent = Intent(it, WiredConnectedToHubHelpActivity::class.java).apply {
                    putExtra(KEY_DEVICE_UUID, deviceUUId)
                }
                context.startActivity(intent)
            }
        }
    }

    private lateinit var binding: FragmentDeviceWiredConnectTypeHelpBinding
    private val device: Device? by lazy {
        // A missing extra becomes an empty UUID. A null result falls through to the two-method
        // layout.
        DeviceManager.getInstance().getDeviceByUUID(intent.getStringExtra(KEY_DEVICE_UUID) ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before initView, which reads it and triggers the device lookup.
        binding = FragmentDeviceWiredConnectTypeHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        // The next button is hidden. The nav bar's left action finishes the activity.
        binding.btNext.gone()
        binding.navBar.setLeftClickListener {
            finish()
        }
        // The hub name fills each format argument, and method 1 uses it twice.
        val connectTo = getString(R.string.common_homebase_name)
        // Only a found device with isHomeHubPro true picks the four-method layout.
        if (device?.isHomeHubPro == true) {
            binding.ivType1.setImageResource(R.drawable.ic_hubpro_wiretips_a)
            binding.ivType2.setImageResource(R.drawable.ic_hubpro_wiretips_b)
            binding.ivType3.setImageResource(R.drawable.ic_hubpro_wiretips_c)
            binding.ivType4.setImageResource(R.drawable.ic_hubpro_wiretips_d)
            binding.tvTypeDesc1.text = getString(R.string.add_device_select_wired_connection_method1, connectTo, connectTo)
            binding.tvTypeDesc2.text = getString(R.string.add_device_select_wired_connection_method2, connectTo)
            binding.tvTypeDesc3.text = getString(R.string.add_device_select_wired_connection_method3, connectTo)
            binding.tvTypeDesc4.text = getString(R.string.add_device_select_wired_connection_method4, connectTo)
            binding.groupType3.visible()
            binding.groupType4.visible()
        } else {
            binding.ivType1.setImageResource(R.drawable.ic_hub_wiretips_a)
            binding.ivType2.setImageResource(R.drawable.ic_hub_wiretips_b)
            binding.tvTypeDesc1.text = getString(R.string.add_device_select_wired_connection_small_hub_method1, connectTo, connectTo)
            binding.tvTypeDesc2.text = getString(R.string.add_device_select_wired_connection_small_hub_method2, connectTo)
            // Groups 3 and 4 are hidden here, so their visibility never depends on the layout
            // default.
            binding.groupType3.gone()
            binding.groupType4.gone()
        }
    }
}
