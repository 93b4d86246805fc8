/*
 * A no-argument action that returns the code from BCSDK_RemoteGetDst for its stored handle.
 */
package com.bralerex.devices.deviceManager

internal class RemoteGetDstCfg(private val handle: Int) : () -> Int {
    override fun invoke(): Int = DeviceRepository.sdk.BCSDK_RemoteGetDst(handle)
}
