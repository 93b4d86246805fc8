/*
 * A thread-safe lookup between device UUID strings and integer hDevice handles, kept in one
 * concurrent map keyed by UUID.
 */
package com.bralerex.devices

import java.util.concurrent.ConcurrentHashMap

object DeviceHDeviceMap {

    private val deviceKeyMap = ConcurrentHashMap<String, Int>()

    fun setHDevice(deviceUUid: String, hDevice: Int) {
        deviceKeyMap[deviceUUid] = hDevice
    }

    fun getHDevice(deviceUUid: String): Int {
        // -1 means the UUID isn't registered.
        return deviceKeyMap.get(deviceUUid) ?: -1
    }

    fun getDeviceUUID(hDevice: Int): String {
        // The reverse lookup scans linearly and returns the first UUID with that handle, or an
        // empty string if none matches.
        return deviceKeyMap.mapValues { it.value }.entries.firstOrNull { it.value == hDevice }?.key ?: ""
    }

    fun removeHDevice(deviceUUid: String): Boolean {
        if (deviceKeyMap.get(deviceUUid) == null) {
            return false
        }

        deviceKeyMap.remove(deviceUUid)

        return true
    }
}
