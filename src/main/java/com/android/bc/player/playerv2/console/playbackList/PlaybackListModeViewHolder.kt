/*
 * Binds one RemoteFileInfo row of a playback file list into either of two item layouts, filling in
 * start time, a minutes:seconds duration, a cover, alarm-type icons and an encryption marker.
 * Clicking a row stamps that file with the next value of the shared counter
 * PlaybackFileListSeekBar.sSequence and passes its start time and index to callback. A row is
 * drawn as playing only while its sequence equals that counter's current value. updateSelect
 * repaints just that highlight, so rows can be refreshed without reloading covers and icons.
 */
package com.android.bc.player.playerv2.console.playbackList

import android.graphics.Color.TRANSPARENT
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.android.bc.R
import com.android.bc.databinding.ItemPlaybackListModeBinding
import com.android.bc.databinding.ItemPlaybackListModeInsidePlayerBinding
import com.android.bc.devicemanager.RemoteFileInfo
import com.android.bc.playback.PlaybackFileListSeekBar
import com.android.bc.remoteConfig.schedule.v2.detectionType.setAlarmIconWithFile
import com.android.bc.util.PlaybackGifCacheHelper
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.isVisible
import com.bc.library.extension.removeFromParent
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.visible
import com.bumptech.glide.Glide
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale

/**
 * viewbind must be one of the two item bindings, because updateSelect casts anything that is not
 * ItemPlaybackListModeBinding to the inside-player binding and would throw ClassCastException for
 * any other type.
 */
