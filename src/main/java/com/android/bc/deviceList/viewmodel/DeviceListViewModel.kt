/*
 * Builds and maintains the home device list for the UI. Each device from DeviceManager becomes a
 * list item, preceded by a mode header and, when devices still wait for product registration, a
 * registration tip. updateDeviceList rebuilds the whole list into listState. Device observers and
 * SDK command subscriptions registered in init patch single items in place and report the changed
 * position through listUpdateEvent, so collectors must apply those events to the list they last
 * received. PIR, light, plug and hub-binding actions send async device commands and report
 * failures through pageAction or bindToHubEvent. Every registration made in init is undone in
 * onCleared.
 */
package com.android.bc.deviceList.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.AccountManager
import com.android.bc.account.cloud.cloudService.request.GetSubscriptionDevicesRequest
import com.android.bc.bean.device.BC_DEV_MANAGE_INFO_BEAN
import com.android.bc.bean.device.BC_NET_CHN_INFO_V20_T_BEAN
import com.android.bc.deviceList.bean.devicelist.IDeviceListItem
import com.android.bc.deviceList.bean.devicelist.ModeHeaderItem
import com.android.bc.deviceList.bean.devicelist.ProductRegisterTipItem
import com.android.bc.deviceList.bean.devicelist.convertToDeviceItem
import com.android.bc.deviceList.viewholder.itemprovider.BaseDeviceListItemProvider
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.CloudDeviceManager
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.DeviceObserver
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.GlobalApplication
import com.android.bc.global.NetworkChangeReceiver
import com.android.bc.global.productRegister.ProductRegisterTipManager
import com.android.bc.jna.BC_DEV_MANAGE_INFO
import com.android.bc.mode.bean.ModeInfoList
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.Global
import com.bc.library.util.ContextUtils
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.bralerex.devices.bean.sdk.api.HomeBaseManageDeviceResult
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE
import com.bralerex.devices.deviceManager.DeviceRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Also registered as a network observer, so onNetworkChanged keeps netTipState in step with
 * connectivity.
 */
class DeviceListViewModel : ViewModel(), NetworkChangeReceiver.NetworkObserver {
    companion object {
        private const val TAG = "DeviceListViewModel"
        /**
         * Key under which the name of the current ListMode is persisted, so the chosen mode
         * survives a restart.
         */
        private const val KEY_LIST_MODE = "KEY_LIST_MODE"
    }

    /**
     * Holds a mutable list that the handlers below change in place. Such edits do not make the
     * StateFlow emit, so each one is announced separately through listUpdateEvent.
     */
    private val _listState = MutableStateFlow(mutableListOf<IDeviceListItem>())
    val listState = _listState.asStateFlow()
    /**
     * Starts as true when no network is available at creation time, so the no-network tip is
     * correct before the first network callback arrives.
     */
    private val _netTipState = MutableStateFlow(!Utility.isNetworkAvailable(ContextUtils.get()))
    val netTipState = _netTipState.asStateFlow()
    private val _listUpdateEvent = MutableSharedFlow<ListUpdateEvent>()
    val listUpdateEvent = _listUpdateEvent.asSharedFlow()
    private val _bindToHubEvent = MutableSharedFlow<BindToHubEvent>()
    val bindToHubEvent = _bindToHubEvent.asSharedFlow()
    private val _listMode = MutableStateFlow(ListMode.Normal)
    val listMode = _listMode.asStateFlow()
    private val _pageAction = MutableSharedFlow<PageAction>()
    val pageAction = _pageAction.asSharedFlow()

    /**
     * Read afresh from DeviceManager on every access, so each use sees the current ordered device
     * list rather than a snapshot.
     */
    private val deviceList: List<Device>
        get() = DeviceManager.getInstance().allOrderDeviceList

