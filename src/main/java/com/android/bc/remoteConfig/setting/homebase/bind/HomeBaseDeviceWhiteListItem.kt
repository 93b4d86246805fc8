/*
 * Parcelable entry parsed from JSON keys ModelName and HardwareVers, pairing a model name with its
 * list of hardware versions.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeBaseDeviceWhiteListItem(
        @SerializedName("ModelName")
        val modelName: String,
        @SerializedName("HardwareVers")
        val hwVersions: List<String>
) : Parcelable
