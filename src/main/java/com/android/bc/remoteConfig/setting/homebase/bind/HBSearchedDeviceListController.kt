/*
 * Builds the list of devices a home base can connect to, split into connectable and unconnectable
 * sections, and publishes it as page state. Construction triggers loadPageData. That method
 * fetches the home base AP config from DeviceRepository. On success it filters the local device
 * list from DeviceManagerImpl, classifies each device with getHomeBaseSupportState and converts it
 * into a list item. The pageData flow goes from Loading to either Failed or Success, and each
 * reload resets it to Loading after cancelling the earlier run. The caller-supplied lambdas and
 * the white-list use case are consulted per device during conversion and classification.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import com.android.bc.bean.device.BC_NET_CHN_INFO_V20_T_BEAN
import com.android.bc.deviceconfig.homebase.model.SimplePageViewState
import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.global.DeviceManager
import com.bc.library.BCLog
import com.mcu.bralerex.R
import com.bralerex.db.bean.DBDevice
import com.bralerex.devices.deviceManager.DeviceManagerImpl
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.extension.getHubChannelRequired
import com.bralerex.devices.extension.getIsBaseStationDevice
import com.bralerex.devices.extension.getProfileDeviceInfoBean
import com.bralerex.devices.extension.isBatteryDeviceEX
import com.bralerex.devices.extension.isDoorbellDevice
import com.bralerex.devices.extension.isHomeBaseDevice
import com.bralerex.devices.extension.isIotDevice
import com.bralerex.devices.extension.isNVRDevice
import com.bralerex.devices.extension.isPlugDevice
import com.bralerex.devices.extension.bean.ssidString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * deviceUUID names the home base itself; it is both the target of the AP config request and the
 * one device excluded from the list.
 */
