/*
 * Wraps a BC_WIFI_WPS for one handle and channel; invoking it calls BCSDK_RemoteStartWpsMode and
 * returns the SDK's Int code.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_WIFI_WPS

internal class ChannelRepositoryRemoteSetRepeaterWPS(
    private val handle: Int,
    private val channelIndex: Int,
    private val params: BC_WIFI_WPS
) : () -> Int {
    override fun invoke(): Int = ChannelRepository.sdk.BCSDK_RemoteStartWpsMode(handle, channelIndex, params)
}
