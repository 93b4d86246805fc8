/*
 * Supplies a pager with one page per JPEG entry that the task lists for mCalendar's day, and keeps
 * no copy of that list. Each bind looks up the entry's encryption state in
 * TimeLapseEncryptStateStorage. An Encrypted state shows a lock overlay that passes the
 * EncryptedInfo to onLockClick; any other state shows the photo view. The photo comes from a local
 * cache file through Glide, except for null or still-locked entries, which get the default square
 * drawable.
 */
package com.android.bc.remoteConfig.timelapsenew.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.bean.timelapse.TimelapseTask
import com.android.bc.databinding.ItemTimeLapsePhotoViewerBinding
import com.android.bc.global.LocalFilesManager
import com.android.bc.player.EncryptState
import com.android.bc.player.EncryptedInfo
import com.android.bc.remoteConfig.timelapsenew.TimeLapseEncryptStateStorage
import com.android.bc.remoteConfig.timelapsenew.viewholder.TimelapseTaskPhotoPlayerViewHolder
import com.bc.library.BCLog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.mcu.bralerex.R
import java.io.File
import java.util.Calendar

/**
 * onclick goes on each non-null page's photo view, and onLockClick receives a locked page's
 * EncryptedInfo. task and mCalendar together select the photo list and are never replaced.
 */
class TimeLapsePhotoPlayerPagerAdapter(
    private val onclick: View.OnClickListener,
    private val onLockClick: (EncryptedInfo) -> Unit,
    private val task: TimelapseTask,
    private val mCalendar: Calendar
) : RecyclerView.Adapter<TimelapseTaskPhotoPlayerViewHolder>() {

    companion object {
        private const val TAG = "TimeLapsePhotoPlayerPagerAdapter"
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TimelapseTaskPhotoPlayerViewHolder {
        val itemView: ItemTimeLapsePhotoViewerBinding = ItemTimeLapsePhotoViewerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TimelapseTaskPhotoPlayerViewHolder(itemView.root)
    }

    override fun getItemCount(): Int {
        // The list is fetched again on each call rather than stored, so the count follows whatever
        // the task currently returns for mCalendar.
        return task.getJPEGFileInfoList(mCalendar).size
    }

    override fun onBindViewHolder(holder: TimelapseTaskPhotoPlayerViewHolder, position: Int) {
        val file = task.getJPEGFileInfoList(mCalendar)[position]
        // A null entry hides the lock overlay and shows the default photo, in place of whatever a
        // reused page showed or was still loading.
        if (file == null) {
            BCLog.d(TAG, "onBindViewHolder: createObserver  File is null ")
            holder.binding.viewEncrypted.isVisible = false
            holder.binding.viewEncrypted.setOnButtonClickListener(null)
            holder.binding.pictureViewerPhotoView.isVisible = true
            Glide.with(holder.binding.pictureViewerPhotoView.context)
                .clear(holder.binding.pictureViewerPhotoView)
            holder.binding.pictureViewerPhotoView.setImageResource(R.drawable.timelapsealbum_defaultphoto_square)
            return
        }


        holder.binding.pictureViewerPhotoView.setOnClickListener(onclick)

        // The state comes from the shared storage keyed by the entry's identity, not from the
        // entry itself, so it can disagree with file.isEncrypted.
        val encryptState = TimeLapseEncryptStateStorage.getEncryptState(file.getIdentity(false))

        val isEncrypted =
            encryptState is EncryptState.Encrypted

        holder.binding.viewEncrypted.isVisible = isEncrypted
        holder.binding.pictureViewerPhotoView.isVisible = !isEncrypted
        // Passing null for unlocked pages stops a reused holder from firing onLockClick for an
        // earlier page. The cast inside holds because the listener is built only when isEncrypted
        // is true.
        holder.binding.viewEncrypted.setOnButtonClickListener(
            if (isEncrypted) View.OnClickListener {
                onLockClick.invoke((encryptState as EncryptState.Encrypted).info)
            } else null
        )


        // For example, isEncrypted true with an Encrypted state keeps the default drawable behind
        // the overlay, while isEncrypted false always loads the cached picture whatever the stored
        // state is.
        if (file.isEncrypted && encryptState != EncryptState.NotEncrypted) {
            Glide.with(holder.binding.pictureViewerPhotoView.context)
                .clear(holder.binding.pictureViewerPhotoView)
            holder.binding.pictureViewerPhotoView.setImageResource(R.drawable.timelapsealbum_defaultphoto_square)
        } else {
            val cacheFile =
                File(LocalFilesManager.getTimeLapsePictureCachePath(file.original))
            // Glide does not write this local file into its disk cache but may reuse the decoded
            // image from memory. The default drawable shows until the load completes.
            Glide.with(holder.binding.pictureViewerPhotoView.context)
                .load(cacheFile)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
                .placeholder(R.drawable.timelapsealbum_defaultphoto_square)
                .into(holder.binding.pictureViewerPhotoView)
        }
    }


}
