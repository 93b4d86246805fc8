/*
 * Wraps BCSDK_RemoteGetWifiCfg as a () -> Int action with a fixed -1 and caller-supplied params,
 * matching fetchWifiConfig's action type.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.GET_WIFI_INFO_PARAM

internal class RemoteGetWifiConfigCall(
    private val handle: Int,
    private val params: GET_WIFI_INFO_PARAM
) : () -> Int {
    override fun invoke(): Int {
        return DeviceRepository.sdk.BCSDK_RemoteGetWifiCfg(handle, -1, params)
    }
}
