/*
 * Keeps the device card's text in step with the view model's list of selected devices.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import com.android.bc.databinding.FragmentHomeBaseVideoExportBinding

import kotlinx.coroutines.flow.collectLatest

class SelectedDevicesCollector(
    private val binding: FragmentHomeBaseVideoExportBinding,
    private val fragment: HomeBaseVideoExportFragment
) {
    suspend fun collect() {
        fragment.viewModel.selectedDevices.collectLatest { list ->
            if (list.isNotEmpty()) {
                binding.cardDevice.setCardValue("${list.size} ${fragment.getString(com.mcu.bralerex.R.string.common_device)}")
            } else {
                binding.cardDevice.setCardValue(fragment.getString(com.mcu.bralerex.R.string.remote_config_device_info_page_no_sim_number))
            }
        }
    }
}
