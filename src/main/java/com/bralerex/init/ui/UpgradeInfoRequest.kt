package com.bralerex.init.ui

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Runs a GET request on [path] and converts the response to a String.
 *
 * @param tag The tag of the request.
 * @param block Extra configuration applied to the request.
 * @return The converted response body.
 * */
suspend fun CoroutineScope.getUpgradeInfoRequest2(
    path: String,
    tag: Any? = null,
    block: ((UrlRequest).() -> Unit)? = null
): String {
    // Fails fast if the scope is already cancelled, before any request is built.
    this.coroutineContext.ensureActive()
    val request = UrlRequest()
    request.setPath(path)
    request.method = Method.GET
    request.setGroup(this.coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    // The global interceptor runs after block, so it sees the caller's settings.
    NetConfig.requestInterceptor?.interceptor(request)
    // Tells the converter to target String.
    request.okHttpRequest.setKType(typeOf<String>())
    // execute() blocks the calling thread until the response arrives.
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    try {
        return response.request.converter()
            .onConvert<String>(typeOf<String>().javaType, response) as String
    } catch (e: CancellationException) {
        // Cancellation and network errors pass through unwrapped; any other converter error
        // becomes a ConvertException tied to this response.
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
