/*
 * Hosts the Wi-Fi light setup flow in the shared container layout, with the Wi-Fi configuration
 * fragment as its first step. It finishes itself once its view model's finish data turns true. It
 * also defines the event key that the view model posts to when setup ends, which is how that post
 * ends this activity.
 */
package com.android.bc.deviceconfig.lightDeviceConfig

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.android.bc.BaseActivity
import com.android.bc.R
import com.android.bc.component.BCFragment
import com.bc.library.util.ImmersiveEffectUtil

class InitLightActivity : BaseActivity() {
    companion object {
        /**
         * This key is shared with the view model: sendFinishEvent posts true to it, and
         * finishLiveData is built on it.
         */
        const val ACTION_INIT_LIGHT_FINISH = "ACTION_INIT_LIGHT_FINISH"

        @JvmStatic
        fun open(context: Context?) {
            val intent = Intent(context, InitLightActivity::class.java)
            context?.startActivity(intent)
        }
    }

    private val viewModel: InitLightViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.init_iot_activity)
        ImmersiveEffectUtil.adjustNightMode(window)

        initFragment()
        registerEventObserver()
    }

    override fun isAcceptApWizardSetup(): Boolean {
        return false
    }

    override fun shouldShowApWizardDialog(): Boolean {
        return false
    }

    private fun initFragment() {
        BCFragment.addFragmentToContainer(
            supportFragmentManager,
            R.id.fragment_container,
            ConfigWifiLightFragment()
        )
    }

    private fun registerEventObserver() {
        viewModel.finishLiveData.observe(
            this
        ) {
            if (it == true) {
                finish()
            }
        }
    }
}
