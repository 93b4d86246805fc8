/*
 * Asks the view model's net helper for the auto-reply list, using the given lifecycle's coroutine
 * scope.
 */
package com.android.bc.remoteConfig.doorbell.vm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope

suspend fun loadNetList(
    vm: AutoReplyAudioViewModel,
    lifecycle: Lifecycle
) = vm.netHelper.getAutoReplyList(lifecycle.coroutineScope)
