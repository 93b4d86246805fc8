/*
 * Asks ChannelRepository for the audio file list of the model's device UUID and channel, and
 * returns that Result unchanged.
 */
package com.android.bc.remoteConfig.doorbell.vm

import com.android.bc.jna.BC_AUDIO_FILE_LIST
import com.bralerex.devices.deviceManager.ChannelRepository

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchRemoteAudioList(model: AutoReplyAudioViewModel): Result<BC_AUDIO_FILE_LIST> {
    return with(model) {
        ChannelRepository.remoteGetAudioList(device.deviceUUid, channelId)
    }
}
