/*
 * Flow that maps each USB device info from the upstream flow to the partition whose id equals the
 * view model's usbDevicePartId, and emits that partition.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import com.android.bc.jna.BC_USB_DEVICE_INFO
import com.android.bc.jna.NET_USB_PART_ITEM

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UsbDeviceFlow(
    private val upstream: Flow<BC_USB_DEVICE_INFO?>,
    private val model: HomeBaseVideoExportViewModel
) : Flow<NET_USB_PART_ITEM?> {

    override suspend fun collect(collector: FlowCollector<NET_USB_PART_ITEM?>) {
        // A null device info, a null parts value or no matching id all emit null; when several
        // parts match, the first is taken.
        val mapped = FlowCollector<BC_USB_DEVICE_INFO?> { value ->
            val matchedPart = value?.parts
                ?.find { it.iPartId == model.usbDevicePartId }

            collector.emit(matchedPart)
        }

        upstream.collect(mapped)
    }
}
