/*
 * Returns the first udidList.size entries of the scanned UDID array, and take() returns the whole
 * array if it is shorter.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_SCAN_AP
import com.android.bc.jna.BC_UDID

fun BC_SCAN_AP.list(): List<BC_UDID> {
    return udidList.udids.take(udidList.size)
}
