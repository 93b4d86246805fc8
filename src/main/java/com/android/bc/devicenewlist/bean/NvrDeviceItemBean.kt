/*
 * Builds the list-row model for one device: at construction it wraps each visible channel, in the
 * device's manual order, as an NvrChannelItemBean, and counts the visible type-4 channels whose
 * video is not reported lost.
 */
package com.android.bc.devicenewlist.bean

import android.util.Log
import com.android.bc.devicemanager.Device

class NvrDeviceItemBean(device: Device) {
    private val TAG = "NvrDeviceItemBean"
    var device: Device
    var cameras: List<NvrChannelItemBean> = ArrayList<NvrChannelItemBean>()
    var doorBellSum = 0
    var needMarkExist = false

    init {
        this.device = device
        val list = device.channelListManualSorted
        for (it in list) {
            if (it.isChannelVisible) {
                if (it.dbInfo.channelType != null && it.dbInfo.channelType == 4) {
                    if (!it.isVideoLostFromSDK) {
                        doorBellSum++
                    }
                }
                Log.d(TAG, "it: " + it.dbInfo.channelType)
                (cameras as MutableList<NvrChannelItemBean>).add(NvrChannelItemBean(it))
            }
        }
        (cameras as MutableList<NvrChannelItemBean>).sortBy {
            // Kotlin sorts false before true and sortBy is stable, so doorbell entries come first
            // and keep their manual order.
            !it.isDoorbell
        }
    }
}
