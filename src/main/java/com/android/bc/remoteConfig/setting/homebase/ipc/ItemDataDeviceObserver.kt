package com.android.bc.remoteConfig.setting.homebase.ipc

import com.android.bc.bean.otherbean.Viewable
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.DeviceObserver

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class ItemDataDeviceObserver(
    private val continuation: CancellableContinuation<List<Viewable>>,
    private val model: DeviceWithHomeBaseSettingsViewModel
) : DeviceObserver() {
    /**
     * Base handling runs first. Then the waiting loader resumes with a freshly built item list.
     * The observer goes at the first change, so the loader is resumed once.
     */
    override fun deviceAbilityChanged(device: Device?) {
        super.deviceAbilityChanged(device)
        device?.deleteObserver(this)
        continuation.resume(model.createItemData())
    }

    /**
     * The empty override stops the base login handling from running.
     */
    override fun deviceLoginStateChanged(device: Device?) {
    }
}
