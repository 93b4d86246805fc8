/*
 * Shares the console's current page: consoleFlowInit must run first to create the state flow,
 * after which changePage emits into it and collectors observe it; while the field is null, reads
 * default to ConsolePage and changes are dropped.
 */
package com.android.bc.player.consolefragment.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

object ConsolePage {

    var consolePageFlow: MutableStateFlow<ConsolePageEnum>? = null

    val currentConsolePage: ConsolePageEnum
        get() = consolePageFlow?.value ?: ConsolePageEnum.ConsolePage

    fun consoleFlowInit(lifecycle: Lifecycle): Flow<ConsolePageEnum> {
        // The elvis applies the whole chain to the new flow only, so an existing flow is returned
        // without lifecycle gating or cleanup.
        return consolePageFlow ?: MutableStateFlow(ConsolePageEnum.ConsolePage).apply {
            consolePageFlow = this
        }.flowWithLifecycle(lifecycle)
            .onCompletion {
                consolePageFlow = null
            }
    }

    /** for java use*/
    fun observeForJava(lifecycle: Lifecycle, onChange: (ConsolePageEnum) -> Unit) {
        lifecycle.coroutineScope.launch {
            consolePageFlow?.collectLatest {
                onChange(it)
            }
        }
    }

    fun changePage(lifecycle: Lifecycle, page: ConsolePageEnum) {
        // Starting undispatched sets the value before changePage returns.
        lifecycle.coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            consolePageFlow?.emit(page)
        }
    }
}
