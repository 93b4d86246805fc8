/*
 * Turns the controller's file-delegate callbacks into a Flow of the currently selected remote
 * file. Each collector first gets the file being shown, then every file passed to the
 * single-argument current-file callback. A delegate is registered when collection starts and
 * removed when it ends, and conflate keeps only the latest file for a slow collector.
 */
package com.android.bc.player.playerv2.flow

import com.android.bc.devicemanager.RemoteFileInfo
import com.android.bc.playback.PlaybackController
import com.android.bc.player.playerv2.PlaybackV2Controller
import java.util.Calendar
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

// region player callback flow
fun PlaybackV2Controller.CurrentSelectedFileFlow(): Flow<RemoteFileInfo?> = callbackFlow {
    // Sending the current file first lets a new collector start with a value instead of waiting
    // for the next change.
    trySend(currentShowingFile)
    val delegate = object: PlaybackController.IFilesUIDelegate {
        override fun onUpdateFilesInfo(
            fileInfo: MutableList<RemoteFileInfo>?,
            alarmFileInfoInSchedule: MutableList<RemoteFileInfo>?,
            dateToSet: Calendar?
        ) {
        }

        override fun onFileStateChanged(mode: PlaybackController.REFRESH_MODE?) {
        }

        override fun onCurrentFileChange(fileInfo: RemoteFileInfo?) {
            trySend(fileInfo)
        }

        // This overload with scrollTo sends nothing, so only the single-argument callback reaches
        // collectors.
        override fun onCurrentFileChange(fileInfo: RemoteFileInfo?, scrollTo: Boolean) {
        }

        override fun onUpdateCurrentTime(currentTime: Calendar?, selectedFileIndex: Int) {
        }

    }
    addFileDelegate(delegate)
    // awaitClose keeps the flow open until the collector cancels, and removing the delegate there
    // stops later callbacks from reaching the closed channel.
    awaitClose {
        removeFileDelegate(delegate)
    }
}.conflate()
// endregion player callback flow
