/*
 * Callable action that sends the given AP config to the device at handle through the SDK.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_AP_CFG

internal class RemoteSetApConfigAction(private val handle: Int, private val params: BC_AP_CFG) : () -> Int {
    override fun invoke()= DeviceRepository.sdk.BCSDK_RemoteSetApCfg(handle, params)
}
