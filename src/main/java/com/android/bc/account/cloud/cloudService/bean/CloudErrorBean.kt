package com.android.bc.account.cloud.cloudService.bean

/**
 * An error body of the account API: {"error":{"code","symbol","message"}}.
 */
data class CloudErrorBean(
    var error: Error = Error()
) {
    data class Error(
        var code: Int = 0,
        var symbol: String? = null,
        var message: String? = null
    )
}
