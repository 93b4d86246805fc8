/*
 * Process-wide map from device id to a disconnected flag; ids never set read as false.
 */
package com.android.bc.player

object DeviceOfflineStateStorage {
    private val state = mutableMapOf<String, Boolean>()

    @JvmStatic
    fun get(deviceUUid: String) = state[deviceUUid] ?: false

    @JvmStatic
    operator fun set(deviceUUid: String, isDisconnected: Boolean) {
        state[deviceUUid] = isDisconnected
    }
}
