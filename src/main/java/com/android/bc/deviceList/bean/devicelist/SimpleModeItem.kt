/*
 * Maps devicemanager Device and Channel objects to the simple-mode list items. Device types are
 * tested in order, so a home-base device becomes a hub item even if it is also an NVR.
 */
package com.android.bc.deviceList.bean.devicelist

import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.ServerImageUtil

internal fun Device.convertToSimpleDeviceItem(): IDeviceListItem {
    return when {
        isHomeBaseDevice -> {
            SimpleModeHubItem.convertFromDevice(this)
        }

        isNVRDevice -> {
            SimpleModeNvrItem.convertFromDevice(this)
        }

        else -> {
            SimpleModeCommonItem.convertFromDevice(this)
        }
    }
}

/**
 * isVideoLoss is set only when the owning device is an NVR and the channel's stored video-loss
 * flag is true.
 */
internal fun Channel.convertToSimpleChannelItem(): SimpleModeChannelItem {
    return SimpleModeChannelItem(
        channelId = channelId,
        name = name,
        deviceImageUrl = ServerImageUtil.getProductUrlFromChannel(this),
        devicePlaceholder = device.deviceListProductHolder,
        state = currentDeviceState(this),
        isVideoLoss = device.isNVRDevice && isVideoLossDb
    )
}
