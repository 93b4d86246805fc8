/*
 * Coordinates remote playback for one PlayerV2ViewModel. It holds the picked date, the current
 * playback time, the record mode, the speed and the per-stream event-type filters. Searches run
 * through a PlaybackSearchHelper, and playback runs through one of two play helpers, chosen by the
 * device's PlaybackV2 capability. playbackFilesSearch starts a search whose result arrives at
 * mFileSearchDelegate, which sets the refresh mode, republishes the file list and seeks or plays
 * as asked. Every UI notification passes through the inner UIDelegateDispatcher, which also writes
 * mRefreshMode and clears mSeekType. The device-state subscription is added in onPlayBackShow and
 * removed in onPlaybackDestroy.
 */
package com.android.bc.player.playerv2

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.android.bc.component.BCAudioPlayer
import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.RemoteFileInfo
import com.android.bc.devicemanager.playback.RemoteFileEncryptState
import com.android.bc.devicemanager.stream.ChannelStreamOwner
import com.android.bc.devicemanager.stream.PlaybackStreamGroup
import com.android.bc.devicemanager.stream.StreamGroup
import com.android.bc.global.GlobalApplication
import com.android.bc.global.LocalFilesManager
import com.android.bc.global.SoundPlayManager
import com.android.bc.playback.IPlaybackFilesProvider
import com.android.bc.playback.IPlaybackPlayHelper
import com.android.bc.playback.IPlaybackStatusProvider
import com.android.bc.playback.PLAYBACK_DEF
import com.android.bc.playback.PlaybackController
import com.android.bc.playback.PlaybackPlayHelper
import com.android.bc.playback.PlaybackPlayHelperV2
import com.android.bc.playback.PlaybackSearchHelper
import com.android.bc.playback.SelectedTypeModel
import com.android.bc.playback.models.SeekType
import com.android.bc.player.IPlaybackController
import com.android.bc.player.playerv2.state.DeviceState
import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.android.bc.util.CaptureSaveUtils
import com.android.bc.util.PermissionUtil
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.util.ContextUtils
import com.bc.library.util.LogUtils
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE
import com.bralerex.event.BCEvent
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import kotlinx.coroutines.launch

/**
 * Description: Player controller control file and play config.
 */
@SuppressLint("LogNotTimber",
               "CheckResult")
/**
 * Device, channel and stream owners are read from the view model at each call and never cached
 * here, so every query reflects the view model's current selection.
 */
