/*
 * Binds one cell of a time-lapse task's per-day photo list by picking the JPEG file info at the
 * given position. A dimmed background and a lock icon are shown when the file is encrypted and
 * still locked. A cached picture is loaded with Glide when one exists and may be shown. Otherwise
 * the caller is asked through onSearchTask to fetch the picture, and a placeholder is shown.
 */
package com.android.bc.remoteConfig.timelapsenew.viewholder

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.bean.timelapse.TimelapseTask
import com.android.bc.databinding.TimeLapsePhotoOneDayDetailItemLayoutBinding
import com.android.bc.global.LocalFilesManager
import com.android.bc.player.EncryptState
import com.android.bc.remoteConfig.timelapsenew.TimeLapseEncryptStateStorage
import com.android.bc.remoteConfig.timelapsenew.TimeLapsePictureCacheHelper
import com.bc.library.BCLog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.mcu.bralerex.R
import java.io.File
import java.util.Calendar

class TimelapseTaskPhotoListViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
    private val binding: TimeLapsePhotoOneDayDetailItemLayoutBinding by lazy { TimeLapsePhotoOneDayDetailItemLayoutBinding.bind(itemView) }

    fun onBind(
        task: TimelapseTask,
        calendar: Calendar?,
        position: Int,
        onSearchTask: ((position: Int) -> Unit)? = null
    ) {
        val jpegFileInfoList = task.getJPEGFileInfoList(calendar)
        val previewVideoFileInfo = jpegFileInfoList?.getOrNull(position)
        val isFileEncrypted = previewVideoFileInfo?.isEncrypted ?: false
        // The thumbnail is preferred over the original file when building the cache path; missing
        // info or a missing file leaves cachePath null.
        val cachePath = previewVideoFileInfo?.let {
            val cacheFile = if(it.hasThumbnail()) it.thumbnail else it.original
            cacheFile?.let { LocalFilesManager.getTimeLapsePictureCachePath(it) }
        }
        // The state is looked up by the file's identity and is null when there is no info at this
        // position.
        val encryptState = previewVideoFileInfo?.let {
            it.getIdentity(true)
        }?.let {
            TimeLapseEncryptStateStorage.getEncryptState(it)
        }

        val isHaveCache = !TextUtils.isEmpty(cachePath) && TimeLapsePictureCacheHelper.isHaveCache(cachePath)
        // Dimming applies only while an encrypted file is still in the Encrypted state, and the
        // image view is hidden then so no picture shows through.
        val isShowDim = isFileEncrypted && encryptState is EncryptState.Encrypted
        binding.background.visibility = if(isShowDim) View.VISIBLE else View.GONE
        binding.timeLapsePhotoOneDayDetailImageView.visibility =  if(isShowDim) View.GONE else View.VISIBLE
        // The lock icon appears only for encrypted files whose state is known.
        binding.ivEncryptStatus.isVisible = isFileEncrypted && encryptState != null
        binding.ivEncryptStatus.setImageResource(if(encryptState is EncryptState.Encrypted) R.drawable.co_lock_small else R.drawable.states_unlock)

        (binding.ivEncryptStatus.layoutParams as FrameLayout.LayoutParams).also {
            // An unlocked file puts the icon in the top-end corner, while a locked or unknown
            // state centres it. The gravity check skips reassigning layoutParams when the value
            // already matches.
            if(encryptState == EncryptState.NotEncrypted && it.gravity != Gravity.TOP or Gravity.END) {
                it.gravity = Gravity.TOP or Gravity.END
                binding.ivEncryptStatus.layoutParams = it
            }else if(encryptState == null || (encryptState is EncryptState.Encrypted && it.gravity != Gravity.CENTER)) {
                it.gravity = Gravity.CENTER
                binding.ivEncryptStatus.layoutParams = it
            }
        }
        BCLog.d(
            TAG,
            "isFileEncrypted $isFileEncrypted, encryptState $encryptState, isShowDim $isShowDim, cachePath $cachePath"
        )
        // The cached file is loaded only when it exists and the file is unencrypted or already
        // unlocked.
        if(isHaveCache && !cachePath.isNullOrEmpty() && (!isFileEncrypted || encryptState == EncryptState.NotEncrypted)) {
            Glide
                .with(this@TimelapseTaskPhotoListViewHolder.binding.timeLapsePhotoOneDayDetailImageView)
                .load(File(cachePath!!))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
                .into(this@TimelapseTaskPhotoListViewHolder.binding.timeLapsePhotoOneDayDetailImageView)
        } else {
            // The caller gets layoutPosition, not the position argument. The Glide load is cleared
            // first, so a recycled view cannot later receive an older request's picture over the
            // placeholder.
            onSearchTask?.invoke(layoutPosition)
            Glide.with(binding.timeLapsePhotoOneDayDetailImageView).clear(binding.timeLapsePhotoOneDayDetailImageView)
            binding.timeLapsePhotoOneDayDetailImageView.setImageResource(R.drawable.timelapsealbum_defaultphoto_square)
            BCLog.d(TAG, "onBindViewHolder: command index = $layoutPosition")
        }
    }
    
    companion object {
        private const val TAG = "TimelapseTaskPhotoListViewHolder"
    }
}
