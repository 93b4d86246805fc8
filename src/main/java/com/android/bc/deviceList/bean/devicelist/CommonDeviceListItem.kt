/*
 * Gives device list items a shared name and state with updates that refresh one field from the
 * Device and emit a single DeviceItemPayload naming that change, so the view can redraw just that
 * part.
 */
package com.android.bc.deviceList.bean.devicelist

import com.android.bc.deviceList.view.DeviceListStateView
import com.android.bc.deviceList.viewholder.itemprovider.BaseDeviceListItemProvider
import com.android.bc.deviceList.viewmodel.DataChangeEvent
import com.android.bc.devicemanager.Device

abstract class CommonDeviceListItem : IDeviceListItem {

    abstract var state: DeviceListStateView.State
    abstract var name: String

    override fun updateDeviceName(device: Device): List<DataChangeEvent> {
        name = device.name
        return listOf(DataChangeEvent.DeviceItemPayload(BaseDeviceListItemProvider.PayloadType.DeviceNameChange))
    }

    /**
     * State comes from currentDeviceState(device), not straight from a Device field.
     */
    override fun updateDeviceState(device: Device): List<DataChangeEvent> {
        state = currentDeviceState(device)
        return listOf(DataChangeEvent.DeviceItemPayload(BaseDeviceListItemProvider.PayloadType.DeviceStateChange))
    }
}
