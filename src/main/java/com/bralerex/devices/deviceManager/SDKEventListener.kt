/*
 * Receives SDK callback events that match one registered SDKRequest.
 */
package com.bralerex.devices.deviceManager

fun interface SDKEventListener {

    fun onSDKEventCallback(event: SDKCallbackEvent)
}
