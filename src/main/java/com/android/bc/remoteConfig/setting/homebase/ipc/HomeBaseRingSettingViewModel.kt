/*
 * Backs a screen for choosing the visitor or alarm ring of one device channel. loadPageData reads
 * the device's audio config remotely, finds the entry for channelId and turns the built-in ring
 * list for the current ringType into ItemRing rows. It marks the row whose id matches the
 * configured music id and publishes Loading, then Success or Failed, through pageData. modifyRing
 * starts from the cached audio config instead, writes the new id into the alarm or visitor field
 * for channelId, sends it to the device and reports through modifyResult.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.android.bc.deviceconfig.homebase.model.CmdState
import com.android.bc.deviceconfig.homebase.model.SimplePageViewState
import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.jna.BC_DEVICE_AUDIO_CFG
import com.bc.library.extension.clone
import com.bc.library.extension.getStringRes
import com.bc.library.util.ContextUtils
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.deviceManager.SDKResult
import com.bralerex.devices.extension.bean.currentSelect
import com.bralerex.devices.extension.bean.modifyAlarmMusicId
import com.bralerex.devices.extension.bean.modifyVisitorMusicId
import kotlinx.coroutines.launch

class HomeBaseRingSettingViewModel(
    private val stateHandle: SavedStateHandle
) : BaseRemoteViewModel<SimplePageViewState<HomeBaseRingSettingViewModel.PageData>>(stateHandle) {

    /**
     * Holds the ring rows for the page; loadPageData passes a mutable copy of the mapped list.
     */
    data class PageData(val defaultList: List<ItemRing>)

    /**
     * Reads the "ring_type" saved-state entry on each access; a missing entry, or one that is not
     * a RingType, falls back to Visitor.
     */
    val ringType: RingType
        get() = (stateHandle.get<Any>("ring_type") as? RingType) ?: RingType.Visitor

    private val _modifyResult = UnPeekLiveData<CmdState<Int>>()
    /**
     * Outside code gets only this protected type and can just observe; values are set through
     * _modifyResult.
     */
    val modifyResult: ProtectedUnPeekLiveData<CmdState<Int>>
        get() = _modifyResult

    override fun loadPageData() {
        _pageData.value = SimplePageViewState(State.Loading)
        viewModelScope.launch {
            val systemConfig = DeviceRepository.remoteGetDeviceAudioConfig(deviceUUID)
            if (systemConfig.isSuccess) {
                val audioConfig = systemConfig.getOrNull()
                val audio = audioConfig?.currentSelect(channelId)
                // An absent config or channel entry gives 0. If the default list has no id 0, no
                // row starts selected; with musicId 3, only the ring with id 3 is marked.
                val musicId = audio?.run { if (ringType == RingType.Alarm) iAlarmMusicId else iMusicId } ?: 0
                val changeRingList = if (ringType == RingType.Alarm) {
                    RingFile.defaultAlarmRing
                } else {
                    RingFile.defaultVisitorRing
                }.map { ring ->
                    ItemRing(
                        ring.id,
                        ring.nameRes.getStringRes(),
                        Uri.parse("android.resource://${ContextUtils.get().packageName}/${ring.rawRes}"),
                        selected = ring.id == musicId
                    )
                }
                _pageData.value = SimplePageViewState(State.Success, PageData(changeRingList.toMutableList()))
            }
            // This check is separate from isSuccess: a fetch that ends with an exception replaces
            // the Loading state with Failed.
            if (systemConfig.exceptionOrNull() != null) {
                _pageData.value = SimplePageViewState(State.Failed)
            }
        }
    }

    fun modifyRing(id: Int) {
        _modifyResult.value = CmdState.Loading()
        viewModelScope.launch {
            val device = DeviceHDeviceMap.getHDevice(deviceUUID)
            val audioConfig = DeviceConfigStorage.getCache(device, BC_DEVICE_AUDIO_CFG::class.java)?.clone()
            // Without a cached config, nothing is sent to the device and the request fails at
            // once.
            if (audioConfig == null) {
                _modifyResult.value = CmdState.Failed()
                return@launch
            }
            if (ringType == RingType.Alarm) {
                audioConfig.modifyAlarmMusicId(channelId, id)
            } else {
                audioConfig.modifyVisitorMusicId(channelId, id)
            }

            // Only SDKResult.Success counts as done; every other result is reported as Failed.
            when (DeviceRepository.remoteSetDeviceAudioConfig(deviceUUID, audioConfig)) {
                is SDKResult.Success -> {
                    // The emitted state carries the id that was written.
                    _modifyResult.value = CmdState.Success(id)
                }

                else -> _modifyResult.value = CmdState.Failed()
            }
        }
    }
}
