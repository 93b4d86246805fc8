/*
 * Models a normal-mode base row: bound camera count, the bind limit and total HDD capacity and
 * free space. convertFromDevice builds it from a Device. The bind and HDD updates rebuild a
 * temporary item through convertToNormalDeviceItem and copy only their own fields, then pick the
 * event. A state change leads to ChannelItemSet, otherwise a narrower payload.
 */
package com.android.bc.deviceList.bean.devicelist

import com.android.bc.bean.device.BC_HDD_BEAN
import com.android.bc.deviceList.view.DeviceListStateView
import com.android.bc.deviceList.viewholder.itemprovider.BaseDeviceListItemProvider
import com.android.bc.deviceList.viewmodel.DataChangeEvent
import com.android.bc.devicemanager.Device

data class NormalModeBaseItem(
    override val deviceUuid: String,
    override var name: String,
    override var state: DeviceListStateView.State,
    var cameraNum: Int,
    var totalNum: Int,
    var storageCapacity: Long,
    var storageFree: Long,
) : CommonDeviceListItem() {
    override val itemType get() = IDeviceListItem.ItemType.NormalModeBase

    /**
     * Returns nothing if the device no longer converts to a base item; storage fields are left
     * untouched here.
     */
    override fun updateBindInfo(device: Device): List<DataChangeEvent> {
        val tempItem = device.convertToNormalDeviceItem() as? NormalModeBaseItem
            ?: return emptyList()
        cameraNum = tempItem.cameraNum
        totalNum = tempItem.totalNum
        // A differing state asks for a full ChannelItemSet rather than just the bind payload, so
        // the row's layout is rebuilt too.
        if (tempItem.state != state) {
            state = currentDeviceState(device)
            return listOf(DataChangeEvent.DeviceItemPayload(BaseDeviceListItemProvider.PayloadType.ChannelItemSet))
        }
        return listOf(DataChangeEvent.DeviceItemPayload(BaseDeviceListItemProvider.PayloadType.BaseBindInfoChange))
    }

    /**
     * Same pattern as the bind update, but copies storage free and capacity and reports
     * HddInfoChange when the state is unchanged.
     */
    override fun updateHddInfo(device: Device): List<DataChangeEvent> {
        val tempItem = device.convertToNormalDeviceItem() as? NormalModeBaseItem
            ?: return emptyList()
        storageFree = tempItem.storageFree
        storageCapacity = tempItem.storageCapacity
        if (tempItem.state != state) {
            state = currentDeviceState(device)
            return listOf(DataChangeEvent.DeviceItemPayload(BaseDeviceListItemProvider.PayloadType.ChannelItemSet))
        }
        return listOf(DataChangeEvent.DeviceItemPayload(BaseDeviceListItemProvider.PayloadType.HddInfoChange))
    }

    companion object {
        /**
         * Sums capacity and free space over every HDD, e.g. disks of 500 and 1000 capacity give
         * 1500; an empty HDD array gives 0 for both.
         */
        fun convertFromDevice(device: Device): NormalModeBaseItem {
            val hddList = device.getHDDArray()
            var storageCapacity = 0L
            var storageFree = 0L
            hddList.forEach {
                val hdd = BC_HDD_BEAN(it)
                storageCapacity += hdd.hddCapacity()
                storageFree += hdd.hddFreeSpace()
            }
            // cameraNum becomes -1 when nasBindStatusInfo or its bindingSize is null.
            return NormalModeBaseItem(
                deviceUuid = device.getDeviceUUid(),
                name = device.name,
                state = currentDeviceState(device),
                cameraNum = device.getDeviceBean().nasBindStatusInfo?.bindingSize ?: -1,
                totalNum = device.getBaseMaxBindNum(),
                storageCapacity = storageCapacity,
                storageFree = storageFree,
            )
        }
    }
}