    /**
     * Forwards ability and login-state changes of observed devices to the matching handler and
     * ignores null devices.
     */
    private val deviceObserver = object : DeviceObserver() {
        override fun deviceAbilityChanged(device: Device?) = device?.let(::onDeviceAbilityChanged) ?: Unit
        override fun deviceLoginStateChanged(device: Device?) = device?.let(::onDeviceStateChanged) ?: Unit
    }
    /**
     * Ignores the result and payload entirely; any notification under the ids it is subscribed to
     * rebuilds the whole list.
     */
    private val deviceListCallback = ICallbackDelegate { _, _, _ -> checkDeviceListUpdate() }
    /**
     * Callbacks are kept as fields so the exact instances passed to subscribe can later be passed
     * to unsubscribe in removeDeviceListStateObserver.
     */
    private val deviceNameCallback = DeviceCallback { device, _ -> onDeviceNameChange(device) }
    private val pirCallback = DeviceCallback { device, channelIndex -> onPirChange(device, channelIndex) }
    private val bindInfoCallback = DeviceCallback { device, _ -> onBindInfoChange(device) }
    private val hddInfoCallback = DeviceCallback { device, _ -> onHddInfoChange(device) }
    private val wifiSignalCallback = DeviceCallback { device, _ -> onWifiSignalChange(device) }
    private val channelSortChangeCallback = DeviceCallback { device, _ -> onChannelSortChanged(device) }
    private val channelStateCallback = ChannelCallback(::onChannelStateChange)
    private val channelNameCallback = ChannelCallback(::onChannelNameChange)
    private val snapCallback = ChannelCallback(::onSnapChange)
    private val batteryInfoCallback = ChannelCallback(::onBatterInfoChange)
    /**
     * Light changes are handled as a device state change of the channel's owning device, not as a
     * channel update.
     */
    private val lightStateCallback = ChannelCallback { channel -> onDeviceStateChanged(channel.device) }
    private val plugStateCallback = DeviceCallback { device, _ -> onDeviceStateChanged(device) }

    init {
        try {
            // ListMode.valueOf throws for a stored name that is not an enum constant. The catch
            // below then logs the error and the mode stays Normal. The emit runs in a launched
            // coroutine, so listMode can briefly read Normal before the stored mode lands.
            Global.kv.getString(KEY_LIST_MODE, ListMode.Normal.name)?.let { mode ->
                viewModelScope.launch { _listMode.emit(ListMode.valueOf(mode)) }
            }
        } catch (e: Throwable) {
            BCLog.e(TAG, "get list mode failed: ${e.message}")
        }
        // Subscriptions start as soon as the view model exists, before the first updateDeviceList
        // call.
        observeDeviceListState()
    }

    /**
     * pageVisible only controls whether showing the registration tip is reported as an event.
     * scrollEvent, when given, is sent to the page after the new list.
     */
    fun updateDeviceList(pageVisible: Boolean = false, scrollEvent: PageAction.ScrollToDevice? = null) {
        viewModelScope.launch {
            val deviceItemList = deviceList.map {
                // Items are built for the current mode: the flag is true only in Normal mode.
                it.convertToDeviceItem(_listMode.value == ListMode.Normal)
            }.toMutableList()

            // An empty device list gets neither a header nor a tip, so listState becomes an empty
            // list.
            if (deviceItemList.isNotEmpty()) {
                deviceItemList.add(0, ModeHeaderItem(ModeInfoList.getModeInfoListFromSp()))
                if (checkShowProductRegisterTip()) {
                    val productRegisterTipItem = ProductRegisterTipManager.getCurrentProductRegisterTip(
                        ProductRegisterTipManager.Tab.Home
                    )
                    // The tip always sits at index 1, right after the mode header at index 0. With
                    // devices d1 and d2 the list becomes [header, tip, d1, d2].
                    deviceItemList.add(1, ProductRegisterTipItem(productRegisterTipItem))
                    if (pageVisible) {
                        ProductRegisterTipManager.tryUploadEvent(
                            "View",
                            "show_registered_warranty_entry",
                            "03_01_0001",
                            mutableMapOf(
                                "page_entry_mode" to 0,
                                "page_entry_text" to productRegisterTipItem.id
                            )
                        )
                    }
                }
            }

            _listState.emit(deviceItemList)
            // Removing before adding re-attaches the observer to the devices in the current list,
            // so a device observed before is not added a second time.
            removeDeviceObserve()
            addDeviceObserve()
            // Without a scroll request the coroutine ends here.
            scrollEvent ?: return@launch
            // The scroll action goes out 200 ms after the list, so collectors receive the new list
            // first.
            delay(200)
            _pageAction.emit(scrollEvent)
        }
    }

