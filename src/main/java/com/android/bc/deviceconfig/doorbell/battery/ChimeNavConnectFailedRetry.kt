/*
 * Returns a retry callback that calls the same activity failure handler as ChimeNavConnectFailed.
 */
package com.android.bc.deviceconfig.doorbell.battery

internal fun ChimeNavConnectFailedRetry(
    activity: BatteryDoorbellChimeConnectionActivity,
): () -> Unit = { activity.connectChimeFailed() }
