/*
 * Collects decrypt events and, for each one, asks the view model to refetch file info for the
 * activity's edit channel and task.
 */
package com.android.bc.remoteConfig.timelapsenew.ui

import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDecryptEvent
import kotlinx.coroutines.flow.FlowCollector

internal class DecryptEventRefreshCollector(
    private val activity: TimeLapseVideoPlayerActivity,
) : FlowCollector<HomeBaseDecryptEvent> {

    override suspend fun emit(event: HomeBaseDecryptEvent) {
        // A null edit channel means the event is dropped, and the event's own content is never
        // read.
        activity.editChannel?.let { channel ->
            activity.mViewModel.getFileInfo(channel, activity.task, true)
        }
    }
}
