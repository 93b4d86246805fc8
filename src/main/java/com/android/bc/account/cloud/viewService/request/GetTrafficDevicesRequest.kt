/*
 * Fetches the account's cloud traffic devices with an authenticated GET and, before passing the
 * response on, stores the uids of devices whose consumeNdp flag is set. getDelegate wraps the
 * caller's callback, so this storing runs on every successful response. Rejections pass through
 * unchanged, and in that case nothing is stored.
 */
package com.android.bc.account.cloud.viewService.request

import android.util.ArrayMap

import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.GetRequest
import com.android.bc.account.cloud.viewService.bean.TrafficDevice
import com.android.bc.global.GlobalApplication
import com.android.bc.util.Utility
import com.google.gson.Gson

class GetTrafficDevicesRequest(val callback: BaseRequest.Delegate) : GetRequest() {

    override fun getUrl(): String {
        return URL_ACCOUNT_API + "/v2/cloud/traffic/devices"
    }

    override fun getDelegate(): Delegate {
        return object: Delegate {
            override fun onConfirm(data: String) {
                // Only this wrapper parses the JSON into TrafficDevice to collect uids. The caller
                // still receives the original string unchanged.
                val bean = Gson().fromJson<TrafficDevice>(data, TrafficDevice::class.java)
                val list = ArrayList<String>()
                bean.items.forEach {
                    if (it.consumeNdp) {
                        list.add(it.uid)
                    }
                }
                // Runs before callback.onConfirm, so the stored list is in place when the caller
                // is notified. A response with no flagged devices still passes an empty list here.
                Utility.setShareFileData(
                    GlobalApplication.getInstance(),
                    "SHARE_FILE_KEY_OPEN_VIEW_SERVICE_DEVICES", list
                )

                callback.onConfirm(data)
            }

            override fun onReject(code: Int, msg: String) {
                callback.onReject(code, msg)
            }
        }
    }

    override fun getParamsMap(): MutableMap<String, Array<String>> {
        val params = ArrayMap<String, Array<String>>()
        params["lang"] = arrayOf("en")
        return params
    }

    override fun getHeadersMap(): MutableMap<String, String> {
        return getHeaderWithToken()
    }
}
