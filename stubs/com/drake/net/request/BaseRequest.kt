/*
 * Stand-in for Drake Net's com.drake.net.request.BaseRequest (not served): one HTTP request being put together
 * (URL, query, headers, tags) on an OkHttp Request.Builder, then sent with NetConfig.okHttpClient.
 */
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import java.io.IOException
import java.lang.reflect.Type
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

abstract class BaseRequest {

    /** The URL being built; [setPath] sets it. */
    open var httpUrl: HttpUrl.Builder = HttpUrl.Builder()

    open var method: Method = Method.GET

    /** The OkHttp request being built: headers and tags go here. */
    open var okHttpRequest: Request.Builder = Request.Builder()

    open var okHttpClient: OkHttpClient = NetConfig.okHttpClient

    /** The request body, null for none. */
    protected open val requestBody: RequestBody? get() = null

    /**
     * @param path an absolute http(s) URL
     */
    open fun setPath(path: String?) {
        httpUrl = requireNotNull(path) { "The request has no URL" }.toHttpUrl().newBuilder()
    }

    /** Tags the request with the coroutine group it belongs to. */
    open fun setGroup(id: Any?) {
        okHttpRequest.tag(Group::class.java, Group(id))
    }

    open fun tag(tag: Any?) {
        okHttpRequest.tag(tag)
    }

    open fun setHeader(name: String, value: String) {
        okHttpRequest.header(name, value)
    }

    open fun addHeader(name: String, value: String) {
        okHttpRequest.addHeader(name, value)
    }

    /** The converter that turns the response into the requested type. */
    open fun setConverter(converter: NetConverter) {
        okHttpRequest.tag(NetConverter::class.java, converter)
    }

    open fun buildRequest(): Request {
        return okHttpRequest.method(method.name, requestBody).url(httpUrl.build()).build()
    }

    /**
     * Sends the request and converts the response to [type] with the request's converter. Cancelling the calling
     * coroutine cancels the call.
     */
    suspend fun <M> execute(type: Type): M {
        val request = buildRequest()
        val response = okHttpClient.newCall(request).await(request)
        try {
            @Suppress("UNCHECKED_CAST")
            return response.request.converter().onConvert<M>(type, response) as M
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }

    private suspend fun Call.await(request: Request): Response = suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation { cancel() }
        enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cont.resumeWithException(e as? NetException ?: NetException(request, e.message, e))
            }

            override fun onResponse(call: Call, response: Response) {
                cont.resume(response)
            }
        })
    }

    /** The group tag of a request. */
    class Group(val id: Any?)
}
