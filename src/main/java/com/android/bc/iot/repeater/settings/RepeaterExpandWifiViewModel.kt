/*
 * Drives a settings page for a repeater's expand-wifi configuration. It loads that config into the
 * page state, applies UI edits or resends an earlier config, scans nearby access points, and
 * switches a hub's mesh band. Each public action launches or runs a coroutine and reports progress
 * on its own flow: loading through _pageData, edits through modifyState, scans through scanState,
 * and hub switches through modifyHubState. Edits that reboot the device are confirmed by
 * checkDeviceState. It waits, reopens the device until opening succeeds and, for repeater mode at
 * full signal, checks the wifi test result. Remote calls are keyed by deviceUUID, channelId and
 * channelType.
 */
package com.android.bc.iot.repeater.settings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.android.bc.deviceconfig.homebase.model.SimplePageViewState
import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.jna.BC_AP_CFG
import com.android.bc.jna.BC_CHANNEL_CONTENT_INFO_TABLE
import com.android.bc.jna.BC_EXPAND_WIFI_CFG
import com.android.bc.jna.BC_UDID
import com.android.bc.jna.GET_WIFI_INFO_PARAM
import com.android.bc.remoteConfig.setting.homebase.ipc.BaseRemoteViewModel
import com.bc.library.BCLog
import com.bc.library.extension.clone
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.config.ChannelConfigStorage
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.deviceManager.ChannelRepository
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.deviceManager.SDKResult
import com.bralerex.devices.extension.bean.RepeaterMode
import com.bralerex.devices.extension.bean.getUDIDList
import com.bralerex.devices.extension.bean.apInfo24G
import com.bralerex.devices.extension.bean.apInfo5G
import com.bralerex.devices.extension.bean.mode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

/**
 * Page state is a SimplePageViewState wrapping BC_EXPAND_WIFI_CFG; edit, scan and hub results go
 * through the separate flows declared at the bottom of the class.
 */
