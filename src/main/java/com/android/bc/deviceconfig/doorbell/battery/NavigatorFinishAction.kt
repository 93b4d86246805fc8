/*
 * Finishes the install activity when invoked, then always returns true.
 */
package com.android.bc.deviceconfig.doorbell.battery

class NavigatorFinishAction(private val activity: BatteryDoorbellInstallActivity) : Function0<Boolean> {
    override fun invoke(): Boolean {
        activity.finish()
        return true
    }
}
