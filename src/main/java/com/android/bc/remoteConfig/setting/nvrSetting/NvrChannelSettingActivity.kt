/*
 * Hosts one fragment whose class name and argument bundle come from the launching intent, and adds
 * it into the shared container layout.
 */
package com.android.bc.remoteConfig.setting.nvrSetting

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.android.bc.BaseActivity
import com.android.bc.R
import com.android.bc.component.BCFragment

class NvrChannelSettingActivity : BaseActivity() {

    companion object {
        const val KEY_FRAGMENT_NAME = "KEY_FRAGMENT_NAME"
        const val KEY_FRAGMENT_EXTRA = "KEY_FRAGMENT_EXTRA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // Runs only on first creation, because after recreation the fragment manager restores the
        // fragment itself and adding it again would duplicate it.
        if (savedInstanceState == null) intent?.let {
            it.getStringExtra(KEY_FRAGMENT_NAME)?.let { fragmentName ->
                val fragment = Class.forName(fragmentName).newInstance() as? Fragment
                fragment?.apply {
                    intent?.getBundleExtra(KEY_FRAGMENT_EXTRA)?.let {
                        arguments = it
                    }
                    if (this is BCFragment) {
                        this.containerId = R.id.flContainer
                    }
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.add(R.id.flContainer, this)
                    transaction.commit()
                }
            }
        }
    }
}
