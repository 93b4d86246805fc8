/*
 * Shows a blank container layout, adds a LightSettingFragment to main_config_container, then
 * adjusts the window for night mode.
 */
package com.android.bc.iot.light.settings

import android.os.Bundle
import com.android.bc.BaseActivity
import com.android.bc.R
import com.android.bc.component.BCFragment
import com.android.bc.databinding.ActivityBlankBinding
import com.android.bc.global.GlobalAppManager
import com.bc.library.util.ImmersiveEffectUtil

class LightSettingsActivity : BaseActivity() {

    private val TAG = LightSettingsActivity::class.java.simpleName
    /**
     * Inflated on first access, which is the setContentView call.
     */
    val binding: ActivityBlankBinding by lazy {
        ActivityBlankBinding.inflate(layoutInflater)
    }
    lateinit var fragment: LightSettingFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // finish() only schedules closing, so onCreate still goes on to add the fragment when no
        // edit device is set.
        if (GlobalAppManager.getInstance().editDevice == null) {
            finish()
        }

        fragment = LightSettingFragment()
        BCFragment.addFragmentToContainer(
            supportFragmentManager,
            R.id.main_config_container,
            fragment
        )
        ImmersiveEffectUtil.adjustNightMode(window)
    }
}
