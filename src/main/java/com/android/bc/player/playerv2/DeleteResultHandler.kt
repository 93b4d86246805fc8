/*
 * Reacts to a delete result: closes the loading dialog, shows a success or failure toast, and on
 * success reloads the current date.
 */
package com.android.bc.player.playerv2

import com.android.bc.util.Utility
import com.mcu.bralerex.R

internal class DeleteResultHandler(private val activity: PlayerV2Activity) {
    suspend fun invoke(isDeleteSuccess: Boolean) {
        activity.deleteLoading.dismiss()
        if (isDeleteSuccess) {
            Utility.showToast(R.string.common_deleted)
            activity.mViewModel.mPlaybackV2Controller.refreshCurrentDate()
        } else {
            Utility.showToast(R.string.common_delete_failed_try_again)
        }
    }
}
