/*
 * Parcelable record that Gson fills from status, fid and i18nTexts; only i18nTexts, holding a
 * TipText, may be null.
 */
package com.android.bc.global.startup

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductTipTextInfo(
    @SerializedName("status")
    val status: Int,
    @SerializedName("fid")
    val fid: String,
    @SerializedName("i18nTexts")
    val i18nTexts: TipText?
) : Parcelable
