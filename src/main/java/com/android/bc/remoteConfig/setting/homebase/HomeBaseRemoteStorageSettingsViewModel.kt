/*
 * Backs a remote storage settings screen for one device. It reads the record general config and
 * the channel 0 timelapse config as flows from the config storages, keyed by the device handle,
 * and turns them into UI state. fetchRemoteConfig runs on creation and reports Loading, Success or
 * Failure. The two write methods each clone the current cached config, change one overwrite field,
 * send it to the device, and report failures through the event flow. popStorageDevice reports its
 * progress on a separate flow.
 */
package com.android.bc.remoteConfig.setting.homebase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.global.DeviceManager
import com.android.bc.jna.BC_RECORD_GENERAL_CFG
import com.android.bc.jna.BC_TIMELAPSE_CFG_LIST
import com.bc.library.BCLog
import com.bc.library.extension.clone
import com.bc.library.extension.setString
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.config.ChannelConfigStorage
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.deviceManager.ChannelRepository
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.deviceManager.SDKResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class HomeBaseRemoteStorageSettingsViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The uuid must be in the saved state, or the `!!` throws while the ViewModel is being built;
     * the handle derived from it keys both config storages.
     */
    private val deviceUUid: String = savedStateHandle["key_device_uuid"]!!
    private val deviceHandle: Int = DeviceHDeviceMap.getHDevice(deviceUUid)
    /**
     * Falls back to false when no device with this uuid is found.
     */
    val isSuperAdmin: Boolean = DeviceManager.getInstance().getDeviceByUUID(deviceUUid)
        ?.getIsSuperAdmin() ?: false

    private val deviceRepository = DeviceRepository

    private val _state =
        MutableStateFlow<HomeBaseRemoteStorageSettingsState>(HomeBaseRemoteStorageSettingsState.Loading)
    val state = _state.asStateFlow()

    private val _event = MutableSharedFlow<HomeBaseRemoteStorageSettingsEvent>()
    val event = _event.asSharedFlow()

    val recordGeneralConfig = DeviceConfigStorage.getConfigFlow(deviceHandle, BC_RECORD_GENERAL_CFG::class.java)

    /**
     * The fetch and the set calls both use channel index 0, matching this flow.
     */
    private val timeLapseOverwrite =
        ChannelConfigStorage.getConfigFlow(deviceHandle, 0, 0, BC_TIMELAPSE_CFG_LIST::class.java)
    /**
     * This is true while a timelapse write is running, and timelapseConfig exposes it as
     * isLoading.
     */
    private val isSettingTimelapse = MutableStateFlow(false)

    // A missing config counts as overwrite enabled
    private val isTimelapseOverwrite = timeLapseOverwrite.map { timeLapseOverwrite ->
        timeLapseOverwrite?.run { iOverwrite != 0 } ?: true
    }
    /**
     * It starts eagerly, so it collects from construction. isOverwrite is false until the first
     * mapped value arrives; for example, iOverwrite = 2 maps to true.
     */
    val timelapseConfig: StateFlow<TimelapseConfig> =
        isSettingTimelapse.combine(isTimelapseOverwrite) { isSettingTimelapse, isTimelapseOverwrite ->
            TimelapseConfig(isLoading = isSettingTimelapse, isOverwrite = isTimelapseOverwrite)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = TimelapseConfig(
                isLoading = isSettingTimelapse.value,
                isOverwrite = false
            )
        )

    /**
     * A null config maps to 0, the same as the initial value.
     */
    val overwrite = recordGeneralConfig.map { configRef ->
        configRef?.iOverWrite ?: 0
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = 0
    )

    /**
     * This has no replay, so Loading or result values emitted while nothing collects are lost.
     */
    private val _popStorageDeviceState = MutableSharedFlow<State>()
    val popStorageDeviceState = _popStorageDeviceState.asSharedFlow()

    private var fetchRemoteConfigJob: Job? = null
    fun fetchRemoteConfig() {
        // Cancelling the previous fetch means only the latest one sets the final state.
        fetchRemoteConfigJob?.cancel()
        fetchRemoteConfigJob = viewModelScope.launch {
            _state.value = HomeBaseRemoteStorageSettingsState.Loading
            // Both requests run at the same time, and awaitAll waits for both of them to finish.
            val jobs = listOf(
                async {
                    deviceRepository.remoteGetRecordConfig(deviceUUid)
                        .onSuccess { BCLog.d(TAG, "remoteGetRecordConfig success") }
                        .onFailure { e -> BCLog.e(TAG, "remoteGetRecordConfig failure $e") }
                },
                async {
                    ChannelRepository.remoteGetTimeLapseConfig(deviceUUid, 0)
                        .onSuccess { BCLog.d(TAG, "remoteGetTimeLapseConfig success") }
                        .onFailure { e -> BCLog.e(TAG, "remoteGetTimeLapseConfig failure $e") }
                }
            )
            val result = jobs.awaitAll()
            // The state is Success only if both requests succeed; a single failure gives Failure.
            if (result.all { it.isSuccess }) {
                _state.value = HomeBaseRemoteStorageSettingsState.Success
            } else {
                _state.value = HomeBaseRemoteStorageSettingsState.Failure
            }
        }
    }

    private var setTimelapseJob: Job? = null
    fun checkTimeLapseOverwrite(checked: Boolean) {
        // A call made while an earlier write is still running is ignored, not queued, so that
        // checkbox value is dropped.
        setTimelapseJob?.takeIf { !it.isCompleted }?.let { return }
        setTimelapseJob = viewModelScope.launch(Dispatchers.IO) {
            isSettingTimelapse.value = true
            // If no config is cached, nothing is sent and no event is emitted; only the loading
            // flag is reset.
            val config = timeLapseOverwrite.value?.clone() ?: run {
                isSettingTimelapse.value = false
                return@launch
            }
            config.iOverwrite = if (checked) 1 else 0
            val result = ChannelRepository.remoteSetTimeLapseConfig(
                uuid = deviceUUid,
                channelIndex = 0, config = config
            )
            // No value is updated locally, so the shown overwrite changes only when the storage
            // flow emits again.
            when (result) {
                is SDKResult.Failure -> {
                    BCLog.e(TAG, "remoteSetTimeLapseConfig failure ${result.exception}")
                    _event.emit(HomeBaseRemoteStorageSettingsEvent.OperateFailed)
                }

                is SDKResult.Success -> {
                    BCLog.d(TAG, "remoteSetTimeLapseConfig success")
                }
            }
            // This also runs after a failure, so the loading flag never stays set once a request
            // returns.
            isSettingTimelapse.value = false
        }
    }

    private var selectOverwriteStrategyJob: Job? = null
    fun selectOverwriteStrategy(overWrite: Int) {
        // The same drop-while-running guard as checkTimeLapseOverwrite, but with no loading flag
        // exposed.
        selectOverwriteStrategyJob?.takeIf { !it.isCompleted }?.let { return }
        selectOverwriteStrategyJob = viewModelScope.launch(Dispatchers.IO) {
            // A missing cached config makes this return silently.
            val oldConfig = recordGeneralConfig.value?.clone() ?: return@launch
            oldConfig.run {
                // validField gets the tag text naming iOverWrite, the one field changed, alongside
                // the new value.
                validField.setString("<iOverWrite>")
                iOverWrite = overWrite
            }
            val result = deviceRepository.remoteSetRecordConfig(deviceUUid, oldConfig)
            when (result) {
                is SDKResult.Failure -> {
                    BCLog.e(
                        TAG,
                        "selectOverwriteStrategy failure, respCode: ${result.respCode}",
                    )
                    _event.emit(HomeBaseRemoteStorageSettingsEvent.OperateFailed)
                }

                is SDKResult.Success -> {
                    BCLog.d(TAG, "selectOverwriteStrategy success")
                }
            }
        }
    }

    data class TimelapseConfig(val isLoading: Boolean, val isOverwrite: Boolean)

    /**
     * There is no guard here, so repeated calls run in parallel and their emissions can
     * interleave.
     */
    fun popStorageDevice() {
        viewModelScope.launch {
            _popStorageDeviceState.emit(State.Loading)
            val result = deviceRepository.remotePopStorageDevice(deviceUUid)
            // Any result that is not a Failure counts as success.
            val targetState = if (result is SDKResult.Failure) State.Failed else State.Success
            _popStorageDeviceState.emit(targetState)
        }
    }

    init {
        // This runs after every property initializer above it, so the flows exist before the first
        // fetch starts.
        fetchRemoteConfig()
    }

    companion object {
        private const val TAG = "HomeBaseRemoteStorageSettingsViewModel"
    }

}
