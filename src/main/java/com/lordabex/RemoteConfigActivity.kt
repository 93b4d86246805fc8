/*
 * Hosts the React component registered as "RemoteConfig" on top of BaseDeviceReactActivity, always
 * starting fresh instead of from saved state.
 */
package com.lordabex

import android.os.Bundle

class RemoteConfigActivity : BaseDeviceReactActivity() {
    companion object {
        private const val MAIN_COMPONENT_NAME = "RemoteConfig"
    }

    // Saved instance state is intentionally not restored
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
    }

    override fun getMainComponentName() = MAIN_COMPONENT_NAME
}
