/*
 * Runs a paged event-log search against one device through its SDK repository and fetches
 * thumbnail covers for the rows it returns. reloadData closes any earlier search, checks the disk
 * state, opens a new search handle from the current SearchParams and fetches the first page;
 * loadMore fetches further pages from the same handle. Results are turned into EventLogCommonItem
 * rows and published through pageState. searchHandle marks the only handle whose results still
 * count, so replies from older handles are dropped. Covers are queued in coverTasks and fetched
 * one at a time by a downloadNext chain, with outcomes posted through itemCoverUpdate; release
 * closes the handle and clears the queue and memory cache.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.devicemanager.Channel
import com.android.bc.global.DeviceManager
import com.android.bc.global.LocalFilesManager
import com.android.bc.jna.BCSDKWrapperLibrary
import com.android.bc.jna.BC_EVENT_LOG_ITEM
import com.android.bc.jna.BC_EVENT_LOG_SEARCH_CLOSE_PARAM
import com.android.bc.jna.BC_EVENT_LOG_SEARCH_ONCE_PARAM
import com.android.bc.jna.BC_EVENT_LOG_SEARCH_ONCE_RESULT
import com.android.bc.jna.BC_EVENT_LOG_SEARCH_OPEN_PARAM
import com.android.bc.jna.BC_EVENT_LOG_SEARCH_OPEN_RESULT
import com.android.bc.jna.BC_GET_FILE_COVERS_CFG
import com.android.bc.jna.BC_REC_PROMPT
import com.bc.library.BCLog
import com.bc.library.extension.getStringRes
import com.bc.library.extension.ifNull
import com.bc.library.extension.setString
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.mcu.bralerex.R
import com.bralerex.devices.deviceManager.DeviceManagerImpl
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.deviceManager.SDKResult
import com.bralerex.devices.extension.bean.desc
import com.bralerex.devices.extension.bean.deviceList
import com.bralerex.devices.extension.bean.endDate
import com.bralerex.devices.extension.bean.get
import com.bralerex.devices.extension.bean.hasFile
import com.bralerex.devices.extension.bean.isDeleted
import com.bralerex.devices.extension.bean.isEncrypted
import com.bralerex.devices.extension.bean.isFinish
import com.bralerex.devices.extension.bean.logKey
import com.bralerex.devices.extension.bean.logList
import com.bralerex.devices.extension.bean.startDate
import com.bralerex.devices.extension.bean.uid
import com.sun.jna.Memory
import com.sun.jna.Pointer
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads the device UUID from the saved state key "key_device_uuid" on every access, falling back
 * to an empty string, so all device lookups below resolve nothing when the key is absent.
 */
class EventLogViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        private const val TAG = "EventLogViewModel"
    }

    /**
     * key matches BC_EVENT_LOG_ITEM.logKey; lockInfo is filled only when downloadCover meets the
     * 1105 error code, which is also the only code for which remoteGetCover attaches BC_REC_PROMPT
     * data.
     */
    data class ItemCoverUpdate(
        val key: String,
        val state: CoverState,
        val lockInfo: BC_REC_PROMPT? = null
    )

    // 请求封面
    data class GetCoverException(val errorCode: Int, val data: BC_REC_PROMPT? = null) :
        Exception("get cover failed, because $errorCode") {
        fun isDecryptError() = errorCode == 1105
    }

    /**
     * A null field means no filter for it; the actual getters supply the value sent to the SDK.
     * The start date falls back to the current time, and the event type falls back to
     * Long.MAX_VALUE, which has every bit but the sign bit set. The end date is passed on as null.
     */
    data class SearchParams(
        var startDate: Calendar?,
        var endDate: Calendar?,
        var eventType: Long?,
        var deviceList: List<Channel>?
    ) {
        val actualStartDate get() = startDate ?: Calendar.getInstance()
        val actualEndDate get() = endDate
        val actualEventType get() = eventType ?: Long.MAX_VALUE
        /**
         * The filterShow getters map unset fields to 0L and an empty list instead of null.
         */
        val filterShowEventType get() = eventType ?: 0L
        val filterShowDeviceList get() = deviceList ?: ArrayList()

        /*deviceList 为空时返回默认的通道列表
        * 不会改变 deviceList 本身的值 仍保留 null*/
        fun actualDeviceList(default: List<Channel>) = deviceList ?: default
        /**
         * Params from resetSearchParams give false, while the params set in init give true because
         * they carry event bits.
         */
        val hasFilter
            get() = startDate != null || endDate != null || eventType != null || deviceList != null
    }

    /**
     * reloadData emits Loading, LoadSuccess, LoadFailed and HddError; loadMore emits LoadingMore,
     * LoadMoreSuccess and LoadMoreFailed. isFinish comes straight from the SDK page result.
     */
    sealed class PageState {

        object Loading : PageState()
        object LoadingMore : PageState()
        object LoadFailed : PageState()
        object LoadMoreFailed : PageState()
        data class LoadSuccess(val isFinish: Boolean, val eventLogList: List<EventLogCommonItem>) :
            PageState()

        data class LoadMoreSuccess(val isFinish: Boolean, val eventLogList: List<EventLogCommonItem>) :
            PageState()

        data class HddError(val tip: String) : PageState()
    }

    ////////////////////////////////////////////////////////////////////////
    // 设备能力集
    private val dbAbility by lazy {
        // Null when no device matches deviceUUID; init hands it to EventLogType.support to pick
        // the default event bits.
        DeviceManager.getInstance().getDeviceByUUID(deviceUUID)?.dbAbilityInfo
    }/*用于过滤支持的报警类型*/

    /**
     * Resolved once, so later channel changes are not seen; empty if the device is unknown. It is
     * the default channel filter and the table for every uid-to-channel lookup below.
     */
    val bindDevice: List<Channel> by lazy {
        DeviceManager.getInstance().getDeviceByUUID(deviceUUID)?.connectedChannelsWithoutBino
            ?: ArrayList()
    }/*支持选的所有通道*/

    // 封面更新
    private val _itemCoverUpdate = UnPeekLiveData<ItemCoverUpdate>()

    // 搜索任务条件
    private val _searchParams = UnPeekLiveData<SearchParams>()

    // 搜索页面状态
    private val _pageState = UnPeekLiveData<PageState>()

    /**
     * Last successfully opened search; loadMore pages from it and release and reloadData close it.
     */
    private var currentOpenHandle: BC_EVENT_LOG_SEARCH_OPEN_RESULT? = null
    /**
     * Set to null at the start of reloadData and to the new handle after a successful open;
     * reloadData and loadMore compare against it after their suspending searchOnce returns.
     */
    @Volatile
    private var searchHandle: Int? = null// 只用这个判断 避免打开多次handle的情况 只认最后一次handle 之前所有handle和结果不作数
    // 在 Dispatchers.IO 执行没有 volatile 会导致保证不了这个可见性！！
    @Volatile
    private var currentTask: BC_EVENT_LOG_ITEM? = null

    // 等待下载的封面任务
    private val coverTasks = CopyOnWriteArrayList<BC_EVENT_LOG_ITEM>()

    /**
     * ORs the alarmType bits of every supported type except Md; for example, supported types with
     * bits 1 and 4 give eventBits 5.
     */
    init {
        // 添加默认的所有报警类型
        val eventBits = EventLogType.values().filter { eventType ->
            eventType.support(dbAbility) && eventType != EventLogType.Md
        }.fold(0L) { acc, eventLogType ->
            acc or eventLogType.alarmType
        }
        // No dates and no channel filter by default, so the search spans every channel in
        // bindDevice.
        _searchParams.value = SearchParams(null, null, eventBits, null)
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    /*                                     Public                                           */
    //////////////////////////////////////////////////////////////////////////////////////////

    val deviceUUID: String get() = savedStateHandle.get<String>("key_device_uuid") ?: ""

    /**
     * Looks the device up through DeviceManagerImpl, whereas the other lookups here go through
     * DeviceManager.getInstance().
     */
    val device get() = DeviceManagerImpl.getDeviceByUUID(deviceUUID)

    val itemCoverUpdate: ProtectedUnPeekLiveData<ItemCoverUpdate>
        get() = _itemCoverUpdate

    val searchParams: ProtectedUnPeekLiveData<SearchParams>
        get() = _searchParams

    val pageState: ProtectedUnPeekLiveData<PageState>
        get() = _pageState

    /**
     * Must run on the main thread context of viewModelScope, since it writes the LiveData values
     * directly.
     */
    fun reloadData() {
        viewModelScope.launch {
            // 1. 关闭之前 open 的
            // 2. 再 open 搜索
            // 3. 搜索第一页
            coverTasks.clear()
            // Clearing currentTask lets the next tryDownloadLogCover start a fresh chain at once;
            // a download already in flight sees currentTask is no longer its item and does not
            // continue.
            currentTask = null

            _pageState.value = PageState.Loading

            // 关闭上次的 handle!
            searchHandle = null
            // searchHandle is cleared first so any page still pending on the old handle is
            // dropped; the close runs as a child coroutine and does not delay the new open. ifNull
            // only logs when there was no earlier handle.
            currentOpenHandle?.iHandle?.let { launch { closeSearch(it) } }.ifNull {
                BCLog.e(TAG, "current search handle is invalid, maybe useless, but")
            }

            // 防空 if 不通过的话 不能进入下方
            val searchParams = _searchParams.value ?: run {
                BCLog.e(TAG, "reloadData: search params should have value.")
                return@launch
            }
            // Refreshes the disk config from the device before hddError is read.
            DeviceRepository.remoteGetHddConfig(deviceUUID)//去校正一次当前hdd的真实状态
            if (DeviceManager.getInstance().getDeviceByUUID(deviceUUID)?.hddError() == true) {
                val isHub = DeviceManager.getInstance().getDeviceByUUID(deviceUUID)?.isHomeHubPro
                    ?: false
                // The Home Hub Pro check only picks which no-storage message is shown; both take
                // the common home base name as their format argument.
                _pageState.value = PageState.HddError(
                    if (isHub) String.format(
                        getStringRes(R.string.homebase_pro_no_storage),
                        getStringRes(R.string.common_homebase_name)
                    )
                    else String.format(
                        getStringRes(R.string.homebase_no_storage),
                        getStringRes(R.string.common_homebase_name)
                    )
                )
                return@launch
            }

            // 没有搜索通道 则直接返回空列表
            if (searchParams.actualDeviceList(bindDevice).isEmpty()) {
                _pageState.value = PageState.LoadSuccess(true, emptyList())
                return@launch
            }

            val openSearchResult = openSearch(searchParams)
            val openResult = openSearchResult.getOrNull()
            if (openResult == null) {
                BCLog.d(TAG, "reloadData open failed: ${openSearchResult.exceptionOrNull()}")
                _pageState.value = PageState.LoadFailed
                return@launch
            } else {
                BCLog.d(TAG, "reloadData open success: ${openResult.iHandle}")
                currentOpenHandle = openResult
                searchHandle = openResult.iHandle

                // Uses the handle just stored above.
                val searchResult = searchOnce(currentOpenHandle!!)
                val requestResult = searchResult.getOrNull()
                // Another reloadData may have opened a newer handle while searchOnce was
                // suspended; the stale page is dropped without touching pageState.
                if (openResult.iHandle != searchHandle) {
                    BCLog.e(
                        TAG,
                        "reloadData: get old search result ${openResult.iHandle}, and the new handle is ${searchHandle}"
                    )
                    return@launch
                }

                if (requestResult == null) {
                    BCLog.d(TAG, "reloadData search failed: ${searchResult.exceptionOrNull()}")
                    _pageState.value = PageState.LoadFailed
                } else {
                    // Covers are queued before the rows are published, from the same logList.
                    tryDownloadLogCover(requestResult.logList) // 直接进行封面更新
                    _pageState.value = PageState.LoadSuccess(
                        requestResult.isFinish, convertLogToListItem(requestResult.logList)
                    )
                    BCLog.d(
                        TAG,
                        "reloadData search success: ${requestResult.isFinish}, ${requestResult.logList.size}, ${requestResult.eventLogs.iEventLogCount}"
                    )
                }
            }
        }
    }

    /**
     * Repeats searchOnce on the handle opened by the latest reloadData and emits the rows as a
     * separate LoadMoreSuccess.
     */
    fun loadMore() {
        viewModelScope.launch {
            _pageState.value = PageState.LoadingMore

            // With no open handle, pageState is left at LoadingMore.
            val openResult = currentOpenHandle ?: run {
                BCLog.e(TAG, "loadMore: current open result should not null.")
                return@launch
            }

            BCLog.d(TAG, "loadMore: ${openResult.iHandle}")
            val searchResult = searchOnce(openResult)
            val requestResult = searchResult.getOrNull()
            // A reloadData that started meanwhile has nulled or replaced searchHandle, so this
            // page is discarded.
            if (openResult.iHandle != searchHandle) {
                BCLog.e(
                    TAG,
                    "loadMore: get old search result ${openResult.iHandle}, and the new handle is ${searchHandle}"
                )
                return@launch
            }

            if (requestResult == null) {
                BCLog.d(TAG, "loadMore search failed: ${searchResult.exceptionOrNull()}")
                _pageState.value = PageState.LoadMoreFailed
            } else {
                tryDownloadLogCover(requestResult.logList) // 直接进行封面更新
                _pageState.value = PageState.LoadMoreSuccess(
                    requestResult.isFinish, convertLogToListItem(requestResult.logList)
                )
                BCLog.d(
                    TAG,
                    "loadMore search success: ${requestResult.isFinish}, ${requestResult.logList.size}, ${requestResult.eventLogs.iEventLogCount}"
                )
            }
        }
    }

    fun resetSearchParams() {
        // All-null params make the SDK search use Long.MAX_VALUE for the event type, not the
        // default bits built in init.
        modifySearchParams(SearchParams(null, null, null, null))
    }

    /**
     * 更新搜索条件
     */
    fun modifySearchParams(searchParams: SearchParams) {
        // SearchParams has mutable fields, so a copy is stored and later changes to the caller's
        // object do not alter it; the Calendar and list references are still shared.
        _searchParams.setValue(searchParams.copy())
    }

    /**
     * 尝试下载 cover 只下载没有下载过的 回调中更新 item 显示
     */
    fun tryDownloadLogCover(list: List<BC_EVENT_LOG_ITEM>) {
        // Deleted rows, rows without a file and rows already cached are skipped. Duplicates of
        // items already waiting are not removed. A new chain starts only when none is running.
        coverTasks.addAll(list.asSequence().filter {
            !it.isDeleted/*已删除的不下载*/
        }.filter {
            it.hasFile/*没有文件的不下载*/
        }.filter {
            !CoverCacheManager.hasCache(it.logKey)/*已有缓存的不下载*/
        })
        // 如果当前没有执行任务 把执行任务唤醒
        if (currentTask == null && coverTasks.isNotEmpty()) downloadNext()
    }

    /**
     * 把未缓存且不在下载中的任务移到等待列表的首位
     */
    fun addOrRemoveToFirst(list: List<BC_EVENT_LOG_ITEM>) {
        // Moves rows, for example those currently on screen, ahead in the queue without
        // interrupting the download in progress.
        if (list.isEmpty()) return
        // Rows already cached or being downloaded right now are left out.
        val filterGroup = list.filter {
            !CoverCacheManager.hasCache(it.logKey) && it.logKey != currentTask?.logKey/*排除缓存中存在的 且 不是当前正在下载的*/
        }
        // Removing matching waiting tasks first keeps each key queued once after the re-insert.
        coverTasks.removeAll { task -> filterGroup.any { it.logKey == task.logKey } } // 需要移除的正在等待的任务
        // filterGroup keeps its own order at the front; for example, a queue of C, A, D with list
        // A, B becomes A, B, C, D.
        coverTasks.addAll(0, filterGroup)// 加入到首位等待！
        if (currentTask == null && coverTasks.isNotEmpty()) downloadNext()// 当前没有执行 则立即执行！
    }

    private fun downloadNext() {
        // Each step takes its task on the main thread, downloads on IO and then takes the next, so
        // covers download one at a time. Any item moved to the front meanwhile is picked up next.
        // 拿下一个 并移除任务列表
        val item = coverTasks.removeFirstOrNull() ?: run {
            // An empty queue ends the chain; resetting currentTask lets the next enqueue start a
            // new one.
            currentTask = null
            return
        }
        currentTask = item
        viewModelScope.launch(Dispatchers.IO) {
            downloadCover(item)
            // 继续请求下一个
            withContext(Dispatchers.Main) {
                // The identity check stops this chain if reloadData cleared currentTask or a newer
                // chain replaced it, so two chains never run side by side.
                if (currentTask === item) downloadNext()
            }
        }
    }

    /**
     * 关闭搜索 handle 并清理封面任务
     */
    fun release() {
        // 关闭 handle
        currentOpenHandle?.iHandle?.let {
            // Runs outside viewModelScope, so the close is not cancelled along with the ViewModel.
            GlobalScope.launch {
                val result = closeSearch(it)
                BCLog.d(
                    TAG, "release close result: $it, ${
                        when (result.isSuccess) {
                            true -> "success"
                            false -> result.exceptionOrNull()
                        }
                    }"
                )
            }
        }
        // currentTask is not reset, so a download in progress finishes and its chain then ends on
        // the empty queue.
        coverTasks.clear()
        // 清理封面的内存缓存
        CoverCacheManager.clearMemoryCache()
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    /*                                     Private                                          */
    //////////////////////////////////////////////////////////////////////////////////////////

    /**
     * sdk 调用 search open
     */
    private suspend fun openSearch(searchParams: SearchParams): Result<BC_EVENT_LOG_SEARCH_OPEN_RESULT> {
        // mode, iLogTypeBits and bNotSearchVideo are fixed values; only the event type, channels
        // and dates come from searchParams.
        val param = BC_EVENT_LOG_SEARCH_OPEN_PARAM().apply {
            mode = 0
            iLogTypeBits = 1
            desc(true)
            bNotSearchVideo = 1
            iAlarmType = searchParams.actualEventType
            // 每个 uid 对应设备下相同 uid 的通道数
            deviceList(searchParams.actualDeviceList(bindDevice).associate { channel ->
                channel.uidFromSDK to (DeviceManager.getInstance().getDeviceByUUID(deviceUUID)?.connectedChannels?.count { deviceChannel ->
                    deviceChannel.uidFromSDK == channel.uidFromSDK
                } ?: 0)
            })
            // Start falls back to the current time; a null end date is passed on unchanged.
            startDate(searchParams.actualStartDate)
            endDate(searchParams.actualEndDate)
        }
        // Only the returned Result is used; reloadData keeps the handle and iMaxEventCount from
        // it.
        return DeviceRepository.remoteEventLogSearchOpen(deviceUUID, param)
    }

    private suspend fun closeSearch(handle: Int): Result<Any?> {
        val param = BC_EVENT_LOG_SEARCH_CLOSE_PARAM().apply { iHandle = handle }
        return DeviceRepository.remoteEventLogSearchClose(deviceUUID, param)
    }

    /**
     * Each call asks for at most the iMaxEventCount that the open call returned.
     */
    private suspend fun searchOnce(openHandle: BC_EVENT_LOG_SEARCH_OPEN_RESULT): Result<BC_EVENT_LOG_SEARCH_ONCE_RESULT> {
        val param = BC_EVENT_LOG_SEARCH_ONCE_PARAM().apply {
            iHandle = openHandle.iHandle
            iMaxEventCount = openHandle.iMaxEventCount
        }
        return DeviceRepository.remoteEventLogSearchOnce(deviceUUID, param)
    }

    /**
     * The SDK calls coverCallback once per decoded frame; each frame is wrapped into a
     * YUVFrameData and collected, and the whole list is returned on success.
     */
    private suspend fun remoteGetCover(item: BC_EVENT_LOG_ITEM): Result<List<YUVFrameData>> {
        val resultYuvData = ArrayList<YUVFrameData>()
        val coverCallback =
            BCSDKWrapperLibrary.OnRenderFrameCallback { _, _, _, bcFrameInfoInternal, _ ->
                val yuvFrameData = YUVFrameData(YUVFrameData.Type.Playback, bcFrameInfoInternal)
                yuvFrameData.putFrame(bcFrameInfoInternal)
                resultYuvData.add(yuvFrameData)
            }

        val tempCoverFile = LocalFilesManager.getInstance().eventLogCoversTempFile
        val coverCFG = BC_GET_FILE_COVERS_CFG().apply {
            info.bDesc = 1 // 事件日志列表 { 0：升序列表 1：降序列表 };
            info.remoteChn = -1
            // Uses the first bound channel whose uid matches the item, or channel 0 when none
            // does.
            info.iChannel = bindDevice.firstOrNull { it.uidFromSDK == item.uid }?.channelId ?: 0
            // One bit per logical channel: iLogicChn 2 gives bitmap 4.
            info.logicChnBitmap = 1L shl (item.iLogicChn)
            info.cUID.setString(item.uid)
            info.streamType = 1
            info.startTime = item.start
            info.endTime = item.end
            info.frameCount = 3
            info.frames[0] = 1
            info.frames[1] = 2
            info.frames[2] = 3

            // One extra byte leaves room for the terminating NUL that setString writes after the
            // path.
            bufferFile = Memory(tempCoverFile.length + 1L)
            bufferFile.setString(0L, tempCoverFile)
            frameCallback = coverCallback
            userData = Pointer(0)
        }

        val result = DeviceRepository.remoteGetCover(deviceUUID, coverCFG)
        // The temp file is removed whether or not the call succeeded.
        File(tempCoverFile).delete()

        // Failures become GetCoverException; only code 1105 carries the SDK data cast to
        // BC_REC_PROMPT, and the cast gives null for any other type.
        return if (result is SDKResult.Failure) {
            BCLog.d(TAG, "remoteGetCover failed: ${result.respCode}")
            if (result.respCode == 1105) {
                Result.failure(
                    GetCoverException(result.respCode, result.data as? BC_REC_PROMPT)
                )
            } else {
                Result.failure(GetCoverException(result.respCode))
            }
        } else Result.success(resultYuvData)

    }

    /**
     * 下载
     */
    private suspend fun downloadCover(item: BC_EVENT_LOG_ITEM, useCache: Boolean = true) {
        // 1. 如果以前有缓存，则做为缓存直接使用
        // 2. 如果没有过，则请求
        if (useCache && CoverCacheManager.hasCache(item.logKey)) {
            // A cached cover is reported as Success without a request; every current caller keeps
            // useCache true.
            withContext(Dispatchers.Main) {
                _itemCoverUpdate.value = ItemCoverUpdate(item.logKey, CoverState.Success)
            }
            BCLog.d(TAG, "downloadCover: file exist.")
            return
        }

        val result = remoteGetCover(item)
        if (result.isSuccess) {
            // A failed save is reported as Empty rather than Success.
            val isSaved = CoverCacheManager.saveCache(
                item.logKey, result.getOrDefault(ArrayList<YUVFrameData>()), false
            )
            withContext(Dispatchers.Main) {
                _itemCoverUpdate.value = ItemCoverUpdate(
                    item.logKey, if (isSaved) CoverState.Success else CoverState.Empty
                )
            }
            return
        }

        (result.exceptionOrNull() as? GetCoverException)?.let { exception ->
            if (exception.isDecryptError()) {
                // Only decrypt errors carry lock info; any other GetCoverException is reported as
                // a plain Empty. An exception of another type posts no update, so the row keeps
                // its earlier state.
                withContext(Dispatchers.Main) {
                    // 解密失败 带上锁定信息
                    _itemCoverUpdate.value =
                        ItemCoverUpdate(item.logKey, CoverState.Empty, exception.data)
                }
            } else {
                withContext(Dispatchers.Main) {
                    _itemCoverUpdate.value = ItemCoverUpdate(item.logKey, CoverState.Empty)
                }
            }
        }
        BCLog.d(TAG, "downloadCover: get cover failed, ${result.exceptionOrNull()}")
    }

    /**
     * Deleted rows show Deleted, rows with a cached file show Success, uncached files show Loading
     * until itemCoverUpdate arrives, and rows without a file show Empty.
     */
    private fun convertLogToListItem(logList: List<BC_EVENT_LOG_ITEM>): List<EventLogCommonItem> {
        return logList.indices.map { index ->
            val logItem = logList[index]
            var cover = when {
                logItem.isDeleted -> CoverState.Deleted
                logItem.hasFile -> {
                    if (CoverCacheManager.hasCache(logItem.logKey))
                        CoverState.Success
                    else CoverState.Loading
                }
                else -> CoverState.Empty
            }

            // Channels are matched by SDK uid; with no match, the fisheye flag is false and the
            // name falls back to the uid.
            val channel = bindDevice.firstOrNull { it.uidFromSDK == logItem.uid }
            val bindDBAbility = channel?.dbAbilityInfo

            // The eighth argument is always null and the background state is always BgState.Middle
            // here.
            EventLogCommonItem(
                cover/*有文件并且没有加载出来就当作加载中*/,
                logItem.uid,
                getDeviceNameByUid(logItem.uid).ifEmpty { logItem.uid },
                logItem.iLogicChn,
                logItem, logItem.start.get(), logItem.isEncrypted, null, BgState.Middle,
                bindDBAbility?.isSupportFishEyeConfig ?: false
            )
        }
    }

    /**
     * 根据 uid 获取通道名称
     */
    private fun getDeviceNameByUid(uid: String) =
        bindDevice.firstOrNull { it.uidFromSDK == uid }?.channelName ?: ""
}
