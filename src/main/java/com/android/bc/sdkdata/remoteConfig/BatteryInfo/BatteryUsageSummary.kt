/*
 * Gson-mapped usage-summary response, pairing optional current stats with optional usage
 * statistics; either may be null.
 */
package com.android.bc.sdkdata.remoteConfig.BatteryInfo

import com.google.gson.annotations.SerializedName

data class BatteryUsageSummary(
    @SerializedName("stats") val stats: BatteryStats?,
    @SerializedName("usageStatistics") val usageStatistics: BatteryStatistics?
)
