/*
 * Dialog button action that asks the view model to format the USB device and then dismisses the
 * dialog that fired it.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import com.bralerex.design.component.dialog.BCDialog

class FormatUsbDialogAction(private val homeBaseVideoExportFragment: HomeBaseVideoExportFragment) :
    Function1<BCDialog, Unit> {

    override fun invoke(dialog: BCDialog) {
        homeBaseVideoExportFragment.viewModel.formatUsbDevice()
        dialog.dismiss()
    }

}
