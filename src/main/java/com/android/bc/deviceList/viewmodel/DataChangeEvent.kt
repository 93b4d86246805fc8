/*
 * Describes what changed in the device list: a device item replaced or refreshed with a payload,
 * or a channel item, keyed by channelId, replaced or refreshed with a payload.
 */
package com.android.bc.deviceList.viewmodel

import com.android.bc.deviceList.bean.devicelist.IDeviceListItem
import com.android.bc.deviceList.viewholder.itemprovider.BaseDeviceListItemProvider

sealed class DataChangeEvent {
    data class DeviceItemSet(val newItem: IDeviceListItem) : DataChangeEvent()

    data class DeviceItemPayload(val payload: BaseDeviceListItemProvider.PayloadType) :
        DataChangeEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeviceItemPayload) return false

            // The payload is matched by reference, not equals, so two events are equal only when
            // they hold the same PayloadType instance.
            if (payload !== other.payload) return false

            return true
        }

        override fun hashCode(): Int {
            return payload.hashCode()
        }
    }

    data class ChannelItemSet(val channelId: Int) : DataChangeEvent()

    data class ChannelItemPayload(val channelId: Int,
                                  val payload: BaseDeviceListItemProvider.PayloadType) :
        DataChangeEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChannelItemPayload) return false

            if (channelId != other.channelId) return false
            // Equal only when channelId matches and both hold the same payload instance; the hash
            // combines both, so channelId 2 gives 62 plus the payload hash.
            if (payload !== other.payload) return false

            return true
        }

        override fun hashCode(): Int {
            var result = channelId
            result = 31 * result + payload.hashCode()
            return result
        }
    }
}
