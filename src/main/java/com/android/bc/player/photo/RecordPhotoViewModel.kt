/*
 * Runs a paged photo search on the current edit channel and exposes the results through LiveData.
 * initData closes any earlier search and opens a new one with the filter in searchParams. A
 * successful open calls searchOnce(true) for the first page, and later searchOnce(false) calls
 * load more. Each page is appended to photoList, and its status goes to loadData. If the device is
 * closed or a reopen is pending, openSearch(true) resumes the search from the last loaded photo.
 * The init block turns on battery sleep protection, and release turns it off again.
 */
package com.android.bc.player.photo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.bc.bean.device.BC_PAGINATION_PHOTO_INFO_BEAN
import com.android.bc.bean.device.BC_PAGINATION_SEARCH_CLOSE_PARAM_BEAN
import com.android.bc.bean.device.BC_PAGINATION_SEARCH_ONCE_PARAM_BEAN
import com.android.bc.bean.device.BC_PAGINATION_SEARCH_OPEN_PARAM_BEAN
import com.android.bc.bean.pub.BC_TIME_BEAN
import com.android.bc.global.GlobalAppManager
import com.bc.library.util.DateUtils
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import java.util.Calendar
import kotlin.math.abs

class RecordPhotoViewModel : ViewModel() {

    companion object {
        /**
         * saveFilterCondition accepts a filter only when the day difference it computes is from 0
         * to 6.
         */
        const val MAX_SEARCH_DAY = 7
        const val PRE_LOAD_NUM = 15
    }

    /**
     * Outcome of saveFilterCondition, pushed to modifyParams.
     */
    enum class ModifyParamsStatus {
        SUCCESS,
        ERROR_EARLY,
        ERROR_MAX,
        ERROR_NOT_SET,
    }
    enum class LoadStatus {
        LOADING, LOAD_SUCCESS, LOAD_SUCCESS_END, LOAD_FAILED, HDD_ERROR,
        LOAD_MORE, LOAD_MORE_SUCCESS, LOAD_MORE_FAILED, LOAD_MORE_END
    }
    /**
     * On page success, data holds only that page's photos, while photoList holds the whole
     * accumulated list.
     */
    data class LoadData(val status: LoadStatus, val data: MutableList<AlbumPhoto> = mutableListOf())

    private val _searchParams = MutableLiveData<BC_PAGINATION_SEARCH_OPEN_PARAM_BEAN>()
    val searchParams: LiveData<BC_PAGINATION_SEARCH_OPEN_PARAM_BEAN>
        get() = _searchParams
    private val _modifyParams = UnPeekLiveData<ModifyParamsStatus>()
    val modifyParams: UnPeekLiveData<ModifyParamsStatus>
        get() = _modifyParams
    private val _loadData = MutableLiveData<LoadData>()
    val loadData: LiveData<LoadData>
        get() = _loadData
    private val _photoList = MutableLiveData<MutableList<AlbumPhoto>>(mutableListOf())
    val photoList: LiveData<MutableList<AlbumPhoto>>
        get() = _photoList

    /**
     * Set by an accepted filter and cleared by initData, so the next initData closes the old
     * search first.
     */
    private var paramsHasModified = false
    /**
     * Set when a page request finds the device closed, and cleared after an open succeeds, so
     * every searchOnce reopens until then.
     */
    private var needOpen = false
    /**
     * True after a successful open and false once closeSearch runs, whatever the close result.
     */
    private var searchOpened = false

    init {
        val device = GlobalAppManager.getInstance().editDevice
        // Paired with the reset to false in release.
        device?.setProtectForBatteryDeviceSleep(true)
        _searchParams.value = BC_PAGINATION_SEARCH_OPEN_PARAM_BEAN().apply {
            // Starts from the reset default filter until saveFilterCondition or searchAlarmPhoto
            // changes it.
            reset()
        }
    }

    private fun isDeviceOpen(): Boolean {
        val device = GlobalAppManager.getInstance().editDevice
        return device?.isDeviceOpen ?: false
    }

    fun initData() {
        // An open search handle or a changed filter must be closed before a new one is opened.
        if (paramsHasModified || searchOpened) {
            paramsHasModified = false
            closeSearch()
        }
        openSearch()
    }

