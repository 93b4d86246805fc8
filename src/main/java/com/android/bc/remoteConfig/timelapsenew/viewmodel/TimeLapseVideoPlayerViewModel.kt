/*
 * Backs the timelapse video player: it loads the task's MP4 list, checks the covers for
 * encryption, tracks download progress, and deletes or shares the video. The device, channel and
 * task are read once from GlobalAppManager in init, which must already hold an edit device and
 * channel. Screen state goes to state, one-off UI messages go to event, and download progress goes
 * to downloadStatus, which init keeps in step with TimelapseVideoDownloadHelper events.
 * decryptingFileSet links the cover check to decryptFile: files found unencrypted or successfully
 * decrypted are marked, so the next cover check skips them.
 */
package com.android.bc.remoteConfig.timelapsenew.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_INFO_BEAN
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN
import com.android.bc.bean.timelapse.TimelapseTask
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDecryptEvent
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.LocalFilesManager
import com.android.bc.player.EncryptState
import com.android.bc.player.EncryptedInfo
import com.android.bc.remoteConfig.timelapsenew.TimeLapseEncryptStateStorage
import com.android.bc.remoteConfig.timelapsenew.TimeLapseImageDownLoadManager
import com.android.bc.remoteConfig.timelapsenew.TimeLapsePictureCacheHelper
import com.android.bc.remoteConfig.timelapsenew.TimeLapseVideoDownLoadManager
import com.android.bc.remoteConfig.timelapsenew.TimelapseVideoDownloadEvent
import com.android.bc.remoteConfig.timelapsenew.TimelapseVideoDownloadHelper
import com.android.bc.remoteConfig.timelapsenew.mp4FileName
import com.android.bc.remoteConfig.timelapsenew.bean.DownLoadImage
import com.android.bc.util.Mp4ParserHelper
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.extension.state.ResultState
import com.bc.library.extension.state.paresException
import com.bc.library.extension.state.paresResult
import com.bc.library.util.ContextUtils
import com.bc.library.util.subscriptionCenter.UIHandler
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.deviceManager.SDKResult
import com.bralerex.devices.extension.bean.DecryptType
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

private const val TAG = "TimeLapseVideoPlayerViewModel"


class TimeLapseVideoPlayerViewModel : TimeLapseBaseViewModel() {

    private val deviceRepository = DeviceRepository

    // Result of merging the videos for sharing; the data tells whether to share to web
    var mTimeLapseShareInfo: MutableLiveData<ResultState<Boolean>> = MutableLiveData()

    private val _state: MutableStateFlow<TimeLapseVideoPlayerState> = MutableStateFlow(TimeLapseVideoPlayerState.Loading)
    val state = _state.asStateFlow()

    /**
     * With replay at zero, emissions made while nobody collects are dropped; the extra buffer only
     * lets tryEmit succeed without suspending while slow collectors catch up.
     */
    private val _event = MutableSharedFlow<TimeLapseVideoPlayerEvent>(extraBufferCapacity = 32)
    val event = _event.asSharedFlow()

    /**
     * Starts as Init(0) until the coroutine in init or getVideoFileCover sets a real status.
     */
    private val _downloadStatus = MutableStateFlow<TimeLapseDownloadStatus>(TimeLapseDownloadStatus.Init(0))
    val downloadStatus = _downloadStatus.asStateFlow()
    /**
     * Entries are equal by identity, so adding a file that is already present keeps the existing
     * entry and its decrypted flag.
     */
    private val decryptingFileSet = mutableSetOf<DecryptingFile>()

    private val device: Device
    private val channel: Channel
    private val task: TimelapseTask
    /**
     * Kept while a cover check runs, so that getVideoFileCover does not start a second one.
     */
    private var getVideoCoverJob: Job? = null

