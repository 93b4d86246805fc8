/*
 * Picks access point entries out of ap: every entry with a non-blank SSID, or the first entry of a
 * given type within the first size entries.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_AP_CFG
import com.android.bc.jna.BC_AP_INFO

val BC_AP_CFG.apSet: Set<BC_AP_INFO>
    get() = buildSet {
        ap.forEach {
            if(it.ssidString.isNotBlank()) add(it)
        }
    }


/**
 * 5G AP Info
 */
fun BC_AP_CFG.apInfo5G(): BC_AP_INFO? {
    return apInfoByType(2)
}


/**
 * 2.4G AP Info
 */
fun BC_AP_CFG.apInfo24G(): BC_AP_INFO? {
    return apInfoByType(1)
}

fun BC_AP_CFG.apInfoByType(type: Int): BC_AP_INFO? {

    // Entries past size are never matched.
    return ap.take(this.size).firstOrNull { it.type == type }
}
