/*
 * Ends a pending permission request when the observed lifecycle is destroyed: it unregisters the
 * shared launcher unless the result callback already did, stops observing, and resumes the waiting
 * coroutine.
 */
package com.bc.library.util

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

internal class PermissionLifecycleObserver(
    private val launcher: Ref.ObjectRef<ActivityResultLauncher<Array<String>>>,
    private val lifecycle: Lifecycle,
    private val cont: CancellableContinuation<Unit>
): DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        launcher.element?.run {
            unregister()
            launcher.element = null
        }
        lifecycle.removeObserver(this)
        // The guard prevents a second resume when the result callback has already resumed the
        // continuation.
        if(cont.isActive) {
            cont.resume(Unit)
        }
    }
}
