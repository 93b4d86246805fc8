/*
 * Sends a new recording-encryption key and prompt to a device and reports progress through
 * modifyResult. The device UUID is read from the SavedStateHandle on every access, and the !!
 * means the key must be present before deviceUUID or saveConfig is used. saveConfig publishes
 * Loading, awaits the repository call and then publishes Success or Failed.
 */
package com.android.bc.remoteConfig.setting.homebase.encrypt

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.global.DeviceManager
import com.android.bc.jna.BC_SET_REC_ENC_PARAM
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.deviceManager.SDKResult
import com.bralerex.devices.extension.bean.setKeyAndPrompt
import kotlinx.coroutines.launch

class EncryptConfigEditViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    val deviceUUID: String
        get() = savedStateHandle.get<String>("key_device_uuid")!!

    private val configMode: Int
        get() = savedStateHandle.get<Number>("config_mode")!!.toInt()

    private val _modifyResult = UnPeekLiveData<State>()
    val modifyResult: ProtectedUnPeekLiveData<State>
        get() = _modifyResult

    /**
     * Resolved on first access only, so later reads return that first lookup.
     */
    val device by lazy {
        DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
    }


    fun saveConfig(password: String, hint: String) {
        viewModelScope.launch {
            _modifyResult.value = State.Loading
            // Any result other than SDKResult.Success becomes State.Failed, whatever its kind. For
            // example, a failed set call moves modifyResult from Loading to Failed.
            _modifyResult.value = DeviceRepository.remoteSetRecEncCfg(
                deviceUUID,
                BC_SET_REC_ENC_PARAM().apply { setKeyAndPrompt(password, hint) }
            ).let {
                if (it is SDKResult.Success) {
                    State.Success
                } else {
                    State.Failed
                }
            }
        }
    }
}
