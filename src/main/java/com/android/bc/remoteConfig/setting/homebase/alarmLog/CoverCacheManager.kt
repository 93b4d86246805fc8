/*
 * Caches event cover images as GIF drawables in an LRU memory cache sized to a quarter of the VM
 * heap. Each key can also have a GIF file on disk at the path PhotoCacheManager gives for it.
 * saveCache encodes either a list of YUV frames or one image file into a GIF. getCache and
 * hasCache check memory first, then the disk file. Each removal from memory is posted on an event
 * bus with its key.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import android.graphics.BitmapFactory
import android.util.LruCache
import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.player.photo.PhotoCacheManager
import com.android.bc.util.AnimatedGifEncoder
import com.bc.library.R
import com.bc.library.extension.getDimensionRes
import com.components.coverview.EventLogCoverDownloadHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import pl.droidsonroids.gif.GifDrawable

object CoverCacheManager {

    /**
     * Example: a maxMemory of 256 MB gives a 64 MB cache; sizeOf also counts in bytes, so both use
     * the same unit.
     */
    private val cacheSize by lazy {
        // 获取运行时应用程序虚拟机可用内存的最大值，单位为字节
        val maxMemory = Runtime.getRuntime().maxMemory()
        // 设置缓存内存大小
        (maxMemory / 4).toInt()
    }

    private val coverCache =
        object : LruCache<String, GifDrawable>(cacheSize) {
            override fun sizeOf(
                key: String?,
                value: GifDrawable?
            ): Int {
                return if (value != null) {
                    value.allocationByteCount.toInt()
                } else {
                    0
                }
            }

            override fun entryRemoved(
                evicted: Boolean,
                key: String?,
                oldValue: GifDrawable?,
                newValue: GifDrawable?
            ) {
                super.entryRemoved(evicted, key, oldValue, newValue)
                // LruCache calls this on eviction, on evictAll and on replacement, so a key is
                // posted even when a new put overwrites it; a null key posts an empty string.
                LiveEventBus.get<String>("KEY_BRALEREX_COVER_CACHE_REMOVED").post(key ?: "")
            }
        }

    fun getCache(key: String): GifDrawable? {
        if (!hasCache(key)) return null
        val drawable = coverCache.get(key)
        if (drawable != null) return drawable

        // A drawable read from disk is returned without being put into coverCache, and any decode
        // error yields null.
        return runCatching {
            val gifPath = PhotoCacheManager.getGifCachePath(key)
            val file = File(gifPath)
            if (file.exists()) {
                val drawable = GifDrawable(file)
                drawable
            } else {
                null
            }
        }.getOrElse { null }
    }

    suspend fun saveCache(
        key: String,
        frames: List<YUVFrameData>,
        saveToDisk: Boolean
    ): Boolean {
        if (frames.isEmpty()) return false
        return runCatching {
            val gifPath = PhotoCacheManager.getGifCachePath(key)
            val fos = ByteArrayOutputStream()
            val gif = AnimatedGifEncoder()
            gif.start(fos)
            gif.setRepeat(0)
            gif.setDelay(1000)
            frames.forEach { frame ->
                val toHeight = getDimensionRes(R.dimen.dp_100).toInt()
                // Keeps the frame's aspect ratio at a fixed height: with 300 px, a 1920x1080 frame
                // becomes 1920*300/1080 = 533 px wide after integer division.
                val toWidth = (frame.width * toHeight) / frame.height
                gif.addFrame(frame.getRgb565Bitmap(toWidth, toHeight))
            }
            // finish must come before toByteArray so GifDrawable gets the complete encoding.
            gif.finish()

            val bytes = fos.toByteArray()
            // The entry is stored before the disk write, so a failing write leaves the cover in
            // memory while the method returns false.
            coverCache.put(key, GifDrawable(bytes))

            if (saveToDisk) {
                val file = File(gifPath)
                if (file.exists()) file.delete()
                FileOutputStream(gifPath).use { out ->
                    fos.writeTo(out)
                    fos.flush()
                    out.flush()
                }
            }
            fos.close()
        }.isSuccess
    }

    /**
     * Builds a one-frame GIF that is held only in memory; no disk file is written here.
     */
    suspend fun saveCache(key: String, path: String): Boolean {
        if (key.isEmpty() || path.isEmpty()) return false

        val isSuccess = runCatching {
            val bmp = BitmapFactory.decodeFile(path)
            val fos = ByteArrayOutputStream()
            val gif = AnimatedGifEncoder()
            gif.start(fos)
            gif.addFrame(bmp)
            gif.finish()

            val bytes = fos.toByteArray()
            val drawable = GifDrawable(bytes)
            coverCache.put(key, drawable)
        }.isSuccess

        if (isSuccess) {
            EventLogCoverDownloadHelper.updateCover(key)
        }
        return isSuccess
    }

    /**
     * saveCache as the JS bridge answers it: 0 when the cover is cached, -1 otherwise.
     */
    suspend fun saveAICoverCache(key: String, path: String): Int = if (saveCache(key, path)) 0 else -1

    /**
     * The file is only checked for existence, not decoded.
     */
    fun hasCache(key: String): Boolean {
        return if (coverCache.get(key) != null) {
            true
        } else {
            val gifPath = PhotoCacheManager.getGifCachePath(key)
            return File(gifPath).exists()
        }
    }

    fun clearMemoryCache() {
        // Each entry passes through entryRemoved and posts its key; disk files stay in place.
        coverCache.evictAll()
    }
}
