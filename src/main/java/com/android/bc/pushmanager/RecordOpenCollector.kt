/*
 * Reacts to recording-state pairs by selecting or deselecting the record button, showing or hiding
 * the recording badge, and starting the activity's record timer with the pair's Long or stopping
 * it.
 */
package com.android.bc.pushmanager

import com.bc.library.BCLog
import com.bc.library.extension.gone
import com.bc.library.extension.visible
import kotlinx.coroutines.flow.FlowCollector

internal class RecordOpenCollector(private val activity: CallDoorBellActivity): FlowCollector<Pair<Boolean, Long>> {
    override suspend fun emit(value: Pair<Boolean, Long>) {
        BCLog.d("CallDoorBellActivity", "recordOpen $value")
        activity.mViewBind.ivRecord.isSelected = value.first
        // When the flag is false, the Long is ignored, the badge is hidden and the timer is
        // stopped.
        if (value.first) {
            activity.mViewBind.rlPlayerCellIconRecording.visible()
            activity.startRecordTimer(value.second)
        } else {
            activity.mViewBind.rlPlayerCellIconRecording.gone()
            activity.stopRecordTimer()
        }
    }
}
