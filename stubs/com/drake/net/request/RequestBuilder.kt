/*
 * Stand-in for Drake Net's extensions on OkHttp requests in com.drake.net.request (not served): the requested type
 * and the converter travel with the request as tags.
 */
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import kotlin.reflect.KType
import okhttp3.Request

/** Records the type the response is to be converted to. */
fun Request.Builder.setKType(type: KType): Request.Builder {
    return tag(KType::class.java, type)
}

/** The converter of this request: the one set with setConverter, else NetConfig.converter. */
fun Request.converter(): NetConverter {
    return tag(NetConverter::class.java) ?: NetConfig.converter
}
