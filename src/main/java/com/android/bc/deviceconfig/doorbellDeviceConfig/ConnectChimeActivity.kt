package com.android.bc.deviceconfig.doorbellDeviceConfig

import android.os.Bundle
import com.android.bc.BaseActivity
import com.android.bc.R
import com.android.bc.component.BCFragment

/**
 * Host of the connect-chime steps, ARouter "/app/ConnectChimeActivity" (RouterLaunch.gotoConnectChime). Its
 * ConnectChimeViewModel reads the route's extras from this activity's intent.
 */
class ConnectChimeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        if (savedInstanceState == null) {
            BCFragment.addFragmentToContainer(supportFragmentManager, R.id.flContainer, ConnectChimeFragment())
        }
    }
}
