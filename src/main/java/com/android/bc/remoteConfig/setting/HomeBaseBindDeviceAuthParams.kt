package com.android.bc.remoteConfig.setting

import android.os.Parcel
import android.os.Parcelable

/**
 * A class which holds data for the device binding authorization.
 *
 */
sealed class HomeBaseBindDeviceAuthParams {

    /**
     * The password of the device needs to be verified before binding.
     *
     * @property homeBaseUUID The HomeBase's uuid.
     * @property targetUID The device to be added.
     * @property proto The protocol of the device.
     * @property deviceName The device's name.
     */
    data class VerifyParams(
        val homeBaseUUID: String,
        val targetUID: String,
        val proto: Int,
        val deviceName: String
    ) : HomeBaseBindDeviceAuthParams(), Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VerifyParams> {
                // Reads in exactly the order writeToParcel writes: UUID, target UID, proto, name.
                // The !! holds because every property is non-null when written.
                override fun createFromParcel(parcel: Parcel) = VerifyParams(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<VerifyParams>(size)
            }
        }

        /**
         * 0 because no file descriptors are written to the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * A Parcel carries no field names, so any reorder or added field here must be mirrored in
         * CREATOR.createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(homeBaseUUID)
            parcel.writeString(targetUID)
            parcel.writeInt(proto)
            parcel.writeString(deviceName)
        }
    }

    /**
     * The device is bound without password verification.
     *
     * @property deviceUID The device to be added.
     * @property deviceName The device's name.
     */
    data class NoNeedToVerifyParams(
        val deviceUID: String,
        val deviceName: String
    ) : HomeBaseBindDeviceAuthParams(), Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NoNeedToVerifyParams> {
                // Same order as writeToParcel: device UID, then name.
                override fun createFromParcel(parcel: Parcel) = NoNeedToVerifyParams(
                    parcel.readString()!!,
                    parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<NoNeedToVerifyParams>(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(deviceUID)
            parcel.writeString(deviceName)
        }
    }

}
