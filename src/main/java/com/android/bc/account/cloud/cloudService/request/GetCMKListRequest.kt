/*
 * Supplies GetRequest with an authenticated GET on the key-vault cmks collection, using
 * getHeaderWithToken for headers and reporting results to the delegate passed in.
 */
package com.android.bc.account.cloud.cloudService.request

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.GetRequest

class GetCMKListRequest(private val callback: BaseRequest.Delegate): GetRequest() {
    override fun getUrl(): String {
        return "${URL_ACCOUNT_API}/v2/key-vault/cmks"
    }

    override fun getHeadersMap(): MutableMap<String, String> {
        return getHeaderWithToken()
    }

    override fun getDelegate(): BaseRequest.Delegate {
        return callback
    }

}
