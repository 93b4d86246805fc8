/*
 * A popup listing four channel modes: clicking a mode reports its number, 1 to 4, to the listener.
 * show toggles the popup, opening it below an anchor and centred horizontally on it, or dismissing
 * it if it is already open.
 */
package com.android.bc.deviceList.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.android.bc.databinding.NvrModePopupWindowNewLayoutBinding
import com.android.bc.deviceList.eventInterface.NvrModePopWindowSelectListener

/**
 * 多窗口通道模式自定义弹窗
 */
class NvrModeNewPopupWindow(
    var listener: NvrModePopWindowSelectListener,
    context: Context
) : PopupWindow(context) {

    private val binding by lazy {
        val inflater = LayoutInflater.from(context)
        NvrModePopupWindowNewLayoutBinding.inflate(inflater)
    }

    init {
        // The popup is focusable so it takes input, and clipping is off so it may extend past the
        // screen edge; the null background leaves all drawing to the inflated layout.
        isFocusable = true
        isOutsideTouchable = false
        isClippingEnabled = false
        contentView = binding.root
        setBackgroundDrawable(null)

        // Clicks only notify the listener; the popup is not dismissed here.
        binding.nvrMode1.setOnClickListener {
            listener.onDeviceModeClick(1)
        }
        binding.nvrMode2.setOnClickListener {
            listener.onDeviceModeClick(2)
        }
        binding.nvrMode3.setOnClickListener {
            listener.onDeviceModeClick(3)
        }
        binding.nvrMode4.setOnClickListener {
            listener.onDeviceModeClick(4)
        }

    }

    /**
     * This acts as a toggle: a call while hidden shows the popup, and a call while it is showing
     * dismisses it.
     */
    fun show(anchor: View) {
        if (!isShowing) {
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

            // The content has no size before it is shown, so it is measured unconstrained first;
            // for example, a 300px anchor and 200px content give an xOffset of 50, centring it,
            // while wider content gives a negative offset.
            contentView.measure(widthMeasureSpec, heightMeasureSpec)
            val xOffset = (anchor.width - contentView.measuredWidth) / 2

            showAsDropDown(
                anchor,
                xOffset,
                0
            )
        } else {
            dismiss()
        }
    }
}
