/*
 * Backs a battery-mode settings screen for a device or for one of its channels, where channelId -1
 * stands for the device itself. loadPageData fetches the current battery mode and, in parallel,
 * the PIR interval bounds and post-record time list, then publishes Loading followed by Failed or
 * Success through updatePageData. Every edit goes through modifyBatteryModeConfig, which applies a
 * caller lambda to the clone() of the cached config read by batteryModeCfg and sends the result
 * with DeviceRepository.remoteSetBatteryMode. switchBatteryMode and modifyDiyConfig report
 * progress and outcome on two separate shared flows. Callback-based device requests are turned
 * into suspending calls with suspendCancellableCoroutine.
 */
package com.android.bc.deviceconfig

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.android.bc.bean.channel.BC_RF_ALARM_CFG_BEAN
import com.android.bc.bean.device.BC_RECORD_GENERAL_CFG_BEAN
import com.android.bc.deviceconfig.homebase.model.SimplePageViewState
import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.jna.BC_BATTERY_MODE
import com.android.bc.remoteConfig.setting.homebase.ipc.BaseRemoteViewModel
import com.bc.library.BCLog
import com.bc.library.extension.clone
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.bralerex.design.component.battery.BatteryModeAdapter
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.config.ChannelConfigStorage
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.extension.bean.getBatteryModeDesc
import com.bralerex.devices.extension.bean.getBatteryModeName
import com.bralerex.event.BCEvent
import com.bralerex.event.EventListManager
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class BatteryModeViewModel(savedStateHandle: SavedStateHandle) :
    BaseRemoteViewModel<SimplePageViewState<BatteryModeViewModel.PageData>>(savedStateHandle) {

    companion object {
        private const val TAG = "BatteryModeViewModel"
    }

    /**
     * Success carries the mode that was requested. Failed carries the mode the screen should fall
     * back to, which is the cached mode when one exists.
     */
    sealed class SwitchState {
        object Loading : SwitchState()
        data class Success(val mode: Int) : SwitchState()
        data class Failed(val mode: Int) : SwitchState()
    }

    /**
     * The Success page payload: the modes this device supports, built by getModeList, plus the
     * battery mode config the device returned.
     */
    data class PageData(
        val modeList: List<BatteryModeAdapter.BatteryMode>,
        val modeInfo: BC_BATTERY_MODE
    )

    /**
     * Built only when both the RF alarm config and the record general config load.
     * postRecordRangeList holds only the first iSize entries of the device's duration array.
     */
    data class RangeInfo(val pirMin: Int, val pirMax: Int, val postRecordRangeList: List<Int>)

    /**
     * Both flows are created with default arguments, so they have no replay. A collector sees only
     * the events emitted while it is subscribed.
     */
    private val _switchState = MutableSharedFlow<SwitchState>()
    val switchState: SharedFlow<SwitchState> = _switchState.asSharedFlow()

    sealed class ModifyDiyCfgState {
        data class Loading(val type: ModifyType) : ModifyDiyCfgState()
        data class Success(val cfg: BC_BATTERY_MODE) : ModifyDiyCfgState()
        /**
         * The payload is nullable because it is read from batteryModeCfg after the failure, and
         * that cache lookup can return null.
         */
        data class Failed(val cfg: BC_BATTERY_MODE?) : ModifyDiyCfgState()
    }

    enum class ModifyType {
        PirEnable,
        RecordEnable,
        PirInterval,
        RecordPostTime
    }

    private val _modifyDiyCfgState = MutableSharedFlow<ModifyDiyCfgState>()
    val modifyDiyCfgState: SharedFlow<ModifyDiyCfgState> = _modifyDiyCfgState.asSharedFlow()

    /**
     * Stays null until a page load gets past the failure check. It is assigned only when both the
     * range request and the mode request succeed.
     */
    var rangeInfo = null as RangeInfo?

    private fun isHomeIpc(): Boolean {
        // True only for a channel of a home-base device. remoteGetRecordGenCfg uses it to skip the
        // extension-time-list capability check.
        return device?.isHomeBaseDevice == true && channelId != -1
    }

    override fun loadPageData() {
        BCLog.d(TAG, "loadPageData() called")
        viewModelScope.launch {
            updatePageData(SimplePageViewState(State.Loading))
            // The range lookup and the mode lookup run concurrently. Each one is awaited before
            // the page state is decided.
            val range = async {
                getConfigRangeInfo()
            }
            val modeInfo = async {
                DeviceRepository.remoteGetBatteryMode(deviceUUID, channelId).onFailure {
                    BCLog.e(TAG, "loadPageData: ${it.message}")
                }
            }
            // A failure in either request fails the whole page, so a successful mode fetch is
            // thrown away if the ranges are unavailable.
            if (range.await().isFailure || modeInfo.await().isFailure) {
                BCLog.e(TAG, "loadPageData: get battery mode failed.")
                updatePageData(SimplePageViewState(State.Failed))
                return@launch
            }
            rangeInfo = range.await().getOrNull()
            // If the mode request succeeds but holds a null value, no state is published after
            // Loading.
            modeInfo.await().getOrNull()?.let {
                BCLog.d(TAG, "loadPageData: get battery mode success.")
                updatePageData(
                    SimplePageViewState(
                        State.Success,
                        PageData(modeList = getModeList(it.eBatteryMode), modeInfo = it)
                    )
                )
            }
        }
    }

    /**
     * Both configs are requested concurrently on the IO dispatcher, and each failure is reduced to
     * null. A range is produced only when both configs arrived.
     */
    private suspend fun getConfigRangeInfo(): Result<RangeInfo> = withContext(Dispatchers.IO) {
        BCLog.d(TAG, "getConfigRangeInfo() called")
        val pirConfig = async {
            remoteGetRfAlarmConfig()
        }
        val recordConfig = async {
            remoteGetRecordGenCfg()
        }
        val pir = pirConfig.await().getOrNull()
        val record = recordConfig.await().getOrNull()
        if (pir != null && record != null) {
            BCLog.d(TAG, "getConfigRangeInfo: get success.")
            // The device must also report useIntervalRange() and a non-empty time list. Otherwise
            // the result is a failure even though both requests succeeded.
            if (pir.useIntervalRange() && record.origin.timeList.iSize > 0) {
                val timeList = record.origin.timeList
                // For example, with iIntervalSecMin 10, iIntervalSecMax 60 and iSize 3, the result
                // is RangeInfo(10, 60, the first three durationTime values), whatever the array's
                // full length is.
                Result.success(
                    RangeInfo(
                        pir.iIntervalSecMin(),
                        pir.iIntervalSecMax(),
                        timeList.durationTime.take(timeList.iSize)
                    )
                )
            } else Result.failure(Exception("get config range info failed."))
        } else {
            BCLog.e(TAG, "getConfigRangeInfo: get failed")
            Result.failure(Exception("get config range info failed."))
        }
    }

    private suspend fun remoteGetRfAlarmConfig(): Result<BC_RF_ALARM_CFG_BEAN> {
        return suspendCancellableCoroutine { con ->
            BCLog.d(TAG, "remoteGetRfAlarmConfig() called with: con = $con")
            // Each early exit resumes the continuation before returning, so the awaiting coroutine
            // never stays suspended on a missing device or an unsupported feature.
            val device = device ?: run {
                con.resume(Result.failure(Exception("device is null")))
                return@suspendCancellableCoroutine
            }
            if (device.getIsSupportRfConfig(channelId).not()) {
                BCLog.e(TAG, "remoteGetRfAlarmConfig: not support rf config.")
                con.resume(Result.failure(Exception("not support pir config.")))
                return@suspendCancellableCoroutine
            }
            // The request runs through postAsync, and the callback's second argument is the result
            // code, where 0 means success. On success the config is read back from
            // device.commonBean for the same channel.
            device.postAsync({ device.remoteGetRfAlarmConfig(channelId) },
                2172,
                ICallbackDelegate { _, she, _ ->
                    if (she == 0) {
                        BCLog.d(TAG, "remoteGetRfAlarmConfig: success.")
                        con.resume(Result.success(device.commonBean.getRFAlarmConfig(channelId)!!))
                    } else {
                        BCLog.e(TAG, "remoteGetRfAlarmConfig: get failed because $she")
                        con.resume(Result.failure(Exception("get rf alarm config failed. result = $she")))
                    }
                })
        }
    }

    private suspend fun remoteGetRecordGenCfg(): Result<BC_RECORD_GENERAL_CFG_BEAN> {
        return suspendCancellableCoroutine { con ->
            BCLog.d(TAG, "remoteGetRecordGenCfg() called with: con = $con")
            val device = device ?: run {
                con.resume(Result.failure(Exception("device is null")))
                return@suspendCancellableCoroutine
            }
            if (device.getIsSupportRecordConfig(channelId).not()) {
                BCLog.e(TAG, "remoteGetRecordGenCfg: not support record config.")
                con.resume(Result.failure(Exception("not support record config.")))
                return@suspendCancellableCoroutine
            }
            // Range data needs extension-time-list support, but a home-base channel is let through
            // without it.
            if (device.getIsSupportRecRecordExtensionTimeList(channelId)
                    .not() && !isHomeIpc()
            ) {
                BCLog.e(TAG, "remoteGetRecordGenCfg: not support get range.")
                con.resume(Result.failure(Exception("not support get range")))
                return@suspendCancellableCoroutine
            }
            // The device itself (channel id -1) is queried on channel 0.
            val chn = if (channelId == -1) 0 else channelId
            BCLog.d(TAG, "remoteGetRecordGenCfg: with chn = $chn")
            // The fetched config is read back from commonBean on chn, not on channelId, so the
            // device-level case reads channel 0.
            device.postAsync({ device.remoteGetRecordGenCfg(chn) },
                2027,
                ICallbackDelegate { _, she, _ ->
                    if (she == 0) {
                        BCLog.d(TAG, "remoteGetRecordGenCfg: success.")
                        con.resume(Result.success(device.commonBean.getBCRecordGeneralConfig(chn)!!))
                    } else {
                        BCLog.e(TAG, "remoteGetRecordGenCfg: get failed because $she")
                        con.resume(Result.failure(Exception("remoteGetRecordGenCfg failed. result = $she")))
                    }
                }
            )
        }
    }

    /**
     * The log's old mode is the cached mode, or the requested mode when nothing is cached.
     */
    fun switchBatteryMode(mode: Int) {
        BCLog.d(
            TAG,
            "switchBatteryMode() called with: mode = $mode, oldMode = ${
                this.batteryModeCfg?.eBatteryMode ?: mode
            }"
        )
        viewModelScope.launch {
            // Loading is emitted first, so the UI can show progress before the remote set
            // completes.
            _switchState.emit(SwitchState.Loading)
            modifyBatteryModeConfig { it.eBatteryMode = mode }.onSuccess {
                BCLog.d(TAG, "switchBatteryMode: switch mode to $mode success.")
                _switchState.emit(SwitchState.Success(mode))
            }.onFailure {
                BCLog.e(TAG, "switchBatteryMode: switch mode to $mode failed, because of ${it.message}")
                // On failure the UI is pointed at the mode still in the cache, falling back to the
                // requested mode if the cache is empty.
                _switchState.emit(
                    SwitchState.Failed(this@BatteryModeViewModel.batteryModeCfg?.eBatteryMode ?: mode)
                )
            }
        }
    }

    /**
     * The action edits a single field of the config, and type only labels the Loading event.
     * Success returns the config that the set call produced.
     */
    fun modifyDiyConfig(type: ModifyType, action: (BC_BATTERY_MODE) -> Unit) {
        BCLog.d(TAG, "modifyDiyConfig() called with: type = $type")
        viewModelScope.launch {
            _modifyDiyCfgState.emit(ModifyDiyCfgState.Loading(type))
            modifyBatteryModeConfig(action).onSuccess {
                BCLog.d(TAG, "modifyDiyConfig: modify success.")
                _modifyDiyCfgState.emit(ModifyDiyCfgState.Success(it))
            }.onFailure {
                BCLog.e(TAG, "modifyDiyConfig: modify failed, because of ${it.message}")
                _modifyDiyCfgState.emit(ModifyDiyCfgState.Failed(this@BatteryModeViewModel.batteryModeCfg))
            }
        }
    }

    /**
     * Returns an empty list when there is no device. Only modes whose capability check passes are
     * offered.
     */
    private fun getModeList(selectedMode: Int): MutableList<BatteryModeAdapter.BatteryMode> {
        BCLog.d(TAG, "getModeList() called with: selectedMode = $selectedMode")
        val device = device ?: return mutableListOf()
        val modes = mutableListOf<Int>()
        // Modes are listed in the order 1, 2, 0, 3 and not in numeric order. The adapter shows
        // them in this insertion order.
        if (device.getIsSupportBatteryLongRunMode(channelId)) modes.add(1)
        if (device.getIsSupportBatteryBalancedMode(channelId)) modes.add(2)
        if (device.getIsSupportBatteryBestMode(channelId)) modes.add(0)
        if (device.getIsSupportBatteryDiyMode(channelId)) modes.add(3)
        // The fourth argument marks the mode that matches selectedMode. The fifth is true only for
        // mode 2.
        return modes.map {
            BatteryModeAdapter.BatteryMode(
                it,
                getBatteryModeName(it),
                getBatteryModeDesc(it),
                it == selectedMode,
                it == 2
            )
        }.toMutableList()
    }

    // Cached battery mode config; a negative channel id means the device itself.
    val batteryModeCfg: BC_BATTERY_MODE?
        get() {
            // Negative channel ids read the device-level cache, and any other id reads that
            // channel's cache, so the config is looked up again on every access.
            val hDevice = DeviceHDeviceMap.getHDevice(deviceUUID)
            return if (channelId < 0) {
                DeviceConfigStorage.getCache(hDevice, BC_BATTERY_MODE::class.java)
            } else {
                ChannelConfigStorage.getCache(
                    hDevice,
                    channelId,
                    0,
                    BC_BATTERY_MODE::class.java
                )
            }
        }

    fun logEvent(
        type: EventListManager.AppEventType,
        eventId: EventListManager.AppEventID,
        params: MutableMap<String, Any> = mutableMapOf(),
    ) {
        BCLog.d(
            TAG, "logEvent() called with: type = $type, eventId = $eventId, params = $params"
        )
        val deviceModelName =
            (if (channelId == -1) device?.modelName else channel?.modeNameFromChannel) ?: ""
        val deviceFirmwareVersion =
            if (channelId == -1) device?.firmwareVer else channel?.firmwareVersion
        // Default keys are inserted first and the caller's map is added afterwards, so caller
        // entries with the same keys replace the defaults.
        val params = mutableMapOf<String, Any>(
            "device_model_name" to deviceModelName,
            "device_firmware_version" to (deviceFirmwareVersion ?: ""),
        ).apply {
            putAll(params)
        }
        BCEvent.save(
            type.name,
            eventId.name,
            "01_03_0003",
            params
        )
    }

    private suspend fun modifyBatteryModeConfig(action: (BC_BATTERY_MODE) -> Unit): Result<BC_BATTERY_MODE> {
        BCLog.d(TAG, "modifyBatteryModeConfig() called with: action = $action")
        // The action runs on the value returned by clone(), not on the batteryModeCfg getter's
        // result directly. A null cache fails without sending anything to the device.
        return batteryModeCfg?.clone()?.let {
            action(it)
            DeviceRepository.remoteSetBatteryMode(deviceUUID, channelId, it)
        } ?: Result.failure(Exception("cfg is null"))
    }
}
