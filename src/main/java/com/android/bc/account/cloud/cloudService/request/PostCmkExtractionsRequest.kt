/*
 * Posts an id and pinHash to the key-vault extractions path after packing them into JSON and
 * passing that JSON through encryptJsonWithSTMV1 with the account ID. Both send paths are
 * overridden: sendRequestAsync hands the built request and the callback to enqueue, and
 * sendRequestSync returns execute's Response unchanged. getRequest builds the body and headers
 * again on each call.
 */
package com.android.bc.account.cloud.cloudService.request

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.AccountManager
import com.android.bc.account.cloud.cloudService.util.encryptJsonWithSTMV1
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class PostCmkExtractionsRequest(val callback:BaseRequest.Delegate, private val cmkId:String, private val pinHash:String):BaseRequest(){
    override fun getUrl(): String {
        return "${URL_ACCOUNT_API}/v2/key-vault/cmks/extractions"
    }
    private val mediaType= "application/json; charset=utf-8".toMediaTypeOrNull()
    override fun sendRequestAsync() {
        enqueue(getRequest(),callback)
    }
    @Throws(IOException::class)
    override fun sendRequestSync(): Response {
        val response: Response = execute(getRequest())
        return response
    }
    private fun getRequest():Request{
        val jsonObject= JSONObject()
        try {
            jsonObject.put("id",cmkId)
            jsonObject.put("pinHash",pinHash)
        }catch (e:JSONException){
            e.printStackTrace()
        }
        val jsonBody=encryptJsonWithSTMV1(AccountManager.getInstance().getID(),jsonObject.toString())
        val body= jsonBody.toRequestBody(mediaType)
        val builder= Request.Builder()
        for (key in getHeaderWithToken().keys){
            // A header whose value is null is skipped rather than sent empty.
            getHeaderWithToken()[key]?.let { builder.header(key, it) }
        }
        return builder.url(getUrl()).post(body).build()
    }

    override fun getDelegate(): BaseRequest.Delegate {
        return callback
    }
}
