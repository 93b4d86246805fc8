/*
 * Builds the list row for a repeater from a Device, copying its identity, state, state icon and
 * Wi-Fi signal. After that, only the signal is refreshed in place, through updateWifiSignalInfo,
 * which asks the list to redraw just that part of the row.
 */
package com.android.bc.deviceList.bean.devicelist

import com.android.bc.deviceList.view.DeviceListStateView
import com.android.bc.deviceList.viewholder.itemprovider.BaseDeviceListItemProvider
import com.android.bc.deviceList.viewmodel.DataChangeEvent
import com.android.bc.devicemanager.Device

data class NormalModeRepeaterItem(
    override val deviceUuid: String,
    override var name: String,
    override var state: DeviceListStateView.State,
    var stateIconInfo: StateIconInfo,
    var wifiSignal: Int
) : CommonDeviceListItem() {
    override val itemType: IDeviceListItem.ItemType
        get() = IDeviceListItem.ItemType.NormalModeRepeater

    /**
     * Always returns exactly one WifiSignalChange event, even when the stored signal value did not
     * change.
     */
    override fun updateWifiSignalInfo(device: Device): List<DataChangeEvent> {
        wifiSignal = device.dbInfo.wifiSignal
        return listOf(
            DataChangeEvent.DeviceItemPayload(BaseDeviceListItemProvider.PayloadType.WifiSignalChange)
        )
    }

    companion object {
        fun convertFromDevice(device: Device): NormalModeRepeaterItem {
            val deviceUuid = device.deviceUUid
            val name = device.name

            val state = currentDeviceState(device)

            val stateIconInfo = getStateIconInfo(device)

            val wifiSignal = device.dbInfo.wifiSignal

            return NormalModeRepeaterItem(
                deviceUuid, name, state, stateIconInfo, wifiSignal
            )
        }
    }
}
