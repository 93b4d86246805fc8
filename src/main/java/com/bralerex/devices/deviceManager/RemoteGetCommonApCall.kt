/*
 * Defers BCSDK_RemoteGetCommonAp for a handle, returning the SDK's integer code.
 */
package com.bralerex.devices.deviceManager

internal class RemoteGetCommonApCall(private val handle: Int) : () -> Int {
    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteGetCommonAp(handle)
    }
}
