/*
 * Holds a handle and normal-port params, and fits the `() -> Int` send parameter that the
 * post-and-collect helpers take.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_NET_NORMAL_PORT

internal class RemoteSetNetNormalPortCall(
    private val handle: Int,
    private val params: BC_NET_NORMAL_PORT
) : () -> Int {

    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteSetNetNormalPort(handle, params)
    }
}
