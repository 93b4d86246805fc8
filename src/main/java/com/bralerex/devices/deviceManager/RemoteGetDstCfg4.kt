package com.bralerex.devices.deviceManager

/**
 * Makes the same SDK call as RemoteGetDstCfg and returns its code.
 */
private class RemoteGetDstCfg4(private val handle: Int) : () -> Int {
    override fun invoke(): Int = DeviceRepository.sdk.BCSDK_RemoteGetDst(handle)
}
