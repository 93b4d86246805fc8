/*
 * Adds extension helpers to the native Wi-Fi extender structs. Byte-array fields get String and
 * enum views, output bands are built and looked up by frequency, and whole configs are compared
 * field by field. createWifiOut and getDualWifiOutList build per-band outputs, and setDualWifiOut
 * passes them to setWifiOut, which caps the list and keeps iOutNum in step with wifiOutput.
 * setCountryCode and setEncryptType walk only the first iOutNum entries, so they take effect only
 * after setWifiOut has set that count. Comparisons use get24GCfg, get5GCfg and isDualFrequency,
 * which find bands by freqType rather than by position.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_EXPAND_WIFI_CFG
import com.android.bc.jna.BC_WIFI_IN
import com.android.bc.jna.BC_WIFI_OUT
import com.bc.library.extension.convertToString
import com.bc.library.extension.setString
import java.util.Locale

const val DEFAULT_DUAL_EXPAND_WIFI_SSID = "Bralerex-RP"
const val DEFAILT_EXPAND_WIFI_24G = "Bralerex-RP-2.4G"
const val DEFAILT_EXPAND_WIFI_5G = "Bralerex-RP-5G"

fun BC_EXPAND_WIFI_CFG.hasSourceWifi(): Boolean {
    return !wifiInput?.ssidStr.isNullOrEmpty()
}

/**
 * True only when both bands exist and share one SSID; a missing band returns false, so a
 * single-band config is never dual.
 */
fun BC_EXPAND_WIFI_CFG.isDualFrequency(): Boolean {
    val cfg24G = get24GCfg() ?: return false
    val cfg5G = get5GCfg() ?: return false
    return cfg24G.ssidStr == cfg5G.ssidStr
}

/**
 * A missing band makes the safe call yield null, which isNullOrEmpty treats as unset, so both
 * bands need a non-empty SSID and a non-empty key.
 */
fun BC_EXPAND_WIFI_CFG.isConfiguredExpandWifi(): Boolean {
    if (this.get24GCfg()?.ssidStr.isNullOrEmpty()) {
        return false
    }
    if (this.get5GCfg()?.ssidStr.isNullOrEmpty()) {
        return false
    }
    if (this.get24GCfg()?.keyStr.isNullOrEmpty()) {
        return false
    }
    if (this.get5GCfg()?.keyStr.isNullOrEmpty()) {
        return false
    }
    return true
}

fun BC_WIFI_OUT.isEqual(cfg: BC_WIFI_OUT): Boolean {
    return ssidStr == cfg.ssidStr
            && keyStr == cfg.keyStr
            && encryptType == cfg.encryptType
}

/**
 * Returns on the first difference; the output size check runs before the indexed compares, so
 * index 1 is read only when both arrays are longer than one entry.
 */
fun BC_EXPAND_WIFI_CFG.isEqual(cfg: BC_EXPAND_WIFI_CFG): Boolean {
    if (currentMode() != cfg.currentMode()) {
        return false
    }
    if (iOutNum != cfg.iOutNum) {
        return false
    }

    if (!cMeshName.contentEquals(cfg.cMeshName)) {
        return false
    }

    if (iOpenDfs != cfg.iOpenDfs) {
        return false
    }

    if (wifiInput?.ssidStr != cfg.wifiInput?.ssidStr) {
        return false
    }

    if (wifiInput?.keyStr != cfg.wifiInput?.keyStr) {
        return false
    }

    if (wifiOutput.size != cfg.wifiOutput.size) {
        return false
    }

    if (isDualFrequency() != cfg.isDualFrequency()) {
        return false
    }

    if (!wifiOutput[0].isEqual(cfg.wifiOutput[0])) {
        return false
    }
    if (wifiOutput.size > 1 && !wifiOutput[1].isEqual(cfg.wifiOutput[1])) {
        return false
    }

    return true
}

/**
 * In Repeater mode this compares the upstream source (wifiInput) and skips the outputs; in every
 * other mode it compares the output bands and iOutNum and ignores wifiInput.
 */
fun BC_EXPAND_WIFI_CFG.isEqualForSourcePage(cfg: BC_EXPAND_WIFI_CFG, mode: RepeaterMode): Boolean {
    if (mode == RepeaterMode.Repeater) {
        if (this.currentMode() != cfg.currentMode()) {
            return false
        }

        if (!cMeshName.contentEquals(cfg.cMeshName)) {
            return false
        }

        if (iOpenDfs != cfg.iOpenDfs) {
            return false
        }

        if (wifiInput?.ssidStr != cfg.wifiInput?.ssidStr) {
            return false
        }

        if (wifiInput?.keyStr != cfg.wifiInput?.keyStr) {
            return false
        }
    } else {
        if (this.currentMode() != cfg.currentMode()) {
            return false
        }

        if (this.iOutNum != cfg.iOutNum) {
            return false
        }

        if (!cMeshName.contentEquals(cfg.cMeshName)) {
            return false
        }

        if (iOpenDfs != cfg.iOpenDfs) {
            return false
        }

        if (wifiOutput.size != cfg.wifiOutput.size) {
            return false
        }

        if (isDualFrequency() != cfg.isDualFrequency()) {
            return false
        }

        if (!wifiOutput[0].isEqual(cfg.wifiOutput[0])) {
            return false
        }

        if (wifiOutput.size > 1 && !wifiOutput[1].isEqual(cfg.wifiOutput[1])) {
            return false
        }
    }

    return true
}

