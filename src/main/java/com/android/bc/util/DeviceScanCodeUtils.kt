/*
 * Builds the text put into a device-setup QR code: SSID, password, an optional language, the last
 * four characters of the device UID, country code and Wi-Fi frequency. generateScanCodeString
 * reads the device profile's qrScan flags and hands off to either the XML serializer path or the
 * length-prefixed TLV path. Both paths share the language helpers, which read the same qrScan
 * language list.
 */
package com.android.bc.util

import android.text.TextUtils
import com.android.bc.global.GlobalApplication
import com.bc.library.extension.isNotNull
import com.bralerex.db.bean.DBDevice
import com.bralerex.devices.extension.getProfileDeviceInfoBean
import java.io.StringWriter
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Locale
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Description : Builds the scan code strings (XML or TLV) used for device setup
 */

object DeviceScanCodeUtils {

    /**
     * Returns an empty string when any argument is null, when the device has no profile, or when
     * the profile supports neither format. If both format flags are set, the TLV result overwrites
     * the XML one because it is computed second.
     */
    fun generateScanCodeString(
        eSsid: String?,
        password: String?,
        targetDevice: DBDevice?,
        countryCode: String = Utility.getUserCountry()
    ): String {

        var finalString = ""
        if (eSsid == null || password == null || targetDevice == null){ return finalString }

        val profileDeviceInfoBean = targetDevice.getProfileDeviceInfoBean()

        if (profileDeviceInfoBean != null) {
            profileDeviceInfoBean.qrScan.apply {
                if (supportXmlQrCode) {
                    finalString = generateXmlString(
                        eSsid = eSsid,
                        password = password,
                        targetDevice = targetDevice,
                        countryCode = countryCode
                    )
                }

                if (supportTlvQrCode) {
                    finalString = generateTlvString(
                        eSsid = eSsid,
                        password = password,
                        targetDevice = targetDevice,
                        countryCode = countryCode
                    )
                }
            }
        }

        return finalString
    }

    /**
     * Writes the tags QR, S, P, an optional L, then C, G and F, in that order. Any exception while
     * serializing returns an empty string; a failure in a later trimming step returns the string
     * as it stood before that step.
     */
    private fun generateXmlString(
        eSsid: String,
        password: String,
        targetDevice: DBDevice?,
        countryCode: String = Utility.getUserCountry()
    ): String {
        var xmlString = ""

        try {
            val factory = XmlPullParserFactory.newInstance()
            val serializer = factory.newSerializer()
            val writer = StringWriter()
            serializer.setOutput(writer)
            serializer.startDocument("UTF-8", true)
            serializer.startTag(null, "QR")
            serializer.startTag(null, "S")
            serializer.text(String(eSsid.toByteArray(Charset.forName("UTF-8")), Charset.forName("UTF-8")))
            serializer.endTag(null, "S")
            serializer.startTag(null,"P")
            serializer.text(password)
            serializer.endTag(null,"P")
            if (isShowSoundTipsDeviceMode(targetDevice) || isSupportFiveCountries(targetDevice)) {
                serializer.startTag(null, "L")
                serializer.text(getDeviceLanguage(targetDevice))
                serializer.endTag(null, "L")
            }
            serializer.startTag(null, "C")
            val cutContent = targetDevice?.deviceUid ?: ""
            // Takes the last four characters of the UID, e.g. a UID ending in "a1b2" gives "A1B2".
            // A null device leaves an empty string here, so substring(-4, 0) throws and the catch
            // returns an empty result.
            val uid = cutContent.substring(cutContent.length - 4, cutContent.length)
            serializer.text(uid.uppercase(Locale.getDefault()))
            serializer.endTag(null, "C")
            serializer.startTag(null, "G")
            serializer.text(countryCode)
            serializer.endTag(null, "G")
            serializer.startTag(null, "F")
            val wifiFreq = GlobalApplication.getInstance().wifiFreqFromEventJson.toString()
            serializer.text(wifiFreq)
            serializer.endTag(null, "F")
            serializer.endTag(null, "QR")
            serializer.endDocument()
            xmlString = writer.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return xmlString
        }

        try {
            // startDocument writes an XML declaration ahead of <QR>, and cutting from <QR> drops
            // it so the output starts at the root tag.
            xmlString = xmlString.substring(xmlString.indexOf("<QR>"))
        } catch (e: Exception) {
            e.printStackTrace()
            return xmlString
        }

        try {
            // The serializer escapes markup characters in text, so this puts the raw eSsid back
            // into the S element; an SSID such as a&b comes out as a&b rather than a&amp;b.
            xmlString =
                xmlString.replaceRange(xmlString.indexOf("<S>") + 3, xmlString.indexOf("</S>"), eSsid)
        } catch (e: Exception) {
            e.printStackTrace()
            return xmlString
        }

        return xmlString
    }

