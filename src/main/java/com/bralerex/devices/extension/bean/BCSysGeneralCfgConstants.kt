/*
 * Holds the integer codes for the device language, the date-order strings matched by
 * getSystemDateFormat, and the login-lock states.
 */
package com.bralerex.devices.extension.bean

object BCSysGeneralCfgConstants {

    /**
     * setLanguageWithLocal never produces this value, because it falls back to LANGUAGE_ENGLISH
     * for unmatched locales.
     */
    const val LANGUAGE_UNKNOWN = -1
    const val LANGUAGE_CHINESE = 0
    const val LANGUAGE_ENGLISH = 1
    const val LANGUAGE_JAPANESE = 2
    const val LANGUAGE_RUSSIAN = 3
    const val LANGUAGE_ITALIAN = 4
    const val LANGUAGE_CZECH = 5
    const val LANGUAGE_ROMANIA = 6
    const val LANGUAGE_HUNGARY = 7
    const val LANGUAGE_FRANCE = 8
    const val LANGUAGE_SPANISH = 9
    const val LANGUAGE_PORTUGAL = 10
    const val LANGUAGE_KOREAN = 11
    const val LANGUAGE_TRADITIONAL_CHINESE = 12
    const val LANGUAGE_POLISH = 13
    const val LANGUAGE_BULGARIAN = 14
    const val LANGUAGE_GERMAN = 15
    const val LANGUAGE_PERSIAN = 16
    const val LANGUAGE_THAI = 17
    const val LANGUAGE_HEBREW = 18

    /**
     * getSystemDateFormat compares these case-insensitively against the joined chars from
     * Android's DateFormat.getDateFormatOrder.
     */
    const val YMD_FORMAT = "ymd"
    const val MDY_FORMAT = "mdy"
    const val DMY_FORMAT = "dmy"

    const val NOT_SUPPORT_LOGIN_LOCK = -1
    const val LOGIN_NOT_LOCK = 0
    const val LOGIN_LOCK = 1
}
