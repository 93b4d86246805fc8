/*
 * Shows a drop-down with four NVR layout modes below an anchor. A tapped mode is reported to
 * listener as the matching NvrViewHolder mode type, and picking a mode does not dismiss the popup
 * here. show toggles the popup, opening it when hidden and dismissing it when shown.
 */
package com.android.bc.devicenewlist.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.android.bc.databinding.NvrModePopupWindowNewLayoutBinding
import com.android.bc.devicenewlist.eventInterface.NvrModePopWindowSelectListener
import com.android.bc.devicenewlist.holder.NvrViewHolder

class NvrModeNewPopupWindow(
    var listener: NvrModePopWindowSelectListener,
    context: Context
) : PopupWindow(context) {

    private val binding: NvrModePopupWindowNewLayoutBinding by lazy {
        NvrModePopupWindowNewLayoutBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
    }

    /**
     * The popup is focusable and does not count outside touches as its own; clipping is off, so it
     * may extend past the screen edges.
     */
    init {
        isFocusable = true
        isOutsideTouchable = false
        isClippingEnabled = false
        contentView = binding.root
        setBackgroundDrawable(null)
        binding.nvrMode1.setOnClickListener {
            listener.onDeviceModeClick(NvrViewHolder.NVR_MODE_TYPE_ONE)
        }
        binding.nvrMode2.setOnClickListener {
            listener.onDeviceModeClick(NvrViewHolder.NVR_MODE_TYPE_TWO)
        }
        binding.nvrMode3.setOnClickListener {
            listener.onDeviceModeClick(NvrViewHolder.NVR_MODE_TYPE_THREE)
        }
        binding.nvrMode4.setOnClickListener {
            listener.onDeviceModeClick(NvrViewHolder.NVR_MODE_TYPE_FOUR)
        }

    }

    fun show(anchor: View) {
        if (!isShowing) {
            // Measuring with unspecified specs gives the content's natural size before it is
            // shown, so offsetX can centre it under the anchor. A 100 px anchor with 300 px
            // content gives -100, shifting the popup left.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            contentView.measure(widthSpec, heightSpec)
            val offsetX: Int = (anchor.width - contentView.measuredWidth) / 2
            val offsetY = 0
            showAsDropDown(anchor, offsetX, offsetY)
        } else {
            dismiss()
        }
    }
}
