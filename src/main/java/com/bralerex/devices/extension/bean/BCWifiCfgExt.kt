/*
 * Adapts the native Wi-Fi config struct. String properties wrap its byte-array fields, and helpers
 * read and reorder its array of scanned networks (UDIDs). putSelectedSSIDToFirst compares the
 * configured ssid with each entry's udidString and moves the match to index 0 in place.
 * getSignalMode buckets signal values into the SIGNAL constants, and these buckets, together with
 * the Wi-Fi 6 flag, choose the icon drawables.
 */
package com.bralerex.devices.extension.bean

import android.text.TextUtils
import com.android.bc.jna.BC_UDID
import com.android.bc.jna.BC_WIFI_CFG
import com.bc.library.extension.convertToString
import com.bc.library.extension.setString
import com.bc.resources.R

const val SIGNAL_REALLY_GOOD = 0 //-40<=x
const val SIGNAL_GOOD = 1 //-50<=x<-40
const val SIGNAL_NORMAL = 2 //-70<=x<-50
const val SIGNAL_BAD = 3 //x<-70
const val SIGNAL_BADLY = 4

var BC_WIFI_CFG.ssid: String get() = essid.convertToString() ; set(value) = essid.setString(value)

var BC_WIFI_CFG.password: String get() = key.convertToString() ; set(value) = key.setString(value)

var BC_WIFI_CFG.countryCodeString: String get() = countryCode.convertToString() ; set(value) = countryCode.setString(value)

/**
 * Returns null for any index outside the reported count udidList.size.
 */
fun BC_WIFI_CFG.getUDID(index: Int): BC_UDID? = if (index in 0..<udidList.size) udidList.udids[index] else null

/**
 * Put the currently selected SSID information in the first position of the UDID array.
 * Returns `false` if the selected SSID is not in the list, otherwise `true`.
 */
fun BC_WIFI_CFG.putSelectedSSIDToFirst(): Boolean {
    var currentIndex = -1
    // An empty ssid or an empty list leaves currentIndex at -1, so the function returns false.
    if (!TextUtils.isEmpty(ssid) && 0 != udidList.size) {
        val size = udidList.size
        for (i in 0..<size) {
            val udid = getUDID(i)
            if (udid != null && ssid == udid.udidString) {
                currentIndex = i
                break
            }
        }
    }
    if (currentIndex == -1) {
        return false
    }
    if (0 == currentIndex) { // The current SSID information already exists in the first position and does not need to be put in the first position.
        return true
    }
    val tempUDID = udidList.udids[currentIndex]
    // Shifts entries 0 until currentIndex one slot to the right, which overwrites the match, then
    // puts the saved match at 0. For example, index 2 turns [A, B, C, D] into [C, A, B, D].
    System.arraycopy(udidList.udids, 0, udidList.udids, 1, currentIndex)
    udidList.udids[0] = tempUDID
    return true
}

fun BC_WIFI_CFG.getUDIDList(): List<BC_UDID> = buildList {
    // Also capped by the array length, so a reported size larger than the backing array cannot
    // read past its end.
    val count = minOf<Int>(udidList.size, udidList.udids.size)
    for (i in 0..<count) {
        val information = udidList.udids[i]
        add(information)
    }
}

/**
 * Stronger buckets get higher icon numbers: SIGNAL_REALLY_GOOD (0) falls to the else branch and
 * gets wifi_4, while SIGNAL_BAD (3) gets wifi_1.
 */
fun getInitSignalRes(signal: Int): Int {
    return when (getSignalMode(signal)) {
        1 -> R.drawable.device_info_state_wifi_3
        2 -> R.drawable.device_info_state_wifi_2
        3 -> R.drawable.device_info_state_wifi_1
        else -> R.drawable.device_info_state_wifi_4
    }
}

fun getSignalRes(signal: Int, isWifi6: Boolean): Int {
    return when (getSignalMode(signal)) {
        1 -> if (isWifi6) R.drawable.setting_netword_wifi6icon_3 else R.drawable.setting_netword_wifiicon_3
        2 -> if (isWifi6) R.drawable.setting_netword_wifi6icon_2 else R.drawable.setting_netword_wifiicon_2
        3 -> if (isWifi6) R.drawable.setting_netword_wifi6icon_1 else R.drawable.setting_netword_wifiicon_1
        else -> if (isWifi6) R.drawable.setting_netword_wifi6icon_4 else R.drawable.setting_netword_wifiicon_4
    }
}

/**
 * eType 1 selects the 2.4G icon, and every other value shows the 5G icon.
 */
val BC_UDID.freqRes: Int get() = if (eType == 1) R.drawable.setting_netword_wifiicon_24g else R.drawable.setting_netword_wifiicon_5g

val BC_UDID.signalRes: Int get() = getSignalRes(iSignal, isWifi6Protocol)

var BC_UDID.udidString: String get() = udid.convertToString(); set(value) = udid.setString(value)

val BC_UDID.isEncrypt: Boolean get() = iEncrypt == 1

val BC_UDID.supportEncrypt: Boolean get() = iEncrypt != -1

val BC_UDID.isWifi6Protocol: Boolean get() = protocol == 3

/**
 * Lower bounds are inclusive here, so -70 is SIGNAL_NORMAL and -71 is SIGNAL_BAD, unlike
 * Int.signalLevel, where -70 is Low.
 */
fun getSignalMode(signal: Int): Int {
    return if (signal < -70) {
        SIGNAL_BAD
    } else if (signal < -50) {
        SIGNAL_NORMAL
    } else if (signal < -40) {
        SIGNAL_GOOD
    } else {
        SIGNAL_REALLY_GOOD
    }
}
