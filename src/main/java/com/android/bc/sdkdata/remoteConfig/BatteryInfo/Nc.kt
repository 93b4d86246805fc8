/*
 * Gson-mapped holder for the single boolean read from the JSON key online.
 */
package com.android.bc.sdkdata.remoteConfig.BatteryInfo

import com.google.gson.annotations.SerializedName

data class Nc(
    @SerializedName("online") val online: Boolean
)
