/*
 * Sends a BC_LED_LIGHT_STATE for one handle and channel through BCSDK_RemoteSetLedState when
 * invoked.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_LED_LIGHT_STATE

private class ChannelRepositoryRemoteSetLEDState(
    private val handle: Int,
    private val channelIndex: Int,
    private val config: BC_LED_LIGHT_STATE
) : () -> Int {
    /**
     * genCmdIndex is called on every invoke rather than once when the wrapper is built.
     */
    override fun invoke(): Int = ChannelRepository.sdk.BCSDK_RemoteSetLedState(
        handle, channelIndex, config, ChannelRepository.genCmdIndex()
    )
}
