/*
 * Fills the native general system config from the phone: the device name, the validField text and
 * a language code picked from a Locale. It also reads the phone's date order and time-zone
 * offsets. The time helpers read the default TimeZone at the current instant, so their results
 * change across DST transitions.
 */
package com.bralerex.devices.extension.bean

import android.content.Context
import android.text.format.DateFormat
import android.util.Log
import com.android.bc.jna.BC_SYS_GENERAL_CFG
import com.bc.library.extension.setString
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

fun BC_SYS_GENERAL_CFG.setValidField(validField: String) {
    this.validField.setString(validField)
}

fun BC_SYS_GENERAL_CFG.setDeviceName(deviceName: String) {
    cDeviceName.setString(deviceName)
}

/**
 * Only the locale's language code is matched, and a null locale or an unlisted language ends in
 * the else branch as English.
 */
fun BC_SYS_GENERAL_CFG.setLanguageWithLocal(locale: Locale?) {
    iLanguage = when (locale?.language) {
        Locale.CHINESE.language -> {
            // Chinese is split by script: zh-Hant gives Traditional Chinese, while Hans, plain zh,
            // or a region-only tag such as zh-TW with no script gives Simplified.
            if (locale?.script == "Hant") {
                BCSysGeneralCfgConstants.LANGUAGE_TRADITIONAL_CHINESE
            } else {
                BCSysGeneralCfgConstants.LANGUAGE_CHINESE
            }
        }

        Locale.ENGLISH.language -> {
            BCSysGeneralCfgConstants.LANGUAGE_ENGLISH
        }

        Locale.JAPANESE.language -> {
            BCSysGeneralCfgConstants.LANGUAGE_JAPANESE
        }

        Locale.FRENCH.language -> {
            BCSysGeneralCfgConstants.LANGUAGE_FRANCE
        }

        Locale.GERMAN.language -> {
            BCSysGeneralCfgConstants.LANGUAGE_GERMAN
        }

        Locale.ITALIAN.language -> {
            BCSysGeneralCfgConstants.LANGUAGE_ITALIAN
        }

        Locale.KOREAN.language -> {
            BCSysGeneralCfgConstants.LANGUAGE_KOREAN
        }

        Locale("ru").language -> {
            BCSysGeneralCfgConstants.LANGUAGE_RUSSIAN
        }

        Locale("cs").language -> {
            BCSysGeneralCfgConstants.LANGUAGE_CZECH
        }

        Locale("pl").language -> {
            BCSysGeneralCfgConstants.LANGUAGE_POLISH
        }

        Locale("hu").language -> {
            BCSysGeneralCfgConstants.LANGUAGE_HUNGARY
        }

        Locale("es").language -> {
            BCSysGeneralCfgConstants.LANGUAGE_SPANISH
        }

        Locale("pt").language -> {
            BCSysGeneralCfgConstants.LANGUAGE_PORTUGAL
        }

        Locale("bg").language -> {
            BCSysGeneralCfgConstants.LANGUAGE_BULGARIAN
        }

        Locale("ro").language -> {
            BCSysGeneralCfgConstants.LANGUAGE_ROMANIA
        }

        Locale("fa").language -> {
            BCSysGeneralCfgConstants.LANGUAGE_PERSIAN
        }

        Locale("th").language -> {
            BCSysGeneralCfgConstants.LANGUAGE_THAI
        }

        // Locale normalizes "he" the same way it normalizes locale.language, so both sides still
        // match where Java reports the legacy code "iw".
        Locale("he").language -> {
            BCSysGeneralCfgConstants.LANGUAGE_HEBREW
        }

        else -> {
            BCSysGeneralCfgConstants.LANGUAGE_ENGLISH
        }
    }
}

/**
 * @return - 0: month-day-year; 1: year-month-day; 2: day-month-year
 */
fun Context.getSystemDateFormat(): Int {
    // getDateFormatOrder returns chars such as ['d','M','y']. Joining them gives "dMy", which the
    // case-insensitive compare matches to DMY_FORMAT.
    val format = try {
        String(DateFormat.getDateFormatOrder(this))
    } catch (e: Exception) {
        Log.e("BCSYSGeneral", "getSystemDateFormat error: ${e.message}")
        // Any failure reads as month-day-year, the same code returned for an unknown order.
        return 0
    }

    return if (format.equals(BCSysGeneralCfgConstants.MDY_FORMAT, ignoreCase = true)) {
        0
    } else if (format.equals(BCSysGeneralCfgConstants.YMD_FORMAT, ignoreCase = true)) {
        1
    } else if (format.equals(BCSysGeneralCfgConstants.DMY_FORMAT, ignoreCase = true)) {
        2
    } else {
        0
    }
}

/**
 * Get local time zone offset in seconds, with the sign inverted.
 */
fun getLocalTimezone(): Int {
    val now = Calendar.getInstance().timeInMillis
    // getOffset includes DST and is positive east of UTC. For example, UTC+8 gives 28800000 ms,
    // which is returned as -28800.
    return -TimeZone.getDefault().getOffset(now) / 1000
}

/**
 * Get day light saving offset in milliseconds.
 */
fun getLocalDSTOffset(): Int {
    val now = Calendar.getInstance().timeInMillis
    // Subtracting the standard rawOffset leaves only the DST part: 3600000 during a one-hour DST
    // period, and 0 otherwise.
    return TimeZone.getDefault().getOffset(now) - TimeZone.getDefault().rawOffset
}
