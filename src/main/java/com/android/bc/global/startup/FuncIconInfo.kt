/*
 * Holds one function icon's key, action, image URL, SVG URL and click URL, all nullable and parsed
 * from JSON. It moves through Parcels as five strings in a fixed order. DeviceListFuncIconsInfo
 * writes each icon with writeToParcel and reads each back with createFromParcel in sequence, so
 * the order must stay the same in both methods.
 */
package com.android.bc.global.startup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FuncIconInfo(
    @SerializedName("key")
    val key: String?,
    @SerializedName("action")
    val action: String?,
    @SerializedName("imgUrl")
    val imgUrl: String?,
    @SerializedName("svgUrl")
    val svgUrl: String?,
    /** 目标URL地址可以为空 */
    @SerializedName("clickUrl")
    val clickUrl: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            // Nullable strings need no marker, because writeString and readString carry null
            // directly.
            it.writeString(key)
            it.writeString(action)
            it.writeString(imgUrl)
            it.writeString(svgUrl)
            it.writeString(clickUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<FuncIconInfo> {
        override fun createFromParcel(source: Parcel): FuncIconInfo {
            // Reads the five strings in write order; swapping any two would silently swap those
            // fields.
            return FuncIconInfo(
                key = source.readString(),
                action = source.readString(),
                imgUrl = source.readString(),
                svgUrl = source.readString(),
                clickUrl = source.readString()
            )
        }

        override fun newArray(size: Int): Array<FuncIconInfo?> {
            // Returns an array of nulls for the caller to fill.
            return arrayOfNulls(size)
        }
    }
}
