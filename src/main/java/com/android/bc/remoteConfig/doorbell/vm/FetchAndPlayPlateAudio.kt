/*
 * Exports one reply message's audio from the device into the local audio cache, then plays the
 * file as AAC or PCM according to the message's format. The export request carries both cache
 * paths, which are built from the reply text's hash and the audio id. Playback completion and
 * export failure both set the view model's playingState to null, which tells observers that
 * playback has ended.
 */
package com.android.bc.remoteConfig.doorbell.vm

import android.media.MediaPlayer

import com.android.bc.bean.channel.BC_RINGTONE_FILE_INFO_BEAN
import com.android.bc.global.LocalFilesManager
import com.android.bc.jna.BC_RINGTONE_FILE_INFO
import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean
import com.android.bc.util.AudioPlayerUtil
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.mcu.bralerex.R
import com.bralerex.devices.deviceManager.ChannelRepository

import java.io.File

import kotlin.random.Random

suspend fun fetchAndPlayPlateAudio(
    audioBean: AudioMessageDataBean,
    viewModel: AutoReplyAudioViewModel
) {
    // Minus signs are stripped from the hash; for example, hash -123 with audio id 7 and AAC
    // format gives the folder plus "1237bdaac".
    var audioPath = LocalFilesManager.getInstance().getAudioFileCacheFolder() + ("${audioBean.replyContent.hashCode()}".replace("-", "") + "${audioBean.audioId}") + "bd" + if (audioBean.audioFormat == AudioMessageDataBean.AUDIO_FORMAT_AAC) "aac" else "pcm"
    // The encoded path uses the same hash-and-id stem as the source path, so it varies with the
    // reply text and id but not with the format.
    var encodeAudioPath = LocalFilesManager.getInstance().getAudioFileCacheFolder() + ("${audioBean.replyContent.hashCode()}".replace("-", "") + "${audioBean.audioId}") + "dbadpcm"
    BCLog.d(viewModel.TAG, "fetch and play plate audio $audioBean")
    val fetchAudioResult = ChannelRepository.remoteExportAudio(viewModel.device.deviceUUid, viewModel.channelId, BC_RINGTONE_FILE_INFO_BEAN().apply {
        this.setChannel(viewModel.channelId)
        this.setIdentity(audioBean.audioId)
        val file = File(audioPath)
        var failed = false
        // Only an exception thrown by delete switches to the fallback name below; a plain false
        // return keeps the original path.
        try {
            file.delete()
        }
        catch (e: Exception) {
            failed = true
            BCLog.e(viewModel.TAG, "file delete failed!，$e")
        }

        if (failed)
            // The fallback keeps the raw hash, minus sign included, and appends a random number
            // from 0 to 99 with no suffix.
            audioPath =
                LocalFilesManager.getInstance().getAudioFileCacheFolder() + audioBean.replyContent.hashCode() + Random.nextInt(0, 100)
        cADPCMFileName(encodeAudioPath)
        cSourceFileName(audioPath)
    }.origin as BC_RINGTONE_FILE_INFO)
    // Playback starts only after a successful export and reads audioPath, which may be the
    // fallback path chosen above.
    fetchAudioResult.getOrNull()?.let {
        AudioPlayerUtil.getInstance().setLoop(false)
        if (audioBean.audioFormat == AudioMessageDataBean.AUDIO_FORMAT_AAC)
            AudioPlayerUtil.getInstance().startPlay(audioPath, false, { mp: MediaPlayer?, what: Int, extra: Int ->
                Utility.showToast(R.string.common_operate_failed)
                false
            }) {
                viewModel.playingState.value = null
            }
        else
            AudioPlayerUtil.getInstance().startPlayPcm(audioPath, fun(it: MediaPlayer?) { it?.start() }, fun(_:MediaPlayer, _:Int, _:Int): Boolean{Utility.showToast(R.string.common_operate_failed);return false}, fun (_: MediaPlayer) { viewModel.playingState.value = null })
    }
    fetchAudioResult.exceptionOrNull()?.let {
        BCLog.d(viewModel.TAG, "fetch plate audio failed ${audioBean.replyContent}->${it}")
        viewModel.playingState.value = null
        Utility.showToast(R.string.common_operate_failed)
    }
}
