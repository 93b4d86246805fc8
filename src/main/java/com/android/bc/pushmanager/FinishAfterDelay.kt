/*
 * Suspends twenty seconds, then finishes the activity; if the coroutine is cancelled during the
 * delay, the finish is skipped.
 */
package com.android.bc.pushmanager

import kotlinx.coroutines.delay

internal suspend fun finishAfterDelay(activity: CallDoorBellActivity) {
    delay(20_000)
    activity.finish()
}
