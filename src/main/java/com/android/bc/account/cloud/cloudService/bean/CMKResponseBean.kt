package com.android.bc.account.cloud.cloudService.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The account's CMKs as GET /v2/key-vault/cmks answers them. A descriptor is passed between pages
 * as a Parcelable; id, followId and status may be null, and a descriptor without PIN protection
 * has no verification.
 */
data class CMKResponseBean(
    var items: ArrayList<Descriptor> = arrayListOf()
) {
    @Parcelize
    data class Descriptor(
        var id: String? = null,
        var followId: String? = null,
        var status: String? = null,
        var protected: Boolean = false,
        var createdAt: Long = 0,
        var modifiedAt: Long = 0,
        var verification: Verification? = null
    ) : Parcelable {
        @Parcelize
        data class Verification(
            var salt: String? = null,
            var hints: String? = null,
            var iterations: Int = 0,
            var kdf: String? = null
        ) : Parcelable
    }
}
