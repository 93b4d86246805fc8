/*
 * Stand-in for Drake Net's com.drake.net.exception.NetException (not served): a failed request (no connection,
 * timeout, an error status the converter refuses ...), tied to the request that failed.
 */
package com.drake.net.exception

import java.io.IOException
import okhttp3.Request

open class NetException(
    open val request: Request,
    message: String? = null,
    cause: Throwable? = null
) : IOException(message, cause)
