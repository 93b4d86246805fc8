/*
 * Downloads event-log cover frames from devices and reports each result, keyed by cover id,
 * through a shared flow. Each public entry point parses a JSON info string into an EventLogInfo
 * and wraps it, with the handle, channel and id, in a task. The task is then queued at the back,
 * moved to the front, or downloaded at once with a main-thread callback. Queued tasks run one
 * after another: downloadNext takes the head and marks it current, and after each download it
 * either starts the next task or clears currentTask, always under the object's lock. A download
 * returns early for deleted or cached covers; otherwise it asks the device through the SDK and
 * saves the frames to the cache.
 */
package com.components.coverview

import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.global.DeviceManager
import com.android.bc.global.LocalFilesManager
import com.android.bc.jna.BCSDKWrapperLibrary
import com.android.bc.jna.BC_GET_FILE_COVERS_CFG
import com.android.bc.remoteConfig.setting.homebase.alarmLog.CoverCacheManager
import com.bc.library.BCLog
import com.bc.library.extension.setString
import com.google.gson.Gson
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.deviceManager.SDKResult
import com.sun.jna.Memory
import com.sun.jna.Pointer
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object EventLogCoverDownloadHelper {

    private const val TAG = "EventLogCoverDownloadHelper"

    const val RESULT_OK = 0
    const val RESULT_FAILED = -1

    /**
     * Pending tasks in the order they will run, with index 0 taken next; it is changed only inside
     * synchronized code on this object.
     */
    private val coverTasks = CopyOnWriteArrayList<EventLogCoverTask>()

    /**
     * Non-null while a queue chain is running; the adds check it so that at most one queued
     * download runs at a time.
     */
    @Volatile
    private var currentTask: EventLogCoverTask? = null

    private val scope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    /**
     * Has no replay and no buffer, so emit waits until every current subscriber has taken the
     * state, and a state emitted with no subscriber is dropped.
     */
    private val _coverStateFlow = MutableSharedFlow<CoverDownloadState>()
    val coverStateFlow: SharedFlow<CoverDownloadState> = _coverStateFlow.asSharedFlow()

    /**
     * Emits Success without checking the cache, so a caller can mark a cover ready that was
     * obtained some other way.
     */
    fun updateCover(id: String) {
        scope.launch {
            _coverStateFlow.emit(CoverDownloadState(id, EventLogCoverView.State.Success))
        }
    }

    fun fetchCover(
        handle: Int,
        channelId: Int,
        coverId: String,
        info: String,
        callback: (result: Int) -> Unit
    ) {
        BCLog.d(TAG, "fetchCover() called with: handle = $handle, channelId = $channelId, coverId = $coverId, info = $info, callback = $callback")
        // A parse error goes to onFailure and the callback gets RESULT_FAILED on the calling
        // thread; a null parse result skips the callback entirely.
        runCatching {
            Gson().fromJson(info, EventLogInfo::class.java)?.let { eventLogCoverInfo ->
                scope.launch {
                    // Skips the queue and currentTask, so this download can run alongside a queued
                    // chain; the callback may receive an SDK response code rather than RESULT_OK
                    // or RESULT_FAILED.
                    val result = downloadCover(EventLogCoverTask(coverId, handle, channelId, eventLogCoverInfo))
                    withContext(Dispatchers.Main) {
                        callback.invoke(result)
                    }
                }
            }
        }.onFailure {
            BCLog.e(TAG, "addTask: failed because of ${it.message}")
            callback.invoke(RESULT_FAILED)
        }
    }

    fun addTask(handle: Int, channelId: Int, coverId: String, info: String) {
        BCLog.d(
            TAG,
            "addTask() called with: handle = $handle, channelId = $channelId, coverId = $coverId, info = $info"
        )
        // A parse failure is only logged and nothing is queued.
        runCatching {
            Gson().fromJson(info, EventLogInfo::class.java)?.let { eventLogCoverInfo ->
                val task = EventLogCoverTask(coverId, handle, channelId, eventLogCoverInfo)
                addTask(task)
            }
        }.onFailure {
            BCLog.e(TAG, "addTask: failed because of ${it.message}")
        }
    }

    fun addOrMoveToFirst(handle: Int, channelId: Int, coverId: String, info: String) {
        BCLog.d(
            TAG,
            "addOrMoveToFirst() called with: handle = $handle, channelId = $channelId, coverId = $coverId, info = $info"
        )
        runCatching {
            Gson().fromJson(info, EventLogInfo::class.java)?.let { eventLogCoverInfo ->
                val task = EventLogCoverTask(coverId, handle, channelId, eventLogCoverInfo)
                addOrMoveToFirst(task)
            }
        }.onFailure {
            BCLog.e(TAG, "addOrMoveToFirst: failed because of ${it.message}")
        }
    }

    @Synchronized
    private fun addOrMoveToFirst(task: EventLogCoverTask) {
        BCLog.d(TAG, "addOrMoveToFirst() called with: task = $task")
        // Duplicates are matched by handle and id only, not channel, so the new info replaces the
        // old entry; for example, queue [A, B, C] with B requested again becomes [B, A, C].
        coverTasks.removeIf { it.handle == task.handle && it.id == task.id }
        coverTasks.add(0, task)
        // If a chain is already running, the moved task waits for the current download and is then
        // picked up from the head.
        if (currentTask == null && coverTasks.isNotEmpty()) {
            downloadNext()
        }
    }

    @Synchronized
    private fun addTask(task: EventLogCoverTask) {
        BCLog.d(TAG, "addTask() called with: task = $task")
        coverTasks.add(task)
        if (currentTask == null && coverTasks.isNotEmpty()) {
            downloadNext()
        }
    }

    @Synchronized
    private fun downloadNext() {
        // The head is taken at once, under the same lock as the adds, so the task removed is the
        // one downloaded and currentTask is set before another add can start a second chain.
        val firstTask = coverTasks.removeFirstOrNull() ?: return
        currentTask = firstTask
        scope.launch {
            downloadCover(firstTask)
            // The lock is taken again after the suspending download, so the empty check and the
            // clearing of currentTask cannot interleave with an add that saw currentTask as
            // non-null and is relying on this chain to pick up its task.
            synchronized(this@EventLogCoverDownloadHelper) {
                if (coverTasks.isNotEmpty()) {
                    downloadNext()
                } else {
                    currentTask = null
                }
            }
        }
    }

    private suspend fun downloadCover(item: EventLogCoverTask): Int {
        BCLog.d(TAG, "downloadCover() called with: item = $item")
        // Deleted is checked before the cache, so a deleted entry reports Deleted even when a
        // cached cover exists.
        if (item.info.deleted) {
            _coverStateFlow.emit(CoverDownloadState(item.id, EventLogCoverView.State.Deleted))
            BCLog.d(TAG, "downloadCover: has deleted.")
            return RESULT_FAILED
        }
        if (CoverCacheManager.hasCache(item.id)) {
            _coverStateFlow.emit(CoverDownloadState(item.id, EventLogCoverView.State.Success))
            BCLog.d(TAG, "downloadCover: file exist.")
            return RESULT_OK
        }

        // The return inside this inline lambda leaves downloadCover; a failure that is not a
        // GetCoverException emits no state, so listeners hear nothing for that id.
        remoteGetCover(item).onFailure { th ->
            (th as? GetCoverException)?.let {
                if (it.isDecryptError()) {
                    _coverStateFlow.emit(CoverDownloadState(item.id, EventLogCoverView.State.Encrypted))
                } else {
                    _coverStateFlow.emit(CoverDownloadState(item.id, EventLogCoverView.State.Failed))
                }
            }
            // On a device failure this is the SDK respCode carried by the exception.
            val errorCode = (th as? GetCoverException)?.errorCode ?: RESULT_FAILED
            BCLog.e(TAG, "downloadCover: get cover failed, $th")
            return errorCode
        }.onSuccess {
            val result = CoverCacheManager.saveCache(item.id, it, false)
            if (result) {
                _coverStateFlow.emit(CoverDownloadState(item.id, EventLogCoverView.State.Success))
            } else {
                BCLog.d(TAG, "downloadCover: save failed.")
                _coverStateFlow.emit(CoverDownloadState(item.id, EventLogCoverView.State.Failed))
            }
            return if (result) RESULT_OK else RESULT_FAILED
        }

        return RESULT_FAILED
    }

    @Synchronized
    fun release() {
        // Running downloads are not cancelled; the active one finishes, finds the queue empty and
        // clears currentTask.
        coverTasks.clear()
        CoverCacheManager.clearMemoryCache()
    }

    private suspend fun remoteGetCover(item: EventLogCoverTask): Result<List<YUVFrameData>> {
        BCLog.d(TAG, "remoteGetCover() called with: item = $item")
        val device = DeviceManager.getInstance().getDeviceByHandle(item.handle)
        if (device == null) {
            BCLog.e(TAG, "remoteGetCover: not found device with handle = ${item.handle}")
            return Result.failure(GetCoverException(RESULT_FAILED))
        }
        val uuid = device.deviceUUid
        val channelId = item.channelId
        val yuvFrameDataList = mutableListOf<YUVFrameData>()
        // The SDK calls this once per delivered frame, and each frame is appended, so the list is
        // complete once remoteGetCover in DeviceRepository returns.
        val dataCallback = BCSDKWrapperLibrary.OnRenderFrameCallback { _, _, _, desc, _ ->
            val yuvFrameData = YUVFrameData(YUVFrameData.Type.Playback, desc)
            yuvFrameData.putFrame(desc)
            yuvFrameDataList.add(yuvFrameData)
        }
        val tempFilePath = LocalFilesManager.getInstance().eventLogCoversTempFile
        val params = BC_GET_FILE_COVERS_CFG().apply {
            info.bDesc = 1
            info.remoteChn = -1
            info.iChannel = channelId
            info.cUID.setString(item.info.uid)
            info.streamType = 1
            info.startTime = item.info.startTime.toBCTime()
            info.endTime = item.info.endTime.toBCTime()

            info.frameCount = 3
            info.frames[0] = 1
            info.frames[1] = 2
            info.frames[2] = 3

            // One extra byte holds the NUL terminator that setString writes after the path.
            bufferFile = Memory((tempFilePath.length + 1).toLong())
            bufferFile.setString(0, tempFilePath)
            frameCallback = dataCallback
            userData = Pointer(0)
        }
        val result = DeviceRepository.remoteGetCover(uuid!!, params)
        // The temp file is deleted whatever the outcome, because the frames are already held in
        // memory through the callback.
        File(tempFilePath).delete()
        // Any result other than Failure counts as success, even when no frames arrived, and the
        // list, possibly empty, is handed to saveCache.
        return when (result) {
            is SDKResult.Failure -> {
                BCLog.e(TAG, "remoteGetCover failed: ${result.respCode}")
                Result.failure(GetCoverException(result.respCode))
            }

            else -> {
                Result.success(yuvFrameDataList)
            }
        }
    }
}
