/*
 * Debounces a focus update with one shared one-second countdown that DelayFocusTask runs on the
 * timer.
 */
package com.android.bc.player.consolefragment

import com.android.bc.player.consolefragment.ptzInterface.RunDelayFocusIngCallback

import java.util.Timer
import java.util.concurrent.atomic.AtomicInteger

object FocusRunnable {
    internal var mTimer = Timer()
    val mDelayCount = AtomicInteger(0)

    fun runDelayToFocusRunnable(param: RunDelayFocusIngCallback) {
        mDelayCount.set(6)
        // Each call cancels the pending countdown, so only the latest callback fires: ticks at 0
        // to 5 s take the count from 6 to 0, and the 6 s tick calls update.
        mTimer.cancel()
        // A cancelled java.util.Timer cannot schedule again, so a fresh one replaces it.
        mTimer = Timer()
        mTimer.schedule(DelayFocusTask(param), 0, 1000)
    }
}
