/*
 * Waits for the view model's countdown, stores the backup state in the shared reference, then
 * dismisses the force-or-skip dialog and cancels any pending strategy.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import com.android.bc.jna.BC_BACKUP_STATE
import kotlin.Result
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ensureActive

private suspend fun CoroutineScope.waitForVideoExporting(
    currentBackupState: Ref.ObjectRef<Result<BC_BACKUP_STATE>>,
    model: HomeBaseVideoExportViewModel,
    strategyDeferred: Ref.ObjectRef<Deferred<Int>?>
) {
    currentBackupState.element = model.waitingForCountDown()

    // Throws if the scope was cancelled during the countdown, which skips the dismiss and the
    // cancel.
    ensureActive()
    model._event.emit(HomeBaseVideoExportEvent.DismissForceOrSkipDialog)

    strategyDeferred.element?.cancel()
}