    private fun checkSdState() {
        val device = GlobalAppManager.getInstance().editDevice
        device?.postAsync({
            device.remoteGetHdd()
        }, 2060, { _, result, _ ->
            if (result == 0 && device.hddError()) {
                _loadData.value = LoadData(LoadStatus.HDD_ERROR)
            } else {
                // A resume via openSearch(true) never sets LOADING, so a failure during load more
                // is reported as LOAD_MORE_FAILED.
                if (_loadData.value?.status == LoadStatus.LOADING) {
                    _loadData.value = LoadData(LoadStatus.LOAD_FAILED)
                } else {
                    _loadData.value = LoadData(LoadStatus.LOAD_MORE_FAILED)
                }
            }
        })
    }

    private fun openSearch(deviceReset: Boolean = false) {
        val channel = GlobalAppManager.getInstance().editChannel
        channel?.run {
            // A resume keeps the current status and the photos already loaded.
            if (!deviceReset) {
                _loadData.value = LoadData(LoadStatus.LOADING)
            }
            postAsync({
                // The clone lets a resume move the start time without changing the filter stored
                // in searchParams.
                val openParam = _searchParams.value!!.clone()
                if (deviceReset) {
                    // Resume the search from one second before the last loaded photo
                    _photoList.value?.lastOrNull()?.let { photo ->
                        val calendar = photo.time.calendar
                        // For example, a last photo at 10:00:00 reopens the search with start
                        // 09:59:59.
                        calendar.add(Calendar.SECOND, -1)
                        openParam.time.start = BC_TIME_BEAN().run {
                            set(calendar)
                            origin
                        }
                    }
                } else {
                    // A fresh search empties the list before the open request is sent.
                    _photoList.value?.clear()
                }
                remotePaginationSearchOpen(openParam)
            }, 2414, { _, result, _ ->
                when (result) {
                    // 1102 maps straight to HDD_ERROR, and any other nonzero result is checked
                    // through checkSdState.
                    1102 -> _loadData.value = LoadData(LoadStatus.HDD_ERROR)
                    0 -> {
                        needOpen = false
                        searchOpened = true
                        // After a fresh open the first page loads as init. After a resume it loads
                        // as load more, so the LOAD_MORE_* statuses continue.
                        searchOnce(!deviceReset)
                    }
                    else -> checkSdState()
                }
            })
        }
    }

    fun searchOnce(isInit: Boolean) {
        val channel = GlobalAppManager.getInstance().editChannel
        channel?.run {
            // Once the channel marks the list finished, load-more calls return without changing
            // the status.
            if (!isInit && channelBean.paginationPhotoList.isFinish) {
                return
            }
            if (!isInit) {
                _loadData.value = LoadData(LoadStatus.LOAD_MORE)
            }
            // The stored handle is not reused while the device is closed. The reopen calls
            // searchOnce(false) itself when it succeeds.
            if (!isDeviceOpen() || needOpen) {
                needOpen = true
                openSearch(true)
            } else {
                // The handle and page size come from the last successful open result stored on the
                // channel bean.
                val param = BC_PAGINATION_SEARCH_ONCE_PARAM_BEAN().apply {
                    val result = channelBean.paginationSearchOpenResult
                    this.channel = result.channel
                    searchHandle = result.searchHandle
                    searchNum = result.maxSearchNum
                    fileType = 0
                }
                postAsync({
                    remotePaginationSearchOnce(param)
                }, 2415, { _, result, _ ->
                    if (result != 0) {
                        // A failed first page is final. A failed load more retries through a
                        // reopen if the device went closed, and otherwise reports
                        // LOAD_MORE_FAILED.
                        if (isInit) {
                            _loadData.value = LoadData(LoadStatus.LOAD_FAILED)
                        } else {
                            if (!isDeviceOpen() || needOpen) {
                                needOpen = true
                                openSearch(true)
                            } else {
                                _loadData.value = LoadData(LoadStatus.LOAD_MORE_FAILED)
                            }
                        }
                        return@postAsync
                    }
                    // Taken as the page just fetched and appended after the existing photos.
                    val newPhotos = channelBean.paginationPhotoList.photoItems
                    // Thumbnails are queued for download only for photos with no cached file.
                    val emptyPhotos = newPhotos.filter {
                        it.cachePath.isEmpty()
                    }
                    val photoInfo = emptyPhotos.map {
                        return@map it.thumbnail
                    }
                    tryDownloadFile(photoInfo)
                    // A new list object is posted instead of mutating the current one in place.
                    _photoList.value = mutableListOf<AlbumPhoto>().also {
                        it.addAll(_photoList.value ?: mutableListOf())
                        it.addAll(newPhotos)
                    }
                    // The finish flag chooses *_END, and isInit chooses between the init statuses
                    // and the load-more statuses.
                    val status = if (channelBean.paginationPhotoList.isFinish) {
                        if (isInit) LoadStatus.LOAD_SUCCESS_END else LoadStatus.LOAD_MORE_END
                    } else {
                        if (isInit) LoadStatus.LOAD_SUCCESS else LoadStatus.LOAD_MORE_SUCCESS
                    }
                    _loadData.value = LoadData(status, newPhotos.toMutableList())
                })
            }
        }
    }

