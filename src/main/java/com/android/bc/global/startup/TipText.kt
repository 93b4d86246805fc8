/*
 * Holds an icon text, title and subtitle, mapped from snake_case JSON keys and Parcelable.
 */
package com.android.bc.global.startup

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TipText(
    @SerializedName("icon_text") val iconText: String,
    @SerializedName("title") val title: String,
    @SerializedName("sub_title") val subTitle: String
) : Parcelable
