/*
 * Binds an event log list with four row layouts: alarm entries with a cover, date headers, an
 * empty placeholder and entries without a file. EventLogCommonItem rows pick their layout by
 * itemType and get a background chosen by bgState: rounded top corners, a flat fill or rounded
 * bottom corners. updateCover draws the cover image from the item's CoverState. A PAYLOAD_COVER
 * payload reruns only that step instead of the full bind.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.R
import com.bc.library.extension.bottomRoundDrawable
import com.bc.library.extension.getColorRes
import com.bc.library.extension.getDimensionRes
import com.bc.library.extension.roundDrawable
import com.bc.library.extension.topRoundDrawable
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class EventLogAdapter(
    data: MutableList<IEventLogItem>
) : BaseMultiItemQuickAdapter<IEventLogItem, BaseViewHolder>(data), LoadMoreModule {

    init {
        // These type numbers must match each item's itemType: 1 common, 2 date, 3 empty, 4 no
        // file.
        addItemType(1, R.layout.item_common_event_log)
        addItemType(2, R.layout.item_date_event_log)
        addItemType(3, R.layout.item_empty_event_log)
        addItemType(4, R.layout.item_no_file_event_log)
    }

    override fun convert(holder: BaseViewHolder, item: IEventLogItem) {
        // A common item with any itemType other than 1 uses the no-file binding; any other
        // IEventLogItem class stays as inflated.
        when (item) {
            is EventLogCommonItem -> if (item.itemType == 1) convertAlarmLog(holder, item) else convertNoFileLog(holder, item)
            is EventLogDateItem -> convertDate(holder, item)
        }
    }

    override fun convert(holder: BaseViewHolder, item: IEventLogItem, payloads: List<Any>) {
        // Only PAYLOAD_COVER on a type-1 common item redraws its cover; text and background keep
        // their last full bind.
        payloads.forEach {
            if (it == PAYLOAD_COVER && item is EventLogCommonItem && item.itemType == 1) {
                updateCover(holder, item)
            }
        }
    }

    private fun convertAlarmLog(holder: BaseViewHolder, item: EventLogCommonItem) {
        val clContent = holder.getView<ConstraintLayout>(R.id.clContent)
        // Top gets rounded top corners, Middle a flat fill, and every other bgState rounded bottom
        // corners, all with the same colour and a 12 dp radius.
        val drawable = when (item.bgState) {
            BgState.Top -> topRoundDrawable(
                getDimensionRes(com.bc.library.R.dimen.dp_12),
                getDimensionRes(com.bc.library.R.dimen.dp_12),
                getColorRes(com.mcu.bralerex.R.color.bg_02)
            )
            BgState.Middle -> ColorDrawable(getColorRes(com.mcu.bralerex.R.color.bg_02))
            else -> bottomRoundDrawable(
                getDimensionRes(com.bc.library.R.dimen.dp_12),
                getDimensionRes(com.bc.library.R.dimen.dp_12),
                getColorRes(com.mcu.bralerex.R.color.bg_02)
            )
        }
        clContent.background = drawable

        updateCover(holder, item)
        holder.setText(R.id.tvDevice, item.deviceName)
        holder.getViewOrNull<TextView>(R.id.tvLength)?.background =
            roundDrawable(getDimensionRes(com.bc.library.R.dimen.dp_4), getColorRes(com.mcu.bralerex.R.color.black_6))
        holder.setText(R.id.tvLength, item.timeLength)
        // With no file, the length label is removed from the layout, while the arrow only turns
        // invisible and keeps its space.
        holder.setGone(R.id.tvLength, !item.hasFile)
        holder.setText(R.id.tvAlarmType, item.alarmTypeName)
        holder.setText(R.id.tvTime, item.startTimeStr)
        holder.setVisible(R.id.ivArrow, item.hasFile)
    }

    private fun convertDate(holder: BaseViewHolder, item: EventLogDateItem) {
        holder.setText(R.id.tvDate, item.dateStr)
    }

    /**
     * 没有文件的布局
     */
    private fun convertNoFileLog(holder: BaseViewHolder, item: EventLogCommonItem) {
        val clContent = holder.getView<ConstraintLayout>(R.id.clContent)
        // Uses the same background choice as convertAlarmLog; this layout has no cover, length or
        // arrow.
        val drawable = when (item.bgState) {
            BgState.Top -> topRoundDrawable(
                getDimensionRes(com.bc.library.R.dimen.dp_12),
                getDimensionRes(com.bc.library.R.dimen.dp_12),
                getColorRes(com.mcu.bralerex.R.color.bg_02)
            )
            BgState.Middle -> ColorDrawable(getColorRes(com.mcu.bralerex.R.color.bg_02))
            else -> bottomRoundDrawable(
                getDimensionRes(com.bc.library.R.dimen.dp_12),
                getDimensionRes(com.bc.library.R.dimen.dp_12),
                getColorRes(com.mcu.bralerex.R.color.bg_02)
            )
        }
        clContent.background = drawable
        holder.setText(R.id.tvDevice, item.deviceName)
        holder.setText(R.id.tvAlarmType, item.alarmTypeName)
        holder.setText(R.id.tvTime, item.startTimeStr)
    }

    private fun updateCover(holder: BaseViewHolder, item: EventLogCommonItem) {
        val imageView = holder.getView<ImageView>(R.id.ivCover)
        // Only a successfully loaded fisheye cover is fitted whole; every other case, placeholder
        // icons included, is cropped to fill.
        val scaleType = if (item.isFisheye && item.coverState == CoverState.Success) {
            ImageView.ScaleType.FIT_CENTER
        } else {
            ImageView.ScaleType.CENTER_CROP
        }
        imageView.scaleType = scaleType

        // Deleted covers get a gray backing and the deleted overlay group; all other states sit on
        // black.
        val coverBgColor = context.getColor(
            if (item.coverState == CoverState.Deleted) {
                com.mcu.bralerex.R.color.brandgray_8
            } else {
                com.mcu.bralerex.R.color.black
            }
        )
        holder.setBackgroundColor(R.id.ivCover, coverBgColor)
        holder.setVisible(R.id.groupDeleted, item.coverState == CoverState.Deleted)
        when (item.coverState) {
            CoverState.Success -> {
                // getCache returns null when neither memory nor disk holds the key; the loading
                // image serves as the placeholder.
                val drawable = CoverCacheManager.getCache(item.key)
                Glide
                    .with(imageView)
                    .load(drawable)
                    .placeholder(com.mcu.bralerex.R.drawable.timelog_pic_loading)
                    .into(imageView)
            }

            CoverState.Failed -> {
                holder.setImageResource(R.id.ivCover, com.mcu.bralerex.R.drawable.timelog_pic_loading_fail)
            }

            CoverState.Loading -> {
                holder.setImageResource(R.id.ivCover, com.mcu.bralerex.R.drawable.timelog_pic_loading)
            }

            CoverState.Locked -> {
                holder.setImageResource(R.id.ivCover, com.mcu.bralerex.R.drawable.timelog_lockevent)
            }

            CoverState.Deleted -> {
                holder.setImageDrawable(R.id.ivCover, null)
            }

            else -> {
                // Empty clears any pending Glide request first so a recycled view cannot later
                // receive an earlier row's cover.
                Glide.with(imageView).clear(imageView)
                holder.setImageDrawable(R.id.ivCover, null)
            }
        }
        // The encryption marker shows for encrypted items unless the cover is Empty.
        holder.setVisible(R.id.ivEncrypt, item.isEncrypted && item.coverState != CoverState.Empty)
    }

    companion object {
        /**
         * Passed as the change payload to redraw only a row's cover; the payload convert compares
         * it by equality.
         */
        const val PAYLOAD_COVER = 1
    }
}
