/*
 * Maps a photo's identify to file paths in two folders: a cache folder under the app's cache
 * storage and a save folder from LocalFilesManager. Each file is named by the md5 of identify plus
 * .jpg or .gif. Both folder paths are resolved lazily once and reused, and every path getter
 * recreates its folder if it has since been removed. hasCache checks a cached file against the
 * bean's expected size and deletes a mismatching file, so a partly written cache is never reported
 * as present.
 */
package com.android.bc.player.photo

import android.content.Context
import android.os.Environment
import com.android.bc.bean.device.BC_PAGINATION_PHOTO_INFO_BEAN
import com.android.bc.global.GlobalApplication
import com.android.bc.global.LocalFilesManager
import com.bc.library.extension.md5
import com.bc.library.extension.size
import java.io.File

object PhotoCacheManager {
    private const val RECORD_PHOTO_DIR = "record_photo_cache"

    /**
     * Resolved on first use and kept for the process; the string ends in a separator, so file
     * names are appended to it directly.
     */
    private val cacheDir by lazy { getPhotoCacheFolder() }
    private val saveDir by lazy { getPhotoSaveFolder() }

    fun hasCache(bean: BC_PAGINATION_PHOTO_INFO_BEAN): Boolean {
        val filePath = getCachePath(bean.identify)
        val cacheFile = File(filePath)
        return if (cacheFile.exists()) {
            // Example: bean.fileSize 52000 with a 40000 file on disk deletes the file and returns
            // false; only an exact match returns true.
            val cacheFileSize = cacheFile.size().toLong()
            if (cacheFileSize != bean.fileSize) { // 图片缓存数据不完整，删除
                cacheFile.delete()
                false
            } else {
                true
            }
        } else {
            false
        }
    }

    fun getCachePath(identify: String): String {
        val cacheFolder = File(cacheDir)
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs()
        }

        // When md5 yields null, an empty string is returned instead of a file path.
        val cachePath = identify.md5() ?: return ""
        return "${cacheDir}${cachePath}.jpg"
    }

    fun getGifCachePath(identify: String): String {
        val cacheFolder = File(cacheDir)
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs()
        }

        val cachePath = identify.md5() ?: return ""
        return "${cacheDir}${cachePath}.gif"
    }

    fun getSavePath(identify: String): String {
        val saveFolder = File(saveDir)
        if (!saveFolder.exists()) {
            saveFolder.mkdirs()
        }

        val savePath = identify.md5() ?: return ""
        return "${saveDir}${savePath}.jpg"
    }

    private fun getPhotoCacheFolder(): String {
        val localFilesFolder: String = if (
            (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) ||
            (!Environment.isExternalStorageRemovable())
        ) {
            GlobalApplication.getInstance().externalCacheDir!!.path
        } else {
            GlobalApplication.getInstance().cacheDir.path
        }
        val folder = File("$localFilesFolder${File.separator}$RECORD_PHOTO_DIR")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder.absolutePath + File.separator
    }

    private fun getPhotoSaveFolder(): String {
        val saveFolder = LocalFilesManager.getRecordPhotoFolder()
        if(!File(saveFolder).exists()){
            File(saveFolder).mkdirs()
        }
        return saveFolder!!
    }
}
