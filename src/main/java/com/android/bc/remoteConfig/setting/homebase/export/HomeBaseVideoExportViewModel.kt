/*
 * Backs a screen that exports recorded video from a device to one USB partition; the device uuid
 * and partition id come from the SavedStateHandle. Screen status lives in state, one-off UI
 * signals go out through event, and the two date picks plus the selected record devices feed a
 * combine that reruns a backup search once all three are set. startExport checks the search
 * result, free USB space and dates, starts the backup, then waitingExportInternal polls the backup
 * state once a second until it stops running and maps it to success or failure. cancelExport
 * shares exportJob and isCanceling with that loop: it cancels on the device, mutes progress
 * updates, then joins the export job.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.android.bc.devicemanager.Channel
import com.android.bc.global.DeviceManager
import com.android.bc.jna.BC_BACKUP_DEVICE
import com.android.bc.jna.BC_BACKUP_START_INFO
import com.android.bc.jna.BC_BACKUP_STATE
import com.android.bc.jna.BC_RECORD_DEVICE_LIST
import com.android.bc.jna.BC_USB_DEVICE_INFO
import com.android.bc.jna.BC_USB_DEVICE_PART_ID
import com.android.bc.jna.NET_USB_PART_ITEM
import com.bc.library.BCLog
import com.bc.library.component.dialog.RemoteDialog.DialogAdapter.DialogModel
import com.bc.library.extension.convertToString
import com.bc.library.extension.setString
import com.bralerex.devices.DeviceHDeviceMap
import com.player.bean.CmdDataCaster
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.deviceManager.SDKResult
import com.bralerex.devices.extension.bean.isDecryptFailure
import com.bralerex.devices.extension.bean.isEncrypted
import com.bralerex.devices.extension.bean.isError
import com.bralerex.devices.extension.bean.isRunning
import com.bralerex.devices.extension.bean.isUsbError
import com.bralerex.devices.extension.bean.deviceList
import com.bralerex.devices.extension.bean.endTimeCalendar
import com.bralerex.devices.extension.bean.isForce
import com.bralerex.devices.extension.bean.startTimeCalendar
import java.util.Calendar
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * HomeBaseVideoExportViewModel: 视频导出界面的 ViewModel。
 * 负责管理导出过程中的状态，与 backup 接口进行交互。
 */
