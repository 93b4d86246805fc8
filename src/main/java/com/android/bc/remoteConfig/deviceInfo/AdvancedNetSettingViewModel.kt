/*
 * Loads a device's HTTP, HTTPS, RTMP, RTSP and ONVIF port settings and lets the user switch each
 * protocol on or off. loadPageData checks the device's ability flags and fetches the normal port
 * struct (HTTP/HTTPS) and the advanced port struct (RTMP/RTSP/ONVIF) only when some protocol in
 * that group is supported. It then publishes a SimplePageViewState holding NetInfo through
 * _pageData. modifyEnable sends each toggle to the normal or advanced setter, which edits a clone
 * of the cached struct, sends it to the device and reports Loading, then Success or Failed,
 * through modifyState.
 */
package com.android.bc.remoteConfig.deviceInfo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.android.bc.deviceconfig.homebase.model.SimplePageViewState
import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.jna.BC_NET_ADVANCED_PORT
import com.android.bc.jna.BC_NET_NORMAL_PORT
import com.android.bc.remoteConfig.setting.homebase.ipc.BaseRemoteViewModel
import com.bc.library.BCLog
import com.bc.library.extension.clone
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.deviceManager.SDKResult
import com.bralerex.devices.extension.bean.ProtocolType
import com.bralerex.devices.extension.bean.modifyValueWithType
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class AdvancedNetSettingViewModel(
    savedStateHandle: SavedStateHandle
) : BaseRemoteViewModel<SimplePageViewState<AdvancedNetSettingViewModel.NetInfo>>(savedStateHandle) {

    companion object {
        private const val TAG = "AdvancedNetSettingViewModel"
    }

    /**
     * Resolved once from deviceUUID when the view model is built, and used as the key for the
     * DeviceConfigStorage cache lookups in both toggle paths.
     */
    private val deviceHandle = DeviceHDeviceMap.getHDevice(deviceUUID)
    /**
     * A protocol counts as supported when the device reports either its port ability or its enable
     * ability; with no device, each of these five checks returns false.
     */
    fun isSupportRTMP(): Boolean {
        return device?.let { it.dbAbilityInfo.isSupportRTMPPort || it.dbAbilityInfo.isSupportRTMPEnable } ?: false
    }

    fun isSupportHttp(): Boolean {
        return device?.let { it.dbAbilityInfo.isSupportHttpPort || it.dbAbilityInfo.isSupportHttpPortEnable } ?: false
    }

    fun isSupportHttps(): Boolean {
        return device?.let { it.dbAbilityInfo.isSupportHttpsPort || it.dbAbilityInfo.isSupportHttpsPortEnable } ?: false
    }

    fun isSupportRTSP(): Boolean {
        return device?.let { it.dbAbilityInfo.isSupportRTSPPort || it.dbAbilityInfo.isSupportRTSPEnable } ?: false
    }

    fun isSupportONVIF(): Boolean {
        return device?.let { it.dbAbilityInfo.isSupportONVIFPort || it.dbAbilityInfo.isSupportONVIFEnable } ?: false
    }


    /**
     * supportEnable and supportPort copy the device's ability flags, enable is true only when the
     * device field equals 1, and port is the raw number the device returned.
     */
    data class ProtocolInfo(
        val supportEnable: Boolean,
        val supportPort: Boolean,
        val enable: Boolean,
        val port: Int
    )

    /**
     * Each field stays null when the device lacks that protocol, when the device is absent, or
     * when that group's port struct came back empty.
     */
    data class NetInfo(
        val rtmp: ProtocolInfo? = null,
        val http: ProtocolInfo? = null,
        val https: ProtocolInfo? = null,
        val rtsp: ProtocolInfo? = null,
        val onvif: ProtocolInfo? = null
    )

    /**
     * Success.showSub is true only when the protocol was switched on and the device supports
     * editing its port. Failed.enable holds the opposite of the requested value, which is the
     * state the switch should go back to.
     */
    sealed class ModifyEnableState {
        abstract val type: ProtocolType

        data class Loading(override val type: ProtocolType) : ModifyEnableState()
        data class Success(override val type: ProtocolType, val enable: Boolean, val showSub: Boolean) : ModifyEnableState()
        data class Failed(override val type: ProtocolType, val enable: Boolean) : ModifyEnableState()
    }

    /**
     * With the default of no replay, values emitted while nothing collects are dropped, so the UI
     * must already be collecting before a toggle is made.
     */
    private val _modifyState = MutableSharedFlow<ModifyEnableState>()

    val modifyState: SharedFlow<ModifyEnableState> = _modifyState.asSharedFlow()

    override fun loadPageData() {
        BCLog.d(TAG, "loadPageData() called")
        viewModelScope.launch {
            _pageData.value = SimplePageViewState(State.Loading)
            //get related port
            val normalPortTask = if (isSupportHttp() || isSupportHttps()) {
                async {
                    DeviceRepository.remoteGetNetNormalPort(deviceUUID)
                }
            } else {
                null
            }
            val advancedPortTask = if (isSupportRTMP() || isSupportRTSP() || isSupportONVIF()) {
                async {
                    DeviceRepository.remoteGetNetAdvancedPort(deviceUUID)
                }
            } else {
                null
            }

            //wait for all tasks completed.
            val normalPortResult = normalPortTask?.await()
            // Both async tasks start before either await runs, so the two requests are in flight
            // together; awaiting them in turn still waits for both.
            val advancedPortResult = advancedPortTask?.await()

            // A failure in either group fails the whole page. A null result means that group was
            // never requested and does not count as a failure.
            if (normalPortResult?.isFailure == true || advancedPortResult?.isFailure == true) {
                BCLog.e(TAG, "loadPageData: get port info failed, ${normalPortResult?.isFailure}, ${advancedPortResult?.isSuccess}")
                _pageData.value = SimplePageViewState(State.Failed)
                return@launch
            }

            BCLog.d(TAG, "loadPageData: get net info success.")

            //mapping all info to each
            var rtmp: ProtocolInfo? = null
            var http: ProtocolInfo? = null
            var https: ProtocolInfo? = null
            var rtsp: ProtocolInfo? = null
            var onvif: ProtocolInfo? = null

            // With no device, all five fields stay null and the page still reports Success, with
            // an empty NetInfo.
            device?.let { device ->
                normalPortResult?.getOrNull()?.let { normalPortInfo ->
                    if (isSupportHttp()) {
                        http = ProtocolInfo(
                            device.dbAbilityInfo.isSupportHttpPortEnable,
                            device.dbAbilityInfo.isSupportHttpPort,
                            normalPortInfo.iHttpPortEnable == 1,
                            normalPortInfo.iHttpPort
                        )
                    }
                    if (isSupportHttps()) {
                        https = ProtocolInfo(
                            device.dbAbilityInfo.isSupportHttpsPortEnable,
                            device.dbAbilityInfo.isSupportHttpsPort,
                            normalPortInfo.iHttpsPortEnable == 1,
                            normalPortInfo.iHttpsPort
                        )
                    }
                }

                advancedPortResult?.getOrNull()?.let { advancedPortInfo ->
                    if (isSupportRTMP()) {
                        rtmp = ProtocolInfo(
                            device.dbAbilityInfo.isSupportRTMPEnable,
                            device.dbAbilityInfo.isSupportRTMPPort,
                            advancedPortInfo.iRtmpPortEnable == 1,
                            advancedPortInfo.iRtmpPort
                        )
                    }
                    if (isSupportRTSP()) {
                        rtsp = ProtocolInfo(
                            device.dbAbilityInfo.isSupportRTSPEnable,
                            device.dbAbilityInfo.isSupportRTSPPort,
                            advancedPortInfo.iRtspPortEnable == 1,
                            advancedPortInfo.iRtspPort
                        )
                    }
                    // ONVIF is filled in only when RTSP is also supported. For example, a device
                    // with ONVIF but no RTSP ability still fetches the advanced struct, but onvif
                    // stays null.
                    if (isSupportRTSP() && isSupportONVIF()) {
                        onvif = ProtocolInfo(
                            device.dbAbilityInfo.isSupportONVIFEnable,
                            device.dbAbilityInfo.isSupportONVIFPort,
                            advancedPortInfo.iOnvifPortEnable == 1,
                            advancedPortInfo.iOnvifPort
                        )
                    }
                }
            }
            _pageData.value = SimplePageViewState(State.Success, NetInfo(rtmp, http, https, rtsp, onvif))
        }
    }

    /**
     * HTTP and HTTPS live in the normal port struct, and RTMP, RTSP and ONVIF live in the advanced
     * one, so each type must go to the setter that owns its struct.
     */
    fun modifyEnable(type: ProtocolType, enable: Boolean) {
        BCLog.d(TAG, "modifyEnable() called with: type = $type, enable = $enable")
        when (type) {
            ProtocolType.HTTP, ProtocolType.HTTPS -> {
                modifyNormalEnable(type, enable)
            }

            ProtocolType.RTMP, ProtocolType.RTSP, ProtocolType.ONVIF -> {
                modifyAdvancedEnable(type, enable)
            }
        }
    }

    private fun modifyNormalEnable(type: ProtocolType, enable: Boolean) {
        BCLog.d(TAG, "modifyNormalEnable() called with: type = $type, enable = $enable")
        viewModelScope.launch {
            // If the cache has no normal port struct for this handle, the coroutine returns before
            // emitting anything, so the UI receives neither Loading nor Failed.
            val port = DeviceConfigStorage.getCache(deviceHandle, BC_NET_NORMAL_PORT::class.java)?.clone()
                ?: return@launch
            // Only the setting for this type changes. The rest of the struct goes to the device as
            // it was cached.
            port.modifyValueWithType(type, enable)

            // Loading is emitted only after a struct was found and edited, just before the remote
            // call.
            _modifyState.emit(ModifyEnableState.Loading(type))
            BCLog.d(TAG, "modifyNormalEnable: $type, $enable")
            val result = DeviceRepository.remoteSetNetNormalPort(deviceUUID, port)
            if (result is SDKResult.Success) {
                BCLog.d(TAG, "modifyNormalEnable: set success.")
                // Example: switching HTTP on with isSupportHttpPort true gives showSub true;
                // switching it off always gives false, whatever the port ability.
                _modifyState.emit(ModifyEnableState.Success(type, enable, enable && isPortSupport(type)))
            }
            if (result is SDKResult.Failure) {
                BCLog.e(TAG, "modifyNormalEnable: set failed because $result")
                // Example: a failed request to enable emits Failed(type, false), so the switch can
                // go back to off.
                _modifyState.emit(ModifyEnableState.Failed(type, !enable))
            }
        }
    }

    /**
     * Follows the same order as modifyNormalEnable (cache lookup, edit, Loading, remote set,
     * result), but works on the advanced port struct used by RTMP, RTSP and ONVIF.
     */
    private fun modifyAdvancedEnable(type: ProtocolType, enable: Boolean) {
        BCLog.d(TAG, "modifyAdvancedEnable() called with: type = $type, enable = $enable")
        viewModelScope.launch {
            // With no cached advanced struct the toggle is dropped silently, as in the normal
            // path.
            val port = DeviceConfigStorage.getCache(deviceHandle, BC_NET_ADVANCED_PORT::class.java)?.clone()
                ?: return@launch


            port.modifyValueWithType(type, enable)

            _modifyState.emit(ModifyEnableState.Loading(type))
            BCLog.d(TAG, "modifyAdvancedEnable: $type, $enable")
            // The device UUID, not deviceHandle, identifies the target here, while the cache
            // lookup above used the handle.
            val result = DeviceRepository.remoteSetNetAdvancedPort(deviceUUID, port)
            if (result is SDKResult.Success) {
                BCLog.d(TAG, "modifyAdvancedEnable: set success.")
                _modifyState.emit(ModifyEnableState.Success(type, enable, enable && isPortSupport(type)))
            }
            if (result is SDKResult.Failure) {
                BCLog.e(TAG, "modifyAdvancedEnable: set failed because $result")
                _modifyState.emit(ModifyEnableState.Failed(type, !enable))
            }
        }
    }

    /**
     * Checks only the port ability for the type, not the enable ability. It returns false when the
     * device or its ability info is missing, and feeds only showSub in the Success state.
     */
    private fun isPortSupport(
        type: ProtocolType,
    ): Boolean {
        return device?.dbAbilityInfo?.let {
            when (type) {
                ProtocolType.HTTP -> it.isSupportHttpPort
                ProtocolType.HTTPS -> it.isSupportHttpsPort
                ProtocolType.RTMP -> it.isSupportRTMPPort
                ProtocolType.RTSP -> it.isSupportRTSPPort
                ProtocolType.ONVIF -> it.isSupportONVIFPort
            }
        } ?: false
    }

}
