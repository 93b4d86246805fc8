/*
 * Loading-state row for the album list, item type 3, whose status defaults to loading.
 */
package com.android.bc.player.photo

data class AlbumPageLoading(val status: Int = STATUS_LOADING) : PhotoAlbumItem {

    override val itemType: Int
        get() = 3

    companion object {
        const val STATUS_LOADING = 1
        const val STATUS_FAILED = 2
        const val STATUS_NONE = 3
    }
}
