/*
 * Saves the explore page's visibility and URL from an ExploreWebViewInfo into local MMKV storage.
 */
package com.android.bc.global.startup

import com.bc.library.BCLog
import com.bc.library.base.MMKVManager

object ExploreWebViewManager {

    private val TAG = ExploreWebViewManager::class.java.simpleName

    fun updateExploreWebViewInfo(info: ExploreWebViewInfo?) {
        BCLog.d(TAG, info)
        // 将相关数据保存到本地
        MMKVManager.saveExploreIsVisible(info?.status == 1)
        // Visibility is true only when status is exactly 1, and it is saved as false for a null
        // info. No URL is saved when info or clickUrl is null.
        info?.clickUrl?.let {
            MMKVManager.saveExploreUrl(it)
        }
    }
}