class RepeaterExpandWifiViewModel(
    savedStateHandle: SavedStateHandle,
) : BaseRemoteViewModel<SimplePageViewState<BC_EXPAND_WIFI_CFG>>(savedStateHandle) {

    /**
     * Loading the page here means only fetching the expand-wifi config.
     */
    override fun loadPageData() {
        getExpandWifiCfg()
    }

    private fun getExpandWifiCfg() {
        BCLog.d(TAG, "getExpandWifiCfg() called")
        // Loading is set synchronously, before the coroutine starts, so observers see it at once;
        // the launched request later replaces it with Success carrying the config or with Failed.
        _pageData.value = SimplePageViewState(State.Loading)
        viewModelScope.launch {
            val result = ChannelRepository.remoteGetExpandWifiCfg(
                uuid = deviceUUID,
                channelIndex = channelId,
                channelType = channelType,
            )
            if (result.isSuccess) {
                BCLog.d(TAG, "getExpandWifiCfg: succeed.")
                _pageData.value = SimplePageViewState(State.Success, result.getOrNull())
            } else {
                BCLog.e(TAG, "getExpandWifiCfg: failed $result")
                _pageData.value = SimplePageViewState(State.Failed)
            }
        }
    }

    /**
     * Returns true once the device can be opened again after a reboot, optionally also requiring a
     * passing wifi test; returns false if opening keeps failing for 100 seconds after the initial
     * 30-second wait, so a failure takes about 130 seconds to report.
     */
    private suspend fun checkDeviceState(
        checkWifiTest: Boolean = false,
    ): Boolean {
        BCLog.d(TAG, "checkDeviceState() called")
        return withContext(Dispatchers.IO) {
            delay(30_000)
            BCLog.d(TAG, "checkDeviceState: try login.")
            // withTimeoutOrNull yields null on timeout, which skips the also block and falls
            // through to the false result below.
            withTimeoutOrNull(100_000) {
                // openDevice is retried back to back with no pause until it reports
                // BC_DEVICE_STATE_OPEN_SUCCEED.
                do {
                    // while 内嵌操作较为耗时，执行效率较低且需要阻塞线程的情况下，使用 ensureActive 及时感知和响应取消，控制后续耗时操作的执行
                    ensureActive()
                    val result = DeviceRepository.openDevice(deviceUUID)
                    BCLog.d(TAG, "checkDeviceState: try login state: $result")
                } while (result != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED)
                BCLog.d(TAG, "checkDeviceState: login success.")
                true
            }?.also { isLogin ->
                if (isLogin) {
                    BCLog.d(TAG, "checkDeviceState: login success, check state: $checkWifiTest")
                    return@withContext if (!checkWifiTest) {
                        BCLog.d(TAG, "checkDeviceState: not wifi test success.")
                        true
                    } else {
                        BCLog.d(TAG, "checkDeviceState: get wifi signal.")
                        val deviceUUID = this@RepeaterExpandWifiViewModel.deviceUUID
                        val channelId = this@RepeaterExpandWifiViewModel.channelId
                        val channelType = this@RepeaterExpandWifiViewModel.channelType
                        val wifiSignal = ChannelRepository.remoteGetWifiSignal(
                            uuid = deviceUUID,
                            channelIndex = channelId,
                            channelType = channelType
                        ).getOrNull()
                        if (wifiSignal != null) {
                            BCLog.d(TAG, "checkDeviceState: get wifi signal success, ${wifiSignal.iSignal}")
                        }
                        // Only an iSignal of exactly 100 triggers the test query; a signal of 99,
                        // or a failed signal read, returns true without testing.
                        if (wifiSignal != null && wifiSignal.iSignal == 100) {
                            // 信号满的，能测试首配
                            val wifiTestResult = ChannelRepository.remoteGetWifiTestRetCode(
                                uuid = deviceUUID,
                                channelIndex = channelId,
                                channelType = channelType
                            )
                            if (wifiTestResult is SDKResult.Success) {
                                BCLog.d(TAG, "checkDeviceState: get wifi test ret code success.")
                            }
                            if (wifiTestResult is SDKResult.Failure) {
                                BCLog.e(
                                    TAG,
                                    "checkDeviceState: get wifi test ret code failed. Because ${wifiTestResult.respCode}"
                                )
                            }
                            // Success depends solely on respCode being 0; a Failure result with
                            // any other code yields false.
                            wifiTestResult.respCode == 0
                        } else {
                            BCLog.d(TAG, "checkDeviceState: not wifi test success, because is not wired connect.")
                            true
                        }
                    }
                }
            }
            BCLog.e(TAG, "checkDeviceState: login timeout.")
            false
        }
    }

    /**
     * Edits a copy of the cached channel config with action, sends it, and emits on modifyState.
     * If no cache exists it only logs and emits nothing, so observers get no Loading or result.
     */
    fun modifyExpandWifi(
        willReboot: Boolean = false,
        action: BC_EXPAND_WIFI_CFG.() -> Unit,
    ) {
        BCLog.d(TAG, "modifyExpandWifi() called with: action = $action")
        viewModelScope.launch {
            // clone current cache first.
            val cache = ChannelConfigStorage.getCache(
                DeviceHDeviceMap.getHDevice(deviceUUID),
                channelId,
                0,
                BC_EXPAND_WIFI_CFG::class.java
            )?.clone()

            cache?.let { last ->
                _modifyState.emit(ModifyState.Loading)
                // action mutates the object returned by clone(), and that object is what gets sent
                // to the device.
                action(last)
                val result = ChannelRepository.remoteSetExpandWifiCfg(
                    deviceUUID,
                    channelId,
                    channelType,
                    last
                )
                if (result.isSuccess) {
                    BCLog.d(TAG, "modifyExpandWifi: succeed. willReboot: $willReboot")
                    // The device is closed after a successful set, before either success path
                    // runs; when willReboot is true, checkDeviceState then reopens it.
                    val closeResult = DeviceRepository.closeDevice(deviceUUID)
                    BCLog.d(TAG, "checkDeviceState: close result :${closeResult.toInt()}")
                    if (!willReboot) {
                        _modifyState.emit(ModifyState.Success(result.getOrNull()))
                        return@launch
                    }
                    // The wifi test is only requested when the new config's mode is Repeater;
                    // other modes only need the device to reopen.
                    if (checkDeviceState(checkWifiTest = last.mode == RepeaterMode.Repeater)) {
                        BCLog.d(TAG, "modifyExpandWifi: check device state success.")
                        _modifyState.emit(ModifyState.Success(result.getOrNull()))
                    } else {
                        BCLog.e(TAG, "modifyExpandWifi: check device state failed.")
                        _modifyState.emit(ModifyState.Failed)
                    }
                } else {
                    BCLog.e(TAG, "modifyExpandWifi: failed $result")
                    _modifyState.emit(ModifyState.Failed)
                }
            } ?: BCLog.e(TAG, "modifyExpandWifi: cache is null.")
        }
    }

    /**
     * Resends a config the caller already holds, such as the data from an earlier
     * ModifyState.Success. It differs from modifyExpandWifi in three ways: it reads no cache, does
     * not close the device, and defaults willReboot to true. A null lastCfg only logs.
     */
    fun retryModifyExpandWifi(lastCfg: BC_EXPAND_WIFI_CFG?, willReboot: Boolean = true) {
        BCLog.d(TAG, "retryModifyExpandWifi() called")
        viewModelScope.launch {
            lastCfg?.let { last ->
                _modifyState.emit(ModifyState.Loading)
                val result = ChannelRepository.remoteSetExpandWifiCfg(
                    deviceUUID,
                    channelId,
                    channelType,
                    last
                )
                if (result.isSuccess) {
                    BCLog.d(TAG, "retryModifyExpandWifi: succeed. willReboot: $willReboot")
                    if (!willReboot) {
                        _modifyState.emit(ModifyState.Success(result.getOrNull()))
                        return@launch
                    }
                    if (checkDeviceState(checkWifiTest = last.mode == RepeaterMode.Repeater)) {
                        BCLog.d(TAG, "retryModifyExpandWifi: check device state success.")
                        _modifyState.emit(ModifyState.Success(result.getOrNull()))
                    } else {
                        BCLog.e(TAG, "retryModifyExpandWifi: check device state failed.")
                        _modifyState.emit(ModifyState.Failed)
                    }
                } else {
                    BCLog.e(TAG, "retryModifyExpandWifi: failed $result")
                    _modifyState.emit(ModifyState.Failed)
                }
            } ?: BCLog.e(TAG, "retryModifyExpandWifi: last cfg is null.")
        }
    }

    fun scanWifiList() {
        BCLog.d(TAG, "scanWifiList() called")
        viewModelScope.launch {
            _scanState.emit(ScanState.Loading)
            // bScanAp set to 1 asks the device to scan for access points as part of the wifi
            // config request.
            val param = GET_WIFI_INFO_PARAM().apply {
                this.bScanAp = 1
            }
            val result = DeviceRepository.remoteGetWifiConfig(deviceUUID, param)
            if (result.isSuccess) {
                val wifiConfig = result.getOrThrow()
                BCLog.d(TAG, "scanWifiList: scan wifi success, size ${wifiConfig.udidList.size}")
                // Results are ordered by iSignal, strongest first; signals 40, 90 and 70 come out
                // as 90, 70, 40.
                _scanState.emit(
                    ScanState.Success(
                        data = wifiConfig.getUDIDList()
                            .sortedByDescending { it.iSignal }
                            .toMutableList()
                    )
                )
            }
            // The failure path is keyed on a non-null exception rather than on isSuccess being
            // false.
            result.exceptionOrNull()?.let { error ->
                BCLog.e(TAG, "scanWifiList: scan wifi failed, $error")
                _scanState.emit(ScanState.Failed)
            }
        }
    }

    /**
     * Suspends the caller until the hub switch finishes, which can take up to about 20 seconds
     * after a successful set. It does nothing at all unless the device is a home base with a
     * non-null deviceUUid.
     */
    suspend fun switchHubWifi(
        is5g: Boolean,
    ) {
        if (device?.isHomeBaseDevice == true) {
            device?.deviceUUid?.let { hubUUid ->
                coroutineScope {
                    _modifyHubState.emit(ModifyHubState.Loading)
                    // take(1) handles only the first AP config the flow emits, so each
                    // return@collect ends the whole switch attempt.
                    DeviceConfigStorage.getConfigFlow(
                        DeviceHDeviceMap.getHDevice(hubUUid),
                        BC_AP_CFG::class.java
                    ).take(1).collect { apInfo ->
                        if (apInfo == null) {
                            _modifyHubState.emit(ModifyHubState.Failed)
                            return@collect
                        }
                        // Both band entries must be present, and the requested band must have
                        // enableWifi equal to 1; otherwise FailedWifiClosed is emitted and no
                        // config is sent.
                        if (apInfo.apInfo24G() == null || apInfo.apInfo5G() == null
                            || (is5g && apInfo.apInfo5G()?.enableWifi != 1)
                            || (!is5g && apInfo.apInfo24G()?.enableWifi != 1)
                        ) {
                            _modifyHubState.emit(ModifyHubState.FailedWifiClosed)
                            return@collect
                        }
                        // meshFreq is set to 1 for 5 GHz and 0 for 2.4 GHz on the clone before it
                        // is sent.
                        apInfo.clone()!!.also { apCfg ->
                            apCfg.advance.meshFreq = if (is5g) 1 else 0
                            val result =
                                DeviceRepository.remoteSetApConfig(deviceUUID, apCfg)
                            if (result.isSuccess) {
                                val flow =
                                    DeviceConfigStorage.getConfigFlow<BC_CHANNEL_CONTENT_INFO_TABLE>(
                                        DeviceHDeviceMap.getHDevice(device?.deviceUUid!!),
                                        BC_CHANNEL_CONTENT_INFO_TABLE::class.java
                                    )
                                // Sends once the channel reports a connected camera.
                                val cameraConnected = produce {
                                    // The 2-second delay counts against the 20-second select
                                    // timeout, leaving about 18 seconds of flow updates to watch.
                                    delay(2_000)
                                    flow.collect {
                                        // Every emission of the channel table re-checks channel,
                                        // so the first update after the camera reconnects sends
                                        // true.
                                        if (this@RepeaterExpandWifiViewModel.channel?.hasCameraConnect() == true) {
                                            send(true)
                                        }
                                    }
                                }
                                // If the camera reports connected at, say, 5 seconds, this yields
                                // true and Success is emitted; if nothing arrives within 20
                                // seconds, it yields false and Failed is emitted.
                                val switchState = select {
                                    cameraConnected.onReceive { true }
                                    onTimeout(20 * 1000) { false }
                                }
                                // The producer is a child of coroutineScope and would keep
                                // collecting forever; cancelling it lets coroutineScope, and so
                                // switchHubWifi, return.
                                cameraConnected.cancel()
                                val state = if (switchState) ModifyHubState.Success else ModifyHubState.Failed
                                _modifyHubState.emit(state)
                            }
                            result.exceptionOrNull()?.let {
                                _modifyHubState.emit(ModifyHubState.Failed)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * A SharedFlow with no replay, so states emitted while nothing collects are dropped, and a
     * late collector sees none of them.
     */
    private val _modifyState = MutableSharedFlow<ModifyState>()
    val modifyState = _modifyState.asSharedFlow()
    private val _modifyHubState = MutableSharedFlow<ModifyHubState>()
    val modifyHubState = _modifyHubState.asSharedFlow()
    /**
     * A StateFlow that starts at Loading and keeps the latest scan result, so a collector that
     * arrives late still receives it.
     */
    private val _scanState = MutableStateFlow<ScanState>(ScanState.Loading)
    val scanState = _scanState.asStateFlow()

    sealed class ModifyState {
        object Loading : ModifyState()
        // data is whatever the set call returned, not necessarily the config that was sent.
        data class Success(val data: BC_EXPAND_WIFI_CFG?) : ModifyState()
        object Failed : ModifyState()
    }

    sealed class ModifyHubState {
        object Loading : ModifyHubState()
        object Success : ModifyHubState()
        object Failed : ModifyHubState()
        /**
         * Emitted when the AP config lacks either band or the requested band's wifi is not
         * enabled.
         */
        object FailedWifiClosed : ModifyHubState()
    }

    sealed class ScanState {
        object Loading : ScanState()
        /**
         * data is the scanned access point list, sorted strongest signal first.
         */
        data class Success(val data: MutableList<BC_UDID>) : ScanState()
        object Failed : ScanState()
    }
    companion object {
        private const val TAG = "RepeaterExpandWifiViewModel"
    }
}
