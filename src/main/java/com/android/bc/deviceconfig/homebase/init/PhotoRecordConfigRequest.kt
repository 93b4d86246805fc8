/*
 * Exposes the view model's remote photo record config query as a suspending callable that returns
 * its Result unchanged.
 */
package com.android.bc.deviceconfig.homebase.init

import com.android.bc.jna.BC_PHOTO_RECORD_CFG

/**
 * The photoRecordConfig [Deferred] task.
 */
internal class PhotoRecordConfigRequest(
    private val fragment: InitByHomeBaseFragment
) {

    suspend operator fun invoke(): Result<BC_PHOTO_RECORD_CFG> {
        return fragment.viewModel.remoteGetPhotoRecordConfig()
    }
}
