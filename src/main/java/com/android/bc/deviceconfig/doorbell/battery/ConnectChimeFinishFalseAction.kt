/*
 * Passes false to the activity's connectChimeFinish each time it is invoked.
 */
package com.android.bc.deviceconfig.doorbell.battery

internal class ConnectChimeFinishFalseAction(private val activity: BatteryDoorbellChimeConnectionActivity) :
    () -> Unit {

    override fun invoke() {
        activity.connectChimeFinish(false)
    }
}
