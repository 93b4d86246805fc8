/*
 * Hosts the React component "DeviceProfile" and passes null to super.onCreate, so saved instance
 * state is never restored.
 */
package com.lordabex

import android.os.Bundle

class DeviceProfileActivity : BaseDeviceReactActivity() {

    companion object {
        private const val TAG = "DeviceProfileActivity"

        private const val MAIN_COMPONENT_NAME = "DeviceProfile"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
    }

    override fun getMainComponentName(): String = MAIN_COMPONENT_NAME
}
