package com.android.bc.remoteConfig.setting.homebase.ipc

import com.android.bc.bean.otherbean.Viewable

import kotlinx.coroutines.suspendCancellableCoroutine

internal class ItemDataLoader(private val model: DeviceWithHomeBaseSettingsViewModel) {
    // Suspends until the device reports its abilities, then yields the built item list.
    suspend operator fun invoke(): List<Viewable> = suspendCancellableCoroutine { continuation ->
        val device = model.device
        val observer = ItemDataDeviceObserver(continuation, model)
        device?.addObserver(observer)
        // A cancelled call removes the observer too, so it does not outlive the wait.
        continuation.invokeOnCancellation { device?.deleteObserver(observer) }
    }
}
