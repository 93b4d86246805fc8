package com.bc.library.util

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

internal class PermissionResultCallback(
    private val launcher: Ref.ObjectRef<ActivityResultLauncher<Array<String>>>,
    private val callback: PermissionsCallback,
    private val cont: CancellableContinuation<Unit>,
    private val lifecycle: Lifecycle,
    private val observer: PermissionLifecycleObserver
): ActivityResultCallback<Map<String, Boolean>> {
    /**
     * Unregisters and detaches the observer at most once, then reports the result. An empty map
     * (the dialog cancelled or interrupted) counts as denied, with no permission named.
     */
    override fun onActivityResult(map: Map<String, Boolean>) {
        launcher.element?.run {
            unregister()
            launcher.element = null
            lifecycle.removeObserver(observer)
        }
        if(map.isNotEmpty() && map.values.all { it }) {
            callback.onGranted()
        } else {
            callback.onDenied(map.filter { !it.value }.keys)
        }
        // The observer may already have resumed on destroy, and resuming twice would throw.
        if(cont.isActive) {
            cont.resume(Unit)
        }
    }
}
