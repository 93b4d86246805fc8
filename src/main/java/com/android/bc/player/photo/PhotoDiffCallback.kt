/*
 * Tells DiffUtil how album list items compare: photos match when both their thumbnail and original
 * identify are equal, and all other items match only by reference.
 */
package com.android.bc.player.photo

import androidx.recyclerview.widget.DiffUtil

class PhotoDiffCallback : DiffUtil.ItemCallback<PhotoAlbumItem>() {
    override fun areItemsTheSame(oldItem: PhotoAlbumItem, newItem: PhotoAlbumItem): Boolean {
        return if (oldItem is AlbumPhoto && newItem is AlbumPhoto) {
            oldItem.thumbnail.identify == newItem.thumbnail.identify &&
                    oldItem.original.identify == newItem.original.identify
        } else {
            oldItem === newItem
        }
    }

    override fun areContentsTheSame(oldItem: PhotoAlbumItem, newItem: PhotoAlbumItem): Boolean {
        return if (oldItem is AlbumDate && newItem is AlbumDate) {
            oldItem.dateStr == newItem.dateStr
        } else if (oldItem is AlbumPageLoading && newItem is AlbumPageLoading) {
            oldItem.status == newItem.status
        } else {
            // Photos always count as changed, so every matched photo is rebound on each update.
            false
        }
    }
}
