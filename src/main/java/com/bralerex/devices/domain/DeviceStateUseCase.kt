/*
 * Opens and closes an SDK device by handle, running the SDK calls on the IO dispatcher. openDevice
 * first reads the current state. An already open device is returned as is, and an opening one is
 * polled until it settles. In any other state a forced open is issued and the state is read again.
 */
package com.bralerex.devices.domain

import com.android.bc.jna.BCSDKWrapperLibrary
import com.bc.library.BCLog
import com.bc.library.base.Global
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.extension.getDeviceState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DeviceStateUseCase(
    private val sdk: BCSDKWrapperLibrary = Global.SDK
) {
    /**
     * close device
     *
     * @param handle device handle
     */
    suspend fun closeDevice(handle: Int) = withContext(Dispatchers.IO) {
        BCLog.d("DeviceStateUseCase, BCSDK_DeviceForceClose")
        sdk.BCSDK_DeviceForceClose(handle, 0)
    }

    /**
     * open device
     */
    suspend fun openDevice(handle: Int): BC_DEVICE_STATE_E {
        val state = handle.getDeviceState()
        if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            return state
        }
        if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
            return waitForDeviceOpening(handle)
        }
        return withContext(Dispatchers.IO) {
            sdk.BCSDK_DeviceForceOpen(handle, 0)
            // The state is read again after the forced open, so the result is the state the SDK
            // reports rather than the call's return value.
            handle.getDeviceState()
        }
    }

    /**
     * Wait for device opening
     *
     * @param handle device hDevice handle
     * @return device state
     */
    private suspend fun waitForDeviceOpening(handle: Int): BC_DEVICE_STATE_E {
        // After a first 100 ms wait, this polls every 100 ms, and the counter allows 300 more
        // polls. The wait therefore ends after about 30.1 seconds at most, and the returned state
        // may still be opening.
        var times = 0
        delay(100) //wait for device opening state changed
        var state = handle.getDeviceState()
        while (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
            if (times++ >= 300) {
                break
            }
            delay(100)
            state = handle.getDeviceState()
        }
        return state
    }
}