    init {
        device = GlobalAppManager.getInstance().editDevice!!
        channel = GlobalAppManager.getInstance().editChannel!!
        task = channel.timelapse.editTimeLapseTask

        // First restores the status of a download that is already saved for this task, then
        // collects download events for the rest of the view model's life.
        viewModelScope.launch {
            TimelapseVideoDownloadHelper.getCurrentDownloadingBean(channel, task)?.let {
                if (it.isDownLoading) {
                    // For a download still flagged as running, the shown progress is newSize plus
                    // shouldRemoveSize, as returned for the task's MP4 files.
                    val removeFileInfoIfExisted = TimelapseVideoDownloadHelper.removeFileInfoIfExisted(
                        device, task.taskId(), ArrayList(task.mP4Files.map { it.original }))
                    val (newSize, shouldRemoveSize) = removeFileInfoIfExisted
                    _downloadStatus.value = TimeLapseDownloadStatus.Downloading(newSize + shouldRemoveSize)
                    BCLog.d(TAG, "current file is downloading $newSize")
                } else if (channel.timelapse.runningTimeLapseTask?.taskId() == task.taskId()) {
                    // A saved download that is not flagged as running is cancelled when this same
                    // task is the one the channel reports as running.
                    cancelDownload()
                }
            }

            TimelapseVideoDownloadHelper.getEvent(channel, task).collect {event ->
                BCLog.d(TAG, "download event $event")

                when (event) {
                    is TimelapseVideoDownloadEvent.Progress -> {
                        // Progress is ignored unless the helper still marks this task's download
                        // as running and the status is already Downloading, so a late progress
                        // event cannot pull the view out of Pause, Init or Downloaded.
                        TimelapseVideoDownloadHelper.getCurrentDownloadingBean(channel, task)?.takeIf { it.isDownLoading } ?: return@collect
                        if (_downloadStatus.value !is TimeLapseDownloadStatus.Downloading) {
                            return@collect
                        }
                        _downloadStatus.value = TimeLapseDownloadStatus.Downloading(event.size)
                    }
                    is TimelapseVideoDownloadEvent.Start -> {
                        _downloadStatus.value = TimeLapseDownloadStatus.Downloading(event.size)
                    }
                    is TimelapseVideoDownloadEvent.Stop -> {
                        // Stop keeps the last known size: Downloading(800) becomes Pause(800),
                        // while from Init or Encrypted the event's own size is used.
                        val loadSize = with(_downloadStatus.value) {
                            when(this) {
                                is TimeLapseDownloadStatus.Downloading -> {
                                    loadSize
                                }
                                is TimeLapseDownloadStatus.Pause -> {
                                    loadSize
                                }
                                else -> {
                                    event.size
                                }
                            }
                        }
                        _downloadStatus.value = TimeLapseDownloadStatus.Pause(loadSize)
                    }
                    TimelapseVideoDownloadEvent.Success -> {
                        _downloadStatus.value = TimeLapseDownloadStatus.Downloaded
                    }
                    TimelapseVideoDownloadEvent.Cancel -> {
                        // Cancel resets to Init with the task's total video size, the same value
                        // getDownLoadStatus reports when nothing is cached.
                        _downloadStatus.value = TimeLapseDownloadStatus.Init(task.getVideoTotalSize())
                    }
                }
            }
        }

    }
    fun isDownloaded(): Boolean {
        return downloadStatus.value is TimeLapseDownloadStatus.Downloaded
    }

    fun isDownloading(): Boolean {
        return downloadStatus.value is TimeLapseDownloadStatus.Downloading
    }

