/*
 * A Gson model with two integer fields read from the JSON keys "a" and "b".
 */
package com.android.bc.sdkdata.remoteConfig.BatteryInfo

import com.google.gson.annotations.SerializedName

data class Abc(
    @SerializedName("a")
    val a: Int,

    @SerializedName("b")
    val b: Int,
)
