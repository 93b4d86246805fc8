package com.android.bc.deviceconfig

import android.os.Looper
import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalAppManager
import com.bc.library.BCLog
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

class LoginDeviceUseCase {
    private val _eventLiveData = UnPeekLiveData<LoginEvent>()

    val eventLiveData: ProtectedUnPeekLiveData<LoginEvent>
        get() = _eventLiveData

    fun loginWithDefaultUsernameAndPassword(device: Device, tryTime: Int = 3): Boolean {
        device.userName = "admin"
        device.password = device.defaultPassword
        return login(device, tryTime)
    }

    /**
     * Returns true once the attempt has started; the outcome arrives later as a LoginResult on
     * eventLiveData.
     */
    fun login(device: Device, time: Int = 1): Boolean {
        BCLog.d(TAG, "login: ${device.getName()}")

        // While Connecting is the current event, further calls return false without touching the
        // device, until a LoginResult replaces it.
        if (eventLiveData.value == LoginEvent.Connecting) {
            return false
        }

        // Also tells the result handler whether the device may be dropped on failure.
        var isNewDevice = false
        if (!GlobalAppManager.getInstance().isDeviceUnderControl(device)) {
            isNewDevice = true
            if (!tryAddDevice(device)) {
                BCLog.d(TAG, "tryAddDevice device in db and sdk failure.")
                return false
            }
        } else {
            if (!GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(device)) {
                BCLog.d(TAG, "modify device in db and sdk failure.")
                return false
            }
        }

        // LiveData value can only be set on the main thread; other threads must post it.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            _eventLiveData.value = LoginEvent.Connecting
        } else {
            _eventLiveData.postValue(LoginEvent.Connecting)
        }

        tryLogin(device, time) { deviceState: BC_DEVICE_STATE_E ->
            // A device added only for this login is dropped again unless it was reached
            if (isNewDevice) {
                // A password error still means the device answered, so it is kept for another try
                // with other credentials.
                if (deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
                    && deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR
                ) {

                    GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(
                        device.getDeviceUUid()
                    )
                }
            }

            _eventLiveData.postValue(LoginEvent.LoginResult(device.isShowSetupWizard, deviceState, isNewDevice, device))
        }

        return true
    }

    companion object {
        private const val TAG = "LoginDeviceUseCase"
    }
}
