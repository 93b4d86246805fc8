/*
 * Fetches a device's recording encryption config on the lifecycle's coroutine scope and passes the
 * result to the callback, or null if the fetch fails.
 */
package com.android.bc.remoteConfig.setting.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.android.bc.devicemanager.Device
import com.android.bc.jna.BC_GET_REC_ENC_RESULT
import com.bralerex.devices.deviceManager.DeviceRepository
import kotlinx.coroutines.launch

fun getFileEncrypt(lifecycle : Lifecycle, device: Device, callback: (BC_GET_REC_ENC_RESULT?) -> Unit) {
    // The coroutine is cancelled when the lifecycle is destroyed, so the callback may then never
    // run.
    lifecycle.coroutineScope.launch {
        DeviceRepository.remoteGetRecEncCfg(device.deviceUUid).run {
            if(isSuccess) callback(this.getOrThrow())
            if(isFailure) callback(null)
        }
    }
}