    /**
     * Each field is a one-letter tag followed by its length-prefixed value. Only the password is
     * left out when it is empty. Nothing here is caught, so a null device or a UID shorter than
     * four characters makes substring throw to the caller.
     */
    private fun generateTlvString(
        eSsid: String,
        password: String,
        targetDevice: DBDevice?,
        countryCode: String = Utility.getUserCountry()
    ): String {
        val finalStringBuilder = StringBuilder()
        finalStringBuilder.append("S").append(eSsid.generateTlvString())
        if (!TextUtils.isEmpty(password)) {
            finalStringBuilder.append("P").append(password.generateTlvString())
        }

        if(isShowSoundTipsDeviceMode(targetDevice) || isSupportFiveCountries(targetDevice)){
            val deviceLanguage = getDeviceLanguage(targetDevice)
            finalStringBuilder.append("L").append(deviceLanguage.generateTlvString())
        }

        val cutContent = targetDevice?.deviceUid ?: ""
        val uid = cutContent.substring(cutContent.length - 4, cutContent.length)
        finalStringBuilder.append("C").append(uid.uppercase(Locale.getDefault()).generateTlvString())
        finalStringBuilder.append("G").append(countryCode.generateTlvString())
        val wifiFreq = GlobalApplication.getInstance().wifiFreqFromEventJson.toString()
        finalStringBuilder.append("F").append(wifiFreq.generateTlvString())
        return finalStringBuilder.toString()
    }

    // Length prefix: one '~' per 93 bytes, then a printable char (32 + remaining length)
    private fun String.generateTlvString(): String {
        // Length is counted in UTF-8 bytes, not characters. For example, "abc" is 3 bytes, giving
        // char 35 ('#') and "#abc"; a 100-byte value loops once down to 7, giving '~' and then
        // char 39.
        var realLength = this.toByteArray(StandardCharsets.UTF_8).size
        val builder = StringBuilder()
        while (realLength > 93) {
            realLength -= 93
            builder.append("~")
        }
        builder.append((32 + realLength).toChar())
        return builder.append(this).toString()
    }

    /**
     * get language from system
     */
    private fun getSystemLanguage(): String {
        // Maps the phone's language code to a fixed language-region tag; any language not listed
        // falls back to "se-se".
        return when (Utility.getLanguageOfCountry()) {
            Locale("en").language -> "en-us"
            Locale("de").language -> "de-de"
            Locale("es").language -> "es-es"
            Locale("it").language -> "it-it"
            Locale("ja").language -> "ja-ja"
            Locale("zh").language -> "zh-hk"
            Locale("tr").language -> "tr-tr"
            Locale("sv").language -> "sv-se"
            Locale("nl").language -> "nl-nl"
            Locale("ru").language -> "ru-ru"
            Locale("ko").language -> "ko-ko"
            Locale("fr").language -> "fr-fr"
            Locale("pl").language -> "pl-pl"
            Locale("fi").language -> "fi-fi"
            else -> "se-se"
        }
    }

    /**
     * Returns whether the QR scan languages of the device contain "se-se"
     * @param targetDevice The target device
     * @return true if "se-se" is among the device's QR scan languages
     */
    fun isShowSoundTipsDeviceMode(targetDevice: DBDevice?): Boolean {
        var matchChinese: String? = null
        val profileDeviceInfoBean = targetDevice?.getProfileDeviceInfoBean()
        // return@forEach only ends the current lambda call, so iteration carries on. The result is
        // still true exactly when some entry equals "se-se" ignoring case, and false for a null
        // device, profile or list.
        profileDeviceInfoBean?.qrScan?.languages?.forEach { language ->
            if (language.lowercase(Locale.ROOT) == "se-se") {
                matchChinese = language
                return@forEach
            }

        }

        if (matchChinese.isNotNull()) {
            return true
        }

        return false
    }

    /**
     * Returns whether the QR scan languages of the device contain "five-countries"
     * @param targetDevice The target device
     * @return boolean true for support, or not
     */
    fun isSupportFiveCountries(targetDevice: DBDevice?): Boolean {
        var matchChinese: String? = null
        val profileDeviceInfoBean = targetDevice?.getProfileDeviceInfoBean()
        // Same matching as isShowSoundTipsDeviceMode, but against "five-countries".
        profileDeviceInfoBean?.qrScan?.languages?.forEach { language ->
            if (language.lowercase(Locale.ROOT) == "five-countries") {
                matchChinese = language
                return@forEach
            }

        }

        if (matchChinese.isNotNull()) {
            return true
        }

        return false
    }

    /**
     * Description : Gets the language of the device
     * Param : [targetDevice Target Device]
     */
    private fun getDeviceLanguage(targetDevice: DBDevice?): String {
        val systemLanguage = getSystemLanguage()
        // Devices with the five-countries entry always get the phone's language tag, even when
        // that tag is not in their list.
        if(targetDevice == null || isSupportFiveCountries(targetDevice)){ return systemLanguage }

        val profileDeviceInfoBean = targetDevice.getProfileDeviceInfoBean()
        // The return exits getDeviceLanguage itself and yields the device's own spelling of the
        // match, e.g. system "de-de" with list ["EN-US", "De-DE"] gives "De-DE". With no match, or
        // a system tag of "se-se", the result is "se-se".
        profileDeviceInfoBean?.qrScan?.languages?.forEach{language ->
            if (language.lowercase(Locale.ROOT) == systemLanguage && systemLanguage != "se-se") {
                return language
            }
        }

        return "se-se"
    }
}
