/*
 * Callback that reports the chime connection step as finished with false.
 */
package com.android.bc.deviceconfig.doorbell.battery

internal class ConnectChimeFinishFalse(
    private val activity: BatteryDoorbellChimeConnectionActivity,
) : () -> Unit {

    override fun invoke() {
        activity.connectChimeFinish(false)
    }
}
