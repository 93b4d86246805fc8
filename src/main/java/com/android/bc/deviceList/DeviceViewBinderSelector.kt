package com.android.bc.deviceList

import com.android.bc.deviceList.holder.multiListener.BaseMultiItemViewBinder
import com.android.bc.deviceList.holder.multiListener.BinoMultiItemViewBinder
import com.android.bc.deviceList.holder.multiListener.IpcMultiItemViewBinder
import com.android.bc.deviceList.holder.multiListener.NvrMultiItemViewBinder
import com.android.bc.devicemanager.Device
import com.drakeet.multitype.ItemViewDelegate

import kotlin.reflect.KClass

/**
 * Choose ViewBinder according to the device type.
 */
object DeviceViewBinderSelector : Function2<Int, Device, KClass<out ItemViewDelegate<Device, *>>> {
    /**
     * The base-station check comes first, so a base station always gets BaseMultiItemViewBinder
     * whatever its channel count. The index is not used.
     */
    override fun invoke(index: Int, device: Device): KClass<out ItemViewDelegate<Device, *>> = when {

        // Device is a base-station.
        device.getIsBaseStationDevice() -> {
            BaseMultiItemViewBinder::class
        }

        // Device with zero or one channel.
        device.getChannelCount() == 1 || device.getChannelCount() == 0 -> {
            IpcMultiItemViewBinder::class
        }

        // Device with two channels.
        device.getChannelCount() == 2 -> {
            BinoMultiItemViewBinder::class
        }

        // Any other channel count.
        else -> {
            // Counts of 3 or more, and any negative count, fall through to here.
            NvrMultiItemViewBinder::class
        }
    }
}
