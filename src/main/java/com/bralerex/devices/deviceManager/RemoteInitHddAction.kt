/*
 * Defers a remote disk-initialization SDK call with the given handle and configuration, returning
 * the SDK's integer code.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_HDD_INIT_CFG

internal class RemoteInitHddAction(private val handle: Int, private val cfg: BC_HDD_INIT_CFG): () -> Int {
    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteInitHdd(handle, cfg)
    }
}
