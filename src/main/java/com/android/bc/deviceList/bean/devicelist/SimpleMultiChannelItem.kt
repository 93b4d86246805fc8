/*
 * Base for simple-mode rows that hold channel items; applies a channel rename to the matching
 * items and reports a name-change payload for each.
 */
package com.android.bc.deviceList.bean.devicelist

import com.android.bc.deviceList.viewholder.itemprovider.BaseDeviceListItemProvider
import com.android.bc.deviceList.viewmodel.DataChangeEvent
import com.android.bc.devicemanager.Channel

abstract class SimpleMultiChannelItem : SimpleModeCommonDeviceItem() {
    abstract var channels: List<SimpleModeChannelItem>

    override fun updateChannelName(channel: Channel): List<DataChangeEvent> {
        // With no matching channelId this returns an empty list, so nothing is redrawn.
        return this.channels.filter { it.channelId == channel.channelId }.map {
            val newName = channel.name
            it.name = newName
            DataChangeEvent.ChannelItemPayload(
                it.channelId,
                BaseDeviceListItemProvider.PayloadType.ChannelNameChange
            )
        }
    }
}
