/*
 * Asks the view model to resume by emitting true as its play state.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

class EventLogPlayerViewModelRestartPlayback(
    private val model: EventLogPlayerViewModel
){
    suspend fun run() {
        model._playState.emit(true)
    }
}
