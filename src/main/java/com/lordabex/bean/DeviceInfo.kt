/*
 * Flattens a Device into a plain DeviceInfo snapshot holding its handle, name, credentials, model,
 * profile colour and one ability flag. The device kind is resolved once into the Type enum and
 * stored as that enum's name string.
 */
package com.lordabex.bean

import com.android.bc.devicemanager.Device

data class DeviceInfo(
    val handleId: Int,
    val deviceName: String,
    val uid: String,
    val user: String,
    val password: String,
    val deviceType: Int,
    val model: String,
    val color: String,
    val type: String,
    val ability: DeviceAbility
) {
    companion object {
        fun convertFromDevice(device: Device): DeviceInfo {
            // Checks run top to bottom and the first match wins, so a device flagged as both light
            // and NVR becomes Light. A device matching none of the checks falls back to Ipc.
            val type = when {
                device.isLightDevice -> Type.Light
                device.isRepeaterDevice -> Type.Repeater
                device.isPlugDevice -> Type.Plug
                device.getIsBaseStationDevice() -> Type.Base
                device.getIsHomeBaseDevice() -> Type.Hub
                device.getIsNVRDevice() -> Type.Nvr
                else -> Type.Ipc
            }
            return DeviceInfo(
                handleId = device.getDeviceHandle(),
                deviceName = device.getDeviceName(),
                uid = device.getDeviceUid(),
                user = device.getUserName(),
                password = device.getPassword(),
                deviceType = device.getDeviceTypeFromDB(),
                model = device.getModel(),
                color = device.getProfileDeviceInfo()?.color ?: "",
                type = type.name,
                ability = DeviceAbility(
                    isSupportLinkIoTDevice = device.getDBAbilityInfo().getIsSupportLinkIoTDevice()
                )
            )
        }
    }

    enum class Type {
        Hub,
        Nvr,
        Base,
        Light,
        Repeater,
        Plug,
        Ipc
    }
}
