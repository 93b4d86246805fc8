/*
 * Stand-in for Drake Net's com.drake.net.scope.AndroidScope (not served): a coroutine scope on the main thread whose
 * failures go to the block given to [catch]; it is cancelled when the lifecycle owner reaches [lifeEvent] or when it
 * is closed.
 */
package com.drake.net.scope

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class AndroidScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : CoroutineScope, Closeable {

    private var catch: (AndroidScope.(Throwable) -> Unit)? = null

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }

    override val coroutineContext: CoroutineContext = dispatcher + exceptionHandler + SupervisorJob()

    init {
        lifecycleOwner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == lifeEvent) cancel()
        })
    }

    open fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        (this as CoroutineScope).launch(block = block)
        return this
    }

    /** The block that receives an exception thrown in this scope. */
    open fun catch(block: AndroidScope.(e: Throwable) -> Unit): AndroidScope {
        this.catch = block
        return this
    }

    protected open fun handleError(e: Throwable) {
        val catch = catch
        if (catch != null) catch(e) else Log.e("Net", "AndroidScope failed", e)
    }

    override fun close() {
        cancel()
    }
}
