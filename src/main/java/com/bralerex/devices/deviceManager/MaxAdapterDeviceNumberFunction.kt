/*
 * Wraps one SDK query in an object that can be called like a function.
 */
package com.bralerex.devices.deviceManager

import com.android.bc.jna.BCSDKWrapperLibrary

import java.nio.IntBuffer

class MaxAdapterDeviceNumberFunction(private val receiver: BCSDKWrapperLibrary) {

    /**
     * Passes both arguments through unchanged and returns the SDK's Int result.
     */
    operator fun invoke(deviceListHandle: Int, maxNumberContainer: IntBuffer): Int {
        return receiver.BCSDK_GetAdaptorDeviceMaxNumber(deviceListHandle, maxNumberContainer)
    }

}
