/*
 * Stand-in for Drake Net's com.drake.net.exception.ConvertException (not served): the response arrived but the
 * converter could not turn it into the requested type.
 */
package com.drake.net.exception

import okhttp3.Response

class ConvertException(
    val response: Response,
    message: String? = null,
    cause: Throwable? = null
) : NetException(response.request, message, cause)
