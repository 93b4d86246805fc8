package com.android.bc.remoteConfig.setting.homebase

import com.bralerex.design.component.dialog.BCDialog

/**
 * Confirm action of the pop storage device dialog: pops the storage device and closes the dialog.
 */
class PopStorageDeviceDialogAction(private val fragment: HomeBaseRemoteHddFragment) : (BCDialog) -> Unit {
    override fun invoke(it: BCDialog) {
        fragment.viewModel.popStorageDevice()
        // The dialog closes only after the pop request call returns.
        it.dismiss()
    }
}
