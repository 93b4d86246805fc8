/*
 * Hosts the repeater screens inside iot_layout and picks the first fragment by the device being
 * edited. Home base and NVR devices get HomebaseRepeaterDetailFragment. Other devices get the
 * settings page when KEY_TO_SETTINGS is true and the detail page otherwise. The choice is also
 * recorded on the activity's own intent as the "home_base_ipc" extra.
 */
package com.android.bc.iot.repeater

import android.os.Bundle

import com.android.bc.BaseActivity
import com.android.bc.component.BCFragment
import com.android.bc.global.DeviceManager
import com.android.bc.iot.repeater.hubRepeater.repeaterPage.HomebaseRepeaterDetailFragment
import com.android.bc.iot.repeater.settings.RepeaterSettingFragment
import com.bc.library.util.ImmersiveEffectUtil
import com.mcu.bralerex.R

class RepeaterActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key. When true, devices that are neither home base nor NVR open settings
         * instead of details.
         */
        const val KEY_TO_SETTINGS = "KEY_TO_SETTINGS"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        theme.applyStyle(R.style.Theme_Material3_DayNight_NoActionBar, false)
        setContentView(com.android.bc.R.layout.iot_layout)

        // Without an intent, no fragment is added and the layout stays empty.
        if (intent == null) {
            return
        }
        ImmersiveEffectUtil.adjustNightMode(window)
        val toSettings = intent.getBooleanExtra(KEY_TO_SETTINGS, false)

        // After a recreation, the fragment manager already holds the restored fragments, so this
        // check avoids adding a second copy.
        if (supportFragmentManager.fragments.size == 0) {
            val fragment: BCFragment = run {
                // A null edit device compares false on both checks and takes the non-home-base
                // branch.
                if ((DeviceManager.getInstance().editDevice?.isHomeBaseDevice == true) || (DeviceManager.getInstance().editDevice?.isNVRDevice == true)) {
                    intent.putExtra("home_base_ipc", true)
                    HomebaseRepeaterDetailFragment()
                } else {
                    intent.putExtra("home_base_ipc", false)
                    if (toSettings) RepeaterSettingFragment()
                    else RepeaterDetailFragment()
                }
            }
            BCFragment.addFragmentToContainer(supportFragmentManager, com.android.bc.R.id.iot_layout, fragment)
        }
    }
}
