/*
 * Wi-Fi frequency band whose title reuses Builder's band text, with Unknown showing the low-band
 * title.
 */
package com.bralerex.devices.extension.bean

enum class FreqType {
    Freq24G,
    Freq5G,
    Unknown;

    val freqTitle: String get() = with(Builder) {
        when (this@FreqType) {
            Freq24G -> 0
            Freq5G -> 1
            else -> 0
        }.getWifiBand()
    }
}
