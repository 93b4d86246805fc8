/*
 * Picks the item view binder class for a Device in the multi-type list. Base-station devices get
 * their own binder, and all other devices are split by channel count; the position argument is
 * ignored.
 */
package com.android.bc.devicenewlist

import com.android.bc.devicemanager.Device
import com.android.bc.devicenewlist.holder.multiListener.BaseMultiItemViewBinder
import com.android.bc.devicenewlist.holder.multiListener.BinoMultiItemViewBinder
import com.android.bc.devicenewlist.holder.multiListener.IpcMultiItemViewBinder
import com.android.bc.devicenewlist.holder.multiListener.NvrMultiItemViewBinder
import com.drakeet.multitype.ItemViewDelegate

import kotlin.reflect.KClass

internal object DeviceItemBinderSelector : (Int, Device) -> KClass<out ItemViewDelegate<Device, *>> {
    /**
     * Here returns a corresponding BinderDelegate according to actual items
     */
    override fun invoke(position: Int, data: Device): KClass<out ItemViewDelegate<Device, *>> =
        when {
            // Comparing with true sends a null flag to the channel-count branch instead of
            // throwing.
            data.isBaseStationDevice == true -> BaseMultiItemViewBinder::class
            else -> {
                // For example, 0 or 1 channels uses the IPC binder, 2 uses Bino, and 16, or any
                // count outside 0 to 2, uses NVR.
                when (data.channelCount) {
                    1, 0 -> IpcMultiItemViewBinder::class
                    2 -> BinoMultiItemViewBinder::class
                    else -> NvrMultiItemViewBinder::class
                }
            }
        }
}
