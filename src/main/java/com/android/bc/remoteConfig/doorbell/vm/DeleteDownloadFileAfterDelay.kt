/*
 * Waits 300 ms, then deletes the file and ignores delete's result.
 */
package com.android.bc.remoteConfig.doorbell.vm

import java.io.File

import kotlinx.coroutines.delay

suspend fun deleteDownloadFileAfterDelay(file: File) {
    delay(300)
    file.delete()
}
