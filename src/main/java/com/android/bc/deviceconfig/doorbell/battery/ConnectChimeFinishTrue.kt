/*
 * Callback that ends the chime connection step by reporting true.
 */
package com.android.bc.deviceconfig.doorbell.battery

internal class ConnectChimeFinishTrue(
    private val activity: BatteryDoorbellChimeConnectionActivity
) : () -> Unit {

    override fun invoke() {
        activity.connectChimeFinish(true)
    }
}
