/*
 * Turns volume changes into a callback: values settle for 0.4 seconds, then only the newest runs
 * action on the IO dispatcher, all within the view model's scope.
 */
package com.android.bc.remoteConfig.setting.homebase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.time.toDuration
import kotlin.time.DurationUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Returns a callback that queues volume values; the latest value is debounced and passed to
 * [action] on the IO dispatcher.
 * */
fun VolumeUpdater(viewModel: ViewModel, action: suspend (Int) -> Unit): (Int) -> Unit {
    // Capacity one with DROP_OLDEST means send never suspends; an unread value is replaced by the
    // newer one.
    val channel = Channel<Int>(1, BufferOverflow.DROP_OLDEST)
    val channelFlow = channel.consumeAsFlow()
    channelFlow
        .debounce(0.4.toDuration(DurationUnit.SECONDS))
        .onEach(action)
        .flowOn(Dispatchers.IO)
        .launchIn(viewModel.viewModelScope)

    return { volume ->
        viewModel.viewModelScope.launch {
            // Debounce waits 400 ms after each value, so sending 10, 20 and 30 within that window
            // passes only 30 to action.
            channel.send(volume)
        }
    }
}
