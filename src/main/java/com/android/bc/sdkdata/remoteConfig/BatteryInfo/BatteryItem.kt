/*
 * Holds one uid's battery entry as parsed by Gson; battery, nc and error may each be null.
 */
package com.android.bc.sdkdata.remoteConfig.BatteryInfo

import com.google.gson.annotations.SerializedName

data class BatteryItem(
    @SerializedName("uid") val uid: String,
    @SerializedName("battery") val battery: BatteryStats?,
    @SerializedName("nc") val nc: Nc?,
    @SerializedName("error") val error: String?
)
