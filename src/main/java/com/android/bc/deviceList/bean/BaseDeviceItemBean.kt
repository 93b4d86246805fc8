package com.android.bc.deviceList.bean

import com.android.bc.devicemanager.Device

/**
 * class of the device item' base bean.
 */
class BaseDeviceItemBean(var device: Device) {
    /**
     * Starts false and nothing in this class changes it.
     */
    var needMarkExist = false
}
