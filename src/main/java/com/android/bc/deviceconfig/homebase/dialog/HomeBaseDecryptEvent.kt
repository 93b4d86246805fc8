/*
 * Describes the states of the password-protected decrypt flow: a request to show the password
 * prompt, loading, a password or other failure, and success, which closes the dialog.
 */
package com.android.bc.deviceconfig.homebase.dialog

import com.bralerex.devices.extension.bean.DecryptType

sealed class HomeBaseDecryptEvent {

    // display enter password dialog
    data class ShowEncryptDialog(
        val prompt: String,
        val encryptFileName: String,
        val decryptType: DecryptType = DecryptType.RECORD,
    ) : HomeBaseDecryptEvent()

    // display loading
    object Loading : HomeBaseDecryptEvent()

    /**
     * Nested and sealed so that a when over failures must cover both objects to compile.
     */
    sealed class Failure : HomeBaseDecryptEvent() {

        // password error
        object PasswordError : Failure()

        // other error
        object OtherError : Failure()
    }

    // dialog dismiss
    object Success : HomeBaseDecryptEvent()
}
