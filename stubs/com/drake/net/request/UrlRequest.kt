/*
 * Stand-in for Drake Net's com.drake.net.request.UrlRequest (not served): a request without a body (GET); params go
 * into the query string.
 */
package com.drake.net.request

open class UrlRequest : BaseRequest() {

    open fun param(name: String, value: String?) {
        httpUrl.setQueryParameter(name, value)
    }
}
