/*
 * Binds the rows of a paged photo viewer: zoomable photos and page-loading rows. Photo rows load
 * cachePath through Glide into a PhotoView, over a background that shows the error layer only when
 * both the original and the thumbnail failed. Loading rows switch between a Lottie animation and a
 * failure group by status. Taps on the photo and on the failure icon go to the adapter's child
 * click callback, and every scale change of a bound photo calls the single display listener.
 */
package com.android.bc.player.photo

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieAnimationView
import com.android.bc.R
import com.android.bc.album.photoview.PhotoView
import com.bc.library.extension.invisible
import com.bc.library.extension.visible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter

class RecordPhotoAlbumPageAdapter(data: MutableList<PhotoAlbumItem>?) :
    BaseMultiItemQuickAdapter<PhotoAlbumItem, BaseLifecycleViewHolder>(data) {

    companion object {
        const val PAYLOAD_DOWNLOAD = 1001
    }

    private var photoListener: (() -> Unit)? = null

    init {
        // 3: page loading, 2: photo
        addItemType(3, R.layout.item_record_photo_page_loading)
        addItemType(2, R.layout.item_record_photo_album_page)
        addChildClickViewIds(R.id.photoView, R.id.ivFailed)
    }

    override fun convert(
        holder: BaseLifecycleViewHolder,
        item: PhotoAlbumItem,
        payloads: List<Any>
    ) {
        // Only PAYLOAD_DOWNLOAD redraws, once per occurrence; other payloads leave the row
        // untouched.
        payloads.forEach {
            if (it == PAYLOAD_DOWNLOAD) {
                convertPhoto(holder, item)
            }
        }
    }

    override fun convert(holder: BaseLifecycleViewHolder, item: PhotoAlbumItem) {
        when (item.itemType) {
            3 -> convertLoading(holder, item)
            2 -> convertPhoto(holder, item)
        }
    }

    private fun convertPhoto(holder: BaseLifecycleViewHolder, item: PhotoAlbumItem) {
        val albumPhoto = item as? AlbumPhoto ?: return

        val container = holder.getView<PhotoView>(R.id.photoView)
        container.run {
            setFullScreen(true)
            setKeepState(true)
            // Set on every bind, replacing the listener left by an earlier item on a recycled
            // view; the callback ignores the scale and focus values.
            setOnScaleChangeListener { scaleFactor, focusX, focusY ->
                photoListener?.invoke()
            }
        }

        if (albumPhoto.cachePath.isEmpty()) {
            Glide.with(context).clear(container)
            container.setImageDrawable(null)
            // Example: a failed thumbnail with the original still pending gives the placeholder,
            // and only both failing gives the error layer.
            if (albumPhoto.originalLoadFailed && albumPhoto.thumbnailLoadFailed) {
                container.setBackgroundResource(R.drawable.layer_photo_page_error)
            } else {
                container.setBackgroundResource(R.drawable.layer_photo_page_placeholder)
            }
        } else {
            // The placeholder background sits behind the image while the new load runs, replacing
            // any error background left from a recycled row.
            container.setBackgroundResource(R.drawable.layer_photo_page_placeholder)
            Glide.with(context)
                .load(albumPhoto.cachePath)
                .placeholder(copyOf(container.drawable))
                .into(container)
        }
    }

    private fun copyOf(drawable: Drawable?): Drawable? {
        // Null means no placeholder; this happens for non-bitmap or recycled drawables, and a null
        // config falls back to ARGB_8888.
        val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return null
        if (bitmap.isRecycled) return null
        val copy = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false) ?: return null
        return BitmapDrawable(context.resources, copy)
    }

    private fun convertLoading(holder: BaseLifecycleViewHolder, item: PhotoAlbumItem) {
        val loadingItem = item as? AlbumPageLoading ?: return

        val ivLoading = holder.getView<LottieAnimationView>(R.id.ivLoading)
        val groupFailed = holder.getView<Group>(R.id.groupFailed)
        // status 1: loading in progress
        if (loadingItem.status == 1) {
            ivLoading.visible()
            groupFailed.invisible()
            ivLoading.playAnimation()
        } else {
            ivLoading.invisible()
            ivLoading.cancelAnimation()
            groupFailed.visible()
        }
    }

    override fun onViewAttachedToWindow(holder: BaseLifecycleViewHolder) {
        // Loading rows have no photoView, so getViewOrNull returns null and those rows are
        // skipped.
        holder.getViewOrNull<PhotoView>(R.id.photoView)?.attacher?.update()
    }

    fun setOnPhotoDisplayListener(listener: () -> Unit) {
        photoListener = listener
    }
}
