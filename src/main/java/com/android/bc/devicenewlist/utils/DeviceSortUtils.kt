/*
 * Builds and applies channel orders for multi-channel devices, putting channels the SDK reports as
 * video-lost after the rest. getSortedChannelIndexMap encodes an order as a string.
 * trySortChannels stores it in indexMap, saves the device to the database and reapplies it through
 * realMapChannelList. tryAutoSortChannels stores it in manualIndexMap and saves without
 * reapplying, and it skips devices that were sorted by hand. mapChannelList and
 * autoSortChannelsInVisible run these over the normal device list.
 */
package com.android.bc.devicenewlist.utils

import android.text.TextUtils
import android.util.Log
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalAppManager
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

object DeviceSortUtils {


    /**
     * 根据indexmap重新排列channel的位置
     */
    fun mapChannelList() {
        // Devices come from DeviceManager here but from GlobalAppManager in
        // autoSortChannelsInVisible. A connected device is always re-sorted. The stored indexMap
        // is applied only when that did not happen, for example while the device is not connected.
        val deviceList: List<Device> = DeviceManager.getInstance().getNormalDeviceList()
        for (mDevice in deviceList) {
            if (mDevice.channelCount <= 1) {
                continue
            }
            val hasAutoSort = trySortChannels(mDevice)

            //使用保存好的indexmap列表排序
            if(!hasAutoSort && !TextUtils.isEmpty(mDevice.indexMap)){
                mDevice.realMapChannelList()
            }
        }
    }

    /**
     * 自动对channel排序
     */
    fun trySortChannels(mDevice: Device) : Boolean{
        //通道大于1,并且连接成功时,才进行排序
        if (mDevice.channelCount > 1 && mDevice.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            //获取当前通道的排列顺序,存放到indexMap中
            val indexMap: StringBuilder =
                getSortedChannelIndexMap(mDevice)
            Log.d("TAG", "trySortChannels: $indexMap")
            // indexMap is set before the save and before realMapChannelList, so both work with the
            // new order.
            mDevice.indexMap =
                indexMap.toString()

            //更新数据库
            GlobalAppManager.getInstance().updateDeviceInDB(mDevice)

            //使用保存好的indexmap列表排序
            mDevice.realMapChannelList()
            return true

        }
        return false
    }

    /**
     * 通道排序
     * 将通道排序,并将video lost的设备放后面
     */
    fun getSortedChannelIndexMap(device: Device): StringBuilder {
        //获取排序之前的channelList
        val sortedList= ArrayList<Channel>()

        val unmappedChannelList: List<Channel> = device.channelListUnsorted
        // channel type 4: IOT channel
        sortedList.sortWith(
            compareBy(
                {  it.dbInfo.channelType == null || it.dbInfo.channelType != 4 },
                {  it.dbInfo.channelType == null || it.dbInfo.channelType != 4 }
            )
        )
        //通道排序，special channels放到最屁股
        //第一圈，先放在线的通道
        for (channel in unmappedChannelList) {
            // Each pass keeps the unsorted relative order: online channels first in their original
            // order, then lost ones.
            if (!channel.isVideoLostFromSDK) {
                sortedList.add(channel)
            }
        }
        //第二圈,再放离线的通道
        for (channel in unmappedChannelList) {
            if (channel.isVideoLostFromSDK) {
                sortedList.add(channel)
            }
        }

        //存放到indexMap中
        val indexMap = StringBuilder()
        //在最前面,加上总的channel数目
        indexMap.append(sortedList.size)
        // Example: unsorted channels A (online), B (lost) and C (online) give sortedList A, C, B,
        // so the map reads 3-0-2-1. Each number is the sorted position of the channel at that
        // unsorted index.
        for (channel in unmappedChannelList) {
            //追加-<number>的格式
            indexMap.append("-")
                .append(sortedList.indexOf(channel))
        }
        return indexMap
    }

    fun tryAutoSortChannels(mDevice: Device):Boolean {
        // A manual order set by the user is never overwritten here.
        if (mDevice.isManualSortChannelOrder) {
            return false
        }
        if (mDevice.channelCount > 1 && mDevice.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            val indexMap: StringBuilder =
                getSortedChannelIndexMap(mDevice)
            val resultIndexMap = indexMap.toString()
            mDevice.manualIndexMap = resultIndexMap //更新数据库
            GlobalAppManager.getInstance().updateDeviceInDB(mDevice)
            return true

        }
        return false
    }

    /**
     * 排序得到通道顺序，修改properties
     * 
     * 适用于通道顺序较为复杂的多通道设备
     */
    fun autoSortChannelsInVisible() {
        val deviceList: List<Device> = GlobalAppManager.getInstance().getNormalDeviceList()
        if (deviceList != null && deviceList.size > 0) {
            for (mDevice in deviceList) {
                //仅处理通道数目>2的设备
                if(mDevice.channelCount > 2){
                    tryAutoSortChannels(mDevice)
                }
            }
        }
    }

}
