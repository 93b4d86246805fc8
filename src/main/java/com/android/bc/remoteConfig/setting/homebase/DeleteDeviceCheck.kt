package com.android.bc.remoteConfig.setting.homebase

import com.android.bc.global.DeviceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

// Waits until the device no longer reports a channel with the given uid at this index and type.
class DeleteDeviceCheck(
    private val viewModel: HomeBaseHomeViewModel,
    private val channelId: Int,
    private val channelType: Int,
    private val channelUid: String,
) {
    /**
     * Returns once the device is gone, the slot at this index and type is empty, or the slot holds
     * a different uid. Otherwise it polls every 100 ms with no upper bound.
     */
    suspend operator fun CoroutineScope.invoke() {
        ensureActive()
        delay(100L)

        while (true) {
            val device = DeviceManager.getInstance().getDeviceByUUID(viewModel.deviceUUID)
                ?: return

            val channel = device.getChannelAtIndexAndTypeUnsorted(channelId, channelType)
                ?: return

            if (channel.uidFromSDK != channelUid) {
                return
            }

            ensureActive()
            delay(100)
        }
    }
}
