/*
 * Reads and changes a device's indicator light for a screen, exposing progress as a state flow and
 * failures as one-off events. Construction starts a fetch, which moves the state to Loading and
 * then to Success or Failure. A set runs only from Success: it marks a save in progress, sends the
 * new flag, then writes back what the device reports or emits a failure event.
 */
package com.android.bc.remoteConfig.setting.homebase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.bc.jna.BC_LED_LIGHT_STATE
import com.bc.library.BCLog
import com.bc.library.extension.setString
import com.bralerex.devices.deviceManager.ChannelRepository
import com.bralerex.devices.extension.bean.isIndicatorLightOpen
import com.bralerex.devices.extension.bean.isIndicatorLightOpen

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeBaseRemoteLightConfigViewModel(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    companion object {
        private const val TAG = "HomeBaseRemoteLightConfigViewModel"
    }

    /**
     * The !! throws during construction if the saved state lacks the device id.
     */
    private val deviceUUid: String = savedStateHandle.get<String>("key_device_uuid")!!

    private val channelRepository = ChannelRepository

    private var fetchJob: Job? = null

    private var setJob: Job? = null

    private val _viewState =
        MutableStateFlow<HomeBaseRemoteLightConfigState>(HomeBaseRemoteLightConfigState.Loading)
    val viewState: StateFlow<HomeBaseRemoteLightConfigState> = _viewState.asStateFlow()

    /**
     * With no replay or buffer, an emit made while nothing collects is dropped.
     */
    private val _event = MutableSharedFlow<HomeBaseRemoteLightConfigEvent>()
    val event: SharedFlow<HomeBaseRemoteLightConfigEvent> = _event.asSharedFlow()

    init {
        remoteFetchConfig()
    }

    fun remoteFetchConfig() {
        // Cancelling the previous fetch keeps an older reply from overwriting a newer one.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            _viewState.value = HomeBaseRemoteLightConfigState.Loading
            val remoteResult = channelRepository.remoteGetLEDState(deviceUUid, -1)
            remoteResult.onSuccess { ledState ->
                BCLog.d(TAG, "remoteGetLEDState succeeded")
                _viewState.value = HomeBaseRemoteLightConfigState.Success(
                    ledState.isIndicatorLightOpen,
                    false
                )
            }
            remoteResult.onFailure { e ->
                BCLog.e(TAG, "remoteGetLEDState  failed $e")
                _viewState.value = HomeBaseRemoteLightConfigState.Failure
            }
        }
    }

    fun remoteSetStatusLedLightState(isOpen: Boolean) {
        // Only one set runs at a time: a null job gives null == false, which is false, so the
        // first call proceeds, while a running job makes later taps return.
        if (setJob?.isCompleted == false) {
            return
        }

        setJob = viewModelScope.launch {
            val stateValue = _viewState.value
            // During Loading or Failure the coroutine ends with nothing changed.
            if (stateValue !is HomeBaseRemoteLightConfigState.Success) {
                return@launch
            }
            _viewState.value = stateValue.copy(
                isSettingLightConfig = true
            )

            val newLightState = BC_LED_LIGHT_STATE()
            // The request carries only the indicator light flag, with validField filled with that
            // entry's tag.
            newLightState.validField.setString("<eIndicatorLight>")
            newLightState.isIndicatorLightOpen = isOpen

            val result = channelRepository.remoteSetLEDState(
                deviceUUid,
                -1,
                newLightState
            )
            result.onSuccess { newState ->
                BCLog.d(TAG, "remoteSetLEDState succeeded")
                // The state is checked again because a fetch started meanwhile may have replaced
                // Success with Loading or Failure, and then the reply is dropped; the flag shown
                // is the device's reply, not the requested value.
                _viewState.update { state ->
                    if (state is HomeBaseRemoteLightConfigState.Success) {
                        state.copy(
                            isStatusLightOpen = newState.isIndicatorLightOpen,
                            isSettingLightConfig = false
                        )
                    } else {
                        state
                    }
                }
            }

            result.onFailure { e ->
                BCLog.e(TAG, "remoteSetLEDState failed $e")
                _viewState.update { state ->
                    if (state is HomeBaseRemoteLightConfigState.Success) {
                        state.copy(
                            isSettingLightConfig = false
                        )
                    } else {
                        state
                    }
                }
                // Emitted after the state update, so the spinner is already cleared when the
                // failure message appears.
                _event.emit(HomeBaseRemoteLightConfigEvent.ShowOperateFailed)
            }
        }
    }
}
