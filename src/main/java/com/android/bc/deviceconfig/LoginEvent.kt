/*
 * Models the two events a login posts: Connecting while it runs, then one LoginResult.
 */
package com.android.bc.deviceconfig

import com.android.bc.devicemanager.Device
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

sealed class LoginEvent {
    object Connecting: LoginEvent()

    data class LoginResult(val needInit: Boolean, val deviceState: BC_DEVICE_STATE_E, val isNewDevice: Boolean, val device: Device): LoginEvent()
}
