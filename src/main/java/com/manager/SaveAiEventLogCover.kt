/*
 * Saves a cover image path into the cover cache under coverId and resolves the promise with
 * whatever saveCache returns.
 */
package com.manager

import com.android.bc.remoteConfig.setting.homebase.alarmLog.CoverCacheManager
import com.facebook.react.bridge.Promise

internal suspend fun saveAiEventLogCover(coverId: String, path: String, promise: Promise) {
    val result = CoverCacheManager.saveCache(
        coverId, path
    )

    promise.resolve(result)
}
