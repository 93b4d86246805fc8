/*
 * Only repeater devices need a pairing step before joining a home base, and only they get a reset
 * hint fragment. A null device or a non-repeater needs no pairing and gets no page.
 */
package com.android.bc.deviceconfig.homebase.utils

import com.android.bc.component.BCFragment
import com.android.bc.devicemanager.Device
import com.android.bc.iot.repeater.hubRepeater.repeaterInit.RepeaterBindToHomeBaseResetHintFragment

object HomeBasePairChecker {

    fun checkNeedPair(device: Device?): Boolean {
        device ?: return false
        return device.isRepeaterDevice()
    }

    fun getPairPage(device: Device): BCFragment? {
        return if (device.isRepeaterDevice()) {
            RepeaterBindToHomeBaseResetHintFragment()
        } else {
            null
        }
    }

}
