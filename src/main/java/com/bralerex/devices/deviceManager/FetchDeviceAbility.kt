package com.bralerex.devices.deviceManager

import com.android.bc.jna.BCSDKWrapperLibrary.BC_CMD_E
import com.bralerex.db.bean.DBDeviceAbility
import kotlinx.coroutines.flow.first

/**
 * Description: Fetch device ability, means the information what the device can and can't do.
 */
suspend fun fetchDeviceAbility(uuid: String): DBDeviceAbility? {
    val handle = DeviceRepository.getDeviceHandle(uuid)
    // Wait until the SDK reports the ability info command for this device
    SDKDeviceManager.sdkCallbackEvent.first { it.cmd == BC_CMD_E.E_BC_CMD_GET_ABILITY && it.handle == handle }
    // Runs only after a matching callback for this handle arrives, and suspends with no timeout
    // until then.
    return DeviceAbilityManager.getDeviceAbility(uuid)
}
