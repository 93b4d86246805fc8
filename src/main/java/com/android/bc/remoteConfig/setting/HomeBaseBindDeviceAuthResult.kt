package com.android.bc.remoteConfig.setting

import android.os.Parcel
import android.os.Parcelable

/**
 * A class which contains results of the device binding authorization.
 *
 */
sealed class HomeBaseBindDeviceAuthResult {
    /**
     * The result of the password verification.
     *
     * @property isVerify true if the password verification is done.
     * @property homeBaseUUID The HomeBase's uuid.
     * @property targetChannelId The target slave device channel id.
     * @property showUpgradeDialog true if we need to display the upgrade dialog.
     */
    data class VerifyResult(
        val isVerify: Boolean,
        val homeBaseUUID: String,
        val targetChannelId: Int,
        val showUpgradeDialog: Boolean
    ) : HomeBaseBindDeviceAuthResult(), Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VerifyResult> {
                // Booleans travel as ints (1 or 0) and come back as != 0. The order is isVerify,
                // UUID, channel id, showUpgradeDialog, matching writeToParcel.
                override fun createFromParcel(parcel: Parcel) = VerifyResult(
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0
                )

                override fun newArray(size: Int) = arrayOfNulls<VerifyResult>(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * This sequence must stay in step with createFromParcel. Swapping the two boolean writes
         * would quietly exchange isVerify and showUpgradeDialog, since both are plain ints.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isVerify) 1 else 0)
            parcel.writeString(homeBaseUUID)
            parcel.writeInt(targetChannelId)
            parcel.writeInt(if (showUpgradeDialog) 1 else 0)
        }
    }

    /**
     * Get the password of the device.
     *
     * @property deviceUID The device's UID.
     * @property password The password of the device.
     */
    data class PasswordResult(
        val deviceUID: String,
        val password: String
    ) : HomeBaseBindDeviceAuthResult(), Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PasswordResult> {
                // Reads device UID before password, the order writeToParcel uses.
                override fun createFromParcel(parcel: Parcel) = PasswordResult(
                    parcel.readString()!!,
                    parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<PasswordResult>(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(deviceUID)
            parcel.writeString(password)
        }
    }
}