    /**
     * Sets Loading, then reaches getVideoFileCover in one of two ways. It goes there at once when
     * a cached thumbnail exists and the task is not being created. Otherwise it goes there after
     * the device's MP4 search returns 0, and a non-zero search result ends in Failed.
     */
    fun getFileInfo(channel: Channel, task: TimelapseTask, showDialogIfEncrypted: Boolean) {
        BCLog.d(TAG, "getFileInfo !")

        _state.value = TimeLapseVideoPlayerState.Loading

        val imageLocalPath = task.getThumbnailImagePath()
        if (imageLocalPath.isNotEmpty() && TimeLapsePictureCacheHelper.isHaveCache(imageLocalPath)
            && !TimeLapsePictureCacheHelper.taskIsCreate(channel, task)) {
            BCLog.d(TAG, "getVideoFileCover immediate cause thumbnail exists")
            getVideoFileCover(channel, task, showDialogIfEncrypted)
        } else {
            val searchInfo = task.getSearchInfo()
            // A new sequence number is taken before each search and sent with the command.
            searchInfo.updateSearchSeq()

            channel.postAsync({
                channel.remoteTimeLapseMP4Search(task.taskId())
            }, 2266, searchInfo.getSearchSeq()) { _, result, _ ->
                BCLog.d(TAG, "remoteTimeLapseMP4Search result $result")
                if (result != 0) {
                    _state.value = TimeLapseVideoPlayerState.Failed
                    return@postAsync
                }

                getVideoFileCover(channel, task, showDialogIfEncrypted)
            }
        }
    }

    private fun getVideoFileCover(channel: Channel, taskData: TimelapseTask, showDialogIfEncrypted: Boolean) {
        // Returns while an earlier cover check is still running, so repeated calls share one job;
        // a completed job allows a fresh check.
        if (getVideoCoverJob?.takeIf { !it.isCompleted } != null) {
            return
        }

        getVideoCoverJob = viewModelScope.launch {
            // An empty MP4 list cannot produce a cover, so the screen goes to Failed.
            if (taskData.mP4Files.size == 0 ) {
                BCLog.e(TAG, "getVideoFileCover:  taskData.mP4Files  is null")
                _state.value = TimeLapseVideoPlayerState.Failed
                return@launch
            }

            // If any file is encrypted, every file not yet marked decrypted is checked; otherwise
            // only the first file's cover is needed. Example: for files A, B and C with only B
            // encrypted, the first pass checks A and stops at B. Once B is decrypted, A and B are
            // both marked, and only C is checked.
            val result = if(taskData.mP4Files.any { it.isEncrypted }) {
                taskData.mP4Files.filter { mp4File -> decryptingFileSet.find {
                    it.identity == mp4File.original.cIdentity()
                }?.decrypted != true }
            } else {
                listOf(taskData.mP4Files.first())
            }.let { mP4Files ->
                checkEncryptResults(mP4Files, channel, taskData)
            }

            // 1105 is the code decryptFile treats as a password error, so a cover refused for that
            // reason still counts as loaded, and the encryption state decides what follows.
            if (result.any { it.respCode != 0 && it.respCode != 1105 }) {
                _state.value = TimeLapseVideoPlayerState.Failed
                BCLog.e(TAG, "get cover failed!")
                return@launch
            }

            // Besides building the list, this marks every unencrypted file as decrypted in
            // decryptingFileSet.
            val encryptedInfoList = mapBeanEncryptedInfo(result)

            _state.value = TimeLapseVideoPlayerState.Success

            // Only the first encrypted file is reported; when there is none, the status is read
            // from the local cache instead.
            encryptedInfoList.firstOrNull()?.let {
                _downloadStatus.value = TimeLapseDownloadStatus.Encrypted(it.info)
                decryptingFileSet.add(DecryptingFile(
                    it.bean.original.cIdentity(),
                    it.info,
                    false
                ))
                if (showDialogIfEncrypted) {
                    _event.emit(TimeLapseVideoPlayerEvent.ShowDecryptDialog(it.info))
                }
            } ?: run {
                updateDownloadStatus(channel, taskData)
            }
        }
    }

    fun downLoadVideo(channel: Channel, task: TimelapseTask) {
        BCLog.d(TAG, "download video")
        // Progress does not come back through this call; it arrives as the events collected in
        // init.
        TimelapseVideoDownloadHelper.downloadVideo(channel, task)
    }

