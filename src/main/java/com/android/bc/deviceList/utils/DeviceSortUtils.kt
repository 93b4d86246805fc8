/*
 * Orders a multi-channel device's channels so that working ones come first, stores that order on
 * the device as a dash-separated index map, and passes the device to
 * GlobalAppManager.updateDeviceInDB. trySortChannels writes indexMap and remaps the channel list
 * at once, while tryAutoSortChannels writes manualIndexMap without remapping. Both act only on
 * devices with more than one channel in the open-succeeded state.
 */
package com.android.bc.deviceList.utils

import android.text.TextUtils
import android.util.Log
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalAppManager
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

object DeviceSortUtils {

    fun mapChannelList() {
        for (item in DeviceManager.getInstance().normalDeviceList) {
            if (item.channelCount > 1) {
                // When the device can't be sorted now, any index map stored earlier is still
                // applied, so the list keeps its last order.
                if (!trySortChannels(item)) {
                    if (!TextUtils.isEmpty(item.indexMap)) {
                        //全部离线的设备如果都不进trySort就走这个逻辑
                        item.realMapChannelList()
                    }
                }
            }
        }
    }

    fun trySortChannels(device: Device): Boolean {
        if (device.channelCount > 1) {
            if (device.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                val stringBuilder = getSortedChannelIndexMap(device)
                Log.d("TAG", "trySortChannels: ${stringBuilder}")
                device.indexMap = stringBuilder.toString()
                GlobalAppManager.getInstance().updateDeviceInDB(device)
                device.realMapChannelList()
                return true
            }
        }
        return false
    }

    /**
     * Channels without video loss come first, then those with video loss;
     * doorbells without video loss are moved to the front.
     */
    fun getSortedChannelIndexMap(device: Device): StringBuilder {
        var channelList: ArrayList<Channel> = ArrayList()
        for (channel in device.channelListUnsorted) {
            if (!channel.isVideoLossDb) {
                channelList.add(channel)
            }
        }
        for (channel in device.channelListUnsorted) {
            if (channel.isVideoLossDb) {
                channelList.add(channel)
            }
        }
        // sortBy is stable, so doorbells without video loss move to the front while every other
        // channel keeps its place from the two passes above.
        channelList.sortBy { !it.channelIsdoorbellAndNoVideoLoss }

        var stringBuilder = StringBuilder()
        // The format is the channel count followed by each channel's new position, in unsorted
        // order: channels A, B and C with only B losing video give 3-0-2-1.
        stringBuilder.append(channelList.size)
        for (channel in device.channelListUnsorted) {
            stringBuilder.append("-${channelList.indexOf(channel)}")
        }
        return stringBuilder
    }

    /**
     * Stores the sorted channel order as the manual index map, unless the order
     * was set manually or the device is a home base.
     *
     * @param device
     */
    fun tryAutoSortChannels(device: Device): Boolean {
        // A manually chosen order is never overwritten.
        if (device.isManualSortChannelOrder) {
            return false
        }
        if (!device.isHomeBaseDevice) {
            if (device.channelCount > 1) {
                if (device.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                    val stringBuffer = getSortedChannelIndexMap(device)
                    device.manualIndexMap = stringBuffer.toString()
                    GlobalAppManager.getInstance().updateDeviceInDB(device)
                    return true
                }
            }
        }
        return false
    }

    /**
     * 在不可见的情况下对设备中的通道进行排列
     */
    fun autoSortChannelsInVisible() {
        val globalAppManager: GlobalAppManager = GlobalAppManager.getInstance()
        // A null or empty list does nothing.
        val normalDeviceList: List<Device>? = globalAppManager.normalDeviceList
        if (normalDeviceList != null && normalDeviceList.size > 0) {
            for (device in normalDeviceList) {
                // Only devices with three or more channels are passed on here.
                if (device.channelCount > 2) {
                    tryAutoSortChannels(device)
                }
            }
        }
    }
}
