package com.android.bc.pushmanager

import com.bc.library.BCLog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Repeatedly vibrates the phone for 500ms, pausing 100ms between calls, while the scope is active.
 * Cancellation is logged instead of rethrown.
 */
internal suspend fun CoroutineScope.vibrateWhileActive(activity: CallDoorBellActivity) {
    try {
        // Cancellation arrives at delay; the catch below absorbs it, so the caller sees a normal
        // return.
        while (isActive) {
            activity.vibrator.vibrate(500)
            delay(100)
        }
    } catch (e: CancellationException) {
        BCLog.d("CallDoorBellActivity", "CancellationException ${e.message}")
    }
}
