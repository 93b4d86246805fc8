/*
 * Holds the editable filter for one device's event log search: a date range, an event-type bit
 * mask and a channel list. All of it is written into a private copy of the caller's SearchParams.
 * Each setter or reset changes that copy and then rebuilds a FilterPageState, which the page
 * observes to show dates, selected types, a device count and whether reset is enabled. Dialog
 * helpers build selectable items from the device's connected channels and supported event types,
 * marking those already chosen. checkSearchParams validates the date pair and posts the outcome as
 * a ModifyParamsStatus.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.bc.devicemanager.Channel
import com.android.bc.global.DeviceManager
import com.android.bc.view.dialog.CommonSelectDialog
import com.bc.library.extension.formatShortDate
import com.bc.library.extension.getStringRes
import com.bc.library.extension.isNotNull
import com.bc.library.util.DateUtils
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.mcu.bralerex.R
import com.bralerex.db.bean.DBDeviceAbility
import java.util.Calendar

class EventLogFilterViewModel(
    private val uuid: String,
    val searchParams: EventLogViewModel.SearchParams,
) : ViewModel() {

    companion object {
        private const val TAG = "EventLogFilterViewModel"

        /**
         * checkSearchParams rejects a range whose day count from getDaysBetWeen is 7 or more, so
         * counts 0 through 6 pass.
         */
        const val MAX_SEARCH_DAY = 7
    }

    data class FilterPageState(
        val startDate: String,
        val endDate: String,
        val selectedType: List<Long>,
        val deviceCount: String,
        val enableReset: Boolean = false,
    )

    class Factory(
        private val uuid: String,
        private val searchParams: EventLogViewModel.SearchParams,
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // copy() gives the view model its own SearchParams, so fields reassigned here do not
            // change the instance the caller passed in; the cast is unchecked and assumes the
            // requested class is this one.
            return EventLogFilterViewModel(uuid, searchParams.copy()) as T
        }
    }

    /**
     * Read once on first use; null when no device has this uuid, and it is then passed as null to
     * each EventLogType.support check.
     */
    private val dbDeviceAbility: DBDeviceAbility? by lazy {
        DeviceManager.getInstance().getDeviceByUUID(uuid)?.getDBAbilityInfo()
    }

    /**
     * Also read once, so channels that connect later are not offered; empty when the device is not
     * found.
     */
    private val bindDevice: List<Channel> by lazy {
        DeviceManager.getInstance().getDeviceByUUID(uuid)?.getConnectedChannelsWithoutBino()
            ?: arrayListOf()
    }

    private val _filterPageState = UnPeekLiveData<FilterPageState>()
    val filterPageState: ProtectedUnPeekLiveData<FilterPageState>
        get() = _filterPageState

    private val _modifyParams = UnPeekLiveData<ModifyParamsStatus>()
    val modifyParams = _modifyParams

    enum class ModifyParamsStatus {
        SUCCESS,
        ERROR_EARLY,
        ERROR_MAX,
        ERROR_NOT_SET_START,
        ERROR_NOT_SET_END,
    }

    /**
     * Publishes the first state so the page can show the incoming filter before any edit.
     */
    fun initPageState() {
        updateFilterPageState()
    }

    /**
     * Calendar months are zero based here, so month 0 is January; one branch pins the time to
     * 00:00:00 and the other to 23:59:59, so a chosen range spans whole days.
     */
    fun setDate(isStart: Boolean, year: Int, month: Int, day: Int) {
        val time = Calendar.getInstance().apply {
            set(year, month, day)
        }
        if (isStart) {
            time.set(Calendar.HOUR_OF_DAY, 0)
            time.set(Calendar.MINUTE, 0)
            time.set(Calendar.SECOND, 0)
            searchParams.endDate = time
        } else {
            time.set(Calendar.HOUR_OF_DAY, 23)
            time.set(Calendar.MINUTE, 59)
            time.set(Calendar.SECOND, 59)
            searchParams.startDate = time
        }
        updateFilterPageState()
    }

    fun setEventType(type: List<Long>) {
        // ORs all chosen type bits into one mask, e.g. [1, 4] gives 5; an empty list gives 0, not
        // null, so it still counts as set for enableReset.
        searchParams.eventType = type.fold(0L) { acc, new -> acc or new }
        updateFilterPageState()
    }

    fun setDevice(deviceList: List<Int>) {
        val temp = arrayListOf<Channel>()
        // all stops at the first id with no matching connected channel, and the filter is then
        // left unchanged; e.g. ids [1, 3] with channels 1 and 2 keep the old list. An empty list
        // passes and stores an empty device list.
        deviceList.all {
            val device = bindDevice.find { channel -> channel.channelId == it }
            if (device != null) {
                temp.add(device)
                true
            } else {
                false
            }
        }.also {
            if (it) {
                searchParams.deviceList = temp
                updateFilterPageState()
            }
        }
    }

    /**
     * Nulling all four fields clears the filter and makes enableReset false in the next state.
     */
    fun reset() {
        searchParams.startDate = null
        searchParams.endDate = null
        searchParams.eventType = null
        searchParams.deviceList = null
        updateFilterPageState()
    }

    fun getSelectedDate(isStart: Boolean): Calendar {
        val time = if (isStart) {
            searchParams.endDate
        } else {
            searchParams.startDate
        }
        // An unset date falls back to a fresh Calendar for the current moment, so the picker opens
        // on today.
        return time ?: Calendar.getInstance()
    }

    /**
     * Lists every connected channel, checked when its id is in filterShowDeviceList.
     */
    fun getSelectedDevice(): List<CommonSelectDialog.Item> {
        return bindDevice.map {
            CommonSelectDialog.Item(
                it.channelName,
                it.channelId.toLong(),
                isDeviceSelected(it)
            )
        }
    }

    fun getSelectedEventType(): List<CommonSelectDialog.Item> {
        return EventLogType.values()
            .filter { it.support(dbDeviceAbility) }
            .map {
                CommonSelectDialog.Item(
                    if (it == EventLogType.Vehicle && EventLogType.NonmotorVehicle.support(dbDeviceAbility)) {
                        R.string.ai_large_model_alarm_type_1.getStringRes()
                    } else {
                        it.nameRes.getStringRes()
                    },
                    it.alarmType,
                    isEventTypeSelected(it.alarmType),
                    it.iconRes,
                )
            }.run {
                toMutableList()
            }
    }

    fun checkSearchParams() {
        val end = searchParams.endDate
        val start = searchParams.startDate
        // Both dates unset means no date filter and is accepted; only one set reports which side
        // is missing.
        if (end == null && start == null) {
            _modifyParams.value = ModifyParamsStatus.SUCCESS
        } else if (end == null || start == null) {
            _modifyParams.value = if (start == null) {
                ModifyParamsStatus.ERROR_NOT_SET_START
            } else {
                ModifyParamsStatus.ERROR_NOT_SET_END
            }
        } else {
            // Example: a day count of -1 gives ERROR_EARLY, 7 gives ERROR_MAX, 6 gives SUCCESS.
            val day = DateUtils.getDaysBetWeen(start, end)
            if (day < 0) {
                _modifyParams.value = ModifyParamsStatus.ERROR_EARLY
            } else if (day >= MAX_SEARCH_DAY) {
                _modifyParams.value = ModifyParamsStatus.ERROR_MAX
            } else {
                _modifyParams.value = ModifyParamsStatus.SUCCESS
            }
        }
    }

    private fun updateFilterPageState() {
        // Unset values show the remote_config_device_info_page_no_sim_number string as a
        // placeholder.
        val endDate = searchParams.endDate?.formatShortDate() ?: R.string.remote_config_device_info_page_no_sim_number.getStringRes()
        val startDate = searchParams.startDate?.formatShortDate() ?: R.string.remote_config_device_info_page_no_sim_number.getStringRes()
        // A set list shows as its size followed by the device-list label, e.g. "2 " plus that
        // label.
        val deviceCount = searchParams.deviceList?.let {
            "${it.size} ${R.string.transpond_data_page_device_list.getStringRes()}"
        } ?: R.string.remote_config_device_info_page_no_sim_number.getStringRes()
        // Only types the device supports and whose bit is in filterShowEventType are reported as
        // selected.
        val eventType = EventLogType.values().filter { it.support(dbDeviceAbility) && isEventTypeSelected(it.alarmType) }.map { it.alarmType }
        // enableReset is true once any of the four search fields is non-null.
        _filterPageState.value =
            FilterPageState(
                endDate,
                startDate,
                eventType,
                deviceCount,
                listOf(
                    searchParams.startDate,
                    searchParams.endDate,
                    searchParams.eventType,
                    searchParams.deviceList,
                ).any { it.isNotNull() },
            )
    }

    private fun isEventTypeSelected(type: Long): Boolean {
        // Infix and binds tighter than !=, so this tests the masked bits: mask 5 with type 4 gives
        // 4, true; with type 2 gives 0, false.
        return searchParams.filterShowEventType and type != 0L
    }

    private fun isDeviceSelected(channel: Channel): Boolean {
        // Matches by channelId, not by object identity.
        return searchParams.filterShowDeviceList.find {
            it.channelId == channel.channelId
        }.isNotNull()
    }
}
