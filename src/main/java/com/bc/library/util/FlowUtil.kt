/*
 * Extension helpers that collect a Flow inside a LifecycleOwner's lifecycleScope and hand each
 * value to a plain callback.
 */
package com.bc.library.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> Flow<T>.collectFlowInLifecycleOwner(
    lifecycleOwner: LifecycleOwner,
    collector: (T) -> Unit
) {
    // Collection runs until the owner is destroyed, including while it is stopped.
    lifecycleOwner.lifecycleScope.launch {
        collect({
            collector(it)
        })
    }
}

fun <T> Flow<T>.collectRepeatOnLifecycle(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    collector: (T) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle cancels collection when the owner drops below state, and restarts it
        // from a fresh collect each time state is reached again.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            collect({
                collector(it)
            })
        }
    }
}
