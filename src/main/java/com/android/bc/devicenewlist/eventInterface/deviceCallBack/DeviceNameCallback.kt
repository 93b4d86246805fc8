/*
 * Narrows the generic ICallbackDelegate result to a typed Device hook.
 */
package com.android.bc.devicenewlist.eventInterface.deviceCallBack

import android.os.Bundle

import com.android.bc.devicemanager.Device
import com.android.bc.global.ICallbackDelegate

interface DeviceNameCallback : ICallbackDelegate {

    /**
     * Only result 0 with a Device param reaches deviceNameResult; any other result or param, null
     * included, is dropped.
     */
    override fun resultCallback(param: Any?, result: Int, values: Bundle?) {
        if (result != 0) {
            return
        }
        if (param is Device) {
            deviceNameResult(param)
        }
    }

    fun deviceNameResult(device: Device) {}
}
