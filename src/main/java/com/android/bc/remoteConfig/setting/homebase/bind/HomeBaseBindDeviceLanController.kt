/*
 * Runs a device scan through the home base identified by deviceUUID and turns the result into a
 * list of devices that can be bound to it. scanDeviceList runs two scans on the IO dispatcher, one
 * for P2P and one for IP. It merges their items, fetches each device's profile concurrently, keeps
 * only devices whose profile passes isSupportHomeBase, and builds LanDevice entries. The result is
 * published through scanDeviceResult, which is the only shared state. That state goes from null to
 * Loading and then to Success or Failed. The caller supplies the channel-id and already-added
 * lookups as lambdas.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import com.android.bc.bean.device.BC_NET_CHN_INFO_V20_T_BEAN
import com.android.bc.bean.device.BC_SCAN_DEV_ITEM_BEAN
import com.android.bc.bean.device.BC_SCAN_DEV_LIST_BEAN
import com.android.bc.deviceconfig.homebase.model.CmdState
import com.android.bc.devicemanager.GetProfileDeviceInfoUseCase
import com.android.bc.jna.BC_SCAN_DEV_LIST
import com.bc.library.BCLog
import com.bralerex.devices.bean.ProfileDeviceInfoBean
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E
import com.bralerex.devices.deviceManager.DeviceRepository
import com.bralerex.devices.extension.need2ChannelInHub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Scans the LAN of a home base for devices that can be bound to it.
 */

