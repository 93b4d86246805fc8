/*
 * Reads the AP info's ssid, key and country code as strings, and tells 5G (type 2) from 2.4G (type
 * 1).
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_AP_INFO
import com.bc.library.extension.convertToString

val BC_AP_INFO.ssidString: String
    get() = ssid.convertToString()

val BC_AP_INFO.keyString: String
    get() = key.convertToString()

val BC_AP_INFO.countryCodeString: String
    get() = countryCode.convertToString()

val BC_AP_INFO.is5G: Boolean
get() = type == 2


val BC_AP_INFO.is2_4G: Boolean
get() = type ==1