    /**
     * Rebuilds only the device items for the opposite mode, leaving the header and tip untouched,
     * then flips and persists the mode.
     */
    fun switchListMode() {
        viewModelScope.launch {
            // Edits the current list in place, so the change reaches the UI only through the
            // NotifyDeviceListEvent below.
            _listState.value.removeAll { it !is ModeHeaderItem && it !is ProductRegisterTipItem }
            val beforeSize = _listState.value.size
            _listState.value.addAll(deviceList.map {
                // The mode has not been flipped yet, so the flag is inverted here to build items
                // for the mode being switched to.
                it.convertToDeviceItem(_listMode.value != ListMode.Normal)
            })
            // Example: [header, tip, d1, d2, d3] shrinks to size 2, so beforeSize is 2. Three
            // devices are then appended, and the event carries start 2 and count 3.
            emitListUpdateEvent(
                ListUpdateEvent.NotifyDeviceListEvent(
                    beforeSize,
                    _listState.value.size - beforeSize
                )
            )
            // The new mode is stored before it is emitted, so a later init reads the same mode the
            // UI now shows.
            val newMode = if (_listMode.value == ListMode.Normal) ListMode.Simple else ListMode.Normal
            Global.kv.putString(KEY_LIST_MODE, newMode.name)
            _listMode.emit(newMode)
        }
    }

    fun ignoreRegisterTip() {
        // Collects every non-empty uid of the normal devices; null devices and empty uids are
        // dropped by mapNotNull.
        val ignoreId = DeviceManager.getInstance().normalDeviceList.mapNotNullTo(HashSet()) { it?.deviceUid.orEmpty().ifEmpty { null } }
        Global.kv.putStringSet("SHARE_FILE_KEY_PRODUCT_REGISTER_IGNORE_DEVICE_LIST", ignoreId)
        // Clearing the pending set makes checkShowProductRegisterTip return false, so later
        // rebuilds leave the tip out.
        Global.kv.putStringSet("SHARE_FILE_KEY_NEED_SHOW_REGISTER_TIP_DEVICE_LIST", HashSet())
        val index = _listState.value.indexOfFirst { it is ProductRegisterTipItem }
        // The tip may not be in the list; in that case only the stored sets change.
        if (index != -1) {
            _listState.value.removeAt(index)
            emitListUpdateEvent(ListUpdateEvent.NotifyItemRemovedEvent(index))
        }
    }

    /**
     * Loading is emitted first. The outcome follows as Success or Failed, once
     * DeviceRepository.remoteManageHomeBaseDevice returns.
     */
    fun tryConnectToHubWithDefaultPassword(device: Device, channel: Channel) {
        viewModelScope.launch {
            _bindToHubEvent.emit(BindToHubEvent.Loading)
            val uuid = device.deviceUUid
            val hubUid = channel.uidFromSDK
            // Bind request for the hub channel: P2P protocol for battery cameras, IP otherwise,
            // with fixed credentials and channel type IPC.
            val bindInfo = BC_NET_CHN_INFO_V20_T_BEAN().apply {
                uid(hubUid)
                proto(if (channel.isBatteryCamera) BC_NET_CHN_INFO_V20_T_BEAN.PROTO_P2P else BC_NET_CHN_INFO_V20_T_BEAN.PROTO_IP)
                userName("admin")
                password("")
                chnType(BC_NET_CHN_INFO_V20_T_BEAN.CHANNEL_TYPE_IPC)
            }
            val info = BC_DEV_MANAGE_INFO_BEAN().apply {
                // Action 0 is passed together with the bind info to the home base management call.
                action(0)
                info(bindInfo)
            }.origin as BC_DEV_MANAGE_INFO
            val result = DeviceRepository.remoteManageHomeBaseDevice(uuid, info)
            if (result is HomeBaseManageDeviceResult.Success) {
                // The channel falls back to -1 when no channel succeeded. The last flag is true
                // only for the NotSupportVersion success variant.
                _bindToHubEvent.emit(
                    BindToHubEvent.Success(
                        uuid,
                        result.firstSuccessChannelOrNull ?: -1,
                        0,
                        result is HomeBaseManageDeviceResult.Success.NotSupportVersion
                    )
                )
            } else {
                // The failure event carries the uid, protocol and channel name, so a later attempt
                // can be made with the same data.
                _bindToHubEvent.emit(
                    BindToHubEvent.Failed(
                        device.deviceUUid,
                        channel.uidFromSDK,
                        if (channel.isBatteryCamera) BC_NET_CHN_INFO_V20_T_BEAN.PROTO_P2P else BC_NET_CHN_INFO_V20_T_BEAN.PROTO_IP,
                        channel.channelName
                    )
                )
            }
        }
    }

