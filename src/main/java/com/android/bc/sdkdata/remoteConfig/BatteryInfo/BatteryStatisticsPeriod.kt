/*
 * Gson-mapped entry of BatteryStatistics.periods, holding n, awakeDuration and rfAlarms as plain
 * integers read from the same-named keys.
 */
package com.android.bc.sdkdata.remoteConfig.BatteryInfo

import com.google.gson.annotations.SerializedName

data class BatteryStatisticsPeriod(
    @SerializedName("n") val n: Int,
    @SerializedName("awakeDuration") val awakeDuration: Int,
    @SerializedName("rfAlarms") val rfAlarms: Int
)
