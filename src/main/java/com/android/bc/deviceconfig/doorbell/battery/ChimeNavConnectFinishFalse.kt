/*
 * Returns a callback that calls the activity's connectChimeFinish with false.
 */
package com.android.bc.deviceconfig.doorbell.battery

internal fun ChimeNavConnectFinishFalse(
    activity: BatteryDoorbellChimeConnectionActivity,
): () -> Unit = { activity.connectChimeFinish(false) }