    /**
     * channelId -1 targets the device-wide RF alarm setting; any other value targets that channel
     * only.
     */
    fun switchPir(on: Boolean, deviceUuid: String, channelId: Int) {
        BCLog.d(TAG, "switchPir() called with: on = $on, deviceUuid = $deviceUuid, channelId = $channelId")
        val device = DeviceManager.getInstance().getDeviceByUUID(deviceUuid) ?: return
        device.postAsync({
            // The local state is set before the remote call, so the UI reflects the switch
            // immediately.
            if (channelId == -1) device.setRfAlarmConfigEnable(on)
            else device.getChannelWithId(channelId)?.setIsRfAlarmOpen(on)
            // Posted under the id 2173, which observeDeviceListState also subscribes pirCallback
            // to.
            device.remoteSetRfAlarmEnableConfig(on, channelId)
        }, 2173) { _, result, _ ->
            if (result != 0) {
                // Roll back the optimistic local state on failure
                if (channelId == -1) device.setRfAlarmConfigEnable(!on)
                else device.getChannelWithId(channelId)?.setIsRfAlarmOpen(!on)
                // A toast is requested only on a non-zero result; success gives no page action.
                viewModelScope.launch {
                    _pageAction.emit(
                        PageAction.ShowToast(
                            com.mcu.bralerex.R.string.common_operate_failed
                        )
                    )
                }
            }
        }
    }

    /**
     * Acts only on the first channel in unsorted order. The device must have at least one channel.
     */
    fun switchLight(on: Boolean, deviceUuid: String) {
        BCLog.d(TAG, "switchLight() called with: on = $on, deviceUuid = $deviceUuid")
        val device = DeviceManager.getInstance().getDeviceByUUID(deviceUuid) ?: return
        val channel = device.getChannelAtIndexUnsorted(0)
        channel.postAsync({
            channel.remoteFloodlightManual(on)
        }, 2231) { _, result, _ ->
            if (result != 0) {
                // A non-zero result from the floodlight call is reported as a generic failure
                // toast.
                viewModelScope.launch {
                    _pageAction.emit(
                        PageAction.ShowToast(
                            com.mcu.bralerex.R.string.common_operate_failed
                        )
                    )
                }
            }
        }
    }

    /**
     * Sends one mask for all channels: every channel enabled when on, 0 when off.
     */
    fun switchPlug(on: Boolean, deviceUuid: String) {
        BCLog.d(TAG, "switchPlug() called with: on = $on, deviceUuid = $deviceUuid")
        val device = DeviceManager.getInstance().getDeviceByUUID(deviceUuid) ?: return
        device.postAsync({
            // Bit mask with one bit per channel id
            val enableMask = device.channelListUnsorted.fold(0) { acc, channel ->
                acc or (1 shl channel.channelId)
            }
            // Example: channels with ids 0, 1 and 3 give 0b1011 = 11 when on; off always sends 0.
            device.remoteSetSmartPlugEnable(if (on) enableMask else 0)
        }, 2310) { _, result, _ ->
            if (result != 0) {
                // On failure only a toast is emitted; nothing local was changed beforehand, so
                // there is nothing to roll back.
                viewModelScope.launch {
                    _pageAction.emit(
                        PageAction.ShowToast(
                            com.mcu.bralerex.R.string.common_operate_failed
                        )
                    )
                }
            }
        }
    }

    /**
     * Fires three independent requests without waiting. Their results reach the list through the
     * subscriptions and the cloud callback rather than through return values.
     */
    fun refreshDeviceListInfo() {
        getBaseBindInfo()
        checkCloudDevice()
        getRepeaterInfo()
    }

    /**
     * Launches one coroutine per repeater device, so the requests run concurrently.
     */
    private fun getRepeaterInfo() {
        DeviceManager.getInstance().allDeviceList.forEach { device ->
            if (device.isRepeaterDevice) {
                // The call's return value is not used here; wifiSignalCallback is subscribed to
                // the same id 2162.
                viewModelScope.launch {
                    DeviceRepository.remoteGetWifiSignal(device.deviceUUid)
                }
            }
        }
    }

