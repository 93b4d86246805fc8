package com.android.bc.account.cloud.cloudService

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.bc.library.BCLog
import java.io.File

/**
 * The disk cache the cloud video players read through (CacheDataSource): one SimpleCache for the
 * whole app, made by init in the application's onCreate and released when it terminates. The least
 * recently used files go once MAX_CACHE_SIZE is reached.
 */
object CloudPlayerCacheManager {

    private const val TAG = "CloudPlayerCacheManager"
    private const val CACHE_DIR = "cloud_video_cache"
    private const val MAX_CACHE_SIZE = 500L * 1024 * 1024

    private var simpleCache: SimpleCache? = null

    /**
     * Throws when init has not run.
     */
    val cache: Cache
        get() = simpleCache ?: throw IllegalStateException("CloudPlayerCacheManager is not initialised")

    @Synchronized
    fun init(context: Context) {
        if (simpleCache != null) {
            return
        }
        val dir = File(context.cacheDir, CACHE_DIR)
        simpleCache = SimpleCache(dir, LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE), StandaloneDatabaseProvider(context))
        BCLog.d(TAG, "init: $dir")
    }

    @Synchronized
    fun release() {
        simpleCache?.release()
        simpleCache = null
    }
}
