/*
 * Reads device as a list; setting writes the given devices from index 0 and leaves later slots as
 * they were.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_BACKUP_DEVICE
import com.android.bc.jna.BC_BACKUP_SEARCH_PARAM

var BC_BACKUP_SEARCH_PARAM.deviceList: List<BC_BACKUP_DEVICE>
    get() = device.toList()
set(value) {

    for (i in value.indices) device[i] = value[i]
}
