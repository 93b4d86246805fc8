/*
 * Finds the first music id entry whose channel matches, among the first iSize entries, and reads
 * it or changes its alarm or visitor music id in place. With no match, nothing changes.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_CHN_MUSIC_ID
import com.android.bc.jna.BC_DEVICE_AUDIO_CFG

fun BC_DEVICE_AUDIO_CFG.modifyAlarmMusicId(channelId: Int, id: Int) {
    audioList().firstOrNull { it.iChn == channelId }?.let { audioInfo ->
        audioInfo.iAlarmMusicId = id
    }
}

fun BC_DEVICE_AUDIO_CFG.modifyVisitorMusicId(channelId: Int, id: Int) {
    audioList().firstOrNull { it.iChn == channelId }?.let { audioInfo ->
        audioInfo.iMusicId = id
    }
}

/**
 * Music id entry of the given channel, or null
 */
fun BC_DEVICE_AUDIO_CFG.currentSelect(channelId: Int): BC_CHN_MUSIC_ID? {
    return audioList().firstOrNull { it.iChn == channelId }
}

/**
 * Entries past iSize are ignored.
 */
private fun BC_DEVICE_AUDIO_CFG.audioList(): List<BC_CHN_MUSIC_ID> {
    return musicIdList.musicId.take(musicIdList.iSize).toList()
}
