/*
 * ViewModel for a home base's remote audio settings. It fetches the device audio config when
 * created and publishes it as Loading, Success (cue and alarm volumes) or Failure. Volume changes
 * go through VolumeUpdater objects that call the private real setters. Each real setter copies the
 * cached config and shows the new value in the Success state before the device replies. It then
 * sends the config, and on failure restores the old value and emits OperateFailure. One mutex
 * serializes both setters.
 */
package com.android.bc.remoteConfig.setting.homebase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.bc.jna.BC_DEVICE_AUDIO_CFG
import com.bc.library.BCLog
import com.bc.library.extension.clone
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.deviceManager.SDKResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class HomeBaseRemoteAudioConfigViewModel(savedStateHandle: SavedStateHandle): ViewModel() {

    private val deviceRepository = DeviceRepository
    private val deviceConfigStorage = DeviceConfigStorage
    /**
     * The non-null assertion throws at construction if the saved state has no device UUID.
     */
    private val deviceUUid: String = savedStateHandle["key_device_uuid"]!!
    private var fetchJob: Job? = null
    /**
     * Shared by both real setters, so a notification change and an alarm change never read, modify
     * and send the config at the same time.
     */
    private val setVolumeMutex = Mutex()
    private val deviceHandle = DeviceHDeviceMap.getHDevice(deviceUUid)
    private val notificationVolumeUpdater = VolumeUpdater(this, ::realSetNotificationVolume)
    private val alarmVolumeUpdater = VolumeUpdater(this, ::realSetAlarmVolume)

    private val _viewState: MutableStateFlow<HomeBaseRemoteAudioConfigState> = MutableStateFlow(HomeBaseRemoteAudioConfigState.Loading)
    val viewState = _viewState.asStateFlow()

    private val _event = MutableSharedFlow<HomeBaseRemoteAudioConfigEvent>()
    val event = _event.asSharedFlow()

    init {
        remoteFetchConfig()
    }

    fun remoteFetchConfig() {
        // Cancelling the earlier fetch stops a stale response from overwriting the state written
        // by a newer fetch.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            _viewState.value = HomeBaseRemoteAudioConfigState.Loading
            val result = deviceRepository.remoteGetDeviceAudioConfig(deviceUUid)
            result.onSuccess {
                _viewState.value = HomeBaseRemoteAudioConfigState.Success(
                    it.iCuesVolume,
                    it.iAlarmVolume
                )
            }
            // A failed fetch only sets the Failure state; no event is emitted.
            result.onFailure {
                _viewState.value = HomeBaseRemoteAudioConfigState.Failure
            }
        }
    }

    fun setNotificationVolume(volume: Int) = notificationVolumeUpdater(volume)

    fun setAlarmVolume(volume:Int) = alarmVolumeUpdater(volume)

    private suspend fun realSetNotificationVolume(volume: Int) {
        setVolumeMutex.withLock {
            // Works on the result of clone() rather than the cache object. If nothing is cached,
            // the setter returns without touching the state or the device.
            val localConfig = deviceConfigStorage.getCache(deviceHandle, BC_DEVICE_AUDIO_CFG::class.java)?.clone() ?: return
            val lastVolume = localConfig.iCuesVolume
            // Shown before the remote call so the UI reflects the new value at once; this has no
            // effect unless the state is Success.
            updateSuccessState { state ->
                state.copy(notificationVolume = volume)
            }
            localConfig.iCuesVolume = volume
            val result = deviceRepository.remoteSetDeviceAudioConfig(deviceUUid, localConfig)
            // The rollback value comes from the cached config, not the view state. For example,
            // with cache 5 and a failed set to 8, the UI returns to 5.
            if (result is SDKResult.Failure) {
                // Restore to last volume
                updateSuccessState { state ->
                    state.copy(notificationVolume = lastVolume)
                }
                _event.emit(HomeBaseRemoteAudioConfigEvent.OperateFailure)
            }
            BCLog.d(TAG, "remote set notification volume $volume, is success: ${result is SDKResult.Success} resp code: ${result.respCode}")
        }
    }

    private suspend fun realSetAlarmVolume(volume: Int) {
        setVolumeMutex.withLock {
            // Same flow as the notification setter, applied to the alarm volume field.
            val localConfig = deviceConfigStorage.getCache(deviceHandle, BC_DEVICE_AUDIO_CFG::class.java)?.clone() ?: return
            val lastVolume = localConfig.iAlarmVolume

            updateSuccessState { state ->
                state.copy(alarmVolume = volume)
            }
            localConfig.iAlarmVolume = volume
            val result = deviceRepository.remoteSetDeviceAudioConfig(deviceUUid, localConfig)
            if (result is SDKResult.Failure) {
                // Restore to last volume
                updateSuccessState { state ->
                    state.copy(alarmVolume = lastVolume)
                }
                _event.emit(HomeBaseRemoteAudioConfigEvent.OperateFailure)
            }
            BCLog.d(TAG, "remote set alarm volume $volume, is success: ${result is SDKResult.Success}, resp code: ${result.respCode}")
        }
    }

    /**
     * Retries until compareAndSet succeeds, so a concurrent state change between the read and the
     * write is never lost. Non-Success states are written back unchanged, so action runs only on
     * Success.
     */
    private inline fun updateSuccessState(action: (HomeBaseRemoteAudioConfigState.Success) -> HomeBaseRemoteAudioConfigState.Success) {
        while (true) {
            val oldState = _viewState.value
            val newState = when (oldState) {
                is HomeBaseRemoteAudioConfigState.Success -> action(oldState)
                else -> oldState
            }
            if (_viewState.compareAndSet(oldState, newState)) {
                return
            }
        }
    }

    companion object {
        private const val TAG = "HomeBaseRemoteAudioConfigViewModel"
    }
}
