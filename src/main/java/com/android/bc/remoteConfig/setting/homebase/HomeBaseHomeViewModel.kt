/*
 * Backs the home screen of a home-base hub device by turning its channels and JSON API answers
 * into one observable screen state. On refresh it opens the device and checks the result. It then
 * loads, in parallel, the network state of each connected camera channel, the recording encryption
 * config, the scene-mode info and the repeater and chime list. The result is published as a single
 * HomeBaseHomeState.Success or Failure. The state flow holds that screen state, the homeBaseInfo
 * flow holds the name and image, and the event flow carries one-shot outcomes of deleting,
 * unpairing and switching scenes. Editing, deleting and unpairing act only once refresh has
 * produced a Success, and they replace it with a modified copy.
 */
package com.android.bc.remoteConfig.setting.homebase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.bc.bean.device.BC_DEV_MANAGE_INFO_BEAN
import com.android.bc.bean.device.BC_NET_CHN_INFO_V20_T_BEAN
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.CheckUpgradeBoardWithUidManager
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.ServerImageUtil
import com.android.bc.global.DeviceManager
import com.android.bc.jna.BC_DEV_MANAGE_INFO
import com.android.bc.remoteConfig.setting.homebase.component.HomeBaseCardDeviceItem
import com.android.bc.util.getProductImageHolder
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.Global
import com.bc.library.extension.getStringRes
import com.bc.library.extension.ifNull
import com.mcu.bralerex.R
import com.bralerex.devices.JsonApiRepository
import com.bralerex.devices.bean.sdk.api.HomeBaseManageDeviceResult
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.deviceManager.ChannelRepository
import com.bralerex.devices.deviceManager.DeviceManagerImpl
import com.bralerex.devices.deviceManager.DeviceRepository

import kotlin.coroutines.resume
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The SavedStateHandle must carry the device uuid under "key_device_uuid". It may also carry a uid
 * to highlight under "target_uid".
 */
