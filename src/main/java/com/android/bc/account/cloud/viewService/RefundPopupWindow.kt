/*
 * Shows a small bubble popup beside an anchor view, holding the inflated refund layout, and
 * reports a tap on that layout through OnClickPopupListener. The constructor inflates the layout
 * and wraps it in a BubbleLayout that becomes the window content. show measures the layout, places
 * the window and sets the tap handler, and calling it again while visible closes the window.
 */
package com.android.bc.account.cloud.viewService

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.android.bc.R
import com.android.bc.util.Utility
import com.bc.library.component.BubbleLayout

class RefundPopupWindow(val context: Context) : PopupWindow() {
    private var bubbleLayout: BubbleLayout? = null
    private var listener: OnClickPopupListener? = null
    private var contentView: View? = null

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // With clipping off, the window may extend past the screen edges.
        isClippingEnabled = false
        val contentView = View.inflate(context, R.layout.refund_plan_popup_window_layout, null)
        this.contentView = contentView
        setChildView(contentView)
    }

    /**
     * Only the first call builds the bubble, and later calls leave the current content and ignore
     * view.
     */
    fun setChildView(view: View?) {
        // A view can only be had a parent, We need separate bubbleLayout and childView.
        if (bubbleLayout == null) {
            bubbleLayout = BubbleLayout(context)
            bubbleLayout!!.setBackgroundColor(Color.TRANSPARENT)
            bubbleLayout!!.setBgColor(Utility.getResColor(R.color.card_background_ffffff_to_333333))
            bubbleLayout!!.setRadius(Utility.dip2px(6F))
            bubbleLayout!!.addView(view)
            setContentView(bubbleLayout)
        }
    }

    fun show(anchor: View) {
        if (!isShowing) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            // UNSPECIFIED specs give the natural size before the window exists, which the offsets
            // below need.
            contentView!!.measure(widthSpec, heightSpec)
            anchor.measure(widthSpec, heightSpec)
            val viewWidth = contentView!!.measuredWidth
            val viewHeight = contentView!!.measuredHeight

            bubbleLayout!!.setIsNeedShadow(true)
            bubbleLayout!!.setBubbleParams(BubbleLayout.BubbleLegOrientation.RIGHT, 0f)

            // The offsets put the popup's right edge at the anchor's left edge and centre it
            // vertically. With an anchor 40 high and a popup 100 high, yoff is -70, so the popup
            // spans from 30 above to 70 below the anchor top.
            showAsDropDown(anchor, -viewWidth, -viewHeight / 2 - anchor.measuredHeight / 2)

            // Set again on each show, and a tap calls onClick with the default empty ids and then
            // closes the window.
            contentView?.setOnClickListener{
                listener?.onClick()
                dismiss()
            }
        } else {
            dismiss()
        }
    }

    fun setOnClickPopupListener(listener: OnClickPopupListener) {
        this.listener = listener
    }

    interface OnClickPopupListener {
        fun onClick(packageId: String = "", planId: String = "")
    }

}
