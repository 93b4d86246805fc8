/*
 * Drives the playback console: it wires the date pill, close, filter, list and record-source
 * buttons to the shared viewModel and its mPlaybackV2Controller, and it reacts to controller
 * callbacks through iFilesUIDelegate. Loading recordings is a chain. checkHddInfoAndGetRecordData
 * makes sure disk info exists, getRecordDatesOfSelectedMonth asks the device which days of the
 * month have recordings, and refreshDatePicked sets the picked day and starts the file search.
 * Each outcome is written to playbackSearchFileStateFlow, and collectors at the bottom of the file
 * use it to start playback or switch console modes. Device-state subscription follows fragment
 * visibility, and onDestroy tears down controller and cache work unless an orientation change is
 * flagged.
 */
package com.android.bc.player.playerv2.console.playback

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.android.bc.RemoteActivity
import com.android.bc.databinding.FragmentPlaybackMenuLayoutBinding
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.RemoteFileInfo
import com.android.bc.devicemanager.stream.PlaybackStreamGroup
import com.android.bc.playback.PlaybackCalendarFragment
import com.android.bc.playback.PlaybackController
import com.android.bc.playback.PlaybackFileListSeekBar
import com.android.bc.playback.models.SeekType
import com.android.bc.player.playerv2.EventTypeV2Dialog
import com.android.bc.player.playerv2.console.ConsoleFragment
import com.android.bc.player.playerv2.state.DeviceState
import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.android.bc.remoteConfig.hdd.HddFragment
import com.android.bc.remoteConfig.setting.homebase.HomeBaseRemoteHddFragment
import com.android.bc.util.PlaybackCoverHelper
import com.android.bc.util.PlaybackGifCacheHelper
import com.android.bc.util.Utility
import com.android.bc.view.dialog.CommonSelectDialog
import com.bc.library.BCLog
import com.bc.library.extension.isNotNull
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.setVisibility
import com.bc.library.util.DateUtils
import com.bc.library.util.LogUtils
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.bc.library.view.prolificinteractive.materialcalendarview.CalendarDay
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PlaybackV2Fragment : ConsoleFragment() {

    companion object {
        const val TAG = "PlaybackV2Fragment"
    }

    /**
     * Returns 0 because the view is built from FragmentPlaybackMenuLayoutBinding in onCreateView,
     * not from a layout id.
     */
    override fun getLayoutID(): Int = 0

    /**
     * Lazy, so requireContext runs only on first use; showEventDialog checks for a null context
     * before touching it.
     */
    private val mEventDialog by lazy { EventTypeV2Dialog(requireContext()) }

    /**
     * Created on the first tap of the date pill and reused afterwards; each tap pushes the current
     * picked date and mHighlightDates into it again.
     */
    var mCalendarFragment: PlaybackCalendarFragment? = null

    /**
     * Days of the last searched month that have recordings, replaced by each record-days callback
     * and handed to the calendar.
     */
    var mHighlightDates: List<CalendarDay> = emptyList()

    /**
     * checkUninitialized keeps this true only while the device still reports the setup wizard;
     * once getIsShowSetupWizard is false, the flag is cleared for good.
     */
    private var hasShowUninitialized = false

    lateinit var viewBind: FragmentPlaybackMenuLayoutBinding

    /**
     * Must unsubscribe the same id and delegate instance used in onFragmentVisible, or the
     * callback keeps firing while hidden.
     */
    override fun onFragmentInVisible() {
        super.onFragmentInVisible()
        //取消订阅设备状态
        CmdSubscriptionCenter.unsubscribe(9001, mDeviceStateCallbackDelegate)
    }

    /**
     * While visible, device-state changes for code 9001 reach mDeviceStateCallbackDelegate.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()
        //订阅设备状态
        CmdSubscriptionCenter.subscribe(9001, mDeviceStateCallbackDelegate)
    }

    var hddErrorDialog: BCDialog? = null


    /**
     * Reacts only to successful notifications (subCmd 0) sent by the Device that owns the current
     * channel. It stops the current play helper whenever that device is neither open-succeeded nor
     * opening. For example, a drop to a password-error or closed state stops playback, while
     * OPENING leaves it running.
     */
    private var mDeviceStateCallbackDelegate: ICallbackDelegate =
        ICallbackDelegate { from, subCmd: Int, param: Bundle? ->
            if (subCmd != 0) {
                return@ICallbackDelegate
            }
            val device = from as? Device ?: return@ICallbackDelegate
            val channel = viewModel.channel ?: return@ICallbackDelegate
            val contextDevice = channel.device ?: return@ICallbackDelegate
            if (contextDevice != device) {
                return@ICallbackDelegate
            }
            val deviceState = device.deviceState
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED != deviceState && BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING != deviceState) {
                viewModel.mPlaybackV2Controller.currentPlayHelper.stop()
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBind = FragmentPlaybackMenuLayoutBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    /**
     * Registers the file delegate before the collectors start, so controller callbacks already
     * have a receiver. The collectors run in the fragment's lifecycleScope, so they last until the
     * fragment is destroyed, not just the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 把页面已经实现的IFilesUIDelegate加进 Controller 2.0
        viewModel.mPlaybackV2Controller.addFileDelegate(iFilesUIDelegate)

        // Rounds the date pill using the dp_17 dimension as the corner radius; nothing happens
        // when there is no context.
        context?.resources?.getDimension(com.bc.library.R.dimen.dp_17)?.let {
            viewBind.llTime.setRoundRect(it)
        }

        viewBind.llTime.setOnClickListener {
            // The calendar opens only after a search ended with REFRESH_SUCCEED or NO_FILE; taps
            // during REFRESHING, failure, HDD_ERROR or UNINITIALIZED are ignored.
            if (viewModel.playbackSearchFileStateFlow.value != PlaybackController.REFRESH_MODE.REFRESH_SUCCEED && viewModel.playbackSearchFileStateFlow.value != PlaybackController.REFRESH_MODE.NO_FILE) {
                return@setOnClickListener
            }
            mCalendarFragment ?: run {
                mCalendarFragment = PlaybackCalendarFragment(activity!!, viewModel.mPlaybackV2Controller.pickedDate.timeInMillis)
            }
            BCLog.d(TAG, "viewModel.mPlaybackV2Controller.currentTime" + viewModel.mPlaybackV2Controller.currentTime)
            mCalendarFragment?.setSelectedDate(viewModel.mPlaybackV2Controller.pickedDate)
            mCalendarFragment?.setHighlightDates(mHighlightDates)
            // A fresh listener bound to this fragment is attached on every open.
            val listener = PlaybackCalendarListener(this)
            mCalendarFragment?.setPlaybackCalendarDelegate(listener)
            mCalendarFragment?.show()
        }
        viewBind.ivPlaybackClose.setOnClickListener {
            viewModel.selectConsole(PlayerConsoleModeState.LIVE)
        }
        viewBind.ivPlaybackFilter.setOnClickListener {
            showEventDialog()
        }
        viewBind.ivPlaybackShowList.setOnClickListener {
            viewModel.selectConsole(PlayerConsoleModeState.PLAYBACK_LIST)
        }
        viewBind.ivPlaybackMode.setOnClickListener { // Device DVR/NVR Channel IPC
            showPlaybackRecordDialog()
        }

        // Sets the record-source button before any collector runs, so its visibility and enabled
        // state match the device from the first frame.
        updateRecordMode()
        lifecycleScope.launch {
            viewModel.playbackSearchFileStateFlow.collect(PlaybackSearchStateCollector(this@PlaybackV2Fragment))
        }

        lifecycleScope.launch {
            // The second collector on the same flow; PlaybackSearchFileStateCollector below starts
            // playback after short delays.
            viewModel.playbackSearchFileStateFlow.collect(PlaybackSearchFileStateCollector(this@PlaybackV2Fragment))
        }

        lifecycleScope.launch {
            viewModel.playerLiveConsoleModeFlow.collect(PlayerLiveConsoleModeCollector(this@PlaybackV2Fragment))
        }

        lifecycleScope.launch {
            viewModel.playbackListVisibleFlow.collect(PlaybackListVisibleCollector(this@PlaybackV2Fragment))
        }

        lifecycleScope.launch {
            viewModel.playbackListSmoothIndex2.collect(PlaybackListSmoothIndexCollector(this@PlaybackV2Fragment))
        }

        lifecycleScope.launch {
            viewModel.playbackClickFileUpdateIndex.collect(SelectShowingFileCollector(this@PlaybackV2Fragment))
        }
    }

    /**
     * Opens RemoteActivity in a new task. A HomeBase device that is not in SD-record mode gets
     * HomeBaseRemoteHddFragment together with its uuid (empty string if none); every other case
     * gets HddFragment. The home_base_ipc extra carries the HomeBase flag, defaulting to false.
     */
    fun goToHddFragment() {
        val intent = Intent(context, RemoteActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (viewModel.device?.isHomeBaseDevice == true && !viewModel.mPlaybackV2Controller.pickedRecordMode.isPlaySdRecord) {
            intent.putExtra("target_page", HomeBaseRemoteHddFragment::class.java.name)
            val arguments = Bundle()
            arguments.putString("key_device_uuid", viewModel.device?.deviceUUid ?: "")
            intent.putExtra("target_page_bundle", arguments)
        } else {
            intent.putExtra("target_page", HddFragment::class.java.name)
        }
        intent.putExtra("home_base_ipc", viewModel.device?.isHomeBaseDevice ?: false)
        context?.startActivity(intent)
    }

    /**
     * Receives controller events. The two-argument onCurrentFileChange is intentionally empty; the
     * one-argument version does the list selection.
     */
    private val iFilesUIDelegate = object : PlaybackController.IFilesUIDelegate {
        override fun onCurrentFileChange(fileInfo: RemoteFileInfo?, scrollTo: Boolean) {
        }

        override fun onUpdateCurrentTime(currentTime: Calendar?, selectedFileIndex: Int) {
            updateViewProgressTime()
        }

        override fun onCurrentFileChange(fileInfo: RemoteFileInfo?) {
            BCLog.d(TAG, "onCurrentFileChange fileInfo:" + fileInfo?.fileName)
            updateFileTableSelectedFile(fileInfo)
        }

        // Sets the search status. It is NO_FILE only when both the normal and the alarm lists are
        // null or empty. For example, 0 normal files with 2 alarm files still gives
        // REFRESH_SUCCEED. When the list page is showing, the visible files are republished, and
        // then both lists go to the file list view for dateToSet.
        override fun onUpdateFilesInfo(fileInfo: MutableList<RemoteFileInfo>?, alarmFileInfoInSchedule: MutableList<RemoteFileInfo>?, dateToSet: Calendar?) {
            BCLog.d(TAG, "onUpdateFilesInfo ！")
            if (dateToSet == null) {
                BCLog.d(TAG, "dateToSet is null !")
            }
            if (fileInfo == null || fileInfo.isEmpty()) {
                BCLog.d(TAG, "fileInfo is null !")
            }
            BCLog.d(TAG, "fileInfo size : " + fileInfo?.size)
            BCLog.d(TAG, "alarmFileInfoInSchedule size : " + alarmFileInfoInSchedule?.size)
            if (fileInfo.isNullOrEmpty()) {
                if (alarmFileInfoInSchedule.isNullOrEmpty()) {
                    viewModel.setPlaybackSearchFileStatus(PlaybackController.REFRESH_MODE.NO_FILE)
                } else {
                    viewModel.setPlaybackSearchFileStatus(PlaybackController.REFRESH_MODE.REFRESH_SUCCEED)
                }
            } else {
                viewModel.setPlaybackSearchFileStatus(PlaybackController.REFRESH_MODE.REFRESH_SUCCEED)
            }
            if (viewModel.playbackListVisibleFlow.value) {
                lifecycleScope.launch {
                    this@PlaybackV2Fragment.publishShowingFiles()
                }
            }
            viewBind.playbackFileListView.setFilesInfo(fileInfo, alarmFileInfoInSchedule, dateToSet!!)
        }

        // A null mode is logged but not forwarded. REFRESHING empties the file list view so the
        // previous day's files are not shown during the new search.
        override fun onFileStateChanged(mode: PlaybackController.REFRESH_MODE?) {
            BCLog.d(TAG, "onFileStateChanged ${mode?.name}")
            mode?.let { viewModel.setPlaybackSearchFileStatus(it) }
            if (mode == PlaybackController.REFRESH_MODE.REFRESHING) {
                viewBind.playbackFileListView.setFilesInfoClear()
            }
        }

        override fun onDeviceLoginStateChange() {
            checkUninitialized()
        }

        // After a delete, reloads around a neighbouring file. Example with 5 files: index 1 uses
        // file 2's start time, and index 4 (the last) uses file 3's. With a single file (index 0,
        // size 1), neither branch matches and pickedDate is kept.
        override fun refreshFileAfterDelete() {
            BCLog.d(TAG, "before time " + viewModel.mPlaybackV2Controller.currentTime.timeInMillis)
            // 当前选中文件序号
            val fileIndex = viewModel.mPlaybackV2Controller.currentSelectedFileIndex
            // 当前列表长度
            val showingFileSize = viewModel.mPlaybackV2Controller.showingFileList.size
            // 决策刷新日期
            var newCurrentTime = viewModel.mPlaybackV2Controller.pickedDate
            if (fileIndex < showingFileSize - 1) {
                // 向前
                newCurrentTime = viewModel.mPlaybackV2Controller.showingFileList[fileIndex + 1].fileStartTime
            } else if (fileIndex == showingFileSize - 1 && showingFileSize > 1) {
                // 向后
                newCurrentTime = viewModel.mPlaybackV2Controller.showingFileList[fileIndex - 1].fileStartTime
            }
            BCLog.d(TAG, "after time " + newCurrentTime.timeInMillis)
            // The current pickedDate is passed only to satisfy the overload's null check; the day
            // actually loaded is newCurrentTime.
            refreshDatePicked(CalendarDay.from(viewModel.mPlaybackV2Controller.pickedDate), newCurrentTime)
        }
    }

    /**
     * Drops queued cover work for the old month and fetches the new month's record days without
     * auto-selecting a date, so the calendar only updates its highlights.
     */
    fun playbackMonthChanged(date: CalendarDay?) {
        PlaybackCoverHelper.getInstance().clearTheQueue()
        checkHddInfoAndGetRecordData(date, false)
    }

    /**
     * Points both pickedDate and currentTime at the selected day before searching, because
     * playbackFilesSearch reads them. Afterwards it marks whatever file the controller reports as
     * current and refreshes the date text and progress. A null day does nothing.
     */
    internal fun refreshDatePicked(selectedDate: CalendarDay?, seekType: SeekType = SeekType.Last, isAutoPlay: Boolean = false) {
        if (selectedDate == null) return
        // 赋值
        viewModel.mPlaybackV2Controller.pickedDate = selectedDate.calendar
        viewModel.mPlaybackV2Controller.currentTime = selectedDate.calendar
        // 文件列表加载
        viewModel.mPlaybackV2Controller.playbackFilesSearch(seekType, isAutoPlay)
        viewModel.mPlaybackV2Controller.currentShowingFile?.let {
            updateFileTableSelectedFile(it)
        }
        updateViewCurrentDataTime(selectedDate.calendar)
    }

    /**
     * The overload used after a delete. It seeks to newCurrentTime instead of a day start, hides
     * the list page (switching the console to PLAYBACK through PlaybackListVisibleCollector), and
     * searches with SeekType.None.
     */
    private fun refreshDatePicked(selectedDate: CalendarDay?, newCurrentTime: Calendar) {
        if (selectedDate == null) return
        // 赋值
        viewModel.mPlaybackV2Controller.pickedDate = newCurrentTime
        viewModel.mPlaybackV2Controller.currentTime = newCurrentTime
        // 列表页隐藏，计算播放文件
        viewModel.setPlaybackListVisible(false)
        // 文件列表加载
        viewModel.mPlaybackV2Controller.playbackFilesSearch(SeekType.None, false, true)
        viewModel.mPlaybackV2Controller.currentShowingFile?.let {
            updateFileTableSelectedFile(it)
        }
        updateViewCurrentDataTime(newCurrentTime)
    }

    private fun updateFileTableSelectedFile(fileInfo: RemoteFileInfo?) {
        updateFileTableSelectedFile(fileInfo, false)
    }

    /**
     * Marks the file in the list view. If the file is in showingFileList and its sequence is not
     * the current global value, it takes the next one. Example: global 7, file 3 → file and global
     * become 8; a repeat call sees 8 == 8 and changes nothing. The index is emitted even when it
     * is -1.
     */
    private fun updateFileTableSelectedFile(fileInfo: RemoteFileInfo?, scrollTo: Boolean) {
        BCLog.d(TAG, "updateFileTableSelectedFile ${fileInfo?.cacheFileName}")
        viewBind.playbackFileListView.setSelectedFile(fileInfo)
        val listIndex = viewModel.mPlaybackV2Controller.showingFileList.indexOf(fileInfo)
        if (listIndex != -1) {
            if (fileInfo == null || fileInfo.sequence != PlaybackFileListSeekBar.sSequence.get()) {
                viewModel.mPlaybackV2Controller.showingFileList[listIndex].sequence = PlaybackFileListSeekBar.sSequence.addAndGet(1)
            }
        }

        lifecycleScope.launch {
            emitClickFileUpdate(this@PlaybackV2Fragment, listIndex)
        }
    }

    /**
     * Emits in a coroutine because emit is a suspending call; progress is sent before time.
     */
    private fun updateViewProgressTime() {
        lifecycleScope.launch {
            viewModel.playbackProgress.emit(viewModel.mPlaybackV2Controller.currentFilePlayProgress)
            viewModel.playbackTimeFlow.emit(viewModel.mPlaybackV2Controller.currentTime)
        }
    }

    private fun updateViewCurrentDataTime(time: Calendar?) {
        time?.let {
            // Calendar.MONTH is zero-based: 5 March gives MONTH 2, so the label reads "3-5".
            val month = it[Calendar.MONTH] + 1
            val day = it[Calendar.DAY_OF_MONTH]
            viewBind.tvTime.text = "$month-$day"
        }
        updateViewProgressTime()
    }

    /**
     * Returns early for uninitialized devices. On the first visit it resets the controller and
     * list, then either starts the record-date search (auto-selecting a day) or fails when no
     * device exists. On later visits it refreshes the file list only if the last search finished
     * with files or NO_FILE. Either path that gets past its checks re-selects the current file and
     * tells the controller playback is showing.
     */
    override fun onResume() {
        super.onResume()
        BCLog.d(TAG, "onResume")

        if (checkUninitialized()) {
            return
        }

        if (viewModel.mIsFirstTimeComing) {
            viewModel.mPlaybackV2Controller.onPlaybackCreated()
            updateRecordMode()
            viewModel.mPlaybackV2Controller.clearPlayback()
            viewBind.playbackFileListView.setFilesInfoClear()
            viewModel.mIsFirstTimeComing = false

            if (viewModel.device != null) {
                viewModel.setPlaybackSearchFileStatus(PlaybackController.REFRESH_MODE.REFRESHING)
                checkHddInfoAndGetRecordData(CalendarDay.from(viewModel.mPlaybackV2Controller.pickedDate), true)
            } else {
                viewModel.setPlaybackSearchFileStatus(PlaybackController.REFRESH_MODE.REFRESH_FAILED)
            }
        } else {
            if (viewModel.playbackSearchFileStateFlow.value != PlaybackController.REFRESH_MODE.REFRESH_SUCCEED && viewModel.playbackSearchFileStateFlow.value != PlaybackController.REFRESH_MODE.NO_FILE) {
                BCLog.d(TAG, "onResume search state : ${viewModel.playbackSearchFileStateFlow.value}")
                return
            }
            viewModel.mPlaybackV2Controller.updateFileList()
            updateViewCurrentDataTime(viewModel.mPlaybackV2Controller.pickedDate)
        }

        updateFileTableSelectedFile(viewModel.mPlaybackV2Controller.currentShowingFile)
        viewModel.mPlaybackV2Controller.onPlayBackShow()
    }

    override fun onStop() {
        super.onStop()
        BCLog.d(TAG, "onStop !")
    }

    /**
     * Returns false when there is no device. Otherwise it puts both the search status and the
     * device state into the uninitialized state and returns true, which stops onResume.
     */
    private fun checkUninitialized(): Boolean {
        val device = viewModel.device ?: return false
        hasShowUninitialized = hasShowUninitialized && device.getIsShowSetupWizard()
        if (hasShowUninitialized || device.isUninitialized) {
            viewModel.setPlaybackSearchFileStatus(PlaybackController.REFRESH_MODE.UNINITIALIZED)
            viewModel.updateDeviceState(DeviceState.DEVICE_STATUS_UNINITIALIZED)
            return true
        }

        return false
    }


    /**
     * 展示 播放记录来源 选择框
     */
    private fun showPlaybackRecordDialog() {

        // Builds one item per RecordMode value. Device is labelled with the HomeBase name and
        // every other mode with the SD card label, each tagged with its ordinal and pre-selected
        // if it is the current mode.
        val pickedMode: PlaybackStreamGroup.RecordMode = viewModel.mPlaybackV2Controller.pickedRecordMode
        val items: MutableList<CommonSelectDialog.Item> = PlaybackStreamGroup.RecordMode.values().map {
            CommonSelectDialog.Item(
                getString(
                    if (it == PlaybackStreamGroup.RecordMode.Device) R.string.common_homebase_name else R.string.common_sdCard
                ),
                it.ordinal.toLong(), it == pickedMode
            )
        }.toMutableList()

        //初始化选择器
        val dialog =
            CommonSelectDialog.Builder(context ?: return, CommonSelectDialog.Style.Single)
                .setTitle(getString(R.string.common_storage)).setDescription(getString(R.string.homehub_playback_switch_storage_medium)).setSelectList(items)
                .setOnSelectedListener { dialog, selectedItem: CommonSelectDialog.Item ->
                    dialog.dismiss()
                    // Maps the tag back through the ordinal and falls back to Device for an
                    // unknown tag. It then hides the list and reloads the same day
                    // (keepPickedDate) in the new mode.
                    val tag = selectedItem.tag.toInt()
                    val modes = PlaybackStreamGroup.RecordMode.values()
                    viewModel.mPlaybackV2Controller.pickedRecordMode =
                        modes.getOrNull(tag) ?: PlaybackStreamGroup.RecordMode.Device
                    viewModel.setPlaybackListVisible(false)

                    updateRecordMode()
                    // 刷新远程文件数据
                    val pickedDate = viewModel.mPlaybackV2Controller.pickedDate
                    checkHddInfoAndGetRecordData(CalendarDay.from(pickedDate), true, true)
                }
                .build()
        dialog.show()
    }

    /**
     * 是否显示切换电池/落地按钮
     */
    fun updateRecordMode() {
        // The source button shows only when the device supports channel replay. It is selected in
        // Channel mode, and it is enabled only with a device that has a successful history for
        // command -4021 and no disk error.
        val device = viewModel.device
        // device.getIsSupportReplayIpc()： 设备是否支持查看channel的录像
        viewBind.ivPlaybackMode.setVisibility(
            device?.isSupportReplayIpc ?: false
        )
        viewBind.ivPlaybackMode.isSelected = viewModel.mPlaybackV2Controller.pickedRecordMode == PlaybackStreamGroup.RecordMode.Channel
        viewBind.ivPlaybackMode.isEnabled = device != null && device.getCMDHistory().getHasSucceedHistory(-4021)
                && !device.hddError()
    }

    private fun showEventDialog() {
        val channel = viewModel.channel ?: return
        if (context == null) return

        // Capability flags go in the order setTypeSupport expects. A doorbell counts as its own
        // type only when it does not support answer events.
        mEventDialog.setTypeSupport(
            channel.isSupportAnswerEvent,
            channel.isSupportMotion,
            channel.isSupportAiPeople,
            channel.isSupportAiVehicle,
            channel.isSupportAiOther,
            channel.isDoorbell && !channel.isSupportAnswerEvent,
            channel.isSupportAiDogCat,
            channel.isSupportAiPackage,
            channel.isSupportBabyCry,
            channel.isSupportCrossLineDetect,
            channel.isSupportIntrusionDetect,
            channel.isSupportIoiteringDetect,
            channel.isSupportLegacyDetect,
            channel.isSupportLossDetect,
            channel.isSupportNonmotorvehicleEvent,
            channel.supportedAnimalTypes.toLong()
        )

        BCLog.d(
            TAG,
            "isSupportAiDetect ${channel.isSupportAiDetect}" + "  isSupportAiPeople ${channel.isSupportAiPeople}" + "  isSupportAiVehicle${channel.isSupportAiVehicle}" + "   isSupportAiOther${channel.isSupportAiOther}" + "    channel.isDoorbell${channel.isDoorbell}" + "  isSupportAiDogCat${channel.isSupportAiDogCat}" + "   supportedAnimalTypes${channel.supportedAnimalTypes}"
        )


        // The listener is set again on every open, so it captures the channel current at that
        // moment.
        mEventDialog.setOnConfirmListener { itemType: Long, animalType: Long ->
            BCLog.d(TAG, "itemType :$itemType   animalType :$animalType ")
            when {
                // When both values are Long.MAX_VALUE, the plain filter icon is shown; any other
                // pair shows the highlighted icon.
                itemType == Long.MAX_VALUE &&
                        animalType == Long.MAX_VALUE -> {
                    viewBind.ivPlaybackFilter.setImageResource(R.drawable.liveview_fullmode_playback_filter)
                }
                else -> {
                    viewBind.ivPlaybackFilter.setImageResource(R.drawable.liveview_fullmode_playback_filter_on)
                }
            }
            // Channels reporting no animal types ignore animalType and pass only the event types.
            if (channel.supportedAnimalTypes.toLong() == 0L) {
                viewModel.mPlaybackV2Controller.setCurrentSelectedTypes(itemType)
            } else {
                viewModel.mPlaybackV2Controller.setCurrentSelectedTypesWithAnimalType(itemType, animalType)
            }
        }

        val eventType = viewModel.mPlaybackV2Controller.currentSelectedType
        val animalType = viewModel.mPlaybackV2Controller.currentSelectedAnimalType
        mEventDialog.setDefaultSelect(eventType, animalType)
        mEventDialog.show()
    }

    /**
     * SD-record mode applies only when the device supports channel replay. It targets the channel
     * id; otherwise it uses -1 with the device-level history. A missing channel or device marks
     * the search failed.
     */
    internal fun checkHddInfoAndGetRecordData(
        date: CalendarDay?, isNeedToSelectLastEnableDate: Boolean, keepPickedDate: Boolean = false
    ) {
        val channel = viewModel.channel
        if (channel == null) {
            Utility.showErrorTag()
            viewModel.setPlaybackSearchFileStatus(PlaybackController.REFRESH_MODE.REFRESH_FAILED)
            return
        }
        val device = channel.device

        if (device == null) {
            Utility.showErrorTag()
            viewModel.setPlaybackSearchFileStatus(PlaybackController.REFRESH_MODE.REFRESH_FAILED)
            return
        }

        val recordMode = viewModel.mPlaybackV2Controller.pickedRecordMode
        val isPlaySdRecord = device.isSupportReplayIpc && recordMode.isPlaySdRecord
        val channelId = if (isPlaySdRecord) channel.channelId else -1

        //无硬盘信息时，先获取硬盘信息再搜索录像日期
        val needWaitHddInfo = if (isPlaySdRecord) {
            !channel.getCMDHistory().getHasSucceedHistory(-4021)
        } else {
            !device.getCMDHistory().getHasSucceedHistory(-4021)
        }

        // Without a successful -4021 history, disk info is fetched first, and the date search runs
        // only if that returns 0. With history present, the search starts at once and disk info is
        // refreshed in the background with no callback.
        if (needWaitHddInfo) {
            device.postAsync({
                device.remoteGetHdd(channelId)
            }, 2060, { from, subCmd: Int, param: Bundle? ->
                if (subCmd != 0) {
                    viewModel.setPlaybackSearchFileStatus(PlaybackController.REFRESH_MODE.REFRESH_FAILED)
                    BCLog.e(TAG, "onFragmentVisible: get hdd info failed. chn = $channelId, result = $subCmd")
                } else {
                    getRecordDatesOfSelectedMonth(date, isNeedToSelectLastEnableDate, keepPickedDate)
                }
            })
        } else {
            getRecordDatesOfSelectedMonth(date, isNeedToSelectLastEnableDate, keepPickedDate)
            device.postAsync({
                device.remoteGetHdd(channelId)
            }, 2060, null)
        }
    }

    /**
     * A null date or device fails the search. The search runs only on a playback-capable device
     * that has ability data and whose disk state is not 1 or 2; every other case ends in
     * HDD_ERROR.
     */
    private fun getRecordDatesOfSelectedMonth(date: CalendarDay?, isNeedToSelectLastEnableDate: Boolean, keepPickedDate: Boolean) {

        if (date == null) {
            LogUtils.showErrorTag()
            viewModel.setPlaybackSearchFileStatus(PlaybackController.REFRESH_MODE.REFRESH_FAILED)
            return
        } else {
            val device = viewModel.device
            if (device == null) {
                LogUtils.showErrorTag()
                viewModel.setPlaybackSearchFileStatus(PlaybackController.REFRESH_MODE.REFRESH_FAILED)
                return
            }

            val isChannelPlaySDCard = device.isSupportReplayIpc && viewModel.mPlaybackV2Controller.pickedRecordMode.isPlaySdRecord
            val playBackHddState = if (isChannelPlaySDCard) {
                viewModel.channel?.playbackHddState ?: 0
            } else {
                device.playbackHddState
            }

            // A short wait for the video view to release before searching.
            val waitVideoViewReleaseDelay: Long = 10
            if (device.isSupportPlayback && device.isHasAbilityData && playBackHddState != 1 && playBackHddState != 2) {
                if (isNeedToSelectLastEnableDate) {
                    viewModel.setPlaybackSearchFileStatus(PlaybackController.REFRESH_MODE.REFRESHING)
                }
                // Drops any earlier 2102 subscription so a stale callback from a previous month
                // cannot overwrite this one.
                CmdSubscriptionCenter.unsubscribe(2102)
                // Opens the device if needed, but not after a password error.
                if (device.deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED && device.deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                    device.openDeviceAsync()
                }

                // 电池设备离线或刚上线时，多等待一会儿再搜索
                val stopPlayWaitTime = if (device.isBatteryDevice && (!device.onlineInfo.mIsOnline || device.onlineInfo.onlineMillis < 6000)) {
                    6000L
                } else {
                    waitVideoViewReleaseDelay
                }

                // Posted on mUIHandler, which onDestroy clears, so a pending search is cancelled
                // with the fragment.
                mUIHandler.postDelayed({
                    device.postAsync({
                        val callbackData = device.remoteGetRecordFileDays(
                            viewModel.getCurrentChannels(), date, viewModel.mPlaybackV2Controller.pickedRecordMode.isPlaySdRecord
                        )
                        // The boolean result becomes the subCmd the callback sees: 0 on success,
                        // -1 on failure.
                        if (callbackData) 0 else -1
                    }, 2102, 0, device, { from, subCmd: Int, param: Bundle? ->
                        if (from !== device) {
                            return@postAsync
                        }

                        if (subCmd != 0) {
                            viewModel.setPlaybackSearchFileStatus(PlaybackController.REFRESH_MODE.REFRESH_FAILED)
                            return@postAsync
                        }

                        if (viewModel.channel == null) {
                            viewModel.setPlaybackSearchFileStatus(PlaybackController.REFRESH_MODE.REFRESH_FAILED)
                            return@postAsync
                        }

                        mHighlightDates = viewModel.channel!!.channelBean.recodeFileDays.getCalendarsForMonth(date)
                        if (mHighlightDates.isEmpty()) {
                            // An empty month sets NO_FILE only when auto-select was asked for;
                            // month browsing in the calendar leaves the status alone.
                            if (isNeedToSelectLastEnableDate) {
                                viewModel.setPlaybackSearchFileStatus(PlaybackController.REFRESH_MODE.NO_FILE)
                            }
                            return@postAsync
                        }
                        mCalendarFragment?.setHighlightDates(mHighlightDates)
                        if (mHighlightDates.isEmpty()) {
                            if (isNeedToSelectLastEnableDate) {
                                viewModel.setPlaybackSearchFileStatus(PlaybackController.REFRESH_MODE.NO_FILE)
                            }
                            return@postAsync
                        }
                        // With keepPickedDate, the current day is reloaded if it has recordings.
                        // Otherwise the last entry of mHighlightDates is loaded, and playback
                        // starts automatically.
                        if (isNeedToSelectLastEnableDate) {
                            if (keepPickedDate) {
                                val pickedDate = viewModel.mPlaybackV2Controller.pickedDate
                                val first = mHighlightDates.firstOrNull { DateUtils.isSameDay(it.date, pickedDate.time) }
                                if (first.isNotNull()) {
                                    refreshDatePicked(CalendarDay.from(pickedDate), isAutoPlay = true)
                                    return@postAsync
                                }
                            }
                            refreshDatePicked(mHighlightDates[mHighlightDates.size - 1], isAutoPlay = true)
                        }
                    }, -1, false)
                }, stopPlayWaitTime)
                return
            }
            BCLog.e(TAG, "getRecordDatesOfSelectedMonth: search error")
            viewModel.setPlaybackSearchFileStatus(PlaybackController.REFRESH_MODE.HDD_ERROR)
        }
    }

    /**
     * When the view model flags an orientation change, the controller, its delegate and the caches
     * are kept for the new instance. The dialog, pending handler work and the 2102 subscription
     * are always cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!viewModel.onConfigurationChangedOrientation) {
            // 缓存Thread发信号快退出
            PlaybackGifCacheHelper.getInstance().close()
            // 现在持有的数据被清空
            PlaybackCoverHelper.getInstance().clearTheQueue()
            viewModel.mPlaybackV2Controller.onPlayBackHide()
            viewModel.mPlaybackV2Controller.removeFileDelegate(iFilesUIDelegate)
            viewModel.mPlaybackV2Controller.onPlaybackDestroy()
        }

        mEventDialog.dismiss()


        mUIHandler.removeCallbacksAndMessages(null)
        CmdSubscriptionCenter.unsubscribe(2102)
    }


}


/**
 * Waits for every status except UNINITIALIZED, which returns at once. After 300 ms it needs a
 * current file, and after 100 ms more it starts the play helper only if the console is not LIVE
 * and the file is still present.
 */
private class PlaybackSearchFileStateCollector(val uiContext: PlaybackV2Fragment) : FlowCollector<PlaybackController.REFRESH_MODE?> {
    override suspend fun emit(value: PlaybackController.REFRESH_MODE?) {
        val uiState: PlaybackController.REFRESH_MODE? = value
        when (uiState) {
            PlaybackController.REFRESH_MODE.REFRESH_SUCCEED,
            PlaybackController.REFRESH_MODE.NO_FILE,
                -> {
            }

            PlaybackController.REFRESH_MODE.UNINITIALIZED ->
                return

            else -> {
            }
        }

        delay(300)
        if (uiContext.viewModel.mPlaybackV2Controller.currentShowingFile == null) {
            return
        }

        delay(100)
        if (uiContext.viewModel.playerLiveConsoleModeFlow.value != PlayerConsoleModeState.LIVE && uiContext.viewModel.mPlaybackV2Controller.currentShowingFile != null) {
            uiContext.viewModel.mPlaybackV2Controller.currentPlayHelper.start()
        }
    }
}

/**
 * Switching to LIVE hides playback unless the last search found no files. PLAYBACK, PLAYBACK_LIST
 * and null show it, and any other mode is ignored.
 */
private class PlayerLiveConsoleModeCollector(val uiContext: PlaybackV2Fragment) : FlowCollector<PlayerConsoleModeState?> {
    override suspend fun emit(value: PlayerConsoleModeState?) {
        when (value) {
            PlayerConsoleModeState.LIVE -> {
                if (uiContext.viewModel.playbackSearchFileStateFlow.value == PlaybackController.REFRESH_MODE.NO_FILE) {
                    return
                }
                uiContext.viewModel.mPlaybackV2Controller.onPlayBackHide()
            }

            PlayerConsoleModeState.PLAYBACK, PlayerConsoleModeState.PLAYBACK_LIST, null -> {
                uiContext.viewModel.mPlaybackV2Controller.onPlayBackShow()
            }

            else -> {}
        }
    }
}

/**
 * Keeps the console mode in step with list visibility: true selects PLAYBACK_LIST and false
 * selects PLAYBACK.
 */
private class PlaybackListVisibleCollector(val uiContext: PlaybackV2Fragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val isShow: Boolean = value
        if (isShow) {
            uiContext.viewModel.selectConsole(PlayerConsoleModeState.PLAYBACK_LIST)
        } else {
            uiContext.viewModel.selectConsole(PlayerConsoleModeState.PLAYBACK)
        }
    }
}

/**
 * Copies each non-null scroll index into the controller's currentFileIndex; null values are
 * skipped.
 */
private class PlaybackListSmoothIndexCollector(val uiContext: PlaybackV2Fragment) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        value?.let {
            uiContext.viewModel.mPlaybackV2Controller.currentFileIndex = it
        }
    }
}
