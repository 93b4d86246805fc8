/*
 * Describes the explore web page entry: its URL, a status, an id and per-locale texts. The data is
 * parsed from JSON and moved through Parcels, and writeToParcel and createFromParcel share one
 * field order.
 */
package com.android.bc.global.startup

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExploreWebViewInfo(
    /** 探索H5页面链接*/
    @SerializedName("clickUrl")
    val clickUrl: String?,
    @SerializedName("status")
    val status: Int,
    @SerializedName("fid")
    val fid: String,
    /** 各国文案对象*/
    @SerializedName("i18nTexts")
    val i18nTexts: I18nTextsIno?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            // writeString accepts null, so clickUrl needs no presence marker, unlike i18nTexts.
            it.writeString(clickUrl)
            it.writeInt(status)
            it.writeString(fid)
            // The 0 or 1 marker tells createFromParcel whether a texts object follows.
            if (i18nTexts == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                i18nTexts!!.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ExploreWebViewInfo> {
        override fun createFromParcel(source: Parcel): ExploreWebViewInfo {
            // Reads mirror the write order; a null clickUrl comes back as null.
            return ExploreWebViewInfo(
                clickUrl = source.readString(),
                status = source.readInt(),
                fid = source.readString()!!,
                i18nTexts = if (source.readInt() == 0) null else parcelableCreator<I18nTextsIno>().createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<ExploreWebViewInfo?> {
            return arrayOfNulls(size)
        }
    }
}