    /**
     * Only base stations are queried. The id 2060 used here is the one hddInfoCallback is
     * subscribed to, so each reply updates that device's item.
     */
    private fun getBaseBindInfo() {
        for (device in GlobalAppManager.getInstance().normalDeviceList) {
            if (device.isBaseStationDevice) {
                device.postAsync({
                    device.remoteGetHdd()
                }, 2060, null)
            }
        }
    }

    private fun checkCloudDevice() {
        // Logged-out users skip both the subscription request and the cloud sync.
        if (AccountManager.getInstance().isLogin) {
            GetSubscriptionDevicesRequest(object : BaseRequest.Delegate {
                override fun onConfirm(data: String?) {
                    // Refreshes the state icons of every item whose uuid matches a known device;
                    // items without a matching device are left untouched.
                    _listState.value.forEachIndexed { index, it ->
                        val device = DeviceManager.getInstance().getDeviceByUUID(it.deviceUuid)
                        if (device != null) handleDataChangeEvent(index, it.updateStateIcons(device))
                    }
                }

                override fun onReject(code: Int, msg: String?) {
                    BCLog.i(TAG, "requestCloudInfo onReject code: $code msg: $msg")
                }
            }).sendRequestAsync()
            // Started right after the request is sent, without waiting for its reply.
            CloudDeviceManager.getInstance().syncDevicesFromCloud()
        }
    }

    /**
     * 检查产品是否进行注册提示
     */
    private fun checkShowProductRegisterTip(): Boolean {
        // A missing stored set is treated as empty.
        val showTipDeviceList = Global.kv.getStringSet("SHARE_FILE_KEY_NEED_SHOW_REGISTER_TIP_DEVICE_LIST", HashSet()) ?: HashSet()
        if (showTipDeviceList.isNotEmpty()) {
            val invalidUid = LinkedHashSet<String>()
            // Uids that no longer match any device are pruned and the pruned set is written back.
            // A set holding only stale uids thus yields false.
            showTipDeviceList.forEach { uid ->
                if (DeviceManager.getInstance().getDeviceByUID(uid) == null) {
                    invalidUid.add(uid)
                }
            }
            showTipDeviceList.removeAll(invalidUid)
            Global.kv.putStringSet("SHARE_FILE_KEY_NEED_SHOW_REGISTER_TIP_DEVICE_LIST", showTipDeviceList)
        }
        return showTipDeviceList.isNotEmpty()
    }

    /**
     * Always rebuilds with defaults: pageVisible false and no scroll.
     */
    private fun checkDeviceListUpdate() = updateDeviceList()

    /**
     * Unlike the other handlers, this one replaces the whole item with one rebuilt for the current
     * mode.
     */
    private fun onDeviceAbilityChanged(device: Device) {
        // Returns silently when the device has no item, for example before the first rebuild.
        val item = _listState.value.find { it.deviceUuid == device.deviceUUid } ?: return
        val index = _listState.value.indexOf(item)
        _listState.value[index] = device.convertToDeviceItem(_listMode.value == ListMode.Normal)
        emitListUpdateEvent(ListUpdateEvent.NotifyItemSetEvent(index))
    }

    private fun onChannelSortChanged(device: Device) {
        val item = _listState.value.find { it.deviceUuid == device.deviceUUid } ?: return
        // Each handler below finds the item by device uuid and passes its position plus the events
        // produced by updating the item from the new state.
        handleDataChangeEvent(_listState.value.indexOf(item), item.updateChannelSort(device))
    }

    private fun onDeviceStateChanged(device: Device) {
        val item = _listState.value.find { it.deviceUuid == device.deviceUUid } ?: return
        handleDataChangeEvent(_listState.value.indexOf(item), item.updateDeviceState(device))
    }

    private fun onChannelStateChange(channel: Channel) {
        // Channel events are matched through the channel's owning device, since list items are
        // keyed by device uuid.
        val item = _listState.value.find { it.deviceUuid == channel.device.deviceUUid } ?: return
        handleDataChangeEvent(_listState.value.indexOf(item), item.updateChannelState(channel))
    }

    private fun onChannelNameChange(channel: Channel) {
        val item = _listState.value.find { it.deviceUuid == channel.device.deviceUUid } ?: return
        handleDataChangeEvent(_listState.value.indexOf(item), item.updateChannelName(channel))
    }

    private fun onDeviceNameChange(device: Device) {
        val item = _listState.value.find { it.deviceUuid == device.deviceUUid } ?: return
        handleDataChangeEvent(_listState.value.indexOf(item), item.updateDeviceName(device))
    }

