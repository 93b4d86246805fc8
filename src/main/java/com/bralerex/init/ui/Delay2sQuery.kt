/*
 * Pauses for two seconds, wrapping the pause in a Result so it takes the same log and
 * updateProgress path as the queries.
 */
package com.bralerex.init.ui

import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

internal class Delay2sQuery(
    private val fragment: InitFragment,
    private val totalSize: Ref.IntRef,
    private val finishCount: Ref.IntRef
) {
    suspend operator fun invoke(): Result<Unit> {
        // runCatching turns any throwable from delay, cancellation included, into a failed Result.
        val result = runCatching { delay(2.seconds) }
            .log(fragment, tag = "delay 2 seconds")
        return result.updateProgress(totalSize, finishCount, fragment)
    }
}
