/*
 * Binds a list of date headers and photos, with load-more support. Full binds dispatch on item
 * type, while partial binds redraw a photo only for PAYLOAD_DOWNLOAD. Photos load from their
 * cachePath through Glide, using a copy of the current bitmap as the placeholder.
 */
package com.android.bc.player.photo

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.android.bc.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

class RecordPhotoAlbumAdapter(data: MutableList<PhotoAlbumItem>?) :
    BaseMultiItemQuickAdapter<PhotoAlbumItem, BaseLifecycleViewHolder>(data), LoadMoreModule {

    companion object {
        /**
         * Compared by equality in the payload convert; any other payload value causes no redraw.
         */
        const val PAYLOAD_DOWNLOAD = 1001
    }

    init {
        // 1: date header, 2: photo
        addItemType(1, R.layout.item_photo_album_time)
        addItemType(2, R.layout.item_photo_album)
    }

    override fun convert(
        holder: BaseLifecycleViewHolder,
        item: PhotoAlbumItem,
        payloads: List<Any>
    ) {
        // Each matching payload runs convertPhoto once, so a duplicated PAYLOAD_DOWNLOAD in one
        // list reloads the image twice.
        payloads.forEach {
            if (it == PAYLOAD_DOWNLOAD) {
                convertPhoto(holder, item)
            }
        }
    }

    override fun convert(holder: BaseLifecycleViewHolder, item: PhotoAlbumItem) {
        when (item.itemType) {
            1 -> convertDate(holder, item)
            2 -> convertPhoto(holder, item)
        }
    }

    private fun convertPhoto(holder: BaseLifecycleViewHolder, item: PhotoAlbumItem) {
        val albumPhoto = item as? AlbumPhoto ?: return
        val container = holder.getView<ImageView>(R.id.ivPhoto)
        if (albumPhoto.cachePath.isEmpty()) {
            // Clearing the pending request and the drawable keeps a recycled view from showing
            // another item's photo.
            Glide.with(context).clear(container)
            container.setImageDrawable(null)
        } else {
            // A copy of the current image is the placeholder, so the old image stays visible while
            // Glide loads, not a blank frame.
            Glide.with(context)
                .load(albumPhoto.cachePath)
                .placeholder(copyOf(container.drawable))
                .into(container)
        }
    }

    private fun copyOf(drawable: Drawable?): Drawable? {
        // Returns null, meaning no placeholder, for non-bitmap or recycled drawables. A null
        // bitmap config is copied as ARGB_8888, and the copy is immutable.
        val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return null
        if (bitmap.isRecycled) return null
        val copy = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false) ?: return null
        return BitmapDrawable(context.resources, copy)
    }

    private fun convertDate(holder: BaseLifecycleViewHolder, item: PhotoAlbumItem) {
        val dateItem = item as? AlbumDate ?: return
        holder.setText(R.id.tvDate, dateItem.dateStr)
    }

}
