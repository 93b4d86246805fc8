/*
 * Wraps a Device for a list item, with a needMarkExist flag that starts false.
 */
package com.android.bc.devicenewlist.bean

import com.android.bc.devicemanager.Device

class BaseDeviceItemBean(var device: Device) {
    var needMarkExist = false
}
