package com.android.bc.remoteConfig.doorbell.helper

/**
 * DOWNLOADING blocks a second download of the same item from starting.
 */
enum class DownloadStatus {
    DOWNLOAD_NONE, // no download operation
    DOWNLOADING, // downloading...
    DOWNLOAD_SUCCESS,// download success
    DOWNLOAD_FAIL // download failed
}
