/*
 * Holds the normal-mode device-list row for a light or plug device. convertFromDevice builds it,
 * and updateDeviceState refreshes it. Both derive lightOn the same way, and a refresh clears
 * isSwitchingLight before passing the rest of the update to the parent class.
 */
package com.android.bc.deviceList.bean.devicelist

import com.android.bc.deviceList.view.DeviceListStateView
import com.android.bc.deviceList.viewmodel.DataChangeEvent
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device

data class NormalModeLightItem(
    override val deviceUuid: String,
    override var name: String,
    override var state: DeviceListStateView.State,

    var stateIconInfo: StateIconInfo,
    // 开关灯中
    var isSwitchingLight: Boolean,
    var isPlug: Boolean,
    var lightOn: Boolean,
) : CommonDeviceListItem() {

    override val itemType: IDeviceListItem.ItemType
        get() = IDeviceListItem.ItemType.NormalModeLight

    override fun updateDeviceState(device: Device): List<DataChangeEvent> {
        // lightOn is true only for a light device whose first unsorted channel reports its
        // floodlight open; an empty channel list or a null flag gives false.
        lightOn = device.isLightDevice && (device.channelListUnsorted.getOrNull(0)?.isFloodlightOpen == true)
        // Any device refresh ends the switching state, whatever the light's new value.
        isSwitchingLight = false
        return super.updateDeviceState(device)
    }

    companion object {
        /**
         * New rows never start mid-switch.
         */
        fun convertFromDevice(device: Device): NormalModeLightItem {
            return NormalModeLightItem(
                deviceUuid = device.deviceUUid,
                name = device.name,
                state = currentDeviceState(device),
                stateIconInfo = getStateIconInfo(device),
                isSwitchingLight = false,
                isPlug = device.isPlugDevice,
                lightOn = device.isLightDevice && (device.channelListUnsorted.getOrNull(0)?.isFloodlightOpen == true)
            )
        }
    }
}
