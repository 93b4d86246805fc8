/*
 * Supplies GetRequest with an authenticated GET for a single entry under the key-vault cmks path,
 * with the id appended to the URL and results routed to the given delegate.
 */
package com.android.bc.account.cloud.cloudService.request

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.GetRequest

class GetCMKById(val id:String,val callback: BaseRequest.Delegate):GetRequest(){
    override fun getUrl(): String {
        return "${URL_ACCOUNT_API}/v2/key-vault/cmks/$id"
    }
    override fun getHeadersMap(): Map<String, String> {
        return getHeaderWithToken()
    }
    override fun getDelegate(): BaseRequest.Delegate {
        return callback
    }
}