    private fun onSnapChange(channel: Channel) {
        val item = _listState.value.find { it.deviceUuid == channel.device.deviceUUid } ?: return
        handleDataChangeEvent(_listState.value.indexOf(item), item.updateSnap(channel))
    }

    private fun onBatterInfoChange(channel: Channel) {
        val item = _listState.value.find { it.deviceUuid == channel.device.deviceUUid } ?: return
        handleDataChangeEvent(_listState.value.indexOf(item), item.updateBatteryInfo(channel))
    }

    private fun onPirChange(device: Device, channelId: Int) {
        val item = _listState.value.find { it.deviceUuid == device.deviceUUid } ?: return
        handleDataChangeEvent(_listState.value.indexOf(item), item.updatePirState(device, channelId))
    }

    private fun onBindInfoChange(device: Device) {
        val item = _listState.value.find { it.deviceUuid == device.deviceUUid } ?: return
        handleDataChangeEvent(_listState.value.indexOf(item), item.updateBindInfo(device))
    }

    private fun onHddInfoChange(device: Device) {
        val item = _listState.value.find { it.deviceUuid == device.deviceUUid } ?: return
        handleDataChangeEvent(_listState.value.indexOf(item), item.updateHddInfo(device))
    }

    private fun onWifiSignalChange(device: Device) {
        val item = _listState.value.find { it.deviceUuid == device.deviceUUid } ?: return
        handleDataChangeEvent(_listState.value.indexOf(item), item.updateWifiSignalInfo(device))
    }

    /**
     * Translates item-level change events into adapter notifications at one position. Channel
     * events carry their channel id, device-level payloads use -1, and DeviceItemSet swaps the
     * stored item before notifying.
     */
    private fun handleDataChangeEvent(position: Int, events: List<DataChangeEvent>) {
        events.forEach { event ->
            when (event) {
                is DataChangeEvent.ChannelItemPayload -> {
                    emitListUpdateEvent(
                        ListUpdateEvent.NotifyItemWithPayloadEvent(
                            position,
                            BaseDeviceListItemProvider.Payload(event.payload, event.channelId)
                        )
                    )
                }

                is DataChangeEvent.ChannelItemSet -> {
                    emitListUpdateEvent(
                        ListUpdateEvent.NotifyItemWithPayloadEvent(
                            position,
                            BaseDeviceListItemProvider.Payload(
                                BaseDeviceListItemProvider.PayloadType.ChannelItemSet,
                                event.channelId
                            )
                        )
                    )
                }

                is DataChangeEvent.DeviceItemPayload -> {
                    emitListUpdateEvent(
                        ListUpdateEvent.NotifyItemWithPayloadEvent(
                            position,
                            BaseDeviceListItemProvider.Payload(event.payload, -1)
                        )
                    )
                }

                is DataChangeEvent.DeviceItemSet -> {
                    // The list is changed in place, so the item at position must still be the one
                    // the events were produced for.
                    _listState.value[position] = event.newItem
                    emitListUpdateEvent(ListUpdateEvent.NotifyItemSetEvent(position))
                }
            }
        }
    }

    /**
     * Each event is emitted in its own coroutine, so callers do not suspend. The SharedFlow has no
     * replay, so events emitted while nobody collects are not delivered later.
     */
    private fun emitListUpdateEvent(event: ListUpdateEvent) = viewModelScope.launch {
        _listUpdateEvent.emit(event)
    }

