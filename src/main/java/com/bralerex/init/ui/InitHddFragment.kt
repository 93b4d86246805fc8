/*
 * Runs one step of a device setup wizard: it lists the device's storage media, lets the user
 * choose which to format and then sends that choice to the device. The list is built once from the
 * view model's storage config into a state flow, which the screen observes and the selection
 * listener rewrites. When Next is pressed, the selection either skips straight to the next page or
 * leads to a confirmation dialog and then a remote init request. Selections are written back onto
 * the config entries by position, so both lists must stay in the same order.
 */
package com.bralerex.init.ui

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bc.library.BCLog
import com.bc.resources.R
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.extension.getIsBaseStationDevice
import com.bralerex.devices.extension.getIsIPCDevice
import com.bralerex.devices.extension.isHomeBaseDevice
import com.bralerex.devices.extension.isNVRDevice
import com.bralerex.devices.extension.bean.hddCapacity
import com.bralerex.devices.extension.bean.hddFreeSpace
import com.bralerex.devices.extension.bean.hddList
import com.bralerex.devices.extension.bean.label
import com.bralerex.devices.extension.bean.needFormat
import com.bralerex.devices.extension.bean.slotIndex
import com.bralerex.devices.extension.bean.isInUse
import com.bralerex.init.ui.adapter.InitHddAdapter.InitHddData
import com.bralerex.init.ui.adapter.InitHddAdapter.StorageType
import com.bralerex.init.ui.screen.InitHddScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InitHddFragment : InitStepBaseFragment() {

    companion object {
        private const val TAG = "InitHddFragment"
    }

    private val viewModel by activityViewModels<InitDeviceViewModel>()

    private val screen: InitHddScreen by lazy {
        InitHddScreen(requireContext())
    }

    /**
     * Built on first access from the view model's storage config; a null config gives an empty
     * list. Each entry starts selected exactly when it needs formatting. On IPC devices every
     * entry is treated as SDCARD; otherwise eStorageType 1 maps to HDD, 2 to SDCARD, and any other
     * value falls back to HDD.
     */
    private val uiHddList: MutableStateFlow<List<InitHddData>> by lazy {
        MutableStateFlow(viewModel.getHddConfig()?.hddList?.map {
            InitHddData(
                needFormat = it.needFormat,
                label = it.label,
                storageType = if (viewModel.dbDevice.getIsIPCDevice()) {
                    StorageType.SDCARD
                } else {
                    when (it.eStorageType) {
                        1 -> StorageType.HDD
                        2 -> StorageType.SDCARD
                        else -> StorageType.HDD
                    }
                },
                capacity = it.hddCapacity,
                freeSpace = it.hddFreeSpace,
                isSelected = it.needFormat,
                slotIndex = it.slotIndex,
                showSlot = viewModel.showSdCardSlot(),
            )
        } ?: emptyList())
    }

    override fun init() {
        // Reading uiHddList here triggers its lazy build before collection starts, so the warning
        // and the first list both use the same data.
        initHddList()
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            uiHddList.collect {
                screen.setDataList(it)
            }
        }
        setListener()
    }

    private fun setListener() {
        screen.apply {
            setOnNextClickListener { formatClicked() }
            // The index is a position in the displayed list; the whole list is replaced with a
            // copy so the flow emits a new value.
            setOnSelectedChangeListener { index, isSelected ->
                uiHddList.update {
                    it.toMutableList().apply {
                        this[index] = this[index].copy(isSelected = isSelected)
                    }
                }
            }
        }
    }

    private fun formatClicked() {
        if (context == null) {
            return
        }
        // isChecked becomes true for any selected entry, whatever its type; the two type flags
        // only pick the dialog text.
        var isChecked = false
        var containsHdd = false
        var containsSdcard = false
        uiHddList.value.forEach {
            if (it.isSelected) {
                if (it.storageType == StorageType.HDD) {
                    containsHdd = true
                }
                if (it.storageType == StorageType.SDCARD) {
                    containsSdcard = true
                    isChecked = true
                } else {
                    isChecked = true
                }
            }
        }
        // With nothing selected, no format request is sent and the wizard moves on.
        if (!isChecked) {
            goNextPage()
            return
        }

        // Selecting HDD and SD card together gives the "all storage" text, HDD alone gives the
        // non-IPC text, and SD card only gives a text that depends on whether the device is a base
        // station, home base or NVR.
        val message = if (containsHdd) {
            if (containsSdcard) {
                getString(R.string.device_init_setup_format_all_storage_medium_dialog_des)
            } else {
                getString(R.string.device_init_setup_wizard_format_settings_dialog_message_not_ipc)
            }
        } else {
            if (viewModel.dbDevice.getIsBaseStationDevice() || viewModel.dbDevice.isHomeBaseDevice() || viewModel.dbDevice.isNVRDevice()) {
                getString(R.string.device_init_setup_wizard_format_settings_dialog_message_base)
            } else {
                getString(R.string.device_init_setup_wizard_format_settings_dialog_message_base_2)
            }
        }
        BCDialog.Builder(requireContext(), message)
            .addButton {
                setText(getString(R.string.common_dialog_cancel_button))
            }
            .addButton {
                setText(getString(R.string.common_dialog_ok_button))
                setBold(true)
                setOnClickListener {
                    initHdd()
                    it.dismiss()
                }
            }
            .build()
            .show()
    }

    private fun initHdd() {
        setLoading(true)
        runCatching {
            // A missing config throws here, so the request is never sent and the failure branch
            // runs.
            val hddList = viewModel.getHddConfig()?.hddList ?: throw NullPointerException()
            val formatList = uiHddList.value
            BCLog.d(TAG, "format list ${formatList.filter { it.isSelected }}")
            // Entry i of the UI list is written onto entry i of the config list, so the two lists
            // must have the same order; a config list shorter than the UI list throws and ends in
            // onFailure.
            formatList.forEachIndexed { i, data ->
                hddList[i].isInUse = data.isSelected
            }
            hddList
        }.fold(
            onSuccess = {
                viewModel.remoteInitHdd(it, {
                    // On success, loading is cleared before moving on, so the screen is not left
                    // blocked.
                    BCLog.d(TAG, "init hdd success.")
                    setLoading(false)
                    goNextPage()
                }, {
                    BCLog.d(TAG, "init hdd failure.")
                    onInitFailed()
                })
            },
            onFailure = {
                BCLog.e(TAG, "int hdd failure.")
                onInitFailed()
            }
        )
    }

    /**
     * Switches to the UI thread, so it can be called from the remote failure callback as well as
     * from initHdd.
     */
    private fun onInitFailed() {
        runOnUiThread {
            setLoading(false)
            showSetupFailed()
        }
    }

    /**
     * Touch is blocked together with the spinner, so the selection cannot change while a request
     * runs.
     */
    private fun setLoading(isLoading: Boolean) {
        screen.setIsLoading(isLoading)
        setIsBlockTouchEvent(isLoading)
    }

    /**
     * Only entries that need formatting count. For example, one HDD and one SD card that both need
     * formatting give the combined warning, while an SD card alone gives the SD card warning.
     */
    private fun initHddList() {
        val formatList = uiHddList.value
        if (formatList.isNotEmpty()) {
            var containsHDD = false
            var containsSDCard = false
            var message: String
            val unInitList = mutableListOf<String>()
            for (item in formatList) {
                if (item.needFormat) {
                    unInitList.add(item.label)
                    if (item.storageType == StorageType.HDD) {
                        containsHDD = true
                    }
                    if (item.storageType == StorageType.SDCARD) {
                        containsSDCard = true
                    }
                }
            }
            // If no entry needs formatting, the description is hidden and no warning is built.
            if (unInitList.size == 0) {
                screen.setDescVisible(false)
                return
            }

            if (context == null) {
                return
            }

            message = if (containsHDD && containsSDCard) {
                getString(
                    R.string.hdd_config_page_two_or_more_devices_not_formatted_warning,
                    getString(R.string.storage_location_sd_card_and_base, getString(R.string.common_HDD)))
            } else if (containsHDD) {
                getString(R.string.hdd_config_page_not_formatted_warning, getString(R.string.common_HDD))
            } else {
                getString(R.string.hdd_config_page_sdcard_not_formatted_warning)
            }

            screen.setDescVisible(true)
            screen.setDescText(message)
        }
    }

    /**
     * The screen view created above serves as this step's content.
     */
    override fun getContainerLayout(): View {
        return screen
    }
}
