/*
 * Gson-mapped page of BatteryItem entries together with the server-reported total row count.
 */
package com.android.bc.sdkdata.remoteConfig.BatteryInfo

import com.google.gson.annotations.SerializedName

data class BatteryStatusInfo(
    @SerializedName("items") val items: List<BatteryItem>,
    @SerializedName("totalRows") val totalRows: Int
)
