/*
 * Hosts the chime pairing flow: getIntent records whether this is an initial pairing, and onCreate
 * stores that flag, applies a day/night theme without an action bar and places PairChimeStep1 in
 * the container, from which the steps chain onward by themselves.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig.chimeV2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.android.bc.BaseActivity
import com.android.bc.component.BCFragment
import com.bc.library.util.ImmersiveEffectUtil
import com.mcu.bralerex.R

class PairChimeActivity : BaseActivity() {

    companion object {
        private const val IS_INIT = "is_init"

        /**
         * This lives in the companion object, so one value is shared by every instance and
         * outlives the activity. Each creation overwrites it.
         */
        var isInit = true

        fun getIntent(context: Context, isInit: Boolean): Intent {
            return Intent(context, PairChimeActivity::class.java).apply {
                putExtra(IS_INIT, isInit)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isInit = intent.getBooleanExtra(IS_INIT, true)

        theme.applyStyle(R.style.Theme_Material3_DayNight_NoActionBar, false)
        ImmersiveEffectUtil.adjustNightMode(window)
        setContentView(R.layout.fragment_container_layout)
        val fragmentManager: FragmentManager = supportFragmentManager
        BCFragment.addFragmentToContainer(fragmentManager, com.android.bc.R.id.fragment_container, PairChimeStep1())
    }
}
