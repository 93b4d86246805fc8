/*
 * Polls a device's backup job once a second until a successful poll reports it no longer running,
 * mirrors each reported state into the exporting UI state, and returns a summary as a
 * VideoExportResult. A nested handler applies each polled state to local counters shared with the
 * loop. When a file fails to decrypt, the loop emits a force-or-skip dialog event. It then races
 * the user's answer against a second poller that watches for that failure to clear, and resumes
 * the backup with the answer. Once the failure type becomes Cancel it is kept until the result is
 * built.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import com.android.bc.jna.BC_BACKUP_STATE
import com.bc.library.BCLog
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.extension.bean.currentFileProgress
import com.bralerex.devices.extension.bean.filaName
import com.bralerex.devices.extension.bean.isDecryptFailure
import com.bralerex.devices.extension.bean.isError
import com.bralerex.devices.extension.bean.isRunning
import com.bralerex.devices.extension.bean.isUsbError
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

internal class HomeBaseVideoExportViewModel {
        /**
         * Errors from the poll itself are only logged, and the loop keeps going after them.
         */
        private suspend fun waitingForVideoExporting(totalFileCount: Int): VideoExportResult = coroutineScope {
            var totalFiles = totalFileCount
            var successFiles = 0
            var encryptedFiles = 0
            var isError = false
            var isFinished = false
            // Cancel is sticky: every later assignment below checks for it first, so a user cancel
            // is never replaced by a USB error, skip or force outcome.
            var failureType = VideoExportFailureType.Default

            // Applies a polled backup state to the counters and the exporting UI state
            suspend fun onBackupResult(result: Result<BC_BACKUP_STATE>) {
                // Throws if the surrounding scope was cancelled, so a late state is not pushed
                // into the UI after cancellation.
                ensureActive()
                result.onSuccess { prestate ->
                    if (prestate.isUsbError() && failureType != VideoExportFailureType.Cancel) {
                        failureType = VideoExportFailureType.UsbError
                    } else if (prestate.isError() && failureType != VideoExportFailureType.Cancel) {
                        failureType = VideoExportFailureType.Default
                    }
                    // A state with 3 backed-up files out of 10 shows as Exporting(3, 10, current
                    // file progress).
                    _state.value = HomeBaseVideoExportState.Exporting(
                        prestate.iBackedSuccFiles,
                        prestate.iTotalFiles,
                        prestate.currentFileProgress
                    )
                    successFiles = prestate.iBackedSuccFiles
                    totalFiles = prestate.iTotalFiles
                    encryptedFiles = prestate.iBackedEncryptFiles
                    isError = prestate.isError()
                    // Only this line can end the outer loop, so a run of failed polls keeps it
                    // polling.
                    isFinished = !prestate.isRunning()
                    logBackupState(prestate)
                }

                // A failed poll leaves the counters unchanged; it is only logged together with the
                // result of deviceRepository.openDevice for this device.
                val errorMessage = result.exceptionOrNull()
                errorMessage?.let {
                    val deviceState = deviceRepository.openDevice(getDeviceUUid())
                    BCLog.e(
                        "HomeBaseVideoExportViewModel",
                        "onBackupResult failure $errorMessage, $deviceState"
                    )
                }
            }

            do {
                delay(1000L)
                // A cancel request is consumed at the next tick, about a second later at most; the
                // backup is still polled until it stops running.
                if (isCanceling) {
                    failureType = VideoExportFailureType.Cancel
                    isCanceling = false
                }

                val state = DeviceRepository.remoteGetBackupState(getDeviceUUid())
                onBackupResult(state)

                state.onSuccess { prestate ->
                    if (prestate.isDecryptFailure()) {
                        val prestateName = prestate.filaName
                        val event =
                            HomeBaseVideoExportEvent.ShowForceOrSkipDialog(prestateName)
                        _event.emit(event)
                        var waitingUpdateState: Result<BC_BACKUP_STATE>? = null
                        // lateinit because the poller below is launched before this is assigned;
                        // its first read comes after a one-second delay, by which time the async
                        // has run.
                        lateinit var userSelection: Deferred<Int>
                        // A supervisor child of the current job, so cancelling the dialog
                        // coroutine does not cancel the poller or this scope.
                        val dialogJob = SupervisorJob(coroutineContext[Job])
                        //Monitor the updated state.
                        val waitingJob = launch(dialogJob) {
                            do {
                                delay(1000L)
                                waitingUpdateState = deviceRepository.remoteGetBackupState(getDeviceUUid())
                            } while (waitingUpdateState?.getOrNull()?.isDecryptFailure() == true)
                            // Once the decrypt failure clears, the pending dialog answer is
                            // cancelled, so the await below fails and is treated as Force.
                            userSelection.cancel()
                        }
                        userSelection = async(dialogJob) {
                            waitForDialogResult(event, waitingJob)
                        }
                        // runCatching also catches the CancellationException from that cancel,
                        // routing it to onFailure instead of cancelling this coroutine.
                        val userSelectionState = runCatching {
                            userSelection.await()
                        }

                        userSelectionState.onSuccess {
                            if (failureType != VideoExportFailureType.Cancel) {
                                failureType =
                                    if (it == 1) {
                                        VideoExportFailureType.Skip
                                    } else {
                                        VideoExportFailureType.Force
                                    }
                            }

                            deviceRepository.remoteResumeBackup(getDeviceUUid(), it)

                        }
                        userSelectionState.onFailure {
                            if (failureType != VideoExportFailureType.Cancel) {
                                failureType = VideoExportFailureType.Force
                            }
                            BCLog.d("HomeBaseVideoExportViewModel", "time out ${it}")
                        }

                        // Null if the user answered before the poller's first tick; otherwise the
                        // last state it saw is applied, which may set isFinished.
                        waitingUpdateState?.let { change ->
                            onBackupResult(change)
                        }
                        // complete lets the supervisor finish once its children do; it does not
                        // cancel a poller still waiting for the failure to clear.
                        dialogJob.complete()
                    }
                }
            } while (!isFinished)

            VideoExportResult(
                successFiles,
                totalFiles,
                encryptedFiles,
                isError,
                failureType
            )
        }
}
