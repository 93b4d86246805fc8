/*
 * Carries adapter refresh requests by list position: a range of device rows, a single row, a row
 * with a Payload, or a removed row.
 */
package com.android.bc.deviceList.viewmodel

import com.android.bc.deviceList.viewholder.itemprovider.BaseDeviceListItemProvider

sealed class ListUpdateEvent {
    data class NotifyDeviceListEvent(val positionStart: Int, val count: Int) : ListUpdateEvent()

    data class NotifyItemSetEvent(val position: Int) : ListUpdateEvent()

    data class NotifyItemWithPayloadEvent(val position: Int, val payload: BaseDeviceListItemProvider.Payload) : ListUpdateEvent()

    data class NotifyItemRemovedEvent(val position: Int) : ListUpdateEvent()
}
