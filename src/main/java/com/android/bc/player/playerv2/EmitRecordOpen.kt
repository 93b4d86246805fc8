/*
 * Emits record-open as true with the current time in milliseconds, or false with 0.
 */
package com.android.bc.player.playerv2

internal suspend fun PlayerV2ViewModel.emitRecordOpen(isOpen: Boolean) {
    if (isOpen) {
        recordOpen.emit(Pair(true, System.currentTimeMillis()))
    } else {
        recordOpen.emit(Pair(false, 0L))
    }
}
