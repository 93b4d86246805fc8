package com.android.bc.deviceconfig.DeviceSetupConfig

import android.os.Bundle
import com.android.bc.BaseActivity
import com.android.bc.R
import com.bc.library.base.fragment.BCBaseFragment

/**
 * Host of the upgrade step of the init wizard, ARouter "/app/InitUpgradeActivity" (RouterLaunch.goInitUpgrade):
 * InitUpgradeFragment reads the route's extras as its arguments.
 */
class InitUpgradeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        if (savedInstanceState == null) {
            val fragment = InitUpgradeFragment()
            fragment.arguments = intent.extras
            BCBaseFragment.addFragmentToContainer(supportFragmentManager, R.id.flContainer, fragment)
        }
    }
}
