/*
 * Implements ICallbackDelegate so that a successful result carrying a Channel becomes a
 * batteryInfoResult call, which implementers override from its empty default.
 */
package com.android.bc.deviceList.eventInterface.deviceCallBack

import android.os.Bundle
import com.android.bc.devicemanager.Channel
import com.bc.library.util.subscriptionCenter.ICallbackDelegate

interface BatteryInfoCallback : ICallbackDelegate {
    /**
     * 电池信息
     */
    fun batteryInfoResult(channel: Channel) {}

    /**
     * @param result  operation result,
     *                0 means successful
     */
    override fun resultCallback(obj: Any?, result: Int, actionInfo: Bundle?) {
        if (result != 0) return
        // Any obj that is not a Channel, including null, is ignored.
        when (obj) {
            is Channel -> batteryInfoResult(obj)
        }
    }
}
