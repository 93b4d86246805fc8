/*
 * Hands every collected download status straight to the activity's handleDownloadState, one value
 * at a time, in the order emitted.
 */
package com.android.bc.remoteConfig.timelapsenew.ui

import com.android.bc.remoteConfig.timelapsenew.viewmodel.TimeLapseDownloadStatus
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadStatusCollector(
    private val activity: TimeLapseVideoPlayerActivity,
) : FlowCollector<TimeLapseDownloadStatus> {

    override suspend fun emit(status: TimeLapseDownloadStatus) {
        activity.handleDownloadState(status)
    }
}
