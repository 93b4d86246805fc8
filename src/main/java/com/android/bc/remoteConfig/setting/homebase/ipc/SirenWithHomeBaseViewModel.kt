/*
 * Drives a page that shows and toggles a channel's siren buzzer task on a home-base device.
 * Loading fetches the buzzer task and the device audio config in parallel and publishes a single
 * page state. Switching edits the cached buzzer task and reports the outcome through a separate
 * command-result stream. audioFlow exposes the device's stored audio config to observers.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.android.bc.deviceconfig.homebase.model.CmdState
import com.android.bc.deviceconfig.homebase.model.SimplePageViewState
import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.jna.BC_BUZZER_TASK
import com.android.bc.jna.BC_DEVICE_AUDIO_CFG
import com.bc.library.extension.clone
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.config.ChannelConfigStorage
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.deviceManager.ChannelRepository
import com.bralerex.devices.deviceManager.DeviceRepository
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SirenWithHomeBaseViewModel(stateHandle: SavedStateHandle) :
    BaseRemoteViewModel<SimplePageViewState<Boolean>>(stateHandle) {
    /**
     * Kept internal so code in this module can post results, while observers reach it through
     * modifyResult as the protected type.
     */
    internal val _modifyResult = UnPeekLiveData<CmdState<Boolean>>()
    val modifyResult: ProtectedUnPeekLiveData<CmdState<Boolean>>
        get() = _modifyResult

    val audioFlow: StateFlow<BC_DEVICE_AUDIO_CFG?> = DeviceConfigStorage.getConfigFlow<BC_DEVICE_AUDIO_CFG>(
        DeviceHDeviceMap.getHDevice(this.deviceUUID),
        BC_DEVICE_AUDIO_CFG::class.java)

    override fun loadPageData() {
        _pageData.setValue(SimplePageViewState(State.Loading))
        viewModelScope.launch {
            // Both requests start before either is awaited, so they run concurrently. The page
            // succeeds only if both succeed, but only the buzzer task's bEnable sets the switch: 1
            // means enabled, and any other value or a null payload means disabled.
            val buzzerTaskDef: Deferred<Result<BC_BUZZER_TASK>> = async {
                ChannelRepository.remoteGetBuzzerTask(this@SirenWithHomeBaseViewModel.deviceUUID,
                    this@SirenWithHomeBaseViewModel.channelId)
            }
            val audioDef: Deferred<Result<BC_DEVICE_AUDIO_CFG>> = async {
                DeviceRepository.remoteGetDeviceAudioConfig(this@SirenWithHomeBaseViewModel.deviceUUID)
            }

            val buzzerTaskRet = buzzerTaskDef.await()
            val audioRet = audioDef.await()

            if (buzzerTaskRet.isSuccess && audioRet.isSuccess) {
                val enable = buzzerTaskRet.getOrNull()?.let {
                    it.bEnable.toInt() == 1
                } ?: false
                _pageData.setValue(SimplePageViewState(State.Success,enable))
            } else {
                _pageData.setValue(SimplePageViewState(State.Failed))
            }
        }
    }

    fun switchSirenEnable(enable: Boolean) {
        _modifyResult.setValue(CmdState.Loading())
        viewModelScope.launch {
            // Works from the cached buzzer task rather than fetching it again; with nothing cached
            // it posts Failed and sends nothing to the device.
            val buzzerTaskCache = ChannelConfigStorage.getCache(
                DeviceHDeviceMap.getHDevice(this@SirenWithHomeBaseViewModel.deviceUUID),
                this@SirenWithHomeBaseViewModel.channelId,
                0,
                BC_BUZZER_TASK::class.java)

            if (buzzerTaskCache == null){
                _modifyResult.setValue(CmdState.Failed())
                return@launch
            }
            // Only bEnable is changed on the object returned by clone, so every other task field
            // is sent back as cached.
            val buzzerTask = clone(buzzerTaskCache)!!
            buzzerTask.bEnable = if (enable) 1 else 0


            val ret = ChannelRepository.remoteSetBuzzerTask(deviceUUID,
                channelId, buzzerTask)
            // A Result is either success or failure, so exactly one of these two checks posts a
            // state.
            if (ret.isSuccess){
                _modifyResult.setValue(CmdState.Success(true))
            }
            if (ret.exceptionOrNull() != null){
                _modifyResult.setValue(CmdState.Failed())
            }
        }

    }
}
