/*
 * Narrows the generic ICallbackDelegate result to a typed Device hook.
 */
package com.android.bc.devicenewlist.eventInterface.deviceCallBack

import android.os.Bundle

import com.android.bc.devicemanager.Device
import com.android.bc.global.ICallbackDelegate

interface BindInfoCallback : ICallbackDelegate {

    /**
     * Only result 0 with a Device param reaches bindInfoResult; anything else, null included, is
     * ignored.
     */
    override fun resultCallback(param: Any?, result: Int, values: Bundle?) {
        if (result != 0) {
            return
        }
        if (param is Device) {
            bindInfoResult(param)
        }
    }

    fun bindInfoResult(device: Device) {}
}
