/*
 * Loads and toggles a device's recording-encryption setting for a settings page. loadPageData
 * fills the base class's _pageData with Loading, then with either Success carrying the fetched
 * BC_GET_REC_ENC_RESULT or Failed. setEncryptEnable sends a parameter built with setEnable alone
 * and reports through modifyResult. On success, the requested flag is carried as data.
 */
package com.android.bc.remoteConfig.setting.homebase.encrypt

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.android.bc.deviceconfig.homebase.model.SimplePageViewState
import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.jna.BC_GET_REC_ENC_RESULT
import com.android.bc.jna.BC_SET_REC_ENC_PARAM
import com.android.bc.remoteConfig.setting.homebase.ipc.BaseRemoteViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.deviceManager.SDKResult
import com.bralerex.devices.extension.bean.setEnable
import kotlinx.coroutines.launch

class EncryptSettingsViewModel(savedStateHandle: SavedStateHandle) :
    BaseRemoteViewModel<SimplePageViewState<BC_GET_REC_ENC_RESULT>>(savedStateHandle) {

    private val _modifyResult = UnPeekLiveData<SimplePageViewState<Boolean>>()
    val modifyResult: ProtectedUnPeekLiveData<SimplePageViewState<Boolean>>
        get() = _modifyResult

    override fun loadPageData() {
        viewModelScope.launch {
            val pageData = _pageData
            pageData.value = SimplePageViewState(state = State.Loading)
            pageData.value = SimplePageViewState(
                state = State.Success,
                data = DeviceRepository.remoteGetRecEncCfg(deviceUUID).getOrElse {
                    pageData.value = SimplePageViewState(State.Failed)
                    return@launch
                }
            )
        }
    }

    fun setEncryptEnable(enable: Boolean) {
        viewModelScope.launch {
            _modifyResult.value = SimplePageViewState(state = State.Loading)
            // Only the enable flag is set on a fresh parameter object; other fields keep the
            // constructor's defaults.
            val newConfig = BC_SET_REC_ENC_PARAM().apply {
                setEnable(enable)
            }

            _modifyResult.value = when (DeviceRepository.remoteSetRecEncCfg(deviceUUID, newConfig)) {
                is SDKResult.Success -> {
                    // Echoes the requested flag: setEncryptEnable(true) yields data = true. The
                    // failure branch carries no data.
                    SimplePageViewState(state = State.Success, data = enable)
                }
                else -> {
                    SimplePageViewState(state = State.Failed)
                }
            }
        }
    }
}
