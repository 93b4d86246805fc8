/*
 * Stand-in for Drake Net's com.drake.net.convert.NetConverter (not served). The companion object is the default
 * converter: it hands back the Response itself, or the body as a String or bytes when the status is a success.
 */
package com.drake.net.convert

import com.drake.net.exception.ConvertException
import java.lang.reflect.Type
import okhttp3.Response

interface NetConverter {

    /**
     * @param succeed the type the caller asked for
     * @param response the received response
     * @return the response converted to [succeed]
     */
    @Throws(Throwable::class)
    fun <R> onConvert(succeed: Type, response: Response): R?

    companion object DEFAULT : NetConverter {

        @Suppress("UNCHECKED_CAST")
        override fun <R> onConvert(succeed: Type, response: Response): R? {
            return when {
                succeed === Response::class.java -> response as R
                response.isSuccessful.not() -> throw ConvertException(response, "HTTP ${response.code} ${response.message}")
                succeed === String::class.java -> response.body?.string() as R
                succeed === ByteArray::class.java -> response.body?.bytes() as R
                else -> throw ConvertException(response, "The default converter cannot convert to $succeed")
            }
        }
    }
}
