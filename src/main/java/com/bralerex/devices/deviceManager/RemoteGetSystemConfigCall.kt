/*
 * Wraps BCSDK_RemoteGetSysGeneralCfg as a () -> Int action, passing the handle with fixed -1 and
 * 0.
 */
package com.bralerex.devices.deviceManager

internal class RemoteGetSystemConfigCall(
    private val handle: Int,
) : () -> Int {
    override fun invoke(): Int =
        DeviceRepository.sdk.BCSDK_RemoteGetSysGeneralCfg(handle, -1, 0)
}
