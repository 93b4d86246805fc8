/*
 * Skip action for the recommend-chime screen; reports the chime step as finished with true.
 */
package com.android.bc.deviceconfig.doorbell.battery

internal class RecommendUseChimeAction(
    private val activity: BatteryDoorbellChimeConnectionActivity
) : () -> Unit {

    override fun invoke() {
        activity.connectChimeFinish(true)
    }
}
