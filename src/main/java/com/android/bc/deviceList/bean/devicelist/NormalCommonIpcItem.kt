/*
 * Adds battery, PIR, mobile and state-icon fields to the common item for normal-mode rows. Each
 * override recomputes one field from the Device and returns one DeviceItemPayload naming that
 * change, so only the matching part of the row is rebound. The PIR update does nothing unless
 * called at device level.
 */
package com.android.bc.deviceList.bean.devicelist

import com.android.bc.deviceList.bean.viewBean.BatteryPowerBean
import com.android.bc.deviceList.viewholder.itemprovider.BaseDeviceListItemProvider
import com.android.bc.deviceList.viewmodel.DataChangeEvent
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device

abstract class NormalCommonIpcItem : CommonDeviceListItem() {

    abstract var batteryInfo: BatteryPowerBean?
    abstract var pirState: IDeviceListItem.PirState
    abstract var mobileInfo: MobileInfo?
    abstract var stateIconInfo: StateIconInfo

    /**
     * A channel-level call returns no events and leaves pirState unchanged.
     */
    override fun updatePirState(device: Device, channelId: Int): List<DataChangeEvent> {
        // Only a device-level update (channelId == -1) refreshes the PIR state
        if (channelId != -1) {
            return emptyList()
        }
        pirState = currentPirState(device)
        return listOf(DataChangeEvent.DeviceItemPayload(BaseDeviceListItemProvider.PayloadType.PirChange))
    }

    /**
     * The battery value is taken from the Device that owns the channel, not from the channel
     * itself.
     */
    override fun updateBatteryInfo(channel: Channel): List<DataChangeEvent> {
        val device = channel.getDevice()
        this.batteryInfo = getBatteryInfo(device)
        return listOf(DataChangeEvent.DeviceItemPayload(BaseDeviceListItemProvider.PayloadType.BatteryInfoChange))
    }

    /**
     * Replaces the whole StateIconInfo and always reports StateIconsChange, even when the icons
     * are unchanged.
     */
    override fun updateStateIcons(device: Device): List<DataChangeEvent> {
        this.stateIconInfo = getStateIconInfo(device)
        return listOf(DataChangeEvent.DeviceItemPayload(BaseDeviceListItemProvider.PayloadType.StateIconsChange))
    }
}
