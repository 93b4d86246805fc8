/*
 * Invoking it requests the channel's RF alarm configuration, passing a fixed 0 as the SDK's third
 * argument.
 */
package com.bralerex.devices.deviceManager

class GetRfAlarmConfigAction(
    private val handle: Int,
    private val channelIndex: Int,
) : () -> Int {
    override operator fun invoke(): Int {
        return ChannelRepository.sdk.BCSDK_RemoteGetRfAlarmCfg(handle, channelIndex, 0)
    }
}
