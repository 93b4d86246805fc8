/*
 * Builds and refreshes the device-list entry for a single camera device. convertFromDevice fills
 * every field from a Device and takes the snapshot path and crop ratio from the first unsorted
 * channel. updateSnap later overwrites only the three snapshot fields from a Channel. Both paths
 * apply the same ratio rule, so a rebuilt item and a refreshed one show the same ratio. updateSnap
 * returns a single SnapChange payload so the list can rebind just the snapshot part of the row.
 */
package com.android.bc.deviceList.bean.devicelist

import com.android.bc.deviceList.bean.viewBean.BatteryPowerBean
import com.android.bc.deviceList.view.DeviceListStateView
import com.android.bc.deviceList.viewholder.itemprovider.BaseDeviceListItemProvider
import com.android.bc.deviceList.viewmodel.DataChangeEvent
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device

data class NormalModeIpcItem(
    override val deviceUuid: String,
    override var name: String,
    override var state: DeviceListStateView.State,
    override var pirState: IDeviceListItem.PirState,
    override var stateIconInfo: StateIconInfo,
    override var mobileInfo: MobileInfo?,
    override var batteryInfo: BatteryPowerBean?,
    var snapPath: String,
    var imageRatio: String,
    var cropRatio: Float,
) : NormalCommonIpcItem() {
    override val itemType: IDeviceListItem.ItemType = IDeviceListItem.ItemType.NormalModeIpc
    override fun updateSnap(channel: Channel): List<DataChangeEvent> {
        // 4:3 images are shown as 16:9, except on doorbell and fisheye devices
        val ratio = if (channel.device.isDoorbellDevice || channel.device.isFishEyeDevice || channel.device.deviceImageRatioStr != "4:3"){
            // For example, a plain camera reporting "4:3" gets "16:9", while a doorbell reporting
            // "4:3", or any device reporting "16:9", keeps its own string.
            channel.device.deviceImageRatioStr
        }else{
            "16:9"
        }
        snapPath = channel.channelLiveSnapPath
        imageRatio = ratio
        cropRatio = channel.cropRatio
        return listOf(DataChangeEvent.DeviceItemPayload(BaseDeviceListItemProvider.PayloadType.SnapChange))
    }
    companion object {
        fun convertFromDevice(device: Device): NormalModeIpcItem {
            // 4:3 images are shown as 16:9, except on doorbell and fisheye devices
            val imageRatio = if (device.isDoorbellDevice || device.isFishEyeDevice || device.deviceImageRatioStr != "4:3"){
                device.deviceImageRatioStr
            }else{
                "16:9"
            }
            // With no channels, snapPath falls back to an empty string and cropRatio falls back to
            // 0f.
            return NormalModeIpcItem(
                device.deviceUUid,
                device.name,
                currentDeviceState(device),
                currentPirState(device),
                getStateIconInfo(device),
                getMobileInfo(device),
                getBatteryInfo(device),
                (device.channelListUnsorted.firstOrNull())?.channelLiveSnapPath ?: "",
                imageRatio,
                (device.channelListUnsorted.firstOrNull())?.cropRatio ?: 0f

            )
        }
    }
}
