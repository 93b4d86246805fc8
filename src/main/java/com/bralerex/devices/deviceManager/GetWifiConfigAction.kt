/*
 * Builds a fresh GET_WIFI_INFO_PARAM on every call, sets its byte scan flag to 1 or 0 from scanAp,
 * then asks the SDK for the channel's Wi-Fi configuration.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.GET_WIFI_INFO_PARAM

class GetWifiConfigAction(
    private val handle: Int,
    private val channelIndex: Int,
    private val scanAp: Boolean,
) : () -> Int {
    override operator fun invoke(): Int {
        val cmdParam = GET_WIFI_INFO_PARAM()
        cmdParam.bScanAp = if(scanAp) 1.toByte() else 0.toByte()
        return ChannelRepository.sdk.BCSDK_RemoteGetWifiCfg(handle, channelIndex, cmdParam)
    }
}
