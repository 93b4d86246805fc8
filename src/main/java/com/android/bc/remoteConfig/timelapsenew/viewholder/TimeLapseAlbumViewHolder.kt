/*
 * Binds one timelapse task into an album list cell. onBindView fills the name, the start time or a
 * generating label, the duration and the click handler, then calls loadImage. loadImage reads the
 * task's download state from the download manager for the current edit device and the thumbnail's
 * stored encrypt state. It then either loads the cached thumbnail file with Glide, or shows the
 * default photo with a locked background for encrypted tasks.
 */
package com.android.bc.remoteConfig.timelapsenew.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.bean.timelapse.TimelapseTask
import com.android.bc.databinding.ItemTimeLapseTaskAlbumBinding
import com.android.bc.global.GlobalAppManager
import com.android.bc.player.EncryptState
import com.android.bc.remoteConfig.timelapsenew.TimeLapseEncryptStateStorage
import com.android.bc.remoteConfig.timelapsenew.TimeLapsePictureCacheHelper
import com.android.bc.remoteConfig.timelapsenew.TimeLapseVideoDownLoadManager
import com.android.bc.remoteConfig.timelapsenew.ui.TimeLapseTaskAlbumActivity
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.setVisibility
import com.bumptech.glide.Glide
import com.mcu.bralerex.R
import java.io.File

class TimeLapseAlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Bound lazily on first access, so later binds of a recycled holder reuse the same binding.
     */
    val binding: ItemTimeLapseTaskAlbumBinding by lazy {
        ItemTimeLapseTaskAlbumBinding.bind(itemView)
    }
    fun onBindView(item: TimelapseTask,itemClick: TimeLapseTaskAlbumActivity.ItemClick) {
        val albumName = item.localizedNameFromProperty
        val isVideo=item.isVideoType
        // While the task is generating, the date text shows a generating label instead of the
        // formatted start time.
        val albumTime = if (item.isGenerating) Utility.getResString(
            R.string.timelapse_scene_generating
        ) else {
            item.getStartTimeFormProperty(true)
        }
        val duration = item.videoDuration
        var durationShow = if (duration == 0L) {
            ""
        } else {
            Utility.getFileTimeStrFromSecond(duration)
        }
        binding.timeLapseDurationTv.setVisibility(duration>=1)
        binding.timeLapseDurationTv.text = durationShow
        binding.dateTextView.text = albumTime
        binding.timeLapseAlbumItemNameTv.text = albumName
        // Alpha and clickability are reset on every bind so a recycled cell always starts enabled.
        binding.timeLapseAlbumItemCardView.alpha = 1.0f
        binding.timeLapseAlbumItemCardView.isClickable = true
        binding.timeLapseAlbumItemCardView.setOnClickListener {
            itemClick.onItemClick(item)
        }
        // The duration container depends only on the video flag, while the text inside it also
        // depends on the duration.
        binding.timeLapseDurationLayout.visibility = if(isVideo) View.VISIBLE else View.GONE
        loadImage(item)
    }

    private fun loadImage(timeLapseTask: TimelapseTask) {
        val isEncryted=timeLapseTask.containsEncryptedFiles()
        // The download state is keyed by the edit device's id plus the task id, so the same task
        // on another device is not matched.
        val isDownloading = TimeLapseVideoDownLoadManager.getTaskIsDownLoadIng(
            GlobalAppManager.getInstance().editDevice.deviceId,
            timeLapseTask.taskId()
        )
        BCLog.d(TAG, "onBindView $isDownloading")
        binding.downloadLayout.setVisibility(isDownloading)
        binding.tvCaching.visibility = if(isDownloading)View.VISIBLE else View.GONE
        if (timeLapseTask.needFitXY()) {
            binding.thumbnailImageView.scaleType = ImageView.ScaleType.FIT_XY
        } else {

            binding.thumbnailImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        val thumbnailPath: String? = timeLapseTask.thumbnailImagePath
        // The state is looked up only when a thumbnail bean exists; otherwise it is null, which is
        // not Encrypted, so needDecode is false.
        val enCryptKey= timeLapseTask.thumbnailFileBean?.getIdentity(true)?.run {
            TimeLapseEncryptStateStorage.getEncryptState(this)
        }
        val needDecode = isEncryted && enCryptKey is EncryptState.Encrypted

        // All three must hold. For example, an encrypted task with a cached thumbnail but an
        // Encrypted state gives false, so showDecodeView becomes true and the locked background
        // shows.
        val decodeSuccess= !thumbnailPath.isNullOrEmpty()
                && TimeLapsePictureCacheHelper.isHaveCache(thumbnailPath)
                && !needDecode
        // Encrypted task without a usable cached thumbnail: show the locked background instead
        val showDecodeView = !decodeSuccess && isEncryted
        binding.flBackground.visibility = if (showDecodeView ) View.VISIBLE else View.GONE
        binding.thumbnailImageView.visibility =if (showDecodeView ) View.INVISIBLE else View.VISIBLE
        binding.ivEncrypt.visibility = if (isEncryted ) View.VISIBLE else View.GONE
        binding.ivState.visibility = if (showDecodeView ) View.VISIBLE else View.GONE
        if (decodeSuccess) {
            // thumbnailPath is non-null here because decodeSuccess required it to be non-empty.
            Glide.with(binding.thumbnailImageView).load(File(thumbnailPath!!)).placeholder(R.drawable.timelapsealbum_defaultphoto)
                    .into(binding.thumbnailImageView)
        } else {
            // The default photo is set directly so a recycled cell drops the previous task's
            // image.
            binding.thumbnailImageView.setImageResource(R.drawable.timelapsealbum_defaultphoto)
            if(isEncryted){
                binding.flBackground.visibility =  View.VISIBLE
            }
        }

    }

    companion object{
        private const val TAG = "TimeLapseAlbumViewHolder"
    }
}
