/*
 * Stand-in for Drake Net's com.drake.net.request.Method (not served): the HTTP method of a request.
 */
package com.drake.net.request

enum class Method {
    GET,
    POST,
    PUT
}
