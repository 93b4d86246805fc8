/*
 * Returns the result unchanged; only a success bumps finishCount and shows finishCount/totalSize
 * on the loading screen.
 */
package com.android.bc.deviceconfig.homebase.init

import com.bralerex.init.ui.screen.InitLoadingScreen
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun <T> Result<T>.updateProgress(
    totalSize: Ref.IntRef,
    finishCount: Ref.IntRef,
    fragment: InitByHomeBaseFragment
) = apply {
    if (!isSuccess) return@apply
    // Wait until the total number of tasks is known
    while (totalSize.element == 0 && currentCoroutineContext().isActive) {
        // Polls every 100 ms so the ratio below isn't taken over a zero total.
        delay(100.milliseconds)
    }
    finishCount.element++
    fragment.binding?.loadingScreen?.setState(
        InitLoadingScreen.InitScreenState.Loading(finishCount.element.toFloat() / totalSize.element)
    )
}
