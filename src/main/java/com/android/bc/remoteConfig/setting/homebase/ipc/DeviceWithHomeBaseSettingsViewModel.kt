/*
 * Drives a settings page for one camera channel reached through a home base. It opens the device,
 * picks a page state, builds the list of setting rows, then fills in their summaries from remote
 * queries. loadPageData is the entry point: it emits Loading, then either Failed with an error
 * kind and fallback rows, or Success with the rows from createItemData. Building the rows starts
 * getRemoteData, which runs the device queries in parallel and replaces single rows through
 * itemState, each keyed by a row tag string. The device, channel and database record are resolved
 * lazily, once, from the uuid and channel id held in the SavedStateHandle.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.bc.bean.device.BC_UDID_BEAN
import com.android.bc.bean.otherbean.BlankItem
import com.android.bc.bean.otherbean.GroupTitleItem
import com.android.bc.bean.otherbean.RemoteBatteryItem
import com.android.bc.bean.otherbean.RemoteSubItem
import com.android.bc.bean.otherbean.ToggleItem
import com.android.bc.bean.otherbean.Viewable
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.ServerImageUtil
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalApplication
import com.android.bc.global.PushCloseReason
import com.android.bc.jna.BC_ACCESS_USER_CFG
import com.android.bc.jna.BC_WIFI_CFG
import com.android.bc.jna.BC_WIFI_SIGNAL
import com.android.bc.remoteConfig.email.EmailAlarmTypeHelper
import com.android.bc.remoteConfig.setting.NetInfo
import com.android.bc.remoteConfig.setting.homebase.bind.HomeBaseBatteryWhitelistManager
import com.android.bc.util.NotificationUtil
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.bean.BC_RSP_CODE
import com.bc.library.extension.getStringRes
import com.bc.library.util.ContextUtils
import com.bc.library.util.MultiTaskUIHandler
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.mcu.bralerex.R
import com.bralerex.db.bean.DBDevice
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.config.ChannelConfigStorage
import com.bralerex.devices.deviceManager.ChannelRepository
import com.bralerex.devices.deviceManager.DeviceManagerImpl
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.extension.bean.apInfo24G
import com.bralerex.devices.extension.bean.apInfo5G
import com.bralerex.devices.extension.bean.currentWifiCfg
import com.bralerex.devices.extension.bean.endDate
import com.bralerex.devices.extension.bean.getSsid
import com.bralerex.devices.extension.bean.ssidString
import com.bralerex.devices.extension.bean.ssid
import com.bralerex.devices.extension.bean.hasSetSsid
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Exposes three UnPeekLiveData streams: the whole page, the top card and single-row replacements.
 * Views observe the ProtectedUnPeekLiveData getters. Most writes happen in this class, on the main
 * thread, either directly from main-dispatcher coroutines or after an explicit hop to
 * Dispatchers.Main.
 */
class DeviceWithHomeBaseSettingsViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Database record for the device, looked up once on first read. Only its isHasAbilityData flag
     * is used, in loadItemData, to choose between building rows directly and building them under a
     * timeout.
     */
    private val dbDevice: DBDevice? by lazy {
        DeviceManagerImpl.getDeviceByUUID(deviceUUID)
    }

    /**
     * Resolved from the device manager on first read and then kept. It stays null for an unknown
     * uuid, and every later read returns the same instance.
     */
    val device: Device? by lazy {
        DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
    }

    /**
     * Looked up by the raw index channelId through getChannelAtIndexUnsorted. It depends on
     * device, so it is null whenever device is null, and it is also cached after the first read.
     */
    val channel: Channel? by lazy {
        device?.getChannelAtIndexUnsorted(channelId)
    }

    /*---------------------------------------------------------------------------------------------
     * State
     *---------------------------------------------------------------------------------------------*/
    private val _pageData: UnPeekLiveData<PageState> = UnPeekLiveData<PageState>()
    /**
     * Written only by checkTopCardUpdate, which replaces the whole header snapshot each time.
     */
    private val _topCardState: UnPeekLiveData<TopCardState> = UnPeekLiveData<TopCardState>()
    /**
     * Carries single-row replacements: the tag names the row the view should swap and the item is
     * the new row. The push toggle, the summary refreshes, the share date and the privacy toggle
     * all write here.
     */
    val _itemState: UnPeekLiveData<ItemState> = UnPeekLiveData<ItemState>()
    /**
     * Receives true only after closePrivacyMode gets a zero result from the device.
     */
    val _closePrivacyModeResult: UnPeekLiveData<Boolean> = UnPeekLiveData<Boolean>()

    /*---------------------------------------------------------------------------------------------
     * Fields
     *---------------------------------------------------------------------------------------------*/
    val deviceUUID: String
        get() = savedStateHandle.get<String>("device_uuid")!!
    /**
     * Read from saved state on every access and falls back to channel 0 when the key is absent.
     * deviceUUID, by contrast, has no fallback and throws through !! when its key is missing.
     */
    val channelId: Int
        get() = savedStateHandle.get<Int>("channel_id") ?: 0
    /**
     * Read-only views of the private streams, for observers.
     */
    val pageData: ProtectedUnPeekLiveData<PageState>
        get() = _pageData
    val topCardState: ProtectedUnPeekLiveData<TopCardState>
        get() = _topCardState
    val itemState: ProtectedUnPeekLiveData<ItemState>
        get() = _itemState
    val closePrivacyModeResult: ProtectedUnPeekLiveData<Boolean>
        get() = _closePrivacyModeResult

    fun loadPageData() {
        // Stops a second open from starting while one is in flight. A page already in Success or
        // Failed can be reloaded, which is what closePrivacyMode relies on.
        if (_pageData.getValue() === PageState.Loading)
            return
        // Refreshes the header from cached channel data before showing Loading, so the card is
        // filled while the device opens.
        checkTopCardUpdate()
        _pageData.setValue(PageState.Loading)
        viewModelScope.launch {
            // openDevice suspends until the open attempt resolves to a device state. This
            // coroutine runs on viewModelScope's main dispatcher, so the setValue calls below are
            // on the main thread.
            val state: BC_DEVICE_STATE_E = DeviceRepository.openDevice(deviceUUID)
            if (state != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                // A password error is split by whether a password is stored: a non-empty stored
                // password gives PasswordError, and none gives NoLogin. Of the open failures, only
                // the generic ConnectFailed branch carries fallback rows; the others show an empty
                // list.
                val pageState: PageState = if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                    if (!device?.getPassword().isNullOrEmpty())
                        PageState.Failed(LoadError.PasswordError, arrayListOf())
                    else
                        PageState.Failed(LoadError.NoLogin, arrayListOf())
                } else if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE) {
                    PageState.Failed(LoadError.NotOnline, arrayListOf())
                } else if (device!!.authCodeShareUser && device!!.shareTokenExpire) {
                    PageState.Failed(LoadError.ShareTokenExpire, arrayListOf())
                } else {
                    PageState.Failed(LoadError.ConnectFailed, createFailedData())
                }
                _pageData.setValue(pageState)
                return@launch
            }
            // An opened but uninitialized device gets the failed fallback rows instead of the
            // settings list.
            if (device?.isUninitialized == true) {
                _pageData.setValue(PageState.Failed(LoadError.Uninitialized, createFailedData()))
                return@launch
            }
            val pageState: PageState

            // cameraLoginState is tested before cameraConnectState, so a login state of 1 or 3
            // decides the error even for a disconnected camera. For 3, membership of the channel
            // in the home base battery whitelist picks IpcLowVersion over IpcUnsupported.
            if (channel?.cameraLoginState == 1) {
                pageState = PageState.Failed(LoadError.IpcPasswordError, arrayListOf())
            } else if (channel?.cameraLoginState == 3) {
                pageState = if (HomeBaseBatteryWhitelistManager.isSupportChannel(channel!!)) {
                    PageState.Failed(LoadError.IpcLowVersion, arrayListOf())
                } else {
                    PageState.Failed(LoadError.IpcUnsupported, arrayListOf())
                }
            } else if (channel?.cameraConnectState == 0) {
                // An offline camera behind an online home base still gets the fallback rows. The
                // device-offline branch above shows an empty list instead.
                pageState = PageState.Failed(LoadError.NotOnline, createFailedData())
            } else {
                // loadItemData may suspend on Dispatchers.Default. The state is set back on this
                // main coroutine once it returns.
                pageState = PageState.Success(loadItemData())
            }

            _pageData.setValue(pageState)
        }
    }

    fun checkTopCardUpdate() {
        // Does nothing when channel is null. It is called from loadPageData, after each
        // getRemoteData batch and after each successful Wi-Fi signal fetch, always from the main
        // thread because it calls setValue.
        channel?.let {
            _topCardState.setValue(TopCardState(
                imageUrl = ServerImageUtil.getProductUrlFromChannel(channel),
                holderRes = it.productHolder,
                name = it.channelName,
                deviceType = it.channelBean.versionInfo.cType(),
                showRedDot = false,
                isShareDevice = it.device.authCodeShareUser,
                supportNetType = getSupportNetType(),
                netInfo = getCurrentNetInfo(),
                isBatteryDevice = it.isBatteryCamera
            ))
        }
    }

    fun updateRemoteData() {
        // Public entry point that refreshes row summaries without rebuilding the list or changing
        // the page state.
        getRemoteData()
    }

    fun setPushData(isPushOn: Boolean, fragment: Fragment) {
        channel?.let {
            // The toggle is marked busy first, so the view shows progress until a later
            // updatePushToggle(false) re-reads the real state.
            updatePushToggle(true)
            if (!isPushOn) {
                // Turning push off picks the removal path by type: pushType 0 removes through UDP,
                // and the HTTP push type removes the token with the RemoteSettingToggle reason. A
                // later post clears the busy flag.
                if (it.device.pushType == 0) {
                    // UDP removal runs only when a push uid, a handle other than -1 and a uid key
                    // are all present. Otherwise nothing is sent, but the toggle is still re-read.
                    if (!it.device.getPushUID().isNullOrEmpty()
                        && -1 != it.device.pushHandle
                        && !it.device.pushUIDKey.isNullOrEmpty()) {
                        it.device.post {
                            it.device.UDPRemovePushFromServer(false)
                        }
                    }
                } else if (it.device.isHttpPushType) {
                    it.device.post {
                        it.device.HTTPRemovePushTokenFromServer(false, it.channelId, PushCloseReason.RemoteSettingToggle)
                    }
                } else {
                    BCLog.d(TAG, "(itemPushButtonClick) --- error device push type")
                }
                it.device.post {
                    updatePushToggle(false)
                }
            } else {
                // Turning push on requires notification permission first. If it is refused, the
                // busy flag is cleared and the method returns before any request is sent.
                if (!NotificationUtil.checkPermissionAndGuideUser(fragment.context, fragment)) {
                    updatePushToggle(false)
                    return
                }
                // If Play services is not available, one attempt is made to make it available
                // through the current activity, and availability is checked again. A second
                // failure clears the busy flag.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ContextUtils.get()) != ConnectionResult.SUCCESS) {
                    GlobalApplication.getInstance().makeGooglePlayServicesAvailable(GlobalApplication.getInstance().getCurrentActivity())
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ContextUtils.get()) != ConnectionResult.SUCCESS) {
                        updatePushToggle(false)
                    }
                }

                // Handles the add request. A nonzero resultCode counts as failure and logs the
                // PUSH_ADD_RESPONSE_KEY value when present. A zero resultCode stores push as on
                // for this channel before the toggle is re-read, so updatePushToggle sees the new
                // state.
                val requestListener: ICallbackDelegate = ICallbackDelegate { _, resultCode, data: Bundle? ->
                    if (resultCode != 0) {
                        if (data != null) {
                            if (data.containsKey("PUSH_ADD_RESPONSE_KEY")) {
                                BCLog.e(TAG, "E_BC_CMD_PUSH_ADD failCallback: ${data.getInt("PUSH_ADD_RESPONSE_KEY")}")
                            }
                        }
                        updatePushToggle(false)
                        return@ICallbackDelegate
                    }
                    it.device.setIsPushOn(true, it.channelId)
                    updatePushToggle(false)
                }
                // V2 push firmware uses its own open call. Otherwise remoteAddPushToServer is
                // posted with a command code, and the same listener receives the result.
                if (it.device.isPushVersionV2) {
                    it.device.remoteOpenPushV2(requestListener, it.channelId)
                } else {
                    it.device.postAsync({
                        it.device.remoteAddPushToServer()
                    }, 2109, requestListener)
                }
            }
        }
    }

    private fun updatePushToggle(isProcessing: Boolean) {
        // The toggle shows as on only when three things hold together: the device exists, push is
        // on for this channel, and system notifications are enabled. For example, push on with
        // notifications disabled renders off.
        val isPushOn = device != null && device!!.getIsPushOn(channelId) && NotificationUtil.isNotificationEnabled(ContextUtils.get())
        val description = if (channel != null && channel!!.isBatteryCamera) {
            Utility.getResString(R.string.remote_config_page_battery_push_usage_tip)
        } else {
            Utility.getResString(R.string.remote_config_page_nonbattery_push_usage_tip)
        }
        val item = ToggleItem(
            "PUSH_TOGGLE_ITEM",
            Utility.getResString(R.string.remote_config_page_ipc_push_label),
            isPushOn,
            false,
            description
        )
        item.isProcessing = isProcessing
        // Hops to Main because this method is also called from device posts and request callbacks,
        // and setValue must run on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            _itemState.setValue(ItemState("PUSH_TOGGLE_ITEM", item))
        }
    }

    fun updatePushItem() {
        // Applies the same on rule as the toggle but renders a summary row with on or off text. It
        // calls setValue directly, so callers must already be on the main thread.
        val isPushOn = device != null && device!!.getIsPushOn(channelId) && NotificationUtil.isNotificationEnabled(ContextUtils.get())
        val item = RemoteSubItem(
            true,
            "PUSH_SUB_ITEM",
            Utility.getResString(R.string.remote_config_page_ipc_push_label),
            enableDes(isPushOn)
        )
        _itemState.setValue(ItemState("PUSH_SUB_ITEM", item))
    }

    fun getOfflineUrl(): Pair<String, String> {
        // Returns the pair as (offline help url, language without country). Both parts are empty
        // strings when channel is null.
        val languageInfo: String
        val offlineUrl: String
        if (channel != null) {
            languageInfo = Utility.getCurrentLanguageNoCountry()
            offlineUrl = channel!!.offlineHelpUrl
        } else {
            languageInfo = ""
            offlineUrl = ""
        }
        return Pair(offlineUrl, languageInfo)
    }

    private suspend fun loadItemData(): List<Viewable> {
        // With ability data already cached in the database, rows are built directly on the calling
        // main coroutine. Otherwise building moves to Dispatchers.Default inside
        // withTimeoutOrNull(20000L), and a null result is replaced by createFailedData.
        val cacheRemoteData = dbDevice?.isHasAbilityData == true
        return if (cacheRemoteData) {
            createItemData()
        } else {
            withContext(Dispatchers.Default) {
                withTimeoutOrNull(20000L) {
                    createItemData()
                } ?: createFailedData()
            }
        }
    }

    fun createItemData(): List<Viewable> {
        // Builds the admin list in display order: device rows, then the alarm group, the
        // notification group and the "view more" group. Returns an empty list when there is no
        // channel.
        if (channel == null) return listOf()
        val list = mutableListOf<Viewable>()

        // Filter for privacy mode first
        if (channel?.isSupportSleepModeEnable == true && channel?.sleepModeEnable == true) {
            return createPrivacyModeList()
        }
        if (channel?.device?.hasAdminPermission == false) {
            return createNotAdminData()
        }
        // Set when the "view more" group gets a row, so the share date row below knows whether a
        // BlankItem spacer is needed before it.
        var hasOtherItem = false

        if (channel!!.isSupportWifi) {
            // Most rows start with an empty summary. getRemoteData fills them in later through
            // itemState, using the same tag strings.
            list.add(RemoteSubItem(
                true,
                "WIFI_ITEM",
                Utility.getResString(R.string.wifi_config_page_titile),
                ""
            ))
        }

        if (channel!!.isBatteryCamera) {
            list.add(RemoteBatteryItem(
                true,
                "IPC_BATTERY_ITEM",
                Utility.getResString(R.string.common_Battery),
                channel!!.device,
                channel,
                channel!!.channelId
            ).apply {
                // The arrow appears when the channel supports battery analysis or the device
                // supports battery usage.
                showRightArrow = channel?.isSupportBatAnalysis == true
                    || channel?.device?.isSupportBatteryUsage == true
            })
        }

        list.add(RemoteSubItem(
            true,
            "IPC_DISPLAY_ITEM",
            Utility.getResString(R.string.display_page_title),
            ""
        ))

        // The audio row appears for any audio capability and for every doorbell.
        if (channel!!.supportAudioVolumeCfg || channel!!.isSupportAudio
            || channel!!.isSupportAIDenoise || channel!!.isDoorbell) {
            list.add(RemoteSubItem(
                true,
                "AUDIO_CONFIG",
                Utility.getResString(R.string.common_audio),
                ""
            ))
        }

        if (channel!!.isSupportInfraredLed || channel!!.isSupportFloodlight
            || channel!!.isSupportIndicatorLight || channel!!.isDoorbell) {
            list.add(RemoteSubItem(
                true,
                "LIGHT_CONFIG",
                Utility.getResString(R.string.remote_config_page_led_section_title),
                ""
            ))
        }

        // Computed once because it also controls the home base siren row further down. A
        // chime-capable channel gets DOORBELL_CHIME and never IPC_HOME_BASE_SIREN_ITEM.
        val isShowDoorbellBell = channel!!.dbAbilityInfo.isSupportMachineDingDong || channel!!.dbAbilityInfo.isSupportDingDongCtrl
        if (isShowDoorbellBell) {
            list.add(RemoteSubItem(
                true,
                "DOORBELL_CHIME",
                Utility.getResString(R.string.common_chime),
                ""
            ))
        }

        list.add(GroupTitleItem(Utility.getResString(R.string.remote_config_page_alarm_section_alarm_tip)))
        if (channel!!.dbAbilityInfo.isSupportRfConfig) {
            list.add(RemoteSubItem(
                true,
                "IPC_PIR_ITEM",
                Utility.getResString(R.string.remote_config_page_alarm_section_rf_settings_item_label),
                ""
            ))
        }

        if (channel!!.isSupportMotion || channel!!.isSupportAiDetect) {
            list.add(RemoteSubItem(
                true,
                "IPC_MOTION_ITEM",
                Utility.getResString(R.string.alarm_settings_alarm_title),
                ""
            ))
        }

        // The record row appears when any one of the five recording-related abilities is present.
        if (channel!!.supportMDTriggerRecordSDK
            || channel!!.dbAbilityInfo.isSupportRecordConfig
            || channel!!.device.getIsSupportRFAlarmCfg(channel!!.channelId)
            || channel!!.dbAbilityInfo.isSupportRecordSchedule
            || channel!!.dbAbilityInfo.isSupportRecMaxTime) {
            list.add(RemoteSubItem(
                true,
                "IPC_RECORD_ITEM",
                Utility.getResString(R.string.remote_config_page_storage_section_record_item_label),
                ""
            ))
        }

        list.add(GroupTitleItem(Utility.getResString(R.string.remote_config_page_alarm_section_alarm_notify_tip)))

        // The push row needs a uid stored for the channel in the database, a non-empty device uid
        // and push support on the device.
        if (channel!!.getUidFromDB().isNotEmpty()) {
            if (channel!!.device.deviceUid.isNotEmpty() && channel!!.device.isSupportPush) {
                list.add(RemoteSubItem(
                    true,
                    "PUSH_SUB_ITEM",
                    Utility.getResString(R.string.remote_config_page_ipc_push_label),
                    ""
                ))
            }
        }

        list.add(RemoteSubItem(
            true,
            "IPC_EMAIL_ITEM",
            Utility.getResString(R.string.remote_config_page_notification_section_email_item_label),
            ""
        ))

        // FTP needs both device-level and ability-level support. getRemoteData applies the same
        // double check before querying.
        if (channel!!.device.isDeviceSupportFTP) {
            if (channel!!.dbAbilityInfo.isDeviceSupportFTP) {
                list.add(RemoteSubItem(
                    true,
                    "FTP_UPLOAD",
                    Utility.getResString(R.string.common_FTP),
                    ""
                ))
            }
        }

        if (channel!!.dbAbilityInfo.isSupportFloodlightAutoIndependent) {
            list.add(RemoteSubItem(
                true,
                "LIGHT_UP",
                Utility.getResString(R.string.f8_light_up),
                ""
            ))
        }

        if (channel!!.isSupportAudioAlarmToggle(channel!!.channelId)
            || channel!!.isSupportCustomRingtone
            || channel!!.isSupportAudioAlarmSchedule) {
            list.add(RemoteSubItem(
                true,
                "IPC_SIREN_ITEM",
                Utility.getResString(R.string.remote_config_page_notification_section_alarm_sound_item_label),
                ""
            ))
        }

        // The title is a format string filled with the home base name. Doorbells use the ring
        // wording and other cameras the siren wording.
        val homeHubSirenTitle = if (!channel!!.isDoorbell) {
            String.format(
                getStringRes(R.string.device_settings_siren_homehub),
                getStringRes(R.string.common_homebase_name)
            )
        } else {
            String.format(
                getStringRes(R.string.common_homehub_ring),
                getStringRes(R.string.common_homebase_name)
            )
        }
        if (!isShowDoorbellBell) {
            list.add(RemoteSubItem(
                true,
                "IPC_HOME_BASE_SIREN_ITEM",
                homeHubSirenTitle,
                ""
            ))
        }

        list.add(GroupTitleItem(Utility.getResString(R.string.common_view_more)))
        BCLog.d(TAG, "isSupportSleepModeEnable: ${channel?.name} is support privacy mode ${channel?.isSupportSleepModeEnable}" +
                " channel id ${channel?.channelId}")
        if (channel!!.isSupportSleepModeEnable) {
            // Summary text is on or off. Because the early exit above already handled
            // supported-and-enabled, this row is built here only while sleep mode is off.
            val dataDes = if (channel?.sleepModeEnable == true) {
                Utility.getResString(R.string.common_view_on_button)
            } else {
                Utility.getResString(R.string.common_view_off_full)
            }
            list.add(RemoteSubItem(
                true,
                "IPC_PRIVACY_MODE_ITEM",
                Utility.getResString(R.string.remote_confilg_privacy_mode_Pattern_display),
                dataDes
            ))
            hasOtherItem = true
        }

        if (channel!!.dbAbilityInfo.isSupportTimelapse) {
            list.add(RemoteSubItem(
                true,
                "TIME_LAPSE",
                Utility.getResString(R.string.timelapse_name),
                ""
            ))
            hasOtherItem = true
        }

        if (channel!!.isDoorbell) {
            list.add(RemoteSubItem(
                true,
                "INSTALLATION_GUIDE",
                Utility.getResString(R.string.common_installation_method_title),
                ""
            ))
            hasOtherItem = true
        }

        // Share users get an authorization end date row, preceded by a spacer only when the "view
        // more" group already holds a row. Its summary is filled later by getAccessUserCfg.
        if (channel!!.device.authCodeShareUser) {
            if (hasOtherItem) {
                list.add(BlankItem())
            }

            list.add(RemoteSubItem(
                true,
                "ITEM_SHARE_DATE",
                Utility.getResString(R.string.advanced_device_authorized_time_until),
                "",
                true
            ))
        }

        // The advanced row is only for accounts that are not share users and only when the device
        // supports reboot.
        if (!channel!!.device.authCodeShareUser) {
            if (channel!!.dbAbilityInfo.isSupportReboot) {
                list.add(RemoteSubItem(
                    true,
                    "IPC_MORE_ITEM",
                    Utility.getResString(R.string.remote_config_page_advanced_label),
                    ""
                ))
            }
        }

        if (channel!!.isSupportFloodFlight_V2()) {
            // The only row in this list built with false as its first constructor argument.
            list.add(RemoteSubItem(
                false,
                "IPC_DUO_V2_TUTORIAL",
                Utility.getResString(R.string.common_installation_method_title),
                ""
            ))
        }

        if (channel!!.getModeNameFromChannel() == "Elite Floodlight WiFi") {
            list.add(RemoteSubItem(
                true,
                "F8_INSTALL_GUIDE",
                Utility.getResString(R.string.common_installation_method_title),
                ""
            ))
        }

        // Starts the remote refresh before returning. Its itemState updates are separate from the
        // Success state that will carry this list.
        getRemoteData()
        return list.toList()
    }

    private fun createPrivacyModeList(): List<Viewable> {
        // List shown while privacy mode is on. Admins get the privacy toggle as on, plus a battery
        // row without an arrow. Share users also get the date row, refreshed by a launched
        // getAccessUserCfg. This path never calls getRemoteData. Returns empty without a channel.
        val list = mutableListOf<Viewable>()
        channel?.let {
            if (it.device.hasAdminPermission) {
                list.add(
                    ToggleItem(
                        "IPC_PRIVACY_MODE_ON",
                        Utility.getResString(R.string.remote_confilg_privacy_mode_Pattern_display),
                        true,
                        false
                    )
                )
                if (it.isBatteryCamera) {
                    list.add(
                        RemoteBatteryItem(
                            true,
                            "IPC_BATTERY_ITEM",
                            Utility.getResString(R.string.common_Battery),
                            it.device,
                            channel,
                            it.channelId
                        ).apply {
                            showRightArrow = false
                        }
                    )
                }
            }

            if (it.device.authCodeShareUser) {
                list.add(RemoteSubItem(
                    true,
                    "ITEM_SHARE_DATE",
                    Utility.getResString(R.string.advanced_device_authorized_time_until),
                    "",
                    true
                ))
            }
            viewModelScope.launch {
                getAccessUserCfg()
            }
            return list.toList()
        }
        return listOf()
    }

    private fun createNotAdminData(): List<Viewable> {
        // List for accounts without admin permission. Rows never depend on admin-only abilities
        // here, only on push, time-lapse, share status and reboot support.
        val list = mutableListOf<Viewable>()

        channel?.let {
            if (it.isBatteryCamera) {
                list.add(RemoteBatteryItem(
                    true,
                    "IPC_BATTERY_ITEM",
                    Utility.getResString(R.string.common_Battery),
                    it.device,
                    channel,
                    it.channelId
                ).apply {
                    showRightArrow = channel?.isSupportBatAnalysis == true
                        || channel?.device?.isSupportBatteryUsage == true
                })
            }

            // Push appears when the account is not a share user or the share allows push, provided
            // the device has a uid and push support.
            if ((!it.device.authCodeShareUser || it.device.isShareSupportPush()) && it.device.deviceUid.isNotEmpty() && it.device.isSupportPush) {
                list.add(RemoteSubItem(
                    true,
                    "PUSH_SUB_ITEM",
                    Utility.getResString(R.string.remote_config_page_ipc_push_label),
                    ""
                ))
            }

            if (it.dbAbilityInfo.isSupportTimelapse) {
                list.add(RemoteSubItem(
                    true,
                    "TIME_LAPSE",
                    Utility.getResString(R.string.timelapse_gallery_title),
                    ""
                ))
            }

            // Share users always get a spacer before the date row. The admin list adds the spacer
            // only when the group above is non-empty.
            if (it.device.authCodeShareUser) {
                list.add(BlankItem())
                list.add(RemoteSubItem(
                    true,
                    "ITEM_SHARE_DATE",
                    Utility.getResString(R.string.advanced_device_authorized_time_until),
                    "",
                    true
                ))
            }

            if (!it.device.authCodeShareUser) {
                if (it.dbAbilityInfo.isSupportReboot) {
                    list.add(RemoteSubItem(
                        true,
                        "NOT_ADMIN_ADVANCED_CONFIG_ITEM",
                        Utility.getResString(R.string.remote_config_page_advanced_label),
                        ""
                    ))
                }
            }

            // getRemoteData returns early for accounts that are neither admin nor share user, so
            // from this path only share users get a refresh.
            getRemoteData()
            return list.toList()
        }
        return listOf()
    }

    private fun createFailedData(): List<Viewable> {
        // Fallback rows for failed pages and for a timed-out row build. Every access is null-safe,
        // so with no device and no channel the result is still one push toggle, shown off.
        val list = mutableListOf<Viewable>()
        val isSupportF8 = device?.isSupportFloodFlight_V2(channelId) ?: false
        if (channel?.isBatteryCamera == true) {
            // Tagged IPC_BATTERY_ITEM_FAILED, unlike the normal list's IPC_BATTERY_ITEM, so the
            // view can treat it differently.
            list.add(RemoteBatteryItem(
                true,
                "IPC_BATTERY_ITEM_FAILED",
                Utility.getResString(R.string.common_Battery),
                device,
                channel,
                channelId
            ))
        }

        val pushDescription = if (channel?.isBatteryCamera == true) {
            Utility.getResString(R.string.remote_config_page_battery_push_usage_tip)
        } else {
            Utility.getResString(R.string.remote_config_page_nonbattery_push_usage_tip)
        }
        list.add(ToggleItem(
            "PUSH_TOGGLE_ITEM",
            Utility.getResString(R.string.remote_config_page_ipc_push_label),
            device?.getIsPushOn(channelId) ?: false,
            false,
            pushDescription
        ))

        if (isSupportF8) {
            list.add(RemoteSubItem(
                false,
                "IPC_DUO_V2_TUTORIAL",
                Utility.getResString(R.string.common_installation_method_title),
                ""
            ))
        }

        if (true == channel?.dbAbilityInfo?.isSupportTimelapse) {
            // Time-lapse keeps its full name for admins. Other accounts see the gallery title, as
            // in createNotAdminData.
            val titleInfo = if (device?.hasAdminPermission == true) {
                Utility.getResString(R.string.timelapse_name)
            } else {
                Utility.getResString(R.string.timelapse_gallery_title)
            }
            list.add(RemoteSubItem(true, "TIME_LAPSE", titleInfo, ""))
        }
        return list
    }

    // Request the device data shown in the list
    private fun getRemoteData() {
        // Skips the refresh when there is no channel, when the device is uninitialized, or when
        // the account is neither admin nor share user.
        viewModelScope.launch {
            if (channel == null) {
                return@launch
            }
            if (channel!!.device.isUninitialized) {
                return@launch
            }
            if (!channel!!.device.hasAdminPermission && !channel!!.device.authCodeShareUser) {
                return@launch
            }
            // Each query is started with async straight away, so all of them run concurrently. Map
            // keys are the command codes that isSuccess reads back below. The Wi-Fi signal and
            // home base siren queries always run; the others depend on capabilities.
            val task = mutableMapOf<Int, Deferred<Boolean>>()
            task[2162] = async { getWifiSignal() }
            if (channel!!.isSupportWifi) {
                // Channels with the sdb Wi-Fi config use that query and the others use the plain
                // Wi-Fi config. Both rewrite WIFI_ITEM themselves.
                if (channel!!.isSupportWifiSdbCfg) {
                    task[2458] = async { getWifiSdbCfg() }
                } else {
                    task[2073] = async { getWifiInfo() }
                }
            }
            if (channel!!.device.isDeviceSupportChannelVersion) {
                task[2261] = async { getChannelVersionInfo() }
            }
            if (channel!!.isSupportAudio) {
                task[2019] = async { getSoundOpenData() }
            }
            if (channel!!.isSupportMotion) {
                task[2007] = async { getMdData() }
            }
            if (channel!!.dbAbilityInfo.isSupportRfConfig) {
                task[2172] = async { getPirData() }
            }
            if (channel!!.dbAbilityInfo.isSupportRecordSchedule) {
                task[2029] = async { getRecordSchedule() }
            }
            // The email task query runs only for email type 2, matching case 2 in updateEmailItem.
            if (2 == EmailAlarmTypeHelper.getDeviceType(channel!!.device, channel, channel!!.channelId)) {
                task[2168] = async { getEmailTaskInfo() }
            }
            if (channel!!.isSupportAudioAlarmSchedule && channel!!.isSupportAudioTaskEnable) {
                task[2183] = async { getAudioTaskInfo() }
            }
            if (channel!!.isSupportFloodlight) {
                task[2232] = async { getFloodLightData() }
            }
            if (channel!!.device.isSupportPushTask) {
                task[2170] = async { getPushTaskInfo() }
            }
            if (channel!!.device.isDeviceSupportFTP) {
                if (channel!!.dbAbilityInfo.isDeviceSupportFTP) {
                    task[2066] = async { getFTPInfo() }
                }
            }
            if (channel!!.isBatteryCamera) {
                task[2201] = async { getBatteryInfo() }
            }
            if (channel!!.dbAbilityInfo.isSupportLargeBatteryInfoConfig) {
                task[2376] = async { getLargeBatteryInfo() }
            }
            if (channel!!.device.authCodeShareUser) {
                task[2433] = async { getAccessUserCfg() }
            }
            task[2250] = async { getHomeBaseSirenInfo() }
            // Waits for every started query before any of the summary updates below run.
            val result = task.mapValues { it.value.await() }
            fun isSuccess(cmd: Int): Boolean {
                // A missing key counts as failure. For example, a channel without RF config has no
                // 2172 entry, so rfResult is false.
                return result[cmd] ?: false
            }
            val rfResult = isSuccess(2172)
            val recResult = isSuccess(2029)
            val mdResult = isSuccess(2007)
            val emailResult = isSuccess(2168)
            val sirenResult = isSuccess(2183)

            // The header and four summary rows are refreshed only after the whole batch. Wi-Fi,
            // share date and push rows update as soon as their own query completes.
            checkTopCardUpdate()
            updateRecordItem(rfResult, recResult)
            updateEmailItem(rfResult, mdResult, emailResult)
            updateSirenItem(sirenResult, mdResult, rfResult)
            updateLightUpItem()
        }
    }

    private fun updateRecordItem(getPirDataSuccess: Boolean, getRecordScheduleSuccess: Boolean) {
        // The summary combines the record schedule with RF alarm recording. With both abilities,
        // it shows on only if both fetches succeeded and both are enabled, and it is blank if
        // either fetch failed. With one ability, that ability's fetch and flag decide. Example:
        // schedule only, fetch succeeded, schedule enabled gives the on text; a failed fetch gives
        // an empty summary.
        channel?.let {
            // Non-admin accounts never have this row, so nothing is emitted for them. The same
            // guard opens the other summary updaters.
            if (!it.device.hasAdminPermission) {
                return
            }
            val isSupportRecordSchedule = it.dbAbilityInfo.isSupportRecordSchedule
            val isSunSuppertPIR = it.device.getIsSupportRFAlarmCfg(it.channelId)
            val recordScheduleCfg = it.channelBean.recordTask
            val rfAlarmCfg = it.device.commonBean.getRFAlarmConfig(it.channelId)
            val data = if (isSupportRecordSchedule && isSunSuppertPIR) {
                if (getPirDataSuccess && getRecordScheduleSuccess) {
                    enableDes(recordScheduleCfg.isEnable && rfAlarmCfg?.isRecord == true)
                } else {
                    ""
                }
            } else if (isSupportRecordSchedule && getRecordScheduleSuccess) {
                enableDes(recordScheduleCfg.isEnable)
            } else if (isSunSuppertPIR && getPirDataSuccess) {
                enableDes(rfAlarmCfg?.isRecord == true)
            } else {
                ""
            }
            val item = RemoteSubItem(
                true,
                "IPC_RECORD_ITEM",
                Utility.getResString(R.string.remote_config_page_storage_section_record_item_label),
                data
            )
            _itemState.setValue(ItemState("IPC_RECORD_ITEM", item))
        }
    }

    private fun updateEmailItem(getPirDataSuccess: Boolean, getMdDataSuccess: Boolean, getEmailInfoSuccess: Boolean) {
        channel?.let {
            if (!it.device.hasAdminPermission) {
                return
            }
            val deviceType = EmailAlarmTypeHelper.getDeviceType(channel?.device, channel, channel!!.channelId)
            // The email type chooses the source: 0 reads the RF alarm send-email flag, 1 the
            // motion send-email flag, 2 the email task enable. A failed fetch for the chosen
            // source, or any other type, shows the off text rather than a blank.
            val data = when {
                deviceType == 0 && getPirDataSuccess ->
                    enableDes(channel!!.device.commonBean.getRFAlarmConfig(channel!!.channelId)?.isSendEmail == true)
                deviceType == 1 && getMdDataSuccess ->
                    enableDes(channel!!.channelBean.motionConfig.isSendEmail)
                deviceType == 2 && getEmailInfoSuccess ->
                    enableDes(channel!!.channelBean.emailTask.isEnable)
                else -> enableDes(false)
            }
            val item = RemoteSubItem(
                true,
                "IPC_EMAIL_ITEM",
                Utility.getResString(R.string.remote_config_page_notification_section_email_item_label),
                data
            )
            _itemState.setValue(ItemState("IPC_EMAIL_ITEM", item))
        }
    }

    private fun updateSirenItem(getSirenDataSuccess: Boolean, getMdDataSuccess: Boolean, getPirDataSuccess: Boolean) {
        channel?.let {
            if (!it.device.hasAdminPermission) {
                return
            }
            val isSupportAudioAlarm = it.isSupportAudioAlarmToggle(it.channelId)
            val audioTaskCfg = it.channelBean.audioTask
            val mdAlarmCfg = it.channelBean.motionConfig
            val rfAlarmCfg = it.device.commonBean.getRFAlarmConfig(it.channelId)
            // Without audio alarm toggle support the row reads off. Otherwise the first source
            // that matches wins: the audio schedule task, then motion audio warning, then PIR
            // audio warning, each only if its fetch succeeded. Example: schedule supported but its
            // fetch failed, motion audio supported and fetched gives the motion flag.
            val isOpenAudioAlarm = if (isSupportAudioAlarm) {
                when {
                    it.isSupportAudioAlarmSchedule && getSirenDataSuccess -> {
                        audioTaskCfg?.isEnable ?: false
                    }
                    it.isSupportMdAudio && getMdDataSuccess -> {
                        mdAlarmCfg?.isAudioWarning ?: false
                    }
                    it.getIsSupportPirAudioToggle(it.channelId) && getPirDataSuccess -> {
                        rfAlarmCfg?.isAudioWarning ?: false
                    }
                    else -> false
                }
            } else {
                false
            }
            val data = enableDes(isOpenAudioAlarm)
            val isSupportLink = it.dbAbilityInfo.isSupportLinkageIPC
            // Linkage-capable channels show an empty summary whatever the alarm state is.
            val resultData = if (isSupportLink) "" else data
            val item = RemoteSubItem(
                true,
                "IPC_SIREN_ITEM",
                Utility.getResString(R.string.remote_config_page_notification_section_alarm_sound_item_label),
                resultData
            )
            _itemState.setValue(ItemState("IPC_SIREN_ITEM", item))
        }
    }

    private fun updateLightUpItem() {
        channel?.let {
            if (!it.device.hasAdminPermission) {
                return
            }
            // Reads the floodlight task flag from the channel bean. It is not given the floodlight
            // query result, so it shows whatever that bean holds at this point.
            val isOpen = it.channelBean.floodlightTask.alarmLightStateEnable
            val data = enableDes(isOpen)
            val item = RemoteSubItem(
                true,
                "LIGHT_UP",
                Utility.getResString(R.string.f8_light_up),
                data
            )
            _itemState.setValue(ItemState("LIGHT_UP", item))
        }
    }

    private fun getSupportNetType(): List<NetInfo.NetType> {
        // Returns at most one type. It is empty without a channel, UNKNOWN when the camera is
        // disconnected, and otherwise WIFI or WIRED from the cached signal. It is empty when no
        // signal is cached.
        if (channel == null)
            return mutableListOf()
        if (channel?.cameraConnectState == 0) {
            return mutableListOf(NetInfo.NetType.UNKNOWN)
        }
        return getCurrentNetInfo()?.let {
            if (it.currentType == NetInfo.NetType.WIFI) {
                mutableListOf(NetInfo.NetType.WIFI)
            } else {
                mutableListOf(NetInfo.NetType.WIRED)
            }
        } ?: mutableListOf()
    }

    private fun getCurrentNetInfo(): NetInfo? {
        if (device == null)
            return null
        // Reads only the cached BC_WIFI_SIGNAL for this device handle and channel, with 0 as the
        // third key. Returns null when the device is missing or nothing is cached.
        val wifiSignal = ChannelConfigStorage.getCache(
            device!!.deviceHandle,
            channelId,
            0,
            BC_WIFI_SIGNAL::class.java
        )
        if (wifiSignal != null) {
            // A signal value of exactly 100 maps to wired. Any other value means Wi-Fi unless the
            // channel reports no Wi-Fi support, and a null channel also counts as Wi-Fi through
            // the != false test. Example: iSignal 70 with Wi-Fi support gives WIFI, and without it
            // gives WIRED.
            val netType = if (wifiSignal.iSignal == 100) {
                NetInfo.NetType.WIRED
            } else {
                if (channel?.isSupportWifi != false) {
                    NetInfo.NetType.WIFI
                } else {
                    NetInfo.NetType.WIRED
                }
            }
            // The signal mode is derived from the same raw signal value, and the middle NetInfo
            // argument is fixed at 0.
            val signalMode = BC_UDID_BEAN.getSignalMode(wifiSignal.iSignal)
            return NetInfo(netType, 0, signalMode)
        }
        return null
    }

    /*---------------------------------------------------------------------------------------------
     * Remote data request
     *---------------------------------------------------------------------------------------------*/
    suspend fun getWifiSignal(): Boolean {
        // Runs the query on IO and, on success, hops to Main to rebuild the header, because that
        // sets LiveData. Returns the success flag for the task map.
        return withContext(Dispatchers.IO) {
            val res = ChannelRepository.remoteGetWifiSignal(deviceUUID, channelId)
            if (res.isSuccess) {
                withContext(Dispatchers.Main) {
                    checkTopCardUpdate()
                }
            }
            res.isSuccess
        }
    }

    suspend fun getAccessUserCfg(): Boolean {
        return withContext(Dispatchers.IO) {
            // A non-null access config rewrites ITEM_SHARE_DATE with its end date and returns
            // true. A failure or a null config returns false and leaves the row as built.
            val res: Result<BC_ACCESS_USER_CFG?> = DeviceRepository.remoteGetAccessUserCfg(deviceUUID)
            val accessUserCfg = res.getOrNull()
            if (accessUserCfg != null) {
                val item = RemoteSubItem(
                    true,
                    "ITEM_SHARE_DATE",
                    Utility.getResString(R.string.advanced_device_authorized_time_until),
                    accessUserCfg.endDate(),
                    true
                )
                withContext(Dispatchers.Main) {
                    _itemState.setValue(ItemState("ITEM_SHARE_DATE", item))
                }
                true
            } else {
                false
            }
        }
    }

    suspend fun getWifiSdbCfg(): Boolean {
        return withContext(Dispatchers.IO) {
            // Both the home base AP config and the channel's sdb Wi-Fi config are needed. If
            // either is missing, the query returns false and WIFI_ITEM keeps its previous summary.
            val netCfg = DeviceRepository.remoteGetApConfig(deviceUUID).getOrNull()
            val wifiSdbCfg = ChannelRepository.remoteGetWifiSdbConfig(deviceUUID, channelId).getOrNull()
            if (wifiSdbCfg != null && netCfg != null) {
                val currentWifi = getStringRes(R.string.common_Disconnected)
                val wifi5g = netCfg.apInfo5G()?.ssidString ?: ""
                val wifi24g = netCfg.apInfo24G()?.ssidString ?: ""
                val currentWifi2 = wifiSdbCfg.currentWifiCfg()?.getSsid() ?: ""
                // An empty wifiInfo list gives 0, which falls into the else branch of the choice
                // below.
                val wifiOrder = wifiSdbCfg.wifiInfo.firstOrNull()?.assocTendency ?: 0
                // A current SSID from the sdb config wins. Without one, if both the 5G and 2.4G
                // home base SSIDs are set in the sdb config, the tendency picks the name: 1 gives
                // the 2.4G name, 2 the 5G name, and anything else the home base name plus the
                // Wi-Fi title. Otherwise the row shows Disconnected. Example: no current SSID,
                // both set, tendency 2 gives the 5G SSID.
                val currentSdbSsid = if (currentWifi2.isNullOrEmpty()) {
                    if (wifiSdbCfg.hasSetSsid(wifi5g)) {
                        if (wifiSdbCfg.hasSetSsid(wifi24g)) {
                            when (wifiOrder) {
                                1 -> {
                                    netCfg.apInfo24G()?.ssidString ?: ""
                                }
                                2 -> {
                                    netCfg.apInfo5G()?.ssidString ?: ""
                                }
                                else -> {
                                    getStringRes(R.string.common_homebase_name) + "_" + getStringRes(R.string.wifi_config_page_titile)
                                }
                            }
                        } else {
                            currentWifi
                        }
                    } else {
                        currentWifi
                    }
                } else {
                    currentWifi2
                }
                val item = RemoteSubItem(
                    true,
                    "WIFI_ITEM",
                    Utility.getResString(R.string.wifi_config_page_titile),
                    currentSdbSsid
                )
                withContext(Dispatchers.Main) {
                    _itemState.setValue(ItemState("WIFI_ITEM", item))
                }
                true
            } else {
                false
            }
        }
    }

    suspend fun getWifiInfo(): Boolean {
        return withContext(Dispatchers.IO) {
            val res: Result<BC_WIFI_CFG> = ChannelRepository.remoteGetWifiConfig(deviceUUID, channelId)
            val wifiCfg = res.getOrNull()
            if (wifiCfg != null) {
                val title = Utility.getResString(R.string.wifi_config_page_titile)
                // An empty SSID shows the Disconnected text; otherwise the SSID is shown as text.
                val data = if (wifiCfg.ssid.isEmpty()) {
                    getStringRes(R.string.common_Disconnected)
                } else {
                    wifiCfg.ssid.toString()
                }
                val item = RemoteSubItem(
                    true,
                    "WIFI_ITEM",
                    title,
                    data
                )
                withContext(Dispatchers.Main) {
                    _itemState.setValue(ItemState("WIFI_ITEM", item))
                }
                true
            } else {
                false
            }
        }
    }

    suspend fun getChannelVersionInfo(): Boolean {
        // Turns postAsync's callback into a suspend Boolean, where result 0 means success. A null
        // from the safe-call chain, as with no channel, resumes with false at once. The queries
        // below follow the same pattern and return only success; the rows that depend on them are
        // rebuilt in getRemoteData's tail.
        return suspendCoroutine { continuation ->
            channel?.postAsync({
                channel!!.remoteGetChannelVersion()
            }, 2261) { _, result, _ ->
                continuation.resume(result == 0)
            }
                ?: continuation.resume(false)
        }
    }

    suspend fun getSoundOpenData(): Boolean {
        return suspendCoroutine { continuation ->
            channel?.postAsync({
                channel!!.remoteGetEncodeConfig()
            }, 2019) { _, result, _ ->
                continuation.resume(result == 0)
            }
                ?: continuation.resume(false)
        }
    }

    suspend fun getMdData(): Boolean {
        return suspendCoroutine { continuation ->
            channel?.postAsync({
                channel!!.remoteGetMotion()
            }, 2007) { _, result, _ ->
                continuation.resume(result == 0)
            }
                ?: continuation.resume(false)
        }
    }

    suspend fun getPirData(): Boolean {
        // Goes through the device with channelId instead of through the channel;
        // getLargeBatteryInfo does the same.
        return suspendCoroutine { continuation ->
            device?.postAsync({
                device!!.remoteGetRfAlarmConfig(channelId)
            }, 2172) { _, result, _ ->
                continuation.resume(result == 0)
            }
                ?: continuation.resume(false)
        }
    }

    suspend fun getRecordSchedule(): Boolean {
        return suspendCoroutine { continuation ->
            channel?.postAsync({
                channel!!.remoteGetRecordTaskInfo()
            }, 2029) { _, result, _ ->
                continuation.resume(result == 0)
            }
                ?: continuation.resume(false)
        }
    }

    suspend fun getEmailTaskInfo(): Boolean {
        return suspendCoroutine { continuation ->
            channel?.postAsync({
                channel!!.remoteGetEmailTaskInfo()
            }, 2168) { _, result, _ ->
                continuation.resume(result == 0)
            }
                ?: continuation.resume(false)
        }
    }

    suspend fun getAudioTaskInfo(): Boolean {
        return suspendCoroutine { continuation ->
            channel?.postAsync({
                channel!!.remoteGetAudioTaskInfo()
            }, 2183) { _, result, _ ->
                continuation.resume(result == 0)
            }
                ?: continuation.resume(false)
        }
    }

    suspend fun getFloodLightData(): Boolean {
        return suspendCoroutine { continuation ->
            channel?.postAsync({
                channel!!.remoteGetFloodlightTask()
            }, 2232) { _, result, _ ->
                continuation.resume(result == 0)
            }
                ?: continuation.resume(false)
        }
    }

    suspend fun getPushTaskInfo(): Boolean {
        // Runs two tasks through MultiTaskUIHandler: the channel's push task query and the
        // device's push client state, each return value passed through BC_RSP_CODE.SUCCEED. The
        // listener refreshes PUSH_SUB_ITEM and then resumes with the combined success flag.
        // Without a channel it resumes false immediately.
        return suspendCoroutine { continuation ->
            channel?.let { channel ->
                val taskHandler = MultiTaskUIHandler()
                taskHandler.addTask(2170, this.channel, MultiTaskUIHandler.IMultiTaskAction {
                    BC_RSP_CODE.SUCCEED(channel.remoteGetPushTaskInfo())
                })
                taskHandler.addTask(2436, channel.device, MultiTaskUIHandler.IMultiTaskAction {
                    BC_RSP_CODE.SUCCEED(channel.device.getPushClientState())
                })
                taskHandler.start(MultiTaskUIHandler.IMultiTaskResultListener { isSuccess ->
                    updatePushItem()
                    continuation.resume(isSuccess)
                })
            } ?: continuation.resume(false)
        }
    }

    suspend fun getFTPInfo(): Boolean {
        return suspendCoroutine { continuation ->
            channel?.postAsync({
                channel!!.remoteGetFtpTask()
            }, 2066) { _, result, _ ->
                continuation.resume(result == 0)
            }
                ?: continuation.resume(false)
        }
    }

    suspend fun getBatteryInfo(): Boolean {
        return suspendCoroutine { continuation ->
            channel?.postAsync({
                channel!!.remoteGetBatteryInfo()
            }, 2201) { _, result, _ ->
                continuation.resume(result == 0)
            }
                ?: continuation.resume(false)
        }
    }

    suspend fun getLargeBatteryInfo(): Boolean {
        return suspendCoroutine { continuation ->
            device?.postAsync({
                device!!.remoteGetLargeBatteryInfo(channelId)
            }, 2376) { _, result, _ ->
                continuation.resume(result == 0)
            }
                ?: continuation.resume(false)
        }
    }

    suspend fun getHomeBaseSirenInfo(): Boolean {
        return suspendCoroutine { continuation ->
            channel?.postAsync({
                channel!!.remoteGetBuzzerTaskInfo()
            }, 2249) { _, result, _ ->
                continuation.resume(result == 0)
            }
                ?: continuation.resume(false)
        }
    }

    /*---------------------------------------------------------------------------------------------
     * Action
     *---------------------------------------------------------------------------------------------*/
    fun closePrivacyMode() {
        // Only acts when a channel exists. The sleep flag is cleared on the channel's sleep config
        // bean, and that bean is then sent to the device.
        if (channel != null) {
            channel!!.postAsync({
                val sleepCfgBean = channel!!.channelBean.sleepConfig
                sleepCfgBean.setSleepModeEnable(false)
                channel!!.remoteSetSleepModeState(sleepCfgBean)
            }, 2468) { _, result, _ ->
                if (result != 0) {
                    BCLog.e(TAG, "closePrivacyMode: fail $result")
                    val item = ToggleItem(
                        "IPC_PRIVACY_MODE_ON",
                        Utility.getResString(R.string.remote_confilg_privacy_mode_Pattern_display),
                        true,
                        false,
                        false
                    )
                    viewModelScope.launch(Dispatchers.Main) {
                        _itemState.setValue(ItemState("IPC_PRIVACY_MODE_ON", item))
                    }
                } else {
                    BCLog.d(TAG, "closePrivacyMode: success")
                    // On success, the result stream gets true and the page reloads. With sleep
                    // mode now off, createItemData takes the normal list path instead of the
                    // privacy list.
                    viewModelScope.launch(Dispatchers.Main) {
                        _closePrivacyModeResult.setValue(true)
                    }
                    // Ignored when a load is already running, because of loadPageData's Loading
                    // guard.
                    loadPageData()
                }
            }
        }
    }

    /*---------------------------------------------------------------------------------------------
     * Utility
     *---------------------------------------------------------------------------------------------*/
    fun enableDes(enable: Boolean): String {
        // Maps a flag to the shared on or off label used by every summary row.
        return Utility.getResString(
            if (enable) R.string.common_view_on_button else R.string.common_view_off_full
        )
    }

    /*---------------------------------------------------------------------------------------------
     * Classes
     *---------------------------------------------------------------------------------------------*/
    companion object {
        private const val TAG = "DeviceWithHomeBaseSettingsViewModel"
    }

    /**
     * tag must match the tag string the row was built with, such as PUSH_TOGGLE_ITEM, so the view
     * can find the row to replace.
     */
    data class ItemState(
        val tag: String,
        val item: Viewable
    )

    /**
     * Failure kinds chosen by loadPageData; each failure branch there sets exactly one.
     */
    enum class LoadError {
        /**
         * connected with not login
         */
        NoLogin,
        /**
         * connected with wrong password
         */
        PasswordError,
        /**
         * device not initialize
         */
        Uninitialized,
        /**
         * device not online
         */
        NotOnline,
        /**
         * share token expired
         */
        ShareTokenExpire,
        /**
         * other connect failed
         */
        ConnectFailed,
        /**
         * IPC not supported
         */
        IpcUnsupported,
        /**
         * IPC firmware version too low
         */
        IpcLowVersion,
        /**
         * IPC password error
         */
        IpcPasswordError,
    }

    /**
     * Loading is a singleton object compared by identity in loadPageData's guard. Failed carries
     * rows to show alongside the error, which may be empty.
     */
    sealed class PageState {
        object Loading : PageState()
        data class Success(
            val items: List<Viewable>
        ) : PageState()
        data class Failed(
            val error: LoadError,
            val items: List<Viewable>
        ) : PageState()
    }

    /**
     * Header snapshot rebuilt whole by checkTopCardUpdate, where showRedDot is always false and
     * supportNetType holds at most one entry.
     */
    data class TopCardState(
        val imageUrl: String,
        val holderRes: Int,
        val name: String,
        val deviceType: String,
        val showRedDot: Boolean,
        val isShareDevice: Boolean,
        val supportNetType: List<NetInfo.NetType>,
        val netInfo: NetInfo?,
        val isBatteryDevice: Boolean,
    )
}
