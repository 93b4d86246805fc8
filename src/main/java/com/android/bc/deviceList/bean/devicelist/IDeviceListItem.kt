/*
 * Defines the contract every device list row follows: an item type, the owning device's uuid, and
 * a set of update methods. Each update takes a Device or Channel and returns the DataChangeEvents
 * the list must apply. By default every update returns an empty list, so an item overrides only
 * the changes it displays, and callers can call any update on any item without type checks.
 */
package com.android.bc.deviceList.bean.devicelist

import com.android.bc.deviceList.viewmodel.DataChangeEvent
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device

interface IDeviceListItem {

    val itemType: ItemType
    val deviceUuid: String

    fun updateDeviceState(device: Device): List<DataChangeEvent> = emptyList()
    fun updateChannelState(channel: Channel): List<DataChangeEvent> = emptyList()

    fun updateDeviceName(device: Device): List<DataChangeEvent> = emptyList()
    fun updateChannelName(channel: Channel): List<DataChangeEvent> = emptyList()
    fun updateSnap(channel: Channel): List<DataChangeEvent> = emptyList()
    fun updateBatteryInfo(channel: Channel): List<DataChangeEvent> = emptyList()
    fun updatePirState(device: Device, channelId: Int): List<DataChangeEvent> = emptyList()

    fun updateBindInfo(device: Device): List<DataChangeEvent> = emptyList()
    fun updateStateIcons(device: Device): List<DataChangeEvent> = emptyList()
    fun updateHddInfo(device: Device): List<DataChangeEvent> = emptyList()
    fun updateWifiSignalInfo(device: Device): List<DataChangeEvent> = emptyList()
    fun updateChannelSort(device: Device): List<DataChangeEvent> = emptyList()

    /**
     * Twelve row kinds: a mode header, a product tip, simple-mode rows and normal-mode rows.
     */
    enum class ItemType {
        ModeHeader,
        ProductTip,
        SimpleModeCommon,
        SimpleModeNvr,
        SimpleModeHub,
        NormalModeIpc,
        NormalModeBinocular,
        NormalModeNvr,
        NormalModeHub,
        NormalModeLight,
        NormalModeRepeater,
        NormalModeBase,
    }

    /**
     * Hide means no PIR indicator is shown; On and Off show its status.
     */
    enum class PirState {
        Hide,
        On,
        Off,
    }
}