    private fun closeSearch() {
        // Cleared before the close request is sent. The callback ignores the result, so a failed
        // close is not tracked.
        searchOpened = false
        val channel = GlobalAppManager.getInstance().editChannel
        channel?.apply {
            val param = BC_PAGINATION_SEARCH_CLOSE_PARAM_BEAN().apply {
                val result = channelBean.paginationSearchOpenResult
                this.channel = result.channel
                searchHandle = result.searchHandle
            }
            postAsync({
                remotePaginationSearchClose(param)
            }, 2416, { _, _, _ -> })
        }
    }

    fun saveFilterCondition(params: BC_PAGINATION_SEARCH_OPEN_PARAM_BEAN) {
        // Worked cases: diff 3 passes; diff 7 gives ERROR_MAX; diff -2 gives ERROR_EARLY; diff -9
        // gives ERROR_NOT_SET.
        val diff = DateUtils.getDaysBetWeen(params.endTime, params.startTime)
        if (diff < 0 && abs(diff) >= MAX_SEARCH_DAY) {
            _modifyParams.value = ModifyParamsStatus.ERROR_NOT_SET
        } else if (diff < 0) {
            _modifyParams.value = ModifyParamsStatus.ERROR_EARLY
        } else if (diff >= MAX_SEARCH_DAY) {
            _modifyParams.value = ModifyParamsStatus.ERROR_MAX
        } else {
            // An accepted filter does not start a search. The next initData closes the old search
            // and opens with this filter.
            paramsHasModified = true
            // These values overwrite the caller's object, which is then stored as the current
            // filter.
            params.apply {
                fileType = 0
                sortOrder = 1
            }
            _modifyParams.value = ModifyParamsStatus.SUCCESS
            _searchParams.value = params
        }
    }

    fun tryDownloadFirst(photo: BC_PAGINATION_PHOTO_INFO_BEAN) {
        val channel = GlobalAppManager.getInstance().editChannel
        channel?.tryDownloadFileFirst(photo)
    }

    /**
     * List form of the single-photo overload. Both return without effect when there is no edit
     * channel.
     */
    fun tryDownloadFirst(photo: List<BC_PAGINATION_PHOTO_INFO_BEAN>) {
        val channel = GlobalAppManager.getInstance().editChannel
        channel?.tryDownloadFileFirst(photo)
    }

    /**
     * The close uses the handle from the last open result. Pending downloads are dropped, and
     * device sleep protection is turned off.
     */
    fun release() {
        closeSearch()
        val channel = GlobalAppManager.getInstance().editChannel
        channel?.clearFileDownloadTask()
        val device = GlobalAppManager.getInstance().editDevice
        device?.setProtectForBatteryDeviceSleep(false)
    }

    fun searchAlarmPhoto(alarmTime: Long) {
        _searchParams.value?.let {
            // The stored filter is changed in place, and reset discards any filter set earlier.
            it.reset()
            it.time.apply {
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = alarmTime
                }
                val time = BC_TIME_BEAN().apply { set(calendar) }
                // Start and end are both set to the alarm moment converted through Calendar.
                start = time.origin
                end = time.origin
                validParam = 3
            }
        }
        // No flag marks the filter as modified, so whether the old search is closed depends only
        // on searchOpened.
        initData()
    }
}