    fun deleteVideo(uid: String) {
        // The device's download task is removed in the same posted block, before the SDK delete,
        // whatever the delete's outcome.
        device.postAsync({
            TimeLapseVideoDownLoadManager.removeDeviceTask(device.deviceId, task.taskId())
            device.remoteDeleteTimeLapseTaskSdk(task, uid)
        }, 2274) { _, result, _ ->
            if (5 == result) {
                BCLog.d(TAG, "deleteVideo:  timeout !!")
                _event.tryEmit(TimeLapseVideoPlayerEvent.ShowToast(com.mcu.bralerex.R.string.common_operate_failed))
                return@postAsync
            }
            if (result != 0) {
                BCLog.d(TAG, "deleteVideo:  result !=  E_BC_RSP_OK!!  result:" + result)
                _event.tryEmit(TimeLapseVideoPlayerEvent.ShowToast(com.mcu.bralerex.R.string.common_operate_failed))
                return@postAsync
            }

            task.setHaveDeleted(true)
            _event.tryEmit(TimeLapseVideoPlayerEvent.TimeLapseTaskDeleted)
        }
    }

    fun stopDownload() {
        BCLog.d(TAG, "remote stop download timelapse --- ")
        TimelapseVideoDownloadHelper.stopDownload(channel, task)
    }

    fun cancelDownload() {
        BCLog.d(TAG, "remote cancel download")
        TimelapseVideoDownloadHelper.cancelDownload(channel, task)
    }

    fun updateDownloadStatus(channel: Channel, task: TimelapseTask) {
        _downloadStatus.value = getDownLoadStatus(channel, task)
    }

    /**
     * Derives the status from the cache folder. It returns Init when the folder is missing, empty
     * or holds zero bytes. It returns Downloaded when every MP4 has a matching file and the total
     * size is non-zero. Otherwise it returns Downloading or Pause, depending on the helper's bean.
     */
    private fun getDownLoadStatus(channel: Channel, task: TimelapseTask): TimeLapseDownloadStatus {

        val videoCacheFolder = LocalFilesManager.getTimeLapseVideoCacheFolder(channel.device, task.taskId())
        val cacheFile = File(videoCacheFolder)
        if (!cacheFile.exists()) {
            BCLog.d(TAG, "getDownLoadStatus: can't find cache file in local storage")
            return TimeLapseDownloadStatus.Init(task.getVideoTotalSize())
        }

        val files = cacheFile.listFiles()
        if (files == null || files.isEmpty()) {
            BCLog.d(TAG, "getDownLoadStatus: can't find cache file in local storage")
            return TimeLapseDownloadStatus.Init(task.getVideoTotalSize())
        }

        // Sums top-level files plus files directly inside a temp folder: a 1000-byte MP4 and temp
        // files of 200 and 300 bytes give 1500.
        var loadSize: Long = 0
        for (f in files) {
            if (f.isFile) {
                BCLog.d(TAG, "file name " + f.name + ", file size " + f.length())
                loadSize += f.length()
            }
            if (f.isDirectory && f.name == "temp") {
                val tempFiles = f.listFiles()
                tempFiles?.forEach {
                    val length = it.length()
                    BCLog.d(TAG, "tempFile name $it, file size $length")
                    loadSize += it.length()
                }
            }
        }

        val isSdCardOutputVideo = loadSize == 0L
        if (isSdCardOutputVideo) {
            BCLog.d(TAG, "getDownLoadStatus: cache file in storage size is 0")
            return TimeLapseDownloadStatus.Init(task.getVideoTotalSize())
        }

        // Each MP4 must match some top-level file; files in temp count toward the size but not
        // toward completion.
        val isAllDownloaded = task.mP4Files.asSequence()
            .filterNotNull()
            .map { it.original }
            .all { isFileInfoDownloaded(files, it) }

        // A total video size of zero never counts as downloaded, even when every file matched.
        if (isAllDownloaded && task.getVideoTotalSize() != 0L) {
            return TimeLapseDownloadStatus.Downloaded
        }

        // When the bean is not flagged as running, the manager's per-device tag decides: this task
        // in the tag gives Downloading, and anything else gives Pause. When the bean is flagged,
        // the device's SDK flag decides; a false flag also clears the bean's flag, and this branch
        // returns from the function directly. No bean at all gives Init.
        val isCurrentTaskDownloading = TimelapseVideoDownloadHelper.getCurrentDownloadingBean(channel, task)?.let {
            if (!it.isDownLoading) {
                val runningDownloadTask = TimeLapseVideoDownLoadManager.mapDeviceDownLoadTag[channel.deviceId.toString()]
                if (runningDownloadTask?.taskId() == task.taskId()) {
                    BCLog.d(TAG, "getDownLoadStatus: Downloading $loadSize ")
                    TimeLapseDownloadStatus.Downloading(loadSize)
                } else {
                    BCLog.d(TAG, "getDownLoadStatus: Pause $loadSize ")
                    TimeLapseDownloadStatus.Pause(loadSize)
                }
            } else {
                val isTaskDownloadingBySDK = channel.device.timelapseIsDownloadingSDK
                return if (isTaskDownloadingBySDK) {
                    BCLog.d(TAG, "getDownLoadStatus: Downloading $loadSize ")
                    TimeLapseDownloadStatus.Downloading(loadSize)
                } else {
                    BCLog.d(TAG, "getDownLoadStatus: Pause $loadSize ")
                    it.isDownLoading = false
                    TimeLapseDownloadStatus.Pause(loadSize)
                }
            }
        } ?: TimeLapseDownloadStatus.Init(task.getVideoTotalSize()).also {
            BCLog.d(TAG, "getDownLoadStatus: 4 INIT")
        }

        return isCurrentTaskDownloading
    }
    /**
     * A file info counts as downloaded when any plain file in the folder passes the helper's check
     * for its MP4 name.
     */
    private fun isFileInfoDownloaded(files: Array<File>, info: BC_TIMELAPSE_FILE_INFO_BEAN): Boolean {
        val infoName = info.mp4FileName()
        return files.asSequence().filterNotNull().filter { it.isFile }.any {
            TimelapseVideoDownloadHelper.isFileDownloaded(it, info, infoName)
        }
    }

