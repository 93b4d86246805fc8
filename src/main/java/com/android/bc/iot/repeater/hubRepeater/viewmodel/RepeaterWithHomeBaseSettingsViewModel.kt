/*
 * Drives the settings page for a repeater that sits behind a home base, turning device and channel
 * state into LiveData for the UI. loadPageData opens the device, picks a LoadError or builds the
 * item list, and then getRemoteData fetches Wi-Fi signal, share expiry and repeater signal source
 * in parallel. Those fetches push per-row updates through itemState, keyed by the same tags as the
 * placeholder rows, and refresh topCardState once all of them finish. The push toggle works the
 * same way: setPushData shows a processing toggle and later replaces it through itemState.
 */
package com.android.bc.iot.repeater.hubRepeater.viewmodel

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.bc.bean.device.BC_UDID_BEAN
import com.android.bc.bean.otherbean.BlankItem
import com.android.bc.bean.otherbean.RemoteSubItem
import com.android.bc.bean.otherbean.ToggleItem
import com.android.bc.bean.otherbean.Viewable
import com.android.bc.devicemanager.ServerImageUtil
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalApplication
import com.android.bc.global.PushCloseReason
import com.android.bc.jna.BC_WIFI_SIGNAL
import com.android.bc.remoteConfig.setting.NetInfo
import com.android.bc.remoteConfig.setting.NetInfo.NetType
import com.android.bc.remoteConfig.setting.homebase.bind.HomeBaseBatteryWhitelistManager
import com.android.bc.util.NotificationUtil
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.getStringRes
import com.bc.library.util.ContextUtils
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.config.ChannelConfigStorage
import com.bralerex.devices.deviceManager.ChannelRepository
import com.bralerex.devices.deviceManager.DeviceManagerImpl
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.extension.bean.endDate
import com.bralerex.devices.extension.bean.mode
import com.bralerex.devices.extension.bean.ssid
import com.bralerex.devices.extension.bean.RepeaterMode
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Reads the device UUID and channel index from the SavedStateHandle, so the screen that opens this
 * ViewModel must supply them.
 */
class RepeaterWithHomeBaseSettingsViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    companion object {
        private const val TAG = "DeviceWithHomeBaseSettingsViewModel"
    }

    /**
     * The error kinds loadPageData can report; the Ipc* values come from the channel's camera
     * login state, and the rest come from opening the device.
     */
    enum class LoadError {
        NoLogin, PasswordError, Uninitialized, NotOnline, ShareTokenExpire, ConnectFailed,
        IpcUnsupported, IpcLowVersion, IpcPasswordError
    }

    /**
     * Throws if "device_uuid" is absent from the saved state, so every lazy lookup below depends
     * on it being set.
     */
    val deviceUUID: String get() = savedStateHandle.get<String>("device_uuid")!!
    val channelId: Int get() = savedStateHandle.get<Int>("channel_id") ?: 0

    /**
     * Looked up in DeviceManagerImpl only to ask whether ability data is already stored, which
     * decides whether loadItemData needs a timeout.
     */
    private val dbDevice by lazy { DeviceManagerImpl.getDeviceByUUID(deviceUUID) }
    val device by lazy { DeviceManager.getInstance().getDeviceByUUID(deviceUUID) }
    /**
     * Resolved once, on first use, as the channel at index channelId with type 1; it stays null if
     * the device is not found.
     */
    val channel by lazy { device?.getChannelAtIndexAndTypeUnsorted(channelId, 1) }

    // Page state
    sealed class PageState {
        object Loading : PageState()
        data class Success(val items: List<Viewable>) : PageState()
        /**
         * Both Failed paths carry an empty list today, whether built by createFailedData or
         * emptyList.
         */
        data class Failed(val error: LoadError, val items: List<Viewable>) : PageState()
    }

    private val _pageData = UnPeekLiveData<PageState>()
    val pageData: ProtectedUnPeekLiveData<PageState> get() = _pageData

    /**
     * One snapshot of the header card, rebuilt whole by checkTopCardUpdate each time any of its
     * inputs may have changed.
     */
    data class TopCardState(
        val imageUrl: String,
        @param:DrawableRes val holderRes: Int,
        val name: String,
        val deviceType: String,
        val showRedDot: Boolean,
        val isShareDevice: Boolean,
        val supportNetType: List<NetType>,
        val netInfo: NetInfo?,
        val isBatteryDevice: Boolean
    )
    private val _topCardState = UnPeekLiveData<TopCardState>()
    val topCardState: ProtectedUnPeekLiveData<TopCardState> get() = _topCardState

    /**
     * The tag names the list row the UI should replace with item, so a fetch can update one row
     * without rebuilding the page.
     */
    data class ItemState(val tag: String, val item: Viewable)
    val _itemState = UnPeekLiveData<ItemState>()
    val itemState: ProtectedUnPeekLiveData<ItemState> get() = _itemState

    /**
     * Returns at once while a load is running, because PageState.Loading is a single object and
     * the equality check catches a second tap.
     */
    fun loadPageData() {
        if (_pageData.value == PageState.Loading) {
            return
        }
        // The header is filled from cached channel data before connecting, so it shows even when
        // the load later fails.
        checkTopCardUpdate()

        _pageData.value = PageState.Loading
        viewModelScope.launch {
            // Suspends until the connection attempt ends; each outcome below sets exactly one
            // final page state.
            val connectState = DeviceRepository.openDevice(deviceUUID)

            if (connectState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                // An uninitialized device is reported before any channel check, because its camera
                // state is not meaningful yet.
                if (device?.isUninitialized == true) {
                    _pageData.value = PageState.Failed(LoadError.Uninitialized, createFailedData())
                    return@launch
                }
                // cameraLoginState 1 means a camera password error; 3 splits into low version or
                // unsupported depending on the battery whitelist.
                if (channel?.cameraLoginState == 1) {
                    _pageData.value = PageState.Failed(LoadError.IpcPasswordError, emptyList())
                    return@launch
                }
                if (channel?.cameraLoginState == 3) {
                    val error = if (HomeBaseBatteryWhitelistManager.isSupportChannel(channel!!)) {
                        LoadError.IpcLowVersion
                    } else {
                        LoadError.IpcUnsupported
                    }
                    _pageData.value = PageState.Failed(error, emptyList())
                    return@launch
                }
                // Even with the device open, a camera connect state of 0 means the repeater itself
                // is offline.
                if (channel?.cameraConnectState == 0){
                    _pageData.value = PageState.Failed(LoadError.NotOnline, createFailedData())
                    return@launch
                }
                val items = loadItemData()
                _pageData.value = PageState.Success(items)
            } else {
                if (connectState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                    // A password error with no stored password is shown as not logged in instead
                    // of a wrong password.
                    val error = if (device?.password.isNullOrEmpty()) {
                        LoadError.NoLogin
                    } else {
                        LoadError.PasswordError
                    }
                    _pageData.value = PageState.Failed(error, emptyList())
                } else if (connectState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE) {
                    _pageData.value = PageState.Failed(LoadError.NotOnline, emptyList())
                } else if (device!!.authCodeShareUser && device!!.shareTokenExpire) {
                    _pageData.value = PageState.Failed(LoadError.ShareTokenExpire, emptyList())
                } else {
                    _pageData.value = PageState.Failed(LoadError.ConnectFailed, createFailedData())
                }
            }
        }
    }

    /**
     * Does nothing while the channel is null; otherwise the net type and net info come from the
     * cached Wi-Fi signal, so the card changes after getWifiSignal stores fresh data.
     */
    fun checkTopCardUpdate() {
        channel?.let { channel ->
            _topCardState.value = TopCardState(
                imageUrl = ServerImageUtil.getProductUrlFromChannel(this.channel),
                holderRes = channel.productHolder,
                name = channel.channelName,
                deviceType = channel.channelBean.versionInfo.cType(),
                showRedDot = false,
                isShareDevice = channel.device.authCodeShareUser,
                supportNetType = getSupportNetType(),
                netInfo = getCurrentNetInfo(),
                isBatteryDevice = channel.isBatteryCamera
            )
        }
    }

    fun updateRemoteData() {
        getRemoteData()
    }

    /**
     * Shows the toggle as processing first; each path then ends with updatePushToggle(false),
     * which redraws it from the device's stored push flag.
     */
    fun setPushData(isPushOn: Boolean, fragment: Fragment) {
        channel?.let { channel ->
            updatePushToggle(true)

            if (isPushOn) {
                // When the permission check fails, the toggle is redrawn off and no server call is
                // made.
                if (!NotificationUtil.checkPermissionAndGuideUser(fragment.context, fragment)) {
                    updatePushToggle(false)
                } else {
                    if (GoogleApiAvailability.getInstance()
                            .isGooglePlayServicesAvailable(ContextUtils.get()) != ConnectionResult.SUCCESS
                    ) {
                        GlobalApplication.getInstance()
                            .makeGooglePlayServicesAvailable(GlobalApplication.getInstance().currentActivity)
                        if (GoogleApiAvailability.getInstance()
                                .isGooglePlayServicesAvailable(ContextUtils.get()) != ConnectionResult.SUCCESS
                        ) {
                            updatePushToggle(false)
                        }
                    }
                    // A paramType of 0 is success, which records push as on for this channel; any
                    // other value logs the server code when the bundle carries it and redraws the
                    // toggle.
                    val delegate = ICallbackDelegate { _, paramType, bundleParam ->
                        if (paramType == 0) {
                            channel.device.setIsPushOn(true, channel.channelId)
                            updatePushToggle(false)

                        } else if (bundleParam != null && bundleParam.containsKey("PUSH_ADD_RESPONSE_KEY")) {
                            BCLog.e(
                                TAG,
                                "E_BC_CMD_PUSH_ADD failCallback: " + bundleParam.getInt(
                                    "PUSH_ADD_RESPONSE_KEY"
                                )
                            )
                        }
                        if (paramType != 0) {
                            updatePushToggle(false)
                        }
                    }
                    // Newer push versions use a dedicated open call; older ones post command 2109
                    // to add the push token to the server.
                    if (channel.device.isPushVersionV2) {
                        channel.device.remoteOpenPushV2(delegate, channel.channelId)
                    } else {
                        channel.device.postAsync(
                            { channel.device.remoteAddPushToServer() },
                            2109,
                            delegate
                        )
                    }
                }
            } else {
                // Push type 0 removes through UDP, and only when a push UID, a handle other than
                // -1 and a UID key are all present; otherwise nothing is sent.
                if (channel.device.pushType == 0) {
                    if (!(channel.device.pushUID == null || channel.device.pushUID.isEmpty() || -1 == channel.device.pushHandle)) {
                        if (!(channel.device.pushUIDKey == null || channel.device.pushUIDKey.isEmpty())) {
                            channel.device.post(Runnable {
                                channel.device.UDPRemovePushFromServer(
                                    false
                                )
                            })
                        }
                    }
                } else if (channel.device.isHttpPushType) {
                    channel.device.post(
                        Runnable {
                            channel.device.HTTPRemovePushTokenFromServer(
                                false,
                                channel.channelId,
                                PushCloseReason.RemoteSettingToggle
                            )
                        })
                } else {
                    BCLog.d(
                        TAG,
                        "(itemPushButtonClick) --- error device push type"
                    )
                }
                // Posted to the device after the removal task, so the toggle is redrawn only after
                // that task has been queued.
                channel.device.post(Runnable { updatePushToggle(false) })
            }
        }
    }

    /**
     * The toggle shows on only when the device reports push on for this channel and system
     * notifications are enabled. The update is launched on the main dispatcher because callers
     * include device callbacks.
     */
    private fun updatePushToggle(isLoading: Boolean) {
        val enabled = device?.getIsPushOn(channelId) == true && NotificationUtil.isNotificationEnabled(ContextUtils.get())
        val usageTip = if (channel?.isBatteryCamera == true) {
            Utility.getResString(R.string.remote_config_page_battery_push_usage_tip)
        } else {
            Utility.getResString(R.string.remote_config_page_nonbattery_push_usage_tip)
        }
        val toggleItem = ToggleItem("PUSH_TOGGLE_ITEM",
            Utility.getResString(R.string.remote_config_page_ipc_push_label), enabled, false, usageTip)
        toggleItem.setProcessing(isLoading)
        viewModelScope.launch(Dispatchers.Main) {
            _itemState.value = ItemState("PUSH_TOGGLE_ITEM", toggleItem)
        }
    }

    /**
     * Sets LiveData directly, so it must be called on the main thread.
     */
    fun updatePushItem() {
        val enabled = device?.getIsPushOn(channelId) == true && NotificationUtil.isNotificationEnabled(ContextUtils.get())
        val subItem = RemoteSubItem(
            true,
            "PUSH_SUB_ITEM",
            Utility.getResString(R.string.remote_config_page_ipc_push_label),
            enableDes(enabled),
        )
        _itemState.value = ItemState("PUSH_SUB_ITEM", subItem)
    }

    /**
     * Returns the offline help URL first and the language tag second; both stay empty when there
     * is no channel.
     */
    fun getOfflineUrl(): Pair<String, String> {
        var helpUrlTag = ""
        var offlineUrl = ""
        channel?.let { channel ->
            helpUrlTag = Utility.getCurrentLanguageNoCountry()
            offlineUrl = channel.offlineHelpUrl
        }
        return offlineUrl to helpUrlTag
    }

    // load item data
    private suspend fun loadItemData(): List<Viewable> {
        // With stored ability data the list is built right away; otherwise it is built on the
        // Default dispatcher, and a null result after 20000 ms falls back to an empty list.
        return if (dbDevice?.isHasAbilityData == true) {
            createItemData()
        } else {
            withContext(Dispatchers.Default) {
                val task = withTimeoutOrNull(20000) {
                    createItemData()
                }
                task ?: createFailedData()
            }
        }
    }

    /**
     * Builds placeholder rows with empty values that remote fetches fill in later. For an admin
     * owner whose channel supports reboot, the list is signal source, blank, advanced, so three
     * items; a share user also gets blank and share date after the signal source.
     */
    fun createItemData(): List<Viewable> {
        val channel = channel ?: return listOf()
        val list: MutableList<Viewable> = ArrayList()
        // Users without admin rights get the reduced list instead of the signal source row.
        if (!channel.device.hasAdminPermission) {
            return createNotAdminData()
        }

        val repeaterSignalSource = RemoteSubItem(
            true,
            "REPEATER_SIGNAL_SOURCE",
            getStringRes(R.string.repeater_signal_source),
            "",
        )
        repeaterSignalSource.setRoundShape(true)
        list.add(repeaterSignalSource)

        if (channel.device.authCodeShareUser) {
            list.add(BlankItem())
            val shareDate = RemoteSubItem(
                true,
                "ITEM_SHARE_DATE",
                Utility.getResString(R.string.advanced_device_authorized_time_until),
                "",
                true
            )
            shareDate.setRoundShape(true)
            list.add(shareDate)
        }

        list.add(BlankItem())

        if (!channel.device.authCodeShareUser && channel.dbAbilityInfo.isSupportReboot) {
            val moreItem = RemoteSubItem(
                true,
                "IPC_MORE_ITEM",
                Utility.getResString(R.string.remote_config_page_advanced_label),
                ""
            )
            moreItem.setRoundShape(true)
            list.add(moreItem)
        }
        // Started without waiting; its results arrive later as itemState updates for the rows just
        // built.
        getRemoteData()

        return list.toList()
    }

    /**
     * Same layout without rounded rows, using a separate tag for the advanced row. Its
     * getRemoteData call fetches data only for share users, since these users are not admins.
     */
    private fun createNotAdminData(): List<Viewable> {
        val channel = channel ?: return listOf()
        val list: MutableList<Viewable> = ArrayList()
        if (channel.device.authCodeShareUser) {
            list.add(BlankItem())
            val shareDate = RemoteSubItem(
                true,
                "ITEM_SHARE_DATE",
                Utility.getResString(R.string.advanced_device_authorized_time_until),
                "",
                true
            )
            list.add(shareDate)
        }
        if (!channel.device.authCodeShareUser && channel.dbAbilityInfo.isSupportReboot) {
            val moreItem = RemoteSubItem(
                true,
                "NOT_ADMIN_ADVANCED_CONFIG_ITEM",
                Utility.getResString(R.string.remote_config_page_advanced_label),
                ""
            )
            list.add(moreItem)
        }
        getRemoteData()
        return list.toList()
    }

    private fun createFailedData(): List<Viewable> {
        return ArrayList<Viewable>()
    }

    /**
     * Skips uninitialized devices and users who are neither admin nor share user. Otherwise it
     * starts all requests at once and waits for every one before rebuilding the header; the
     * Boolean results are not used.
     */
    private fun getRemoteData() {
        viewModelScope.launch {
            channel?.let {
                if (it.device.isUninitialized) {
                    return@launch
                }
                if (it.device.hasAdminPermission || it.device.authCodeShareUser) {
                    // requests keyed by command id, run in parallel
                    val requests = buildMap<Int, Deferred<Boolean>> {
                        put(2162, async { getWifiSignal() })
                        if (it.device.authCodeShareUser) {
                            // The share expiry request is added only for share users, who are the
                            // only ones with a share date row.
                            put(2433, async { getAccessUserCfg() })
                        }
                        put(2483, async { getRepeaterSignalSrc() })
                    }
                    requests.mapValues { entry ->
                        entry.value.await()
                    }
                    checkTopCardUpdate()
                }
            }
        }
    }

    /**
     * An offline camera gives [UNKNOWN]; an online one gives [WIFI] when a cached Wi-Fi signal
     * exists and an empty list when none is cached.
     */
    private fun getSupportNetType(): List<NetType> {
        val netType = arrayListOf<NetType>()
        channel?.let { channel ->
            if (channel.cameraConnectState == 0){
                netType.add(NetType.UNKNOWN)
                return netType
            }
            val netInfo = getCurrentNetInfo()
            if (netInfo != null) {
                if (netInfo.currentType == NetType.WIFI) {
                    netType.add(NetType.WIFI)
                } else {
                    netType.add(NetType.WIRED)
                }
            }
        }
        return netType
    }

    /**
     * Reads the cached signal for this channel with index 0; with no cache entry it returns null,
     * and the header shows no net info.
     */
    private fun getCurrentNetInfo(): NetInfo? {
        var netInfo: NetInfo? = null
        device?.let {
            // Reads only the cache, so nothing here contacts the device.
            val wifiState = ChannelConfigStorage.getCache(it.deviceHandle, channelId, 0, BC_WIFI_SIGNAL::class.java)
            if (wifiState != null){
                netInfo = NetInfo(NetType.WIFI, 0, BC_UDID_BEAN.getSignalMode(wifiState.iSignal))
            }
        }
        return netInfo
    }

    /**
     * Returns false when the request fails; on success it posts the row on the main dispatcher,
     * because LiveData values must be set there.
     */
    private suspend fun getPreRecord(): Boolean {
        return withContext(Dispatchers.IO) {
            val result = ChannelRepository.remoteGetPreRecordCfg(deviceUUID, channelId)
            val preRecord = result.getOrNull() ?: return@withContext false
            val preRecordItem = RemoteSubItem(
                true,
                "PRE_RECORD_ITEM",
                Utility.getResString(R.string.common_pre_recording_mode),
                enableDes(preRecord.iEnable == 1)
            )
            withContext(Dispatchers.Main) {
                _itemState.value = ItemState("PRE_RECORD_ITEM", preRecordItem)
            }
            return@withContext true
        }
    }

    /**
     * On success the header is rebuilt on the main dispatcher; on failure it returns false and
     * leaves the header as it was.
     */
    suspend fun getWifiSignal(): Boolean {
        return withContext(Dispatchers.IO) {
            val result = ChannelRepository.remoteGetWifiSignal(deviceUUID, channelId)
            if (result.isSuccess) {
                withContext(Dispatchers.Main) {
                    checkTopCardUpdate()
                }
            } else {
                return@withContext false
            }
            return@withContext true
        }
    }

    /**
     * Replaces the empty share date placeholder with the permission's end date under the same tag.
     */
    suspend fun getAccessUserCfg(): Boolean {
        return withContext(Dispatchers.IO) {
            val result = DeviceRepository.remoteGetAccessUserCfg(deviceUUID)
            val permission = result.getOrNull() ?: return@withContext false
            val shareItem = RemoteSubItem(
                true,
                "ITEM_SHARE_DATE",
                Utility.getResString(R.string.advanced_device_authorized_time_until),
                permission.endDate(),
                true
            )
            withContext(Dispatchers.Main) {
                _itemState.value = ItemState("ITEM_SHARE_DATE", shareItem)
            }
            return@withContext true
        }
    }

    /**
     * Shows the SSID, or the disconnected text when the SSID is empty.
     */
    private suspend fun getWifiInfo(): Boolean {
        return withContext(Dispatchers.IO) {
            val result = ChannelRepository.remoteGetWifiConfig(deviceUUID, channelId)
            val wifi = result.getOrNull() ?: return@withContext false
            val wifiItem = RemoteSubItem(
                true,
                "WIFI_ITEM",
                Utility.getResString(R.string.wifi_config_page_titile),
                if (wifi.ssid.isEmpty()) getStringRes(R.string.common_Disconnected) else wifi.ssid
            )
            withContext(Dispatchers.Main) {
                _itemState.value = ItemState("WIFI_ITEM", wifiItem)
            }
            return@withContext true
        }
    }

    /**
     * Called from getRemoteData's async block in viewModelScope, so setting the LiveData after the
     * suspend call happens on the main dispatcher.
     */
    suspend fun getRepeaterSignalSrc(): Boolean {
        val result = ChannelRepository.remoteGetExpandWifiCfg(deviceUUID, channelId, 1)
        val config = result.getOrNull()
        if (config == null) {
            BCLog.e(TAG, "getRepeaterSignalSrc: fail!!")
            return false
        }
        BCLog.d(TAG, "getRepeaterSignalSrc: success")

        val title = getStringRes(R.string.repeater_signal_source)
        // The value reads as the mesh mode text only when the repeater is in Mesh mode; any other
        // mode leaves it blank.
        val repeaterSignalSource = RemoteSubItem(
            false,
            "REPEATER_SIGNAL_SOURCE",
            title,
            if (config.mode == RepeaterMode.Mesh) getStringRes(R.string.mesh_model) else ""
        )
        _itemState.value = ItemState("REPEATER_SIGNAL_SOURCE", repeaterSignalSource)

        return true
    }

    /**
     * Maps a flag to the shared on and off labels used by the push and pre-record rows.
     */
    private fun enableDes(enable: Boolean): String =
        Utility.getResString(if (enable) R.string.common_view_on_button else R.string.common_view_off_full)
}
