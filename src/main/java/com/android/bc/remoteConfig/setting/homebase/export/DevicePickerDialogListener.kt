/*
 * Turns the device picker dialog's buttons into a new selection set written back to the view
 * model. Confirm keeps the selection as toggled in the dialog and passes true. Cancel rebuilds the
 * selection from the snapshot taken when the dialog opened and passes false. The right text
 * switches every device on or off at once. Confirm and cancel both detach this listener from the
 * dialog and cancel the fragment's picker job before updating the selection.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import com.bc.library.component.dialog.RemoteDetectDialog

class DevicePickerDialogListener(
    private val remoteDetectDialog: RemoteDetectDialog,
    private val homeBaseVideoExportFragment: HomeBaseVideoExportFragment,
    private val oldRecordDeviceMap: Map<String, RecordDeviceBean>,
) : RemoteDetectDialog.DetectDialogListener {

    override fun onConfirm() {
        remoteDetectDialog.setDetectDialogListener(null)
        homeBaseVideoExportFragment.devicePickerDialogJob?.cancel()
        homeBaseVideoExportFragment.viewModel.setSelectDevice(
            homeBaseVideoExportFragment.viewModel.recordDevices.value.values.filter { it.isSelected }.toSet(),
            true,
        )
    }

    /**
     * A device whose uid is missing from oldRecordDeviceMap ends up unselected, not left as it was
     * in the dialog.
     */
    override fun onCancel() {
        remoteDetectDialog.setDetectDialogListener(null)
        homeBaseVideoExportFragment.devicePickerDialogJob?.cancel()
        // Restore the selection that was active before the dialog was opened
        homeBaseVideoExportFragment.viewModel.setSelectDevice(
            homeBaseVideoExportFragment.viewModel.recordDevices.value.values.map { recordDevice ->
                recordDevice.copy(isSelected = oldRecordDeviceMap[recordDevice.uid]?.isSelected ?: false)
            }.toSet(),
            false,
        )
    }

    override fun onClickRightText() {
        val recordDevices = homeBaseVideoExportFragment.viewModel.recordDevices.value.values
        // Clears every device only when all of them are already selected, and otherwise selects
        // all. An empty list counts as fully selected (0 == 0), so it maps to an empty set.
        if (recordDevices.filter { it.isSelected }.size == recordDevices.size) {
            homeBaseVideoExportFragment.viewModel.setSelectDevice(
                recordDevices.map { recordDevice ->
                    recordDevice.copy(isSelected = false)
                }.toSet(),
                false,
            )
        } else {
            homeBaseVideoExportFragment.viewModel.setSelectDevice(
                recordDevices.map { recordDevice ->
                    recordDevice.copy(isSelected = true)
                }.toSet(),
                false,
            )
        }
    }

}
