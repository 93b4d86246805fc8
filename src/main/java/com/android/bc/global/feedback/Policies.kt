/*
 * One region's policy as parsed from JSON: a key, a maxTimes count and its region.
 */
package com.android.bc.global.feedback

import com.google.gson.annotations.SerializedName

data class Policies(
    @SerializedName("key")
    val key: String,
    @SerializedName("maxTimes")
    val maxTimes: Int,
    @SerializedName("region")
    val region: String
)
