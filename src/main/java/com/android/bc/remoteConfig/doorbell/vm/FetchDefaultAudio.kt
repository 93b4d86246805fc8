/*
 * Asks ChannelRepository for the default auto-reply audio of the model's device UUID and channel,
 * and returns that Result unchanged.
 */
package com.android.bc.remoteConfig.doorbell.vm

import com.android.bc.jna.BC_AUTO_REPLY
import com.bralerex.devices.deviceManager.ChannelRepository

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchDefaultAudio(model: AutoReplyAudioViewModel): Result<BC_AUTO_REPLY> {
    return with(model) {
        ChannelRepository.remoteGetDefaultAutoAudio(device.deviceUUid, channelId)
    }
}
