/*
 * Holds a banner's status, display duration, image URL and click URL, parsed from JSON by the Gson
 * field names and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: an int, a long, then two strings.
 */
package com.android.bc.global.startup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BannerAboveInfo(
    @SerializedName("status")
    val status: Int,
    @SerializedName("duration")
    val duration: Long,
    @SerializedName("bannerImgUrl")
    val bannerImgUrl: String,
    @SerializedName("clickUrl")
    val clickUrl: String
) : Parcelable {

    override fun describeContents(): Int {
        // No file descriptors are written, so there are no special content flags.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeInt(status)
            it.writeLong(duration)
            it.writeString(bannerImgUrl)
            it.writeString(clickUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<BannerAboveInfo> {
        override fun createFromParcel(source: Parcel): BannerAboveInfo {
            // Reads fields in the order writeToParcel wrote them; the !! throws if the parcel
            // holds null where a string is expected.
            return BannerAboveInfo(
                status = source.readInt(),
                duration = source.readLong(),
                bannerImgUrl = source.readString()!!,
                clickUrl = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BannerAboveInfo?> {
            return arrayOfNulls(size)
        }
    }
}
