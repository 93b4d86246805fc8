/*
 * Collects the counter flow and lets TimerCollector show each value as the call time.
 */
package com.android.bc.pushmanager

import kotlinx.coroutines.flow.Flow

internal suspend fun collectTimerFlow(timerFlow: Flow<Int>, activity: CallDoorBellActivity) {
    timerFlow.collect(TimerCollector(activity))
}
