package com.android.bc.remoteConfig.doorbell.vm

import com.bralerex.devices.deviceManager.ChannelRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Fetches the default automatic reply audio.
 * If the fetch fails, returns a failure with "设置默认音频失败".
 */
suspend fun CoroutineScope.setDefaultAudio(model: AutoReplyAudioViewModel): Result<Unit> {
    // Fetch the default audio.
    val audioDownloadResult = async {
        ChannelRepository.remoteGetDefaultAutoAudio(model.device.deviceUUid, model.channelId)
    }
    // Only whether the fetch failed matters here; the fetched audio is dropped, so a successful
    // call always yields Unit.
    return if (audioDownloadResult.await().isFailure) {
        Result.failure(RuntimeException("设置默认音频失败"))
    } else {
        Result.success(Unit)
    }
}
