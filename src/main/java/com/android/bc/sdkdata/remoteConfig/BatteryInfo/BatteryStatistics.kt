/*
 * Gson-mapped usage statistics: a period length plus a list of periods, which is null when the
 * JSON omits it.
 */
package com.android.bc.sdkdata.remoteConfig.BatteryInfo

import com.google.gson.annotations.SerializedName

data class BatteryStatistics(
    @SerializedName("periodDuration") val periodDuration: Int,
    @SerializedName("periods") val periods: List<BatteryStatisticsPeriod>?
)