    /**
     * Merges the cached MP4s that exist on disk, in the task's order, into the task's save path;
     * missing parts are skipped rather than failing the merge. Both callbacks post to the UI
     * handler before touching the LiveData or showing a toast.
     */
    fun mergeVideosAndShare(device: Device, task: TimelapseTask, isWeb: Boolean) {
        val mergeList = ArrayList<String>()
        for (mp4FileInfo in task.mP4Files) {
            val sList: String = LocalFilesManager.getTimeLapseVideoCachePath(device, task.taskId(), mp4FileInfo.original)
            val sourceFile = File(sList)
            if (!sourceFile.exists()) {
                continue
            }
            mergeList.add(sList)
        }
        val outputPath = task.getVideoSavePath()
        Mp4ParserHelper.getInstance().mergeVideosInBackground(
            mergeList, outputPath,100,
            getFrameRate(task),
            object : Mp4ParserHelper.Mp4ParserHelperCallback {
                override fun onMergeFinish() {
                    UIHandler.post {
                        // A finished merge is not enough: the output file must exist, otherwise an
                        // error is published.
                        if (!fileIsExists(outputPath)) {
                            mTimeLapseShareInfo.paresException(Throwable())
                            BCToast.showToast(ContextUtils.get(), com.mcu.bralerex.R.string.common_operate_failed)
                            return@post
                        } else {
                            // When sharing to web, an output that fails isHighQuality is reported
                            // as an error.
                            if (isWeb && !Utility.isHighQuality(outputPath)) {
                                mTimeLapseShareInfo.paresException(Throwable())
                                Utility.showToast(com.mcu.bralerex.R.string.capture_video_share_to_web_function_low_resolution, 1)
                                return@post
                            }
                            // The published value is isWeb, so the observer knows which share
                            // target passed the checks.
                            mTimeLapseShareInfo.paresResult(isWeb)
                        }
                    }
                }

                override fun onMergeFailed() {
                    UIHandler.post {
                        BCToast.showToast(ContextUtils.get(), com.mcu.bralerex.R.string.timelapse_video_share_faild)
                        mTimeLapseShareInfo.paresException(Throwable())
                    }
                }
            })
    }

