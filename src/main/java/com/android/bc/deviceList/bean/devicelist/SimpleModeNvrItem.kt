/*
 * Models one simple-mode NVR row in the device list and keeps it in step with its Device.
 * convertFromDevice builds the row from the device's visible channels. The update methods change
 * the shared channel items in place and return DataChangeEvent payloads, so the list redraws only
 * what changed.
 */
package com.android.bc.deviceList.bean.devicelist

import com.android.bc.deviceList.view.DeviceListStateView
import com.android.bc.deviceList.viewholder.itemprovider.BaseDeviceListItemProvider
import com.android.bc.deviceList.viewmodel.DataChangeEvent
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device

data class SimpleModeNvrItem(
    override val deviceUuid: String,
    override var name: String,
    override var imageUrl: String,
    override var placeHolder: Int,
    override var state: DeviceListStateView.State,
    override var channels: List<SimpleModeChannelItem>,
    val supportHomePage: Boolean
) : SimpleMultiChannelItem() {

    override val itemType: IDeviceListItem.ItemType
        get() = IDeviceListItem.ItemType.SimpleModeNvr

    override fun updateChannelState(channel: Channel): List<DataChangeEvent> {
        // Only items whose channelId matches are touched, so an unknown channel yields an empty
        // list. isVideoLoss can be true only when the owning device is an NVR.
        return this.channels.filter { it.channelId == channel.channelId }.map {
            it.state = currentDeviceState(channel)
            it.isVideoLoss = channel.device.isNVRDevice && channel.isVideoLossDb
            DataChangeEvent.ChannelItemPayload(
                it.channelId,
                BaseDeviceListItemProvider.PayloadType.ChannelStateChange
            )
        }
    }

    /**
     * Every channel item yields one ChannelStateChange payload. An item whose channel the device
     * no longer reports keeps its old state but is still reported.
     */
    override fun updateDeviceState(device: Device): List<DataChangeEvent> {
        return this.channels.map {
            val channel = device.getChannelWithId(it.channelId)
            if (channel != null) {
                it.state = currentDeviceState(channel)
            }
            DataChangeEvent.ChannelItemPayload(
                it.channelId,
                BaseDeviceListItemProvider.PayloadType.ChannelStateChange
            )
        }
    }

    /**
     * Builds a fresh item list and compares the comma-joined id order with the current one. For
     * example, 1,2,3 against 1,3,2 differs, so the list is replaced and one device-level
     * ChannelListChange is emitted. The new items come fresh from the device, so states set
     * earlier on the old items are not carried over.
     */
    override fun updateChannelSort(device: Device): List<DataChangeEvent> {
        val newItem = convertFromDevice(device).channels
        val newSort = newItem.asSequence().map { it.channelId }.joinToString(",")
        val oldSort = channels.asSequence().map { it.channelId }.joinToString(",")
        return if (oldSort != newSort) {
            channels = newItem
            listOf(DataChangeEvent.DeviceItemPayload(BaseDeviceListItemProvider.PayloadType.ChannelListChange))
        } else {
            emptyList()
        }
    }

    companion object {
        fun convertFromDevice(device: Device): SimpleModeNvrItem {
            val deviceUUid = device.deviceUUid
            val name = device.name
            val imageUrl = device.productImageUrl
            val placeHolder = device.deviceListProductHolder
            val state = currentDeviceState(device)
            // Hidden channels are dropped and the manual order is kept, which is the order
            // updateChannelSort compares.
            val channels = device.channelListManualSorted.filter { it.isChannelVisible }
                .map { it.convertToSimpleChannelItem() }.toMutableList()
            // Home page playback needs both the event log and the playback V2 abilities.
            var supportPlaybackInHomePage = false
            if (device.dbAbilityInfo.isSupportEventLog) {
                supportPlaybackInHomePage = device.dbAbilityInfo.isSupportPlaybackV2
            }

            return SimpleModeNvrItem(
                deviceUUid,
                name,
                imageUrl,
                placeHolder,
                state,
                channels,
                supportPlaybackInHomePage
            )
        }
    }
}