class HomeBaseHomeViewModel(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    companion object {
        private const val TAG = "HomeBaseHomeViewModel"
    }

    /**
     * Nullable, and handed to the UI only in the first Success state. After that, hasShowTarget
     * suppresses it.
     */
    val targetUid: String? = savedStateHandle["target_uid"]
    /**
     * checkNotNull throws IllegalStateException while the ViewModel is being built if the uuid key
     * is absent, so every other member can rely on a non-null uuid.
     */
    val deviceUUID: String = checkNotNull(savedStateHandle["key_device_uuid"])

    /**
     * Resolved once on first access and cached. If no device matches the uuid, it stays null and
     * most members fall back to no-ops, false or empty results.
     */
    val homeBaseDevice by lazy { DeviceManager.getInstance().getDeviceByUUID(deviceUUID) }

    private val channelRepository = ChannelRepository
    val deviceRepository = DeviceRepository

    /**
     * Starts as Loading, and each refresh resets it to Loading before loading again.
     */
    private val _state = MutableStateFlow<HomeBaseHomeState>(HomeBaseHomeState.Loading)
    val state = _state.asStateFlow()

    /**
     * Stays null until a refresh finds the device in DeviceManagerImpl.
     */
    private val _homeBaseInfo = MutableStateFlow<HomeBaseInfo?>(null)
    val homeBaseInfo = _homeBaseInfo.asStateFlow()

    /**
     * Kept so that a new refresh cancels the one still running, which stops two loads from racing
     * to write _state.
     */
    private var refreshJob: Job? = null

    @Volatile
    private var networkStateDeferred = mapOf<Int, Deferred<HomeBaseCardDeviceItem.NetworkState?>>()

    /**
     * Has no replay and no buffer, so emit suspends until current collectors take the event, and
     * an event emitted while nothing collects is dropped.
     */
    private val _event = MutableSharedFlow<HomeBaseHomeEvent>()
    val event = _event.asSharedFlow()

    /**
     * Set after the first successful load so that targetUid is delivered to the UI only once.
     */
    var hasShowTarget = false

    /**
     * Linear search of the unsorted camera channel list by id. Returns null when the device is
     * missing or no channel matches.
     */
    fun getChannel(channelId: Int): Channel? {
        return homeBaseDevice?.channelListUnsorted?.find { channel ->
            channel.channelId == channelId
        }
    }

    /**
     * Same search as getChannel, but over the IoT channel list.
     */
    fun getIotChannel(channelId: Int): Channel? {
        return homeBaseDevice?.iotChannelListUnsorted?.find { channel ->
            channel.channelId == channelId
        }
    }

    fun isHasAdminPermission(): Boolean {
        return homeBaseDevice?.hasAdminPermission == true
    }

    /**
     * True only for an admin on a device that supports either chimes or adding repeaters.
     */
    fun isSupportOtherType(): Boolean {
        return homeBaseDevice?.let { device ->
            (device.isSupportHubDingDong || device.dbAbilityInfo.isSupportHubAddRepeater) && device.hasAdminPermission
        } == true
    }

    /**
     * Does nothing unless the current state is Success. The saveOrder flag decides whether the
     * current list order is stored before edit mode is flipped.
     */
    fun toggleEditing(saveOrder: Boolean) {
        BCLog.d(TAG, "toggleEditing() called with: saveOrder = $saveOrder")
        viewModelScope.launch {
            val currentState = state.value as? HomeBaseHomeState.Success ?: return@launch
            if (saveOrder) {
                // The ids are joined in display order. For example, items 3, 1, 2 become "3-1-2",
                // and saveOrder writes that only if it differs from the stored order.
                val ids = currentState.deviceList.map { deviceItem -> deviceItem.id }
                BCLog.d(TAG, "toggleEditing: ids = $ids")
                saveOrder(ids.joinToString(separator = "-"))
            }
            // Clearing targetUid here keeps the highlight target from being applied again after
            // leaving or entering edit mode.
            _state.value = currentState.copy(isEditing = !currentState.isEditing, targetUid = null)
        }
    }

    /**
     * The work is queued through the device's post. If homeBaseDevice is null, refresh does
     * nothing and the state stays as it is.
     */
    fun refresh() {
        homeBaseDevice?.post { refreshPostInDevice() }
    }

    private fun refreshPostInDevice() {
        // Cancels the previous load before starting a new one, so only the newest refresh writes
        // the state.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch(Dispatchers.IO) {
            _state.value = HomeBaseHomeState.Loading

            // The header info is filled only when the device is found here. Otherwise homeBaseInfo
            // keeps its previous value.
            val remoteInfoDevice = DeviceManagerImpl.getDeviceByUUID(deviceUUID)
            if (remoteInfoDevice != null) {
                _homeBaseInfo.value = HomeBaseInfo(
                    remoteInfoDevice.deviceName,
                    remoteInfoDevice.getProductImageHolder(),
                    DeviceManager.getInstance().getDeviceByUUID(deviceUUID)!!.productImageUrl,
                )
            }

            // Suspends until one of the open callbacks resumes with a device state.
            val deviceState = openDevice()
            BCLog.d(TAG, "device state $deviceState")

            // Checked after opening and before the open result, so an uninitialized device reports
            // NOT_INIT even if the open succeeded.
            val isUninitialized = homeBaseDevice?.isUninitialized == true
            if (isUninitialized) {
                _state.value = HomeBaseHomeState.Failure(BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT)
                return@launch
            }

            if (deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                _state.value = HomeBaseHomeState.Failure(
                    deviceState = deviceState,
                    notLogin = if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                        homeBaseDevice?.password.isNullOrEmpty()
                    } else {
                        false
                    },
                    shareTokenExpired = deviceState == BC_DEVICE_STATE_E.BC_DEVICE_SHARE_TOKEN_EXPIRED,
                )
                return@launch
            }

            // Null entries are dropped. A missing device yields an empty list, which leads to an
            // empty camera list rather than a failure.
            val channelList = homeBaseDevice?.connectedChannels?.filterNotNull() ?: emptyList()

            // Each lookup starts at once as a child of refreshJob, so cancelling the refresh
            // cancels them too. Keyed by channel id so the camera list below can await each one.
            networkStateDeferred = channelList.associate { channel ->
                channel.channelId to async { getNetworkState(channel) }
            }

            val encryptDeferred = async {
                deviceRepository.remoteGetRecEncCfg(deviceUUID)
            }

            // Scene mode needs both admin rights and device support. When either is missing, a
            // failed Result stands in, and the await below turns it into an empty, disabled
            // SceneInfo.
            val isSupportSceneMode = homeBaseDevice?.let { device ->
                device.hasAdminPermission && device.isSupportSceneMode
            } == true
            val sceneInfoDeferred = async {
                if (isSupportSceneMode) {
                    getSceneInfo()
                } else {
                    Result.failure<com.android.bc.remoteConfig.setting.homebase.SceneInfo>(
                        IllegalStateException("not support scene mode"),
                    )
                }
            }

            // Runs concurrently with the network and encryption requests. getOtherTypeList catches
            // its own errors and returns them as a failed Result.
            val otherTypeListDeferred = async { getOtherTypeList() }

            // Awaits the lookups in channel order. A channel with no lookup falls back to
            // NoNetwork.
            val cameraList = channelList.map { channel ->
                HomeHubDeviceListPageFragment.HomeBaseDeviceItemInfo(
                    id = channel.channelId,
                    uid = channel.uidFromSDK,
                    deviceName = channel.channelName,
                    productUrl = ServerImageUtil.getProductUrlFromChannel(channel),
                    networkState = networkStateDeferred[channel.channelId]?.await()
                        ?: HomeBaseCardDeviceItem.NetworkState.NoNetwork,
                    deviceType = HomeHubDeviceListPageFragment.DeviceType.Ipc,
                )
            }

            // An enable value of 1 maps to the opened string and any other value to the unopened
            // one. A failed request leaves the text empty.
            val encryptModeName = encryptDeferred.await().getOrNull()?.let { encryptMode ->
                if (encryptMode.enable == 1) R.string.common_opened.getStringRes() else R.string.common_Unopen.getStringRes()
            } ?: ""
            val chimeList = otherTypeListDeferred.await().getOrNull() ?: arrayListOf()
            val deviceInfoList = cameraList

            // The repeater and chime list is passed first and the camera list second. Each Success
            // starts outside edit mode.
            _state.value = HomeBaseHomeState.Success(
                chimeList,
                deviceInfoList.toMutableList(),
                isEditing = false,
                isShareUser = homeBaseDevice?.authCodeShareUser == true,
                isOnlyVisit = !(homeBaseDevice?.hasAdminPermission == true),
                isSuperAdmin = homeBaseDevice?.isSuperAdmin == true,
                encryptState = encryptModeName,
                targetUid = if (hasShowTarget) null else targetUid,
                supportSceneMode = isSupportSceneMode,
                sceneInfo = sceneInfoDeferred.await().getOrNull()
                    ?: com.android.bc.remoteConfig.setting.homebase.SceneInfo(false, arrayListOf()),
                supportLinkage = homeBaseDevice?.let { device ->
                    device.hasAdminPermission && device.isSupportLinkage
                } == true,
            )
            // Set only after a successful load, because both failure paths return earlier and
            // leave targetUid pending for a later refresh.
            hasShowTarget = true
        }
    }

    /**
     * Bridges the callback-based openDeviceAsync into a suspend call, and each callback resumes
     * exactly once. On success it returns the device's current state, or OPEN_FAILED when that is
     * null. On error a reason of -1 becomes SHARE_TOKEN_EXPIRED, and any other reason returns the
     * current state. A wrong password returns the current state, or PASSWORD_ERROR when that is
     * null.
     */
    private suspend fun openDevice(): BC_DEVICE_STATE_E {
        return suspendCancellableCoroutine { continuation ->
            homeBaseDevice?.openDeviceAsync(
                object : Device.OpenResultCallback {
                    override fun onSuccess() {
                        val deviceState = homeBaseDevice?.deviceState
                        if (deviceState != null) {
                            continuation.resume(deviceState)
                        } else {
                            continuation.resume(BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED)
                        }
                    }

                    override fun onError(reason: Int) {
                        val deviceState = homeBaseDevice?.deviceState
                        if (deviceState != null) {
                            val tokenDeviceState = if (reason == -1) {
                                BC_DEVICE_STATE_E.BC_DEVICE_SHARE_TOKEN_EXPIRED
                            } else {
                                deviceState
                            }
                            continuation.resume(tokenDeviceState)
                        } else {
                            continuation.resume(BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED)
                        }
                    }

                    override fun onWrongPassword() {
                        val deviceState = homeBaseDevice?.deviceState
                        if (deviceState != null) {
                            continuation.resume(deviceState)
                        } else {
                            continuation.resume(BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR)
                        }
                    }
                },
            )
        }
    }

    /**
     * The cases are checked in order. A connect state of 0 gives NoNetwork without any request,
     * even in sleep mode. Sleep mode gives PrivacyMode. Only otherwise is the wifi signal queried
     * from the device.
     */
    suspend fun getNetworkState(channel: Channel): HomeBaseCardDeviceItem.NetworkState {
        return when {
            channel.cameraConnectState == 0 -> {
                HomeBaseCardDeviceItem.NetworkState.NoNetwork
            }

            channel.sleepModeEnable -> {
                HomeBaseCardDeviceItem.NetworkState.PrivacyMode
            }

            else -> {
                val remoteWifiInfo = channelRepository.remoteGetWifiSignal(
                    uuid = deviceUUID,
                    channelIndex = channel.channelId,
                    channelType = channel.type,
                )
                // A failed query shows the channel as NoNetwork instead of failing the whole
                // refresh.
                val exception = remoteWifiInfo.exceptionOrNull()
                if (exception == null) {
                    val wifiInfo = remoteWifiInfo.getOrThrow()
                    BCLog.d(TAG, "remoteGetWifiSignal success wifi signal: ${wifiInfo.iSignal}")
                    // a signal value of 100 means a wired connection
                    if (wifiInfo.iSignal == 100) {
                        HomeBaseCardDeviceItem.NetworkState.Wired
                    } else {
                        // Carries the raw signal value, so a reading of 72 becomes Wifi(72).
                        HomeBaseCardDeviceItem.NetworkState.Wifi(wifiInfo.iSignal)
                    }
                } else {
                    BCLog.e(TAG, "remoteGetWifiSignal failed $exception")
                    HomeBaseCardDeviceItem.NetworkState.NoNetwork
                }
            }
        }
    }

    /**
     * Builds the repeater list from connected IoT channels, sorted by descending id, so ids 1, 5,
     * 3 come out as 5, 3, 1. It then appends the chimes returned by the JSON API, and the result
     * lists repeaters first, then chimes. A failed chime request turns the whole result into a
     * failure. Any exception is also caught and returned as a failed Result.
     */
    suspend fun getOtherTypeList(): Result<MutableList<HomeHubDeviceListPageFragment.HomeBaseDeviceItemInfo>> {
        return withContext(Dispatchers.IO) {
            BCLog.d(TAG, "getOtherTypeList() called")
            runCatching {
                // Keyed by the Channel object itself, so the lookup below finds a state only when
                // the second read of connectedIotChannels returns equal channel objects. Otherwise
                // it falls back to ChimeOffline.
                val iotChannelsDeferred = homeBaseDevice?.connectedIotChannels?.associate { channel ->
                    channel to async {
                        getNetworkState(channel)
                    }
                }
                // Returns an empty list when there is no device or no connected IoT channel.
                val sortRepeaterList = run {
                    val iotChannelList = homeBaseDevice?.connectedIotChannels ?: return@run emptyList()
                    iotChannelList.sortedByDescending { channel -> channel.channelId }
                        .map { channel ->
                            HomeHubDeviceListPageFragment.HomeBaseDeviceItemInfo(
                                id = channel.channelId,
                                uid = channel.uidFromDB,
                                deviceName = channel.channelName,
                                productUrl = ServerImageUtil.getProductUrlFromChannel(channel),
                                networkState = iotChannelsDeferred?.get(channel)?.await()
                                    ?: HomeBaseCardDeviceItem.NetworkState.ChimeOffline,
                                deviceType = HomeHubDeviceListPageFragment.DeviceType.Repeater,
                            )
                        }
                }

                // The map transforms only a successful response. A failed request passes through
                // as a failed Result.
                JsonApiRepository.request<ChimeListMode, Any>(
                    deviceUUID = deviceUUID,
                    url = "/json_api/audio/getDingDongList",
                ).map { chimeListResponse ->
                    val chimeList = chimeListResponse?.dingDong?.map { dingDong ->
                        HomeHubDeviceListPageFragment.HomeBaseDeviceItemInfo(
                            dingDong.id,
                            "",
                            dingDong.name.takeIf { it.isNotEmpty() } ?: R.string.common_chime.getStringRes(),
                            "",
                            when (dingDong.netState) {
                                "online" -> HomeBaseCardDeviceItem.NetworkState.ChimeOnline
                                "offline" -> HomeBaseCardDeviceItem.NetworkState.ChimeOffline
                                else -> HomeBaseCardDeviceItem.NetworkState.ChimeInvalid
                            },
                            R.drawable.add_device_chime_pic,
                            false,
                            HomeHubDeviceListPageFragment.DeviceType.Chime,
                        )
                    } ?: emptyList()

                    (sortRepeaterList + chimeList).toMutableList()
                }
            }.getOrElse { exception ->
                BCLog.e(TAG, "getOtherTypeList: failed because of ${exception.message}")
                // Turns an exception thrown anywhere in the block into a failed Result, so callers
                // only ever see a Result.
                Result.failure(exception)
            }
        }
    }

    /**
     * Fetches the scene config and the list of scene ids concurrently. If either is missing, or
     * the id list is empty, the result is a failure. A disabled config returns success with an
     * empty, disabled SceneInfo. Otherwise each scene is fetched by id.
     */
    suspend fun getSceneInfo(): Result<com.android.bc.remoteConfig.setting.homebase.SceneInfo> {
        return withContext(Dispatchers.IO) {
            BCLog.d(TAG, "getSceneInfo() called")
            val sceneModeCfgDeferred = async {
                JsonApiRepository.request<SceneModeCfg, Any>(
                    deviceUUID = deviceUUID,
                    url = "/json_api/alarm/getSceneModeCfg",
                ).getOrNull()
            }
            val sceneModeListIdDeferred = async {
                JsonApiRepository.request<SceneModeListId, Any>(
                    deviceUUID = deviceUUID,
                    url = "/json_api/alarm/getSceneModeListId",
                ).getOrNull()
            }
            val sceneModeCfg = sceneModeCfgDeferred.await()
            val sceneModeListId = sceneModeListIdDeferred.await()

            val sceneIdList = sceneModeListId?.sceneId
            if (sceneModeCfg == null || sceneIdList.isNullOrEmpty()) {
                BCLog.e(TAG, "getSceneInfo: ${sceneModeCfg?.enable}, $sceneIdList")
                return@withContext Result.failure(Exception("get scene info failed."))
            }
            if (!sceneModeCfg.enable) {
                BCLog.d(TAG, "getSceneInfo: scene mode not open.")
                return@withContext Result.success(
                    com.android.bc.remoteConfig.setting.homebase.SceneInfo(false, arrayListOf()),
                )
            }

            // One request is sent per id, all at once. awaitAll keeps the id order, so the items
            // follow the device's id list.
            val sceneModeListDeferred = sceneIdList.map { sceneId ->
                async {
                    JsonApiRepository.request<SceneMode, Any>(
                        deviceUUID = deviceUUID,
                        url = "/json_api/alarm/getSceneModeCfg",
                        params = SceneIdParams(sceneId),
                    )
                }
            }.awaitAll()
            // Scenes whose request failed are dropped. Only the scene whose id equals curSceneId
            // is marked current, so with curSceneId 2 only scene 2 is flagged.
            val sceneModeList = sceneModeListDeferred.mapNotNull { result ->
                result.getOrNull()?.let { sceneMode ->
                    HomeBaseHomeFragment.SceneModeItem(
                        sceneMode.scene.sceneId,
                        sceneMode.scene.name,
                        sceneMode.scene.iconId,
                        sceneMode.scene.sceneId == sceneModeCfg.curSceneId,
                    )
                }
            }
            BCLog.d(TAG, "getSceneInfo: scene mode is open, $sceneModeList")
            Result.success(com.android.bc.remoteConfig.setting.homebase.SceneInfo(true, sceneModeList))
        }
    }

    /**
     * Waits until the device no longer reports the deleted channel (see DeleteDeviceCheck).
     */
    private suspend fun deleteHomeBaseDevice(channelId: Int, isRepeater: Boolean, deleteUid: String) {
        // Repeaters are IoT channels and every other non-camera type is treated the same way.
        val channelType = if (isRepeater) BC_NET_CHN_INFO_V20_T_BEAN.CHANNEL_TYPE_IOT else BC_NET_CHN_INFO_V20_T_BEAN.CHANNEL_TYPE_IPC
        // coroutineScope makes this call wait for any children the check starts, and lets the
        // caller's timeout cancel them.
        coroutineScope {
            with(DeleteDeviceCheck(this@HomeBaseHomeViewModel, channelId, channelType, deleteUid)) { invoke() }
        }
    }

    /**
     * Writes only when the order string changed. Writing also switches the device to manual
     * channel ordering.
     */
    private fun saveOrder(currentSortMap: String) {
        val device = homeBaseDevice ?: return
        if (device.manualIndexMap != currentSortMap) {
            device.manualIndexMap = currentSortMap
            device.isManualSortChannelOrder = true
        }
    }

    /**
     * first is url, second is language.
     */
    fun getOfflineUrl(): Pair<String, String> {
        var url: String
        var language = ""
        val device = homeBaseDevice
        val remoteInfoBean = device?.profileDeviceInfo
        if (device == null || remoteInfoBean == null) {
            url = ""
        } else {
            val isSupportEth = remoteInfoBean.hwFeature.ethInterface > 1
            val isSupport4G = remoteInfoBean.hwFeature.cellNetwork > 1
            val isSupportWifi = device.isSupportWifi
            url = if (isSupport4G) {
                if (isSupportEth) {
                    "https://m.vendor.example/app-connection/cellular-wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection"
                } else {
                    "https://m.vendor.example/app-connection/cellular/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection"
                }
            } else if (isSupportWifi) {
                if (isSupportEth) {
                    "https://m.vendor.example/app-connection/wlan-wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection"
                } else {
                    "https://m.vendor.example/app-connection/wlan/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection"
                }
            } else {
                "https://m.vendor.example/app-connection/wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection"
            }
            if (url.isNotEmpty()) {
                val currentLanguage = Utility.getCurrentLanguageNoCountry()
                // The app language, without a country, is appended as an extra query parameter and
                // also returned on its own.
                url += "&lang=$currentLanguage"
                language = currentLanguage
            }
        }
        return Pair(url, language)
    }

    /**
     * The delete runs in order: read the target from the current Success, send the remote delete,
     * wait up to four seconds for the channel to disappear, clear the upgrade record for the uid,
     * emit Success, then drop the item from the list. Does nothing unless the state is Success,
     * and stops after Deleting if the id is not in the chosen list.
     */
    fun deleteDevice(channelId: Int, deviceType: HomeHubDeviceListPageFragment.DeviceType) {
        BCLog.d(TAG, "deleteDevice() called with: channelId = $channelId, deviceType = $deviceType")
        viewModelScope.launch(Dispatchers.Default) {
            val currentState = state.value as? HomeBaseHomeState.Success ?: return@launch

            _event.emit(HomeBaseHomeEvent.DeleteHomeBaseDeviceEvent.Deleting)

            val deviceItemList = if (deviceType == HomeHubDeviceListPageFragment.DeviceType.Ipc) {
                currentState.deviceList
            } else {
                currentState.otherList
            }
            val deleteUid = deviceItemList.find { device -> device.id == channelId }?.uid
                ?: return@launch

            // The request carries action 1 plus the channel id and the channel type, which is IPC
            // for cameras and IoT for the rest.
            val deviceManageInfo = BC_DEV_MANAGE_INFO_BEAN().apply {
                action(1)
                info(
                    BC_NET_CHN_INFO_V20_T_BEAN().apply {
                        chn(channelId)
                        chnType(
                            if (deviceType == HomeHubDeviceListPageFragment.DeviceType.Ipc) {
                                BC_NET_CHN_INFO_V20_T_BEAN.CHANNEL_TYPE_IPC
                            } else {
                                BC_NET_CHN_INFO_V20_T_BEAN.CHANNEL_TYPE_IOT
                            },
                        )
                    },
                )
            }
            val remoteDeleteResult = deviceRepository.remoteManageHomeBaseDevice(
                uuid = deviceUUID,
                info = deviceManageInfo.origin as BC_DEV_MANAGE_INFO,
            )
            // Any result other than CmdSuccess emits Failure and leaves the list unchanged.
            if (remoteDeleteResult !is HomeBaseManageDeviceResult.Success.CmdSuccess) {
                BCLog.e(TAG, "remote delete home base device failure $remoteDeleteResult")
                _event.emit(HomeBaseHomeEvent.DeleteHomeBaseDeviceEvent.Failure)
                return@launch
            }
            BCLog.d(TAG, "remote delete home base device success")

            // A timeout is only logged. The flow continues and still reports Success, because the
            // device already accepted the delete.
            withTimeoutOrNull(4000) { // 4 second
                deleteHomeBaseDevice(
                    channelId = channelId,
                    isRepeater = deviceType != HomeHubDeviceListPageFragment.DeviceType.Ipc,
                    deleteUid = deleteUid,
                )
            }.ifNull { BCLog.e(TAG, "deleteDevice: delete device timeout") }

            CheckUpgradeBoardWithUidManager.deleteDeviceWithUid(deleteUid)

            _event.emit(HomeBaseHomeEvent.DeleteHomeBaseDeviceEvent.Success)

            // Filtered by uid rather than id, so every item sharing the deleted uid is removed.
            val newDeviceList = deviceItemList.filter { device ->
                device.uid != deleteUid
            }.toMutableList()
            // Edit mode survives only while the edited list still has items, and the other list is
            // untouched.
            if (deviceType == HomeHubDeviceListPageFragment.DeviceType.Ipc) {
                _state.value =
                    currentState.copy(deviceList = newDeviceList, isEditing = currentState.isEditing && newDeviceList.isNotEmpty())
            } else {
                _state.value =
                    currentState.copy(otherList = newDeviceList, isEditing = currentState.isEditing && newDeviceList.isNotEmpty())
            }
        }
    }

    /**
     * Works only from a Success state. On success it removes the chime by id from the other list
     * and leaves edit mode if that list becomes empty. On failure it emits Failure and leaves the
     * state as it was.
     */
    fun unpairChime(id: Int) {
        BCLog.d(TAG, "unpairChime() called with: id = $id")
        viewModelScope.launch(Dispatchers.IO) {
            val currentState = state.value as? HomeBaseHomeState.Success ?: return@launch
            _event.emit(HomeBaseHomeEvent.DeleteHomeBaseDeviceEvent.Deleting)

            val result = JsonApiRepository.request<Unit, Any>(
                deviceUUID = deviceUUID,
                url = "/json_api/audio/dingDongUnpair",
                params = ChimeIdParams(id),
            ).onSuccess {
                BCLog.d(TAG, "unpairChime: unpair chime $id success.")
                _event.emit(HomeBaseHomeEvent.DeleteHomeBaseDeviceEvent.Success)
                _state.value = currentState.copy(
                    otherList = currentState.otherList.filter {
                        it.id != id
                    }.toMutableList(),
                ).let {
                    it.copy(isEditing = currentState.isEditing && it.otherList.isNotEmpty())
                }
            }
            result.exceptionOrNull()?.let { exception ->
                BCLog.e(TAG, "unpairChime: unpair chime $id failed, because of ${exception.message}")
                _event.emit(HomeBaseHomeEvent.DeleteHomeBaseDeviceEvent.Failure)
            }
        }
    }

    /**
     * Reads a stored string flag, where "true" means the tip is suppressed and a missing value
     * means it is not. When not suppressed, the Tip event carries id and mode so the UI can
     * confirm and then call switchSceneMode.
     */
    fun trySwitchSceneMode(id: Int, mode: String) {
        BCLog.d(TAG, "trySwitchSceneMode() called with: id = $id, mode = $mode")
        viewModelScope.launch {
            // show a tip first unless the user turned it off.
            val noMoreTip = Global.kv.getString(
                "KEY_NOT_SHOW_SCENE_MODE_TIP_ANY_MORE",
                null,
            )?.toBoolean() ?: false
            BCLog.d(TAG, "trySwitchSceneMode: should show tip $noMoreTip")
            if (noMoreTip.not()) {
                _event.emit(HomeBaseHomeEvent.SwitchSceneModeEvent.Tip(id, mode))
            } else {
                switchSceneMode(id, mode)
            }
        }
    }

    /**
     * @param id scene id
     * @param mode scene name
     */
    fun switchSceneMode(id: Int, mode: String, noMoreTip: Boolean = false) {
        BCLog.d(TAG, "switchSceneMode() called with: id = $id, mode = $mode, noMoreTip = $noMoreTip")
        viewModelScope.launch {
            _event.emit(HomeBaseHomeEvent.SwitchSceneModeEvent.Switching)

            if (noMoreTip) {
                BCLog.d(TAG, "switchSceneMode: not show tip anymore.")
                Global.kv.putString(
                    "KEY_NOT_SHOW_SCENE_MODE_TIP_ANY_MORE",
                    "true",
                )
            }

            // Always sends enable true together with the chosen scene id.
            JsonApiRepository.request<Unit, Any>(
                deviceUUID = deviceUUID,
                url = "/json_api/alarm/setSceneModeCfg",
                params = SceneModeCfgParams(true, id),
            ).onSuccess {
                BCLog.d(TAG, "switchSceneMode: switch success.")
                _event.emit(HomeBaseHomeEvent.SwitchSceneModeEvent.Success(id, mode))
            }.onFailure {
                BCLog.e(TAG, "switchSceneMode: switch failed because of ${it.message}")
                _event.emit(HomeBaseHomeEvent.SwitchSceneModeEvent.Failure)
            }
        }
    }

    /**
     * Response shape of the chime list request. Each entry supplies the id, name and netState used
     * above.
     */
    data class ChimeListMode(val dingDong: List<ChimeInfo>)

    data class ChimeInfo(val id: Int, val name: String, val netState: String)

    data class ChimeIdParams(val id: Int)

    data class SceneIdParams(val sceneId: Int)

    /**
     * Request body for switching scenes, with the same fields as SceneModeCfg.
     */
    data class SceneModeCfgParams(val enable: Boolean, val curSceneId: Int)

    /**
     * The nested SceneInfo here is the per-scene response payload. That is why the state-level
     * SceneInfo of this package is written with its full name elsewhere in this class.
     */
    data class SceneMode(val scene: SceneInfo)

    data class SceneInfo(
        val valid: Boolean,
        val sceneId: Int,
        val modeDelay: Int,
        val iconId: Int,
        val name: String,
        val description: String,
        val ipcTask: List<Int>?,
        val iotTask: List<Int>?,
    )

    /**
     * An empty or missing list makes getSceneInfo fail.
     */
    data class SceneModeListId(val sceneId: List<Int>)

    /**
     * Response of the scene config request. Its curSceneId picks which scene item is marked
     * current.
     */
    data class SceneModeCfg(val enable: Boolean, val curSceneId: Int)
}
