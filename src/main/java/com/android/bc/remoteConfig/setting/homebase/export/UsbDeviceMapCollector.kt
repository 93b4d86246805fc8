/*
 * Collector that picks, from each incoming USB device info, the partition whose id equals the view
 * model's usbDevicePartId.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import com.android.bc.jna.BC_USB_DEVICE_INFO
import com.android.bc.jna.NET_USB_PART_ITEM

import kotlinx.coroutines.flow.FlowCollector

internal class UsbDeviceMapCollector<T>(
    private val collector: FlowCollector<NET_USB_PART_ITEM?>,
    private val model: HomeBaseVideoExportViewModel
) : FlowCollector<BC_USB_DEVICE_INFO?> {

    override suspend fun emit(value: BC_USB_DEVICE_INFO?) {
        val matchedPart = value?.parts
            ?.find { it.iPartId == model.usbDevicePartId }

        // Null is forwarded when the info or its parts are null or when no id matches.
        collector.emit(matchedPart)
    }
}