    /**
     * An empty or null path counts as absent, and so does any exception thrown while building or
     * checking the File.
     */
    private fun fileIsExists(strFile: String?): Boolean {
        if (strFile == null || strFile.isEmpty()) {
            return false
        }
        try {
            val file = File(strFile)
            if (!file.exists()) {
                return false
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }

    /**
     * Party-scene tasks merge at 10 frames per second and all others at 15; the match is made on
     * the localized scene name.
     */
    private fun getFrameRate(task: TimelapseTask): Int {
        return if (task.getLocalizedNameFromProperty() == Utility.getResString(com.mcu.bralerex.R.string.timelapse_party_scene)) {
            10
        } else {
            15
        }
    }

    /**
     * Cold flow: nothing is sent to the device until it is collected, and each collection emits
     * Loading and then exactly one result.
     */
    fun decryptFile(uuid: String, key: String, encryptFileName: String, type: DecryptType): Flow<HomeBaseDecryptEvent> = flow {
        BCLog.d(TAG, "remoteRecTryDecrypt $encryptFileName $type")
        emit(HomeBaseDecryptEvent.Loading)

        val event = when (val result = deviceRepository.remoteRecTryDecrypt(uuid, key, encryptFileName, type)) {
            is SDKResult.Failure -> {
                val exception = result.exception
                BCLog.e(TAG, "remoteRecTryDecrypt failed $exception $type")
                if (result.respCode == 1105) {
                    HomeBaseDecryptEvent.Failure.PasswordError
                } else {
                    HomeBaseDecryptEvent.Failure.OtherError
                }
            }
            is SDKResult.Success -> {
                // Only entries added by getVideoFileCover carry encryptedInfo, so only those can
                // match the file name here; after that, all stored encryption states are cleared.
                decryptingFileSet.firstOrNull { it.encryptedInfo?.fileName == encryptFileName }?.let {
                    it.decrypted = true
                }
                TimeLapseEncryptStateStorage.clearAllState()
                BCLog.d(TAG, "remoteRecTryDecrypt success")
                HomeBaseDecryptEvent.Success
            }
        }
        emit(event)
    }

    /**
     * Results that are unencrypted or have no state are dropped from the list and recorded as
     * decrypted; encrypted ones are paired with their info.
     */
    private fun mapBeanEncryptedInfo(result: List<CheckEncryptResult>): List<EncryptedFileInfo> {
        return result.mapNotNull { checkResult ->
            val encryptState = checkResult.encryptState
            when (encryptState) {
                null, EncryptState.NotEncrypted -> {
                    decryptingFileSet.add(
                        DecryptingFile(
                            identity = checkResult.bean.original.cIdentity(),
                            decrypted = true
                        )
                    )
                    null
                }

                is EncryptState.Encrypted -> {
                    EncryptedFileInfo(
                        bean = checkResult.bean,
                        info = encryptState.info
                    )
                }
            }
        }
    }

    // Checks the files in order and stops after the first encrypted one
    private suspend fun checkEncryptResults(
        mP4Files: List<BC_TIMELAPSE_FILE_PAIR_BEAN>,
        channel: Channel,
        task: TimelapseTask,
        index: Int = 0,
    ): List<CheckEncryptResult> {
        // Recursion ends past the last index, and each step waits for one cover request before the
        // next starts. Example: for [A, B, C] where B comes back encrypted, the result is [A, B],
        // and C is never requested.
        if (index > mP4Files.lastIndex) {
            return emptyList()
        }
        val mp4 = mP4Files[index]
        val (respCode, decryptInfo) = getMp4Cover(channel, task, index, mp4)
        val result = CheckEncryptResult(
            bean = mP4Files[index],
            respCode = respCode,
            encryptState = decryptInfo
        )

        if (decryptInfo?.isEncrypt() == true) {
            return listOf(result)
        }

        return listOf(result) + checkEncryptResults(mP4Files, channel, task, index + 1)
    }

    // Downloads the cover picture of a file to learn its response code and encryption state
    private suspend fun getMp4Cover(
        channel: Channel,
        taskData: TimelapseTask,
        index: Int,
        fileInfo: BC_TIMELAPSE_FILE_PAIR_BEAN,
    ): Pair<Int, EncryptState?> = suspendCancellableCoroutine { continuation ->
        if (!fileIsExists(LocalFilesManager.getTimeLapsePictureCachePath(false, fileInfo)) && !fileInfo.isEncrypted) {
            // Without a cached cover, an unencrypted file other than the first resolves at once as
            // not encrypted; only the first file is downloaded to get a cover.
            if (index != 0) {
                continuation.resume(0 to EncryptState.NotEncrypted)
                return@suspendCancellableCoroutine
            }
        } else if (!fileInfo.isEncrypted) {
            continuation.resume(0 to EncryptState.NotEncrypted)
            return@suspendCancellableCoroutine
        }

        // An encrypted file always reaches this point; an unencrypted one reaches it only when it
        // is the first file and its cover is not cached.
        BCLog.d(TAG, "getMp4Cover start ${fileInfo.original.cFilename()}")

        val curCalendar = Calendar.getInstance()
        val downLoadImage = DownLoadImage(
            0,
            null,
            curCalendar,
            taskData,
            channel,
            fileInfo
        )

        // The manager's LiveData is shared by all image downloads. The observer therefore waits
        // for a Success whose data equals this request, then removes itself. Loading and Error
        // states, or a null result, leave the coroutine suspended.
        val observer = object : Observer<ResultState<DownLoadImage>> {
            override fun onChanged(state: ResultState<DownLoadImage>) {
                BCLog.d(TAG, "getMp4Cover result $state, currentDownloadImageData $downLoadImage")
                when (state) {
                    is ResultState.Loading -> {
                    }
                    is ResultState.Error -> {
                    }
                    is ResultState.Success -> {

                        if (state.data == downLoadImage) {

                            TimeLapseImageDownLoadManager.mTimelapseImageTask
                                .removeObserver(this)

                            val result = downLoadImage.result
                            if (result != null) {
                                BCLog.d(TAG, "getMp4Cover result ${fileInfo.original.cFilename()} result $result")
                                // Resumes only while the continuation is still active, so a
                                // cancelled or already resumed continuation is left alone.
                                if (continuation.isActive) {
                                    continuation.resume(result.resultCode to result.encryptedState)
                                }
                            }
                        }
                    }
                }
            }
        }

        // The observer is registered before the task is queued, so a quick result is not missed.
        // An observeForever observer is removed only in the matching Success branch above.
        TimeLapseImageDownLoadManager.mTimelapseImageTask.observeForever(observer)
        TimeLapseImageDownLoadManager.addDownLoadImageTask(downLoadImage)
    }

    /**
     * Decryption state of a file, compared by its identity.
     */
    internal class DecryptingFile(
        val identity: String,
        val encryptedInfo: EncryptedInfo? = null,
        var decrypted: Boolean
    ) {
        /**
         * Equality and hash use the identity alone, so a set holds one entry per file whatever its
         * decrypted flag or info.
         */
        override fun equals(other: Any?): Boolean {
            return identity == (other as? DecryptingFile)?.identity

        }

        override fun hashCode(): Int {
            return identity.hashCode()
        }
    }
    internal data class EncryptedFileInfo(
        val bean: BC_TIMELAPSE_FILE_PAIR_BEAN,
        val info: EncryptedInfo
    )

    /**
     * respCode and encryptState come straight from getMp4Cover; a file resolved without a download
     * has 0 and NotEncrypted.
     */
    data class CheckEncryptResult(
        val bean: BC_TIMELAPSE_FILE_PAIR_BEAN,
        val respCode: Int,
        val encryptState: EncryptState?
    )

    companion object {
        private const val TAG = "TimeLapseVideoPlayerViewModel"
    }
}
