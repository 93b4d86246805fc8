/*
 * Refreshes the device picker dialog's rows and sets its right text from the current selection.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import com.bc.library.component.dialog.RemoteDetectDialog
import com.bc.library.component.dialog.RemoteDialog
import com.mcu.bralerex.R

fun HomeBaseVideoExportFragment.updateDevicePickerList(
    remoteDetectDialog: RemoteDetectDialog,
    models: ArrayList<RemoteDialog.DialogAdapter.DialogModel>,
) {
    // When every row is selected, including when the list is empty, the label offers deselect-all.
    // Otherwise it offers select-all, which matches the toggle in
    // DevicePickerDialogListener.onClickRightText.
    if (models.count { it.isIsSelected } == models.size) {
        remoteDetectDialog.setRightText(getString(R.string.common_deselect_all))
    } else {
        remoteDetectDialog.setRightText(getString(R.string.common_select_all))
    }
    remoteDetectDialog.setDataList(models)
}
