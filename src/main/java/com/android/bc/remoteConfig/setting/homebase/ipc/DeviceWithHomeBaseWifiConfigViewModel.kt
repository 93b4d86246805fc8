/*
 * Loads and shows a camera channel's Wi-Fi link to its home base, and moves the channel onto one
 * of the home base's access points. loadPageData fetches the home base AP config, the channel's
 * signal and its Wi-Fi config all at once. updatePageState then builds the page from the
 * ChannelConfigStorage and DeviceConfigStorage cache entries, not from the returned results.
 * tryConnectToWifi either connects at once or emits a band choice list; connectToWifi writes the
 * chosen band and reports progress through connectResult. Channels with isSupportWifiSdbCfg use
 * the multi-entry BC_WIFI_LIST_CFG with an assocTendency, and the others use a single BC_WIFI_CFG
 * with a freqPolicy code.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.android.bc.deviceconfig.homebase.model.SimplePageViewState
import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.jna.BC_AP_CFG
import com.android.bc.jna.BC_WIFI_CFG
import com.android.bc.jna.BC_WIFI_LIST_CFG
import com.android.bc.jna.BC_WIFI_MULTI_CFG
import com.android.bc.jna.BC_WIFI_SIGNAL
import com.bc.library.component.dialog.RemoteDialog.DialogAdapter.DialogModel
import com.bc.library.extension.getStringRes
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.mcu.bralerex.R
import com.bralerex.devices.config.ChannelConfigStorage
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.deviceManager.ChannelRepository
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.deviceManager.SDKResult
import com.bralerex.devices.extension.bean.apInfo24G
import com.bralerex.devices.extension.bean.apInfo5G
import com.bralerex.devices.extension.bean.apSet
import com.bralerex.devices.extension.bean.setCountryCode
import com.bralerex.devices.extension.bean.countryCodeString
import com.bralerex.devices.extension.bean.currentAssocTendency
import com.bralerex.devices.extension.bean.currentWifiCfg
import com.bralerex.devices.extension.bean.hasSetSsid
import com.bralerex.devices.extension.bean.getSsid
import com.bralerex.devices.extension.bean.setKey
import com.bralerex.devices.extension.bean.keyString
import com.bralerex.devices.extension.bean.password
import com.bralerex.devices.extension.bean.ssid
import com.bralerex.devices.extension.bean.ssidString
import com.bralerex.devices.extension.bean.setSsid
import com.bralerex.devices.extension.bean.setWifiCfg
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class DeviceWithHomeBaseWifiConfigViewModel(
    savedStateHandle: SavedStateHandle
) : BaseRemoteViewModel<SimplePageViewState<DeviceWithHomeBaseWifiConfigViewModel.PageState>>(savedStateHandle) {

    /**
     * One-shot events for the connect flow: Syncing, then Success or Failed, or a SelectPref list
     * of band options. Outside code sees them only through the read-only connectResult.
     */
    private val _connectResult = UnPeekLiveData<SyncState>()
    val connectResult: ProtectedUnPeekLiveData<SyncState> = _connectResult

    override fun loadPageData() {
        viewModelScope.launch {
            _pageData.value = SimplePageViewState(state = State.Loading)
            // All three requests run at once, and all three are awaited before any result is
            // checked, so the order of the awaits does not change the outcome.
            val apInfoDeferred = async { DeviceRepository.remoteGetApConfig(deviceUUID) }
            val signalDeferred = async { ChannelRepository.remoteGetWifiSignal(deviceUUID, channelId) }
            val wifiInfoDeferred = if (channel?.isSupportWifiSdbCfg == true) {
                async { ChannelRepository.remoteGetWifiSdbConfig(deviceUUID, channelId) }
            } else {
                async { ChannelRepository.remoteGetWifiConfig(deviceUUID, channelId) }
            }
            val signal = signalDeferred.await()
            val wifiInfo = wifiInfoDeferred.await()
            val apInfo = apInfoDeferred.await()
            // A failure in any one of the three requests fails the whole page, even if the other
            // two succeeded.
            if (apInfo.isFailure || signal.isFailure || wifiInfo.isFailure) {
                _pageData.value = SimplePageViewState(state = State.Failed)
            } else {
                updatePageState()
            }
        }
    }

    fun tryConnectToWifi() {
        // A null channel, or one without 5G, skips the dialog and connects with type 1, which is
        // 2.4G on both write paths.
        if (channel?.isSupportWifi5g() != true) {
            connectToWifi(1)
        } else {
            // Used to pre-check the option that matches the current state. For 5G-capable channels
            // updatePageState reports 2.4G as WIFI_2_4_G, never WIFI_2_4_G_ONLY, so comparing with
            // WIFI_2_4_G is enough here.
            val oldState = _pageData.value?.data?.state ?: WifiState.NONE
            val list = arrayListOf<DialogModel>()
            // The Auto option, tagged 0, is offered only on the list-config path. On the
            // single-config path a type of 0 would write freqPolicy 4, which is 2.4G only.
            if (channel?.isSupportWifiSdbCfg == true) {
                list.add(
                    DialogModel(
                        R.string.common_view_auto.getStringRes(),
                        "",
                        oldState == WifiState.AUTO,
                        0
                    )
                )
            }
            list.add(
                DialogModel(
                    R.string.common_only_2_4g_wifi.getStringRes(),
                    "",
                    oldState == WifiState.WIFI_2_4_G,
                    1
                )
            )
            list.add(
                DialogModel(
                    R.string.common_only_5g_wifi.getStringRes(),
                    "",
                    oldState == WifiState.WIFI_5G,
                    2
                )
            )
            // The trailing tags 0, 1 and 2 are the wifiType values that connectToWifi handles: 2
            // means 5G, 1 means 2.4G, and 0 is stored as the assocTendency.
            _connectResult.value = SyncState.SelectPref(list)
        }
    }

    fun connectToWifi(wifiType: Int) {
        viewModelScope.launch {
            _connectResult.value = SyncState.Syncing
            // The AP config is fetched again here instead of read from the cache, so the SSID and
            // key written to the camera come from the home base's current settings.
            val apInfoResult = DeviceRepository.remoteGetApConfig(deviceUUID)
            if (apInfoResult.isFailure) {
                _connectResult.value = SyncState.Failed
            } else {
                val apInfo = apInfoResult.getOrThrow()
                // On the single-config path the 5G AP is used only when the channel supports 5G
                // and the type is 2. Otherwise the 2.4G AP is used. If that AP is missing, the
                // call reports Failed and returns before anything is written.
                val result = if (channel?.isSupportWifiSdbCfg != true) {
                    (if (channel?.isSupportWifi5g() == true && wifiType == 2) apInfo.apInfo5G() else apInfo.apInfo24G())?.let { ap ->
                        val wifiCfg = BC_WIFI_CFG()
                        wifiCfg.ssid = ap.ssidString
                        wifiCfg.password = ap.keyString
                        wifiCfg.countryCodeString = ap.countryCodeString
                        // 3: 5G only, 4: 2.4G only
                        wifiCfg.freqPolicy = if (wifiType == 2) 3 else 4
                        ChannelRepository.remoteSetWifiConfig(deviceUUID, channelId, wifiCfg)
                    } ?: run {
                        _connectResult.value = SyncState.Failed
                        return@launch
                    }
                } else {
                    val wifiListCfg = BC_WIFI_LIST_CFG()
                    wifiListCfg.iNum = 2
                    // Each AP in apSet becomes one entry with its own SSID, key, country code and
                    // band (freq), and every entry gets the same assocTendency equal to wifiType.
                    wifiListCfg.setWifiCfg(apInfo.apSet.map { ap ->
                        val multiCfg = BC_WIFI_MULTI_CFG()
                        multiCfg.setSsid(ap.ssidString)
                        multiCfg.setKey(ap.keyString)
                        multiCfg.setCountryCode(ap.countryCodeString)
                        multiCfg.assocTendency = wifiType
                        multiCfg.freq = ap.type
                        multiCfg.isNVRWifi = 1
                        multiCfg
                    })
                    ChannelRepository.remoteSetWifiSdbConfig(deviceUUID, channelId, wifiListCfg)
                }
                // Any result other than SDKResult.Success counts as Failed. On success the page is
                // refreshed first, so observers of the Success event already see the new page
                // data.
                var syncResult: SyncState = SyncState.Failed
                if (result is SDKResult.Success) {
                    updatePageState()
                    syncResult = SyncState.Success
                }
                _connectResult.value = syncResult
            }
        }
    }

    private fun updatePageState() {
        // The signal falls back to 0 when no signal is cached.
        val cfgSignal = ChannelConfigStorage.getCache(
            device!!.deviceHandle, channelId, 0, BC_WIFI_SIGNAL::class.java
        )?.iSignal ?: 0
        // Without a cached AP config, nothing is published.
        val apInfo = DeviceConfigStorage.getCache(device!!.deviceHandle, BC_AP_CFG::class.java) ?: return
        // A band the home base lacks gives an empty string, so it matches no real SSID.
        val wifi5g = apInfo.apInfo5G()?.ssidString ?: ""
        val wifi24g = apInfo.apInfo24G()?.ssidString ?: ""
        val state = if (channel?.isSupportWifiSdbCfg == true) {
            ChannelConfigStorage.getCache(
                device!!.deviceHandle, channelId, 0, BC_WIFI_LIST_CFG::class.java
            )?.let { cfg ->
                val currentWifiCfg = cfg.currentWifiCfg()?.let {
                    CurrentWifiInfo(it.getSsid(), cfgSignal)
                }
                if (currentWifiCfg != null) {
                    // An SSID that is neither home base network gives NONE. Otherwise the tendency
                    // decides: 1 gives 2.4G, 2 gives 5G, and anything else gives AUTO. For
                    // example, a connected SSID equal to wifi24g with tendency 0 shows AUTO.
                    val wifiState = when {
                        currentWifiCfg.ssid != wifi24g && currentWifiCfg.ssid != wifi5g -> {
                            WifiState.NONE
                        }
                        else -> {
                            when (cfg.currentAssocTendency()) {
                                1 -> {
                                    if (channel?.isSupportWifi5g() == true) WifiState.WIFI_2_4_G else WifiState.WIFI_2_4_G_ONLY
                                }
                                2 -> WifiState.WIFI_5G
                                else -> WifiState.AUTO
                            }
                        }
                    }
                    PageState(currentWifiCfg, wifiState)
                } else {
                    // With no current connection, a state is shown only when the list holds both
                    // home base SSIDs. It is then read from the first entry's tendency, since
                    // connectToWifi gives every entry the same value.
                    return@let if (cfg.hasSetSsid(wifi5g) && cfg.hasSetSsid(wifi24g)) {
                        val wifiState = when (cfg.wifiInfo.firstOrNull()?.assocTendency) {
                            1 -> if (channel?.isSupportWifi5g() == true) WifiState.WIFI_2_4_G else WifiState.WIFI_2_4_G_ONLY
                            2 -> WifiState.WIFI_5G
                            else -> WifiState.AUTO
                        }
                        // Without a current connection, show the home base network name for auto mode
                        val wifiInfo = when (wifiState) {
                            WifiState.WIFI_5G -> CurrentWifiInfo(wifi5g, cfgSignal)
                            WifiState.WIFI_2_4_G, WifiState.WIFI_2_4_G_ONLY -> CurrentWifiInfo(wifi24g, cfgSignal)
                            else -> CurrentWifiInfo(
                                R.string.common_homebase_name.getStringRes() +
                                        "_" + R.string.wifi_config_page_titile.getStringRes(), cfgSignal
                            )
                        }
                        // The shown signal is still the cached one, even though no connection is
                        // current.
                        PageState(wifiInfo, wifiState)
                    } else {
                        PageState(null, WifiState.NONE)
                    }
                }
            }
        } else {
            ChannelConfigStorage.getCache(
                device!!.deviceHandle, channelId, 0, BC_WIFI_CFG::class.java
            )?.let { cfg ->
                val info = if (cfg.ssid.isEmpty()) null else CurrentWifiInfo(cfg.ssid, cfgSignal)
                // When both bands share one non-empty SSID and the camera is on it, the name cannot tell the band apart, so
                // the band comes from freqPolicy, with the same 3/4 codes written in
                // connectToWifi.
                val wifiState = if (wifi5g.isNotEmpty() && wifi5g == wifi24g && cfg.ssid == wifi5g) {
                    when (cfg.freqPolicy) {
                        3 -> WifiState.WIFI_5G
                        4 -> if (channel?.isSupportWifi5g() == true) WifiState.WIFI_2_4_G else WifiState.WIFI_2_4_G_ONLY
                        else -> WifiState.AUTO
                    }
                } else {
                    // Testing info first stops an empty ssid from matching a band whose name was
                    // filled in as "". The 5G name is checked before the 2.4G name.
                    if (info == null) WifiState.NONE else when (cfg.ssid) {
                        wifi5g -> WifiState.WIFI_5G
                        wifi24g -> if (channel?.isSupportWifi5g() == true) {
                            WifiState.WIFI_2_4_G
                        } else {
                            WifiState.WIFI_2_4_G_ONLY
                        }
                        else -> WifiState.NONE
                    }
                }
                PageState(info, wifiState)
            }
        } ?: PageState(null, WifiState.NONE)
        _pageData.value = SimplePageViewState(state = State.Success, data = state)
    }

    /**
     * A null currentWifiInfo means there is no network name to show.
     */
    data class PageState(
        val currentWifiInfo: CurrentWifiInfo?,
        val state: WifiState = WifiState.NONE
    )

    data class CurrentWifiInfo(val ssid: String, val signal: Int)

    /**
     * Events sent through connectResult. SelectPref carries the dialog options built in
     * tryConnectToWifi.
     */
    sealed class SyncState {
        object Syncing : SyncState()
        object Success : SyncState()
        object Failed : SyncState()
        data class SelectPref(val list: ArrayList<DialogModel>) : SyncState()
    }

    /**
     * WIFI_2_4_G is used for 5G-capable channels and WIFI_2_4_G_ONLY for channels limited to 2.4G.
     * Both are treated as 2.4G when the displayed network name is chosen.
     */
    enum class WifiState {
        NONE, AUTO, WIFI_5G, WIFI_2_4_G, WIFI_2_4_G_ONLY
    }
}
