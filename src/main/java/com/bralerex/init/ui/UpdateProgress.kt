package com.bralerex.init.ui

import com.bralerex.init.ui.screen.InitLoadingScreen
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * On success, waits until the total count is known, then counts this result as finished
 * and shows the new loading progress.
 */
internal suspend fun <T> Result<T>.updateProgress(
    totalSize: Ref.IntRef, finishCount: Ref.IntRef, fragment: InitFragment
): Result<T> = coroutineScope {
    // Returns the same Result; a failure skips counting and the screen update.
    this@updateProgress.also {
        if (it.isSuccess) {
            // Polls every 100 ms until the caller sets the total count.
            while (totalSize.element == 0 && isActive) {
                delay(100.milliseconds)
            }
            finishCount.element++
            val progress = finishCount.element.toFloat() / totalSize.element
            // the tasks run on background threads; the screen is touched on the main thread only
            withContext(Dispatchers.Main.immediate) {
                fragment.binding?.loadingScreen?.setState(InitLoadingScreen.InitScreenState.Loading(progress))
            }
        }
    }
}
