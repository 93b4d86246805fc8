package com.bralerex.devices.deviceManager

/**
 * Told the SDK's return code once a request's command has been sent.
 */
typealias DeviceSDKCallback = (Int) -> Unit
