/*
 * Wraps BCSDK_RemoteGetRecordGenCfg as a () -> Int action, passing the handle and a fixed -1.
 */
package com.bralerex.devices.deviceManager

internal class RemoteGetRecordConfigCall(
    private val handle: Int
) : () -> Int {
    override fun invoke(): Int =
        DeviceRepository.sdk.BCSDK_RemoteGetRecordGenCfg(handle, -1)
}
