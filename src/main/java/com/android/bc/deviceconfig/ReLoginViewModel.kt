/*
 * Backs a device's re-login screen. The device is looked up by the UUID in the saved state, or
 * else taken from the app's edited device, and the saved-state flags decide what happens on back,
 * on failure and after login. checkInitialization and login both run in viewModelScope under one
 * mutex, so they never change the same device's credentials at the same time. login closes the
 * device, saves it to the database and SDK, reopens it, and reports each stage through its
 * callbacks.
 */
package com.android.bc.deviceconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalAppManager
import com.bc.library.BCLog
import com.bc.library.util.event.ViewModelLiveEventDelegate
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.deviceManager.DeviceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class ReLoginViewModel constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    val finishLiveData: LiveData<Boolean> by ViewModelLiveEventDelegate(
        "init_device_start",
        "ACTION_INIT_LIGHT_FINISH",
        "ACTION_INIT_PLUG_FINISH"
    ) { false }

    private val deviceRepository = DeviceRepository

    /**
     * Throws if the key is missing, so the screen must always be started with a UUID.
     */
    val deviceUUID: String = savedStateHandle["key_device_uuid"]!!

    /**
     * When the manager has no device for the UUID, the edited device must be non-null or
     * construction throws.
     */
    val device: Device =
        DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
            ?: GlobalAppManager.getInstance().editDevice!!

    /**
     * Shared by both login flows, because each writes userName and password before opening the
     * device.
     */
    private val loginMutex = Mutex()

    val isNewAddingDevice: Boolean
        get() = savedStateHandle[IS_NEW_ADDING_DEVICE] ?: false

    val keepDeviceWhenBack: Boolean
        get() = savedStateHandle[KEEP_DEVICE_WHEN_BACK] ?: false

    val removeDeviceWhenFail: Boolean
        get() = savedStateHandle[REMOVE_DEVICE_WHEN_FAIL] ?: false

    /**
     * Defaults to true, while the other flags default to false.
     */
    val gotoPreviewAfterLogin: Boolean
        get() = savedStateHandle[GOTO_PREVIEW_AFTER_LOGIN] ?: true

    fun hasCameraConnected(): Boolean {

        // Non-hub devices always count as connected. A hub counts only if at least one connected
        // channel supports preview in the hub.
        return if (device.isHomeBaseDevice) {

            val connectedHubCameras = device.connectedChannels

            if (connectedHubCameras.isEmpty()) {
                // Hub without a camera attached
                false
            } else connectedHubCameras.any { it.supportPreviewInHub() }

        } else true

    }

    /**
     * Logs in with the default credentials and calls [onInit] when the
     * opened device still shows its setup wizard.
     */
    fun checkInitialization(onInit: (Device) -> Unit) {

        viewModelScope.launch {

            loginMutex.withLock {

                val username = "admin"
                device.userName = username
                device.password = device.defaultPassword

                // The device is opened only when the credential change is accepted. Otherwise the
                // coroutine ends and onInit is not called.
                if (DeviceManager.getInstance().modifyDevice(device)) {

                    val deviceState = deviceRepository.openDevice(deviceUUID)

                    BCLog.d(TAG, "checkInitialization finish, device state: $deviceState")

                    // onInit runs only when the open succeeds and the device still shows its setup
                    // wizard, and only after the device is saved to the database.
                    if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
                        && (device.isShowSetupWizard)
                    ) {
                        GlobalAppManager.getInstance().updateDeviceInDB(device)

                        onInit(device)
                    }
                }
            }
        }
    }

    fun login(
        username: String?,
        password: String,
        onUpsertDeviceInDBAndSDKFailure: () -> Unit,
        onUpsertDeviceInDBAndSDKSuccess: () -> Unit,
        onFinish: (Device, BC_DEVICE_STATE_E) -> Unit
    ) {

        viewModelScope.launch {

            loginMutex.withLock {

                device.userName = username ?: "admin"
                device.password = password

                // The device is closed before its credentials are saved and it is reopened further
                // down.
                deviceRepository.closeDevice(deviceUUID)

                // A device already under control is modified. Any other device is added.
                val upsertRet = if (GlobalAppManager.getInstance().isDeviceUnderControl(device)) {
                    GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(device)
                } else {
                    device.tryAddDevice()
                }

                if (!upsertRet) {
                    onUpsertDeviceInDBAndSDKFailure()
                    // On failure, the device is not opened and onFinish is not called.
                    return@withLock
                }

                onUpsertDeviceInDBAndSDKSuccess()

                BCLog.i(
                    TAG,
                    "send login to board: ${device.deviceName} handle: ${device.deviceHandle}"
                )

                val deviceState = deviceRepository.openDevice(deviceUUID)

                if (deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {

                    // A failed open waits 60 ms, then reports the failing state.
                    delay(60)

                    onFinish(device, deviceState)

                } else {

                    if (device.isHomeBaseDevice) {
                        // For a hub, checks every 100 ms, for up to 5000 ms (about 50 checks),
                        // until both ability data and camera status are present. On timeout,
                        // onFinish is still called with the succeeded state.
                        withTimeoutOrNull(5000) {
                            while (!device.isHasAbilityData || !device.hasCameraStatusReported()) {
                                delay(100)
                            }
                        }
                    }

                    onFinish(device, deviceState)

                }
            }
        }
    }

    fun removeDeviceFromDBAndDeviceManager() {
        // NonCancellable lets the removal finish even if viewModelScope is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch(NonCancellable + Dispatchers.IO) {
            GlobalAppManager.getInstance()
                .removeDeviceFromDBAndDeviceManagerById(deviceUUID)
        }
    }

    companion object {

        private const val TAG = "ReLoginViewModel"

        const val IS_NEW_ADDING_DEVICE = "IS_NEW_ADDING_DEVICE"

        const val KEEP_DEVICE_WHEN_BACK = "KEEP_DEVICE_WHEN_BACK"
        const val REMOVE_DEVICE_WHEN_FAIL = "REMOVE_DEVICE_WHEN_FAIL"
        const val GOTO_PREVIEW_AFTER_LOGIN = "GOTO_PREVIEW_AFTER_LOGIN"

    }
}
