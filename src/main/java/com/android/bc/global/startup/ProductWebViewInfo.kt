/*
 * Holds one product web view setting that Gson reads from JSON through the serialized names and
 * that Android passes between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must use the same field order: clickUrl, status, fid, then a presence
 * flag and the nested i18nTexts.
 */
package com.android.bc.global.startup

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductWebViewInfo(
    @SerializedName("clickUrl")
    val clickUrl: String?,
    @SerializedName("status")
    val status: Int,
    @SerializedName("fid")
    val fid: String,
    @SerializedName("i18nTexts")
    val i18nTexts: I18nTextsIno?,
) : Parcelable {

    override fun describeContents(): Int  = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(clickUrl)
        out.writeInt(status)
        out.writeString(fid)
        // A 0 or 1 marker goes before the nested object so that createFromParcel knows whether to
        // read it, and 0 gives back null.
        if (i18nTexts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            i18nTexts.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductWebViewInfo> {
        override fun createFromParcel(parcel: Parcel): ProductWebViewInfo {
            return ProductWebViewInfo(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcelableCreator<I18nTextsIno>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ProductWebViewInfo?> {
            return arrayOfNulls(size)
        }
    }
}
