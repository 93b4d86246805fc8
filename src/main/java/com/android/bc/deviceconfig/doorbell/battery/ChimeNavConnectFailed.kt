/*
 * Returns a callback that reports a failed chime connection to the activity.
 */
package com.android.bc.deviceconfig.doorbell.battery

internal fun ChimeNavConnectFailed(
    activity: BatteryDoorbellChimeConnectionActivity,
): () -> Unit = { activity.connectChimeFailed() }
