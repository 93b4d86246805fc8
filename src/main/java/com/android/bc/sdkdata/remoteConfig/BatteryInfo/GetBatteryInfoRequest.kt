/*
 * Builds a POST that asks the batch-query stats endpoint for the battery part of every uid given.
 * The PostJsonRequest overrides supply the URL, an empty header map, the JSON body and the
 * delegate that receives the response.
 */
package com.android.bc.sdkdata.remoteConfig.BatteryInfo

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.PostJsonRequest
import com.bc.library.BCLog
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class GetBatteryInfoRequest(private val uids: List<String>,
                            private val delegate: BaseRequest.Delegate) : PostJsonRequest() {
    companion object {
        private const val TAG = "GetBatteryInfoRequest"
    }

    override fun getUrl() = URL_ACCOUNT_API + "/v2/devices/stats/batch-query"

    override fun getHeadersMap() = mutableMapOf<String, String>()

    override fun getJson(): String {
        val json = Gson()
        // For uids [a, b] the body is
        // {"devices":[{"uid":"a","accessCode":""},{"uid":"b","accessCode":""}],"part":["battery"]};
        // an empty uid list still sends an empty devices array.
        val params = Params(uids.map { DeviceParams(it, "") }, listOf(Params.PART_BATTERY))
        val result = json.toJson(params)
        BCLog.d(TAG, "getJson() called with json = $result")
        return result!!
    }

    override fun getDelegate() = delegate

    /**
     * Serialized request body: the devices to query and the names of the stat parts to return for
     * each.
     */
    private data class Params(@SerializedName("devices") val devices: List<DeviceParams>,
                              @SerializedName("part") val part: List<String>) {
        companion object {
            const val PART_NC = "nc"
            const val PART_BATTERY = "battery"
        }
    }

    private data class DeviceParams(@SerializedName("uid") val uid: String,
                                    @SerializedName("accessCode") val accessCode: String)
}
