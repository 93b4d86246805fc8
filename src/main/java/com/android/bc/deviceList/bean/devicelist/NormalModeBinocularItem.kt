/*
 * Holds the device-list row for a two-channel device, keeping one live snapshot path per channel
 * beside the shared device state fields. convertFromDevice builds the row from a Device, and
 * updateSnap later replaces one path and reports which channel changed.
 */
package com.android.bc.deviceList.bean.devicelist

import com.android.bc.deviceList.bean.viewBean.BatteryPowerBean
import com.android.bc.deviceList.view.DeviceListStateView
import com.android.bc.deviceList.viewholder.itemprovider.BaseDeviceListItemProvider
import com.android.bc.deviceList.viewmodel.DataChangeEvent
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device

data class NormalModeBinocularItem(
    override val deviceUuid: String,
    override var name: String,
    override var state: DeviceListStateView.State,
    override var pirState: IDeviceListItem.PirState,
    override var stateIconInfo: StateIconInfo,
    override var mobileInfo: MobileInfo?,
    override var batteryInfo: BatteryPowerBean?,
    var isBinocularMode: Boolean,
    var ch1SnapPath: String,
    var ch2SnapPath: String
) : NormalCommonIpcItem() {
    override val itemType: IDeviceListItem.ItemType
        get() = IDeviceListItem.ItemType.NormalModeBinocular

    override fun updateSnap(channel: Channel): List<DataChangeEvent> {
        // Channel id 0 fills the first path; every other id, such as 1 or even 5, overwrites the
        // second path.
        if (channel.channelId == 0) {
            ch1SnapPath = channel.channelLiveSnapPath
        } else {
            ch2SnapPath = channel.channelLiveSnapPath
        }

        // Exactly one event is returned, carrying the channel id and the SnapChange type, even if
        // the stored path did not change.
        return listOf(
            DataChangeEvent.ChannelItemPayload(
                channel.channelId,
                BaseDeviceListItemProvider.PayloadType.SnapChange
            )
        )
    }

    companion object {
        fun convertFromDevice(device: Device): NormalModeBinocularItem {
            return NormalModeBinocularItem(
                device.deviceUUid,
                device.name,
                currentDeviceState(device),
                currentPirState(device),
                getStateIconInfo(device),
                getMobileInfo(device),
                getBatteryInfo(device),
                device.showBinocularMode,
                device.channelListUnsorted.getOrNull(0)?.channelLiveSnapPath ?: "",
                device.channelListUnsorted.getOrNull(1)?.channelLiveSnapPath ?: "",
            )
        }
    }
}
