/*
 * Photo row in the album list, item type 2, pairing an original and a thumbnail record. Its paths
 * and cache checks come from PhotoCacheManager, keyed by each record's identify and recomputed on
 * every read.
 */
package com.android.bc.player.photo

import com.android.bc.bean.device.BC_PAGINATION_PHOTO_INFO_BEAN
import com.android.bc.bean.pub.BC_TIME_BEAN
import java.text.DateFormat

data class AlbumPhoto(
    val time: BC_TIME_BEAN,
    val original: BC_PAGINATION_PHOTO_INFO_BEAN,
    val thumbnail: BC_PAGINATION_PHOTO_INFO_BEAN
) : PhotoAlbumItem {

    override val itemType: Int
        get() = 2

    val timeStr: String
        get() {
            return (DateFormat.getDateTimeInstance(
                DateFormat.SHORT,
                DateFormat.MEDIUM
            ).format(
                time.calendar.time
            ))
        }

    val originalPath: String
        get() = PhotoCacheManager.getCachePath(original.identify)

    val thumbnailPath: String
        get() = PhotoCacheManager.getCachePath(thumbnail.identify)

    val savePath: String
        get() = PhotoCacheManager.getSavePath(original.identify)

    val hasThumbnailCache: Boolean
        get() = PhotoCacheManager.hasCache(thumbnail)

    val hasOriginalCache: Boolean
        get() = PhotoCacheManager.hasCache(original)

    /**
     * Prefers the original when cached, then the thumbnail; gives an empty string when neither is
     * cached.
     */
    val cachePath: String
        get() {
            return when {
                hasOriginalCache -> originalPath
                hasThumbnailCache -> thumbnailPath
                else -> ""
            }
        }

    /**
     * Declared outside the constructor, so these flags are left out of the data class equals,
     * hashCode and copy.
     */
    var originalLoadFailed: Boolean = false
    var thumbnailLoadFailed: Boolean = false

    /**
     * True when either the original or the thumbnail record carries this identify.
     */
    fun containIdentify(identify: String?): Boolean {
        return original.identify == identify || thumbnail.identify == identify
    }
}
