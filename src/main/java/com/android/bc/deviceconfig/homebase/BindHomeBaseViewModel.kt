/*
 * Runs the flow that binds a target device to a home hub. It reads the target from saved state,
 * lists the eligible hubs and checks the hub's capacity. It then gathers Wi-Fi details, sends the
 * add request and publishes each outcome through read-only LiveData. Most operations act on
 * targetHomeBase, the hub whose model is marked selected in homeBaseList, so getHomeBase (and
 * optionally selectHomeBase) must run first. With no selected hub, those calls emit nothing or
 * Failed. A successful connect stores the hub channel in selectedChannelIndex, which
 * getConnectedWifiSSid and getCurrentChannel read later, and getHubWifiList can start a background
 * loop that polls the hub's scanned Wi-Fi every 15 seconds until it is cancelled.
 */
package com.android.bc.deviceconfig.homebase

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.bc.bean.device.BC_DEV_MANAGE_INFO_BEAN
import com.android.bc.bean.device.BC_NET_CHN_INFO_V20_T_BEAN
import com.android.bc.deviceconfig.homebase.model.CmdState
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.ServerImageUtil
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalAppManager
import com.android.bc.jna.BC_AP_CFG
import com.android.bc.jna.BC_CHANNEL_CONTENT_INFO_TABLE
import com.android.bc.jna.BC_WIFI_WPS
import com.android.bc.util.DeviceScanCodeUtils
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.ifNull
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.bralerex.db.bean.DBDevice
import com.bralerex.devices.DeviceHDeviceMap
import com.bralerex.devices.bean.sdk.api.HomeBaseManageDeviceResult
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.config.DeviceConfigStorage
import com.bralerex.devices.deviceManager.ChannelRepository
import com.bralerex.devices.deviceManager.DeviceManagerImpl
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.extension.getHubChannelRequired
import com.bralerex.devices.extension.hasAdminPermission
import com.bralerex.devices.extension.getIsShowSetupWizardEx
import com.bralerex.devices.extension.issSupportHubAddRepeater
import com.bralerex.devices.extension.password
import com.bralerex.devices.extension.isAuthCodeShareUser
import com.bralerex.devices.extension.isBatteryDeviceEX
import com.bralerex.devices.extension.isDoorbellDevice
import com.bralerex.devices.extension.isHomeBaseDevice
import com.bralerex.devices.extension.isIotDevice
import com.bralerex.devices.extension.isRepeaterDevice
import com.bralerex.devices.extension.isSd7Device
import com.bralerex.devices.extension.isSupport5G
import com.bralerex.devices.extension.getProfileDeviceInfoBean
import com.bralerex.devices.extension.bean.apSet
import com.bralerex.devices.extension.bean.is2_4G
import com.bralerex.devices.extension.bean.ssidString
import com.bralerex.devices.extension.bean.keyString
import com.bralerex.devices.extension.bean.countryCodeString
import com.bralerex.devices.extension.bean.list
import com.bralerex.devices.extension.bean.udidString
import com.bralerex.devices.extension.bean.isEncrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

/**
 * Takes its inputs from the SavedStateHandle under "device_uuid", "device_state" and "extras_msg".
 * The target device and its flags are read from the handle on every access rather than cached.
 */
class BindHomeBaseViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Each private UnPeekLiveData is written only inside this class and handed out through a
     * getter typed as ProtectedUnPeekLiveData, so views observe without writing. _hubWifiList and
     * _connectResult are internal, so code in the same module can also set them.
     */
    private val _hubState = UnPeekLiveData<HubState>()
    val hubState: ProtectedUnPeekLiveData<HubState>
        get() {
            return _hubState
        }

    private val _wifiConnectInfo = UnPeekLiveData<WifiConnectInfo>()
    val wifiConnectInfo: ProtectedUnPeekLiveData<WifiConnectInfo>
        get() {
            return _wifiConnectInfo
        }

    private val _wifiConnectType = UnPeekLiveData<WifiConnectType>()
    val wifiConnectType: ProtectedUnPeekLiveData<WifiConnectType>
        get() {
            return _wifiConnectType
        }

    private val _enableHubWifiState = UnPeekLiveData<CmdState<List<WifiItem>>>()
    val enableHubWifiState: ProtectedUnPeekLiveData<CmdState<List<WifiItem>>>
        get() {
            return _enableHubWifiState
        }

    internal val _hubWifiList = UnPeekLiveData<CmdState<SelectWifiState>>()
    val hubWifiList: ProtectedUnPeekLiveData<CmdState<SelectWifiState>>
        get() {
            return _hubWifiList
        }

    private val _hubIpcWifiList = UnPeekLiveData<List<WifiItem>>()
    val hubIpcWifiList: ProtectedUnPeekLiveData<List<WifiItem>>
        get() {
            return _hubIpcWifiList
        }

    private val _bluetoothSetupWifiInfo = UnPeekLiveData<WifiInfo>()
    val bluetoothSetupWifiInfo: ProtectedUnPeekLiveData<WifiInfo>
        get() {
            return _bluetoothSetupWifiInfo
        }

    private val _setupWifiType = UnPeekLiveData<SetupWifiType>()
    val setupWifiType: ProtectedUnPeekLiveData<SetupWifiType>
        get() {
            return _setupWifiType
        }

    private val _wifiScanCode = UnPeekLiveData<String>()
    val wifiScanCode: ProtectedUnPeekLiveData<String>
        get() {
            return _wifiScanCode
        }

    private val _deviceQrInfo = UnPeekLiveData<DeviceQrInfo>()
    val deviceQrInfo: ProtectedUnPeekLiveData<DeviceQrInfo>
        get() {
            return _deviceQrInfo
        }

    internal val _connectResult = UnPeekLiveData<ConnectResult>()
    val connectResult: ProtectedUnPeekLiveData<ConnectResult>
        get() {
            return _connectResult
        }

    private val _connectNetType = UnPeekLiveData<ConnectNetType>()
    val connectNetType: ProtectedUnPeekLiveData<ConnectNetType>
        get() {
            return _connectNetType
        }

    private val _setupConnectNetType = UnPeekLiveData<SetupConnectNetType>()
    val setupConnectNetType: ProtectedUnPeekLiveData<SetupConnectNetType>
        get() {
            return _setupConnectNetType
        }

    private val _homeBaseList = UnPeekLiveData<List<DeviceUseTypeSetupFragment.HomeBaseModel>>()
    val homeBaseList: ProtectedUnPeekLiveData<List<DeviceUseTypeSetupFragment.HomeBaseModel>>
        get() {
            return _homeBaseList
        }

    /**
     * Resolves to the device of the first model marked selected. It is null before getHomeBase
     * fills the list or when no model is selected, which makes the hub-dependent calls below do
     * nothing.
     */
    val targetHomeBase: DBDevice?
        get() = _homeBaseList.value?.firstOrNull { it.isSelected }?.device

    private val targetDeviceUUID: String?
        get() = savedStateHandle.get<String>("device_uuid")

    /**
     * Maps the saved string by enum name with valueOf, which throws IllegalArgumentException for a
     * string that names no DeviceState; null when the key is absent.
     */
    val targetDeviceState: DeviceBindToHomeBaseActivity.DeviceState?
        get() = savedStateHandle.get<String>("device_state")?.let {
            DeviceBindToHomeBaseActivity.DeviceState.valueOf(it)
        }

    /**
     * Encodes the target as 1 when it is an IoT device and 0 otherwise, including when no target
     * is found.
     */
    val targetDeviceType: Int
        get() = if (targetDevice?.isIotDevice == true) 1 else 0

    /**
     * False when the extras bundle or its "IS_NEW_ADDING_DEVICE" entry is missing.
     */
    val newDevice: Boolean
        get() = extrasMsg?.getBoolean("IS_NEW_ADDING_DEVICE") ?: false

    val extrasMsg: Bundle?
        get() = savedStateHandle.get<Bundle>("extras_msg")

    /**
     * Hub channel index of the bound device. It stays -1 until connectToHomeBase gets a successful
     * result, and getConnectedWifiSSid and getCurrentChannel return empty or null while it is -1.
     */
    var selectedChannelIndex: Int = -1

    /**
     * Looks up the saved UUID (an empty string when none is saved) and falls back to the DB info
     * of the device being edited in GlobalAppManager.
     */
    val targetDBDevice: DBDevice?
        get() = DeviceManagerImpl.getDeviceByUUID(targetDeviceUUID ?: "") ?: GlobalAppManager.getInstance().editDevice?.dbInfo

    /**
     * Same fallback as targetDBDevice, but returns the runtime Device held by DeviceManager.
     */
    val targetDevice: Device?
        get() = DeviceManager.getInstance().getDeviceByUUID(targetDeviceUUID) ?: GlobalAppManager.getInstance().editDevice

    val targetDeviceResetImage: String
        get() = targetDevice?.let { ServerImageUtil.getResetHoleImageUrl(it) } ?: ""

    /**
     * Falls back to 12 when no hub is selected. maxAdapterDeviceCount in turn falls back to this
     * value, and hasFull skips its connected-count test when it is 0.
     */
    val maxDeviceCount: Int
        get() = targetHomeBase?.maxDeviceNum ?: 12

    val maxAdapterDeviceCount: Int
        get() = targetHomeBase?.maxAdapterDeviceNum ?: maxDeviceCount

    val maxSub1gDeviceCount: Int
        get() = targetHomeBase?.maxSub1gDeviceCount ?: 0

    /**
     * 0 when no hub is selected; iotDeviceFull treats 0 as no IoT limit.
     */
    val maxIotDeviceCount: Int
        get() = targetHomeBase?.iotChannelCount ?: 0

    /**
     * True when no hub is selected or the hub is not loaded in DeviceManager, because the null
     * from either lookup falls to the default.
     */
    val isHomeHubPro: Boolean
        get() = targetHomeBase?.let {
            DeviceManager.getInstance().getDeviceByUUID(it.deviceUUID)?.isHomeHubPro
        } ?: true

    internal val isSupport5GDevice: Boolean
        get() = targetDBDevice?.let {
            it.isSupport5G()
        } ?: false

    /**
     * False when no hub is selected or the hub lacks the common-AP ability; getHubWifiList starts
     * the scan loop only when this is true.
     */
    internal val supportWifiScan: Boolean
        get() = targetHomeBase?.let {
            DeviceManager.getInstance().getDeviceByUUID(it.deviceUUID)?.dbAbilityInfo?.isSupportCommonAp
        } ?: false

    /**
     * scanLoopJob keeps the running poll so that starting a new loop or cancelling can stop it;
     * pauseLoop is read on every pass of that loop.
     */
    private var scanLoopJob: Job? = null
    private var pauseLoop = false

    companion object {
        private const val TAG = "BindHomeBaseViewModel"
    }

    /**
     * Decides whether the user picks wired or Wi-Fi. A device supporting wire plus QR code or
     * Bluetooth LE gets SELECT, and a wired-only device sets WIRED directly. Any other device,
     * including one supporting none of these, gets WIFI. Nothing is emitted when no target DB
     * device is found.
     */
    fun setupConnectNetType() {
        targetDBDevice?.let {
            if ((it.isSupportQRCode || it.isSupportBluetoothLow) && it.isSupportWire) {
                _setupConnectNetType.value = SetupConnectNetType.SELECT
            } else if (it.isSupportWire) {
                _connectNetType.value = ConnectNetType.WIRED
                _setupConnectNetType.value = SetupConnectNetType.NONE
            } else {
                _connectNetType.value = ConnectNetType.WIFI
                _setupConnectNetType.value = SetupConnectNetType.NONE
            }
        }
    }

    /**
     * Bluetooth LE plus QR code gives SELECT, Bluetooth LE alone fixes Bluetooth, and anything
     * else falls to QrCode, even a device supporting neither. The fixed cases also set
     * wifiConnectType so that setupConnectWifi can proceed.
     */
    fun setupWifiType() {
        targetDBDevice?.let {
            if (it.isSupportBluetoothLow && it.isSupportQRCode) {
                _setupWifiType.value = SetupWifiType.SELECT
            } else if (it.isSupportBluetoothLow) {
                _wifiConnectType.value = WifiConnectType.Bluetooth
                _setupWifiType.value = SetupWifiType.Bluetooth
            } else {
                _wifiConnectType.value = WifiConnectType.QrCode
                _setupWifiType.value = SetupWifiType.QrCode
            }
        }
    }

    /**
     * Rebuilds the hub list from every known device that is a home base, admin-owned, not an
     * auth-code share, has ability data and has finished its setup wizard. With
     * selectHomeBaseUUID, only the hub with that UUID is selected, and none if it is absent;
     * without it, the first hub is. For hubs [A, B] and "B", B is selected; with null, A is.
     */
    fun getHomeBase(selectHomeBaseUUID: String? = null) {
        val value = _homeBaseList
        val currentTarget = targetDevice
        // In the last filter condition && binds before ||. A hub therefore qualifies when the
        // target is known and not a repeater, or when the hub supports adding repeaters, so a
        // repeater target, or a missing one, lists only hubs with that support.
        value.value = DeviceManagerImpl.getDeviceList()
            .filter { device ->
                device.isHomeBaseDevice()
                        && device.hasAdminPermission
                        && !device.isAuthCodeShareUser()
                        && device.isHasAbilityData
                        && !device.getIsShowSetupWizardEx()
                        && (currentTarget != null && !currentTarget.isRepeaterDevice || device.issSupportHubAddRepeater)
            }
            .mapIndexed { index, device ->
                DeviceUseTypeSetupFragment.HomeBaseModel(
                    device,
                    selectHomeBaseUUID?.let { device.deviceUUID == selectHomeBaseUUID } ?: (index == 0)
                )
            }
    }

    fun setUpConnectType(type: ConnectNetType) {
        _connectNetType.value = type
    }

    fun setupWifiConnectType(type: WifiConnectType) {
        BCLog.d(TAG, "setupWifiConnectType() called with: type = $type")
        _wifiConnectType.value = type
    }

    /**
     * Needs wifiConnectType set beforehand by setupWifiType or setupWifiConnectType; otherwise it
     * logs and emits nothing. The stored info feeds getBluetoothSetupWifiInfo and getWifiScanCode.
     */
    fun setupConnectWifi(ssid: String, password: String, countryCode: String) {
        BCLog.d(TAG, "setupConnectWifi() called with: ssid = $ssid, type = ${_wifiConnectType.value}")
        val type = _wifiConnectType.value ?: run {
            BCLog.e(TAG, "setupConnectWifi: wifi connect type is not set")
            return
        }
        _wifiConnectInfo.value = WifiConnectInfo(ssid, password, countryCode, type)
    }

    /**
     * Turns on the APs in the hub's cached AP config and writes the config back. With no selected
     * hub or no cached config, it returns before emitting Loading.
     */
    fun enableHubWifi() {
        BCLog.d(TAG, "enableHubWifi() called")
        viewModelScope.launch {
            targetHomeBase?.let { device ->
                val apConfig = DeviceConfigStorage.getCache(
                    DeviceHDeviceMap.getHDevice(device.deviceUUID),
                    BC_AP_CFG::class.java
                ) ?: return@launch

                _enableHubWifiState.value = CmdState.Loading()

                // Marks every AP entry enabled so the hub receives a config with all its APs on.
                apConfig.ap.forEach {
                    it.enableWifi = 1
                }

                // On success, the config returned by the call becomes list items: enabled entries
                // only, non-2.4G entries dropped unless the target supports 5G, and higher type
                // first. Each item has its signal fixed at 100 and the signal indicator off.
                DeviceRepository.remoteSetApConfig(device.deviceUUID, apConfig).run {
                    if (isSuccess) {
                        getOrThrow().apSet.filter { it.enableWifi == 1 }
                            .filter { isSupport5GDevice || it.is2_4G }
                            .sortedByDescending { it.type }
                            .map {
                                WifiItem(
                                    true,
                                    100,
                                    it.type,
                                    it.ssidString,
                                    it.keyString,
                                    it.countryCodeString,
                                    false
                                )
                            }.run {
                                _enableHubWifiState.value = CmdState.Success(this)
                            }
                    }
                    // Any failure of the set call is logged and emitted as Failed.
                    exceptionOrNull()?.let { e ->
                        BCLog.e(TAG, "enableHubWifi: failed because of ${e.message}")
                        _enableHubWifiState.value = CmdState.Failed()
                    }
                }
            }
        }
    }

    /**
     * Publishes the hub's enabled APs as a SelectWifiState. When the hub supports scanning, it
     * also starts the scan loop, right away and outside the coroutine, not after the AP list
     * arrives.
     */
    fun getHubWifiList() {
        BCLog.d(TAG, "getHubWifiList() called")
        viewModelScope.launch {
            _hubWifiList.value = CmdState.Loading()
            // allWifiOn2_4G checks every AP whose enableWifi is not 0. It is true when all of them
            // are 2.4G, and also when none is enabled, since all on an empty list is true; one
            // enabled 2.4G AP plus one enabled non-2.4G AP gives false. Results go out with
            // postValue, which may be called from any thread, and the trailing callback posts
            // Failed.
            targetHomeBase?.let { device ->
                DeviceRepository.remoteGetApConfig(device.deviceUUID,
                    onSuccess = {
                        val apFullInfo = it.apSet
                        val allWifiOn2_4G =
                            apFullInfo.filter { ap -> ap.enableWifi != 0 }.all { ap -> ap.is2_4G }
                        val wifiList =
                            apFullInfo.filter { ap -> ap.enableWifi == 1 }
                                .filter { ap -> isSupport5GDevice || ap.is2_4G }
                                .sortedByDescending { ap -> ap.type }
                                .map { ap ->
                                    WifiItem(true, 100, ap.type, ap.ssidString, ap.keyString, ap.countryCodeString, false)
                                }

                        _hubWifiList.postValue(CmdState.Success(SelectWifiState(allWifiOn2_4G, supportWifiScan, wifiList)))
                    }) {
                    _hubWifiList.postValue(CmdState.Failed())
                }
            }

            // Emits Failed when no hub is selected, after the Loading emitted above.
            ifNull(targetHomeBase) {
                _hubWifiList.value = CmdState.Failed()
            }
        }
        if (supportWifiScan) {
            scanOtherWifiListLoop()
        }
    }

    /**
     * Cancels any earlier loop and clears the pause flag before starting, so one poll runs per
     * view model.
     */
    private fun scanOtherWifiListLoop() {
        BCLog.d(TAG, "scanOtherWifiList() called")
        targetHomeBase?.let { device ->
            scanLoopJob?.cancel()
            pauseLoop = false

            // Runs on the IO dispatcher. Each pass asks the hub for its scanned access points and
            // keeps those with eType 1, or all of them when the target supports 5G. It posts them
            // as items with an empty password, the user's country and the signal shown.
            scanLoopJob = viewModelScope.launch(Dispatchers.IO) {
                while (true) {
                    // isActive turns false once the job is cancelled through cancelScanLoop, a
                    // newer loop or the end of the view model's scope.
                    if (!isActive) {
                        break
                    }
                    // While paused, no request is made.
                    if (pauseLoop) {
                        continue
                    }
                    BCLog.d(TAG, "scanOtherWifiListLoop: start loop scan.")
                    DeviceRepository.remoteGetCommonAp(device.deviceUUID)
                        .run {
                            if (isSuccess) {
                                getOrThrow().list().map { it.udidString }
                                    .run {
                                        BCLog.d(TAG, "scanOtherWifiList: scan success, list size = $this")
                                    }
                                getOrThrow().list().filter { isSupport5GDevice || it.eType == 1 }
                                    .map {
                                        WifiItem(it.isEncrypt, it.iSignal, it.eType, it.udidString, "", Utility.getUserCountry(), true)
                                    }.run {
                                        _hubIpcWifiList.postValue(this)
                                    }
                            }
                            // A failed scan is only logged; the last posted list stays and the
                            // loop goes on.
                            exceptionOrNull()?.let {
                                BCLog.e(TAG, "scanOtherWifiList: failed because of ${it.message}")
                            }
                        }

                    // Waits 15 seconds between scans. delay also throws CancellationException when
                    // the job is cancelled, which ends the loop.
                    delay(15 * 1000)
                    BCLog.d(TAG, "scanOtherWifiListLoop: loop finish once.")
                }
            }
        }
    }

    /**
     * Only sets the flag checked by the loop; the job keeps running.
     */
    fun pauseScanLoop() {
        BCLog.d(TAG, "pauseScanLoop() called")
        pauseLoop = true
    }

    fun resumeScanLoop() {
        BCLog.d(TAG, "resumeScanLoop() called")
        pauseLoop = false
    }

    /**
     * After cancellation, resumeScanLoop cannot restart polling; a new loop needs
     * scanOtherWifiListLoop again, which getHubWifiList reaches.
     */
    fun cancelScanLoop() {
        BCLog.d(TAG, "cancelLoop() called")
        pauseLoop = true
        scanLoopJob?.cancel()
    }

    /**
     * Copies the stored Wi-Fi details without the connect type; emits nothing if setupConnectWifi
     * has stored none.
     */
    fun getBluetoothSetupWifiInfo() {
        _wifiConnectInfo.value?.let {
            _bluetoothSetupWifiInfo.value = WifiInfo(it.ssid, it.password, it.countryCode)
        }
    }

    /**
     * Changes the isSelected flags in place without posting a new list, so observers are not
     * notified, but targetHomeBase sees the change at once. A position outside the list clears
     * every selection.
     */
    fun selectHomeBase(position: Int) {
        homeBaseList.value?.forEachIndexed { index, homeBaseModel ->
            homeBaseModel.isSelected = position == index
        }
    }

    /**
     * Emits one HubState: NotLogin if the hub cannot be opened, then the first limit that applies,
     * else Enable. With no selected hub nothing is emitted, not even Loading; with no target DB
     * device the limit checks are skipped and Enable follows.
     */
    fun checkEnableBindToHub() {
        viewModelScope.launch {
            targetHomeBase?.let { device ->
                _hubState.value = HubState.Loading

                val state = DeviceRepository.openDevice(device.deviceUUID)
                if (state != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                    _hubState.value = HubState.NotLogin
                    return@launch
                }

                // Which limits apply depends on the device kind. IoT devices meet only the IoT
                // limit; non-IoT devices meet the channel limit, and non-IoT non-battery devices
                // also the adapter limit. Battery doorbells meet the sub-1G limit.
                targetDBDevice?.let {
                    if (it.isIotDevice() && iotDeviceFull()) {
                        _hubState.value = HubState.IotLimited
                        return@launch
                    }

                    if (!it.isIotDevice() && hasFull()) {
                        _hubState.value = HubState.HasFull
                        return@launch
                    }

                    if (!it.isIotDevice() && !it.isBatteryDevice && adapterDeviceFull()) {
                        _hubState.value = HubState.AdapterLimited
                        return@launch
                    }

                    if (it.isBatteryDevice && it.isDoorbellDevice() && sub1gDeviceFull()) {
                        _hubState.value = HubState.Sub1gLimited
                        return@launch
                    }
                }

                _hubState.value = HubState.Enable
            }
        }
    }

    /**
     * Opens the hub, sends a manage request to add the target device and maps the answer to a
     * ConnectResult. The request and needRetry go to ConnectToHomeBaseRetry, whose answer is read
     * from resultRef; verifyPassword replaces the password used in the request.
     */
    fun connectToHomeBase(needRetry: Boolean = true, verifyPassword: String? = null) {
        viewModelScope.launch {
            targetHomeBase?.let { hubDevice ->
                _connectResult.value = ConnectResult.CONNECTING
                BCLog.d(TAG, "connectToHomeBase: Target device:${targetDBDevice?.deviceUid}, Target homebase:${hubDevice.deviceUid}")
                val state = DeviceRepository.openDevice(hubDevice.deviceUUID)
                if (state != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                    //open device failed
                    BCLog.e(TAG, "connectToHomeBase: open device failed. Current state is $state.")
                    _connectResult.value = ConnectResult.NOT_LOGIN
                    return@launch
                }

                //operation device add to home bus
                val repeaterInfo = targetDBDevice?.let {
                    // Builds action 0 with an IPC channel entry. The credential setters below run
                    // in order, so a verifyPassword argument wins over the saved admin password,
                    // which wins over the DB record. With no target DB device, the method returns
                    // here.
                    val value = BC_DEV_MANAGE_INFO_BEAN()
                    value.action(0)
                    val info = BC_NET_CHN_INFO_V20_T_BEAN()
                    info.chnType(BC_NET_CHN_INFO_V20_T_BEAN.CHANNEL_TYPE_IPC)
                    info.userName(it.deviceUserName ?: "admin")  //fall back to the default user name
                    info.password(it.password)
                    //use the saved login info when it has admin permission
                    DeviceManager.getInstance().getDeviceByUID(it.deviceUid)?.also { device ->
                        if (device.hasAdminPermission) {
                            info.userName(device.userName)
                            info.password(device.password)
                        }
                    }
                    verifyPassword?.let { password -> info.password(password) }
                    info.uid(it.deviceUid)
                    // Battery devices are addressed by UID over P2P; others over IP with the DB
                    // address and port.
                    if (it.isBatteryDeviceEX()) {
                        info.proto(BC_NET_CHN_INFO_V20_T_BEAN.PROTO_P2P)
                    } else {
                        info.proto(BC_NET_CHN_INFO_V20_T_BEAN.PROTO_IP)
                        info.ip(it.deviceIp)
                        info.port(it.devicePort.toInt())
                    }
                    value.info(info)
                    value
                } ?: return@launch

                // the last result received is kept even when the request times out
                var manageResult: HomeBaseManageDeviceResult? = null
                // If the manage call takes longer than 90 s the block is cancelled. With no result
                // received, manageResult stays null, which is reported below as FAILED.
                val resultRef = kotlin.jvm.internal.Ref.ObjectRef<HomeBaseManageDeviceResult>()
                withTimeoutOrNull(90.seconds) {
                    ConnectToHomeBaseRetry(resultRef, hubDevice, repeaterInfo, needRetry).run(this)
                }
                manageResult = resultRef.element
                val connectResult = manageResult
                // Failure mapping: a device or channel count limit gives HAS_FULL, and the
                // power-device limit gives ADAPTER_DEVICE_FULL. A WithLock password error with
                // unlockTime above 0 gives PASSWORD_ERROR_WITH_LOCK, and any other password error
                // gives PASSWORD_ERROR. A connect failure or a common result gives FAILED.
                if (connectResult is HomeBaseManageDeviceResult.Failure) {
                    BCLog.e(TAG, "connect to HomeBase failed, because $connectResult")
                    if (connectResult is HomeBaseManageDeviceResult.Failure.DeviceOrChannelCountLimit) {
                        _connectResult.value = ConnectResult.HAS_FULL
                        return@launch
                    }
                    if (connectResult === HomeBaseManageDeviceResult.Failure.PowerDeviceCountLimit) {
                        _connectResult.value = ConnectResult.ADAPTER_DEVICE_FULL
                        return@launch
                    }
                    if (connectResult is HomeBaseManageDeviceResult.Failure.PasswordError) {
                        if (connectResult is HomeBaseManageDeviceResult.Failure.PasswordError.WithLock && connectResult.unlockTime > 0) {
                            _connectResult.value = ConnectResult.PASSWORD_ERROR_WITH_LOCK
                        } else {
                            _connectResult.value = ConnectResult.PASSWORD_ERROR
                        }
                        return@launch
                    }
                    if (connectResult === HomeBaseManageDeviceResult.Failure.ConnectFailure || connectResult is HomeBaseManageDeviceResult.Failure.CommonResult) {
                        _connectResult.value = ConnectResult.FAILED
                    }
                    return@launch
                } else if (connectResult == null) {
                    _connectResult.value = ConnectResult.FAILED
                    return@launch
                } else if (connectResult !is HomeBaseManageDeviceResult.Success) {
                    return@launch
                }

                // Even a success result is reported as FAILED when it names no successful channel.
                val channelId = connectResult.firstSuccessChannelOrNull
                if (channelId == null) {
                    BCLog.e(TAG, "connect to HomeBase failed, because channel id error")
                    _connectResult.value = ConnectResult.FAILED
                    return@launch
                }

                // Kept for getConnectedWifiSSid and getCurrentChannel.
                selectedChannelIndex = channelId
                BCLog.d(TAG, "connectToHomeBase: selectedIndex, $selectedChannelIndex")

                // Requests the Wi-Fi config of the new channel from the hub before the result is
                // published.
                ChannelRepository.remoteGetWifiConfig(
                    hubDevice.deviceUUID ?: "", selectedChannelIndex
                )

                // NotSupportVersion and ConnectTimeOut get their own results but still lead to
                // removeDeviceFromDB below. ConnectResult.isSuccess accepts NOT_SUPPORT_VERSION
                // but not CONNECT_TIME_OUT.
                when (connectResult) {
                    is HomeBaseManageDeviceResult.Success.NotSupportVersion -> {
                        _connectResult.value = ConnectResult.NOT_SUPPORT_VERSION
                    }
                    is HomeBaseManageDeviceResult.Success.ConnectTimeOut -> {
                        _connectResult.value = ConnectResult.CONNECT_TIME_OUT
                    }
                    else -> {
                        _connectResult.value = ConnectResult.SUCCESS
                    }
                }

                // Drops the target's standalone entry from the DB and DeviceManager after the hub
                // accepted it.
                removeDeviceFromDB()
            }
        }
    }

    /**
     * Opens the hub, starts WPS pairing and reports SUCCESS once the hub's channel table emits a
     * new value. It has no timeout of its own, so it waits until that happens or the caller's
     * coroutine is cancelled. NOT_LOGIN covers a hub that cannot be opened, and FAILED a pairing
     * that did not start; nothing happens with no selected hub.
     */
    suspend fun pairToHomeBase() {
        targetHomeBase?.let { device ->
            _connectResult.value = ConnectResult.CONNECTING
            val state = DeviceRepository.openDevice(device.deviceUUID)
            if (state != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                _connectResult.value = ConnectResult.NOT_LOGIN
                return
            }

            val channelTable = DeviceConfigStorage.getConfigFlow(
                DeviceHDeviceMap.getHDevice(device.deviceUUID),
                BC_CHANNEL_CONTENT_INFO_TABLE::class.java
            )

            val isWpsStart = _startPair()
            if(!isWpsStart) {
                BCLog.e(TAG, "pairToHomeBase: start wps mode failed.")
                _connectResult.value = ConnectResult.FAILED
                return
            }

            coroutineScope {
                // wait for the hub's channel table to change after the pairing starts
                channelTable.drop(1).first()
                _connectResult.value = ConnectResult.SUCCESS
            }
        }
    }

    /**
     * Only repeater targets can be paired. Any other target, or no target, returns false, which
     * pairToHomeBase reports as FAILED.
     */
    private suspend fun _startPair(): Boolean {
        targetDBDevice?.let {
            if (it.isRepeaterDevice()) {
                return _pairRepeater()
            }
        }
        return false
    }

    /**
     * Sends the WPS request to the hub, using an empty UUID when no hub is selected, and returns
     * whether the call succeeded.
     */
    private suspend fun _pairRepeater(): Boolean {
        val operation = BC_WIFI_WPS().apply {
            iFreq = 3
        }

        val result = ChannelRepository.remoteSetRepeaterWPS(
            targetHomeBase?.deviceUUID ?: "",
            -1,
            operation
        )

        return result.isSuccess
    }


    /**
     * True when the hub has no free channel, or fewer free channels than the target needs (1 if
     * unknown). It is also true when connectedChannelsWithoutBino already reaches maxDeviceCount,
     * a test skipped when that maximum is 0. Example: 1 free channel and a target needing 2 give
     * full. A hub missing from DeviceManager counts 0 free channels and so reads as full; no
     * selected hub or no UUID gives false.
     */
    private fun hasFull(): Boolean {
        return targetHomeBase?.let { homebase ->
            val hDevice = homebase.deviceUUID ?: return@let null
            val required = targetDBDevice?.getHubChannelRequired() ?: 1
            val device = DeviceManager.getInstance().getDeviceByUUID(hDevice)
            val emptyChannelCount = device?.emptyChannelCount ?: 0
            val connectedCount = device?.connectedChannelsWithoutBino?.size ?: 0
            //homeBus is null return false
            emptyChannelCount <= 0 || emptyChannelCount < required ||
                    (connectedCount >= maxDeviceCount && maxDeviceCount != 0)
        } ?: false
    }

    /**
     * Adds the hub's connected IoT channels to the DB record's currentChimeCount (0 if null) and
     * reports full once the sum reaches maxIotDeviceCount; a maximum of 0 never reads as full.
     * Example: maximum 4 with 3 connected and 1 chime sums to 4, so full.
     */
    private fun iotDeviceFull(): Boolean {
        return targetHomeBase?.let { hubDevice ->
            val hDevice = hubDevice.deviceUUID ?: return@let null
            val device = DeviceManager.getInstance().getDeviceByUUID(hDevice)

            val connectedIotChannelCount = device?.connectedIotChannels?.size ?: 0
            val iotChannelCount = hubDevice.currentChimeCount ?: 0
            BCLog.d(TAG, "iotDeviceFull: $maxIotDeviceCount, $connectedIotChannelCount, $iotChannelCount")
            maxIotDeviceCount > 0 && (connectedIotChannelCount + iotChannelCount) >= maxIotDeviceCount
        } ?: false
    }

    /**
     * Applies only when the loaded hub reports isSupportHubDingDong. It then compares the DB
     * record's currentSub1gDeviceCount with its maxSub1gDeviceCount, so a maximum of 0 reads as
     * full even with nothing attached. Example: 2 of 2 gives full.
     */
    private fun sub1gDeviceFull(): Boolean {
        return targetHomeBase?.let { homeBase ->
            val homebase = DeviceManager.getInstance().getDeviceByUUID(homeBase.deviceUUID)
            if (homebase?.isSupportHubDingDong == true) {
                val count = homeBase.currentSub1gDeviceCount
                val maxSubCount = homeBase.maxSub1gDeviceCount
                count >= maxSubCount
            } else {
                false
            }
        } ?: false
    }


    /**
     * Counts the hub's connected channels that are not battery cameras, adds the channels the
     * target needs, and reports full only when the sum exceeds maxAdapterDeviceCount. Example:
     * with maximum 4 and 3 connected, a target needing 1 sums to 4 and is allowed, while one
     * needing 2 sums to 5 and is full. Battery targets, a missing hub UUID or a missing target
     * give false.
     */
    private fun adapterDeviceFull(): Boolean {
        return targetHomeBase?.let { homeBase ->
            val homeBaseUuid = homeBase.deviceUUID ?: return@let null
            val targetDeviceDb = targetDBDevice ?: return@let null
            if (targetDeviceDb.isBatteryDevice) return@let false
            val neededAdapterCount = targetDeviceDb.getHubChannelRequired()
            val connectedIpcCount = DeviceManager.getInstance().getDeviceByUUID(homeBaseUuid)
                ?.connectedChannels?.count { channel ->
                    !channel.isBatteryCamera
                } ?: 0
            connectedIpcCount + neededAdapterCount > maxAdapterDeviceCount
        } ?: false
    }

    /**
     * True when no target DB device is found.
     */
    fun hasResetSoundTip(): Boolean {
        return targetDBDevice?.let {
            DeviceScanCodeUtils.isShowSoundTipsDeviceMode(it)
                    || DeviceScanCodeUtils.isSupportFiveCountries(it)
        } ?: true
    }

    /**
     * Branches are tried in order, so a doorbell keeps the doorbell assets even with a two-channel
     * profile, and a device matching none gets the plain assets. Nothing is emitted without a
     * target DB device.
     */
    fun getDeviceScanQrInfo() {
        targetDBDevice?.let { device ->
            val info = when {
                device.isDoorbellDevice() -> DeviceQrInfo(
                    com.mcu.bralerex.R.drawable.add_sacn_doorbell,
                    com.android.bc.R.raw.zadd_scan_video_doorbell
                )
                device.isSd7Device() -> DeviceQrInfo(
                    com.mcu.bralerex.R.drawable.add_scan_sd7,
                    com.android.bc.R.raw.zadd_scan_video_mute_sd7
                )
                device.getProfileDeviceInfoBean()?.takeIf { it.maxChannels == 2 } != null -> DeviceQrInfo(
                    com.mcu.bralerex.R.drawable.add_scan_doublemode,
                    com.android.bc.R.raw.zadd_scan_video_bino
                )

                else -> DeviceQrInfo(com.mcu.bralerex.R.drawable.add_scan_nologo, com.android.bc.R.raw.zadd_scan_video_mute)
            }
            _deviceQrInfo.value = info
        }
    }

    /**
     * Builds the code from the stored Wi-Fi details and the target device; emits an empty string
     * when setupConnectWifi has stored nothing.
     */
    fun getWifiScanCode() {
        _wifiScanCode.value = _wifiConnectInfo.value?.let {
            DeviceScanCodeUtils.generateScanCodeString(it.ssid, it.password, targetDBDevice, it.countryCode)
        } ?: ""
    }

    /**
     * Reads the Wi-Fi config held in the hub's commonBean for the bound channel. It returns empty
     * before a successful connect, or when the hub or its config is missing.
     */
    fun getConnectedWifiSSid(): String {
        if (selectedChannelIndex == -1) {
            return ""
        }

        val device = DeviceManager.getInstance().getDeviceByUUID(targetHomeBase?.deviceUUID)
        return device?.commonBean?.getWiFiConfig(selectedChannelIndex)?.essid() ?: ""
    }

    /**
     * Uses the channel index as a position in the hub's unsorted channel list; getOrNull gives
     * null when the index is out of range.
     */
    fun getCurrentChannel(): Channel? {
        if (selectedChannelIndex == -1) {
            return null
        }

        val device = DeviceManager.getInstance().getDeviceByUUID(targetHomeBase?.deviceUUID)
        val channel = device?.channelListUnsorted?.getOrNull(selectedChannelIndex)
        return channel
    }

    /**
     * Acts only when the target UUID is found in DeviceManager.
     */
    fun removeDeviceFromDB() {
        DeviceManager.getInstance().getDeviceByUUID(targetDeviceUUID)?.let {
            GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(it.deviceUUid)
        }
    }

    private fun getCurrentDeviceCount(uuid: String): Int {
        return DeviceManager.getInstance().getDeviceByUUID(uuid)?.let { device ->
            device.connectedChannels?.map { channel -> channel.uidFromSDK }?.toSet()?.size
        } ?: 0
    }

    data class WifiConnectInfo(val ssid: String, val password: String, val countryCode: String, val type: WifiConnectType)

    data class WifiInfo(val ssid: String, val password: String, val countryCode: String)

    /**
     * List entry for both sources. The hub's own APs use signal 100 with showWifiSignal false;
     * scanned networks carry their reported signal with showWifiSignal true and an empty password.
     */
    data class WifiItem(
        val isEncrypted: Boolean,
        val signal: Int,
        val wifiType: Int,
        val ssid: String,
        val password: String,
        val countryCode: String,
        val showWifiSignal: Boolean
    )

    /**
     * getHubWifiList fills isOnly24G from allWifiOn2_4G and supportScanWifi from the hub's scan
     * ability.
     */
    data class SelectWifiState(
        val isOnly24G: Boolean,
        val supportScanWifi: Boolean,
        val hubWifiList: List<WifiItem>,
    )

    data class DeviceQrInfo(
        @DrawableRes val hintImg: Int,
        @RawRes val videoRes: Int,
    )

    enum class WifiConnectType {
        Bluetooth,
        QrCode,
    }

    enum class SetupWifiType {
        SELECT,
        Bluetooth,
        QrCode,
    }

    enum class ConnectNetType {
        WIFI,
        WIRED,
    }

    enum class SetupConnectNetType {
        SELECT, NONE
    }

    /**
     * [CONNECTING] device connecting
     * [FAILED] device connect failed
     * [SUCCESS] device connect success
     * [HAS_FULL] channel or device insufficient
     * [HAS_BIND] device has bind to Home base
     * [ADAPTER_DEVICE_FULL] adapter device insufficient
     * [NOT_LOGIN] device not login
     * [PASSWORD_ERROR] device password error
     * [PASSWORD_ERROR_WITH_LOCK] device password error with lock sec
     * [NOT_SUPPORT_VERSION] not support this version device
     * [CONNECT_TIME_OUT] connect time out
     * [REPEATER_MESHING] repeater is meshing
     */
    enum class ConnectResult {
        CONNECTING,
        FAILED,
        SUCCESS,
        HAS_FULL,
        HAS_BIND,
        ADAPTER_DEVICE_FULL,
        NOT_LOGIN,
        PASSWORD_ERROR,
        PASSWORD_ERROR_WITH_LOCK,
        NOT_SUPPORT_VERSION,
        CONNECT_TIME_OUT,
        REPEATER_MESHING;

        /**
         * NOT_SUPPORT_VERSION counts as success along with SUCCESS. Every other value, CONNECTING
         * and CONNECT_TIME_OUT included, counts as failure.
         */
        fun isSuccess(): Boolean {
            return this == SUCCESS || this == NOT_SUPPORT_VERSION
        }

        fun isFailure(): Boolean {
            return !isSuccess()
        }
    }

    /**
     * Emitted by checkEnableBindToHub, with Loading first once a hub is selected.
     */
    enum class HubState {
        Loading, NotLogin, HasFull, AdapterLimited, Sub1gLimited, IotLimited, Enable
    }
}
