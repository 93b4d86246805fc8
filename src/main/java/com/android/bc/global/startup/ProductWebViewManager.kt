package com.android.bc.global.startup

import com.bc.library.BCLog
import com.bc.library.base.MMKVManager

object ProductWebViewManager {

    private const val TAG = "ProductWebViewManager"

    fun updateProductWebViewInfo(info: ProductWebViewInfo?) {
        BCLog.d(TAG, info)
        // status 1 means the product page is shown as a web view
        val isWebView = info?.status == 1
        // A null info, or any status other than 1, stores false.
        MMKVManager.saveProductPageIsWebView(isWebView)
        // A missing clickUrl keeps whatever URL was saved before.
        info?.clickUrl?.let {
            MMKVManager.saveProductPageUrl(it)
        }
    }
}
