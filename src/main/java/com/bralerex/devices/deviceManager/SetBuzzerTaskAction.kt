/*
 * Wraps a remote buzzer-task set call as a no-argument function returning the SDK's integer result
 * when invoked.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_BUZZER_TASK

internal class SetBuzzerTaskAction(
    private val handle: Int,
    private val channelIndex: Int,
    private val cfg: BC_BUZZER_TASK,
) : () -> Int {
    override fun invoke(): Int {
        return ChannelRepository.sdk.BCSDK_RemoteSetBuzzerTask(handle, channelIndex, cfg)
    }
}
