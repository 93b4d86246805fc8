/*
 * Callable action that sends the given audio config to the device at handle through the SDK,
 * returning its Int code.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BC_DEVICE_AUDIO_CFG

internal class RemoteSetDeviceAudioConfigAction(private val handle: Int,
                                                 private val cfg: BC_DEVICE_AUDIO_CFG) : () -> Int {
    override fun invoke()= DeviceRepository.sdk.BCSDK_RemoteSetDeviceAudioCfg(handle, cfg)
}
