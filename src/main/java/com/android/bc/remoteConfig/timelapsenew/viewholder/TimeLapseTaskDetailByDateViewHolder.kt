/*
 * Binds one day of a timelapse task into a card with a short date label and a grid of up to six
 * preview images. onBindView sets the click callback and date, then asks the task for that day's
 * JPEG file pairs. updateImage fills the grid children in order, giving each cell its encrypted
 * flag, stored encrypt state and local cache path. Cells past the file count are made invisible.
 */
package com.android.bc.remoteConfig.timelapsenew.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN
import com.android.bc.databinding.ItemTimeLapseTaskDetailByDateBinding
import com.android.bc.global.LocalFilesManager
import com.android.bc.remoteConfig.timelapsenew.TimeLapseEncryptStateStorage
import com.android.bc.remoteConfig.timelapsenew.bean.TimeLapsePhotoAlbumAdapterModel
import com.android.bc.remoteConfig.timelapsenew.downInterface.TimeLapsePhotoAlbumAdapterInterface
import com.android.bc.remoteConfig.timelapsenew.view.TimeLapseTaskDetailByDateImageView
import com.bc.library.BCLog
import java.text.DateFormat

/**
 * The callback receives the whole model when the card is clicked.
 */
class TimeLapseTaskDetailByDateViewHolder(itemView: View, var callback: TimeLapsePhotoAlbumAdapterInterface) : RecyclerView.ViewHolder(itemView) {
    val binding: ItemTimeLapseTaskDetailByDateBinding by lazy {
        ItemTimeLapseTaskDetailByDateBinding.bind(itemView)
    }
    fun onBindView(item: TimeLapsePhotoAlbumAdapterModel) {
        binding.timeLapsePhotoAlbumCardItem.setOnClickListener { callback.onItemClick(item) }
        // The SHORT date style follows the default locale.
        binding.timeLapsePhotoAlbumDateTv.text = DateFormat.getDateInstance(DateFormat.SHORT)
            .format(item.mCalender.time)

        val fileInfoList = item.mTimelapseTask.getJPEGFileInfoList(
            item.mCalender
        )
        updateImage(fileInfoList);

    }

    fun updateImage(jpegFileInfoList: Array<BC_TIMELAPSE_FILE_PAIR_BEAN>) {
        // An empty list returns before touching the grid, so the cells keep whatever they showed
        // from an earlier bind.
        if (jpegFileInfoList.size == 0) {
            BCLog.d(TAG, "onBindView: mCalender is null !!")
            return
        }
        // Fill at most the six preview cells of the grid
        for (i in 0 until 6) {
            // With fewer than six files, cells past the last file are hidden.
            if (jpegFileInfoList.size > i) {
                val fileInfo = jpegFileInfoList.getOrNull(i)?:break
                // The thumbnail is preferred, and the full original is used only when no thumbnail
                // exists.
                val file = if (fileInfo.hasThumbnail()) {
                    fileInfo.thumbnail
                } else {
                    fileInfo.original
                }
                var cachePath: String =
                    LocalFilesManager.getTimeLapsePictureCachePath(file)
                // The first six grid children must each be a TimeLapseTaskDetailByDateImageView,
                // or this cast throws.
                val imageView =
                    binding.gridLayoutImage.getChildAt(i) as TimeLapseTaskDetailByDateImageView
                val enCryptKey=TimeLapseEncryptStateStorage.getEncryptState(file.cIdentity())
                // The decode flag comes from the file pair, while the stored state comes from the
                // identity lookup; setData receives both.
                val needDecode = fileInfo.isEncrypted

                imageView.visibility = View.VISIBLE
                imageView.setData(needDecode,enCryptKey,cachePath)

            } else {
                // INVISIBLE keeps the cell's space in the grid. For example, with four files,
                // cells 4 and 5 are hidden but the layout does not shift.
                binding.gridLayoutImage.getChildAt(i)?.visibility = View.INVISIBLE
            }
        }
    }

    companion object{
        private const val TAG = "TimeLapseAlbumViewHolder"
    }
}
