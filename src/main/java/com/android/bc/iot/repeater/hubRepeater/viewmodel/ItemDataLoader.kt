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
            val device = viewModel.device
            val observer = object : DeviceObserver() {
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
            }
            device?.addObserver(observer)
            // A cancelled call removes the observer too, so it does not outlive the wait.
            continuation.invokeOnCancellation { device?.deleteObserver(observer) }
        }
    }
}
