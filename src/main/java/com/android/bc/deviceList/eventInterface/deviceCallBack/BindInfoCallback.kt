/*
 * Implements ICallbackDelegate so that a successful result whose obj is a Device reaches
 * bindInfoResult, whose empty default lets implementers skip it.
 */
package com.android.bc.deviceList.eventInterface.deviceCallBack

import android.os.Bundle
import com.android.bc.devicemanager.Device
import com.bc.library.util.subscriptionCenter.ICallbackDelegate

interface BindInfoCallback : ICallbackDelegate {
    fun bindInfoResult(device: Device) {}

    override fun resultCallback(obj: Any?, result: Int, actionInfo: Bundle?) {
        if (result != 0) return
        when (obj) {
            is Device -> bindInfoResult(obj)
        }
    }
}
