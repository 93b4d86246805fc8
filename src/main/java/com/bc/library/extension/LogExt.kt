/*
 * Routes a string to BCLog.e, tagged "BCLog" unless another tag is given.
 */
package com.bc.library.extension

import com.bc.library.BCLog

private const val TAG = "BCLog"

/**
 * 以 error 级别打印当前字符串
 */
fun String.loge(tag: String = TAG) {
    BCLog.e(tag, this)
}
