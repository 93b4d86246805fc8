/*
 * Builds a GET request for a device's latest firmware ROM. It sends the device uid as device_key,
 * the upgrade strategy's channel string, and the current firmware version as build. Instances come
 * from the companion factories, which read these values from either a Device or a Channel. The
 * caller's delegate is handed back through getDelegate. The nested data classes describe the
 * response: a version, an optional list of files and an optional description file. The FILE_TYPE
 * constants hold the strings a file's type can be compared against.
 */
package com.android.bc.URLRequest

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.GetRequest
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device

class GetDeviceLatestRomV2Request(
    private val uid: String,
    private val strategy: UpgradeStrategyChannel,
    private val version: String,
    private val delegate: BaseRequest.Delegate
) : GetRequest() {

    override fun getDelegate() = delegate

    enum class UpgradeStrategyChannel(val channel: String) {
        CloudUpgrade("app_cloud_guide_upgrade")
    }

    companion object {
        @JvmStatic
        fun createRequestWithDevice(device: Device, strategy: UpgradeStrategyChannel, delegate : BaseRequest.Delegate): GetDeviceLatestRomV2Request {
            return GetDeviceLatestRomV2Request(device.getDeviceUid(), strategy, device.firmwareVer, delegate)
        }

        @JvmStatic
        fun createRequestWithChannel(channel: Channel, strategy: UpgradeStrategyChannel, delegate: BaseRequest.Delegate): GetDeviceLatestRomV2Request {
            // A null channel firmware version is sent as an empty build value instead of failing.
            return GetDeviceLatestRomV2Request(channel.uidFromDB, strategy, channel.firmwareVersion ?: "", delegate)
        }

        const val FILE_TYPE_PARTIAL = "partial"
        const val FILE_TYPE_FULL = "full"
        const val FILE_TYPE_CHANGELOG = "changelog"
    }

    data class LatestRomResponse(
        val version: String,
        val files: List<LatestRomFile>?,
        val desc: LatestRomDesc?
    )

    data class LatestRomFile(
        val type: String,
        val url: String,
        val name: String,
        val crc: Long,
        val size: Long,
        val ver: String?,
        val partName: String?,
        val partVer: String?
    )

    data class LatestRomDesc(
        val url: String,
        val name: String,
        val crc: Long,
        val size: Long
    )

    override fun getUrl(): String =
        URL_ACCOUNT_API + "/v2/device-ota/devices/roms/latests"

    /**
     * No extra headers are added for this request.
     */
    override fun getHeadersMap(): Map<String, String> =
        mutableMapOf()

    /**
     * Each key maps to a one-element array, so the query carries exactly three single-valued
     * parameters.
     */
    override fun getParamsMap(): Map<String, Array<String>>? =
        mapOf(
            "device_key" to arrayOf(uid),
            "channel" to arrayOf(strategy.channel),
            "build" to arrayOf(version)
        )
}
