/*
 * Builds a cold flow that emits 0, 1, 2, … one second apart until its collector is cancelled.
 */
package com.android.bc.pushmanager

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun timerFlow(): Flow<Int> = flow {
    var counter = 0
    while (true) {
        emit(counter++)
        delay(1_000) // 延迟 1 秒
    }
}
