/*
 * Implements ICallbackDelegate so that a Device from a successful result goes to deviceNameResult,
 * an empty default that implementers override.
 */
package com.android.bc.deviceList.eventInterface.deviceCallBack

import android.os.Bundle
import com.android.bc.devicemanager.Device
import com.bc.library.util.subscriptionCenter.ICallbackDelegate

interface DeviceNameCallback : ICallbackDelegate {
    /**
     * 设备名称信息
     */
    fun deviceNameResult(device: Device) {}

    /**
     * @param result  operation result,
     *                0 means successful
     */
    override fun resultCallback(obj: Any?, result: Int, actionInfo: Bundle?) {
        if (result != 0) return
        // Non-Device objects, null included, fall through the when and are dropped.
        when (obj) {
            is Device -> deviceNameResult(obj)
        }
    }
}