fun BC_EXPAND_WIFI_CFG.setWifiOut(configs: List<BC_WIFI_OUT>) {
    // At most two outputs are kept and iOutNum follows the kept count, e.g. three configs give two
    // entries and iOutNum 2.
    val arr = configs.take(2).toTypedArray()
    iOutNum = arr.size
    wifiOutput = arr
}

fun BC_EXPAND_WIFI_CFG.setCountryCode() {
    // Only the first iOutNum entries are changed; take returns the whole array when iOutNum is
    // larger than its size.
    wifiOutput.take(iOutNum).forEach {
        it.countryCodeStr = Locale.getDefault().country
    }
}

fun BC_EXPAND_WIFI_CFG.setEncryptType(type: Int) {
    wifiOutput.take(iOutNum).forEach {
        it.encryptType = type
    }
}

/**
 * Returns the first entry whose freqType is 2.4G, skipping null slots through the safe call; null
 * means the config has no such band.
 */
fun BC_EXPAND_WIFI_CFG.get24GCfg(): BC_WIFI_OUT? {
    for (wifi in wifiOutput) {
        if (wifi?.freqType == FreqType.Freq24G) {
            return wifi
        }
    }
    return null
}

fun BC_EXPAND_WIFI_CFG.get5GCfg(): BC_WIFI_OUT? {
    for (wifi in wifiOutput) {
        if (wifi?.freqType == FreqType.Freq5G) {
            return wifi
        }
    }
    return null
}

/**
 * Both bands get the same SSID and key, so isDualFrequency holds afterwards; a null or empty
 * country code leaves the country field of the new structs as created.
 */
fun BC_EXPAND_WIFI_CFG.setDualWifiOut(ssid: String, key: String, countryCode: String? = null) {
    val configs = getDualWifiOutList(ssid, key)
    if (!countryCode.isNullOrEmpty()) {
        configs.forEach {
            it.countryCodeStr = countryCode
        }
    }
    setWifiOut(configs)
}

fun getDualWifiOutList(ssid: String, key: String): List<BC_WIFI_OUT> {
    val cfg24G = createWifiOut(FreqType.Freq24G, ssid, key)
    val cfg5G = createWifiOut(FreqType.Freq5G, ssid, key)
    return listOf(cfg24G, cfg5G)
}

fun createWifiOut(type: FreqType, ssid: String, key: String): BC_WIFI_OUT {
    val out = BC_WIFI_OUT()
    out.freqType = type
    out.ssidStr = ssid
    out.keyStr = key
    // 如果ssid为空，默认为none，其他默认wpa2
    out.encryptType = if (ssid.isEmpty()) 0 else 3
    return out
}

// iMode: 1 = repeater, 2 = mesh, anything else = AP
fun BC_EXPAND_WIFI_CFG.currentMode() = when (this.iMode) {
    1 -> RepeaterMode.Repeater
    2 -> RepeaterMode.Mesh
    else -> RepeaterMode.Ap
}

/**
 * Reads through currentMode, but writes the enum's ordinal straight into iMode.
 */
var BC_EXPAND_WIFI_CFG.mode: RepeaterMode
    get() = currentMode()
    set(value) {
        this.iMode = value.ordinal
    }

/**
 * String views over the struct's byte buffers, read and written through the library's
 * convertToString and setString helpers.
 */
var BC_WIFI_IN.ssidStr
    get() = this.ssid.convertToString()
    set(value) {
        this.ssid.setString(value)
    }

var BC_WIFI_IN.keyStr
    get() = this.key.convertToString()
    set(value) {
        this.key.setString(value)
    }

/**
 * Indexes FreqType.values() by iFreq, so an iFreq outside the enum's range throws; the setter
 * stores the ordinal, so a value set here reads back unchanged.
 */
var BC_WIFI_IN.freqType: FreqType
    get() = FreqType.values()[this.iFreq]
    set(value) {
        this.iFreq = value.ordinal
    }

var BC_WIFI_OUT.ssidStr
    get() = this.ssid.convertToString()
    set(value) {
        this.ssid.setString(value)
    }

var BC_WIFI_OUT.keyStr
    get() = this.key.convertToString()
    set(value) {
        this.key.setString(value)
    }

var BC_WIFI_OUT.countryCodeStr
    get() = this.countryCode.convertToString()
    set(value) {
        this.countryCode.setString(value)
    }

var BC_WIFI_OUT.freqType: FreqType
    get() = FreqType.values()[this.iFreq]
    set(value) {
        this.iFreq = value.ordinal
    }

/**
 * Runs block with Builder as its receiver and returns the block's result.
 */
fun BC_WIFI_OUT.context(block: Builder.() -> Unit) = Builder.block()
