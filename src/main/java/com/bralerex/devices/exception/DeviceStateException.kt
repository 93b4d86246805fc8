/*
 * SDK API failure that holds a device state next to the response code.
 */
package com.bralerex.devices.exception

import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

class DeviceStateException(respCode: Int, val state : BC_DEVICE_STATE_E): SdkApiException(respCode)