class PlaybackListModeViewHolder(
    var viewbind: ViewBinding,
    var callback: (Calendar, Int) -> Unit,
    val selectedTypesCallback: () -> Long
) : RecyclerView.ViewHolder(viewbind.root) {

    companion object {
        const val TAG = "PlaybackListModeViewHolder"
    }

    fun initData(mFiles: List<RemoteFileInfo>, index: Int) {
        val data = mFiles[index]
        viewbind.root.setRoundRect(5f)
        // The listener looks up mFiles[index] when the click happens, so index must still be in
        // range for that list at that moment.
        viewbind.root.setOnClickListener {
            //设置sequence
            mFiles[index].sequence = PlaybackFileListSeekBar.sSequence.addAndGet(1)
            callback(mFiles[index].fileStartTime, index)
        }

        if (viewbind is ItemPlaybackListModeBinding) {
            with(viewbind as ItemPlaybackListModeBinding) {
                val data = mFiles[index]
                val c = data.fileStartTime
                tvSelectTime.text = DateFormat.getTimeInstance().format(c.time)

                if (tvDurationTime.isVisible()) {
                    // A negative span, where the end is before the start, is clamped to 0 so the
                    // label never shows negative numbers.
                    val length = if (data.fileEndTime.timeInMillis - c.timeInMillis < 0) {
                        0L
                    } else {
                        data.fileEndTime.timeInMillis - c.timeInMillis
                    }

                    // Hours are folded into the minutes field. For example, 3,725,000 ms is 3725
                    // s, which gives 1*60 + 2 = 62 minutes and 5 seconds, shown as "62:05".
                    // Locale.US keeps the digits ASCII.
                    val duration =
                        String.format(
                            Locale.US,
                            "%02d:%02d",
                            length / 1000 / 3600 * 60 + length / 1000 % 3600 / 60,
                            length / 1000 % 3600 % 60
                        )
                    tvDurationTime.text = duration
                }

                if (PlaybackFileListSeekBar.sSequence.get() == data.sequence) {
                    root.setBackgroundResource(R.drawable.playback_card_playing_v2)
                } else {
                    // Resource id 0 clears the playing frame, so a recycled holder does not keep
                    // the highlight from the row it showed before.
                    root.setBackgroundResource(0)
                }

                // The dp_15 dimension is converted to whole pixels and used as the alarm icon
                // size, not as padding.
                val padding4 = Utility.getResDimention(com.bc.library.R.dimen.dp_15).toInt()

                playerPlaybackImage.setRoundRect(8f)
                playerPlaybackImage.showCover(data)

                // 解决事件类型集合去重刷新历史事件时，事件图标仍然叠加问题
                flowAlarmIcon.referencedIds.forEach { alarmType ->
                    clContainer.getViewById(alarmType)?.removeFromParent()
                }
                // setAlarmIconWithFile returns the ids of the icons it added for this file and the
                // selected types. Storing them in flowAlarmIcon.referencedIds lets the next bind
                // find and remove exactly those views first.
                val referenceIds = clContainer.setAlarmIconWithFile(
                    data,
                    selectedTypesCallback(),
                    iconSize = padding4
                )

                flowAlarmIcon.referencedIds = referenceIds
                ivEncrypt.visible(data.isEncrypted)
            }
        } else if (viewbind is ItemPlaybackListModeInsidePlayerBinding) {
            (viewbind as ItemPlaybackListModeInsidePlayerBinding).apply {
                val data = mFiles[index]
                val startTime = data.fileStartTime
                tvSelectTime.text = DateFormat.getTimeInstance().format(startTime.time)
                if (tvDurationTime.isVisible()) {
                    val length = if (data.fileEndTime.timeInMillis - startTime.timeInMillis < 0) {
                        0L
                    } else {
                        data.fileEndTime.timeInMillis - startTime.timeInMillis
                    }

                    val duration =
                        String.format(
                            Locale.US,
                            "%02d:%02d",
                            length / 1000 / 3600 * 60 + length / 1000 % 3600 / 60,
                            length / 1000 % 3600 % 60
                        )
                    tvDurationTime.text = duration
                }
                BCLog.d(TAG + 2, "data.isPlaybackSelected  " + data.sequence)
                BCLog.d(TAG + 2, "FileListSeekBar.sSequence.get()  " + PlaybackFileListSeekBar.sSequence.get())
                // This uses the same highlight rule as the other layout: the file is highlighted
                // only if it was the last one clicked.
                if (PlaybackFileListSeekBar.sSequence.get() == data.sequence) {
                    root.setBackgroundResource(R.drawable.playback_card_playing_v2)
                } else {
                    // This layout clears its background with a transparent color, while
                    // updateSelect clears both layouts with resource id 0.
                    root.setBackgroundColor(TRANSPARENT)
                }
                val padding4 = Utility.getResDimention(com.bc.library.R.dimen.dp_15).toInt()
                playerPlaybackImage.showCover(data)

                BCLog.d(TAG, "data  " + data.fileType)

                // 解决事件类型集合去重刷新历史事件时，事件图标仍然叠加问题
                flowAlarmIcon.referencedIds.forEach { alarmType ->
                    clContainer.getViewById(alarmType)?.removeFromParent()
                }
                val referenceIds =
                    clContainer.setAlarmIconWithFile(
                        data,
                        selectedTypesCallback(),
                        iconSize = padding4
                    )

                flowAlarmIcon.referencedIds = referenceIds
                ivEncrypt.visible(data.isEncrypted)
            }
        }
    }

    /**
     * Encrypted files whose key does not match get a small lock drawable, centred without
     * cropping. All other files get their cover from PlaybackGifCacheHelper, cropped to fill the
     * view.
     */
    private fun ImageView.showCover(fileInfo: RemoteFileInfo) {
        if (fileInfo.isEncrypted && fileInfo.encryptState.isKeyNotMatch()) {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            Glide.with(context)
                .load(com.mcu.bralerex.R.drawable.co_lock_small)
                .into(this)
        } else {
            scaleType = ImageView.ScaleType.CENTER_CROP
            PlaybackGifCacheHelper.getInstance().setGifToImageView(
                fileInfo, this, true, true, false
            )
        }
    }

    /**
     * getOrNull means an index outside the list only clears the highlight instead of throwing.
     */
    fun updateSelect(mFiles: List<RemoteFileInfo>, index: Int) {
        if (viewbind is ItemPlaybackListModeBinding) {
            with(viewbind as ItemPlaybackListModeBinding) {
                val data = mFiles.getOrNull(index)
                if (data != null && PlaybackFileListSeekBar.sSequence.get() == data.sequence) {
                    root.setBackgroundResource(R.drawable.playback_card_playing_v2)
                } else {
                    root.setBackgroundResource(0)
                }
            }
        } else {
            with(viewbind as ItemPlaybackListModeInsidePlayerBinding) {
                val data = mFiles.getOrNull(index)
                if (data != null && PlaybackFileListSeekBar.sSequence.get() == data.sequence) {
                    root.setBackgroundResource(R.drawable.playback_card_playing_v2)
                } else {
                    root.setBackgroundResource(0)
                }
            }
        }
    }
}
