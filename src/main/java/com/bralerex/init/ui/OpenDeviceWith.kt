package com.bralerex.init.ui

import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

/** Opens the device and passes the resulting state to [callback]. */
suspend fun InitDeviceViewModel.openDeviceWith(
    callback: (BC_DEVICE_STATE_E) -> Unit
) = callback(deviceRepository.openDevice(deviceUUID))
