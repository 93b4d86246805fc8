/*
 * Finishes the given activity when invoked and always returns true to the caller.
 */
package com.android.bc.deviceconfig.doorbell.battery

private class FinishActivityAction(
        private val activity: BatteryDoorbellChimeConnectionActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        activity.finish()
        return true
    }
}
