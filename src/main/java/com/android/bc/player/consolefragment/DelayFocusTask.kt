/*
 * Timer tick that counts the shared FocusRunnable delay counter down by one per run and, once it
 * is already zero, cancels the shared timer and calls update.
 */
package com.android.bc.player.consolefragment

import com.android.bc.player.consolefragment.ptzInterface.RunDelayFocusIngCallback

import java.util.TimerTask

internal class DelayFocusTask(private val param: RunDelayFocusIngCallback) : TimerTask() {
    override fun run() {
        when {
            // Decrementing to zero does not fire update; the next tick sees zero, so with a count
            // of 6 update runs on the seventh tick.
            FocusRunnable.mDelayCount.get() > 0 -> FocusRunnable.mDelayCount.decrementAndGet()
            FocusRunnable.mDelayCount.get() == 0 -> {
                FocusRunnable.mTimer.cancel()
                param.update()
            }
        }
    }
}