class PlaybackV2Controller(private val viewModel: PlayerV2ViewModel) : IPlaybackStatusProvider,
                                                                        IPlaybackController,
                                                                        PlayerController {

    /**
     * Built with null and shared with both play helpers; every file list, alarm list and the files
     * provider come from this one instance.
     */
    private val mSearchHelper = PlaybackSearchHelper(null)
    /**
     * Null only until initData runs in init; getPickedDate relies on that with !!.
     * setPickedDateToPushFileTime may rewrite its year, month and day in place.
     */
    private var mPickedDate: Calendar? = null
    /**
     * Playback position; setCurrentTime stores the given Calendar reference as is, so callers
     * should not mutate the object afterwards.
     */
    private var mCurrentTime: Calendar = Calendar.getInstance()
    /**
     * Created once in setListener; onPlayBackShow subscribes it under command 9001 on every show
     * and onPlaybackDestroy unsubscribes it.
     */
    private var mDeviceStateCallbackDelegate: ICallbackDelegate? = null
    /**
     * Tells seekToCurrentFile, after a successful search, whether to start playing; cleared once
     * that playback starts, and reused by selectBitstream when a pending seek is retried.
     */
    private var mPlayAfterSearch: Boolean = false
    /**
     * Declared before init, so it already exists when initData sends its first selected-file
     * notification, which reaches no delegate because none are registered yet.
     */
    private val mUIDelegate = UIDelegateDispatcher()

    //记录运动报警和AI选中的Type
    private val mMotionTypeMap: MutableMap<String, SelectedTypeModel> = HashMap()
    /**
     * Same key shape as mMotionTypeMap, device id, channel id and stream type joined by
     * underscores, but the key comes from viewModel.streamOwner rather than the first current
     * stream.
     */
    private val mAnimalTypeMap: MutableMap<String, SelectedTypeModel> = HashMap()
    /**
     * Written by UIDelegateDispatcher.onRefreshStatusChange and setFileSearchMode; read by the
     * search-failure branch and by selectBitstream to decide whether to retry a pending seek.
     */
    private var mRefreshMode = PlaybackController.REFRESH_MODE.DEFAULT
    /**
     * Recording is refused unless this is exactly 1.0f; setPickedRecordMode resets it to 1.0f.
     */
    private var mPlaybackSpeed = 1.0f
    /**
     * Which file to jump to once a search succeeds; reset to None whenever a non-null file is
     * announced or a push file is played.
     */
    private var mSeekType: SeekType = SeekType.None
    /**
     * True only when updatePlaybackMode last found the device able to list files; gates the
     * push-file reselection in onPlayBackShow and the re-search in selectBitstream.
     */
    private var mIsPlaybackInNormalMode = false
    /**
     * One-shot flag set by the three-argument playbackFilesSearch and cleared by onSearchSuccess
     * only when the search returns files.
     */
    private var mIsDisplayList = false

    /**
     * Index of the file the playback list last scrolled to.
     */
    var currentFileIndex = 0


    private val mPlayHelper: PlaybackPlayHelper
    private val mPlayHelperV2: PlaybackPlayHelperV2


    /**
     * The initializer assigns the backing field directly without running the setter, so the view
     * model first hears the mode when onPlaybackCreated or setPickedRecordMode assigns it.
     */
    private var mPickedMode: PlaybackStreamGroup.RecordMode = PlaybackStreamGroup.RecordMode.Device
        set(value) {
            field = value
            viewModel.setPickedRecordMode(value)
        }

    /**
     * Falls back to mPlayHelper without a device; getIsSupportPlaybackV2 also returns false then,
     * so the null check and the capability check agree.
     */
    internal val currentPlayHelper: IPlaybackPlayHelper
        get() {
            if (viewModel.device == null) {
                return mPlayHelper
            }
            return if (getIsSupportPlaybackV2()) {
                mPlayHelperV2
            } else {
                mPlayHelper
            }
        }

    /**
     * Property initializers above run before this block, but members declared below it, such as
     * mFileSearchDelegate, are not yet initialized here, so nothing in init may start a search.
     */
    init {
        //注意，一旦viewModel 销毁了，就没办法在使用了，因为PlaybackV2Controller的被 viewModel 一直持有
        mPlayHelper = PlaybackPlayHelper(viewModel,
                                         mSearchHelper,
                                         this)
        mPlayHelperV2 = PlaybackPlayHelperV2(viewModel,
                                             mSearchHelper,
                                             this)
        // Must follow helper creation: setPickedDate inside it notifies through mUIDelegate, and
        // later calls assume mPickedDate is non-null.
        initData()
        setListener()
    }

    /**
     * Only stops playback; the device-state subscription stays active until onPlaybackDestroy.
     */
    override fun onPlayBackHide() {
        currentPlayHelper.stop()
    }

    /**
     * Assigning mPickedMode runs its setter and informs the view model. The filter reset only
     * triggers onSelectedFileTypeChange if a stored filter differs from Long.MAX_VALUE, which is
     * also the default for newly created models.
     */
    override fun onPlaybackCreated() {
        mPickedMode = PlaybackStreamGroup.RecordMode.Device
        setCurrentSelectedTypesWithAnimalType(Long.MAX_VALUE, Long.MAX_VALUE)
        updatePlaybackMode()
    }

    /**
     * With a pending push time in normal mode, the selection is cleared so onSearchSuccess can
     * select the push file. Subscribing runs on every show.
     */
    override fun onPlayBackShow() {
        if (mIsPlaybackInNormalMode && isHasPushFileNeededToPlay()) {
            updateSelectedFile(null)
        }
        CmdSubscriptionCenter.subscribe(9001, mDeviceStateCallbackDelegate)
    }

    /**
     * Ability changes for other devices are ignored; for the current one the mode is recomputed
     * and the list republished.
     */
    fun onDeviceAbilityChanged(device: Device) {
        if (viewModel.device == device) {
            updatePlaybackMode()
        }
    }

    fun onDeviceLoginStateChanged() {
        mUIDelegate.onDeviceLoginStateChanged()
    }

    fun refreshCurrentDate() {
        mUIDelegate.refreshCurrentDate()
    }

    /**
     * Two separate Calendar instances keep mCurrentTime and mPickedDate from sharing an object, so
     * an in-place date change on the picked date does not move the playback position.
     */
    private fun initData() {
        var currentTime = Calendar.getInstance()
        setCurrentTime(currentTime)
        currentTime = Calendar.getInstance()
        setPickedDate(currentTime)
    }

    /**
     * Clears the selected file in the UI but starts no search; callers search separately.
     */
    override fun setPickedDate(instance: Calendar) {
        BCLog.d(TAG,
                "setPickedDate " + instance.timeInMillis)
        mPickedDate = instance
        updateSelectedFile(null)
    }

    override fun setCurrentTime(currentDate: Calendar) {
        mCurrentTime = currentDate
    }

    override fun onPlaybackDestroy() {
        CmdSubscriptionCenter.unsubscribe(mDeviceStateCallbackDelegate)
    }

    /**
     * Releases the search helper's state; separate from onPlaybackDestroy, which only
     * unsubscribes.
     */
    fun clearPlayback() {
        mSearchHelper.onPlaybackDestroy()
    }

    /**
     * Percentage of the selected file played, clamped to 0..100. Example: file 10:00:00–10:10:00
     * with current time 10:02:30 gives 150000 / 600000 × 100 = 25. Values below 1 return 0.
     */
    override fun getCurrentFilePlayProgress(): Int {
        if (currentSelectedFile == null) {
            return 0
        }
        val currentTime = getCurrentTime()
        val currentSelectedFile = currentSelectedFile!!
        val startTime = currentSelectedFile.fileStartTime
        val endTime = currentSelectedFile.fileEndTime
        // Long divided by Float is float division: for a zero-length file this yields infinity,
        // which clamps to 100, or NaN when current equals start, which toInt turns into 0.
        val percent = ((currentTime.timeInMillis - startTime.timeInMillis) / ((endTime.timeInMillis - startTime.timeInMillis) * 1.00f) * 100.0f).toInt()
        if (percent < 1) {
            return 0
        }
        return if (percent > 100) 100 else percent
    }

    /**
     * The new speed is always stored, but playback restarts only if every current stream owner is
     * open; with no owners the loop passes and the restart happens.
     */
    override fun onSpeedChanged(speed: Float) {
        mPlaybackSpeed = speed
        // 只有所有流都已打开时才重新开始播放
        for (owner in viewModel.getCurrentStream()
                ?: ArrayList()) {
            if (!owner.isPlaybackOpen) {
                return
            }
        }
        currentPlayHelper.stop()
        currentPlayHelper.startAtCurrentTime()
    }

    /**
     * Ignores callbacks with a nonzero error code, a payload that is not a Device, or a device
     * other than the current channel's. For the current device, any state other than
     * open-succeeded or opening stops playback.
     */
    private fun setListener() {
        mDeviceStateCallbackDelegate = ICallbackDelegate { cmd, errCode, extra ->
            if (errCode != 0) {
                return@ICallbackDelegate
            }
            if (cmd !is Device) {
                return@ICallbackDelegate
            }
            val channel = viewModel.channel ?: return@ICallbackDelegate
            val mCurrentDevice = channel.device ?: return@ICallbackDelegate
            if (mCurrentDevice != cmd) {
                return@ICallbackDelegate
            }
            val state = cmd.deviceState
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED !== state && BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING !== state) {
                currentPlayHelper.stop()
            }
        }
    }

    /**
     * Gets or creates the filter model for the first current stream, keyed e.g. "3_0_" plus the
     * stream type's text for device 3, channel 0. A missing stream or channel falls back to one
     * shared key. New models start at Long.MAX_VALUE and are stored, so later reads return the
     * same object.
     */
    private val selectedTypeModel: SelectedTypeModel
        get() {
            val connectStream2Player = viewModel.getCurrentStream()[0]
            val channel = if (connectStream2Player == null) {
                null
            } else {
                connectStream2Player.channel
            }
            val key = if (connectStream2Player == null || channel == null) {
                ""
            } else {
                channel.device.deviceId.toString() + "_" + channel.channelId + "_" + connectStream2Player.playbackStream.type.toString()
            }

            val selectedTypeModel: SelectedTypeModel
            if (mMotionTypeMap.containsKey(key)) {
                selectedTypeModel = mMotionTypeMap[key]!!
            } else {
                selectedTypeModel = SelectedTypeModel(Long.MAX_VALUE)
                mMotionTypeMap[key] = selectedTypeModel
            }
            return selectedTypeModel
        }

    /**
     * Same lookup-or-create pattern as selectedTypeModel, but keyed from viewModel.streamOwner,
     * which may differ from the first current stream.
     */
    private val animalTypeModel: SelectedTypeModel
        get() {
            val streamOwner = viewModel.streamOwner
            val channel = if (streamOwner == null) {
                null
            } else {
                streamOwner.channel
            }
            val key = if (streamOwner == null || channel == null) {
                ""
            } else {
                channel.device.deviceId.toString() + "_" + channel.channelId + "_" + streamOwner.playbackStream.type.toString()
            }
            //直接从Map里获取
            return if (mAnimalTypeMap.containsKey(key)) {
                mAnimalTypeMap[key]!!
            } else {
                val selectedTypeModel = SelectedTypeModel(Long.MAX_VALUE)
                mAnimalTypeMap[key] = selectedTypeModel
                selectedTypeModel
            }
        }

    /**
     * Returns the helper's getAlarmFilesOfTypes as is; the type selection reaches the helper
     * through setSelectedTypes and setSelectedAnimalTypes.
     */
    private val alarmFilesBySelectedType: List<RemoteFileInfo>
        get() {

            val alarmFiles = mSearchHelper.getAlarmFilesOfTypes()
            return alarmFiles
        }

    /**
     * Event delegates receive channel, record-mode and camera-unbind events; file delegates, added
     * by addFileDelegate, receive list, time, selection and refresh-state updates.
     */
    override fun addEventUIDelegate(eventUIDelegate: PlaybackController.IEventUIDelegate) {
        mUIDelegate.addUIDelegate(eventUIDelegate)
    }

    override fun removeUIDelegate(seekerDelegate: PlaybackController.IEventUIDelegate) {
        mUIDelegate.removeUIDelegate(seekerDelegate)
    }

    override fun addFileDelegate(f: PlaybackController.IFilesUIDelegate) {
        mUIDelegate.addFilesDelegate(f)
    }

    override fun removeFileDelegate(f: PlaybackController.IFilesUIDelegate) {
        mUIDelegate.removeFilesTableDelegate(f)
    }


    /**
     * In SD-record mode the channel's own HDD state is used, otherwise the device's; 0 without a
     * channel.
     */
    private fun getPlaybackHddState(): Int {
        val channel = viewModel.channel
        return if (channel != null) {
            if (mPickedMode.isPlaySdRecord) {
                channel.playbackHddState
            } else {
                channel.device.playbackHddState
            }
        } else 0
    }

    /**
     * Normal mode needs a device that supports playback, has ability data and has an HDD state
     * other than 1 or 2. In that case the current list is republished; no new search starts here.
     */
    private fun updatePlaybackMode() {
        val device = viewModel.device
        var canGetFileList = false
        if (device != null && device.isSupportPlayback && device.isHasAbilityData) {
            canGetFileList = if (1 == getPlaybackHddState() || 2 == getPlaybackHddState()) {
                false
            } else {
                updateFileList()
                true
            }
        }
        mIsPlaybackInNormalMode = canGetFileList
    }

    fun onPlaybackStatusChanged() {
        currentPlayHelper.onPlaybackStatusChanged()
    }

    fun stopPlayback() {
        currentPlayHelper.stop()
    }

    /**
     * True only if every current owner has playback status 6 and the SDK state STARTED; an empty
     * owner list returns true.
     */
    fun isCurrentStreamStarted(): Boolean {
        var isPlaybackOpen = true
        for (owner in viewModel.getCurrentStream()
                ?: ArrayList()) {
            if (6 != owner.playbackStatus || owner.playbackStatusSDK !== PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_STARTED) {
                isPlaybackOpen = false
            }
        }
        return if (isPlaybackOpen) {
            true
        } else false
    }

    /**
     * Stops recording only on owners that are recording, so calling it with nothing recording does
     * nothing.
     */
    private fun stopRecordAction() {
        for (owner in viewModel.getCurrentStream()
                ?: ArrayList()) {
            if (owner.isPlaybackRecording()) {
                owner.stopPlaybackRecord()
            }
        }
    }

    /**
     * The display-list flag is consumed by onSearchSuccess, which opens the playback list once the
     * search returns files.
     */
    fun playbackFilesSearch(seekType: SeekType, playAfterSearch: Boolean, isDisplayList: Boolean) {

        mIsDisplayList = isDisplayList
        playbackFilesSearch(seekType, playAfterSearch)
    }

    /**
     * Order matters: the UI is told REFRESHING first, playback stops, then the picked date moves
     * to a pending push file's day so the search covers that file.
     */
    override fun playbackFilesSearch(seekType: SeekType, playAfterSearch: Boolean) {
        mUIDelegate.onRefreshStatusChange(PlaybackController.REFRESH_MODE.REFRESHING)
        mSeekType = seekType
        mPlayAfterSearch = playAfterSearch
        val ownerList = viewModel.getCurrentStream()
        currentPlayHelper.stop()
        setPickedDateToPushFileTime()
        //正式搜索文件
        mSearchHelper.searchFile(mPickedDate,
                                 mFileSearchDelegate,
                                 ownerList,
                                 mPickedMode.isPlaySdRecord)
    }

    /**
     * Returns false without a push time. Otherwise it copies the push time when no date is picked,
     * or sets year, month and day in place when the day-of-year differs. The picked time of day is
     * kept.
     */
    private fun setPickedDateToPushFileTime(): Boolean {
        val pushFileTimeTick = viewModel.pushSelectTime
        if (pushFileTimeTick <= 0) {
            return false
        }
        val currentTime = Calendar.getInstance()
        currentTime.timeInMillis = pushFileTimeTick
        BCLog.d(TAG,
                "setPickedDateToPushFileTime $pushFileTimeTick")
        if (mPickedDate == null) {
            mPickedDate = currentTime.clone() as Calendar
        } else if (mPickedDate!!.get(Calendar.DAY_OF_YEAR) != currentTime.get(Calendar.DAY_OF_YEAR)) {
            mPickedDate!![currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH)] = currentTime.get(Calendar.DAY_OF_MONTH)
        }
        return true
    }

    /**
     * SeekType.getIndex maps the seek to a list position. None or a negative index re-announces
     * the file at the current time; a valid index selects that file and moves the time to its
     * start. Playing clears mPlayAfterSearch first.
     */
    private fun seekToCurrentFile(seekType: SeekType, isPlay: Boolean) {
        BCLog.d(TAG,
                "seekToCurrentFile $seekType")
        val fileList = showingFileList
        if (fileList.isEmpty()) {
            return
        }
        val currentFile = currentShowingFile
        val seekIndex = seekType.getIndex(fileList.size)
        if (seekType === SeekType.None || seekIndex < 0) {
            mUIDelegate.onSelectedFileChanged(currentFile)
        } else {
            val targetFile = fileList[seekIndex]
            mUIDelegate.onSelectedFileChanged(targetFile)
            val startTime = targetFile.fileStartTime
            updateCurrentTime(startTime)
        }
        if (isPlay) {
            mPlayAfterSearch = false
            getCurrentPlayHelper().startAtCurrentTime()
        }
    }

    /**
     * A push time greater than 0 means a pushed file is still waiting to be played.
     */
    private fun isHasPushFileNeededToPlay(): Boolean {
        return viewModel.pushSelectTime > 0
    }

    /**
     * The push time is reset to 0 before playing, so the push file is consumed once. Returning
     * true tells onSearchSuccess to skip its own seek and clear mSeekType.
     */
    private fun seekAndPlayIfNeed(): Boolean {
        if (!isHasPushFileNeededToPlay()) {
            return false
        }
        val pushFileTime = viewModel.pushSelectTime
        viewModel.setPlayBackTime(0L)
        updateFileList()
        // 跳到推送文件的时间
        val mccStartTime = Calendar.getInstance()
        mccStartTime.timeInMillis = pushFileTime
        updateCurrentTime(mccStartTime)
        currentPlayHelper.start()
        return true
    }

    /**
     * Out-of-range indexes are ignored. It uses setCurrentTime rather than updateCurrentTime, so
     * neither the time push to the UI nor the decrypt-dialog check runs here.
     */
    override fun setSelectedFile(fileIndex: Int) {
        val fileList = showingFileList
        if (fileIndex < 0 || fileIndex >= fileList.size) {
            return
        }
        currentPlayHelper.stop()
        val targetFile = fileList[fileIndex]
        updateSelectedFile(targetFile)
        val startTime = targetFile.fileStartTime
        setCurrentTime(startTime)
        currentPlayHelper.start()
    }

    /**
     * Recording stops when a seek ends, before the helper handles the new position.
     */
    override fun onSeekStateChanged(isSeeking: Boolean, seekTime: Calendar) {
        if (!isSeeking) {
            stopRecordAction()
        }
        currentPlayHelper.onSeekStateChanged(isSeeking, seekTime)
    }

    /**
     * After a filter change the list is republished, the file at the current time is re-announced,
     * playback stops, and then the list position is chosen.
     */
    private fun onSelectedFileTypeChange() {
        updateFileList()
        seekToCurrentFile(SeekType.None, false)
        currentPlayHelper.stop()
        seekToFirstFileType()
    }

    private fun seekToFirstFileType() {
        // && binds tighter than ||. The current time is pushed when both filters are still at
        // Long.MAX_VALUE or a file is selected; otherwise the list is scrolled to index 0.
        if (currentSelectedType == Long.MAX_VALUE && currentSelectedAnimalType == Long.MAX_VALUE || currentSelectedFile != null) {
            mUIDelegate.setCurrentTime(getCurrentTime())
        } else {
            // 起始选中的是第一个文件
            viewModel.viewModelScope.launch {
                viewModel.playbackClickFileUpdateIndex.emit(0)
                viewModel.playbackListSmoothIndex2.emit(0)
            }
        }
    }

    fun onPlaybackVideoDataChanged(streamGroup: PlaybackStreamGroup) {
        currentPlayHelper.onPlaybackVideoDataChanged(streamGroup)
    }

    private fun updateSelectedFile(file: RemoteFileInfo?) {
        mUIDelegate.onSelectedFileChanged(file)
    }

    /**
     * Returns without a device. Each showing file gets the cover flag, read through the view
     * model's mPlaybackV2Controller reference. Delegates then receive the files, the alarm files
     * and the picked date together.
     */
    fun updateFileList() {
        val fileList = showingFileList
        val device = viewModel.device ?: return
        val isSupportPlaybackCover = viewModel.mPlaybackV2Controller.isSupportPlaybackCover
        for (file in fileList) {
            file.setShowFileCover(isSupportPlaybackCover)
        }
        val alarmFiles = alarmFilesBySelectedType

        BCLog.d(TAG,
                "showingFiles   " + fileList.size)
        BCLog.d(TAG,
                "alarmInfoList   " + alarmFiles.size)

        mUIDelegate.setFilesInfo(fileList,
                                 alarmFiles,
                                 mPickedDate)
    }

    /**
     * Only the first stream owner is muted or unmuted; with no owners nothing happens.
     */
    override fun mute(isSoundOn: Boolean) {
        if (viewModel.streamOwners.size == 0) {
            return
        }
        viewModel.streamOwners[0].setPlaybackMute(!isSoundOn)
    }

    /**
     * 开启录像。
     */
    override fun startRecord() {

        //如果有窗口未播放，则不能录像
        val connectStream2Playeres = viewModel.getCurrentStream()
        // Any owner that is not open or is paused blocks recording altogether.
        for (owner in connectStream2Playeres) {
            if (!owner.isPlaybackOpen) {
                return
            }
            //如果暂停了也不能录像
            if (PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_PAUSED == owner.playbackStatusSDK) {
                return
            }
        }

        //如果有窗口正在录像，则关闭所有窗口录像
        for (owner in connectStream2Playeres) {
            if (owner.isPlaybackRecording()) {
                stopRecordAction()
                return
            }
        }

        //没有窗口正在录像，则开启录像
        val activity = GlobalApplication.getInstance().currentActivity
        // Exact float comparison; any other speed only shows a can't-record toast.
        if (mPlaybackSpeed == 1.0f) {
            BCLog.d(TAG,
                    "startRecordAction...")
            activity ?: return
            // Permission request code 2 is passed as is; a refused or pending request ends the
            // call without recording.
            if (!PermissionUtil.requestPermission(activity, 2, null)) {
                return
            }
            if (!GlobalApplication.getInstance().getIsHaveSdCard(activity)) {
                BCToast.showToast(activity,
                                  R.string.common_capture_sdcard_unavailable)
                return
            }
            LocalFilesManager.ensureDirectoryExist(LocalFilesManager.getInstance().appRecordFolder)
            //录像
            var isSuccess = true
            // 未打开的窗口不录像
            for (owner in connectStream2Playeres) {
                val playbackStatus = owner.playbackStatus
                if (playbackStatus != 6) {
                    BCLog.e(TAG,
                            "startRecordAction: channel open fail")
                    isSuccess = false
                    continue
                }
                if (!owner.startPlaybackRecord()) {
                    BCToast.showToast(activity,
                                      R.string.live_page_record_start_failed)
                    isSuccess = false
                    break
                }
            }
            BCLog.d(TAG,
                    "success $isSuccess")
            if (isSuccess) {
                viewModel.recordOpen(true)
            }
        } else {
            activity?.let {
                BCToast.showToast(it,
                                  R.string.remote_playback_player_can_not_record_tip)
            }
        }
    }

    override fun stopRecord() {
        stopRecordAction()
    }

    /**
     * Pre-checks viewModel.streamOwners, then startRecord repeats them on getCurrentStream. The
     * click event is logged after startRecord whatever it achieved.
     */
    override fun onRecordClick() {
        val ownerList = viewModel.streamOwners
        //如果没有打开，则不能录像
        for (owner in ownerList) {
            if (!owner.isPlaybackOpen) {
                return
            }
            //如果暂停了也不能录像
            if (PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_PAUSED == owner.playbackStatusSDK) {
                return
            }
        }
        //如果正在录像，则关闭录像
        for (owner in ownerList) {
            if (owner.isPlaybackRecording()) {
                stopRecordAction()
                return
            }
        }
        //开始录像
        val activity = GlobalApplication.getInstance().currentActivity
        if (activity == null) {
            LogUtils.showErrorTag()
            return
        }
        if (mPlaybackSpeed == 1.0f) {
            startRecord()
            BCEvent.save("Click",
                         "full_screen_player_playback_video_click",
                         "01_02_0004",
                         HashMap())
        } else {
            BCToast.showToast(activity,
                              R.string.remote_playback_player_can_not_record_tip)
        }
    }

    /**
     * The event is logged before any check. Capture is abandoned entirely if any owner has a
     * camera-less channel, status other than 6, or no frame; then storage permission and an SD
     * card are required.
     */
    override fun onCaptureClick() {
        BCLog.d(TAG,
                "onCaptureClick...")
        val activity = GlobalApplication.getInstance().currentActivity
        if (activity == null) {
            LogUtils.showErrorTag()
            return
        }
        BCEvent.save("Click",
                     "full_screen_player_playback_screenshot_click",
                     "01_02_0004",
                     HashMap())
        val ownerList = viewModel.streamOwners
        for (owner in ownerList) {
            val channel = owner.channel
            if (channel != null && !channel.isHasCamera) {
                return
            }
            if (6 != owner.playbackStatus) {
                return
            }
            if (owner.playbackFrame == null) {
                return
            }
        }
        /******文件存储权限申请*******/
        if (!PermissionUtil.requestPermission(activity, 2, null)) {
            return
        }
        if (!GlobalApplication.getInstance().getIsHaveSdCard(activity)) {
            BCToast.showToast(activity,
                              R.string.common_capture_failed)
            return
        }

        val mapToSaveInAlbum = LinkedHashMap<String, YUVFrameData?>()
        // Names look like device_channel_index_playback_millis.jpg, e.g.
        // Door_Ch1_0_playback_<millis>.jpg; IPC devices omit the channel name. Owners without a
        // channel are skipped, and a LinkedHashMap keeps owner order.
        for (owner in ownerList) {
            val index = ownerList.indexOf(owner)
            val channel = owner.channel ?: continue
            val fileName: String
            if (!channel.device.isIPCDevice) {
                fileName = channel.device.deviceName + "_" + channel.channelName + "_" + index + "_playback_" + System.currentTimeMillis() + ".jpg"
            } else {
                fileName = channel.device.deviceName + "_" + index + "_playback_" + System.currentTimeMillis() + ".jpg"
            }
            val bitmap = owner.playbackFrame

            mapToSaveInAlbum[fileName] = bitmap
        }

        // Read again because saving is scoped to this activity's lifecycle when it is an
        // AppCompatActivity; otherwise a null scope is passed.
        val currentActivity = GlobalApplication.getInstance().currentActivity

        CaptureSaveUtils.saveCapture((currentActivity as? AppCompatActivity)?.lifecycleScope,
                                     mapToSaveInAlbum) { result, filePathList ->
            when (result) {
                // On success the capture sound plays, each saved path is announced to the file
                // system, and the flash animation receives the paths.
                CaptureSaveUtils.CaptureResult.Success -> {
                    SoundPlayManager.getInstance().playCaptureSound()
                    for (filePath in filePathList) {
                        Utility.notifyFileSysUpdate(activity,
                                                    filePath)
                    }
                    //如果成功，则闪屏
                    viewModel.viewModelScope.launch {
                        viewModel.captureOrRecordAnimate.emit(Pair(filePathList.toMutableList(),
                                                                   true))
                    }
                }
                CaptureSaveUtils.CaptureResult.OOMError -> {
                    val oomErrorString = activity.resources.getString(R.string.app_out_of_memory_error)
                    BCToast.showToast(activity,
                                      oomErrorString)
                }
                else -> {
                    BCToast.showToast(ContextUtils.get(),
                                      R.string.common_capture_failed)
                }
            }
        }
    }

    /**
     * The first owner that already uses the requested type, or lacks it, ends the whole call;
     * owners switched before it keep the new stream and no search follows.
     */
    override fun selectBitstream(clarityType: StreamGroup.ClarityType) {
        var stopAll = true
        for (owner in viewModel.streamOwners) {
            val playbackStream = owner.playbackStream
            val streamType = playbackStream.getStreamTypeWithClarity(clarityType)
            //该设备双码码流类型
            if (streamType == playbackStream.selectedStreamType || !playbackStream.containType(streamType)) {
                return
            }
            // stopAll turns false once any owner was really playing (not paused, playback open and
            // stream open), so the following search resumes playback.
            if (stopAll && playbackStream.getSDKState() !== PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_PAUSED && playbackStream.isPlaybackOpen() && playbackStream.isOpen()) {
                stopAll = false
            }
            playbackStream.selectStream(streamType)
            // 通知回放窗口码流变化
            val channel = owner.channel
            channel?.setPlaybackStreamType(playbackStream.type,
                                           streamType)
        }
        //在非回放模式下提前返回，不需要调ui
        if (!mIsPlaybackInNormalMode) {
            return
        }
        var isPlay = !stopAll
        var type: SeekType = SeekType.None
        // If the last search did not succeed and a seek was pending, that seek and its play flag
        // are retried instead.
        if (mRefreshMode != PlaybackController.REFRESH_MODE.REFRESH_SUCCEED && mSeekType !== SeekType.None) {
            type = mSeekType
            isPlay = mPlayAfterSearch
        }
        viewModel.changePlayerButton(!isPlay)
        playbackFilesSearch(type, isPlay)
    }

    /**
     * closeStreamOnly is distinct from closePlayback, which both closeAllChannels and
     * onlyStopStream call.
     */
    fun closeAllStreamOnly() {
        for (owner in viewModel.streamOwners) {
            owner.closeStreamOnly()
        }
    }

    override fun closeAllChannels() {
        for (owner in viewModel.streamOwners) {
            owner.closePlayback()
        }
    }

    override fun onlyStopStream() {
        for (owner in viewModel.streamOwners) {
            owner.closePlayback()
        }
    }

    /**
     * autoOpen is not used; only the paused device state is published.
     */
    override fun openAllChannels(autoOpen: Boolean) {
        viewModel.updateDeviceState(DeviceState.DEVICE_STATES_PAUSED)
    }

    /**
     * Owners count as opened with status 6 or 12. All started pauses, all paused resumes, a mix of
     * opened owners stops, and nothing opened starts. Example: one started and one paused gives
     * stop. An empty list leaves isAllStarted true and takes the pause branch.
     */
    override fun onBtnPlayClicked() {
        var isAllPaused = true
        var isAllStarted = true
        var isAllOpened = false

        for (owner in viewModel.streamOwners) {
            val status = owner.playbackStatus
            if (6 == status || 12 == status) {
                isAllOpened = true
                val sdkState = owner.playbackStatusSDK
                when (sdkState) {
                    PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_STARTED -> {
                        isAllPaused = false
                    }
                    PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_PAUSED -> {
                        isAllStarted = false
                    }
                    else -> {
                        isAllStarted = false
                        isAllPaused = false
                    }
                }
            } else {
                isAllStarted = false
                isAllPaused = false
            }
        }
        if (isAllStarted) {
            viewModel.updateDeviceState(DeviceState.DEVICE_STATES_PAUSED)
            getCurrentPlayHelper().pause()
            BCEvent.save("Click",
                         "full_screen_player_playback_pause_click",
                         "01_02_0004",
                         HashMap())
        } else if (isAllPaused) {
            viewModel.updateDeviceState(DeviceState.DEVICE_STATES_SUCCESS)
            getCurrentPlayHelper().resume()
        } else if (isAllOpened) {
            viewModel.updateDeviceState(DeviceState.DEVICE_STATES_PAUSED)
            getCurrentPlayHelper().stop()
            BCEvent.save("Click",
                         "full_screen_player_playback_pause_click",
                         "01_02_0004",
                         HashMap())
        } else {
            getCurrentPlayHelper().start()
        }
    }

    companion object {
        private const val TAG = "PlaybackV2Controller"
    }

    /**
     * Paused streams are skipped; status 2, 6 or 7 on any other stream means not all closed. An
     * empty owner list returns true.
     */
    override val isAllStreamClose: Boolean get() {
        var isAllClosed = true
        val owners = viewModel.streamOwners
        for (i in owners.indices) {
            val stream = owners[i].playbackStream
            val sdkState = stream.getSDKState()
            val status = stream.playbackStatus
            if (PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_PAUSED == sdkState) {
                continue
            }
            if (2 == status || 7 == status) {
                isAllClosed = false
                break
            }
            if (6 == status) {
                isAllClosed = false
                break
            }
        }
        return isAllClosed
    }

    fun getFilesProvider(): IPlaybackFilesProvider {
        return mSearchHelper;
    }

    override fun getCurrentSelectedType(): Long {
        return selectedTypeModel.value
    }

    /**
     * The types always reach the search helper, but the stored model and the list refresh change
     * only when the value differs.
     */
    override fun setCurrentSelectedTypes(types: Long) {
        mSearchHelper.setSelectedTypes(types)
        if (types != currentSelectedType) {
            selectedTypeModel.value = (types)
            onSelectedFileTypeChange()
        }
    }

    override fun getCurrentSelectedAnimalType(): Long {
        return animalTypeModel.value
    }

    /**
     * One changed value is enough to store both and refresh once.
     */
    override fun setCurrentSelectedTypesWithAnimalType(types: Long,
                                                       animalTypes: Long) {
        mSearchHelper.setSelectedTypes(types)
        mSearchHelper.setSelectedAnimalTypes(animalTypes)
        if (types != currentSelectedType || animalTypes != currentSelectedAnimalType) {
            selectedTypeModel.value = (types)
            animalTypeModel.value = (animalTypes)
            onSelectedFileTypeChange()
        }
    }

    override fun getAllFileList(): List<RemoteFileInfo> {
        var fileList = mSearchHelper.getCommonFiles()

        return fileList

    }

    override fun getAllAlarmFiles(): List<RemoteFileInfo> {
        val infos = mSearchHelper.getAllAlarmFiles()
        return infos
    }

    override fun getShowingFileList(): List<RemoteFileInfo> {
        return mSearchHelper.getShowingFiles();
    }

    /**
     * Finds the file whose span contains the current time within the showing list; null if none.
     */
    override fun getCurrentShowingFile(): RemoteFileInfo? {
        return PlaybackPlayHelper.getFileAtTimeInFileList(getCurrentTime(),
                                                          showingFileList)
    }

    /**
     * A file flagged isPlaybackSelected wins; otherwise falls back to the file at the current
     * time.
     */
    override fun getCurrentSelectedFile(): RemoteFileInfo? {
        showingFileList.forEach {
            if (it.isPlaybackSelected) {
                return it
            }
        }
        return currentShowingFile
    }

    /**
     * Checks isSelected, a different flag from isPlaybackSelected used above; returns -1 when
     * neither that nor a time match is found.
     */
    override fun getCurrentSelectedFileIndex(): Int {
        var selectedIndex = showingFileList.indexOfFirst { it.isSelected }
        //注意这里，如果一开始 selectedIndex = -1，就按currentShowingFile显示
        if (selectedIndex == -1) {
            selectedIndex = showingFileList.indexOf(currentShowingFile)
        }
        return selectedIndex
    }

    /**
     * Owners without a channel are ignored; an empty owner list counts as finished.
     */
    override fun getIsFileSearchFinish(): Boolean {
        var s = true
        for (owner in viewModel.getCurrentStream()) {
            val channel = owner.channel
            if (channel != null && !channel.isSearchFinished(owner.playbackStreamType)) {
                s = false
                break
            }
        }
        return s
    }

    override fun getIsAlarmSearchFinish(): Boolean {
        var s = true
        for (owner in viewModel.getCurrentStream()) {
            val channel = owner.channel
            if (channel != null && !channel.isAlarmSearchFinished(owner.playbackStreamType)) {
                s = false
                break
            }
        }
        return s
    }



    /**
     * Each capability query returns false without a device and passes getRemoteChn's value on.
     */
    override fun getIsSupportPlaybackCover(): Boolean {
        return viewModel.device?.getIsSupportPlaybackCover(getRemoteChn()) ?: false
    }

    override fun getIsSupportReplaySpeedUp(): Boolean {
        return viewModel.device?.getIsSupportReplaySpeedUp(getRemoteChn()) ?: false
    }

    override fun getIsSupportPlaybackV2(): Boolean {
        return viewModel.device?.getIsSupportPlaybackV2(getRemoteChn()) ?: false
    }

    override fun getIsSupportReplayExternStream(): Boolean {
        return viewModel.device?.getIsSupportReplayExternStream(getRemoteChn()) ?: false
    }

    override fun getIsSupportReplayMobileStream(): Boolean {
        return viewModel.device?.getIsSupportReplayMobileStream(getRemoteChn()) ?: false
    }

    /**
     * Returns the channel id only in SD-record mode on devices with isSupportReplayIpc; otherwise
     * -1.
     */
    private fun getRemoteChn(): Int {
        val channel = viewModel.channel
        return if (channel != null && channel.device.isSupportReplayIpc && mPickedMode.isPlaySdRecord) {
            channel.channelId
        } else {
            -1
        }
    }

    /**
     * Reports Device on devices without isSupportReplayIpc, even though mPickedMode keeps whatever
     * was set.
     */
    override fun getPickedRecordMode(): PlaybackStreamGroup.RecordMode {
        val device = viewModel.device
        return if (device != null && device.isSupportReplayIpc) {
            mPickedMode
        } else {
            PlaybackStreamGroup.RecordMode.Device
        }
    }

    /**
     * Stops playback and resets speed before the setter informs the view model. Delegates see
     * REFRESHING and the new mode, but no search starts here.
     */
    override fun setPickedRecordMode(mode: PlaybackStreamGroup.RecordMode) {
        currentPlayHelper.stop()
        mPlaybackSpeed = 1.0f
        mPickedMode = mode
        mUIDelegate.onRefreshStatusChange(PlaybackController.REFRESH_MODE.REFRESHING)
        mUIDelegate.onRecordModeChange(mode)
    }

    /**
     * Non-null because initData sets it in init and no code path assigns null.
     */
    override fun getPickedDate(): Calendar {
        BCLog.d(TAG, "getPickedDate, new playback")
        return mPickedDate!!
    }

    override fun getCurrentTime(): Calendar {
        return mCurrentTime
    }

    /**
     * The selected file is read before the time changes, because currentSelectedFile can fall back
     * to the file at the current time. A file change is detected by identity; a KeyNotMatch file
     * opens the decrypt dialog with its list index.
     */
    override fun updateCurrentTime(time: Calendar) {
        val currentFile = currentSelectedFile
        setCurrentTime(time)
        mUIDelegate.setCurrentTime(time)
        val fileAfterTimeChange = currentShowingFile
        if (fileAfterTimeChange == null) {
            BCLog.d(TAG,
                    "updateCurrentTime: fileAfterTimeChange is null")
            return
        }
        if (fileAfterTimeChange !== currentFile) {
            if (fileAfterTimeChange.getEncryptState() === RemoteFileEncryptState.KeyNotMatch) {
                viewModel.showDecryptDialog(showingFileList.indexOf(fileAfterTimeChange),
                                            fileAfterTimeChange.prompt,
                                            fileAfterTimeChange.encryptFileName)
            }
            BCLog.d(TAG,
                    "updateCurrentTime: file change")
            mUIDelegate.onSelectedFileChanged(fileAfterTimeChange)
        }
    }

    /**
     * Same choice as currentPlayHelper without the device null check, which gives the same result
     * since the capability is false without a device; typed as PlaybackPlayHelper.
     */
    fun getCurrentPlayHelper(): PlaybackPlayHelper {

        return if (getIsSupportPlaybackV2()) {
            mPlayHelperV2;
        } else {
            mPlayHelper;
        }
    }

    /**
     * Sound goes only to the first current stream, and only while the global audio player is
     * playing.
     */
    override fun shouldSoundOnForChannel(streamOwner: ChannelStreamOwner): Boolean {
        return if (BCAudioPlayer.getPlayer()
                    .getIsPlaying()) (streamOwner == viewModel.getCurrentStream()[0]) else false
    }

    override fun onNetworkChanged(type: BC_NET_TYPE) {

    }

    override fun onUnbindCamera() {

    }

    /**
     * getFileRefreshState and getFileSearchMode return the same field.
     */
    override fun getFileRefreshState(): PlaybackController.REFRESH_MODE {
        return mRefreshMode
    }

    override fun getFileSearchMode(): PlaybackController.REFRESH_MODE {
        return mRefreshMode
    }

    override fun getPlayBackSeekType(): SeekType {
        return mSeekType
    }

    override fun getPlaybackSpeed(): Float {
        return mPlaybackSpeed
    }

    override fun setFileSearchMode(mode: PlaybackController.REFRESH_MODE) {
        mRefreshMode = mode
    }

    /**
     * Declared after init, so it is initialized only after the init block has finished.
     */
    private var mFileSearchDelegate = object : PlaybackSearchHelper.Delegate {
        override fun onSearchFailed(error: PlaybackSearchHelper.SearchError) {
            when (error) {
                PlaybackSearchHelper.SearchError.Uninitialized -> mUIDelegate.onRefreshStatusChange(
                    PlaybackController.REFRESH_MODE.UNINITIALIZED
                )
                PlaybackSearchHelper.SearchError.HddError -> mUIDelegate.onRefreshStatusChange(
                    PlaybackController.REFRESH_MODE.HDD_ERROR
                )
                else -> {
                    // For other errors, HDD state 1 reports HDD_ERROR. Otherwise FAILED is shown
                    // only while still REFRESHING, so a status set meanwhile is not overwritten.
                    if (getPlaybackHddState() == 1){
                        mUIDelegate.onRefreshStatusChange(PlaybackController.REFRESH_MODE.HDD_ERROR)
                    }else{
                        if (PlaybackController.REFRESH_MODE.REFRESHING == mRefreshMode) {
                            mUIDelegate.onRefreshStatusChange(PlaybackController.REFRESH_MODE.REFRESH_FAILED)
                        }
                    }
                }
            }
        }

        // A pending push file takes priority and clears mSeekType. An empty full list reports
        // NO_FILE, and mIsDisplayList then stays set for the next search.
        override fun onSearchSuccess() {
            val hasSetPlayTime = seekAndPlayIfNeed()

            if (hasSetPlayTime) {
                mSeekType = SeekType.None
            }
            if (allFileList.size == 0) {
                mUIDelegate.onRefreshStatusChange(PlaybackController.REFRESH_MODE.NO_FILE)
            } else {
                mUIDelegate.onRefreshStatusChange(PlaybackController.REFRESH_MODE.REFRESH_SUCCEED)

                // When the push file was already handled, the list and seek were done inside
                // seekAndPlayIfNeed.
                if (!hasSetPlayTime) {
                    updateFileList()
                    seekToCurrentFile(mSeekType, mPlayAfterSearch)
                }
                if (mIsDisplayList) {
                    mIsDisplayList = false
                    // The list is shown in PLAYBACK mode; in PLAYBACK_LIST mode the list-mode flow
                    // is emitted instead.
                    if (viewModel.playerLiveConsoleModeFlow.value === PlayerConsoleModeState.PLAYBACK) {
                        viewModel.setPlaybackListVisible(true)
                    }
                    if (viewModel.playerLiveConsoleModeFlow.value == PlayerConsoleModeState.PLAYBACK_LIST) {
                        viewModel.viewModelScope.launch {
                            viewModel.playbackListModeUpdate.emit(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Both sets are HashSets, so a delegate added twice is notified once and notification order is
     * unspecified.
     */
    private inner class UIDelegateDispatcher : PlaybackController.IEventUIDelegate {
        private val mUIDelegates = HashSet<PlaybackController.IEventUIDelegate>()
        var mFilesNotifiers: MutableSet<PlaybackController.IFilesUIDelegate> = HashSet()
        fun addUIDelegate(delegate: PlaybackController.IEventUIDelegate) {
            mUIDelegates.add(delegate)
        }

        fun removeUIDelegate(delegate: PlaybackController.IEventUIDelegate) {
            mUIDelegates.remove(delegate)
        }

        fun addFilesDelegate(delegate: PlaybackController.IFilesUIDelegate) {
            mFilesNotifiers.add(delegate)
        }

        fun removeFilesTableDelegate(delegate: PlaybackController.IFilesUIDelegate) {
            mFilesNotifiers.remove(delegate)
        }

        /**
         * The file index is recomputed for each delegate and is -1 when no file covers the current
         * time.
         */
        fun setCurrentTime(currentTime: Calendar?) {
            for (delegate in mFilesNotifiers) {
                val fileInfo = currentShowingFile
                val fileIndex = if (fileInfo != null) showingFileList.indexOf(
                    fileInfo
                ) else -1
                delegate.onUpdateCurrentTime(currentTime, fileIndex)
            }
        }

        fun setFilesInfo(fileInfo: List<RemoteFileInfo>?, alarm: List<RemoteFileInfo>?, dateToSet: Calendar?) {
            for (delegate in mFilesNotifiers) {
                delegate.onUpdateFilesInfo(fileInfo, alarm, dateToSet)
            }
        }

        /**
         * A non-null file clears mSeekType, so a later search success does not jump away from this
         * selection.
         */
        fun onSelectedFileChanged(fileInfo: RemoteFileInfo?) {
            if (fileInfo != null) {
                mSeekType = SeekType.None
            }
            for (delegate in mFilesNotifiers) {
                delegate.onCurrentFileChange(fileInfo)
            }
        }

        /**
         * Unlike the single-argument version, this overload leaves mSeekType untouched.
         */
        fun onSelectedFileChanged(fileInfo: RemoteFileInfo?, isSmoothX: Boolean) {
            for (delegate in mFilesNotifiers) {
                delegate.onCurrentFileChange(fileInfo, isSmoothX)
            }
        }

        fun onDeviceLoginStateChanged() {
            for (delegate in mFilesNotifiers) {
                delegate.onDeviceLoginStateChange()
            }
        }

        /**
         * Maps the controller's refreshCurrentDate onto each file delegate's
         * refreshFileAfterDelete.
         */
        fun refreshCurrentDate() {
            for (delegate in mFilesNotifiers) {
                delegate.refreshFileAfterDelete()
            }
        }

        override fun onCameraUnbind() {
            for (delegate in mUIDelegates) {
                delegate.onCameraUnbind()
            }
        }

        /**
         * mRefreshMode is set before notifying, so delegates that query getFileRefreshState during
         * the callback see the new mode.
         */
        fun onRefreshStatusChange(mode: PlaybackController.REFRESH_MODE) {
            mRefreshMode = mode
            for (delegate in mFilesNotifiers) {
                delegate.onFileStateChanged(mode)
            }
        }

        override fun onChannelChange() {
            for (delegate in mUIDelegates) {
                delegate.onChannelChange()
            }
        }

        override fun onRecordModeChange(mode: PlaybackStreamGroup.RecordMode?) {
            for (delegate in mUIDelegates) {
                delegate.onRecordModeChange(mode)
            }
        }

    }
}
