package com.android.bc.remoteConfig.setting.homebase

import com.android.bc.bean.device.BC_RECORD_GENERAL_CFG_BEAN
import com.android.bc.databinding.FragmentHomeBaseRemoteHddFragmentBinding
import com.android.bc.global.DeviceManager
import com.bc.library.component.BCToast
import com.mcu.bralerex.R
import com.bralerex.design.component.storage.RemoteHddAdapter.RemoteHddViewData
import com.bralerex.design.component.storage.RemoteHddAdapter.StorageType
import com.bralerex.devices.extension.bean.hddCapacity
import com.bralerex.devices.extension.bean.hddFreeSpace
import com.bralerex.devices.extension.bean.hddList
import com.bralerex.devices.extension.bean.needFormat
import com.bralerex.devices.extension.bean.slotIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeBaseRemoteHddFragment {
    private suspend fun collectContainerState() {
        // collectLatest cancels the mapping for an older config when a newer one arrives. A null
        // config maps to an empty list, so the adapter is cleared rather than left stale.
        viewModel.hddConfig.collectLatest { hddConfig ->
            val storageList = hddConfig?.hddList ?: emptyList()
            // eStorageType: 1 = HDD, 2 = SD card
            val isHasHdd = storageList.any { it.eStorageType == 1 }
            // An SD card counts as mirroring only when the same list also holds at least one HDD.
            val dataList = storageList.map {
                // The format button text is hidden only for a found device whose authCodeShareUser
                // is true. An unknown UUID leaves it visible.
                RemoteHddViewData(
                    itemName = when {
                        // IPC devices are labelled as SD card whatever eStorageType says.
                        viewModel.isIpcDevice || it.eStorageType == 2 -> getString(R.string.common_sdCard)
                        else -> getString(R.string.common_HDD)
                    },
                    type = when (it.eStorageType) {
                        2 -> StorageType.SDCARD
                        // Any type other than 2, unknown values included, is shown as HDD.
                        1 -> StorageType.HDD
                        else -> StorageType.HDD
                    },
                    capacity = it.hddCapacity,
                    freeSize = it.hddFreeSpace,
                    isFormatNeeded = it.needFormat,
                    formatBtnTextVisible = DeviceManager.getInstance().getDeviceByUUID(viewModel.deviceUUid)?.authCodeShareUser != true,
                    slotIndex = it.slotIndex,
                    isShowHubProMsg = !viewModel.isHomeHubPro,
                    isSdCardMirrorHdd = it.eStorageType == 2 && isHasHdd
                )
            }
            hddAdapter?.updateData(dataList)
        }
    }

    /**
     * Each collect suspends for as long as its flow runs, so each gets its own launch. Otherwise
     * the timelapse flow would never be collected.
     */
    private fun CoroutineScope.observeOverwriteAndTimelapse(binding: FragmentHomeBaseRemoteHddFragmentBinding) {
        launch {
            viewModel.overwrite.collectLatest { value ->
                binding.cardRecordOverwriteStrategy.setCardValue(BC_RECORD_GENERAL_CFG_BEAN.getOverwriteDaysString(value))
            }
        }

        launch {
            viewModel.timelapseConfig.collectLatest { config ->
                binding.swCardTimelapseOverwrite.isSelected = config.isOverwrite
                when {
                    config.isLoading -> binding.swCardTimelapseOverwrite.startLoading()

                    else -> binding.swCardTimelapseOverwrite.stopLoading()
                }
            }
        }
    }

    private class HddEventCollector(private val fragment: HomeBaseRemoteHddFragment) : FlowCollector<HomeBaseRemoteHddEvent> {
        override suspend fun emit(value: HomeBaseRemoteHddEvent) {
            // Event types not listed here are ignored. requireContext throws if a toast arrives
            // while the fragment is detached.
            when (value) {
                is HomeBaseRemoteHddEvent.ShowToast -> BCToast.showToast(fragment.requireContext(), value.stringRes)
                HomeBaseRemoteHddEvent.ShowLoading -> fragment.loadingDialog?.show()
                HomeBaseRemoteHddEvent.DismissLoading -> fragment.loadingDialog?.dismiss()
                else -> {}
            }
        }

    }
}
