/*
 * Scans the Wi-Fi networks a channel can see and writes a new Wi-Fi setting to it, publishing
 * progress through two shared flows that the UI collects. The device UUID and channel index come
 * from the SavedStateHandle, and each request runs in viewModelScope against ChannelRepository and
 * DeviceRepository. setWifi reads the current signal, optionally tests the credentials, and writes
 * the config. It reports success at once only when the signal is exactly 100; otherwise it waits
 * 20 seconds and rereads the config to confirm the SSID.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.bc.deviceconfig.homebase.model.CmdState
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.android.bc.jna.BC_WIFI_CFG
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bralerex.devices.deviceManager.ChannelRepository
import com.bralerex.devices.deviceManager.DeviceManagerImpl
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.deviceManager.SDKResult
import com.bralerex.devices.extension.bean.getSignalRes
import com.bralerex.devices.extension.bean.getUDIDList
import com.bralerex.devices.extension.bean.udidString
import com.bralerex.devices.extension.bean.isEncrypt
import com.bralerex.devices.extension.bean.countryCodeString
import com.bralerex.devices.extension.bean.password
import com.bralerex.devices.extension.bean.ssid

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceWithHomeBaseWifiSetViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    companion object {
        private const val TAG = "DeviceWithHomeBaseWifiSetViewModel"
    }

    /**
     * Read from the handle on every access; a missing key makes the non-null assertion throw
     * NullPointerException.
     */
    val deviceUUID: String
        get() = savedStateHandle.get<String>("key_device_uuid")!!

    /**
     * Falls back to channel 0 when the key is absent.
     */
    val channelId: Int
        get() = savedStateHandle.get<Int>("channel_id") ?: 0

    private val dbDevice by lazy {
        DeviceManagerImpl.getDeviceByUUID(deviceUUID)
    }

    /**
     * Resolved once on first use; if the manager has no device for this UUID it stays null, and
     * channel is then null too.
     */
    val device: Device? by lazy {
        DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
    }

    val channel: Channel? by lazy {
        device?.getChannelAtIndexUnsorted(channelId)
    }


    /**
     * Default MutableSharedFlow has no replay, so Loading and results emitted before the UI starts
     * collecting are lost.
     */
    private val _scanState: MutableSharedFlow<CmdState<List<DeviceWithHomeBaseWifiListFragment.WifiItem>>> =
        MutableSharedFlow()
    val scanState: SharedFlow<CmdState<List<DeviceWithHomeBaseWifiListFragment.WifiItem>>> = _scanState.asSharedFlow()

    private val _wifiSetState = MutableSharedFlow<WifiSetState>()
    val wifiSetState: SharedFlow<WifiSetState> = _wifiSetState.asSharedFlow()

    fun refreshWifiList() {
        BCLog.d(TAG, "refreshWifiList() called")
        viewModelScope.launch {
            _scanState.emit(CmdState.Loading())
            val getWifiConfigResult = ChannelRepository.remoteGetWifiConfig(deviceUUID, channelId, true)
            getWifiConfigResult.onSuccess {
                // Networks are ordered strongest first, so signals 40, 90, 70 become 90, 70, 40,
                // each mapped to its display text, encryption flag and signal icon.
                val wifiList = it.getUDIDList().sortedByDescending { it.iSignal }.map {
                    DeviceWithHomeBaseWifiListFragment.WifiItem(
                        it.udidString,
                        it.isEncrypt,
                        getSignalRes(
                            it.iSignal,
                            false
                        )
                    )
                }
                BCLog.d(TAG, "refreshWifiList: scan wifi success ${wifiList.size}")
                _scanState.emit(CmdState.Success(wifiList))
            }
            getWifiConfigResult.onFailure {
                BCLog.d(TAG, "refreshWifiList: scan wifi failed because ${it.message}")
                // Failed carries no reason; the cause is only logged.
                _scanState.emit(CmdState.Failed())
            }
        }
    }

    fun setWifi(ssid: String, password: String) {
        BCLog.d(TAG, "setWifi() called with: ssid = $ssid")
        viewModelScope.launch {
            _wifiSetState.emit(WifiSetState.Loading)
            var needDelayWait = false
            var isWifiTestPass = false
            val getSignalResult =
                ChannelRepository.remoteGetWifiSignal(deviceUUID, channelId)
            getSignalResult.onSuccess {
                BCLog.d(TAG, "setWifi: get wifi signal succeed, ${it.iSignal}")
                // Any signal other than 100 sends the flow down the wait-and-verify path after the
                // config is written, and also skips the credential test below.
                needDelayWait = it.iSignal != 100

                // The test runs only when the channel is known, its ability info reports support,
                // and the signal is exactly 100.
                if (channel?.getDBAbilityInfo()?.isSupportWifiTest == true && !needDelayWait) {
                    BCLog.d(TAG, "setWifi: wifi test.")
                    val wifiTestResult = DeviceRepository.remoteTestWifiInfo(
                        deviceUUID,
                        BC_WIFI_CFG().apply {
                            this.ssid = ssid
                            this.password = password
                            countryCodeString = Utility.getUserCountry()
                        },
                        channelId
                    )
                    // Only a Failure stops the flow with TestFailed; any other result falls
                    // through to writing the config.
                    if (wifiTestResult is SDKResult.Failure) {
                        BCLog.e(TAG, "setWifi: wifi test failed, $wifiTestResult")
                        _wifiSetState.emit(WifiSetState.TestFailed)
                        return@launch
                    } else if (wifiTestResult is SDKResult.Success) {
                        BCLog.d(TAG, "setWifi: wifi test success.")
                        isWifiTestPass = true
                    }
                }
            }
            // return@launch ends the whole coroutine, so a failed signal read never reaches the
            // config write.
            getSignalResult.onFailure {
                BCLog.e(TAG, "setWifi: get wifi signal failed, $it")
                _wifiSetState.emit(WifiSetState.UnknownError)
                return@launch
            }

            BCLog.d(TAG, "setWifi: set wifi cfg.")
            // Built the same way as the tested config, so the device receives exactly the
            // credentials that passed the test.
            val wifiCfg = BC_WIFI_CFG().apply {
                this.ssid = ssid
                this.password = password
                countryCodeString = Utility.getUserCountry()
            }
            val setWifiResult =
                ChannelRepository.remoteSetWifiConfig(deviceUUID, channelId, wifiCfg)

            // A failed write is reported as UnknownError, not SetFailed, so the UI can tell it
            // apart from a config that did not take effect.
            if (setWifiResult is SDKResult.Failure) {
                BCLog.e(TAG, "setWifi: set wifi config failed, $setWifiResult")
                _wifiSetState.emit(WifiSetState.UnknownError)
                return@launch
            }

            // A result that is neither Success nor Failure also falls through to the
            // wait-and-verify path.
            if (setWifiResult is SDKResult.Success && !needDelayWait) {
                _wifiSetState.emit(WifiSetState.SetSuccess)
                return@launch
            }

            BCLog.d(TAG, "setWifi: delay to wait.")
            // If viewModelScope is cancelled during this wait, the coroutine stops and no final
            // state is emitted.
            withContext(Dispatchers.Default) {
                delay(20.seconds)
            }

            BCLog.d(TAG, "setWifi: get wifi cfg.")
            val getWifiConfigResult =
                ChannelRepository.remoteGetWifiConfig(deviceUUID, channelId)

            getWifiConfigResult.onSuccess {
                BCLog.d(
                    TAG,
                    "setWifi: get wifi config success. current = ${it.ssid}, input = $ssid"
                )
                // Surrounding whitespace is ignored, so a stored " Home " matches an input of
                // "Home" and yields SetSuccess.
                if (it.ssid.trim().toString() == ssid.trim().toString()) {
                    _wifiSetState.emit(WifiSetState.SetSuccess)
                } else {
                    _wifiSetState.emit(WifiSetState.SetFailed)
                }
            }
            // After the wait, a failed read is treated as the setting not taking effect.
            getWifiConfigResult.onFailure {
                BCLog.e(
                    TAG,
                    "setWifi: get wifi config failed. $it"
                )
                _wifiSetState.emit(WifiSetState.SetFailed)
            }
        }
    }

    /**
     * Loading is emitted first on every setWifi call, and each call then ends with exactly one of
     * the other four states.
     */
    enum class WifiSetState {
        Loading, SetSuccess, SetFailed, UnknownError, TestFailed
    }
}
