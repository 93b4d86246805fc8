package com.bralerex.devices.deviceManager

/**
 * Receives matching events synchronously inside the native device callback.
 */
interface SDKEventListener {

    fun onSDKEventCallback(event: SDKCallbackEvent)
}
