/*
 * Builds and keeps up to date the simple-mode list row for a hub device and its connected
 * channels. Each update rebuilds a fresh item from the live Device through
 * convertToSimpleDeviceItem, compares it with this stored instance and copies the changed fields
 * in place. It then returns DataChangeEvent payloads that say whether the whole row or only single
 * channel cells need redrawing.
 */
package com.android.bc.deviceList.bean.devicelist

import com.android.bc.deviceList.view.DeviceListStateView
import com.android.bc.deviceList.viewholder.itemprovider.BaseDeviceListItemProvider.PayloadType
import com.android.bc.deviceList.viewmodel.DataChangeEvent
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device

data class SimpleModeHubItem(
    override val deviceUuid: String,
    override var name: String,
    override var imageUrl: String,
    override var placeHolder: Int,
    override var state: DeviceListStateView.State,
    override var channels: List<SimpleModeChannelItem>,
    var showChannelList: Boolean,
) : SimpleMultiChannelItem() {
    override val itemType: IDeviceListItem.ItemType get() {
        return IDeviceListItem.ItemType.SimpleModeHub
    }

    /**
     * If the rebuilt item is not a hub, the cast yields null and an empty list comes back, so
     * nothing is redrawn.
     */
    override fun updateChannelState(channel: Channel): List<DataChangeEvent> {
        return (channel.device.convertToSimpleDeviceItem() as? SimpleModeHubItem)?.run {
            when {
                // Inside run, the plain channels, state and showChannelList belong to the fresh
                // item, while this@SimpleModeHubItem is the stored one. A count change, say 2
                // stored against 3 fresh, replaces the whole list with a single row-level event.
                channels.size != this@SimpleModeHubItem.channels.size -> {
                    this@SimpleModeHubItem.showChannelList = showChannelList
                    this@SimpleModeHubItem.state = state
                    this@SimpleModeHubItem.channels = channels
                    listOf(DataChangeEvent.DeviceItemPayload(PayloadType.ChannelListChange))
                }

                else -> {
                    // A channelId absent from the stored list matches nothing, so no event is
                    // returned. A duplicated id yields one event per copy.
                    this@SimpleModeHubItem.channels.filter {
                        it.channelId == channel.channelId
                    }.map {
                        it.apply {
                            state = currentDeviceState(channel)
                        }
                        DataChangeEvent.ChannelItemPayload(it.channelId, PayloadType.ChannelStateChange)
                    }
                }
            }
        } ?: emptyList()
    }

    /**
     * A change in channel-list visibility replaces everything. A hidden list updates only the row
     * state.
     */
    override fun updateDeviceState(device: Device): List<DataChangeEvent> {
        return (device.convertToSimpleDeviceItem() as? SimpleModeHubItem)?.run {
            when {
                this@SimpleModeHubItem.showChannelList != showChannelList -> {
                    this@SimpleModeHubItem.showChannelList = showChannelList
                    this@SimpleModeHubItem.state = state
                    this@SimpleModeHubItem.channels = channels
                    listOf(DataChangeEvent.DeviceItemPayload(PayloadType.ChannelListChange))
                }

                // This case is reached only when the stored and fresh visibility flags are equal.
                !this@SimpleModeHubItem.showChannelList -> {
                    this@SimpleModeHubItem.state = state
                    listOf(DataChangeEvent.DeviceItemPayload(PayloadType.DeviceStateChange))
                }

                else -> {
                    // One event is sent for every stored channel, even if its state is unchanged.
                    // A channel the device no longer has keeps its old state.
                    this@SimpleModeHubItem.channels.map {
                        device.getChannelWithId(it.channelId)?.run {
                            it.state = currentDeviceState(this)
                        }
                        DataChangeEvent.ChannelItemPayload(it.channelId, PayloadType.ChannelStateChange)
                    }
                }
            }
        } ?: emptyList()
    }

    companion object {
        fun convertFromDevice(device: Device): SimpleModeHubItem {
            val error: Boolean = device.lastDeviceStateError
            val state: DeviceListStateView.State = currentDeviceState(device)
            // Whether the list shows depends on the last error flag, on having no connected
            // channels and on the current state.
            val showChannelList = showHubChannelList(error, device.connectedChannels.isEmpty(), state)
            return SimpleModeHubItem(
                deviceUuid = device.deviceUUid,
                name = device.name,
                imageUrl = device.productImageUrl,
                placeHolder = device.deviceListProductHolder,
                state = state,
                channels = device.connectedChannels.map { it.convertToSimpleChannelItem() }.toMutableList(),
                showChannelList = showChannelList
            )
        }
    }
}
