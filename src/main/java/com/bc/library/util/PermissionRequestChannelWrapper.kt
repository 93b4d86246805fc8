/*
 * Serializes permission requests. Callers post them to a buffered channel, and a single flow
 * collector in the given scope takes them one at a time. It skips requests whose activity is
 * destroyed or whose fragment has no view or activity. For the rest it suspends in
 * requestPermissions until the result callback or the destroy observer resumes it, so the next
 * request waits for the current one to finish.
 */
package com.bc.library.util

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.UUID

internal class PermissionRequestChannelWrapper(mainScope: CoroutineScope) {

    /**
     * The channel is created on the first send, which is also when its collector is launched into
     * mainScope.
     */
    private val channel by lazy {
        // Holds up to 32 pending requests; when it is full, the send still succeeds but the new
        // request is dropped.
        val channel = Channel<PermissionsRequest>(32, BufferOverflow.DROP_LATEST)
        channel.consumeAsFlow().onEach {
            when(it) {
                is ActivityPermissionsRequest -> {
                    if(it.activity.isDestroyed) return@onEach
                    requestPermissions(it.permissions, it.callback, it.activity.activityResultRegistry, it.activity.lifecycle)
                }
                is FragmentPermissionsRequest -> {
                    // Checked first because viewLifecycleOwner, used below, throws when the
                    // fragment has no view.
                    if (it.fragment.view == null) return@onEach
                    val activity = it.fragment.activity ?: return@onEach
                    if (activity.isDestroyed) return@onEach
                    requestPermissions(it.permissions, it.callback, activity.activityResultRegistry, it.fragment.viewLifecycleOwner.lifecycle)
                }
            }
        }.launchIn(mainScope)
        channel
    }

    fun sendPermissionsRequest(request: PermissionsRequest) {
        channel.trySendBlocking(request)
    }

    suspend fun requestPermissions(permissions: Array<String>, callback: PermissionsCallback, activityResultRegistry: ActivityResultRegistry, lifecycle: Lifecycle) {
        // Only DESTROYED is below INITIALIZED, so a destroyed lifecycle returns at once instead of
        // waiting for a result.
        if(!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) return
        suspendCancellableCoroutine<Unit> { continuation ->
            // The launcher need to be defined in a variable because:
            // 1) The callback requires an instance of ActivityResultLauncher returned by ActivityResultRegistry#register
            // 2) LifecycleObserver requires an instance of ActivityResultLauncher returned by ActivityResultRegistry#register
            val launcher = Ref.ObjectRef<ActivityResultLauncher<Array<String>>>()

            val lifecycleObserver = PermissionLifecycleObserver(launcher, lifecycle, continuation)
            // The observer is added before registering, so a destroy during the request still
            // unregisters the launcher and resumes the coroutine.
            lifecycle.addObserver(lifecycleObserver)
            val resultLauncher = activityResultRegistry.register(UUID.randomUUID().toString(), ActivityResultContracts.RequestMultiplePermissions(),
                PermissionResultCallback(launcher, callback, continuation, lifecycle, lifecycleObserver))
            resultLauncher.launch(permissions)
            // Stored so that the result callback or the destroy observer, whichever runs first,
            // can unregister this launcher.
            launcher.element = resultLauncher
        }
    }
}