    // Subscribe to the SDK command results that affect list items
    private fun observeDeviceListState() {
        addDeviceObserve()
        GlobalApplication.getInstance().addNetworkObserver(this)
        // Several ids share one callback; for example, snapCallback is subscribed to -4033, 2159
        // and 2019.
        CmdSubscriptionCenter.subscribe(-4035, channelSortChangeCallback)
        CmdSubscriptionCenter.subscribe(-4034, lightStateCallback)
        CmdSubscriptionCenter.subscribe(2317, plugStateCallback)
        CmdSubscriptionCenter.subscribe(2309, plugStateCallback)
        CmdSubscriptionCenter.subscribe(2310, plugStateCallback)
        CmdSubscriptionCenter.subscribe(-4000, deviceListCallback)
        CmdSubscriptionCenter.subscribe(-4022, channelStateCallback)
        CmdSubscriptionCenter.subscribe(-4020, channelNameCallback)
        CmdSubscriptionCenter.subscribe(-4033, snapCallback)
        CmdSubscriptionCenter.subscribe(2159, snapCallback)
        CmdSubscriptionCenter.subscribe(2001, channelNameCallback)
        CmdSubscriptionCenter.subscribe(-4005, batteryInfoCallback)
        CmdSubscriptionCenter.subscribe(2376, batteryInfoCallback)
        CmdSubscriptionCenter.subscribe(-4004, deviceNameCallback)
        CmdSubscriptionCenter.subscribe(2172, pirCallback)
        CmdSubscriptionCenter.subscribe(2173, pirCallback)
        CmdSubscriptionCenter.subscribe(2226, bindInfoCallback)
        CmdSubscriptionCenter.subscribe(2060, hddInfoCallback)
        CmdSubscriptionCenter.subscribe(2261, channelStateCallback)
        CmdSubscriptionCenter.subscribe(2019, snapCallback)
        CmdSubscriptionCenter.subscribe(2514, channelStateCallback)
        CmdSubscriptionCenter.subscribe(2162, wifiSignalCallback)
    }

    /**
     * Each callback instance is unsubscribed once, which covers all the ids it was subscribed to.
     */
    private fun removeDeviceListStateObserver() {
        removeDeviceObserve()
        GlobalApplication.getInstance().removeNetworkObserver(this)
        CmdSubscriptionCenter.unsubscribe(lightStateCallback)
        CmdSubscriptionCenter.unsubscribe(plugStateCallback)
        CmdSubscriptionCenter.unsubscribe(deviceListCallback)
        CmdSubscriptionCenter.unsubscribe(channelStateCallback)
        CmdSubscriptionCenter.unsubscribe(channelNameCallback)
        CmdSubscriptionCenter.unsubscribe(snapCallback)
        CmdSubscriptionCenter.unsubscribe(batteryInfoCallback)
        CmdSubscriptionCenter.unsubscribe(deviceNameCallback)
        CmdSubscriptionCenter.unsubscribe(pirCallback)
        CmdSubscriptionCenter.unsubscribe(bindInfoCallback)
        CmdSubscriptionCenter.unsubscribe(wifiSignalCallback)
        CmdSubscriptionCenter.unsubscribe(hddInfoCallback)
        CmdSubscriptionCenter.unsubscribe(channelSortChangeCallback)
    }

    /**
     * Both helpers act on the device list as it is at call time.
     */
    private fun addDeviceObserve() = deviceList.forEach { it.addObserver(deviceObserver) }

    private fun removeDeviceObserve() = deviceList.forEach { it.deleteObserver(deviceObserver) }

    /**
     * Calls action only for a successful result whose data is a Device.
     */
    private inner class DeviceCallback(private val action: (Device, channelIndex: Int) -> Unit) :
        ICallbackDelegate {
        override fun resultCallback(baseData: Any?, result: Int, cacheInfo: Bundle?) {
            if (result == 0 && baseData is Device) {
                // The channel index is -1 when the bundle is null or has no KEY_CHANNEL_INDEX
                // entry.
                val channelIndex = cacheInfo?.getInt("KEY_CHANNEL_INDEX", -1) ?: -1
                action(baseData, channelIndex)
            }
        }
    }

    /**
     * Calls action only for a successful result on a Channel whose type is 0; other channel types
     * are ignored.
     */
    private inner class ChannelCallback(private val action: (Channel) -> Unit) :
        ICallbackDelegate {
        override fun resultCallback(baseData: Any?, result: Int, cacheInfo: Bundle?) {
            if (result == 0 && baseData is Channel &&
                baseData.type == 0
            ) {
                action(baseData)
            }
        }
    }

    override fun onCleared() {
        BCLog.d(TAG, "onCleared() called")
        super.onCleared()
        // Unregistering here stops the global managers from calling into this view model after it
        // is cleared.
        removeDeviceListStateObserver()
    }

    override fun onNetworkChanged(type: BC_NET_TYPE?) {
        viewModelScope.launch {
            // A null type is not equal to NONE, so it hides the tip.
            _netTipState.emit(type == BC_NET_TYPE.BCSDK_NET_TYPE_NONE)
        }
    }

    /**
     * The enum name is what is persisted under KEY_LIST_MODE, so renaming a constant makes the
     * stored value fail valueOf in init.
     */
    enum class ListMode {
        Simple, Normal
    }
}
