/*
 * Sends a password check for a device bound to a home base and reports its progress and outcome as
 * events. The flag and params come from the SavedStateHandle under the keys written by
 * HomeBaseBindDeviceAuthResultContract. verify runs one request at a time on a background
 * coroutine. It emits Loading, then maps the repository's HomeBaseManageDeviceResult onto a
 * Success event or one of the Failure events, which the UI collects from event.
 */
package com.android.bc.remoteConfig.setting

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.bc.bean.device.BC_DEV_MANAGE_INFO_BEAN
import com.android.bc.bean.device.BC_NET_CHN_INFO_V20_T_BEAN
import com.android.bc.jna.BC_DEV_MANAGE_INFO
import com.bc.library.BCLog
import com.bralerex.devices.bean.sdk.api.HomeBaseManageDeviceResult
import com.bralerex.devices.deviceManager.DeviceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class HomeBaseBindDeviceAuthViewModel(savedStateHandle: SavedStateHandle) :
    ViewModel() {
    companion object {
        private const val TAG = "HomeBaseBindDeviceAuthViewModel"
    }

    /**
     * Non-null while a request runs, and cleared on completion, so repeated taps cannot start
     * parallel requests.
     */
    private var job: Job? = null
    private val deviceRepository = DeviceRepository

    val verify = savedStateHandle.get<Boolean>("need_verify") ?: false

    /**
     * The !! makes construction throw if no params were passed.
     */
    val params = savedStateHandle.get<HomeBaseBindDeviceAuthParams>("params")!!

    /**
     * Reads the name from whichever subtype the flag says was stored. If the flag disagrees with
     * the stored type, or the name is missing, the result is an empty string.
     */
    val deviceName = if (verify) {
        savedStateHandle.get<HomeBaseBindDeviceAuthParams.VerifyParams>("params")?.deviceName
    } else {
        savedStateHandle.get<HomeBaseBindDeviceAuthParams.NoNeedToVerifyParams>("params")?.deviceName
    } ?: ""

    /**
     * Created with no replay or buffer, so an event emitted while nothing is collecting is lost.
     */
    private val _event = MutableSharedFlow<HomeBaseBindDeviceAuthEvent>()
    val event: SharedFlow<HomeBaseBindDeviceAuthEvent> = _event.asSharedFlow()

    fun verify(password: String) {
        // Calls are ignored while a request is pending, and also when the params are
        // NoNeedToVerifyParams.
        if (job != null || params !is HomeBaseBindDeviceAuthParams.VerifyParams) {
            return
        }

        // Clearing job in invokeOnCompletion runs on success and on cancellation, which lets
        // verify be called again afterwards.
        job = viewModelScope.launch(context = Dispatchers.Default) {
            _event.emit(HomeBaseBindDeviceAuthEvent.Loading)
            val deviceInfo = BC_DEV_MANAGE_INFO_BEAN().apply {
                action(0)
                // The channel credentials combine the target UID and proto, the fixed user name
                // "admin", the typed password and the IPC channel type.
                info(
                    BC_NET_CHN_INFO_V20_T_BEAN().apply {
                        uid(params.targetUID)
                        proto(params.proto)
                        userName("admin")
                        password(password)
                        chnType(BC_NET_CHN_INFO_V20_T_BEAN.CHANNEL_TYPE_IPC)
                    }
                )
            }
            val result = deviceRepository.remoteManageHomeBaseDevice(
                params.homeBaseUUID,
                deviceInfo.origin as BC_DEV_MANAGE_INFO
            )
            when (result) {
                is HomeBaseManageDeviceResult.Success -> {
                    BCLog.d(TAG, "remoteManageHomeBaseDevice success")
                    _event.emit(HomeBaseBindDeviceAuthEvent.Success(result))
                }

                is HomeBaseManageDeviceResult.Failure -> {
                    BCLog.e(TAG, "remoteManageHomeBaseDevice failed $result")
                    // A password error keeps its lock details: the remaining tries, the unlock
                    // time and the nickname flag. Every other failure is wrapped unchanged in
                    // CommonError.
                    if (result is HomeBaseManageDeviceResult.Failure.PasswordError) {
                        _event.emit(
                            when (result) {
                                is HomeBaseManageDeviceResult.Failure.PasswordError.NoLock -> {
                                    HomeBaseBindDeviceAuthEvent.Failure.PasswordError.NoLock
                                }

                                is HomeBaseManageDeviceResult.Failure.PasswordError.WithLock -> {
                                    HomeBaseBindDeviceAuthEvent.Failure.PasswordError.WithLock(
                                        result.remainTimes,
                                        result.unlockTime,
                                        result.useNickname
                                    )
                                }
                            }
                        )
                    } else {
                        _event.emit(HomeBaseBindDeviceAuthEvent.Failure.CommonError(result))
                    }
                }
            }
        }.apply { invokeOnCompletion { job = null } }
    }
}
