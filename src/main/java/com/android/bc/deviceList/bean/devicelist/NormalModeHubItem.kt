/*
 * Models a hub row in the device list: it is built from a Device through convertFromDevice and
 * updated in place when the device or one of its channels changes. Each update rebuilds a fresh
 * item with convertToNormalDeviceItem, compares it with this one and copies over what differs. It
 * then returns DataChangeEvent payloads that tell the list which part to redraw. A
 * ChannelListChange payload means showChannelList and channels were replaced as a whole, while
 * ChannelStateChange payloads name single channels by channelId.
 */
package com.android.bc.deviceList.bean.devicelist

import com.android.bc.deviceList.view.DeviceListStateView
import com.android.bc.deviceList.viewholder.itemprovider.BaseDeviceListItemProvider.PayloadType
import com.android.bc.deviceList.viewmodel.DataChangeEvent
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device

data class NormalModeHubItem(
    override val deviceUuid: String,
    override var name: String,
    override var state: DeviceListStateView.State,
    override var imageUrl: String,
    override var placeHolder: Int,
    var showChannelList: Boolean,
    override var column: Int,
    override var stateIconInfo: StateIconInfo,
    override var channels: MutableList<NormalModeChannelItem>
) : NormalMultiChannelItem() {

    override val itemType: IDeviceListItem.ItemType
        get() = IDeviceListItem.ItemType.NormalModeHub

    /**
     * Compares this item's showChannelList with the rebuilt one's. If the flag flipped, state and
     * channels are taken over whole. If the list stays hidden, only the device state is copied. If
     * it stays shown, each existing channel item is refreshed. A rebuilt item that is not a hub
     * changes nothing and yields an empty list.
     */
    override fun updateDeviceState(device: Device): List<DataChangeEvent> {
        return when (val newItem = device.convertToNormalDeviceItem()) {
            is NormalModeHubItem -> {
                when {
                    showChannelList != newItem.showChannelList -> {
                        // The channel list visibility changed, so take over the new state and channels.
                        showChannelList = newItem.showChannelList
                        state = newItem.state
                        channels = newItem.channels
                        listOf(DataChangeEvent.DeviceItemPayload(PayloadType.ChannelListChange))
                    }

                    !showChannelList -> {
                        // Only the state change needs to be handled.
                        state = newItem.state
                        listOf(DataChangeEvent.DeviceItemPayload(PayloadType.DeviceStateChange))
                    }

                    else -> {
                        // Refresh the state of each shown channel.
                        channels.map { channelItem ->
                            device.getChannelWithId(channelItem.channelId)?.let { channel ->
                                channelItem.state = currentDeviceState(channel)
                            }
                            // One event is produced per existing channel item, even when
                            // getChannelWithId returns null and that item's state stays as it was.
                            DataChangeEvent.ChannelItemPayload(channelItem.channelId, PayloadType.ChannelStateChange)
                        }
                    }
                }
            }

            else -> {
                listOf()
            }
        }
    }

    /**
     * Only a different channel count is treated as a list change. With equal counts, just the
     * items whose channelId matches the given channel get a new state and an event. So two items
     * and one match give one event, and no match gives an empty list.
     */
    override fun updateChannelState(channel: Channel): List<DataChangeEvent> {
        return when (val newItem = channel.device.convertToNormalDeviceItem()) {
            is NormalModeHubItem -> {
                if (newItem.channels.size != channels.size) {
                    showChannelList = newItem.showChannelList
                    state = newItem.state
                    channels = newItem.channels
                    listOf(DataChangeEvent.DeviceItemPayload(PayloadType.ChannelListChange))
                } else {
                    channels.mapNotNull { channelItem ->
                        if (channelItem.channelId == channel.channelId) {
                            channelItem.state = currentDeviceState(channel)
                            DataChangeEvent.ChannelItemPayload(channelItem.channelId, PayloadType.ChannelStateChange)
                        } else {
                            null
                        }
                    }
                }
            }

            else -> {
                listOf()
            }
        }
    }

    companion object {

        /**
         * showChannelList depends on the last state error, whether connectedChannels is empty, and
         * the computed state. Only connected channels become channel items.
         */
        fun convertFromDevice(device: Device): NormalModeHubItem {
            val state = currentDeviceState(device)
            val showHubChannelList = showHubChannelList(device.lastDeviceStateError, device.connectedChannels.isEmpty(), state)
            return NormalModeHubItem(
                device.deviceUUid,
                device.name,
                state,
                device.productImageUrl,
                device.deviceListProductHolder,
                showHubChannelList,
                device.numberOfColumns,
                getStateIconInfo(device),
                device.connectedChannels.map { channel ->
                    channel.convertToNormalChannelItem()
                }.toMutableList()
            )
        }

    }
}
