/*
 * Hosts the Wi-Fi settings flow. open starts it from any non-null context. onCreate puts
 * WifiSettingsFragment into the container and observes the activity-scoped view model. The
 * activity finishes itself when the view model's finish signal emits true.
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels

import com.android.bc.BaseActivity
import com.android.bc.component.BCFragment

class WifiSettingsActivity: BaseActivity() {

    companion object {

        @JvmStatic
        fun open(ctx: Context?) {
            ctx?.let {
                val intent = Intent(it, WifiSettingsActivity::class.java)
                it.startActivity(intent)
            }
        }
    }

    /**
     * viewModels() scopes this to the activity, so the same instance survives configuration
     * changes.
     */
    val viewModel: WifiSettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.android.bc.R.layout.activity_wifi_settings)
        BCFragment.addFragmentToContainer(
            supportFragmentManager,
            com.android.bc.R.id.fragmentContainer,
            WifiSettingsFragment()
        )
        registerEventObserver()
    }

    private fun registerEventObserver() {
        viewModel.finishLiveData.observe(this) {
            // Only true finishes the activity; false, including the default, is ignored.
            if (it == true) finish()
        }
    }
}
