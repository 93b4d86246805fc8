/*
 * Drives a storage settings screen for one device whose uuid comes from saved state. The storage,
 * record-general and time-lapse configs are exposed as flows from the config storages, alongside a
 * screen state flow and a flow of one-shot events. refresh() loads remote data in parallel
 * coroutines and leaves the state at Loading, Success or Failure. The write actions (disk init,
 * overwrite strategy, time-lapse overwrite, pop storage) each launch in viewModelScope and report
 * through the event or pop-state flows. The overwrite-strategy and time-lapse writes start from
 * the current value of their config flow, and disk init reads its disk list from hddConfig, so
 * each returns without a remote call while that value is null.
 */
package com.android.bc.remoteConfig.setting.homebase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.global.DeviceManager
import com.android.bc.jna.BC_BACKUP_STATE
import com.android.bc.jna.BC_HDD_CFG
import com.android.bc.jna.BC_HDD_INIT_CFG
import com.android.bc.jna.BC_RECORD_DEVICE_LIST
import com.android.bc.jna.BC_RECORD_GENERAL_CFG
import com.android.bc.jna.BC_TIMELAPSE_CFG_LIST
import com.android.bc.jna.BC_USB_DEVICE_INFO
import com.bc.library.BCLog
import com.bc.library.extension.clone
import com.bc.library.extension.setString
import com.mcu.bralerex.R
import com.bralerex.db.bean.DBDevice
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.bean.sdk.api.BC_CMD_STATE_E
import com.bralerex.devices.config.ChannelConfigStorage
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.deviceManager.ChannelRepository
import com.bralerex.devices.deviceManager.DeviceManagerImpl
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.deviceManager.SDKResult
import com.bralerex.devices.extension.getHasAdminPermission
import com.bralerex.devices.extension.getIsIPCDevice
import com.bralerex.devices.extension.getSuperAdmin
import com.bralerex.devices.extension.bean.allNeedFormat
import com.bralerex.devices.extension.bean.hddList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Construction throws if "key_device_uuid" is missing from the SavedStateHandle or if
 * DeviceManagerImpl has no device for it, because both lookups use !!.
 */
class HomeBaseRemoteHddViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    companion object {
        private const val TAG = "HomeBaseRemoteHddViewModel"
    }

    /**
     * One handle per action: refresh cancels its previous job and starts over, while the three
     * write actions ignore a new call while their job is still running.
     */
    private var refreshJob: Job? = null
    private var initHddJob: Job? = null
    private var selectOverwriteStrategyJob: Job? = null
    private var setTimelapseJob: Job? = null

    val deviceUUid: String = savedStateHandle.get<String>("key_device_uuid")!!
    private val deviceHandle: Int = DeviceHDeviceMap.getHDevice(deviceUUid)

    /**
     * Set only inside refresh() when the disk list is usable and the matching fetch succeeds; a
     * failed fetch does not clear them, so they keep the last successful value.
     */
    var recordDeviceList: BC_RECORD_DEVICE_LIST? = null
    var usbDeviceInfo: BC_USB_DEVICE_INFO? = null

    val dbDevice: DBDevice = DeviceManagerImpl.getDeviceByUUID(deviceUUid)!!
    /**
     * Falls back to false when DeviceManager has no entry, whereas isHomeHubPro below falls back
     * to true.
     */
    val isSuperAdmin: Boolean = DeviceManager.getInstance().getDeviceByUUID(deviceUUid)?.isSuperAdmin ?: false

    internal val deviceRepository: DeviceRepository = DeviceRepository
    internal val channelRepository: ChannelRepository = ChannelRepository

    private val _state = MutableStateFlow<HomeBaseRemoteHddState>(HomeBaseRemoteHddState.Loading)
    val state: StateFlow<HomeBaseRemoteHddState> = _state.asStateFlow()

    private val _event = MutableSharedFlow<HomeBaseRemoteHddEvent>()
    val event: SharedFlow<HomeBaseRemoteHddEvent> = _event.asSharedFlow()

    /**
     * initHdd takes its disk list from the current value of this flow.
     */
    val hddConfig: StateFlow<BC_HDD_CFG?> = DeviceConfigStorage.getConfigFlow(deviceHandle, BC_HDD_CFG::class.java)
    val isIpcDevice: Boolean = dbDevice.getIsIPCDevice()
    val isSupportAdmin: Boolean = getSuperAdmin(dbDevice.deviceUUID)
    val isHomeHubPro: Boolean = DeviceManager.getInstance().getDeviceByUUID(deviceUUid)?.isHomeHubPro ?: true
    val recordGeneralConfig: StateFlow<BC_RECORD_GENERAL_CFG?> =
        DeviceConfigStorage.getConfigFlow(deviceHandle, BC_RECORD_GENERAL_CFG::class.java)
    private val timeLapseOverwrite =
        ChannelConfigStorage.getConfigFlow(deviceHandle, 0, 0, BC_TIMELAPSE_CFG_LIST::class.java)
    private val isSettingTimelapse = MutableStateFlow(false)
    /**
     * A null config maps to true here, since null != 0; timelapseConfig still starts at false
     * until combine emits.
     */
    private val isTimelapseOverwrite = timeLapseOverwrite.map { it?.iOverwrite != 0 }
    /**
     * Eagerly starts collection at construction, so value stays current even when no one collects.
     */
    val timelapseConfig = combine(isSettingTimelapse, isTimelapseOverwrite) { operation, overwrite ->
        TimelapseConfig(operation, overwrite)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, TimelapseConfig(isSettingTimelapse.value, false))

    /**
     * Reads 0 whenever the record general config is not loaded yet.
     */
    val overwrite = recordGeneralConfig.map { it?.iOverWrite ?: 0 }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * The disk config is fetched first and decides the rest. With no disks, or all needing format,
     * only record and time-lapse configs follow. With usable disks, the record device list and USB
     * info are fetched too, and the config state is polled before Success.
     */
    fun refresh() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch(Dispatchers.IO) {
            _state.value = HomeBaseRemoteHddState.Loading

            val hddConfigResult = deviceRepository.remoteGetHddConfig(deviceUUid)
            // isSuccess is checked first, so a failed fetch skips this branch. E.g. success with
            // an empty hddList, or with allNeedFormat true, comes here; success with one usable
            // disk falls through to the four-call path.
            if (hddConfigResult.isSuccess && (hddConfigResult.getOrNull()?.hddList.isNullOrEmpty() || hddConfigResult.getOrNull()?.allNeedFormat == true)) {
                // no need to fetch device info for now, because there's no usable hdd available
                val otherTasks = listOf(
                    async {
                        deviceRepository.remoteGetRecordConfig(deviceUUid)
                            .also {
                                if (it.isSuccess) {
                                    BCLog.d(TAG, "remoteGetRecordConfig success")
                                }
                                it.exceptionOrNull()?.let { t ->
                                    BCLog.e(TAG, "remoteGetRecordConfig failure $t")
                                }
                            }
                    },
                    async {
                        channelRepository.remoteGetTimeLapseConfig(deviceUUid, 0)
                            .also {
                                if (it.isSuccess) {
                                    BCLog.d(TAG, "remoteGetTimeLapseConfig success")
                                }
                                it.exceptionOrNull()?.let { t ->
                                    BCLog.e(TAG, "remoteGetTimeLapseConfig failure $t")
                                }
                            }
                    },
                ).awaitAll()

                // Both calls must succeed; a failure in either gives Failure even though the disk
                // config loaded.
                _state.value = if (otherTasks.none { it.isFailure }) {
                    HomeBaseRemoteHddState.Success
                } else {
                    // it is not fine to continue
                    HomeBaseRemoteHddState.Failure
                }
                return@launch
            }
            // Only reached when the branch above was skipped, so a failed disk fetch lands here
            // while a successful one with usable disks goes on.
            if (hddConfigResult.isFailure) {
                _state.value = HomeBaseRemoteHddState.Failure
                return@launch
            }

            // has Hdd there need to fetch device info
            val results = listOf(
                async {
                    deviceRepository.remoteGetRecordDeviceList(deviceUUid)
                        .also {
                            if (it.isSuccess) {
                                recordDeviceList = it.getOrNull()
                            }
                        }
                },
                async {
                    deviceRepository.remoteGetUsbDeviceInfo(deviceUUid)
                        .also {
                            if (it.isSuccess) {
                                usbDeviceInfo = it.getOrNull()
                            }
                        }
                },
                async {
                    deviceRepository.remoteGetRecordConfig(deviceUUid)
                        .also {
                            if (it.isSuccess) {
                                BCLog.d(TAG, "remoteGetRecordConfig success")
                            }
                            it.exceptionOrNull()?.let { t ->
                                BCLog.e(TAG, "remoteGetRecordConfig failure $t")
                            }
                        }
                },
                async {
                    channelRepository.remoteGetTimeLapseConfig(deviceUUid, 0)
                        .also {
                            if (it.isSuccess) {
                                BCLog.d(TAG, "remoteGetTimeLapseConfig success")
                            }
                            it.exceptionOrNull()?.let { t ->
                                BCLog.e(TAG, "remoteGetTimeLapseConfig failure $t")
                            }
                        }
                }
            ).awaitAll()

            // A single failure out of the four gives Failure and skips the polling loop.
            if (results.any { it.isFailure }) {
                _state.value = HomeBaseRemoteHddState.Failure
                return@launch
            }

            // The loop has no retry limit; it stops when the result is no longer the waiting
            // value, or when refreshJob is cancelled, since delay checks cancellation.
            while (channelRepository.remoteGetHddConfigState(
                    deviceUUid,
                    -1,
                    2059
                ) == BC_CMD_STATE_E.BC_CMD_STATE_WAITING.value
            ) {
                // remoteGetHddConfigState 返回值为 waiting 时，每经过 100ms 再重试一遍
                delay(100)
            }

            _state.value = HomeBaseRemoteHddState.Success
        }
    }

    /**
     * Any exception in the result also sets the screen state to Failure, while the result itself
     * is still returned for the caller to inspect.
     */
    suspend fun getBackupState(): Result<BC_BACKUP_STATE> {
        val result = deviceRepository.remoteGetBackupState(deviceUUid)
        if (result.exceptionOrNull() != null) {
            _state.value = HomeBaseRemoteHddState.Failure
        }
        return result
    }

    /**
     * Checks admin permission, then the index against the current hddList; a missing config or an
     * out-of-range index returns silently, before loading is shown. After the remote call, loading
     * is dismissed and refresh() reloads everything.
     */
    fun initHdd(initIndex: Int) {
        if (initHddJob?.isCompleted == false) {
            return
        }
        initHddJob = viewModelScope.launch(Dispatchers.IO) {
            if (!getHasAdminPermission(deviceUUid)) {
                _event.emit(HomeBaseRemoteHddEvent.ShowToast(R.string.common_no_admin_permission_message))
                return@launch
            }
            val hddList = hddConfig.value?.hddList ?: return@launch
            if (initIndex !in hddList.indices) {
                return@launch
            }
            _event.emit(HomeBaseRemoteHddEvent.ShowLoading)
            val initHdd = hddList[initIndex]
            // Sets iTotal to 1 and fills only slot 0 of both arrays; e.g. initIndex 2 copies
            // hddList[2].iNumber and its eStorageType into slot 0.
            val initConfig = BC_HDD_INIT_CFG().apply {
                iTotal = 1
                iInitId[0] = initHdd.iNumber
                eStorageType[0] = initHdd.eStorageType
            }
            when (val result = deviceRepository.remoteInitHdd(deviceUUid, initConfig)) {
                is SDKResult.Success -> {
                    BCLog.d(TAG, "remoteInitHdd succeeded index: $initIndex")
                    _event.emit(HomeBaseRemoteHddEvent.ShowToast(R.string.hdd_config_page_init_hdd_succeeded))
                }
                is SDKResult.Failure -> {
                    BCLog.e(TAG, "remoteInitHdd failed ${result.exception}")
                    _event.emit(HomeBaseRemoteHddEvent.ShowToast(R.string.hdd_config_page_init_hdd_failed))
                }
            }
            _event.emit(HomeBaseRemoteHddEvent.DismissLoading)
            // refresh starts its own job, so initHddJob completes without waiting for the reload.
            refresh()
        }
    }

    /**
     * Keeps no job handle, unlike the other actions, so each call starts a new launch; any result
     * other than Failure counts as Success.
     */
    fun popStorageDevice() {
        viewModelScope.launch {
            _popStorageDeviceState.emit(State.Loading)
            when (deviceRepository.remotePopStorageDevice(deviceUUid)) {
                is SDKResult.Failure -> {
                    _popStorageDeviceState.emit(State.Failed)
                }
                else -> {
                    _popStorageDeviceState.emit(State.Success)
                }
            }
        }
    }

    /**
     * isSettingTimelapse is raised just before the remote call and lowered after it, so
     * timelapseConfig.isLoading is true while the call is in flight.
     */
    fun checkTimeLapseOverwrite(checked: Boolean) {
        if (setTimelapseJob?.isCompleted == false) {
            return
        }
        setTimelapseJob = viewModelScope.launch(Dispatchers.IO) {
            // Returns before raising the loading flag when no config is loaded or the clone is not
            // a BC_TIMELAPSE_CFG_LIST.
            val newConfig = timeLapseOverwrite.value?.clone() as? BC_TIMELAPSE_CFG_LIST ?: return@launch
            isSettingTimelapse.value = true
            newConfig.iOverwrite = if (checked) 1 else 0
            when (val result = ChannelRepository.remoteSetTimeLapseConfig(deviceUUid, 0, newConfig)) {
                is SDKResult.Failure -> {
                    BCLog.e(TAG, "remoteSetTimeLapseConfig failure ${result.exception}")
                    _event.emit(HomeBaseRemoteHddEvent.ShowToast(R.string.common_operate_failed))
                }
                is SDKResult.Success -> {
                    BCLog.d(TAG, "remoteSetTimeLapseConfig success")
                }
            }
            // Reset on both outcomes; the overwrite flag shown comes from timeLapseOverwrite, not
            // from checked.
            isSettingTimelapse.value = false
        }
    }

    /**
     * Shows no loading and emits no success event; only a failure produces a toast.
     */
    fun selectOverwriteStrategy(overWrite: Int) {
        if (selectOverwriteStrategyJob?.isCompleted == false) {
            return
        }
        selectOverwriteStrategyJob = viewModelScope.launch(Dispatchers.IO) {
            val newConfig = recordGeneralConfig.value?.clone() as? BC_RECORD_GENERAL_CFG ?: return@launch
            // Writes the field's tag into validField alongside the value set below.
            newConfig.validField.apply {
                setString("<iOverWrite>")
            }
            newConfig.iOverWrite = overWrite
            when (val result = deviceRepository.remoteSetRecordConfig(deviceUUid, newConfig)) {
                is SDKResult.Failure -> {
                    BCLog.e(TAG, "selectOverwriteStrategy failure, respCode: ${result.respCode}")
                    _event.emit(HomeBaseRemoteHddEvent.ShowToast(R.string.common_operate_failed))
                }
                is SDKResult.Success -> {
                    BCLog.d(TAG, "selectOverwriteStrategy success")
                }
            }
        }
    }

    /**
     * isLoading mirrors isSettingTimelapse; isOverwrite is true unless the stored iOverwrite is 0.
     */
    data class TimelapseConfig(
        val isLoading: Boolean,
        val isOverwrite: Boolean
    )

    /**
     * Declared after popStorageDevice but initialized with the object, before any call can run. A
     * default MutableSharedFlow has no replay, so a state emitted while nobody collects is lost.
     */
    private val _popStorageDeviceState = MutableSharedFlow<State>()
    val popStorageDeviceState = _popStorageDeviceState.asSharedFlow()
}
