/*
 * Narrows the generic ICallbackDelegate result to a typed Device hook.
 */
package com.android.bc.devicenewlist.eventInterface.deviceCallBack

import android.os.Bundle

import com.android.bc.devicemanager.Device
import com.android.bc.global.ICallbackDelegate

interface RFsensorCallback : ICallbackDelegate {

    override fun resultCallback(param: Any?, result: Int, values: Bundle?) {
        when (result) {
            0 -> {
                // No type check here: with result 0, param must be a Device, since the cast throws
                // on anything else, null included.
                rfsensorResult(param as Device)

            }
        }
    }

    fun rfsensorResult(device: Device) {}
}
