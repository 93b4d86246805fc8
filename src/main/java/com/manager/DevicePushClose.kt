package com.manager

import com.android.bc.devicemanager.Device
import com.android.bc.global.PushCloseReason
import com.bralerex.push.PushInterfaceService

/**
 * Push closing for the JS push toggle (setPushSwitch with isOpen false).
 */

/**
 * Deletes the push V2 listener of one channel on the push server; -1, or a channel the device does
 * not list, stands for the device itself. A successful deletion marks push off for that channel.
 */
internal fun Device.remoteClosePushV2(channelId: Int): Boolean {
    val uid = if (channelId == -1) deviceUid else getChannelAtIndexUnsorted(channelId)?.uidFromSDK ?: deviceUid
    val isSuccess = PushInterfaceService.closePush(deviceUid, listOf(uid))
    if (isSuccess) {
        setIsPushOn(false, channelId)
    }
    return isSuccess
}

/**
 * Removes this app's push registration from the device and the push server. 0 on success, -1 on
 * failure, as the SDK calls answer.
 */
internal fun Device.rebootDevicePushClientIdFromApp(): Int {
    return if (HTTPRemovePushTokenFromServer(false, PushCloseReason.PushHomeToggle)) 0 else -1
}
