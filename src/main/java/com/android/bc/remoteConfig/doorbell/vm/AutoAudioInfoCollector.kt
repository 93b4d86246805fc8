/*
 * Passes each non-null auto-reply value from a flow to the view model's change handler and drops
 * nulls.
 */
package com.android.bc.remoteConfig.doorbell.vm

import com.android.bc.jna.BC_AUTO_REPLY

import kotlinx.coroutines.flow.FlowCollector

class AutoAudioInfoCollector(private val viewModel: AutoReplyAudioViewModel) : FlowCollector<BC_AUTO_REPLY?> {
    override suspend fun emit(value: BC_AUTO_REPLY?) {
        if (value==null) return
        viewModel._onAutoAudioChange(value)
    }
}
