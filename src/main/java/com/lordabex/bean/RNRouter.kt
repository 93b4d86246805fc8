/*
 * Describes a React Native route as a name plus optional params. The route can be turned into JSON
 * through Gson or passed between Android components as a Parcelable.
 */
package com.lordabex.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

data class RNRouter<T : RouterParams>(
    val name: String,
    val params: T? = null
) : Parcelable {
    fun json(): String = Gson().toJson(this)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Any non-null params must also implement Parcelable, or this cast throws
        // ClassCastException.
        parcel.writeParcelable(params as Parcelable?, flags)
    }

    companion object CREATOR : Parcelable.Creator<RNRouter<*>> {
        override fun createFromParcel(parcel: Parcel): RNRouter<*> {
            // The concrete T is not recorded in the parcel, so it comes back typed as
            // RouterParams. Fields are read in the same order writeToParcel wrote them.
            return RNRouter<RouterParams>(
                name = parcel.readString()!!,
                params = parcel.readParcelable<Parcelable>(RNRouter::class.java.classLoader) as RouterParams?
            )
        }

        override fun newArray(size: Int): Array<RNRouter<*>?> {
            return arrayOfNulls(size)
        }
    }
}
