/*
 * Defers the remote access-user config fetch for one handle, returning the SDK's integer code.
 */
package com.bralerex.devices.deviceManager

internal class RemoteGetAccessUserCfgCall(private val handle: Int) : () -> Int {

    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteGetAccessUserCfg(handle)
    }
}