class HBSearchedDeviceListController(
    val deviceUUID: String,
    val viewModelScope: CoroutineScope,
    val getChannelId: (deviceUid: String) -> Int,
    val hasAdded: (deviceUid: String) -> Boolean,
    val getWhiteListUseCase: GetHomeBaseDeviceWhiteListUseCase,
    val targetAddDevice: String?,
) {
    companion object {
        private const val TAG = "HBSearchedDeviceListLogic"
    }

    /**
     * Holds the running load so the next call can cancel it, keeping an older, slower load from
     * overwriting newer state.
     */
    private var loadPageDataJob: kotlinx.coroutines.Job? = null
    private val _pageData =
        MutableStateFlow<SimplePageViewState<DeviceListPageData>>(SimplePageViewState(State.Loading, null))
    val pageData = _pageData.asStateFlow()

    private val deviceRepository: DeviceRepository = DeviceRepository

    /**
     * Loading starts during construction, so viewModelScope and the lambdas must already be usable
     * when the constructor runs.
     */
    init {
        loadPageData()
    }

    fun loadPageData() {
        BCLog.d(TAG, "loadPageData start")
        loadPageDataJob?.cancel()
        loadPageDataJob = viewModelScope.launch{
            _pageData.value = SimplePageViewState(State.Loading, null)

            // The async block is awaited at once, so the AP config fetch completes before anything
            // else in this coroutine runs; its outcome is only logged here and acted on below.
            val homeBaseApConfig = async {
                val homeBaseApConfigResult = deviceRepository.remoteGetApConfig(deviceUUID)
                homeBaseApConfigResult
                    .onSuccess {
                        BCLog.d(TAG, "remoteGetApConfig success")
                    }
                    .onFailure {
                        BCLog.e(TAG, "remoteGetApConfig failure $it")
                    }
                homeBaseApConfigResult
            }.await()

            // A failed fetch publishes Failed with no data, and the device list is not built at
            // all in that case.
            homeBaseApConfig.onFailure { _pageData.value = SimplePageViewState(State.Failed, null) }
                .onSuccess {
                    // The SSIDs, with blank ones dropped, are used only for the log line below.
                    val ssidList = it.ap.map { apInfo ->
                        apInfo.ssidString
                    }.filter { ssid ->
                        ssid.isNotBlank()
                    }

                    BCLog.d(TAG, "home base ssid list: $ssidList")
                    val deviceList = DeviceManagerImpl.getDeviceList()
                        .asSequence()
                        // Skip the home base itself
                        .filter { item -> item.deviceUUID != deviceUUID }
                        .filter { item -> !item.isHomeBaseDevice() }
                        .filter { item -> !item.isNVRDevice() }
                        .filter { item -> !item.getIsBaseStationDevice() }
                        .filter { item -> !item.isIotDevice() }

                    // Partition keeps the original order; only Support goes to the connectable
                    // side, and every other state (NoUID, Device4g, ShareDevice, NoAdmin,
                    // NotSupport) goes to the unconnectable side.
                    val (connectableDeviceList, unConnectableDeviceList) = deviceList
                        .partition { item -> getHomeBaseSupportState(item) == LanDevice.DeviceSupportState.Support }.let { pair ->
                            val first: MutableList<IDeviceItem> = pair.first
                                .map { item -> item.convertToItem() }.toMutableList()
                            val second: MutableList<IDeviceItem> = pair.second
                                .map { item -> item.convertToItem() }.toMutableList()
                            first to second
                        }

                    // No device at all gives an empty page instead of titles only
                    val data: List<IDeviceItem> = if (connectableDeviceList.isEmpty() && unConnectableDeviceList.isEmpty()) {
                        mutableListOf()
                    } else buildList{
                        add(ItemTitle(R.string.device_homebase_connectable_device_list))
                        if (connectableDeviceList.isNotEmpty()) {
                            addAll(connectableDeviceList)
                        } else {
                            add(
                                ItemEmpty(R.string.device_homebase_none_connectable_device),
                            )
                        }

                        if (unConnectableDeviceList.isEmpty()) return@buildList

                        add(
                            ItemTitle(R.string.device_homebase_unconnectable_device_list)
                        )
                        addAll(unConnectableDeviceList)
                    }.toMutableList()

                    _pageData.value = SimplePageViewState(
                        State.Success,
                         DeviceListPageData(
                            list = data,
                            targetDevice = targetAddDevice
                        )
                    )
                }
        }
    }

    /**
     * Calls getChannelId and hasAdded once each for the device's uid; an empty name falls back to
     * the uid, and battery devices get the P2P protocol while all others get IP.
     */
    private fun DBDevice.convertToItem(): LanDevice {
        return LanDevice(
            deviceId = deviceUid,
            deviceIp = deviceIp,
            devicePort = devicePort.toInt(),
            deviceName = deviceName.ifEmpty { deviceUid },
            channelId = getChannelId(deviceUid),
            added = hasAdded(deviceUid),
            needChannelCount = getHubChannelRequired(),
            proto = if (isBatteryDeviceEX()) BC_NET_CHN_INFO_V20_T_BEAN.PROTO_P2P else BC_NET_CHN_INFO_V20_T_BEAN.PROTO_IP,
            supportState = getHomeBaseSupportState(this),
            isBatteryDoorbell = isBatteryDevice && isDoorbellDevice(),
        )
    }

    /**
     * Checks run in order and the first match wins: empty uid, cell-only hardware, excluded device
     * kinds, then the white list; anything not in the white list ends as NotSupport.
     */
    private fun getHomeBaseSupportState(device: DBDevice):
            LanDevice.DeviceSupportState {
        return when {
            device.deviceUid.isEmpty() -> return LanDevice.DeviceSupportState.NoUID
            isCellOnlyDevice(device) -> return LanDevice.DeviceSupportState.Device4g
            device.isNVRDevice() || device.isHomeBaseDevice() || device.getIsBaseStationDevice() || device.isPlugDevice() || device.isIotDevice() -> return LanDevice.DeviceSupportState.NotSupport
            isBatteryDeviceInWhiteList(device) -> {
                // For battery device, if it is a share device, it should add by admin account
                if (device.isBatteryDevice && device.deviceUserName != "admin") {
                    return LanDevice.DeviceSupportState.ShareDevice
                }

                // A battery device reaching here has the user name admin, yet it is still reported
                // as a share device when DeviceManager's entry for its UUID is marked shared.
                if (device.isBatteryDevice) {
                    val deviceManager = DeviceManager.getInstance()
                    val shareDevice = deviceManager.getDeviceByUUID(device.deviceUUID)
                    shareDevice?.let {
                        if (it.isShareDevice) {
                            return LanDevice.DeviceSupportState.ShareDevice
                        }
                    }
                }

                // Non-admin battery devices have already returned ShareDevice, so NoAdmin can only
                // be returned for non-battery devices.
                if (device.deviceUserName != "admin") return LanDevice.DeviceSupportState.NoAdmin
                return LanDevice.DeviceSupportState.Support
            }
            else -> LanDevice.DeviceSupportState.NotSupport
        }
    }

    /**
     * A device without profile info is never treated as cell-only. For example, cellNetwork 2 with
     * ethInterface 0 gives true, while raising ethInterface to 2 gives false.
     */
    private fun isCellOnlyDevice(device: DBDevice): Boolean {
        val deviceInfo = device.getProfileDeviceInfoBean() ?: return false
        val hasCell = deviceInfo.hwFeature.cellNetwork > 1
        val hasEth = deviceInfo.hwFeature.ethInterface > 1
        return hasCell && !hasEth
    }

    private fun isBatteryDeviceInWhiteList(device: DBDevice): Boolean {
        return getWhiteListUseCase.isSupportDevice(device)
    }

    /**
     * targetDevice carries targetAddDevice unchanged into every Success state.
     */
    data class DeviceListPageData(
        val list: List<IDeviceItem>,
        var targetDevice: String?
    )
}
