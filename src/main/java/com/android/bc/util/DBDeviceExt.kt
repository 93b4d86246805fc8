/*
 * Maps a stored DBDevice to the images shown for it. The two URL helpers look up the live device
 * object by the record's UUID and ask ServerImageUtil for a server image. The product placeholder
 * is picked locally from the device-type checks.
 */
package com.android.bc.util

import com.android.bc.devicemanager.ServerImageUtil
import com.android.bc.global.DeviceManager
import com.mcu.bralerex.R
import com.bralerex.db.bean.DBDevice
import com.bralerex.devices.extension.getIsBaseStationDevice
import com.bralerex.devices.extension.isDoorbellDevice
import com.bralerex.devices.extension.isHomeBaseDevice
import com.bralerex.devices.extension.isLightDevice
import com.bralerex.devices.extension.isNVRDevice
import com.bralerex.devices.extension.isPlugDevice
import com.bralerex.devices.extension.isRepeaterDevice
import com.bralerex.devices.extension.isWifiNVRDevice

fun DBDevice.getResetImageUrl():String{
    // The lookup goes through DeviceManager by deviceUUID, so the result depends on that manager
    // currently holding a matching device.
    val device = DeviceManager.getInstance().getDeviceByUUID(this.deviceUUID)
    return ServerImageUtil.getResetHoleImageUrl(device)
}

fun DBDevice.getSdCardSlotImageUrl():String{
    val device = DeviceManager.getInstance().getDeviceByUUID(this.deviceUUID)
    return ServerImageUtil.getSDCardSlotImageUrl(device)
}

fun DBDevice.getProductImageHolder():Int{
    // The first check that passes wins, so a device matching several types gets the earlier
    // drawable, e.g. the Wi-Fi NVR check comes before the NVR check; anything matching none gets
    // the IPC image.
    return when{
        this.isRepeaterDevice() -> R.drawable.rpt_product
        this.isLightDevice() -> R.drawable.light_product
        this.isPlugDevice() -> R.drawable.plug_product
        this.isDoorbellDevice() -> R.drawable.doorbell_product
        this.getIsBaseStationDevice() -> R.drawable.base_product
        this.isHomeBaseDevice() -> R.drawable.hub_product
        this.isWifiNVRDevice() -> R.drawable.wifinvr_product
        this.isNVRDevice() -> R.drawable.nvr_product
        else -> R.drawable.ipc_product
    }
}
