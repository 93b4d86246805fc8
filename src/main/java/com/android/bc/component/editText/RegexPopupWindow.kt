/*
 * Shows a text tip inside a rounded dark bubble that drops below an anchor view. The constructor
 * inflates the tip layout, fills in the text and wraps it once in a BubbleLayout. show then
 * measures the content to place the bubble's leg and the popup's x offset, or dismisses the popup
 * if it is already visible.
 */
package com.android.bc.component.editText

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.android.bc.R
import com.bc.library.component.BubbleLayout
import com.android.bc.util.Utility

@SuppressLint("InflateParams")
class RegexPopupWindow(context: Context?, regexTip: String) : PopupWindow() {

    private var bubbleLayout: BubbleLayout? = null
    private var context: Context? = null
    private var contentView: View? = null

    init {
        this.context = context

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // Turning clipping off lets the popup extend past screen edges, which the negative x
        // offset in show can require.
        isClippingEnabled = false
        contentView = View.inflate(context, R.layout.regex_popup_window_layout, null)
        contentView!!.findViewById<TextView>(R.id.regex_tip)!!.text = regexTip
        setChildView(contentView!!)
    }

    /**
     * Only the first call builds the bubble and sets it as the popup's content; later calls are
     * ignored, so a view passed then is never added.
     */
    fun setChildView(view: View?) {
        if (bubbleLayout == null) {
            bubbleLayout = BubbleLayout(context)
            bubbleLayout!!.setBackgroundColor(Color.TRANSPARENT)
            bubbleLayout!!.setBgColor(Utility.getResColor(R.color.black_level_one_333333))
            bubbleLayout!!.setRadius(Utility.dip2px(6f).toFloat())
            bubbleLayout!!.addView(view)
            setContentView(bubbleLayout)
        }
    }

    fun show(anchor: View) {
        if (!isShowing) {
            // UNSPECIFIED specs give the content's natural width before the popup has been laid
            // out, and that width drives both the leg position and the offset.
            contentView!!.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            anchor.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val contentWidth = contentView!!.measuredWidth
            bubbleLayout!!.setIsNeedShadow(true)
            // For example, with contentWidth 300 and anchor width 100, the leg parameter is 300 -
            // 150 = 150 and the x offset is -300 + 200 = -100.
            bubbleLayout!!.setBubbleParams(BubbleLayout.BubbleLegOrientation.TOP, contentWidth - anchor.width * 1.5f)
            showAsDropDown(anchor, -contentWidth + anchor.width * 2, 0)
        } else {
            dismiss()
        }
    }
}
