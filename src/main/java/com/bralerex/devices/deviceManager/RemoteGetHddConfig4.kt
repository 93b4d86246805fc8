package com.bralerex.devices.deviceManager

/**
 * Makes the same SDK call as RemoteGetHddConfig and returns its code.
 */
private class RemoteGetHddConfig4(private val handle: Int) : () -> Int {
    override fun invoke(): Int = DeviceRepository.sdk.BCSDK_RemoteGetHDDCfg(handle, -1)
}
