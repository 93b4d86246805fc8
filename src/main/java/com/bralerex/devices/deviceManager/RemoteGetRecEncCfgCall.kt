/*
 * Wraps the BCSDK_RemoteGetRecEncCfg call for one handle as a deferred () -> Int action.
 */
package com.bralerex.devices.deviceManager

internal class RemoteGetRecEncCfgCall(private val handle: Int) : () -> Int {
    override fun invoke(): Int =
        DeviceRepository.sdk.BCSDK_RemoteGetRecEncCfg(handle)
}
