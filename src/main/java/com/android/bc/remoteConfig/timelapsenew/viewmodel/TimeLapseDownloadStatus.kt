/*
 * Closed set of time-lapse download states; each state carries only its own data, such as total
 * size, encryption info or bytes loaded so far.
 */
package com.android.bc.remoteConfig.timelapsenew.viewmodel

import com.android.bc.player.EncryptedInfo

sealed class TimeLapseDownloadStatus() {
    data class Init(val totalSize: Long): TimeLapseDownloadStatus()
    data class Encrypted(val encryptedInfo: EncryptedInfo): TimeLapseDownloadStatus()
    data class Downloading(val loadSize: Long): TimeLapseDownloadStatus()
    data class Pause(val loadSize: Long): TimeLapseDownloadStatus()
    object Downloaded: TimeLapseDownloadStatus()
}
