/*
 * Implements ICallbackDelegate so that a successful result carrying a Channel is routed to
 * rfsensorResult, which is empty by default so implementers override it.
 */
package com.android.bc.deviceList.eventInterface.deviceCallBack

import android.os.Bundle
import com.android.bc.devicemanager.Channel
import com.bc.library.util.subscriptionCenter.ICallbackDelegate

interface OSDNameCallback : ICallbackDelegate {
    /**
     * OSD名称信息
     */
    fun rfsensorResult(channel: Channel) {}

    /**
     * @param result  operation result,
     *                0 means successful
     */
    override fun resultCallback(obj: Any?, result: Int, actionInfo: Bundle?) {
        // Any nonzero result is dropped before obj is inspected.
        if (result != 0) return
        when (obj) {
            is Channel -> rfsensorResult(obj)
        }
    }
}
