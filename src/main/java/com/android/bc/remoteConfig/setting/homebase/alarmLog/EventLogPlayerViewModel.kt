/*
 * Drives playback, download and decryption for one event log clip stored in the SavedStateHandle.
 * The clip's device and channel produce one PlaybackStreamGroup, plus a second SUB group of stream
 * type 2 on binocular channels. The view model observes every group as their IStreamGroupListener
 * and hands the same list to a PlaybackDownloadHelper. Playback opens with openStreamV2 on the
 * first group, using durations built from the clip's start and end. Frames of stream type 1 then
 * advance currentProgress, which feeds the progress, loop-back and OSD flows, and every emission
 * is launched on viewModelScope.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.afollestad.date.dayOfMonth
import com.afollestad.date.month
import com.afollestad.date.year
import com.android.bc.bcplayer.PLAYER_DEF
import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDecryptEvent
import com.android.bc.devicemanager.BCAudioData
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.stream.IStreamGroupListener
import com.android.bc.devicemanager.stream.PlaybackStreamGroup
import com.android.bc.devicemanager.stream.PlaybackStreamV2Params
import com.android.bc.devicemanager.stream.PlaybackWrapperStream
import com.android.bc.devicemanager.stream.StreamGroup
import com.android.bc.global.DeviceManager
import com.android.bc.global.LocalFilesManager
import com.android.bc.global.RnEventManager
import com.android.bc.jna.BC_PLAYBACK_BY_TM_CH
import com.android.bc.jna.BC_PLAYBACK_DURATION
import com.android.bc.jna.BC_PLAYBACK_DURATIONS
import com.android.bc.jna.BC_REC_TRY_DEC_PARAM
import com.android.bc.playback.PLAYBACK_DEF
import com.android.bc.playback.PlaybackDownloadHelper
import com.android.bc.remoteConfig.timelapsenew.TimeLapseEncryptStateStorage
import com.bc.library.extension.formatDateTime
import com.bc.library.extension.setString
import com.bc.library.util.DateUtils
import com.bc.library.util.subscriptionCenter.UIHandler
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.bralerex.db.bean.DBDevice
import com.bralerex.devices.deviceManager.DeviceManagerImpl
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.deviceManager.SDKResult
import com.bralerex.devices.extension.bean.DecryptType
import com.bralerex.devices.extension.bean.setParams
import com.bralerex.devices.extension.bean.setTime
import com.bralerex.devices.extension.getHDevice
import java.io.Serializable
import java.util.Calendar
import kotlin.math.min
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The saved state must hold an EventLogModel under "event_log"; logModel asserts non-null, so any
 * accessor below throws without it.
 */
class EventLogPlayerViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel(),
    IStreamGroupListener, PlaybackDownloadHelper.UIDelegate {
    /**
     * Read from the saved state on each access; device and channel are looked up from it.
     */
    val deviceUUID: String
        get() = savedStateHandle["key_device_uuid"] ?: ""
    val logModel: EventLogModel
        get() = savedStateHandle["event_log"]!!
    /**
     * Looked up again on every access, while channel is resolved only once.
     */
    val device: DBDevice?
        get() = DeviceManagerImpl.getDeviceByUUID(deviceUUID)
    /**
     * Resolved lazily on first use and never refreshed, so a null result stays null for the life
     * of this view model.
     */
    val channel: Channel? by lazy {
        DeviceManager.getInstance().getDeviceByUUID(deviceUUID)?.getChannelWithId(logModel.channelId)
    }
    val channelId: Int get() = logModel.channelId
    /**
     * Null when the device can't be found, which turns playback, download and state checks into
     * no-ops or false. Index 0 is always the main group built from the log's stream type, and
     * index 1 exists only on binocular channels. startPlayback, retryDownload and the download
     * progress split all depend on this order.
     */
    val playbackStreamGroup by lazy {
        device?.let { dbDevice ->
            mutableListOf<PlaybackStreamGroup>().also {
                it.add(
                    PlaybackStreamGroup(
                        dbDevice.id.toInt(),
                        channelId,
                        logModel.streamType,
                        mutableMapOf(
                            logModel.streamType to PlaybackWrapperStream(
                                dbDevice.id.toInt(),
                                channelId,
                                logModel.streamType
                            )
                        ),
                        StreamGroup.Type.NORMAL
                    )
                )
                // Binocular channels get a second SUB group fixed to stream type 2, so both play
                // and download alongside the main group.
                if (channel?.isBinocular() == true) {
                    it.add(
                        PlaybackStreamGroup(
                            dbDevice.id.toInt(),
                            channelId,
                            2,
                            mutableMapOf(
                                2 to PlaybackWrapperStream(
                                    dbDevice.id.toInt(),
                                    channelId,
                                    2
                                )
                            ),
                            StreamGroup.Type.SUB
                        )
                    )
                }
                // Every group receives the complete list, itself included, as its V2 dispatcher
                // groups.
                it.forEach { streamGroup ->
                    streamGroup.setV2DispatcherStreamGroups(it)
                }
            }
        }
    }
    /**
     * Exposed read-only as pageData; only loadData writes it here.
     */
    private val _pageData: UnPeekLiveData<PageState> = UnPeekLiveData()
    val pageData: ProtectedUnPeekLiveData<PageState> = _pageData

    /**
     * Playback position, starting at the log start. seek and type-1 frames overwrite it, and it is
     * cloned before being passed to startPlayback so the stream never holds this instance.
     */
    private val currentProgress by lazy {
        Calendar.getInstance().also { it.timeInMillis = logModel.startDate.timeInMillis }
    }
    private val _frameData = MutableStateFlow<EventLogFrameData?>(null)
    val frameData = _frameData.asStateFlow()
    private val _audioData = MutableStateFlow<EventLogAudioData?>(null)
    val audioData = _audioData.asStateFlow()
    val _playbackState = MutableStateFlow<EventLogPlaybackState?>(null)
    val playbackState = _playbackState.asStateFlow()
    /**
     * Starts at "00:00" and 0f. Frame updates emit progress as a 0–1 fraction, while seek takes a
     * 0–100 percentage.
     */
    private val _progress = MutableStateFlow(ProgressData("00:00", 0f))
    val progress = _progress.asStateFlow()
    /**
     * Null until a download starts; cancelDownload treats null as nothing in progress.
     */
    val _downloadInfo = MutableStateFlow<BottomDownloadDialog.DownloadInfo?>(null)
    val downloadInfo = _downloadInfo.asStateFlow()
    private val _osdData = MutableStateFlow<OsdData?>(null)
    val osdData = _osdData.asStateFlow()
    val _playState = MutableStateFlow(false)
    val playState = _playState.asStateFlow()
    /**
     * Paths of files finished in the current download. startDownload clears it, cancelDownload
     * deletes and clears it, and whether it is empty decides which group retryDownload restarts.
     */
    val downloadFileName = mutableSetOf<String>()
    /**
     * Has no replay buffer, so decrypt events emitted while nothing is collecting are dropped.
     */
    private val _decryptEvent = MutableSharedFlow<HomeBaseDecryptEvent>()
    val decryptEvent = _decryptEvent.asSharedFlow()

    private var downloadHelper: PlaybackDownloadHelper? = null
    /**
     * seek clears this for 1000 ms after an in-place seek, and allowUpdateSeekBarRunnable sets it
     * back.
     */
    var allowUpdateSeekBar = true
    private val allowUpdateSeekBarRunnable = Runnable {
        allowUpdateSeekBar = true
    }

    /**
     * Every group is observed before the download helper is built. The helper is set not to stop
     * playback while downloading and to use the logical channel.
     */
    init {
        playbackStreamGroup?.forEach {
            it.observeStream(listener = this)
        }
        playbackStreamGroup?.let {
            downloadHelper = PlaybackDownloadHelper(it, this).also {
                it.setStopPlaybackWhenDownload(false)
                it.setLogicChn(true)
            }
        }
    }

    /**
     * Builds the header state, with the cover taken from frame 0 of this log's cached cover if one
     * exists. It then toggles playback, which starts it whenever the groups are not all open.
     */
    fun loadData() {
        _pageData.value = PageState(
            logModel.dateStr,
            logModel.deviceName,
            "00:00",
            "/${logModel.logLengthStr}",
            channel?.isBinocular() ?: false,
            channel?.dbAbilityInfo?.isSupportFishEyeConfig ?: false,
            CoverCacheManager.getCache(logModel.logKey)?.seekToFrameAndGet(0),
            logModel.pointProgress
        )
        playOrStop()
    }

    /**
     * Closes every group, then posts the reopen to the first group's device so it runs after the
     * queued close. It restarts from the log start, because startPlayback's default date is used
     * rather than currentProgress.
     */
    fun restartPlayback() {
        playbackStreamGroup?.forEach {
            it.closeStream()
        }
        playbackStreamGroup?.firstOrNull()?.device?.post {
            startPlayback()
            viewModelScope.launch { _playState.emit(true) }
        }
    }

    fun closePlayback() {
        stopPlayback()
    }

    /**
     * isOpen needs every group open, so when only one of two groups is open this branch reopens
     * playback instead of closing it.
     */
    fun playOrStop() {
        if (!isOpen()) {
            startPlayback(currentProgress.clone() as Calendar)
            viewModelScope.launch { _playState.emit(true) }
        } else {
            closePlayback()
            viewModelScope.launch { _playState.emit(false) }
        }
    }

    /**
     * progress is a 0–100 percentage. Example: 25f on a 60 000 ms log gives a seekInterval of 15
     * 000, so newDate is the start plus 15 s.
     */
    fun seek(progress: Float) {
        playbackStreamGroup?.firstOrNull()?.let {
            val seekInterval =
                (progress / 100 * logModel.logLengthTime).toLong()
            val newDate = Calendar.getInstance().also {
                it.timeInMillis = logModel.startDate.timeInMillis + seekInterval
            }
            currentProgress.timeInMillis = newDate.timeInMillis
            // Seeks in place only when every group is open and not all are paused; otherwise
            // playback is closed and reopened at the new position.
            if (isOpen() && !isPaused()) {
                // Removing the pending runnable before posting it again means repeated seeks
                // extend the 1000 ms freeze instead of stacking restores.
                allowUpdateSeekBar = false
                UIHandler.removeCallbacks(allowUpdateSeekBarRunnable)
                it.seek(newDate, createDurations())
                UIHandler.postDelayed(allowUpdateSeekBarRunnable, 1000L)
            } else {
                // The reopen is posted to the device so it follows the close. The play state turns
                // true at once, before the posted start runs.
                closePlayback()
                it.device?.post {
                    startPlayback(currentProgress.clone() as Calendar)
                }
                viewModelScope.launch { _playState.emit(true) }
            }
        }
    }

    fun setMute(mute: Boolean) {
        // Only the first group is muted, and only while its playback is open; otherwise the call
        // does nothing.
        playbackStreamGroup?.firstOrNull()?.takeIf { it.isPlaybackOpen() }?.setMute(mute)
    }

    /**
     * Clears the previous file list, hands the first group and the full log range to the helper,
     * and emits Downloading at 0 right away.
     */
    fun startDownload() {
        playbackStreamGroup?.let {
            downloadFileName.clear()
            downloadHelper?.startDownload(it.first(), it.first().selectedStreamType, 0, logModel.startDate, logModel.endDate)
            viewModelScope.launch {
                _downloadInfo.emit(BottomDownloadDialog.DownloadInfo(BottomDownloadDialog.State.Downloading, 0, channel?.isBinocular() == true, logModel.dateStr))
            }
        }
    }

    fun cancelDownload() {
        playbackStreamGroup?.let {
            // The helper is cancelled and finished files are deleted only while a download exists
            // that hasn't succeeded. Canceled is emitted in every case, even when nothing was
            // started.
            if (_downloadInfo.value != null && _downloadInfo.value?.state != BottomDownloadDialog.State.Success) {
                downloadHelper?.canceledDownload()
                downloadFileName.forEach { LocalFilesManager.removeFile(it) }
                downloadFileName.clear()
            }
            viewModelScope.launch { _downloadInfo.emit(BottomDownloadDialog.DownloadInfo(BottomDownloadDialog.State.Canceled)) }
        }
    }

    fun retryDownload() {
        playbackStreamGroup?.let {
            // With no finished file yet it restarts from the first group, otherwise from the last.
            // On a binocular channel, that is the SUB group once the main group's file exists.
            downloadHelper?.restartDownload(if (downloadFileName.isEmpty()) it.firstOrNull() else it.lastOrNull())
        }
    }

    /**
     * Closes all streams and unregisters this listener from every group.
     */
    fun release() {
        stopPlayback()
        playbackStreamGroup?.forEach {
            it.removeObserver(this)
        }
    }

    /**
     * show encrypt dialog
     */
    fun showDecryptDialog(prompt: String, encryptFileName: String) {
        viewModelScope.launch {
            _decryptEvent.emit(HomeBaseDecryptEvent.ShowEncryptDialog(prompt, encryptFileName))
        }
    }

    /**
     * try to decrypt file
     * @param key decrypt key
     * @param fileName encrypt file name
     */
    fun tryDecryptFile(key: String, fileName: String, type: DecryptType) {
        // Emits Loading, runs the remote try-decrypt, then emits exactly one result. Response code
        // 1105 maps to PasswordError and any other failure to OtherError. On success the event is
        // recorded with the device handle (0 when unknown), and every stored time-lapse encrypt
        // state is cleared.
        viewModelScope.launch {
            _decryptEvent.emit(HomeBaseDecryptEvent.Loading)
            val param = BC_REC_TRY_DEC_PARAM().also { it.setParams(key, fileName, type) }
            val event = when (val result = DeviceRepository.remoteTryDecrypt(deviceUUID, param)) {
                is SDKResult.Failure -> {
                    if (result.respCode == 1105) {
                        HomeBaseDecryptEvent.Failure.PasswordError
                    } else {
                        HomeBaseDecryptEvent.Failure.OtherError
                    }
                }
                is SDKResult.Success -> {
                    RnEventManager.recordDecryptedSuccessEvent(device?.getHDevice() ?: 0, logModel.passwordId)
                    TimeLapseEncryptStateStorage.clearAllState()
                    HomeBaseDecryptEvent.Success
                }
            }
            _decryptEvent.emit(event)
        }
    }

    private fun startPlayback(date: Calendar = logModel.startDate) {
        // Opens all groups through the first one, and streamMap marks only the group at index 0 as
        // true. The window runs from date to the end of date's day, with the log end passed as
        // endDate, at speed 1.0. Nothing opens if createDurations returns null.
        playbackStreamGroup?.firstOrNull()?.let {
            playbackStreamGroup?.associateWith { streamGroup -> playbackStreamGroup?.indexOf(streamGroup) == 0 }?.let { streamMap ->
                val endDate = logModel.endDate
                // Example: a date of 14:05:10 gives 23:59:59 on the same day; milliseconds keep
                // their original value.
                val lastDayEndTime = (date.clone() as Calendar).also {
                    it.set(Calendar.HOUR_OF_DAY, 23)
                    it.set(Calendar.MINUTE, 59)
                    it.set(Calendar.SECOND, 59)
                }
                val durations = createDurations()
                if (durations != null) {
                    it.openStreamV2(
                        streamMap,
                        PlaybackStreamV2Params(
                            endDate,
                            date,
                            date,
                            lastDayEndTime,
                            durations,
                            1.0f,
                            false
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds one channel entry per stream group, in list order, each holding a single duration
     * that spans the whole log. The day fields come from the log start, with iMonth stored as
     * month + 1. Returns null only when there are no groups.
     */
    private fun createDurations(): BC_PLAYBACK_DURATIONS? {
        return playbackStreamGroup?.let {
            BC_PLAYBACK_DURATIONS().also {
                it.iYear = logModel.startDate.year
                it.iMonth = logModel.startDate.month + 1
                it.iDay = logModel.startDate.dayOfMonth
                for (streamGroup in playbackStreamGroup!!) {
                    // iChannelsNum and iItemsNum are post-incremented, so each entry fills the
                    // next free slot and each count ends equal to the number of entries written.
                    it.channels[it.iChannelsNum++] = BC_PLAYBACK_BY_TM_CH().also {
                        it.cUID.setString(logModel.deviceUid)
                        it.iChannel = logModel.channelId
                        // Set only when the group's channel is known and not binocular. Example:
                        // logicChannel 3 gives 1 shl 3 = 8.
                        if (streamGroup.channel?.isBinocular() == false) {
                            it.logicChnBitmap = 1L shl logModel.logicChannel
                        }
                        it.streamType = streamGroup.selectedStreamType
                        it.items[it.iItemsNum++] = BC_PLAYBACK_DURATION().also { duration ->
                            duration.setTime(logModel.startDate, logModel.endDate)
                            // For a log that crosses midnight, the end offset holds the day count
                            // DateUtils.getDaysBetWeen returns for end and start.
                            if (!DateUtils.isSameDay(logModel.startDate.time, logModel.endDate.time)) {
                                duration.iEndTimeOffset = DateUtils.getDaysBetWeen(logModel.endDate, logModel.startDate)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun isPaused(): Boolean {
        // Each of these state checks needs every group to agree, and returns false when there are
        // no groups.
        return playbackStreamGroup?.all { it.sdkState == PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_PAUSED } ?: false
    }

    private fun isPlaying(): Boolean {
        return playbackStreamGroup?.all { it.sdkState == PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_STARTED } ?: false
    }

    private fun isOpen(): Boolean {
        // Each group must report an open playback and an SDK state other than closed.
        return playbackStreamGroup?.all { it.isPlaybackOpen() && it.sdkState != PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_CLOSED } ?: false
    }

    private fun stopPlayback() {
        playbackStreamGroup?.forEach {
            it.closeStream()
        }
    }

    private fun pause() {
        playbackStreamGroup?.forEach {
            it.pause()
        }
    }

    private fun resume() {
        playbackStreamGroup?.forEach {
            it.resume()
        }
    }

    override fun onFrameDataChange(streamGroup: StreamGroup<*>, frame: YUVFrameData) {
        // Frames from groups outside this list are ignored. Every frame is published, but only
        // stream type 1 moves the position, which is the playback open time (or the log start)
        // plus the frame pts. Example: an open time equal to the start and a pts of 30 000 on a
        // 120 000 ms log give "00:30" and 0.25.
        if (playbackStreamGroup?.contains(streamGroup) == true) {
            viewModelScope.launch {
                _frameData.emit(EventLogFrameData(streamGroup.selectedStreamType, frame, System.currentTimeMillis()))
                if (streamGroup.selectedStreamType == 1) {
                    currentProgress.timeInMillis =
                        (channel?.device?.curPlaybackOpenTime?.timeInMillis
                            ?: logModel.startDate.timeInMillis) + frame.pts
                    val currentTime =
                        currentProgress.timeInMillis - logModel.startDate.timeInMillis
                    val progress =
                        min(1f, currentTime.toFloat() / logModel.logLengthTime)
                    val currentTimeStr = DateUtils.format(currentTime, "mm:ss")
                    _progress.emit(ProgressData(currentTimeStr, progress))
                    // Past the log end, the position returns to the start, only this frame's group
                    // is closed, and every group's playbackStatus is set to 3. The next playOrStop
                    // then starts again from the beginning.
                    if (currentProgress.after(logModel.endDate)) {
                        currentProgress.timeInMillis =
                            logModel.startDate.timeInMillis
                        (streamGroup as? PlaybackStreamGroup)?.closeStream()
                        playbackStreamGroup?.forEach {
                            it.playbackStatus = 3
                        }
                    }
                    // OSD data is produced only for fisheye-capable channels that have an OSD
                    // config. Positions are remapped by getOsdPosition, and the time text uses the
                    // date format from the device's general config.
                    if (channel?.dbAbilityInfo?.isSupportFishEyeConfig == true) {
                        channel?.channelBean?.osdConfig?.let { osd ->
                            val waterMarker = osd.iWaterMark()
                            val namePosition = getOsdPosition(osd.namePosition, osd.showName())
                            val timePosition = getOsdPosition(osd.timePosition, osd.showTime())
                            _osdData.emit(
                                OsdData(
                                    osd.byChannelName(),
                                    frame.getTimeString(channel!!.device.commonBean.getSystemGeneralConfig(-1)!!.dataFormatType),
                                    namePosition,
                                    timePosition,
                                    waterMarker
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * convert the configured position to the osd position
     * @param configPosition the position from the osd config
     * @param show if show osd
     * @return the position of osd, -1 when hidden
     */
    private fun getOsdPosition(configPosition: Int, show: Boolean): Int {
        if (!show) {
            return -1
        }
        // Swaps 1 with 2 and 4 with 5, keeps 3, and maps any other value to 0.
        return when (configPosition) {
            1 -> 2
            2 -> 1
            3 -> 3
            4 -> 5
            5 -> 4
            else -> 0
        }
    }

    override fun onAudioDataChange(streamGroup: StreamGroup<*>, audio: BCAudioData) {
        // Audio from every listed group is forwarded with its stream type and arrival time; no
        // stream type filter applies here.
        if (playbackStreamGroup?.contains(streamGroup) == true) {
            viewModelScope.launch {
                _audioData.emit(EventLogAudioData(streamGroup.selectedStreamType, audio, System.currentTimeMillis()))
            }
        }
    }

    override fun onStreamGroupStatusChange(streamGroup: StreamGroup<*>, status: Int) {
        if (playbackStreamGroup?.contains(streamGroup) == true) {
            viewModelScope.launch {
                // Status handling is delegated to a separate runner that receives the status, this
                // view model and the group.
                EventLogPlayerViewModelOnStreamGroupStatusChange(status, this@EventLogPlayerViewModel, streamGroup).run()
            }
        }
    }

    override fun onRecordStateChange(streamGroup: StreamGroup<*>) {
    }


    override fun onStreamTypeChange(streamGroup: StreamGroup<*>, oldType: Int, newType: Int) {
    }

    override fun onCreateFolderFailed() {
        viewModelScope.launch {
            _downloadInfo.emit(BottomDownloadDialog.DownloadInfo(BottomDownloadDialog.State.Failed, 0, channel?.isBinocular() == true, logModel.dateStr))
        }
    }

    override fun onDownloadStart(streamGroup: PlaybackStreamGroup) {
        viewModelScope.launch {
            // Each group owns half of the bar, so index 0 starts at 0 and index 1 at 50; with a
            // single group the start is always 0. A group not found in the list ends the coroutine
            // without emitting.
            val progress = (playbackStreamGroup?.indexOf(streamGroup) ?: return@launch) * 50
            _downloadInfo.emit(BottomDownloadDialog.DownloadInfo(BottomDownloadDialog.State.Downloading, if (playbackStreamGroup?.size == 1) 0 else progress, channel?.isBinocular() == true, logModel.dateStr))
        }
    }

    override fun onDownloadProgress(streamGroup: PlaybackStreamGroup, progress: Int) {
        viewModelScope.launch {
            val index = (playbackStreamGroup?.indexOf(streamGroup) ?: return@launch)
            // Example: index 1 at 41 percent gives 50 + 41 / 2 = 70 with integer division. With
            // one group, the raw progress is shown.
            val totalProgress = index * 50 + progress / 2
            _downloadInfo.emit(BottomDownloadDialog.DownloadInfo(BottomDownloadDialog.State.Downloading, if (playbackStreamGroup?.size == 1) progress else totalProgress, channel?.isBinocular() == true, logModel.dateStr))
        }
    }

    override fun onDownloadFailed(streamGroup: PlaybackStreamGroup) {
        viewModelScope.launch {
            _downloadInfo.emit(BottomDownloadDialog.DownloadInfo(BottomDownloadDialog.State.Failed, 0, channel?.isBinocular() == true, logModel.dateStr))
        }
    }

    override fun onDownloadFinished(streamGroup: PlaybackStreamGroup, file: String) {
        viewModelScope.launch {
            // Each file is recorded before the last-group check, so cancel and retry can see files
            // from earlier groups.
            downloadFileName.add(file)
            val groups = playbackStreamGroup ?: return@launch
            // The download is complete once the last stream group has finished
            if (groups.indexOf(streamGroup) == groups.lastIndex) {
                _downloadInfo.emit(BottomDownloadDialog.DownloadInfo(BottomDownloadDialog.State.Success, 100, channel?.isBinocular() == true, logModel.dateStr))
            }
        }
    }

    override fun onDownloadCanceled(streamGroup: PlaybackStreamGroup) {
        viewModelScope.launch {
            _downloadInfo.emit(BottomDownloadDialog.DownloadInfo(BottomDownloadDialog.State.Canceled))
        }
    }

    /**
     * cover is null when no cached frame exists; pointProgress is the 0–100 value from
     * EventLogModel.
     */
    data class PageState(
        val date: String,
        val deviceName: String,
        val startSeekBarTime: String,
        val endSeekBarTime: String,
        val isBinocular: Boolean,
        val isFisheye: Boolean,
        val cover: Bitmap?,
        val pointProgress: Float?,
    )

    /**
     * Serializable so that it can be stored in the SavedStateHandle.
     */
    data class EventLogModel(
        val deviceName: String,
        val deviceUid: String,
        val channelId: Int,
        val logKey: String,
        val isLocked: Boolean,
        val startDate: Calendar,
        val endDate: Calendar,
        val logicChannel: Int,
        val streamType: Int,
        val passwordId: Int? = null,
        val pointOffset: Int? = null
    ) : Serializable {
        /**
         * Treats pointOffset as seconds. Example: 15 on a 60 000 ms log gives 15 000 / 60 000 ×
         * 100 = 25, capped at 100. A null or negative offset gives null.
         */
        val pointProgress: Float?
            get() = if (pointOffset != null && pointOffset >= 0) {
                min(100f, pointOffset.toFloat() * 1000 / logLengthTime * 100)
            } else {
                null
            }

        /**
         * the time length,unit is mill second
         */
        val logLengthTime: Long
            get() = endDate.timeInMillis - startDate.timeInMillis

        /**
         * the time str by mill second,example: 00:00
         */
        val logLengthStr: String
            get() = DateUtils.format(logLengthTime, "mm:ss")

        /**
         *  the date str of the start date
         */
        val dateStr: String
            get() = startDate.formatDateTime()

        /**
         * get the specific time by playback
         * @param progress the fraction of the log length
         * @return the time str of the specific progress
         */
        fun progressTime(progress: Float): String {
            // Here progress is a 0–1 fraction. Example: 0.5 on a 90 000 ms log formats 45 000 ms
            // as "00:45".
            return DateUtils.format(
                (logLengthTime * progress).toLong(),
                "mm:ss"
            )
        }
    }

    /**
     * timestamp is the time the frame was published, so two identical frames still count as
     * distinct StateFlow values.
     */
    data class EventLogFrameData(
        val streamType: Int,
        val frameData: YUVFrameData,
        val timestamp: Long
    )

    /**
     * Carries an arrival timestamp for the same reason as the frame data, so repeated audio
     * buffers are not merged.
     */
    data class EventLogAudioData(
        val streamType: Int,
        val audioData: BCAudioData,
        val timestamp: Long
    )

    data class EventLogPlaybackState(
        val streamType: Int,
        val state: PLAYER_DEF.CELL_STATUS,
        val stateStr: String
    )

    /**
     * time is the elapsed "mm:ss" text and progress is a 0–1 fraction.
     */
    data class ProgressData(
        val time: String,
        val progress: Float
    )

    /**
     * Positions come from getOsdPosition, where -1 means the item is hidden.
     */
    data class OsdData(
        val name: String,
        val time: String,
        val namePosition: Int,
        val timePosition: Int,
        val showWaterMarker: Boolean
    )
}
