/*
 * Suspend function object that, when run in a coroutine scope, passes a backup state's
 * succeeded-file count, total-file count and current-file progress, in that order, to the view
 * model's waitingExportInternal.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import com.android.bc.jna.BC_BACKUP_STATE
import com.bralerex.devices.extension.bean.currentFileProgress

import kotlinx.coroutines.CoroutineScope

internal class BackupStateWaiter(
    private val model: HomeBaseVideoExportViewModel,
    private val backupState: BC_BACKUP_STATE
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.waitingExportInternal(
            backupState.iBackedSuccFiles,
            backupState.iTotalFiles,
            backupState.currentFileProgress,
        )
    }
}
