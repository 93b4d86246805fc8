/*
 * Builds the app start-up POST request. getJson collects language, region, client version, UTC
 * offset, eligible devices, the fid map and the optional iid into StartUpParams, serializes them
 * with Gson and passes the JSON through encryptJsonWithSTMV1 as the request body. getHeadersMap
 * adds a client id and a User-Agent carrying the serial number and the Android codename. The
 * wrapping delegate saves the region captured in getJson only when the request is confirmed, then
 * forwards the response; rejections are forwarded without saving.
 */
package com.android.bc.global.startup

import android.os.Build
import android.os.Parcelable
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.PostJsonRequest
import com.android.bc.account.cloud.cloudService.util.encryptJsonWithSTMV1
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalApplication
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.AppConfig
import com.bc.library.base.MMKVManager
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.mcu.bralerex.R
import kotlinx.parcelize.Parcelize
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

class StartUpRequest(
    private val iid: String?,
    private val fids: Map<String, String>,
    private val delegate: BaseRequest.Delegate
) :
    PostJsonRequest() {
    /**
     * Set by getJson and read by the delegate on confirm, so it stays empty if getJson never ran.
     */
    private var localCountry: String = ""

    companion object {
        private const val TAG: String = "StartUpRequest"
    }

    override fun getUrl(): String {
        return AppConfig.URL_ACCOUNT_API + "/v2/app/startup"
    }

    override fun getDelegate(): BaseRequest.Delegate {
        return object : BaseRequest.Delegate {
            override fun onConfirm(responseString: String?) {
                // The region is saved before the caller's delegate runs, so the caller can already
                // read it from MMKVManager.
                MMKVManager.saveStartupCountry(localCountry)
                delegate.onConfirm(responseString)
            }

            override fun onReject(errorCode: Int, errorString: String?) {
                delegate.onReject(errorCode, errorString)
            }
        }

    }

    override fun getHeadersMap(): MutableMap<String?, String?> {
        val headers: MutableMap<String?, String?> = mutableMapOf()
        headers["x-client-id"] = Utility.getResString(R.string.bc_client_id)
        headers["User-Agent"] =
            "BralerexAndroid App/4.55.0.4.20250628 (" + GlobalApplication.getInstance()
                .get32SerialNumber() + "; Android/" + Build.VERSION.CODENAME + ")"
        return headers
    }

    override fun getJson(): String {
        // Stored in the field rather than a local, so the delegate saves the same region that was
        // sent.
        localCountry = Utility.getUserCountry()
        val params = StartUpParams(
            Locale.getDefault().language,
            localCountry,
            getClientVersion(),
            getTimeZoneFormat(),
            getCurrentDeviceList(),
            fids,
            // an empty iid is sent as absent
            if (iid.isNullOrEmpty()) null else iid
        )
        val gson = Gson()
        val json = gson.toJson(params)
        BCLog.d(TAG, "getJson: params = " + json)
        // The returned body is the encrypted form; the plain JSON only appears in the debug log.
        val result = encryptJsonWithSTMV1("APP_START_UP_QUERY", json)
        return result
    }

    // first three components of the app version
    private fun getClientVersion(): String {
        return "4.55.0.4.20250628".split(".").take(3).joinToString(".")
    }

    private fun getTimeZoneFormat(): String {
        // rawOffset ignores daylight saving, so the result is the zone's standard offset.
        val timezoneOffset = TimeZone.getDefault().rawOffset
        val hours = (abs(timezoneOffset) / (60 * 60 * 1000)).toInt()
        // For rawOffset 19800000 ms, hours is 5 and minutes is 330 % 60 = 30, giving "+0530";
        // -12600000 gives "-0330" and zero gives "+0000".
        val minutes = (abs(timezoneOffset) / (60 * 1000)).toInt() % 60

        val formattedTimezone =
            if (timezoneOffset >= 0) "+" + String.format("%02d%02d", hours, minutes)
            else "-" + String.format("%02d%02d", hours, minutes)

        return formattedTimezone
    }

    private fun getCurrentDeviceList(): List<DeviceInfo> {
        val list = DeviceManager.getInstance().getAllDeviceList()
        // Only devices with ability data and a non-empty uid and model name are reported; an empty
        // device list yields an empty list.
        val hasAbilityDevices = list.filter { device ->
            device.isHasAbilityData && device.getDeviceUid().isNotEmpty() && device.getModelName()
                .isNotEmpty()
        }

        return hasAbilityDevices.map { device ->
            DeviceInfo(
                uid = device.getDeviceUid(),
                modeName = device.getModelName()
            )
        }
    }

    /**
     * Serialized under the short keys "u" and "m".
     */
    @Parcelize
    data class DeviceInfo(
        @SerializedName("u") val uid: String,
        @SerializedName("m") val modeName: String
    ) : Parcelable

    /**
     * A null iid is left out of the JSON by a default Gson instance, because it does not serialize
     * nulls.
     */
    @Parcelize
    data class StartUpParams(
        @SerializedName("lang") val lang: String,
        @SerializedName("region") val region: String,
        @SerializedName("clientVersion") val clientVersion: String,
        @SerializedName("tz") val timeZone: String,
        @SerializedName("devices") val devices: List<DeviceInfo>,
        @SerializedName("fid") val fid: Map<String, String>,
        @SerializedName("iid") val iid: String?,
    ) : Parcelable
}
