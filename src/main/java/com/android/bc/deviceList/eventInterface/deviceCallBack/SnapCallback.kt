/*
 * Implements ICallbackDelegate so that a Channel from a successful result is delivered to
 * snapResult, an empty default for implementers to override.
 */
package com.android.bc.deviceList.eventInterface.deviceCallBack

import android.os.Bundle
import com.android.bc.devicemanager.Channel
import com.bc.library.util.subscriptionCenter.ICallbackDelegate

interface SnapCallback : ICallbackDelegate {
    /**
     * 抓图结果
     */
    fun snapResult(channel: Channel) {}

    /**
     * @param result  operation result,
     *                0 means successful
     */
    override fun resultCallback(obj: Any?, result: Int, actionInfo: Bundle?) {
        if (result != 0) return
        // Only Channel objects reach snapResult; anything else, null included, is dropped.
        when (obj) {
            is Channel -> snapResult(obj)
        }
    }
}
