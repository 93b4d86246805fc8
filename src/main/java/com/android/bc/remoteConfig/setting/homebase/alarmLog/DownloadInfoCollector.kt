/*
 * Collects download updates and shows a toast for each finished outcome: success, failure or
 * cancel. It then hands every update to the fragment so its download UI follows the state.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import com.android.bc.util.Utility
import com.mcu.bralerex.R
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadInfoCollector(
    private val fragment: EventLogPlayerFragment
) : FlowCollector<BottomDownloadDialog.DownloadInfo> {
    override suspend fun emit(value: BottomDownloadDialog.DownloadInfo) {

        when (value.state) {
            BottomDownloadDialog.State.Success -> Utility.showToast(R.string.device_homebase_event_day_record_download_succeed)
            BottomDownloadDialog.State.Failed -> Utility.showToast(R.string.common_view_download_failed)
            BottomDownloadDialog.State.Canceled -> Utility.showToast(R.string.common_download_cancel)
            else -> {}
        }

        // Runs for every state, including ones with no toast, so in-progress updates still reach
        // the fragment.
        fragment.updateDownloadState(value)
    }
}
