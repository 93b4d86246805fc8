/*
 * Waits two seconds as a task, then logs and reports progress through the counter boxes passed by
 * reference, like the deferred fetches.
 */
package com.android.bc.deviceconfig.homebase.init

import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

internal class Delay2sDeferred(
    private val fragment: InitByHomeBaseFragment,
    private val totalSize: Ref.IntRef,
    private val finishCount: Ref.IntRef
) {

    suspend operator fun invoke(): Result<Unit> {
        // runCatching wraps the pause in a Result so it chains like the other tasks.
        return runCatching { delay(2.seconds) }.run {
            with(fragment) { log("delay 2 seconds") }
        }.run {
            updateProgress(totalSize, finishCount, fragment)
        }
    }
}
