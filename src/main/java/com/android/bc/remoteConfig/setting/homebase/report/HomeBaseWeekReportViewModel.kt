/*
 * Loads a weekly event report for one device and exposes it as a StateFlow of Loading, Success or
 * Failure, alongside the selected week. Week selections flow from selectedWeekState through a
 * collector job into a one-slot channel. A single consumer launched in init drains that channel.
 * For each week it awaits an HDD config request, stops with an HDD failure if the device reports
 * an error, and otherwise requests the event brief for that range and maps the result into view
 * data.
 */
package com.android.bc.remoteConfig.setting.homebase.report

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.bc.library.BCLog
import com.bc.library.extension.convertToString
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.extension.bean.eventCountList
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class HomeBaseWeekReportViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    companion object {
        const val TAG = "HomeBaseWeekReportViewModel"
    }

    private val deviceRepository = DeviceRepository
    /**
     * The not-null assertion makes construction throw if the saved state lacks this key.
     */
    private val uuid: String = savedStateHandle.get<String>("key_device_uuid")!!
    /**
     * Resolved on first access, which only happens in the success path. It throws if no device
     * matches the uuid at that moment.
     */
    private val device: Device by lazy {
        DeviceManager.getInstance().getDeviceByUUID(uuid)!!
    }
    /**
     * Starts on the week containing the moment the ViewModel is created.
     */
    private val _selectedWeekState = MutableStateFlow(SelectedWeek.fromCalendar(Calendar.getInstance()))
    val selectedWeekState: StateFlow<SelectedWeek> = _selectedWeekState.asStateFlow()

    private val _state = MutableStateFlow<HomeBaseWeekReportState>(HomeBaseWeekReportState.Loading)
    val state: StateFlow<HomeBaseWeekReportState> = _state.asStateFlow()

    // Only the latest requested week is kept; older pending requests are dropped
    private val remoteLogBriefChannel = Channel<SelectedWeek>(1, BufferOverflow.DROP_OLDEST)
    /**
     * Held so that refreshSelectedWeekJob can cancel the previous collector, leaving at most one
     * sender on the channel.
     */
    private var collectSelectedWeekJob: Job? = null

    init {
        viewModelScope.launch {
            // Weeks are handled one at a time. A week sent while a request is in flight waits in
            // the single slot and replaces any week already waiting there.
            remoteLogBriefChannel.consumeEach { selectedTime ->

                _state.value = HomeBaseWeekReportState.Loading
                // This call is awaited before the device is looked up. If the lookup returns null,
                // the HDD check is skipped and the report request still runs.
                deviceRepository.remoteGetHddConfig(uuid)
                val device = DeviceManager.getInstance().getDeviceByUUID(uuid)
                if (device != null) {
                    if (device.hddError()) {
                        BCLog.e(TAG, "remoteEventLogBrief hdd error.")
                        _state.value = HomeBaseWeekReportState.Failure(isHddError = true)
                        // This ends handling for this week only; the loop goes on with the next
                        // week in the channel.
                        return@consumeEach
                    }
                }
                val startTime = Calendar.getInstance().apply {
                    timeInMillis = selectedTime.startTime
                }
                val endTime = Calendar.getInstance().apply {
                    timeInMillis = selectedTime.endTime
                }
                deviceRepository.remoteEventLogBrief(uuid, 1, startTime, endTime).apply {
                    onSuccess {
                        BCLog.d(TAG, "remoteEventLogBrief success")

                        // This reads the lazy property, not the local device from the HDD check.
                        val channelListUnsorted = this@HomeBaseWeekReportViewModel.device.channelListUnsorted
                        // 事件类型数量
                        val eventTypeCount = mapOf(
                            EventType.People to it.iPeopleCount,
                            EventType.Vehicle to it.iVehicleCount,
                            EventType.Md to it.iMdCount,
                            EventType.Pet to it.iPetCount,
                        ).toMutableMap().apply {
                            // People, Vehicle, Md and Pet are always present, even with a zero
                            // count. The remaining types are added only when their count is
                            // positive.
                            if (it.iVisitorCount > 0) {
                                put(EventType.Visitor, it.iVisitorCount)
                            }
                            if (it.iPackageCount > 0) {
                                put(EventType.Package, it.iPackageCount)
                            }
                            if (it.iCryCount > 0) {
                                put(EventType.Cry, it.iCryCount)
                            }
                            if (it.iNonmotorvehCount > 0) {
                                put(EventType.NonmotorvehVehicle, it.iNonmotorvehCount)
                            }
                        }

                        // 每日事件数量
                        val dailyEventCount = it.dailyEventCount.eventCountList

                        // 设备列表
                        val eventDeviceData = it.deviceStatistics.mapIndexedNotNull { index, item ->
                            val device = item.cUID.convertToString()
                            // Entries with an empty UID are dropped. Rank still comes from the
                            // original index, so ranks can skip: if index 0 is empty, index 1 gets
                            // rank 2.
                            if (device.isEmpty()) {
                                return@mapIndexedNotNull null
                            }
                            val channelName = channelListUnsorted.find { channel ->
                                device == channel.uidFromSDK
                            }?.channelName
                            // When no channel matches, the raw UID is used as the display name.
                            if (channelName == null) {
                                BCLog.d(TAG, "cant find a channel which uid $device")
                            }
                            DeviceEventItemData(
                                deviceName = channelName ?: device,
                                count = item.iEventCount,
                                rank = index + 1
                            )
                        }
                        val weekReportViewData = WeekReportViewData(
                            eventTypeCount,
                            dailyEventCount,
                            eventDeviceData
                        )
                        _state.value = HomeBaseWeekReportState.Success(weekReportViewData)
                    }
                    onFailure {
                        BCLog.e(TAG, "remoteEventLogBrief failure $it")
                        _state.value = HomeBaseWeekReportState.Failure(isHddError = false)
                    }
                }
            }
        }
        // The consumer is launched first, so the initial week sent by the collector has a
        // receiver.
        refreshSelectedWeekJob()
    }

    /**
     * 清理旧任务，并重新监听时间，每次刷新都会产生新区间的请求
     */
    fun refreshSelectedWeekJob() {
        collectSelectedWeekJob?.cancel()
        collectSelectedWeekJob = viewModelScope.launch {
            // StateFlow emits its current value to each new collector. Calling this function
            // therefore re-sends the current week and triggers a fresh request, even if the week
            // is unchanged.
            selectedWeekState.collectLatest {
                remoteLogBriefChannel.send(it)
            }
        }
    }

    /**
     * fromCalendar changes the hour, minute and second fields of the calendar passed in.
     */
    fun updateTime(calendar: Calendar) {
        _selectedWeekState.value = SelectedWeek.fromCalendar(calendar)
    }
}
