/*
 * Turns a stream of decrypt events into a single password dialog. A show event builds and displays
 * the dialog, and its OK button passes the typed password, file name and decrypt type to the
 * constructor callback. Later events update that same dialog. The dialog and the event that built
 * it are kept as state, so a repeated, identical show request keeps the visible dialog instead of
 * stacking another. Loading blocks input and cancelling until the next event clears it, a failure
 * puts error text on the field, and success dismisses the dialog.
 */
package com.android.bc.deviceconfig.homebase.dialog

import android.content.Context
import com.mcu.bralerex.R
import com.bralerex.design.common.Orientation
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.extension.bean.DecryptType

/**
 * A helper class to show and update encryption dialog.
 */
class HomeBaseEncryptDialogHolder(
    private val onDecryptClick: (
        psw: String,
        encryptFileName: String,
        decryptType: DecryptType
    ) -> Unit
) {

    /**
     * Most recent dialog built, possibly already dismissed; only a showing one receives
     * loading-state updates.
     */
    private var decryptDialog: BCDialog? = null
    /**
     * Event that built the current dialog; data-class equality on prompt, file name and decrypt
     * type detects a repeated request.
     */
    private var currentDialogContent: HomeBaseDecryptEvent.ShowEncryptDialog? = null

    fun dispenseEvent(context: Context, decryptEvent: HomeBaseDecryptEvent) {
        // Null when no dialog was built or it has closed; this skips the loading update and makes
        // a show event build a new dialog.
        val dialogInstance = decryptDialog?.takeIf { it.isShowing }

        // Update the loading state of the visible dialog
        dialogInstance?.apply {
            // Every event that reaches a visible dialog resets these flags, so any non-Loading
            // event, e.g. PasswordError after Loading, unlocks input and makes the dialog
            // cancelable again.
            val isLoading = decryptEvent is HomeBaseDecryptEvent.Loading
            isBlockInput = isLoading
            editText.setIsLoading(isLoading)
            setCancelable(decryptEvent != HomeBaseDecryptEvent.Loading)
        }

        when (decryptEvent) {

            // Handle Success event
            HomeBaseDecryptEvent.Success -> {
                decryptDialog?.dismiss()
            }

            // handle error event
            is HomeBaseDecryptEvent.Failure -> {
                // Applies to the stored dialog even if it is no longer showing; with no dialog
                // built yet, nothing happens.
                decryptDialog?.editText?.also {
                    val textContent = context.getString(
                        when (decryptEvent) {
                            HomeBaseDecryptEvent.Failure.OtherError -> {
                                R.string.device_settings_storage_videot_export_decryp_failed
                            }
                            HomeBaseDecryptEvent.Failure.PasswordError -> {
                                R.string.common_video_encrypted_input_tip1
                            }
                        }
                    )
                    it.setErrorText(textContent)
                }
            }

            // Handle Loading event
            HomeBaseDecryptEvent.Loading -> Unit

            // Show the password dialog
            is HomeBaseDecryptEvent.ShowEncryptDialog -> {

                if (dialogInstance != null) {
                    // Same prompt, file name and type: returning early keeps the existing dialog
                    // and whatever was typed in it.
                    if (currentDialogContent == decryptEvent) {
                        return
                    } else {
                        // dismiss old one
                        dialogInstance.dismiss()
                    }
                }

                // Stored before building so that a later identical show event is matched against
                // this request.
                currentDialogContent = decryptEvent

                decryptDialog = BCDialog.Builder(
                    context,
                    context.getString(R.string.device_homebase_encryption_setting_passward)
                )
                    .setTextField { val editText = this
                        editText.setTipsText(context.getString(R.string.device_homebase_encryption_setting_prompt) + ": " + decryptEvent.prompt)
                        editText.setHintText(context.getString(R.string.device_edit_page_please_input_placeholder))
                        editText.setIsPasswordType(true)
                        editText.setIsAllowEmpty(false)
                        // Password input is limited to 63 characters.
                        editText.setMaxLengthLimit(
                            63
                        )
                    }
                    .setButtonOrientation(Orientation.Horizontal)
                    // Cancel button
                    .addButton(
                        BCDialog.ButtonEntry(
                            context.getString(R.string.common_dialog_cancel_button),
                            false,
                        ) {
                            // Cancel only closes the dialog; the decrypt callback is not invoked.
                            it.dismiss()
                        }
                    )
                    .addButton(

                        // Ok button
                        BCDialog.ButtonEntry(
                            context.getString(R.string.common_dialog_ok_button),
                            false,
                            onClickListener = {
                                if (it.editText.filterEditText()) {
                                    // Runs only when the field passes filterEditText; the dialog
                                    // is not dismissed here, so the caller's later Loading,
                                    // Failure or Success events update or close it.
                                    onDecryptClick(
                                        it.editText.text,
                                        decryptEvent.encryptFileName,
                                        decryptEvent.decryptType
                                    )
                                }
                            }
                        )
                    )
                    .build()
                    .apply {
                        show()
                    }
            }
        }
    }
}
