/*
 * Implements ICallbackDelegate by casting obj to Device and passing it to rfsensorResult when the
 * result code is 0; other codes are ignored.
 */
package com.android.bc.deviceList.eventInterface.deviceCallBack

import android.os.Bundle
import com.android.bc.devicemanager.Device
import com.bc.library.util.subscriptionCenter.ICallbackDelegate

interface RFsensorCallback : ICallbackDelegate {
    fun rfsensorResult(device: Device) {}

    override fun resultCallback(obj: Any?, result: Int, actionInfo: Bundle?) {
        if (result != 0) return
        rfsensorResult(obj as Device)
    }
}
