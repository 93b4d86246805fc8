/*
 * A popup that builds one row per FuncItem, showing its icon and text, and when a row is tapped it
 * closes the popup and replays a click on that item's bound view. The rows are built once in init,
 * so the items are fixed for the popup's lifetime. show works as a toggle: if the popup is closed
 * it measures the content and opens it centered under the anchor, and if it is open it closes it.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.android.bc.databinding.ItemPlaybackMoreBinding
import com.android.bc.databinding.PopupWindowPlaybackMoreBinding

/**
 * 播放界面更多pop，PopWindow方式
 *
 * 布局+数据
 */
class PlaybackMorePopupWindow(private val items: List<FuncItem>,
                              context: Context) :
    PopupWindow(context) {

    /**
     * The layout is inflated with no parent. It is first accessed in init, when it becomes the
     * content view and receives the rows.
     */
    private val binding by lazy {
        PopupWindowPlaybackMoreBinding.inflate(LayoutInflater.from(context))
    }

    init {
        isFocusable = true
        isOutsideTouchable = false

        contentView = binding.root

        setBackgroundDrawable(null)

        items.forEach { item ->
            val v = ItemPlaybackMoreBinding.inflate(LayoutInflater.from(context))
            v.ivIcon.setImageResource(item.icon)
            v.tvText.setText(item.text)
            // The popup is dismissed before the bound view's own click listener runs. callOnClick
            // triggers only that listener, with no click sound or pressed state.
            v.root.setOnClickListener {
                dismiss()
                item.bindView.callOnClick()
            }
            binding.llContent.addView(v.root)

        }
    }

    fun show(anchor: View) {
        if (!isShowing) {
            // An UNSPECIFIED measure gives measuredWidth its natural value before the first show.
            // The horizontal offset below depends on that width.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            contentView.measure(widthSpec, heightSpec)
            // Centers the popup under the anchor: a 300px popup over a 100px anchor shifts left by
            // (300 - 100) / 2 = 100px, a narrower popup shifts right.
            showAsDropDown(anchor, -((contentView.measuredWidth - anchor.width) / 2), 0)
        } else {
            // Calling show while the popup is open closes it, so one button can both open and
            // close it.
            dismiss()
        }
    }


    /**
     * icon and text are resource ids. bindView is the existing view whose click handler a row
     * forwards to.
     */
    data class FuncItem(val icon: Int, val text: Int, val bindView: View)
}
