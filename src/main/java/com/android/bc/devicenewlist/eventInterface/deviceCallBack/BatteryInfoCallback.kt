/*
 * Narrows the generic ICallbackDelegate result to a typed Channel hook.
 */
package com.android.bc.devicenewlist.eventInterface.deviceCallBack

import android.os.Bundle

import com.android.bc.devicemanager.Channel
import com.android.bc.global.ICallbackDelegate

interface BatteryInfoCallback : ICallbackDelegate {

    /**
     * Only result 0 with a Channel param reaches batteryInfoResult; any other result or param,
     * null included, is dropped.
     */
    override fun resultCallback(param: Any?, result: Int, values: Bundle?) {
        if (result != 0) {
            return
        }
        if (param is Channel) {
            batteryInfoResult(param)
        }
    }

    fun batteryInfoResult(channel: Channel) {}
}
