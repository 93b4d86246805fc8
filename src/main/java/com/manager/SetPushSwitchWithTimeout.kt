/*
 * Removes the device's push token from the server for one channel, bounded by a 5000 ms timeout.
 */
package com.manager

import com.android.bc.devicemanager.Device
import com.android.bc.global.PushCloseReason
import com.facebook.react.bridge.Promise

import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun setPushSwitchWithTimeout(
    promise: Promise,
    device: Device,
    channelId: Int
) {
    withTimeoutOrNull(5000) {
        device.HTTPRemovePushTokenFromServer(
            false,
            channelId,
            PushCloseReason.PushHomeToggle
        )
    }?.run {
        // True resolves and false rejects; a timeout gives null and rejects with an empty message.
        if (this) {
            promise.resolve("")
        } else {
            promise.reject("push close failed !")
        }
    } ?: promise.reject("")
}
