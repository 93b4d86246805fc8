/*
 * Builds a GET for one device's battery usage summary over the last QUERY_PERIOD days, today
 * included, expressed as a window of Unix seconds. The window is recomputed from the device clock
 * and default time zone on every getParamsMap call, and each query value is sent as a one-element
 * array.
 */
package com.android.bc.sdkdata.remoteConfig.BatteryInfo

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.GetRequest
import java.util.Calendar

class GetBatteryUsageSummaryRequest(private val uid: String,
                                    private val delegate: BaseRequest.Delegate) : GetRequest() {
    companion object {
        const val QUERY_PERIOD: Int = 28
    }

    override fun getUrl(): String = URL_ACCOUNT_API + "/v2/devices/battery/usage-summary"

    override fun getHeadersMap(): MutableMap<String, String> = mutableMapOf<String,String>()

    override fun getParamsMap(): MutableMap<String, Array<String>>? {
        val accessCode = ""
        val queryPeriod = QUERY_PERIOD
        val startCalendar = Calendar.getInstance()
        startCalendar.apply {
            // Going back QUERY_PERIOD - 1 days and then to midnight makes today the 28th day: on
            // 28 March at 15:00 the start is 1 March 00:00:00.
            add(Calendar.DAY_OF_YEAR, -queryPeriod + 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        // Milliseconds are never cleared, but integer division by 1000 drops them.
        val startSeconds = startCalendar.timeInMillis / 1000
        val endCalendar = Calendar.getInstance()
        // The end is the last second of today, so the window spans exactly 28 whole days.
        endCalendar.apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
        val endSeconds = endCalendar.timeInMillis / 1000
        return mutableMapOf<String, Array<String>>().apply {
            put("uid", arrayOf(uid))
            put("access_code", arrayOf(accessCode))
            put("time_not_before", arrayOf(startSeconds.toString()))
            put("time_not_after", arrayOf(endSeconds.toString()))
            put("return_stats", arrayOf("false"))
        }
    }

    override fun getDelegate(): BaseRequest.Delegate = delegate
}
