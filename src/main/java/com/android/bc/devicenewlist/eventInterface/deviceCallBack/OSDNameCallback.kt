/*
 * Narrows the generic ICallbackDelegate result to a typed Channel hook.
 */
package com.android.bc.devicenewlist.eventInterface.deviceCallBack

import android.os.Bundle

import com.android.bc.devicemanager.Channel
import com.android.bc.global.ICallbackDelegate

interface OSDNameCallback : ICallbackDelegate {

    /**
     * Only result 0 with a Channel param reaches rfsensorResult; any other result or param, null
     * included, is ignored.
     */
    override fun resultCallback(param: Any?, result: Int, values: Bundle?) {
        if (result != 0) {
            return
        }
        if (param is Channel) {
            rfsensorResult(param)
        }
    }

    fun rfsensorResult(channel: Channel) {}
}
