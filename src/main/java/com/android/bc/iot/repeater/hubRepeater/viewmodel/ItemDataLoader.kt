package com.android.bc.iot.repeater.hubRepeater.viewmodel

import com.android.bc.bean.otherbean.Viewable
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.DeviceObserver

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Waits for the device abilities to change, then returns the item data
 */
class ItemDataLoader(private val viewModel: RepeaterWithHomeBaseSettingsViewModel) {
    suspend operator fun invoke(): List<Viewable> {
        return suspendCancellableCoroutine { continuation ->
            viewModel.device?.addObserver(object : DeviceObserver() {
                // Login state changes are ignored here.
                override fun deviceLoginStateChanged(device: Device) {

                }

                override fun deviceAbilityChanged(device: Device) {
                    super.deviceAbilityChanged(device)
                    // Item data is built only after abilities change, then returned to the waiting
                    // caller. The observer goes at the first change, so the caller is resumed once.
                    device.deleteObserver(this)
                    continuation.resumeWith(Result.success(viewModel.createItemData()))
                }
            })
        }
    }
}
