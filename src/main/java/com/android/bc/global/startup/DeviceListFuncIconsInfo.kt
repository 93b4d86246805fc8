/*
 * Carries the device-list function icons, a status, an id and per-locale texts, parsed from JSON
 * and sent through Parcels. Each nullable part is written after an int marker: 0 means null and 1
 * means present. The icon list also writes its size before its items. createFromParcel reads
 * everything back in exactly this order, so the two methods must change together.
 */
package com.android.bc.global.startup

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeviceListFuncIconsInfo(
    /** 图标对象实例 */
    @SerializedName("icons")
    val icons: List<FuncIconInfo>?,
    @SerializedName("status")
    val status: Int,
    @SerializedName("fid")
    val fid: String,
    /** 各国文案对象 */
    @SerializedName("i18nTexts")
    val i18nTexts: I18nTextsIno?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            if (icons == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                // The size goes before the items so the reader knows how many FuncIconInfo records
                // follow; for example, two icons write 1, then 2, then two records.
                it.writeInt(icons!!.size)
                icons!!.forEach { item ->
                    item.writeToParcel(dest, flags)
                }
            }
            it.writeInt(status)
            it.writeString(fid)
            if (i18nTexts == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                i18nTexts!!.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DeviceListFuncIconsInfo> {
        override fun createFromParcel(source: Parcel): DeviceListFuncIconsInfo {
            var icons: MutableList<FuncIconInfo>? = null
            // A 0 marker means the list was null. An empty list instead writes 1 and then size 0,
            // and it reads back as an empty list, not null.
            if (source.readInt() == 0) {
                icons = null
            } else {
                val size = source.readInt()
                icons = mutableListOf<FuncIconInfo>()
                for (i in 0 until size) {
                    icons!!.add(FuncIconInfo.createFromParcel(source))
                }
            }
            // Named arguments are evaluated in source order, so status, fid and the i18nTexts
            // marker are read after the icons, matching the write order.
            return DeviceListFuncIconsInfo(
                icons = icons,
                status = source.readInt(),
                fid = source.readString()!!,
                i18nTexts = if (source.readInt() == 0) null else parcelableCreator<I18nTextsIno>().createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<DeviceListFuncIconsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
