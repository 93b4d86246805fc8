/*
 * Renders a HomeBaseVideoExportState into the fragment's binding. First it picks which view group
 * is visible from the state's type, then the matching branch fills in that group. In the Export
 * state, collectors for the export button, selected devices, dates, search results and the current
 * USB device all run inside one coroutineScope. The call therefore suspends until every collector
 * finishes or the calling coroutine is cancelled. A caller applying a new state must cancel the
 * previous call before the next state can be drawn.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import androidx.core.view.isVisible
import com.android.bc.databinding.FragmentHomeBaseVideoExportBinding
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.mcu.bralerex.R
import com.bralerex.design.component.holder.BCPlaceHolderView
import com.bralerex.devices.extension.bean.label
import com.bralerex.devices.extension.bean.needFormat
import com.bralerex.devices.extension.bean.storageProgress
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// Applies an export state to the views; in the Export state it collects the view model flows until the state changes.
internal suspend fun HomeBaseVideoExportFragment.updateExportState(
    binding: FragmentHomeBaseVideoExportBinding,
    exportState: HomeBaseVideoExportState
) {
    BCLog.d("HomeBaseVideoExportFragment", "update state $exportState")
    // Across all six states, exactly one of the four groups is visible. Export shows the
    // container, both result states share viewExportResult, Exporting shows the progress view, and
    // Loading and Failure share the placeholder.
    binding.llExportContainer.isVisible = exportState is HomeBaseVideoExportState.Export
    binding.viewExportResult.isVisible =
        exportState is HomeBaseVideoExportState.ExportSuccess || exportState is HomeBaseVideoExportState.ExportFailure
    binding.viewExporting.isVisible = exportState is HomeBaseVideoExportState.Exporting
    binding.viewPlaceHolder.isVisible =
        exportState == HomeBaseVideoExportState.Loading || exportState is HomeBaseVideoExportState.Failure

    when (exportState) {
        HomeBaseVideoExportState.Export -> {
            // coroutineScope does not return while any launched child is still collecting, and
            // cancelling the caller cancels every child together.
            coroutineScope {
                // Button enabling follows the dates, devices, search result and USB device together.
                launch { ExportButtonEnableCollector(this@updateExportState).collect() }

                launch { SelectedDevicesCollector(binding, this@updateExportState).collect() }

                // Start and end date changes each refresh their date card.
                launch { StartDateCollector(this@updateExportState).collect() }

                launch { EndDateCollector(this@updateExportState).collect() }

                // collectLatest restarts the block for each new search state, dropping any
                // unfinished run for an older value.
                launch { viewModel.searchFilesState.collectLatest {
                        updateSearchFilesStateView(it)
                    }
                }

                launch { viewModel.currentUsbDevice.collectLatest { usbDevice ->
                    val isAvailable = (usbDevice != null) && !usbDevice.needFormat
                    binding.tvFilter.isVisible = isAvailable
                    binding.llFilter.isVisible = isAvailable
                    binding.llSearchFileState.isVisible = isAvailable
                    binding.btExport.isVisible = isAvailable

                    binding.cardStorageItem.setDetectedDevice(isAvailable)
                    if (usbDevice != null) {
                        if (usbDevice.needFormat) {
                            binding.cardStorageItem.setStorageName(
                                getString(R.string.common_homehub_storage_export_unrecognized),
                            )
                        } else {
                            binding.cardStorageItem.setStorageName(usbDevice.label)
                            // storageProgress is scaled and truncated, so 0.456 becomes 45.
                            binding.cardStorageItem.setProgress((usbDevice.storageProgress * 100).toInt())
                            binding.cardStorageItem.setStorageSpaceText(
                                getString(
                                    R.string.common_space,
                                    Utility.convertCapacity(usbDevice.usedSize),
                                    Utility.convertCapacity(usbDevice.totalSize)
                                )
                            )
                        }
                    }
                    // The listener is replaced on every emission, so a tap checks the latest
                    // device. Only a device that needs formatting opens the dialog; otherwise the
                    // tap does nothing.
                    binding.cardStorageItem.setOnClickListener {
                        if (usbDevice?.needFormat == true) {
                            showFormatUsbDialog()
                        }
                    }
                } }
            }
        }

        is HomeBaseVideoExportState.Failure -> {
            // The two Failure cases differ in both the message and the boolean passed to
            // BCPlaceHolderView.State.Failure: empty data passes false and a fetch error passes
            // true.
            binding.viewPlaceHolder.state = when (exportState) {
                HomeBaseVideoExportState.Failure.DataEmpty -> {
                    BCPlaceHolderView.State.Failure(
                        getString(R.string.sidebar_cloud_video_page_no_data),
                        false
                    )
                }

                HomeBaseVideoExportState.Failure.DataFetchError -> {
                    BCPlaceHolderView.State.Failure(
                        getString(R.string.common_load_failed),
                        true
                    )
                }
            }
        }

        is HomeBaseVideoExportState.Exporting -> {
            binding.viewExporting.setProgress(
                exportState.successFileCount,
                exportState.totalFileCount,
                exportState.currentFileProgress,
            )
        }

        is HomeBaseVideoExportState.ExportFailure -> {
            // The second count is derived as failed files, so a total of 10 with 7 successes
            // passes 3. The forced-export count and failure type are passed through unchanged.
            binding.viewExportResult.setState(
                HomeBaseExportResultViewState.Failure(
                    exportState.successFileCount,
                    exportState.totalFileCount - exportState.successFileCount,
                    exportState.forceExportFileCount,
                    exportState.failureType,
                )
            )
        }

        is HomeBaseVideoExportState.ExportSuccess -> {
            binding.viewExportResult.setState(
                HomeBaseExportResultViewState.Success(exportState.successFileCount)
            )
        }

        HomeBaseVideoExportState.Loading -> {
            // The placeholder was already made visible above, so only its content changes here.
            binding.viewPlaceHolder.state = BCPlaceHolderView.State.Loading
        }
    }
}
