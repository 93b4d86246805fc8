/*
 * Narrows the generic ICallbackDelegate result to a typed Device hook.
 */
package com.android.bc.devicenewlist.eventInterface.deviceCallBack

import android.os.Bundle

import com.android.bc.devicemanager.Device
import com.android.bc.global.ICallbackDelegate

interface PirCallback : ICallbackDelegate {

    /**
     * Only result 0 with a Device param reaches pirResult; any other result or param, null
     * included, is ignored.
     */
    override fun resultCallback(param: Any?, result: Int, values: Bundle?) {
        if (result != 0) {
            return
        }
        if (param is Device) {
            pirResult(param)
        }
    }

    fun pirResult(device: Device) {}

}
