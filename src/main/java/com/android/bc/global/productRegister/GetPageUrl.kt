/*
 * Fetches the product-registration page configuration with a GET request and saves two values
 * locally. These are whether the page should open as a web view and which URL it uses. sendRequest
 * fires the request asynchronously, and the delegate handles the reply. Failed requests and
 * malformed replies are only logged, so earlier saved values stay as they were.
 */
package com.android.bc.global.productRegister

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.GetRequest
import com.bc.library.BCLog
import com.bc.library.base.AppConfig
import com.bc.library.base.MMKVManager
import com.google.gson.Gson
import com.google.gson.JsonObject

class GetPageUrl : GetRequest() {
    companion object {
        fun sendRequest() {
            GetPageUrl().sendRequestAsync()
        }
    }

    override fun getUrl(): String {
        return AppConfig.URL_ACCOUNT_API + "/v2/warranties/text/global-config"
    }

    override fun getDelegate(): BaseRequest.Delegate {
        return object : BaseRequest.Delegate {
            override fun onConfirm(data: String) {
                try {
                    val jsonObject = Gson().fromJson(data, JsonObject::class.java)
                    // Only a pageType of exactly "web" saves true. The page type is saved before
                    // the URL is read, so a reply missing webPageUrl still updates the page type
                    // and then lands in the catch.
                    MMKVManager.saveProductPageIsWebView(jsonObject.get("pageType").asString == "web")
                    val url = jsonObject.get("webPageUrl").asString
                    MMKVManager.saveProductPageUrl(url)
                    BCLog.d("get page url $url")
                } catch (e: Exception) {
                    BCLog.e("GetPageUrl", "json 解析错误" + e.localizedMessage)
                }
            }

            override fun onReject(code: Int, msg: String) {
                BCLog.e("GetPageUrl", "网络请求失败$code -> $msg")
            }
        }
    }

    override fun getHeadersMap(): MutableMap<String, String> {
        // This request sends no extra headers.
        return mutableMapOf()
    }
}
