/*
 * Turns a Wi-Fi band code into its localized title text.
 */
package com.bralerex.devices.extension.bean

import com.bc.library.extension.getStringRes
import com.bc.resources.R

object Builder {

    /**
     * Wifi Band
     * 0: low band, 1: high band, otherwise empty
     */
    fun Int.getWifiBand(): String {
        return when (this) {
            0 -> getStringRes(R.string.homebase_wifi_on_description_title_environment_low)
            1 -> getStringRes(R.string.homebase_wifi_on_description_title_environment_high)
            else -> ""
        }
    }

    /**
     * This plain-argument form has its own JVM name, so Java callers can reach it without the
     * receiver-scoped extension syntax.
     */
    @JvmName("getWifiBandOf") fun getWifiBand(band: Int): String = band.getWifiBand()

}