class HomeBaseBindDeviceLanController(
    val deviceUUID: String,
    val viewModelScope: CoroutineScope,
    val getChannelId: (uid: String) -> Int,
    val hasAdded: (uid: String) -> Boolean,
    val getWhiteListUseCase: GetHomeBaseDeviceWhiteListUseCase,
    val getProfileDeviceInfoUseCase: GetProfileDeviceInfoUseCase
){
    /**
     * Null until the first scan. The Loading value also serves as the guard against starting a
     * second scan.
     */
    private val _scanDeviceResult = MutableStateFlow<CmdState<List<LanDevice>>?>(null)
    val scanDeviceResult = _scanDeviceResult.asStateFlow()
    private val deviceRepository: DeviceRepository = DeviceRepository

    /**
     * scan for device list
     */
    fun scanDeviceList() {
        BCLog.d(TAG, "scanDeviceList start")

        // A repeated call made while a scan is running returns without touching the state, so
        // observers keep seeing Loading.
        if (_scanDeviceResult.value is CmdState.Loading) {
            BCLog.d(TAG, "scanDeviceList: is scanning.")
            return
        }

        // Set before launching, so any call made after this one returns hits the guard above.
        _scanDeviceResult.value = CmdState.Loading()

        viewModelScope.launch(Dispatchers.IO) {
            val p2pScan = BC_SCAN_DEV_LIST_BEAN().apply {
                netType(BC_SCAN_DEV_LIST_BEAN.NET_TYPE_P2P)
                ifType(BC_SCAN_DEV_LIST_BEAN.IF_TYPE_ALL)
                devType(BC_SCAN_DEV_LIST_BEAN.DEV_TYPE_IPC)
            }.origin as BC_SCAN_DEV_LIST

            val ipScan = BC_SCAN_DEV_LIST_BEAN().apply {
                netType(BC_SCAN_DEV_LIST_BEAN.NET_TYPE_IP)
                ifType(BC_SCAN_DEV_LIST_BEAN.IF_TYPE_ALL)
                devType(BC_SCAN_DEV_LIST_BEAN.DEV_TYPE_IPC)
            }.origin as BC_SCAN_DEV_LIST

            // The IP scan starts only after this one finishes. A failure in either scan sets
            // Failed and ends the coroutine, so no partial list is published. A success with a
            // null payload counts as an empty list.
            val p2pList = deviceRepository.remoteScanDeviceList(deviceUUID, p2pScan)
                .onFailure {
                    _scanDeviceResult.value = CmdState.Failed()
                    BCLog.e(TAG, "scanDeviceList: p2p list get failed because of: $it")
                    return@launch
                }
                .getOrNull()?.let {
                    BC_SCAN_DEV_LIST_BEAN(it).items()
                } ?: emptyList()

            val ipList = deviceRepository.remoteScanDeviceList(deviceUUID, ipScan)
                .onFailure {
                    _scanDeviceResult.value = CmdState.Failed()
                    BCLog.e(TAG, "scanDeviceList: ipList list get failed because of: $it")
                    return@launch
                }
                .getOrNull()?.let {
                    BC_SCAN_DEV_LIST_BEAN(it).items()
                } ?: emptyList()

            // Keyed by uid. If several items share a uid, the last one wins.
            val ipScanList = ipList.associateBy { it.uid() }.also { keyMaps ->
                BCLog.d(
                    TAG,
                    "scanDeviceList: p2pList = ${
                        p2pList.associateBy { item -> item.uid() }.keys
                    }, ipList = ${keyMaps.keys}"
                )
            }
            val p2pScanList = p2pList.associateBy { it.uid() }


            // Merges both scans as a set, using the items' own equality, and drops items with an
            // empty uid.
            val list = (ipScanList.values union p2pScanList.values).filter { it.uid().isNotEmpty() }
            list.forEach {
                BCLog.d(TAG, "scanDeviceList: ${it.uid()}")
            }
            // fetch the profile of every device concurrently
            val isSupportedMap = list
                .associate { item ->
                    val profileInfo = async {
                        // Each async is a child of the launched coroutine. All of them start
                        // before any await, so the profile lookups overlap and the scan completes
                        // only once every lookup has returned.
                        getProfileInfo(item.uid())
                    }
                    item.uid() to profileInfo
                }
                .mapValues { it.value.await() }
            // check and get model information
        val result = list.asSequence()
            .filter { it.uid().isNotEmpty() }
            .filter { isSupportedMap[it.uid()]?.run { true } ?: false }
            .filter { isSupportedMap[it.uid()]?.run { isSupportHomeBase(this) } ?: false }
            .map { item ->
                val uid = item.uid()
                // Each item reaching this point has a non-null profile that passed
                // isSupportHomeBase. Devices whose profile lookup returned null were filtered out.
                val ip = item.ip()
                val port = item.port()
                // A device with an empty name is shown by its uid.
                val name = item.devName().ifEmpty { item.uid() }
                val channelId = getChannelId(item.uid())
                val added = hasAdded(item.uid())
                val profileDeviceInfoBean = isSupportedMap[uid]
                // The device takes 2 channels when need2ChannelInHub accepts its model, and 1
                // otherwise.
                val chnNum =
                    if (
                        profileDeviceInfoBean != null &&
                            need2ChannelInHub(profileDeviceInfoBean.model)
                    ) {
                        2
                    } else {
                        1
                    }
                // IP wins when a uid appeared in both scans. PROTO_P2P is used only when the IP
                // scan did not report the device.
                val protocol = if (ipScanList.containsKey(uid)) {
                    BC_NET_CHN_INFO_V20_T_BEAN.PROTO_IP
                } else {
                    BC_NET_CHN_INFO_V20_T_BEAN.PROTO_P2P
                }

                // True only when the profile has a batteryType above zero and its type name maps
                // to a doorbell type.
                val isDoorbell = profileDeviceInfoBean != null &&
                    profileDeviceInfoBean.batteryType > 0 &&
                        BC_SONG_P2P_TYPE_E.initEnumByName(profileDeviceInfoBean?.type).isDoorbellType
                LanDevice(uid, ip, port, name, channelId, added, chnNum, protocol, isBatteryDoorbell = isDoorbell)
            }
            .sortedBy { it.added }
            .toList()

        // Devices not yet added come first because false sorts before true. sortedBy is stable, so
        // scan order is kept within each group.
        _scanDeviceResult.value = CmdState.Success(result)
        }
    }

    /**
     * get profile info data
     *  return ProfileDeviceInfoBean, if get profile failed then return null*/
    private suspend fun getProfileInfo(uid: String) : ProfileDeviceInfoBean? {
        // Failures are logged and turned into null. A failed lookup therefore only excludes that
        // one device instead of failing the whole scan.
        return getProfileDeviceInfoUseCase.invoke(uid).let {
            it.onFailure { error ->
                BCLog.e(TAG, "getProfileInfo: get profile failed with $uid, because ${error.message}")
            }.onSuccess {
                BCLog.d(TAG, "getProfileInfo: get profile success with $uid")
            }
            it.getOrNull()
        }
    }

    /**
     * Profiles with batteryType of zero or below always pass. Others need a whitelist line with
     * the same model name whose hwVersions contains the board, with a null board compared as "".
     * For example, model X with board B1 passes only if some line has modelName X and hwVersions
     * containing B1. The whitelist is fetched on every such call.
     */
    private fun isSupportHomeBase(profileDeviceInfoBean: ProfileDeviceInfoBean): Boolean {
        if (profileDeviceInfoBean.batteryType <= 0) return true
        return getWhiteListUseCase().any { line ->
            line.modelName == profileDeviceInfoBean.model &&
                line.hwVersions.contains(
                    profileDeviceInfoBean.board ?:""
                )
        }
    }

    companion object {
        private const val TAG = "HomeBaseBindDeviceLanController"
    }
}
