/*
 * Wraps the native multi-network Wi-Fi list, where iNum counts the valid leading entries of
 * wifiInfo, and adds string accessors over each entry's byte-array fields.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_WIFI_LIST_CFG
import com.android.bc.jna.BC_WIFI_MULTI_CFG
import com.bc.library.extension.convertToString
import com.bc.library.extension.setString

const val WIFI_TENDENCY_AUTO = 0

const val WIFI_TENDENCY_24G = 1

const val WIFI_TENDENCY_5G = 2

fun BC_WIFI_LIST_CFG.wifiList(): List<BC_WIFI_MULTI_CFG> = wifiInfo.take(iNum)

/**
 * Searches the whole wifiInfo array, not only the first iNum entries, and returns null when no
 * entry has isCurWifi equal to 1.
 */
fun BC_WIFI_LIST_CFG.currentWifiCfg(): BC_WIFI_MULTI_CFG? = wifiInfo.find { it.isCurWifi == 1 }

/**
 * Falls back to WIFI_TENDENCY_AUTO when there is no current entry.
 */
fun BC_WIFI_LIST_CFG.currentAssocTendency(): Int = currentWifiCfg()?.assocTendency ?: WIFI_TENDENCY_AUTO

fun BC_WIFI_LIST_CFG.hasSetSsid(ssid: String): Boolean = wifiInfo.any { it.getSsid() == ssid }

fun BC_WIFI_LIST_CFG.setWifiCfg(list: List<BC_WIFI_MULTI_CFG>) {
    // iNum takes the full list size, even though entries past index 9 are not stored.
    iNum = list.size
    list.forEachIndexed { index, bcWifiMultiCfg ->
        if (index < 10) wifiInfo[index] = bcWifiMultiCfg
    }
}

fun BC_WIFI_MULTI_CFG.setSsid(ssid: String) = this.ssid.setString(ssid)

fun BC_WIFI_MULTI_CFG.getSsid(): String = ssid.convertToString()

fun BC_WIFI_MULTI_CFG.setKey(key: String) = this.key.setString(key)

fun BC_WIFI_MULTI_CFG.getKey(): String = key.convertToString()

fun BC_WIFI_MULTI_CFG.setCountryCode(key: String) = countryCode.setString(key)

fun BC_WIFI_MULTI_CFG.getCountryCode(): String = countryCode.convertToString()
