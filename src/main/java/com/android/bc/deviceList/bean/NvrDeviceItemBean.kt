/*
 * Wraps an NVR Device as a list item, building one NvrChannelItemBean per visible channel in
 * manual sort order on construction.
 */
package com.android.bc.deviceList.bean

import com.android.bc.devicemanager.Device
import com.bc.library.BCLog

class NvrDeviceItemBean constructor(var device: Device) {
    var cameras: MutableList<NvrChannelItemBean> = ArrayList()

    var doorBellSum = 0

    var needMarkExist = false

    companion object {
        private const val TAG = "NvrDeviceItemBean"
    }

    init {
        val nvrConnectState = device.deviceState
        val nvrDeviceName = device.deviceName
        BCLog.d(TAG, "nvr connect state: $nvrConnectState, device name: $nvrDeviceName")
        val channelList = device.channelListManualSorted
        channelList.filter {
            it.isChannelVisible
        }.forEach {
            val channelType = it.dbAbilityInfo.channelType
            // Counts visible type-4 channels that the SDK does not flag as video-lost into
            // doorBellSum.
            if ((channelType != null) && (channelType == 4) && !it.isVideoLostFromSDK) {
                doorBellSum++
            }
            cameras.add(NvrChannelItemBean(it))
        }
        // A stable Boolean sort moves doorbell items first and keeps the manual order otherwise,
        // so [camA, bell, camB] becomes [bell, camA, camB].
        cameras.sortBy { !it.isDoorbell }
    }
}
