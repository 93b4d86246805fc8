/*
 * Shared view-type codes for photo album list entries: date headers, photos and loading rows.
 */
package com.android.bc.player.photo

import com.chad.library.adapter.base.entity.MultiItemEntity

interface PhotoAlbumItem: MultiItemEntity {
    companion object{
        const val ITEM_TYPE_DATE: Int = 1
        const val ITEM_TYPE_PHOTO: Int = 2
        const val ITEM_TYPE_LOADING: Int = 3
    }
}
