/*
 * Stand-in for Drake Net's request functions in com.drake.net (not served): Get/Post/Put start the request on the
 * IO dispatcher in the caller's scope and return a Deferred of the converted response. Cancelling the caller's scope
 * cancels the request; a failed request fails only its Deferred (await throws), not the caller's scope.
 */
package com.drake.net

import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified M> CoroutineScope.Get(
    path: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null
): Deferred<M> = netAsync { request<M, UrlRequest>(UrlRequest(), Method.GET, path, tag, block).execute(typeOf<M>().javaType) }

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified M> CoroutineScope.Post(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<M> = netAsync { request<M, BodyRequest>(BodyRequest(), Method.POST, path, tag, block).execute(typeOf<M>().javaType) }

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified M> CoroutineScope.Put(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<M> = netAsync { request<M, BodyRequest>(BodyRequest(), Method.PUT, path, tag, block).execute(typeOf<M>().javaType) }

/**
 * Sets up [request]: path, method, group and tag, then the caller's block, then NetConfig.requestInterceptor.
 */
@PublishedApi
internal inline fun <reified M, R : BaseRequest> CoroutineScope.request(
    request: R,
    method: Method,
    path: String,
    tag: Any?,
    noinline block: (R.() -> Unit)?
): R {
    coroutineContext.ensureActive()
    request.setPath(path)
    request.method = method
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<M>())
    return request
}

/**
 * Runs [block] on the IO dispatcher under a supervisor that is a child of this scope's job, so that cancelling the
 * scope cancels the request while a failure stays in the returned Deferred.
 */
@PublishedApi
internal fun <M> CoroutineScope.netAsync(block: suspend CoroutineScope.() -> M): Deferred<M> {
    val supervisor: CompletableJob = SupervisorJob(coroutineContext[Job])
    val deferred = async(Dispatchers.IO + supervisor, block = block)
    deferred.invokeOnCompletion { supervisor.complete() }
    return deferred
}
