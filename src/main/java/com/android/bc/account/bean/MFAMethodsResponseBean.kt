/*
 * Holds the multi-factor methods as four mutable entries: TOTP, backup code, password and email.
 * Each entry has an enabled flag and a code length.
 */
package com.android.bc.account.bean

data class MFAMethodsResponseBean(

	var totp: Totp,
	var backup_code: BackupCode,
	var password: PASSWORD,
    var email: EMAIL
) {
    data class Totp(
        var enabled: Boolean,
        var codeLength: Int
    )

    data class BackupCode(
        var enabled: Boolean,
        var codeLength: Int
    )

    data class EMAIL(
        var enabled: Boolean,
        var codeLength: Int
    )

    data class PASSWORD(
        var enabled: Boolean,
        var codeLength: Int
    )
}
