/*
 * Sends a PUT to the key-vault cmks path. The caller's JSON string is passed through
 * encryptJsonWithSTMV1 together with the account ID, and verification headers are added.
 */
package com.android.bc.account.cloud.cloudService.request

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.PutJsonRequest
import com.android.bc.account.AccountManager
import com.android.bc.account.cloud.cloudService.util.encryptJsonWithSTMV1

class ModifyCmkRequest(var modifyJsonData:String,var verifyId:String,var code:String,var callback: BaseRequest.Delegate) : PutJsonRequest(){
    override fun getUrl(): String {
        return "${URL_ACCOUNT_API}/v2/key-vault/cmks"
    }
    override fun getJson(): String {
        return encryptJsonWithSTMV1(AccountManager.getInstance().getID(),modifyJsonData)
    }
    override fun getHeadersMap(): MutableMap<String, String> {
        val headerWithToken = getHeaderWithToken()
        // The verification id and code are added on top of the token headers, and any token entry
        // with the same name is overwritten.
        headerWithToken["X-Verify-ID"]=verifyId
        headerWithToken["X-Verify-Code"]=code
        return headerWithToken
    }

    override fun getDelegate(): BaseRequest.Delegate {
        return callback
    }

}
