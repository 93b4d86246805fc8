/*
 * Maps a device to the first matching normal-mode item type, tested in a fixed order with the
 * camera item as fallback, and maps a channel to a channel item.
 */
package com.android.bc.deviceList.bean.devicelist

import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device

fun Device.convertToNormalDeviceItem(): IDeviceListItem {
    // The order settles overlaps: a plug that is also an NVR becomes a light item.
    return when {
        isLightDevice || isPlugDevice -> {
            NormalModeLightItem.convertFromDevice(this)
        }

        isRepeaterDevice -> {
            NormalModeRepeaterItem.convertFromDevice(this)
        }

        isBinocularDevice -> {
            NormalModeBinocularItem.convertFromDevice(this)
        }

        isBaseStationDevice -> {
            NormalModeBaseItem.convertFromDevice(this)
        }
        isHomeBaseDevice -> {
            NormalModeHubItem.convertFromDevice(this)
        }

        isNVRDevice -> {
            NormalModeNvrItem.convertFromDevice(this)
        }

        else -> {
            NormalModeIpcItem.convertFromDevice(this)
        }
    }

}

fun Channel.convertToNormalChannelItem(): NormalModeChannelItem {
    // The ninth argument is true only for an NVR channel with stored channel type 4 and no stored
    // video loss.
    return NormalModeChannelItem(
        channelId,
        name,
        currentDeviceState(this),
        currentPirState(this),
        channelLiveSnapPath,
        getImageRatioStrFromDB(),
        cropRatio,
        getBatteryInfo(this),
        device.isNVRDevice && dbAbilityInfo.channelType == 4 && !isVideoLossDb,
        device.numberOfColumns
    )
}
