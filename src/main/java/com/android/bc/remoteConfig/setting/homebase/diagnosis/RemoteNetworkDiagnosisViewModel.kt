/*
 * Runs a remote network diagnosis for one device, identified by a UUID from the SavedStateHandle,
 * and reports the outcome as PageState values on a shared flow. startDiagnosing emits Loading and
 * makes sure the log directory exists. It then runs two tasks at once: one requests the diagnosis
 * data, to be written to logPath, and the other waits for progress callbacks until the download
 * completes. Only when both succeed does it read the file at the path the callback reported and
 * emit Success with the file's text; every other outcome emits Failed.
 */
package com.android.bc.remoteConfig.setting.homebase.diagnosis

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.android.bc.jna.BC_DIAGNOSIS_DATA
import com.bc.library.BCLog
import com.bc.library.util.ContextUtils
import com.bralerex.db.bean.DBDevice
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.deviceManager.DeviceManagerImpl
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.deviceManager.SDKCallbackEvent
import com.bralerex.devices.deviceManager.SDKDeviceManager
import com.bralerex.devices.deviceManager.SDKEventListener
import com.bralerex.devices.deviceManager.SDKRequest
import com.bralerex.devices.deviceManager.SDKResult
import com.bralerex.devices.extension.bean.filePath
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class RemoteNetworkDiagnosisViewModel(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    companion object {
        private const val TAG = "RemoteNetworkDiagnosisViewModel"

        private const val DIAGNOSIS_LOG_DIR = "diagnosisLog"
    }

    /**
     * Read from the handle on every access, and the non-null assertion throws if the key is
     * absent.
     */
    val deviceUUID: String get() = savedStateHandle["key_device_uuid"]!!

    val dbDevice: DBDevice? by lazy {
        DeviceManagerImpl.getDeviceByUUID(deviceUUID)
    }

    val device: Device? by lazy {
        DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
    }

    /**
     * No replay and no extra buffer, so a state emitted while nothing is collecting is dropped,
     * and emit suspends until active collectors take the value.
     */
    private val _pageState = MutableSharedFlow<PageState>()

    val pageState: SharedFlow<PageState> = _pageState.asSharedFlow()

    /**
     * Lazy, so the name is fixed on first use as deviceName_uuid_millis.txt, and later runs in
     * this ViewModel reuse it. A null device gives the text "null" in the name.
     */
    private val logName by lazy { "${dbDevice?.deviceName}_${deviceUUID}_${System.currentTimeMillis()}.txt" }

    private val logDirPath by lazy { ContextUtils.get().getExternalFilesDir(DIAGNOSIS_LOG_DIR)?.absolutePath.orEmpty() }

    internal val logPath by lazy { "$logDirPath/$logName" }

    /**
     * Reading logPath here triggers its lazy initialisation. This starts as the requested path and
     * is replaced by the path the progress callback reports once a run succeeds.
     */
    var realLogPath = logPath

    // Request id 2296 carries the diagnosis download progress
    internal val progressRequest: SDKRequest by lazy {
        // Setting clazz lines up with the listener's cast of event data to BC_DIAGNOSIS_DATA;
        // other data is ignored there.
        SDKRequest(DeviceHDeviceMap.getHDevice(deviceUUID), 2296).apply {
            clazz = BC_DIAGNOSIS_DATA::class.java
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun startDiagnosing() {
        BCLog.d(TAG, "startDiagnosing() called")
        viewModelScope.launch {
            _pageState.emit(PageState.Loading)
            if (!checkLogDir()) {
                _pageState.emit(PageState.Failed)
                return@launch
            }
            BCLog.d(TAG, "startDiagnosing: start diagnosing. log path = $logPath")
            // The request and the progress wait run concurrently because completion is only
            // signalled through the callback.
            val diagnosingTask = async {
                DeviceRepository.remoteGetDiagnosisData(deviceUUID, BC_DIAGNOSIS_DATA().apply {
                    filePath = logPath
                })
            }
            val progressTask = async { progressLog() }
            // The request result is awaited first. If it fails, the progress task is cancelled
            // below instead of waiting out its timeout.
            val result = diagnosingTask.await()
            if (result.isSuccess()) {
                // This can suspend for up to the 180-second progress timeout.
                val progressResult = progressTask.await()
                if (result.isSuccess() && progressResult.isSuccess) {
                    BCLog.d(TAG, "startDiagnosing: diagnosing success.")
                    // Prefers the path from the callback over the one requested.
                    realLogPath = progressResult.getOrDefault(logPath)
                    val logText = getLogText(realLogPath)
                    if (logText.isSuccess) {
                        val text = logText.getOrThrow()
                        BCLog.d(TAG, "startDiagnosing: get log success, length = ${text.length}")
                        _pageState.emit(PageState.Success(text))
                    }
                    // Exactly one of this block and the success branch above runs, because a
                    // Result holds either a value or an exception.
                    logText.exceptionOrNull()?.let {
                        BCLog.e(TAG, "startDiagnosing: get log text failed, because of ${it.message}")
                        _pageState.emit(PageState.Failed)
                    }
                } else {
                    BCLog.e(TAG, "startDiagnosing: diagnosing failed.")
                    if (result is SDKResult.Failure) {
                        BCLog.e(TAG, "startDiagnosing: get data failed, because of ${(result as SDKResult.Failure).exception.message}")
                    }
                    progressResult.exceptionOrNull()?.let {
                        BCLog.e(TAG, "startDiagnosing: progress log failed, because of ${it.message}")
                    }
                    _pageState.emit(PageState.Failed)
                }
            } else {
                BCLog.e(TAG, "startDiagnosing: diagnosing failed, because of ${result.respCode}")
                _pageState.emit(PageState.Failed)
                // Cancellation surfaces as an exception inside progressLog's runCatching, so its
                // onFailure still removes the listener.
                progressTask.cancel()
            }
        }
    }

    /**
     * Resumes with the file path once curSize divided by fileSize reaches 1. For example, 512 of
     * 1024 gives 0.5 and keeps waiting, while 1024 of 1024 gives 1.0 and resumes. With 0 of 0 the
     * ratio is NaN, which never reaches 1.
     */
    private suspend fun progressLog(): Result<String> = withContext(Dispatchers.Default) {
        BCLog.d(TAG, "progressLog() called")
        runCatching {
            withTimeout(180_000) {
                suspendCancellableCoroutine { cont ->
                    SDKDeviceManager.addSDKCallbackListener(progressRequest, object : SDKEventListener {
                        override fun onSDKEventCallback(event: SDKCallbackEvent) {
                            val data = event.data as? BC_DIAGNOSIS_DATA ?: return
                            val progress = (data.curSize.toDouble() / data.fileSize).toFloat()
                            BCLog.d(TAG, "progressLog: progress = $progress")
                            if (progress >= 1f) {
                                BCLog.d(TAG, "progressLog: download success. path = ${data.filePath}")
                                // The listener is removed before resuming so that later callbacks
                                // cannot resume the continuation a second time, which would throw.
                                SDKDeviceManager.removeSDKCallbackListener(progressRequest)
                                cont.resume(data.filePath)
                            }
                        }
                    })
                }
            }
        }.onFailure {
            // Covers both the timeout and cancellation, so a failed wait leaves no listener
            // registered.
            BCLog.e(TAG, "progressLog: download log failed, because of ${it.message}")
            SDKDeviceManager.removeSDKCallbackListener(progressRequest)
        }
    }

    private suspend fun checkLogDir(): Boolean = withContext(Dispatchers.IO) {
        BCLog.d(TAG, "checkLogDir() called")
        return@withContext try {
            File(logDirPath).let {
                // mkdirs is only attempted when the directory is missing, and its false result
                // turns into a Failed page state.
                it.exists() || it.mkdirs()
            }
        } catch (e: Throwable) {
            BCLog.e(TAG, "checkLogDir: check or create dir failed, because of ${e.message}")
            false
        }
    }

    private suspend fun getLogText(path: String): Result<String> = withContext(Dispatchers.IO) {
        BCLog.d(TAG, "showLogText() called with: path = $path")
        // Reads the whole file into memory in one call, and any I/O error is captured in the
        // returned Result.
        runCatching { File(path).readText() }
    }

    /**
     * These are the states the page's collectors react to.
     */
    sealed class PageState {
        object Loading : PageState()

        object Failed : PageState()

        data class Progress(val progress: Float) : PageState()

        data class Success(val content: String) : PageState()
    }
}
