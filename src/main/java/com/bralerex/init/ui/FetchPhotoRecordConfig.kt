/*
 * Fetches the photo record config through the fragment's view model, then chains log and
 * updateProgress on the Result.
 */
package com.bralerex.init.ui

import com.android.bc.jna.BC_PHOTO_RECORD_CFG
import kotlin.jvm.internal.Ref

suspend fun fetchPhotoRecordConfig(
    fragment: InitFragment,
    totalSize: Ref.IntRef,
    finishCount: Ref.IntRef,
): Result<BC_PHOTO_RECORD_CFG> {
    // The request is made with argument 0. totalSize and finishCount go to updateProgress
    // unchanged.
    return fragment.viewModel.remoteGetPhotoRecordConfig(0)
        .log(fragment, "remoteGetPhotoRecordConfig")
        .updateProgress(totalSize, finishCount, fragment)
}
