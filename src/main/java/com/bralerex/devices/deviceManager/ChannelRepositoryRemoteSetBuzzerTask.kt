/*
 * File-private wrapper that, on each invoke, passes a BC_BUZZER_TASK for one handle and channel to
 * BCSDK_RemoteSetBuzzerTask and returns its Int.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_BUZZER_TASK

private class ChannelRepositoryRemoteSetBuzzerTask(
    private val handle: Int,
    private val channelIndex: Int,
    private val params: BC_BUZZER_TASK
) : () -> Int {
    override fun invoke(): Int {
        return ChannelRepository.sdk.BCSDK_RemoteSetBuzzerTask(handle, channelIndex, params)
    }
}
