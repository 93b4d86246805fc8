/*
 * Holds a handle and advanced-port params, and each invoke passes both to the SDK and returns its
 * integer code.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_NET_ADVANCED_PORT

internal class RemoteSetNetAdvancedPortCall(
    private val handle: Int,
    private val params: BC_NET_ADVANCED_PORT
) : () -> Int {

    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteSetNetAdvancedPort(handle, params)
    }
}
