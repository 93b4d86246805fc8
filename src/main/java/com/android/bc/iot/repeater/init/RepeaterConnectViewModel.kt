/*
 * Holds the state of a repeater connection setup, keyed by a device UUID taken from the saved
 * state handle. Device lookups try the device manager by UUID first and fall back to the app's
 * edit device. The chosen connection type goes through a shared flow that replays the latest
 * value, so new collectors and isWiredType both see the last choice. The Wi-Fi expansion config
 * lives only in memory here.
 */
package com.android.bc.iot.repeater.init

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalAppManager
import com.android.bc.jna.BC_EXPAND_WIFI_CFG
import com.bc.library.BCLog
import com.bralerex.db.bean.DBDevice
import com.bralerex.devices.deviceManager.DeviceManagerImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class RepeaterConnectViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {
    companion object {
        private const val TAG = "RepeaterConnectViewModel"
    }

    enum class ConnectType {
        HotSpot,
        Wired,
        Connected,
    }

    private var expandWifiCfg: BC_EXPAND_WIFI_CFG? = null

    fun getExpandWifiCfg(): BC_EXPAND_WIFI_CFG? = expandWifiCfg

    /**
     * A missing key gives an empty string rather than null.
     */
    val deviceUUID = savedStateHandle.get<String>("key_device_uuid") ?: ""

    /**
     * Resolved once on first access, so later registry changes are not picked up.
     */
    val dbDevice: DBDevice? by lazy {
        DeviceManagerImpl.getDeviceByUUID(deviceUUID)
            ?: GlobalAppManager.getInstance().editDevice?.dbInfo
    }

    val device: Device? by lazy {
        DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
            ?: GlobalAppManager.getInstance().editDevice
    }

    val isReset: Boolean
        get() = savedStateHandle.get<Boolean>("key_is_reset") ?: false

    /**
     * Uses the last four characters of the device UID; a UID ending "A1B2" gives
     * "BRALEREX-RPA1B2-2.4G".
     */
    val repeaterSSID24G: String
        get() = "BRALEREX-RP${device?.deviceUid?.takeLast(4)}-2.4G"

    /**
     * Uses the same four-character UID suffix as the 2.4 GHz name.
     */
    val repeaterSSID5G: String
        get() = "BRALEREX-RP${device?.deviceUid?.takeLast(4)}-5G"

    /**
     * replay = 1 keeps only the most recent type, which isWiredType reads from the replay cache.
     */
    private val _selectConnectType = MutableSharedFlow<ConnectType>(replay = 1)
    val selectConnectType: SharedFlow<ConnectType> = _selectConnectType.asSharedFlow()

    val isWiredType: Boolean
        get() = selectConnectType.replayCache.getOrNull(0) == ConnectType.Wired

    fun selectConnectType(type: ConnectType) {
        BCLog.d(TAG, "selectConnectType() called with: type = $type")
        // Runs in viewModelScope, so the emission is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            _selectConnectType.emit(type)
        }
    }

    fun setExpandWifiCfg(cfg: BC_EXPAND_WIFI_CFG) {
        BCLog.d(TAG, "setExpandWifiCfg() called with: cfg = $cfg")
        expandWifiCfg = cfg
    }

    fun removeDeviceFromDB() {
        BCLog.d(TAG, "removeDeviceFromDB() called")
        // Does nothing when no device resolved, and removes by the device's own UUID field, not by
        // deviceUUID.
        device?.also {
            GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(it.deviceUUid)
        }
    }
}
