/*
 * Hosts the F3 light setup flow. On creation it sets the shared container layout and places the
 * power-on step as the first fragment. It then observes the view model's finish data and closes
 * itself when that data turns true. Both AP-wizard hooks return false.
 */
package com.android.bc.deviceconfig.lightDeviceConfig

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.android.bc.BaseActivity
import com.android.bc.R
import com.android.bc.component.BCFragment
import com.bc.library.BCLog
import com.bc.library.util.ImmersiveEffectUtil

class InitF3LightActivity : BaseActivity() {
    private val TAG = "InitF3LightActivity"

    /**
     * viewModels() scopes this instance to the activity and keeps it across configuration changes.
     */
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
            F3PowerOnFragment()
        )
    }

    private fun registerEventObserver() {
        viewModel.finishLiveData.observe(
            this
        ) {
            BCLog.d(TAG, "registerEventObserver, observe finish live data $it")
            // Comparing with true means false and null values are ignored, so only a posted true
            // finishes the activity.
            if (it == true) {
                finish()
            }
        }
    }

    companion object {
        @JvmStatic
        fun open(context: Context?) {
            val intent = Intent(context, InitF3LightActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
