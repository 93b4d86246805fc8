/*
 * Implements ICallbackDelegate so that a Device from a successful result is handed to pirResult,
 * which does nothing unless overridden.
 */
package com.android.bc.deviceList.eventInterface.deviceCallBack

import android.os.Bundle
import com.android.bc.devicemanager.Device
import com.bc.library.util.subscriptionCenter.ICallbackDelegate

interface PirCallback : ICallbackDelegate {
    /**
     * Pir信息
     */
    fun pirResult(device: Device) {}

    /**
     * @param result  operation result,
     *                0 means successful
     */
    override fun resultCallback(obj: Any?, result: Int, actionInfo: Bundle?) {
        if (result != 0) return
        // Results whose obj is not a Device, or is null, are ignored.
        when (obj) {
            is Device -> pirResult(obj)
        }
    }
}
