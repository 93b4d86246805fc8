/*
 * Turns an integer result code into a promise outcome: zero resolves with 0, and any other value
 * rejects using the code as the error code.
 */
package com.manager

import com.facebook.react.bridge.Promise

internal class FetchEventLogCoverCallback(private val promise: Promise) : (Int) -> Unit {
    override fun invoke(result: Int) {
        if (result == 0) {
            promise.resolve(result)
        } else {
            promise.reject(
                result.toString(),
                "fetchEventLogCover failed because of $result"
            )
        }
    }
}
