/*
 * Gson-mapped battery snapshot. Gson fills the fields without running the Kotlin constructor, so
 * an absent key leaves its number at zero, or leaves adc null despite its non-null type.
 */
package com.android.bc.sdkdata.remoteConfig.BatteryInfo

import com.google.gson.annotations.SerializedName

data class BatteryStats(
    @SerializedName("percentage") val percentage: Int,
    @SerializedName("low") val low: Int,
    @SerializedName("state") val state: Int,
    @SerializedName("plugin") val plugin: Int,
    @SerializedName("charge") val charge: Int,
    @SerializedName("updatedAt") val updatedAt: Long,
    @SerializedName("adc") val adc: Abc
)
