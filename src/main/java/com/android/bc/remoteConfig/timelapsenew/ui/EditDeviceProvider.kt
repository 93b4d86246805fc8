/*
 * Reads the global app manager's edit device on every call without caching, so it can be null.
 */
package com.android.bc.remoteConfig.timelapsenew.ui

import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalAppManager

internal object EditDeviceProvider : Function0<Device?> {

    override fun invoke(): Device? = GlobalAppManager.getInstance().editDevice
}
