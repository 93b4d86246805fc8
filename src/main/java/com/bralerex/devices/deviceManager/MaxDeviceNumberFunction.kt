/*
 * Exposes one SDK query on the given library as a callable object.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BCSDKWrapperLibrary

import java.nio.IntBuffer

class MaxDeviceNumberFunction(private val receiver: BCSDKWrapperLibrary) {
    /**
     * Passes both arguments through and returns the SDK's Int result unchanged.
     */
    operator fun invoke(deviceHandle: Int, maxChannelNumberContainer: IntBuffer): Int {
        return receiver.BCSDK_GetMaxDeviceNumber(deviceHandle, maxChannelNumberContainer)
    }
}
