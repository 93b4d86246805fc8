package com.bralerex.devices.deviceManager

/**
 * Same SDK call as RemoteGetApConfigCall; only the class differs.
 */
internal class RemoteGetApConfigCall4(private val handle: Int) : () -> Int {
    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteGetApCfg(handle)
    }
}
