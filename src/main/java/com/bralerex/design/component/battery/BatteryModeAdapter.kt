/*
 * Binds battery modes to rows that show a title, a description, a recommend tag and a radio icon.
 * The adapter keeps its own selectedIndex, which starts at -1 for none. updateSelected flips
 * isSelected on the new item and on the previous one, then notifies both rows with PAYLOAD_SELECT.
 * Because of that payload, the partial convert overload redraws only the background and the radio
 * icon instead of rebinding the whole row. getCurrentSelectedMode and getCurrentSelectIndex read
 * the stored index back.
 */
package com.bralerex.design.component.battery

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.StringRes
import com.bc.library.extension.createDrawable
import com.bc.library.extension.dp
import com.bc.library.extension.roundDrawable
import com.bc.library.extension.visible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralerex.design.R

class BatteryModeAdapter : BaseQuickAdapter<BatteryModeAdapter.BatteryMode, BaseViewHolder>(R.layout.item_battery_mode) {

    companion object {
        const val PAYLOAD_SELECT = "PAYLOAD_SELECT"
    }

    private var selectedIndex = -1

    /**
     * Payloads other than PAYLOAD_SELECT are ignored, so those partial updates leave the row
     * unchanged.
     */
    override fun convert(holder: BaseViewHolder, item: BatteryMode, payloads: List<Any>) {
        for (payload in payloads) {
            if (payload == PAYLOAD_SELECT) {
                updateSelectState(holder, item.isSelected)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: BatteryMode) {
        updateSelectState(holder, item.isSelected)
        holder.setText(R.id.tvTitle, item.name)
        holder.setText(R.id.tvDesc, item.desc)
        holder.getViewOrNull<View>(R.id.tvRecommend)?.run {
            background = createDrawable {
                shape = GradientDrawable.RECTANGLE
                // The eight values are x/y radius pairs for the top-left, top-right, bottom-right
                // and bottom-left corners. This gives 20 on both left corners, 8 at the top right
                // and a square bottom right.
                cornerRadii = floatArrayOf(20F.dp, 20F.dp, 8F.dp, 8F.dp, 0F, 0F, 20F.dp, 20F.dp)
                color = ColorStateList.valueOf(context.getColor(com.bc.resources.R.color.b_4))
            }
            visible(item.isRecommend)
        }
    }

    /**
     * Both bind paths use this method, so full binds and payload updates draw the selection the
     * same way.
     */
    private fun updateSelectState(holder: BaseViewHolder, isSelected: Boolean) {
        holder.getViewOrNull<View>(R.id.clItem)?.let {
            // 选中时为带描边的圆角背景，未选中时为纯色圆角背景
            it.background = if (isSelected) {
                createDrawable {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 12F.dp
                    color = ColorStateList.valueOf(context.getColor(com.bc.resources.R.color.bg_02))
                    setStroke(1.dp, context.getColor(com.bc.resources.R.color.b_6))
                }
            } else {
                roundDrawable(12F.dp, context.getColor(com.bc.resources.R.color.bg_02))
            }
        }
        holder.setImageResource(R.id.ivSelect, if (isSelected) com.bc.resources.R.drawable.co_radio_clicked else com.bc.resources.R.drawable.co_radio_unselected)
    }

    fun updateSelected(index: Int) {
        // Selecting the index that is already selected does nothing, which avoids a redundant
        // redraw.
        if (index == selectedIndex) return
        this.data.getOrNull(index)?.let { it.isSelected = true }
        notifyItemChanged(index, PAYLOAD_SELECT)
        // On the first call selectedIndex is -1, so getOrNull returns null and nothing is
        // deselected. Moving from 2 to 5 clears item 2, sets item 5 and notifies both rows.
        this.data.getOrNull(selectedIndex)?.let {
            it.isSelected = false
            notifyItemChanged(selectedIndex, PAYLOAD_SELECT)
        }
        selectedIndex = index
    }

    fun getCurrentSelectedMode(): Int {
        // Returns -1 when nothing is selected or the stored index lies outside the current data.
        return data.getOrNull(selectedIndex)?.mode ?: -1
    }

    fun getCurrentSelectIndex(): Int {
        return selectedIndex
    }

    /**
     * name and desc are string resource ids passed to setText. isSelected is changed by
     * updateSelected, while isRecommend only controls whether the tag is visible.
     */
    data class BatteryMode(val mode: Int, @StringRes val name: Int, @StringRes val desc: Int, var isSelected: Boolean = false, val isRecommend: Boolean = false)
}
