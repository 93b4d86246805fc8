/*
 * Turns a Device into a list row that holds its visible channels, then updates that row in place
 * as the device changes. convertFromDevice builds the row from a snapshot of the device. The
 * update methods change channel states or the channel list and return DataChangeEvent payloads, so
 * the list redraws only the affected channel cells or the whole item. Channel state is taken from
 * currentDeviceState on the matching Channel.
 */
package com.android.bc.deviceList.bean.devicelist

import com.android.bc.deviceList.view.DeviceListStateView
import com.android.bc.deviceList.viewholder.itemprovider.BaseDeviceListItemProvider
import com.android.bc.deviceList.viewmodel.DataChangeEvent
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device

/**
 * For device list["NormalMultiChannel"]
 */
data class NormalModeNvrItem(
    // Parent Payload
    override val deviceUuid: String,
    override var name: String,
    override var state: DeviceListStateView.State,
    override var imageUrl: String,
    override var placeHolder: Int,
    override var column: Int,
    override var stateIconInfo: StateIconInfo,
    // Parent Payload

    // current payload
    override var channels: MutableList<NormalModeChannelItem>,
    val supportHomePage: Boolean
    // current payload
) : NormalMultiChannelItem(
) {
    override val itemType: IDeviceListItem.ItemType
        get() = IDeviceListItem.ItemType.NormalModeNvr

    /**
     * Only channel items whose channelId equals the given channel's get the new state. If none
     * match, the result is empty and nothing is redrawn.
     */
    override fun updateChannelState(channel: Channel): List<DataChangeEvent> {
        val targetItems = channels.filter { channel.channelId == it.channelId }
        return targetItems.map {
            it.state = currentDeviceState(channel)
            DataChangeEvent.ChannelItemPayload(
                channelId = it.channelId,
                payload = BaseDeviceListItemProvider.PayloadType.ChannelStateChange
            )
        }
    }

    /**
     * Every channel item yields one ChannelStateChange event, even when the device has no channel
     * with that id and the item's state is left as it was.
     */
    override fun updateDeviceState(device: Device): List<DataChangeEvent> {
        return channels.map {
            device.getChannelWithId(it.channelId)?.let { channel ->
                it.state = currentDeviceState(channel)
            }

            DataChangeEvent.ChannelItemPayload(
                channelId = it.channelId,
                payload = BaseDeviceListItemProvider.PayloadType.ChannelStateChange
            )
        }
    }

    /**
     * Builds a fresh row from the device and compares only the channel ids in order, joined with
     * commas. For example, local "1,2,3" against new "1,3,2" differs, so the new channel list,
     * with its freshly computed states, replaces the old one and one ChannelListChange event is
     * returned. Name, state and the other fields of the fresh row are not copied.
     */
    override fun updateChannelSort(device: Device): List<DataChangeEvent> {
        val local = this
        val new = convertFromDevice(device)

        // We just judge by channelSortList
        return if (local.channels.asSequence().map { it.channelId }.joinToString(",") !=
            new.channels.asSequence().map { it.channelId }.joinToString(",")
        ) {
            // Replace it
            channels = new.channels
            listOf(
                DataChangeEvent.DeviceItemPayload(BaseDeviceListItemProvider.PayloadType.ChannelListChange)
            )
        } else {
            emptyList()
        }
    }

    companion object {
        fun convertFromDevice(device: Device): NormalModeNvrItem {
            val deviceUuid = device.deviceUUid
            val name = device.name

            val state = currentDeviceState(device)

            val productImageUrl = device.productImageUrl

            val placeHolder = device.deviceListProductHolder

            val column = device.numberOfColumns

            val stateIconInfo = getStateIconInfo(device)

            // Channels keep the device's manual sort order, and hidden channels are dropped, so
            // the ids compared in updateChannelSort follow this same filtered order.
            val channels = device.channelListManualSorted.asSequence().filter {
                it.isChannelVisible
            }.map {
                it.convertToNormalChannelItem()
            }.toMutableList()

            val supportHomePage =
                device.dbAbilityInfo.isSupportEventLog &&
                    device.dbAbilityInfo.isSupportPlaybackV2

            return NormalModeNvrItem(
                deviceUuid,
                name,
                state,
                imageUrl = productImageUrl,
                placeHolder = placeHolder,
                column = column,
                stateIconInfo = stateIconInfo,
                channels = channels,
                supportHomePage = supportHomePage
            )
        }
    }
}
