/*
 * Waits for the force-or-skip dialog's click result, cancels the competing waiting job, and
 * returns that result.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import kotlinx.coroutines.Job

private suspend fun waitForForceOrSkipClick(
    forceOrSkipEvent: HomeBaseVideoExportEvent.ShowForceOrSkipDialog,
    waitingJob: Job
): Int {
    val clickResult = forceOrSkipEvent.waitingForClickResult()
    waitingJob.cancel()
    return clickResult
}
