/*
 * Invoking it asks the SDK for a ding-dong option chosen by the given BC_DINGDONG_IDENTIFIER and
 * cmdIndex, and returns the SDK's integer result.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_DINGDONG_IDENTIFIER

class GetDingDongOptionAction(
    private val handle: Int,
    private val channelIndex: Int,
    private val params: BC_DINGDONG_IDENTIFIER,
    private val cmdIndex: Int,
) : () -> Int {
    override operator fun invoke(): Int {
        return ChannelRepository.sdk.BCSDK_RemoteGetDingDongOption(handle, channelIndex, params, cmdIndex)
    }
}
