/*
 * Validates and applies a new port number for one network protocol on a device. The device UUID,
 * protocol and current port come from the SavedStateHandle. modifyPort checks the range, then
 * looks for a clash in the cached port settings. It then hands off to a coroutine that copies the
 * cached port struct, changes one field and sends it through DeviceRepository. Progress reaches
 * the UI as ModifyState events on a shared flow, so a collector that subscribes after an emit
 * misses that event.
 */
package com.android.bc.remoteConfig.deviceInfo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.android.bc.jna.BC_NET_ADVANCED_PORT
import com.android.bc.jna.BC_NET_NORMAL_PORT
import com.bc.library.BCLog
import com.bc.library.extension.clone
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.deviceManager.SDKResult
import com.bralerex.devices.extension.bean.modifyValueWithType
import com.bralerex.devices.extension.bean.ProtocolType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class NetPortEditViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    companion object {
        private const val TAG = "NetPortEditViewModel"

        private const val MIN_PORT = 1
        private const val MAX_PORT = 65535
    }

    /**
     * Each of these three properties reads the handle on every access, and the !! throws
     * NullPointerException when its key is missing.
     */
    val deviceUUID: String
        get() = savedStateHandle.get("device_uuid")!!

    val type: ProtocolType
        get() = savedStateHandle.get("key_protocol_type")!!

    val defaultPort: Int
        get() = savedStateHandle.get("key_port")!!

    /**
     * This is resolved once at construction and reads deviceUUID, so "device_uuid" must already be
     * in the handle when the ViewModel is created.
     */
    private val deviceHandle = DeviceHDeviceMap.getHDevice(deviceUUID)

    val device: Device? by lazy {
        DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
    }

    private val _modifyState = MutableSharedFlow<ModifyState>()
    val modifyState: SharedFlow<ModifyState> = _modifyState.asSharedFlow()

    fun modifyPort(port: Int) {
        BCLog.d(TAG, "modifyPort() called with: port = $port")
        // The accepted range is 1 through 65535 inclusive; for example 0 or 65536 emits
        // PortDisable and sends nothing to the device.
        if (MIN_PORT <= port && port < MAX_PORT + 1) {
            if (checkPortExit(port)) {
                BCLog.e(TAG, "modifyPort: port $port has exist.")
                viewModelScope.launch {
                    _modifyState.emit(ModifyState.PortExist)
                }
                return
            }

            // HTTP and HTTPS ports live in BC_NET_NORMAL_PORT, and every other protocol lives in
            // BC_NET_ADVANCED_PORT.
            if (type == ProtocolType.HTTP || type == ProtocolType.HTTPS) {
                modifyNormalPort(port)
            } else {
                modifyAdvancedPort(port)
            }
        } else {
            BCLog.e(TAG, "modifyPort: port $port is not in $MIN_PORT..$MAX_PORT.")
            viewModelScope.launch {
                _modifyState.emit(ModifyState.PortDisable)
            }
        }
    }

    /**
     * Returns true when the port equals the cached port of another protocol the device supports.
     * The edited protocol itself is excluded, so saving its unchanged value passes. For example,
     * editing RTSP to the current iHttpPort value clashes only when HTTP is supported. The Surv
     * port has no type exclusion. A missing cache struct skips its whole group, so with neither
     * cached this returns false.
     */
    private fun checkPortExit(port: Int): Boolean {
        BCLog.d(TAG, "checkPortExit() called with: port = $port")
        DeviceConfigStorage.getCache(deviceHandle, BC_NET_NORMAL_PORT::class.java)?.let { netPort ->
            if (device?.dbAbilityInfo?.isSupportMediaPort == true) {
                if (netPort.iSurvPort == port) {
                    BCLog.e(TAG, "checkPortExit: port $port has exist in Surv.")
                    return true
                }
            }
            if (isPortSupport(ProtocolType.HTTP)) {
                if (netPort.iHttpPort == port && type != ProtocolType.HTTP) {
                    BCLog.e(TAG, "checkPortExit: port $port has exist in HTTP.")
                    return true
                }
            }
            if (isPortSupport(ProtocolType.HTTPS)) {
                if (netPort.iHttpsPort == port && type != ProtocolType.HTTPS) {
                    BCLog.e(TAG, "checkPortExit: port $port has exist in HTTPS.")
                    return true
                }
            }
        }
        DeviceConfigStorage.getCache(deviceHandle, BC_NET_ADVANCED_PORT::class.java)?.let { advancedPort ->
            if (isPortSupport(ProtocolType.RTMP)) {
                if (advancedPort.iRtmpPort == port && type != ProtocolType.RTMP) {
                    BCLog.e(TAG, "checkPortExit: port $port has exist in RTMP.")
                    return true
                }
            }
            if (isPortSupport(ProtocolType.RTSP)) {
                if (advancedPort.iRtspPort == port && type != ProtocolType.RTSP) {
                    BCLog.e(TAG, "checkPortExit: port $port has exist in RTSP.")
                    return true
                }
            }
            if (isPortSupport(ProtocolType.ONVIF)) {
                if (advancedPort.iOnvifPort == port && type != ProtocolType.ONVIF) {
                    BCLog.e(TAG, "checkPortExit: port $port has exist in ONVIF.")
                    return true
                }
            }
        }
        return false
    }

    private fun modifyNormalPort(port: Int) {
        BCLog.d(TAG, "modifyNormalPort() called with: port = $port")
        viewModelScope.launch {
            // If the cache or the clone is missing, the coroutine ends without emitting any state,
            // so the observer receives nothing. The cached object is copied so it stays unchanged
            // until the device accepts the new value.
            val origin = DeviceConfigStorage.getCache(deviceHandle, BC_NET_NORMAL_PORT::class.java) ?: return@launch
            val target = origin.clone() ?: return@launch
            target.modifyValueWithType(type, port = port)

            // Loading is emitted only after the target struct is ready, just before the remote
            // call.
            _modifyState.emit(ModifyState.Loading)
            BCLog.d(TAG, "modifyNormalPort: $port, $type")
            val result = DeviceRepository.remoteSetNetNormalPort(deviceUUID, target)
            // Only Success and Failure are mapped to states; a result of any other kind emits
            // nothing.
            if (result is SDKResult.Success) {
                BCLog.d(TAG, "modifyNormalPort: set success.")
                _modifyState.emit(ModifyState.Success)
            }
            if (result is SDKResult.Failure) {
                BCLog.e(TAG, "modifyNormalPort: set failed because $result")
                _modifyState.emit(ModifyState.Failed)
            }
        }
    }

    /**
     * Follows the same steps as modifyNormalPort, with the advanced port struct and
     * remoteSetNetAdvancedPort.
     */
    private fun modifyAdvancedPort(port: Int) {
        BCLog.d(TAG, "modifyAdvancedPort() called with: port = $port")
        viewModelScope.launch {
            val origin = DeviceConfigStorage.getCache(deviceHandle, BC_NET_ADVANCED_PORT::class.java) ?: return@launch
            val target = origin.clone() ?: return@launch
            target.modifyValueWithType(type, port = port)

            _modifyState.emit(ModifyState.Loading)
            BCLog.d(TAG, "modifyAdvancedPort: $port, $type")
            val result = DeviceRepository.remoteSetNetAdvancedPort(deviceUUID, target)
            if (result is SDKResult.Success) {
                BCLog.d(TAG, "modifyAdvancedPort: set success.")
                _modifyState.emit(ModifyState.Success)
            }
            if (result is SDKResult.Failure) {
                BCLog.e(TAG, "modifyAdvancedPort: set failed because $result")
                _modifyState.emit(ModifyState.Failed)
            }
        }
    }

    /**
     * Maps each protocol to its ability flag. The answer is false when the device or its
     * dbAbilityInfo is null, which turns off every clash check that depends on it.
     */
    private fun isPortSupport(type: ProtocolType): Boolean {
        return device?.dbAbilityInfo?.let { dbAbilityInfo ->
            when (type) {
                ProtocolType.HTTP -> {
                    dbAbilityInfo.isSupportHttpPortEnable
                }
                ProtocolType.HTTPS -> {
                    dbAbilityInfo.isSupportHttpsPortEnable
                }
                ProtocolType.RTMP -> {
                    dbAbilityInfo.isSupportRTMPPort
                }
                ProtocolType.RTSP -> {
                    dbAbilityInfo.isSupportRTSPPort
                }
                ProtocolType.ONVIF -> {
                    dbAbilityInfo.isSupportONVIFPort
                }
            }
        } ?: false
    }

    /**
     * PortDisable means the port is outside 1..65535, and PortExist means it clashes with another
     * protocol's port.
     */
    enum class ModifyState {
        Loading, Success, Failed, PortExist, PortDisable
    }
}
