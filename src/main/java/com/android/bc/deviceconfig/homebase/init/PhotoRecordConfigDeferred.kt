/*
 * Loads the photo record config by passing a request lambda to suspendTaskWithRetry, logs it, then
 * reports progress through counter boxes passed by reference.
 */
package com.android.bc.deviceconfig.homebase.init

import com.android.bc.jna.BC_PHOTO_RECORD_CFG
import kotlin.jvm.internal.Ref

/**
 * The photoRecordConfig [Deferred] task.
 */
internal class PhotoRecordConfigDeferred(
    private val fragment: InitByHomeBaseFragment,
    private val totalSize: Ref.IntRef,
    private val finishCount: Ref.IntRef
) {

    suspend operator fun invoke(): Result<BC_PHOTO_RECORD_CFG> {
        // A new request is built each time the lambda runs.
        return fragment.suspendTaskWithRetry(
            { PhotoRecordConfigRequest(fragment).invoke() }, "remoteGetPhotoRecordConfig"
        ).run {
            with(fragment) { log("remoteGetPhotoRecordConfig") }
        }.run {
            updateProgress(totalSize, finishCount, fragment)
        }
    }
}
