/*
 * Nests CMKInfo key material and Verification parameters around the same record fields that
 * CMKBasicBean holds; every member is mutable data without logic.
 */
package com.android.bc.account.cloud.cloudService.bean

data class CMKInputBean(
    var cmk: CMKInfo,
    var verification: Verification,
    var id: String?,
    var followId: String?,
    var status: String?,
    var protected: Boolean,
    var createdAt: Long,
    var modifiedAt: Long
) {
    data class CMKInfo(
        var algo: String,
        var privateKey: String,
        var publicKey: String,
        var protection: Protection,
    ) {
        data class Protection(
            var algo: String,
            var salt: String,
            var iv: String,
            var iterations: Int,
            var kdf: String,
        )
    }

    /**
     * Unlike Protection, its salt and kdf may be null, and it has no iv or algo.
     */
    data class Verification(
        var salt: String?,
        var hints: String?,
        var iterations: Int,
        var kdf: String?,
    )
}
