/*
 * Drives binding a camera or other device to the hub whose uuid arrives in the saved state under
 * key_device_uuid. The UI first calls tryBindIpcToHub, whose capacity checks emit one
 * CheckHubBindEvent on checkBindEvent. It then calls connectToHomeBaseFromLan or
 * connectToHomeBaseFromDeviceList, which send a manage request through managerDeviceByHomeBase and
 * report Loading, success or a failure reason on bindDeviceResult. tryBindDevice is the state
 * shared between the check step and the LAN connect path, and connectJob blocks a second connect
 * attempt while one is still running. When the device-list path cannot reach the device,
 * changeIpcWifiWithHomeBaseApAndConnect moves the device's Wi‑Fi onto one of the hub's access
 * points and retries for up to 90 seconds.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.bc.bean.device.BC_DEV_MANAGE_INFO_BEAN
import com.android.bc.bean.device.BC_NET_CHN_INFO_V20_T_BEAN
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.GetProfileDeviceInfoUseCase
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalAppManager
import com.android.bc.jna.BC_AP_CFG
import com.android.bc.jna.BC_DEV_MANAGE_INFO
import com.android.bc.jna.GET_WIFI_INFO_PARAM
import com.android.bc.remoteConfig.setting.homebase.event.HomeBaseBindDeviceEvent
import com.android.bc.remoteConfig.setting.homebase.event.HomeBaseBindDeviceEvent.Loading
import com.android.bc.remoteConfig.setting.homebase.event.HomeBaseBindDeviceEvent.Success
import com.android.bc.remoteConfig.setting.homebase.event.HomeBaseBindDeviceEvent.Failure.AdapterDeviceFull
import com.android.bc.remoteConfig.setting.homebase.event.HomeBaseBindDeviceEvent.Failure.BindFail
import com.android.bc.remoteConfig.setting.homebase.event.HomeBaseBindDeviceEvent.Failure.ConnectFailed
import com.android.bc.remoteConfig.setting.homebase.event.HomeBaseBindDeviceEvent.Failure.DeviceNotConnected
import com.android.bc.remoteConfig.setting.homebase.event.HomeBaseBindDeviceEvent.Failure.Full
import com.android.bc.remoteConfig.setting.homebase.event.HomeBaseBindDeviceEvent.Failure.GoToInputPassword
import com.android.bc.remoteConfig.setting.homebase.event.HomeBaseBindDeviceEvent.Failure.HasBindHub
import com.android.bc.remoteConfig.setting.homebase.event.HomeBaseBindDeviceEvent.Failure.NotContainHomeBaseAp
import com.android.bc.remoteConfig.setting.homebase.event.HomeBaseBindDeviceEvent.Failure.NotSupportWifi
import com.android.bc.remoteConfig.setting.homebase.event.HomeBaseBindDeviceEvent.Failure.ShowNoLogin
import com.android.bc.remoteConfig.setting.homebase.event.HomeBaseBindDeviceEvent.Failure.Unknown
import com.android.bc.remoteConfig.setting.homebase.event.HomeBaseBindDeviceEvent.Failure.WiredConnected
import com.bc.library.BCLog
import com.bc.library.extension.clone
import com.bc.library.extension.isNotNull
import com.bc.library.util.event.ViewModelLiveEventDelegate
import com.bralerex.db.bean.DBDevice
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.bean.ProfileDeviceInfoBean
import com.bralerex.devices.bean.sdk.api.HomeBaseManageDeviceResult
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.deviceManager.DeviceManagerImpl
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.deviceManager.SDKResult
import com.bralerex.devices.extension.password
import com.bralerex.devices.extension.isBatteryDeviceEX
import com.bralerex.devices.extension.getProfileDeviceInfoBean
import com.bralerex.devices.extension.bean.apSet
import com.bralerex.devices.extension.bean.apInfo5G
import com.bralerex.devices.extension.bean.apInfo24G
import com.bralerex.devices.extension.bean.ssidString
import com.bralerex.devices.extension.bean.keyString
import com.bralerex.devices.extension.bean.countryCodeString
import com.bralerex.devices.extension.bean.getUDIDList
import com.bralerex.devices.extension.bean.udidString
import com.bralerex.devices.extension.bean.ssid
import com.bralerex.devices.extension.bean.password

import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class HomeBaseBindDeviceViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Starts false; each of these events posts true, which closes the page.
     */
    val finishLiveData: LiveData<Boolean> by ViewModelLiveEventDelegate<Boolean>(
        *arrayOf(
            "action_re_login_success",
            "init_device_start",
            "ACTION_INIT_LIGHT_FINISH",
            "ACTION_INIT_PLUG_FINISH",
            "KEY_BRALEREX_BIND_TO_HOMEBASE"
        ),
        initValue = FinishLiveDataFalse
    )

    /**
     * All remote hub and device calls below go through this repository, each keyed by a device
     * uuid.
     */
    private val deviceRepository = DeviceRepository

    /**
     * Required: reading it with !! throws a NullPointerException at construction if the page was
     * opened without key_device_uuid.
     */
    val deviceUUID: String = savedStateHandle.get<String>("key_device_uuid")!!
    /**
     * Looked up once at construction. The Iot, Sub1g and feature getters read this snapshot, while
     * isHomeBaseDevicesFull, isAdapterDeviceFull, getChannelId and hasAdded look the hub up again
     * on every call.
     */
    val device: Device? = DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
    /**
     * -1 means no channel is requested; managerDeviceByHomeBase then leaves chn unset in the
     * request.
     */
    private val targetChannelId: Int = savedStateHandle["target_channel_id"] ?: -1

    /**
     * May be null; only the search list controller receives it.
     */
    private val targetAddDeviceUid = savedStateHandle.get<String>("target_add_device_uuid")

    /**
     * A default MutableSharedFlow has no replay and no buffer, so emit suspends until active
     * collectors take the event, and an event emitted while nobody collects is lost.
     */
    private val _checkBindEvent: MutableSharedFlow<CheckHubBindEvent> = MutableSharedFlow()
    val checkBindEvent = _checkBindEvent.asSharedFlow()

    /**
     * Same delivery as checkBindEvent: Loading and each connect outcome reach only the collectors
     * that are active at emit time.
     */
    private val _bindDeviceResult = MutableSharedFlow<HomeBaseBindDeviceEvent>()
    val bindDeviceResult = _bindDeviceResult.asSharedFlow()

    /**
     * One white-list use case instance, shared by both list controllers.
     */
    private val getWhiteListUseCase = GetHomeBaseDeviceWhiteListUseCase()
    private val getProfileDeviceInfoUseCase = GetProfileDeviceInfoUseCase()

    /**
     * Built on first access. It receives getChannelId and hasAdded as function references, so it
     * can query this hub's current channels whenever it needs them.
     */
    val searchDeviceListController by lazy {
        HBSearchedDeviceListController(
            deviceUUID,
            viewModelScope,
            ::getChannelId,
            ::hasAdded,
            getWhiteListUseCase,
            targetAddDeviceUid
        )
    }

    /**
     * Also receives the profile use case. It is created separately from
     * searchDeviceListController, so accessing one does not build the other.
     */
    val lanDeviceListController by lazy {
        HomeBaseBindDeviceLanController(
            deviceUUID,
            viewModelScope,
            ::getChannelId,
            ::hasAdded,
            getWhiteListUseCase,
            getProfileDeviceInfoUseCase
        )
    }

    /**
     * Written by tryBindIpcToHub and read by checkHubBindEnable and connectToHomeBaseFromLan.
     * Nothing here clears it, so a later LAN connect for the same uid reuses it.
     */
    private var tryBindDevice: LanDevice? = null

    fun tryBindIpcToHub(item: LanDevice) {
        tryBindDevice = item
        // This step only emits one CheckHubBindEvent; the bind itself happens only in the connect
        // methods.
        checkHubBindEnable(item.deviceId, item.needChannelCount, item.isBatteryDoorbell)
    }

    /**
     * Checks run in order: total devices and channels, then adapter slots, then Sub1g slots. The
     * first check that fails emits its event and stops, so Tip is emitted only when all pass.
     * Example: a hub with channelCount 8 and 7 connected channels, with needChannelCount 2, gives
     * 7 + 2 = 9 > 8, so HasFull(max) is emitted.
     */
    private fun checkHubBindEnable(ipcUID: String, needChannelCount: Int, isBatteryDoorbell: Boolean) {
        viewModelScope.launch {
            val ipc = tryBindDevice
            val deviceByUID = DeviceManager.getInstance().getDeviceByUID(ipcUID)
            // All three maxima are read before the checks so that whichever event fires can carry
            // its limit.
            val maxDeviceCount = getHomeBaseMaxDeviceNumber()
            val maxAdapterDeviceCount = getHomeBaseMaxAdapterDeviceNumber()
            val maxSub1gDeviceCount = getHomeBaseMaxSub1gDeviceCount()

            if (isHomeBaseDevicesFull(maxDeviceCount, needChannelCount)) {
                _checkBindEvent.emit(CheckHubBindEvent.HasFull(maxDeviceCount))
                return@launch
            }

            // The adapter limit applies to a LAN item using PROTO_IP or to a known non-battery
            // device. A battery device, or a P2P item that is not in the device list, skips this
            // check.
            if (
                (
                    (ipc != null && ipc.proto == BC_NET_CHN_INFO_V20_T_BEAN.PROTO_IP)
                        ||
                    (deviceByUID != null && !deviceByUID.isBatteryDevice)
                    )
                &&
                isAdapterDeviceFull(needChannelCount)
            ) {
                _checkBindEvent.emit(CheckHubBindEvent.AdapterFull(maxAdapterDeviceCount))
                return@launch
            }

            // Only battery doorbells count against the Sub1g limit, and isSub1gDeviceFull returns
            // false for hubs without isSupportHubDingDong.
            if (isBatteryDoorbell && isSub1gDeviceFull()) {
                _checkBindEvent.emit(CheckHubBindEvent.Sub1gFull(maxSub1gDeviceCount))
                return@launch
            }

            _checkBindEvent.emit(CheckHubBindEvent.Tip(ipcUID))
        }
    }

    /**
     * Shared by both connect methods. A call made while the previous attempt has not completed
     * returns without doing anything.
     */
    private var connectJob: Job? = null

    /**
     * Binds the LAN item recorded by tryBindIpcToHub, using its proto, ip and port. When
     * canInputPassword is false, password is used as given. Otherwise an empty password falls back
     * to the stored password of a listed admin-permission device named admin, or else to an empty
     * string.
     */
    fun connectToHomeBaseFromLan(ipcUID: String, password: String = "", canInputPassword: Boolean) {
        BCLog.d(TAG, "invoke connectToHomeBaseFromLan $ipcUID canInputPassword $canInputPassword")
        if (connectJob?.isCompleted == false) {
            return
        }
        connectJob = viewModelScope.launch(Dispatchers.IO) {
            val ipc = tryBindDevice

            // Refuses a uid other than the one last passed to tryBindIpcToHub, because proto, ip
            // and port come from that item.
            if (ipc == null || ipc.deviceId != ipcUID) {
                _bindDeviceResult.emit(Unknown)
                return@launch
            }

            val proto = ipc.proto
            val ip = ipc.deviceIp
            val port = ipc.devicePort
            val name = ipc.deviceName
            // Stops if the ipc is already on a different hub. This hub is excluded from the
            // search, so binding it here again is not refused at this step.
            if (hasBindToHub(ipcUID, deviceUUID)) {
                _bindDeviceResult.emit(HasBindHub)
                return@launch
            }

            val maxDeviceCount = getHomeBaseMaxDeviceNumber()
            val maxAdapterDeviceCount = getHomeBaseMaxAdapterDeviceNumber()
            val deviceByUID = DeviceManager.getInstance().getDeviceByUID(ipcUID)
            // Despite its name this holds the device, not a name. It is non-null only for an
            // admin-permission account named admin; in every other case the request still logs in
            // as admin.
            val userName = deviceByUID?.takeIf { device -> device.hasAdminPermission && device.userName == "admin" }
            val preFlightPwd = userName?.password

            // Loading comes after the early checks, so Unknown and HasBindHub on this path arrive
            // without a preceding Loading.
            _bindDeviceResult.emit(Loading)

            val result = managerDeviceByHomeBase(
                ipcUID,
                userName = userName?.userName ?: "admin",
                password = if (canInputPassword.not()) password else (password.ifEmpty { preFlightPwd ?: "" }),
                proto = proto,
                ip = ip,
                port = port
            )

            BCLog.d(TAG, "managerDeviceByHomeBase result $result")
            when (result) {
                is HomeBaseManageDeviceResult.Failure -> {
                    when (result) {
                        HomeBaseManageDeviceResult.Failure.DeviceOrChannelCountLimit -> {
                            _bindDeviceResult.emit(Full(maxDeviceCount))
                        }

                        HomeBaseManageDeviceResult.Failure.PowerDeviceCountLimit -> {
                            _bindDeviceResult.emit(AdapterDeviceFull(maxAdapterDeviceCount))
                        }

                        is HomeBaseManageDeviceResult.Failure.PasswordError -> {
                            // Only a WithLock error with unlockTime above 0 counts as locked. A
                            // plain PasswordError, or a lock with unlockTime 0, still sends the
                            // user to password entry when canInputPassword is true.
                            val isLocked =
                                (result as? HomeBaseManageDeviceResult.Failure.PasswordError.WithLock)
                                    ?.let { it.unlockTime > 0 } ?: false
                            if (canInputPassword && !isLocked) {
                                _bindDeviceResult.emit(GoToInputPassword(ipcUID, name))
                            } else {
                                _bindDeviceResult.emit(BindFail(result, ipcUID))
                            }
                        }

                        else -> {
                            _bindDeviceResult.emit(BindFail(result, ipcUID))
                        }
                    }
                }

                is HomeBaseManageDeviceResult.Success -> {
                    // A Success with no succeeded channel still reports Unknown, and the
                    // standalone entry is removed in either case.
                    val channelId = result.firstSuccessChannelOrNull
                    _bindDeviceResult.emit(
                        channelId?.let { Success(result, BindDevice(ipcUID, it)) } ?: Unknown
                    )
                    // Any standalone entry for this uid is dropped from the DB and the device
                    // manager. On this path that happens after the event is emitted.
                    val deviceToRemoveWhenBind = DeviceManager.getInstance().getDeviceByUID(ipcUID)
                    if (deviceToRemoveWhenBind != null) {
                        GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(
                            deviceToRemoveWhenBind.deviceUUid
                        )
                    }
                }
            }
        }
    }

    /**
     * Binds a device already in the app's list, taking user, address and port from its DB record.
     * Battery devices are sent as PROTO_P2P and all others as PROTO_IP. The password rule matches
     * the LAN path, except that the fallback is the DB password and no admin check applies.
     */
    fun connectToHomeBaseFromDeviceList(ipcUID: String, password: String = "", canInputPassword: Boolean) {
        if (connectJob?.isCompleted == false) {
            return
        }
        BCLog.d(TAG, "invoke connectToHomeBaseFromDeviceList $ipcUID canInputPassword $canInputPassword")
        connectJob = viewModelScope.launch(Dispatchers.IO) {
            // Unlike the LAN path, Loading is emitted before any lookup, so even the
            // missing-record case shows Loading first.
            _bindDeviceResult.emit(Loading)
            val maxDeviceCount = getHomeBaseMaxDeviceNumber()
            val maxAdapterDeviceCount = getHomeBaseMaxAdapterDeviceNumber()

            // Uses the DeviceManagerImpl DB record rather than the DeviceManager Device used
            // elsewhere; a missing record yields Unknown.
            val ipcDBDevice = DeviceManagerImpl.getDeviceByUID(ipcUID)
            if (ipcDBDevice == null) {
                BCLog.e(TAG, "Cant find device in device list.")
                _bindDeviceResult.emit(Unknown)
                return@launch
            }

            val protoRsDongDeng =
                if (ipcDBDevice.isBatteryDeviceEX()) BC_NET_CHN_INFO_V20_T_BEAN.PROTO_P2P
                else BC_NET_CHN_INFO_V20_T_BEAN.PROTO_IP
            val user = ipcDBDevice.deviceUserName
            val pwd = if (canInputPassword.not()) password else (password.ifEmpty { ipcDBDevice.password })
            // An empty ip or port becomes null, so the request omits it. A non-numeric port also
            // becomes null: "8000" gives 8000, while "" or "abc" gives null.
            val ip = ipcDBDevice.deviceIp.takeIf { it.isNotEmpty() }
            val portInt = ipcDBDevice.devicePort.takeIf { it.isNotEmpty() }?.toIntOrNull()

            val result =
                managerDeviceByHomeBase(ipcUID, user, pwd, protoRsDongDeng, ip, portInt)

            when (result) {
                is HomeBaseManageDeviceResult.Failure -> {
                    BCLog.e(TAG, "try manage device failed $result")
                    // Branch order matters here. When the password cannot be typed, any
                    // ConnectFailure or CommonResult becomes ConnectFailed first, so the Wi‑Fi
                    // switch below runs only when canInputPassword is true.
                    when {
                        !canInputPassword && (
                            result is HomeBaseManageDeviceResult.Failure.ConnectFailure ||
                                result is HomeBaseManageDeviceResult.Failure.CommonResult
                            )
                        -> {
                            BCLog.e(TAG, "connectToHomeBaseFromDeviceList, unknown error: $result")
                            _bindDeviceResult.emit(ConnectFailed)
                        }

                        result is HomeBaseManageDeviceResult.Failure.PasswordError -> {
                            val isLocked =
                                (result as? HomeBaseManageDeviceResult.Failure.PasswordError.WithLock)
                                    ?.let { it.unlockTime > 0 } ?: false
                            if (canInputPassword && !isLocked) {
                                val goToInputPassword = GoToInputPassword(ipcUID, ipcDBDevice.deviceName)
                                _bindDeviceResult.emit(goToInputPassword)
                            } else {
                                _bindDeviceResult.emit(BindFail(result, ipcUID))
                            }
                        }

                        result == HomeBaseManageDeviceResult.Failure.DeviceOrChannelCountLimit -> {
                            _bindDeviceResult.emit(Full(maxDeviceCount))
                        }

                        result == HomeBaseManageDeviceResult.Failure.PowerDeviceCountLimit -> {
                            _bindDeviceResult.emit(AdapterDeviceFull(maxAdapterDeviceCount))
                        }

                        // The event returned by the Wi‑Fi switch is emitted as the final outcome.
                        // The switch can take up to the 90-second retry window, during which
                        // connectJob stays incomplete.
                        result == HomeBaseManageDeviceResult.Failure.ConnectFailure -> {
                            _bindDeviceResult.emit(
                                changeIpcWifiWithHomeBaseApAndConnect(
                                    ipcUID,
                                    ipcDBDevice,
                                    pwd,
                                    protoRsDongDeng,
                                    maxDeviceCount
                                )
                            )
                        }

                        result is HomeBaseManageDeviceResult.Failure.CommonResult -> {
                            BCLog.e(TAG, "try manageDevice failed ${result.exception}")
                            _bindDeviceResult.emit(Unknown)
                        }
                    }
                }

                is HomeBaseManageDeviceResult.Success -> {
                    BCLog.d(TAG, "try manage device success $result")
                    // On this path the standalone entry is removed before the event is emitted.
                    val deviceToRemoveWhenBind = DeviceManager.getInstance().getDeviceByUID(ipcUID)
                    if (deviceToRemoveWhenBind != null) {
                        GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(
                            deviceToRemoveWhenBind.deviceUUid
                        )
                    }
                    val channelId = result.firstSuccessChannelOrNull
                    _bindDeviceResult.emit(
                        channelId?.let { Success(result, BindDevice(ipcUID, it)) } ?: Unknown
                    )
                }
            }
        }
    }

    /**
     * Moves a reachable device onto the hub's Wi‑Fi and then retries the bind. It opens the
     * device, requires Wi‑Fi ability, gets the hub's AP config, rejects wired devices, reads the
     * networks the device sees, picks a hub AP among them, writes it to the device and retries
     * managerDeviceByHomeBase. Each early failure maps to its own event.
     */
    private suspend fun changeIpcWifiWithHomeBaseApAndConnect(
        ipcUID: String,
        ipcDbDevice: DBDevice,
        password: String,
        proto: Int,
        maxDeviceCount: Int
    ): HomeBaseBindDeviceEvent {
        // Any state other than OPEN_SUCCEED stops here; a password error is told apart and
        // returned as ShowNoLogin.
        var states = deviceRepository.openDevice(ipcDbDevice.deviceUUID)
        if (states == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
            BCLog.e(TAG, "device password error")
            return ShowNoLogin
        }
        if (states != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            BCLog.e(TAG, "device state error $states")
            return DeviceNotConnected
        }

        val ability = deviceRepository.getDeviceAbility(ipcDbDevice.deviceUUID)
        // isSupportWifi is nullable, and null is treated the same as false.
        if (ability == null || ability.isSupportWifi != true) {
            BCLog.e(TAG, "device not support wifi")
            return NotSupportWifi
        }
        // The cache keyed by the hub's HDevice is tried first; the hub is queried remotely only on
        // a miss.
        var originalHubApCfg = DeviceConfigStorage.getCache(
            DeviceHDeviceMap.getHDevice(deviceUUID),
            BC_AP_CFG::class.java
        )
        if (originalHubApCfg == null) {
            originalHubApCfg = deviceRepository.remoteGetApConfig(deviceUUID).getOrNull()
        }
        val srcHubAp = originalHubApCfg?.let { clone(it) }
        if (srcHubAp == null) {
            BCLog.e(TAG, "remote fetch HomeBase AP config failed.")
            return DeviceNotConnected
        }
        val signalResult = deviceRepository.remoteGetWifiSignal(ipcDbDevice.deviceUUID)
        if (signalResult.isFailure) {
            BCLog.e(TAG, "remote get wifi signal failed")
            return DeviceNotConnected
        }
        // A signal value of exactly 100 returns WiredConnected, and no Wi‑Fi change is attempted.
        if (signalResult.getOrThrow().iSignal == 100) {
            BCLog.e(TAG, "not support wired connected device.")
            return WiredConnected
        }

        // bScanAp is set to 1 before the read. The returned config's getUDIDList is then matched
        // against the hub's SSIDs.
        val wifiInfo = GET_WIFI_INFO_PARAM().apply {
            bScanAp = 1
        }

        val networkResult =
            deviceRepository.remoteGetWifiConfig(ipcDbDevice.deviceUUID, wifiInfo)

        if (networkResult.isSuccess) {
            BCLog.d(TAG, "remote fetch device wifi success.")
        }
        val networkCfg = networkResult.getOrNull()
        if (networkCfg == null) {
            BCLog.e(TAG, "remote fetch device wifi config failed.")
            return DeviceNotConnected
        }

        val wifiList = networkCfg.getUDIDList().map { it.udidString }
        val apList = srcHubAp.apSet.map { it.ssidString }

        BCLog.d(
            TAG,
            "changeIpcWifiWithHomeBaseApAndConnect: wifiList = $wifiList, apList = $apList"
        )

        // Keeps the SSIDs that appear both in the device's list and in the hub's apSet, by exact
        // string match. Example: a device list of [Home, Hub-A] and an apSet of [Hub-A, Hub-B]
        // give [Hub-A]. An empty result returns NotContainHomeBaseAp.
        val hubWifiList = networkCfg.getUDIDList()
            .filter { it1 -> srcHubAp.apSet.any { it2 -> it2.ssidString == it1.udidString } }
            .map { it.udidString }
        if (hubWifiList.isEmpty()) {
            BCLog.e(TAG, "remote fetch device wifi config not contains HomeBase's ap")
            return NotContainHomeBaseAp
        }
        BCLog.d(
            TAG,
            "current device ssid " + networkCfg.ssid + ", username: " + ipcDbDevice.deviceUserName + ", hub wifi list: " + hubWifiList
        )
        val profileDeviceInfoBean = ipcDbDevice.getProfileDeviceInfoBean()
        // Missing profile info counts as not 5G-capable.
        val isSupport5G = profileDeviceInfoBean?.wifiType == ProfileDeviceInfoBean.WIFI_TYPE_SUPPORT_5G
        BCLog.d(TAG, "isSupport5G: $isSupport5G")

        // 5 GHz is preferred only for 5G-capable devices. Each candidate must have enableWifi == 1
        // and be among the SSIDs the device sees. Otherwise the 2.4 GHz AP is used under the same
        // rule, and with neither the result is Unknown.
        val apInfo5g =
            if (isSupport5G) srcHubAp.apInfo5G()?.takeIf { it.enableWifi == 1 && hubWifiList.contains(it.ssidString) }
            else null

        val apInfo24g =
            srcHubAp.apInfo24G()?.takeIf { it.enableWifi == 1 && hubWifiList.contains(it.ssidString) }

        val apInfo = apInfo5g ?: apInfo24g
        if (apInfo == null) {
            return Unknown
        }
        BCLog.d(TAG, "select ap ${apInfo.ssidString}, type ${apInfo.type}")

        // The fetched config object itself is edited and sent back, so its other fields keep the
        // values the device reported.
        val deviceWifiCfg = networkCfg

        deviceWifiCfg.ssid = apInfo.ssidString
        deviceWifiCfg.password = apInfo.keyString
        deviceWifiCfg.countryCodeString = apInfo.countryCodeString

        // The outcome is only logged; the retry below runs whether this write succeeded or failed.
        val setWifiConfigResult =
            deviceRepository.remoteSetWifiConfig(ipcDbDevice.deviceUUID, deviceWifiCfg)
        when (setWifiConfigResult) {
            is SDKResult.Success -> {
                BCLog.d(TAG, "remoteSetWifiConfig success, ap ssid ${apInfo.ssidString}")
            }

            is SDKResult.Failure -> {
                BCLog.e(TAG, "remoteSetWifiConfig failure ${setWifiConfigResult.exception}")
            }
        }
        // The holder keeps the latest attempt's result outside withTimeoutOrNull. A timeout
        // therefore leaves the most recent failure in place, and the value stays null only if no
        // attempt completed.
        val result: Ref.ObjectRef<HomeBaseManageDeviceResult?> = Ref.ObjectRef()
        // Attempts follow each other with no delay and pass no ip or port. Any result other than
        // ConnectFailure ends the loop; otherwise the block is cancelled after 90 seconds.
        withTimeoutOrNull(90.toDuration(DurationUnit.SECONDS)) {
            // Retry while the ipc is still switching to the hub's AP and cannot be reached yet.
            do {
                result.element = managerDeviceByHomeBase(ipcUID, ipcDbDevice.deviceUserName, password, proto)
            } while (result.element == HomeBaseManageDeviceResult.Failure.ConnectFailure)
        }
        val homeBaseManageDeviceResult = result.element
        when (homeBaseManageDeviceResult) {
            is HomeBaseManageDeviceResult.Failure,
            null -> {
                // A null result falls to else and becomes BindFail with a null failure. A timeout
                // whose last attempt saw ConnectFailure gives BindFail(ConnectFailure).
                return when (homeBaseManageDeviceResult) {
                    HomeBaseManageDeviceResult.Failure.DeviceOrChannelCountLimit -> Full(maxDeviceCount)

                    HomeBaseManageDeviceResult.Failure.PowerDeviceCountLimit -> {
                        // The adapter maximum is read fresh here, while the device maximum comes
                        // from the caller.
                        AdapterDeviceFull(getHomeBaseMaxAdapterDeviceNumber())
                    }

                    else -> BindFail(homeBaseManageDeviceResult as? HomeBaseManageDeviceResult.Failure, ipcUID)
                }
            }

            is HomeBaseManageDeviceResult.Success -> {
                // Remove the bound ipc from the device manager and DB.
                val deviceToRemoveWhenBind = DeviceManager.getInstance().getDeviceByUID(ipcUID)
                if (deviceToRemoveWhenBind != null) {
                    GlobalAppManager.getInstance()
                        .removeDeviceFromDBAndDeviceManagerById(deviceToRemoveWhenBind.deviceUUid)
                }

                val channelId = homeBaseManageDeviceResult.firstSuccessChannelOrNull
                return channelId?.let { Success(homeBaseManageDeviceResult, BindDevice(ipcUID, it)) }
                    ?: run {
                        BCLog.d(TAG, "can't get channelId $homeBaseManageDeviceResult")
                        Unknown
                    }
            }
        }
    }

    /**
     * Builds a manage request holding one IPC-type channel entry with the given credentials, proto
     * and uid, and sends it to this hub. ip and port are set only when non-null; channelId
     * defaults to targetChannelId and is left unset when it is -1.
     */
    suspend fun managerDeviceByHomeBase(
        deviceUid: String,
        userName: String,
        password: String,
        proto: Int,
        ip: String? = null,
        port: Int? = null,
        channelId: Int = targetChannelId
    ): HomeBaseManageDeviceResult {
        val manageInfo = BC_DEV_MANAGE_INFO_BEAN().apply {
            action(0)
            info(
                BC_NET_CHN_INFO_V20_T_BEAN().apply {
                    chnType(BC_NET_CHN_INFO_V20_T_BEAN.CHANNEL_TYPE_IPC)
                    userName(userName)
                    password(password)
                    proto(proto)
                    uid(deviceUid)
                    if (channelId != -1) {
                        chn(channelId)
                    }
                    ip?.let { ip(it) }
                    port?.let { port(it) }
                }
            )
        }
        return deviceRepository.remoteManageHomeBaseDevice(
            deviceUUID,
            manageInfo.origin as BC_DEV_MANAGE_INFO
        )
    }

    /**
     * Returns the hub channel whose SDK uid matches, or -1 when the hub is not in DeviceManager or
     * no channel matches. An empty uid never matches, even against channels whose uid is empty.
     */
    internal fun getChannelId(uid: String): Int {
        return DeviceManager.getInstance().getDeviceByUUID(deviceUUID)?.connectedChannels?.find {
            uid.isNotEmpty() && it.uidFromSDK == uid
        }?.channelId ?: -1
    }

    /**
     * Unlike getChannelId, this searches connectedIpcAndIotChannels, so Iot devices already on the
     * hub also count as added.
     */
    fun hasAdded(uid: String): Boolean {
        val device = DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
        val ipcChn = device?.connectedIpcAndIotChannels?.find {
            uid.isNotEmpty() && it.uidFromSDK == uid
        }
        return ipcChn.isNotNull()
    }

    /**
     * Scans every hub in DeviceManager except hubUuid and returns true if any of them has a
     * connected IPC or Iot channel with this uid. Unlike getChannelId, an empty uid is not
     * excluded here.
     */
    fun hasBindToHub(ipcUid: String, hubUuid: String): Boolean {
        BCLog.d(TAG, "hasBindToHub: check the ipc($ipcUid) has bind to hub, except $hubUuid.")
        return DeviceManager.getInstance().allDeviceList.filter {
            it.isHomeBaseDevice
        }.filter {
            it.deviceUUid != hubUuid
        }.find { device ->
            device.connectedIpcAndIotChannels.find {
                it.uidFromSDK == ipcUid
            } != null
        }
            ?.also { device ->
                BCLog.e(
                    TAG,
                    "hasBindToHub: the ipc($ipcUid}) has exist in hub(${device.deviceName}:${device.deviceUid})."
                )
            }.isNotNull()
    }

    /**
     * Like hasBindToHub, with NVRs checked too. first: the ipc is on another hub or NVR; second:
     * that device is an NVR.
     */
    fun hasBindToHubOrNvr(ipcUid: String, hubUuid: String): Pair<Boolean, Boolean> {
        val bound = DeviceManager.getInstance().allDeviceList.filter {
            it.isHomeBaseDevice || it.isNVRDevice
        }.filter {
            it.deviceUUid != hubUuid
        }.find { device ->
            device.connectedIpcAndIotChannels.find {
                it.uidFromSDK == ipcUid
            } != null
        }
        BCLog.d(TAG, "hasBindToHubOrNvr: the ipc($ipcUid) bound to ${bound?.deviceUid}")
        // With no match both values are false; the second is true only when the match is an NVR.
        return Pair(bound != null, bound?.isNVRDevice == true)
    }

    /**
     * Full when adding needChannelCount would exceed the hub's channelCount, or when distinct uids
     * already reach maxDeviceCount. Example: channelCount 8 with 6 channels from 5 uids, max 12
     * and need 2 gives 6 + 2 = 8, which is not > 8, and 5 < 12, so not full; need 3 is full. A hub
     * missing from DeviceManager, or with null connectedChannels, counts as not full.
     */
    fun isHomeBaseDevicesFull(
        maxDeviceCount: Int = getHomeBaseMaxDeviceNumber(),
        needChannelCount: Int = 1
    ): Boolean {
        val deviceManager = DeviceManager.getInstance()
        val hubDevice = deviceManager.getDeviceByUUID(deviceUUID) ?: return false
        val maxChannel = hubDevice.channelCount
        val connectedChannels = hubDevice.connectedChannels

        connectedChannels ?: return false
        // Channels of the same ipc share one uid, so count distinct uids as devices.
        val connectedDeviceCount: Int =
            connectedChannels
                .asSequence()
                .map { it.uidFromSDK }
                .filter { !it.isNullOrEmpty() }
                .toSet()
                .size

        val channelFull = connectedChannels.size + needChannelCount > maxChannel
        val deviceFull = connectedDeviceCount >= maxDeviceCount
        BCLog.d(
            TAG,
            "isHomeBaseDevicesFull: max channel count: $maxChannel, max device count $maxDeviceCount, current channel count: ${connectedChannels.size} current device count: $connectedDeviceCount"
        )
        return channelFull || deviceFull
    }

    /**
     * Counts connected Iot channels plus the DB chime count against iotChannelCount; 3 Iot
     * channels and 1 chime with a limit of 4 is full. A missing device, or an iotChannelCount of 0
     * or below, means no limit.
     */
    fun isIotDeviceFull(): Boolean {
        val hubDevice = device ?: return false
        BCLog.d(
            TAG,
            "isIotDeviceFull: " +
                "${hubDevice.iotChannelCount}, ${hubDevice.connectedIotChannels.size}, ${hubDevice.dbInfo!!.currentChimeCount}"
        )
        if (hubDevice.iotChannelCount <= 0) return false

        return hubDevice.connectedIotChannels.size + hubDevice.dbInfo!!.currentChimeCount!! >= hubDevice.iotChannelCount
    }

    /**
     * Counts connected channels whose isBatteryCamera is false, plus the channels needed, against
     * the adapter maximum. Example: with max 4 and 3 such channels, need 1 gives 4 > 4, which is
     * false, so the bind is allowed; need 2 is full.
     */
    fun isAdapterDeviceFull(needChannelCount: Int): Boolean {
        val deviceManager = DeviceManager.getInstance()
        val hubDevice = deviceManager.getDeviceByUUID(deviceUUID) ?: return false
        val connectedChannels = hubDevice.connectedChannels
        val connectAdapterDeviceCount = connectedChannels.filter { !it.isBatteryCamera }.size

        return connectAdapterDeviceCount + needChannelCount > getHomeBaseMaxAdapterDeviceNumber()
    }

    /**
     * Hubs without isSupportHubDingDong never report full. Otherwise the DB's current and maximum
     * Sub1g counts are compared, and equal counts already mean full.
     */
    fun isSub1gDeviceFull(): Boolean {
        val hubDevice = device ?: return false
        if (!hubDevice.isSupportHubDingDong) {
            return false
        }
        return hubDevice.dbInfo!!.currentSub1gDeviceCount!! >= hubDevice.dbInfo!!.maxSub1gDeviceCount!!
    }

    /**
     * Outcome of checkHubBindEnable. Each Full variant carries the limit to show, and Tip carries
     * the uid that passed every check.
     */
    sealed class CheckHubBindEvent {
        data class HasFull(val max: Int) : CheckHubBindEvent()
        data class AdapterFull(val max: Int) : CheckHubBindEvent()
        data class Sub1gFull(val max: Int) : CheckHubBindEvent()
        data class Tip(val uid: String) : CheckHubBindEvent()
    }

    companion object {
        private const val TAG = "HomeBaseBindDeviceViewModel"
    }

    /**
     * Uses the repository value when it is above 0, then the DB record's maxDeviceNum, then 12.
     */
    fun getHomeBaseMaxDeviceNumber(): Int =
        deviceRepository.getMaxDeviceNumber(deviceUUID)!!.takeIf { it > 0 }
            ?: DeviceManagerImpl.getDeviceByUUID(deviceUUID)?.maxDeviceNum ?: 12

    /**
     * Same order as the device maximum, except that the last fallback is the hub's overall device
     * maximum.
     */
    fun getHomeBaseMaxAdapterDeviceNumber(): Int =
        deviceRepository.getMaxAdapterDeviceNumber(deviceUUID)!!.takeIf { it > 0 }
            ?: DeviceManagerImpl.getDeviceByUUID(deviceUUID)?.maxAdapterDeviceNum
            ?: getHomeBaseMaxDeviceNumber()

    /**
     * Returns 0 when the snapshot device or its DB info is missing.
     */
    fun getHomeBaseMaxSub1gDeviceCount(): Int = device?.dbInfo?.maxSub1gDeviceCount ?: 0

    fun getHomeBaseMaxIotDeviceCount(): Int = device?.dbInfo?.iotChannelCount ?: 0

    fun getIsSupportAddDingDong(): Boolean = device?.isSupportHubDingDong ?: false

    fun getIsSupportHubAddRepeater(): Boolean =
        device?.dbAbilityInfo?.isSupportHubAddRepeater ?: false
}