class HomeBaseVideoExportViewModel(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {

    private val deviceRepository = DeviceRepository
    private val deviceConfigStorage = DeviceConfigStorage

    /**
     * 设备 UUID。
     */
    val deviceUUid = savedStateHandle.get<String>("key_device_uuid")!!

    /**
     * usb 设备 PartId。
     */
    val usbDevicePartId = savedStateHandle.get<Number>(KEY_USB_DEVICE_PART_ID)!!.toInt()

    /**
     * 设备句柄。
     */
    private val deviceHandle = DeviceHDeviceMap.getHDevice(deviceUUid)

    /**
     * 当前界面状态的 Flow。
     */
    private val _state = MutableStateFlow<HomeBaseVideoExportState>(HomeBaseVideoExportState.Loading)
    /**
     * Starts as Loading and is set again to Loading at the start of every loadStateSuspend call,
     * so the screen shows a spinner while status is fetched.
     */
    val state = _state.asStateFlow()

    /**
     * 事件分发的 Flow。
     */
    val _event = MutableSharedFlow<HomeBaseVideoExportEvent>()
    /**
     * The SharedFlow has no replay and no buffer, so emit waits until current collectors receive
     * the event, and an event emitted while nothing collects is dropped rather than kept for
     * later.
     */
    val event = _event.asSharedFlow()

    /**
     * 取消 Job。
     */
    private var cancelJob: Job? = null

    /**
     * 当前导出 Job。
     */
    @Volatile
    private var exportJob: Job? = null

    /**
     * 是否正在取消。
     */
    @Volatile
    private var isCanceling = false

    /**
     * 当前搜索视频文件的状态。
     */
    private val _searchFilesState = MutableStateFlow<SearchVideoFilesState>(SearchVideoFilesState.Nothing)
    /**
     * Stays Nothing until checkRecordFiles first runs; startExport only proceeds when this holds a
     * SearchSuccess, and it reads the file count, size and encryption flag from that value.
     */
    val searchFilesState = _searchFilesState.asStateFlow()

    /**
     * 当前已选中的设备。
     */
    private val _selectedDevices = MutableStateFlow<Set<RecordDeviceBean>>(emptySet())
    /**
     * Replaced only by setSelectDevice with updateSelected true; each change retriggers the
     * combine in init and so a new search, and startExport builds its backup device list from this
     * set.
     */
    val selectedDevices = _selectedDevices.asStateFlow()

    /**
     * 当前可供选择的设备。
     */
    private val _recordDevices = MutableStateFlow(generateRecordDevices())
    /**
     * Keyed by uid and filled once at construction by generateRecordDevices, which reads
     * deviceHandle and deviceConfigStorage, so those fields must stay declared above this one or
     * they are still null when it runs.
     */
    val recordDevices = _recordDevices.asStateFlow()

    /**
     * 当前 usb 设备。
     */
    val _currentUsbDevice = MutableStateFlow<NET_USB_PART_ITEM?>(null)
    /**
     * Null until the USB info flow collected in init yields a partition whose iPartId equals
     * usbDevicePartId; while null, startExport returns without any event.
     */
    val currentUsbDevice = _currentUsbDevice.asStateFlow()

    /**
     * 开始日期。
     */
    val _startDateState = MutableStateFlow<ExportVideoDateState>(ExportVideoDateState.Unpick)
    /**
     * Unpick until updateStartTime is called; the search and the export both need a PickedDate
     * here.
     */
    val startDateState = _startDateState.asStateFlow()

    /**
     * 结束日期。
     */
    val _endDateState = MutableStateFlow<ExportVideoDateState>(ExportVideoDateState.Unpick)
    /**
     * Unpick until updateEndTime is called; both the search and startExport skip their work until
     * this is a PickedDate.
     */
    val endDateState = _endDateState.asStateFlow()

    /**
     * 时间选择对话框数据。
     */
    private val dialogTimeDataHolder = DialogTimeDataHolder(application,viewModelScope)

    init {
        // loadStateSuspend runs inside coroutineScope, so it returns only after any export-wait
        // child it launched has finished; the USB info subscription below starts only after that.
        viewModelScope.launch {
            // The cached path reads the current value of the backup state config flow instead of
            // asking the device.
            loadStateSuspend(useCache = true)

            //监听 usb 信息更新，同步当前操作的 usb 分区
            deviceConfigStorage.getConfigFlow(deviceHandle,BC_USB_DEVICE_INFO::class.java)
                .map { usbInfo ->
                    usbInfo?.parts?.firstOrNull { it.iPartId == usbDevicePartId }
                }
                .onEach { _currentUsbDevice.value = it }
                .launchIn(this)
        }


        // combine emits when any of the three flows changes. A search runs only when both dates
        // are picked and at least one device is selected; flowOn moves that upstream work to the
        // IO dispatcher.
        combine(startDateState,endDateState,selectedDevices){
            startDate,endDate,selectedDevices->
            if (
                startDate is ExportVideoDateState.PickedDate &&
                endDate is ExportVideoDateState.PickedDate &&
                selectedDevices.isNotEmpty()
            ){
                checkRecordFiles(
                    startDate.toStartCalendar(),
                    endDate.toEndCalendar(),
                    selectedDevices
                )
            }
        }.flowOn(Dispatchers.IO).launchIn(viewModelScope)

    }

    /**
     * 获取 calendar。
     */
    fun getCurrentCalendar() = dialogTimeDataHolder.currentCalendar

    /**
     * 获取时间选择对话框数据。
     */
    suspend fun getDays(): List<List<List<String>>>{
        // The date lists come from dialogTimeDataHolder, which was built with this application and
        // viewModelScope.
        return dialogTimeDataHolder.getDays()
    }

    /**
     * 获取时间选择对话框数据。
     */
    suspend fun getMonths(): List<List<String>>{
        return dialogTimeDataHolder.getMonths()
    }

    /**
     * 获取时间选择对话框数据。
     */
    suspend fun getYears(): List<String>{
        return dialogTimeDataHolder.getYears()
    }

    /**
     * 获取时间选择对话框数据。
     */
    fun getHours(): List<Int>{
        return dialogTimeDataHolder.hours
    }

    /**
     * 获取时间选择对话框数据。
     */
    fun getMinutes(): List<List<Int>>{
        return dialogTimeDataHolder.minutes
    }

    /**
     * 加载当前页面状态。
     * @param getUsbInfo 是否获取 usb 信息。
     */
    fun loadState(getUsbInfo: Boolean){
        // Unlike the load in init, this always asks the device for the backup state, and with
        // getUsbInfo true it also requests USB device info first.
        viewModelScope.launch {
            loadStateSuspend(useCache = false, getUsbInfo = getUsbInfo)
        }
    }

    /**
     * 加载状态。
     */
    private suspend fun loadStateSuspend(
        useCache: Boolean,
        getUsbInfo: Boolean = false
    ) {
        // coroutineScope makes any export job launched below a child, so this function suspends
        // until that wait ends.
        coroutineScope {
            _state.value = HomeBaseVideoExportState.Loading
            // With useCache, a null cache value leads straight to DataFetchError below, with no
            // remote fallback.
            val state: BC_BACKUP_STATE? = if (useCache) {
                deviceConfigStorage.getConfigFlow(deviceHandle,
                    BC_BACKUP_STATE::class.java).value as BC_BACKUP_STATE?
            }else {
                deviceRepository.remoteGetBackupState(deviceUUid)
                    .getOrNull()
            }

            if(getUsbInfo){
                BCLog.d(TAG,"loadStateSuspend, reload usb device info.")
                // The returned result is only logged here; the state mapping below does not read
                // it.
                val result = deviceRepository.remoteGetUsbDeviceInfo(deviceUUid)
                BCLog.d(TAG,"loadStateSuspend, reload usb device info, result is :$result")
            }

            //根据备份状态更新页面状态
            when {
                state == null -> {
                    // A failed fetch or an empty cache both end here.
                    _state.value = HomeBaseVideoExportState.Failure.DataFetchError
                }

                state.isRunning -> {
                    //备份仍在进行，继续等待导出结果
                    exportJob = launch {
                        waitingExportInternal(state.iBackedSuccFiles, state.iTotalFiles, 0f)
                    }
                }

                // A stopped backup with files counted means a previous export result exists.
                // Example: not error, 7 of 10 succeeded gives ExportFailure(7, 10, …, Skip); 10 of
                // 10 gives ExportSuccess(10); an error with the USB flag set gives UsbError.
                state.iTotalFiles > 0 -> {
                    _state.value = if (!state.isError) {
                        if (state.iBackedSuccFiles < state.iTotalFiles) {
                            HomeBaseVideoExportState.ExportFailure(
                                state.iBackedSuccFiles,
                                state.iTotalFiles,
                                state.iBackedEncryptFiles,
                                VideoExportFailureType.Skip
                            )
                        } else {
                            HomeBaseVideoExportState.ExportSuccess(state.iBackedSuccFiles)
                        }
                    } else {
                        HomeBaseVideoExportState.ExportFailure(
                            state.iBackedSuccFiles,
                            state.iTotalFiles,
                            state.iBackedEncryptFiles,
                            if (state.isUsbError) VideoExportFailureType.UsbError else VideoExportFailureType.Default
                        )
                    }
                }

                else -> {
                    // Reached when nothing runs and iTotalFiles is 0: the record device list comes
                    // from cache, else from the device. iSize 0 gives DataEmpty, any other size
                    // opens the Export form.
                    val list = deviceConfigStorage.getCache(
                        deviceHandle,
                        BC_RECORD_DEVICE_LIST::class.java
                    ) ?: deviceRepository.remoteGetRecordDeviceList(deviceUUid)
                        .getOrNull()

                    _state.value = when{
                        list == null -> HomeBaseVideoExportState.Failure.DataFetchError
                        list.iSize == 0 -> HomeBaseVideoExportState.Failure.DataEmpty
                        else -> HomeBaseVideoExportState.Export
                    }
                }
            }
        }
    }

    /**
     * 更新开始时间。
     */
    fun updateStartTime(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        // Main.immediate sets the value without a dispatch when already on the main thread; the
        // new value then triggers the search combine.
        viewModelScope.launch(Dispatchers.Main.immediate) {
            _startDateState.value = ExportVideoDateState.PickedDate(year, month, day, hour, minute)
        }
    }

    /**
     * 更新结束时间。
     */
    fun updateEndTime(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        viewModelScope.launch(Dispatchers.Main.immediate) {
            _endDateState.value = ExportVideoDateState.PickedDate(year, month, day, hour, minute)
        }
    }

    /**
     * 获取设备列表。
     */
    fun getRecordDeviceListModel(): StateFlow<ArrayList<DialogModel>> {
        // The uids of this device's own channels decide the label: a record device whose uid
        // matches a channel shows its name, any other shows its uid.
        val baseDevice = DeviceManager.getInstance().getDeviceByUUID(deviceUUid)
        val channelId = baseDevice?.channelListUnsorted?.map(Channel::getUidFromSDK)?.toSet() ?: setOf()

        fun modelMap(map: Map<String,RecordDeviceBean>): ArrayList<DialogModel> {
            return ArrayList(
                map.values.mapIndexed { index, deviceBean ->
                    DialogModel(
                        true,
                        if (channelId.contains(deviceBean.uid)) {
                            deviceBean.name
                        } else {
                            deviceBean.uid
                        },
                        "",
                        deviceBean.isSelected,
                        index
                    ) {
                        // A click flips the selection stored for this uid in _recordDevices,
                        // copying the bean captured when the list was built. If the uid is no
                        // longer in the map, nothing changes, and selectedDevices is untouched
                        // until setSelectDevice is called.
                        _recordDevices.value = _recordDevices.value.toMutableMap().apply {
                            this[deviceBean.uid]?.let{
                                this[deviceBean.uid] = deviceBean.copy(isSelected = !it.isSelected)
                            }
                        }
                    }
                })
        }

        // Each emission of recordDevices rebuilds the whole list. The StateFlow starts eagerly in
        // viewModelScope, seeded with the current map, and every call creates a new one.
        return recordDevices.map {
            modelMap(it)
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            modelMap(_recordDevices.value)
        )
    }

    /**
     * One row of the record device list, as modelMap in getRecordDeviceListModel builds it: the
     * name for a uid in uidSet, else the uid; a click toggles the device's selection.
     */
    internal fun recordDeviceModel(uidSet: Set<*>, index: Int, deviceBean: RecordDeviceBean): DialogModel {
        return DialogModel(
            true,
            if (uidSet.contains(deviceBean.uid)) deviceBean.name else deviceBean.uid,
            "",
            deviceBean.isSelected,
            index
        ) {
            // Same toggle as in getRecordDeviceListModel: only a uid still present in the map is
            // rewritten, with isSelected taken from the current entry and inverted.
            _recordDevices.value = _recordDevices.value.toMutableMap().apply {
                this[deviceBean.uid]?.let {
                    this[deviceBean.uid] = deviceBean.copy(isSelected = !it.isSelected)
                }
            }
        }
    }

    /**
     * 设置设备选择。
     * @param selectedDevice 选择的设备数据。
     * @param updateSelected 是否更新已选择的设备。
     */
    fun setSelectDevice(selectedDevice: Set<RecordDeviceBean>, updateSelected: Boolean){
        // Example: passing {A selected, B not} with updateSelected true sets selectedDevices to
        // {A}, which reruns the search. In both modes A and B overwrite, or add, their entries in
        // _recordDevices by uid.
        if (updateSelected) {
            _selectedDevices.value =
                selectedDevice.filter(RecordDeviceBean::isSelected).toSet()
        }
        _recordDevices.value = _recordDevices.value.toMutableMap().apply {
            selectedDevice.forEach {
                this[it.uid] = it
            }
        }
    }

    /**
     * 检查录像文件情况。
     */
    private suspend fun checkRecordFiles(
        startCalendar: Calendar,
        endCalendar: Calendar,
        selectedDevice: Set<RecordDeviceBean>
    ) {
        // Searching is set before the range check, so a start after the end turns straight into
        // SearchError with no remote call.
        _searchFilesState.value = SearchVideoFilesState.Searching
        if (startCalendar.after(endCalendar)){
            _searchFilesState.value = SearchVideoFilesState.SearchError
            return
        }

        deviceRepository.remoteSearchBackup(
            deviceUUid,
            0,
            startCalendar,
            endCalendar,
            selectedDevice.map(RecordDeviceBean::uid)
        ).onSuccess {
            // Only a successful search yields SearchSuccess; any failure result becomes
            // SearchError, which blocks startExport.
            val state = SearchVideoFilesState.SearchSuccess(
                it.fileCount, it.dataSize, it.isEncrypted
            )
            BCLog.d(TAG, "remote search backup success, file count: $state")
            _searchFilesState.value = state
        }.onFailure {
            BCLog.e(TAG, "remote search backup failure $it")
            _searchFilesState.value = SearchVideoFilesState.SearchError
        }
    }

    /**
     * 格式化 usb 设备。
     */
    fun formatUsbDevice(){
        viewModelScope.launch {
            BCLog.d(TAG, "format usb device: $usbDevicePartId")

            // Shown before the remote call. Any result that is not SDKResult.Failure is reported
            // as FormatSuccess.
            _event.emit(HomeBaseVideoExportEvent.ShowFormattingDialog)
            //格式化指定 usb 分区
            val usbItem = BC_USB_DEVICE_PART_ID()
            usbItem.iPartId = usbDevicePartId

            val result = deviceRepository.remoteFormatUsbDevice(deviceUUid,usbItem)
            BCLog.d(TAG, "format usb device result: $result")

            if (result is SDKResult.Failure){
                _event.emit(HomeBaseVideoExportEvent.FormatFailed)
            }else{
                _event.emit(HomeBaseVideoExportEvent.FormatSuccess)
            }
        }
    }

    /**
     * @param [isForce] true 表示强制覆盖模式，false 则为 skip。
     * @param [checkEncrypt] true 表示录像加密时先弹出导出策略选择框。
     */
    fun startExport(isForce: Boolean, checkEncrypt: Boolean) {
        //防重入
        if (exportJob != null && !exportJob!!.isCompleted) return
        //当前导出流程
        exportJob = viewModelScope.launch(Dispatchers.IO){
            //usb 设备校验
            if (usbDevicePartId == -1) return@launch
            //选中设备校验
            if (selectedDevices.value.isEmpty()) return@launch
            //开始时间选择有效性检测
            val startDate = startDateState.value as? ExportVideoDateState.PickedDate ?: return@launch
            // The reentry guard above reads exportJob outside the coroutine, so a second tap while
            // one export is active is ignored. Every check that returns from here on either ends
            // silently or emits one toast or dialog event.
            val startCalendar = startDate.toStartCalendar() ?: return@launch
            //结束时间选择有效性检测
            val endDate = endDateState.value as? ExportVideoDateState.PickedDate ?: return@launch
            val endCalendar = endDate.toEndCalendar() ?: return@launch
            //获取文件情况
            val fileInfo = searchFilesState.value as? SearchVideoFilesState.SearchSuccess ?: return@launch
            //usb 容量校验
            val usbDevice = currentUsbDevice.value ?: return@launch
            // Free space is total minus used, compared with the searched size. Example: total
            // 32000, used 31000, needed 2000 leaves 1000 < 2000, so the storage toast is shown and
            // no backup starts.
            if (usbDevice.totalSize - usbDevice.usedSize < fileInfo.fileSize){
                //剩余容量不足
                _event.emit(HomeBaseVideoExportEvent.ShowUsbStorageLackToast)
                return@launch
            }
            //时间跨度校验
            val timeSpan = (endCalendar.timeInMillis - startCalendar.timeInMillis).toDuration(DurationUnit.MILLISECONDS)
            // Rejects a range whose end precedes its start; an equal start and end gives a zero
            // span and passes.
            if (timeSpan < 0.toDuration(DurationUnit.MILLISECONDS) || startCalendar.timeInMillis > endCalendar.timeInMillis){
                _event.emit(HomeBaseVideoExportEvent.ShowDateCrossToast)
                return@launch
            }
            //检查是否要跳出加密界面
            if (fileInfo.isEncrypted && checkEncrypt) {
                // Stops after asking for a strategy; calling startExport again with checkEncrypt
                // false skips this step and exports with the chosen isForce.
                _event.emit(HomeBaseVideoExportEvent.ShowVideoExportStrategySelectDialog)
                return@launch
            }
            //启动 loading
            _event.emit(HomeBaseVideoExportEvent.ShowLoadingDialog)
            // Reset before each new export so the polling loop shows progress again after an
            // earlier cancel set the flag.
            isCanceling = false

            val data = CmdDataCaster.zero(BC_BACKUP_START_INFO())!!
            //导出设备（全通道）
            val deviceList = selectedDevices.value.map {
                BC_BACKUP_DEVICE().apply {
                    cUID.setString(it.uid)
                    // Long.MAX_VALUE sets bits 0 to 62 of the channel bitmap, leaving only the
                    // sign bit clear.
                    logicChnBitmap = Long.MAX_VALUE
                }
            }
            data.deviceList = deviceList
            //开始时间
            data.startTimeCalendar = startCalendar
            //结束时间
            data.endTimeCalendar = endCalendar
            //导出方式
            data.isForce = isForce
            //码流类型
            data.streamType = 0
            //usb 选择
            data.ipartId = usbDevicePartId
            //导出
            val result = deviceRepository.remoteStartBackup(deviceUUid,data)
            //关闭 loading
            _event.emit(HomeBaseVideoExportEvent.DismissLoadingDialog)

            // On failure only a toast is sent and state keeps its previous value; a result that is
            // neither Failure nor Success does nothing after the loading dialog closes.
            if (result is SDKResult.Failure){
                BCLog.e(TAG, "remoteStartBackup failed ${result.exception}")
                _event.emit(HomeBaseVideoExportEvent.ShowVideoExportFailToast)
            }else if (result is SDKResult.Success){
                BCLog.d(TAG, "remoteStartBackup success")

                // The total starts as the searched file count; polling replaces it with the
                // device's iTotalFiles once that is above 0.
                waitingExportInternal(
                    successFileCount = 0,
                    totalFileCount = fileInfo.fileCount,
                    currentFileProgress = 0f
                )
            }

        }
    }

    /**
     * 取消导出。
     */
    fun cancelExport() {
        //防止多次点击 cancel
        if (cancelJob != null && !cancelJob!!.isCompleted) return
        // Checks that a backup is really running before cancelling; with no state or a stopped
        // backup it closes the loading dialog and reports failure.
        cancelJob = viewModelScope.launch {
            _event.emit(HomeBaseVideoExportEvent.ShowLoadingDialog)
            val result = deviceRepository.remoteGetBackupState(deviceUUid).getOrNull()
            //校验当前导出状态。
            if (result == null || !result.isRunning){
                //状态发生错误
                BCLog.e(TAG, "cancelExport failed, backup state error")
                _event.emit(HomeBaseVideoExportEvent.DismissLoadingDialog)
                _event.emit(HomeBaseVideoExportEvent.ShowOperateFailedToast)
                return@launch
            }
            //取消导出 job
            else{
                val result2 = deviceRepository.remoteCancelBackup(deviceUUid)
                //取消导出失败
                if (result2 is SDKResult.Failure){
                    BCLog.e(TAG, "remoteCancelBackup failure ${result2.exception}")
                    isCanceling = false
                    _event.emit(HomeBaseVideoExportEvent.ShowOperateFailedToast)
                }
                //取消导出成功，等待导出流程结束后刷新 usb 信息
                else if (result2 is SDKResult.Success){
                    BCLog.d(TAG, "remoteCancelBackup success")
                    // Muting progress keeps the polling loop from overwriting state while it waits
                    // for the device to stop; joining exportJob waits for that loop to record the
                    // final result before USB info is refreshed.
                    isCanceling = true
                    exportJob?.join()
                    deviceRepository.remoteGetUsbDeviceInfo(deviceUUid)
                }
                // Closes the loading dialog on both the success and failure paths of the cancel
                // call.
                _event.emit(HomeBaseVideoExportEvent.DismissLoadingDialog)
            }
        }
    }

    fun backToExport() {
        // Only resets the screen to the export form; the picks, selection and search result are
        // kept.
        _state.value = HomeBaseVideoExportState.Export
    }

    /**
     * 等待回调取得结果。
     */
    suspend fun waitingExportInternal(
        successFileCount: Int,
        totalFileCount: Int,
        currentFileProgress: Float
    ) {
        // Progress shows immediately with the given counts, before the first one-second poll.
        _state.value = HomeBaseVideoExportState.Exporting(
            successFileCount,
            totalFileCount,
            currentFileProgress
        )

        //等待回调中有结果返回
        val result = waitingForVideoExporting(totalFileCount)
        //返回后刷新 usb 信息
        deviceRepository.remoteGetUsbDeviceInfo(deviceUUid)
        //更新视频导出结果
        if (result.isError || result.successFileCount < (result.totalFileCount.takeIf { it > 0 } ?: totalFileCount)){
            // The device total is used when above 0, else the passed total. Example: 8 succeeded,
            // device total 0, passed total 10 gives 8 < 10, so ExportFailure(8, 10, …) with type
            // Skip when no error was flagged.
            _state.value = HomeBaseVideoExportState.ExportFailure(
                result.successFileCount,
                result.totalFileCount.takeIf { it > 0 } ?: totalFileCount,
                result.backedFileCount,
                result.failureType
            )
        }else {
            _state.value = HomeBaseVideoExportState.ExportSuccess(result.successFileCount)
        }
    }

    /**
     * 等待备份结果。
     */
    private suspend fun waitingForVideoExporting(totalFileCount: Int): VideoExportResult {
        // Polls once a second with no limit on attempts: a failed fetch or a failed countdown wait
        // just moves to the next pass.
        return coroutineScope {
            var exportResult: VideoExportResult? = null
            while (exportResult == null) {
                delay(1000)
                //获取失败时继续轮询
                var backupState = deviceRepository.remoteGetBackupState(deviceUUid).getOrNull() ?: continue
                logBackupState(backupState)
                //解密失败时等待强制导出或跳过的倒计时结束
                if (backupState.isDecryptFailure) {
                    // The state returned by the countdown wait replaces the polled one, so a
                    // backup that resumed after the countdown goes on to the running branch below.
                    backupState = waitingForCountDown().getOrNull() ?: continue
                }
                // Example progress: curBackSize 512 of curFileSize 2048 gives 0.25; a curFileSize
                // of 0 gives 0.
                if (backupState.isRunning) {
                    if (!isCanceling) {
                        _state.value = HomeBaseVideoExportState.Exporting(
                            backupState.iBackedSuccFiles,
                            backupState.iTotalFiles.takeIf { it > 0 } ?: totalFileCount,
                            if (backupState.curFileSize > 0) backupState.curBackSize.toFloat() / backupState.curFileSize else 0f
                        )
                    }
                    continue
                }
                // Built only once the backup is no longer running; a stop without the error flag
                // gets type Skip, which the caller uses only if fewer files succeeded than the
                // total.
                exportResult = VideoExportResult(
                    backupState.iBackedSuccFiles,
                    backupState.iTotalFiles,
                    backupState.iBackedEncryptFiles,
                    backupState.isError,
                    if (!backupState.isError) {
                        VideoExportFailureType.Skip
                    } else if (backupState.isUsbError) {
                        VideoExportFailureType.UsbError
                    } else {
                        VideoExportFailureType.Default
                    }
                )
            }
            // The loop exits only once exportResult is set, so the non-null assertion holds.
            exportResult!!
        }
    }

    /**
     * 轮询检测设备的备份状态，主要用于检测 countDown 数值，进行状态显示展示。
     */
    suspend fun waitingForCountDown(): Result<BC_BACKUP_STATE> {
        // Emits the device countdown once a second while decryption has failed. A failed fetch
        // reopens the device and leaves needContinueWaiting true, so the loop exits only after a
        // successful fetch without decrypt failure, and the returned result is always that
        // success.
        return coroutineScope {
            var result: Result<BC_BACKUP_STATE>
            var needContinueWaiting = true

            do {
                delay(1000)
                result = deviceRepository.remoteGetBackupState(deviceUUid).also{
                    if (it.isSuccess){
                        val state = it.getOrThrow()
                        needContinueWaiting = state.isDecryptFailure
                        _event.emit(HomeBaseVideoExportEvent.UpdateForceOrSkipCountDown(state.iCountDown))

                        BCLog.d(TAG, "waitingForCountDown success, countdown ${state.iCountDown}")
                    }else{
                        //重新打开设备
                        val deviceState = deviceRepository.openDevice(deviceUUid)
                        BCLog.e(TAG, "waitingForCountDown failure ${it.exceptionOrNull()} $deviceState")
                    }
                }
            } while (needContinueWaiting)

            result
        }
    }

    /**
     * 生成设备列表。
     */
    private fun generateRecordDevices(): Map<String,RecordDeviceBean> {
        // Without a cached record list the result is empty, even if the device has channels.
        val deviceList = deviceConfigStorage.getCache(deviceHandle,BC_RECORD_DEVICE_LIST::class.java)
        if (deviceList == null) {
            return emptyMap()
        }
        val deviceMap = mutableMapOf<String, RecordDeviceBean>()
        val baseDevice = DeviceManager.getInstance().getDeviceByUUID(deviceUUid)
        // Channels go in first, in sorted order, so their names win for a uid that also appears in
        // the record list; empty uids are skipped and the first entry for a uid is kept.
        baseDevice?.channelListSorted?.forEach {
            val uid = it.uidFromSDK
            val name = it.channelName

            if (uid.isNotEmpty() && !deviceMap.containsKey(uid)){
                deviceMap[uid] = RecordDeviceBean(
                    uid,
                    name,
                    false
                )
            }
        }
        // mutableMapOf keeps insertion order, so the dialog rows follow channels first, then the
        // remaining record devices by list index.
        for (i in 0 until deviceList.iSize){
            deviceList.device_list[i]?.let{
                val uid = it.cUID.convertToString()
                val name = it.cDevName.convertToString()
                if (uid.isNotEmpty() && !deviceMap.containsKey(uid)){
                    deviceMap[uid] = RecordDeviceBean(
                        uid,
                        name,
                        false
                    )
                }
            }
        }
        return deviceMap
    }

    /**
     * 记录备份状态的日志。
     */
    private fun logBackupState(state: BC_BACKUP_STATE) {
        // Finished is logged as the inverse of isRunning; the two sizes are those of the current
        // file.
        BCLog.d(TAG,
            "onBackupResult success isFinish ${!state.isRunning} isError ${state.isError} err: ${state.iErr} successFile: ${state.iBackedSuccFiles} totalFile: ${state.iTotalFiles} successSize ${state.curBackSize} totalSize: ${state.curFileSize}"
        )
    }

    companion object{
        private const val TAG = "HomeBaseVideoExportViewModel"
        const val KEY_IS_FROM_MULTIPLE_USB = "is_from_multiple_usb"
        /**
         * The constructor reads this key with a non-null assertion, so a missing value throws at
         * creation; a value of -1 makes startExport return at once.
         */
        const val KEY_USB_DEVICE_PART_ID = "usb_device_part_id"
    }

}
