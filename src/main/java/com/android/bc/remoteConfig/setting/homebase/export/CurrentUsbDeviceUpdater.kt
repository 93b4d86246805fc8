/*
 * Suspend function object that writes the given USB partition item, null included, into the view
 * model's current USB device state.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import com.android.bc.jna.NET_USB_PART_ITEM

internal class CurrentUsbDeviceUpdater(
    private val model: HomeBaseVideoExportViewModel
) : suspend (NET_USB_PART_ITEM?) -> Unit {

    override suspend fun invoke(item: NET_USB_PART_ITEM?) {
        model._currentUsbDevice.value = item
    }
}
