/*
 * Picks a configuration page for binding a device to a home base. Both the need check and the page
 * choice go to HomeBasePairChecker. A null device, or one that needs no pairing, yields null.
 */
package com.android.bc.deviceconfig.homebase.utils

import com.android.bc.component.BCFragment
import com.android.bc.devicemanager.Device

object DeviceBindtoHomeBaseNeedConfigChecker {

    private fun check(device: Device): Boolean {
        return HomeBasePairChecker.checkNeedPair(device)
    }

    fun getConfigPage(device: Device?): BCFragment? {
        if (device == null) return null
        if (check(device)) {
            return buildConfigPage(device)
        }
        return null
    }

    private fun buildConfigPage(device: Device): BCFragment? {
        return HomeBasePairChecker.getPairPage(device)
    }

}
