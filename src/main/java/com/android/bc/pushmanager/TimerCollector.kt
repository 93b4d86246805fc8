/*
 * Shows each emitted second count in the time label, formatted by the activity's
 * formatSecondsToTime.
 */
package com.android.bc.pushmanager

import kotlinx.coroutines.flow.FlowCollector

internal class TimerCollector(private val activity: CallDoorBellActivity): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.mViewBind.tvTime.text = activity.formatSecondsToTime(value)
    }
}
