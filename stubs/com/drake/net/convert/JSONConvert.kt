/*
 * Stand-in for Drake Net's com.drake.net.convert.JSONConvert (not served): a converter for JSON APIs. A successful
 * response asked for as Response, String or bytes goes through the default converter; any other type is parsed from
 * the body text by the subclass's [parseBody]. An error status fails with a ConvertException carrying the body.
 */
package com.drake.net.convert

import com.drake.net.exception.ConvertException
import java.lang.reflect.Type
import okhttp3.Response

abstract class JSONConvert : NetConverter {

    override fun <R> onConvert(succeed: Type, response: Response): R? {
        if (succeed === Response::class.java || succeed === String::class.java || succeed === ByteArray::class.java) {
            return NetConverter.onConvert<R>(succeed, response)
        }
        val body = response.body?.string().orEmpty()
        if (!response.isSuccessful) {
            throw ConvertException(response, "HTTP ${response.code}: $body")
        }
        return body.parseBody(succeed)
    }

    /**
     * Parses the response body text into [succeed].
     */
    abstract fun <R> String.parseBody(succeed: Type): R?
}
