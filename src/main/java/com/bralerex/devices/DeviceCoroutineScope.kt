/*
 * Two process-wide coroutine scopes, one for device work and one for JSON API work. Both run on
 * the IO dispatcher with a supervisor job, so one failed child doesn't cancel its siblings. Each
 * scope logs uncaught exceptions under its own tag.
 */
package com.bralerex.devices

import com.bc.library.BCLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val deviceCoroutineScope = CoroutineScope(CoroutineName("DeviceDispatcher") + Dispatchers.IO + SupervisorJob() + object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        BCLog.e("DeviceCoroutineScope", exception)
    }
})

val jsonApiDispenseScope = CoroutineScope(CoroutineName("JsonApiDispatcher") + Dispatchers.IO + SupervisorJob() + object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        BCLog.e("JsonApiDispatcher", exception)
    }
})
