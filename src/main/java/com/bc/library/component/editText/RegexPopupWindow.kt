/*
 * Shows a tip string in a rounded gray bubble popup below an anchor view. The init block inflates
 * the tip layout, fills in its text and passes it to setChildView, which wraps it in a
 * BubbleLayout that becomes the popup's real content. After that, show toggles the popup and uses
 * the tip's measured width to place both the bubble leg and the popup.
 */
package com.bc.library.component.editText

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bc.library.R
import com.bc.library.component.BubbleLayout
import com.bc.library.extension.dp

class RegexPopupWindow(private var context:Context?,regexTip:String):PopupWindow() {
    private var bubbleLayout:BubbleLayout?=null
    /**
     * Holds the inflated tip view, not the popup's content, which is the BubbleLayout wrapped
     * around it.
     */
    private var contentView:View? = null

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // With clipping off, the popup may extend past the screen edges instead of being pushed
        // back inside them.
        isClippingEnabled = false
        contentView = View.inflate(context, R.layout.regex_popup_window_layout,null)
        contentView!!.findViewById<TextView>(R.id.regex_tip)!!.setText(regexTip)
        setChildView(contentView)
    }
    /***
     * 设置popup的子view
     * **/
    fun setChildView(view:View?){
        // Only the first call wraps a view, so later calls with another view are ignored.
        if(null==bubbleLayout){
            bubbleLayout = BubbleLayout(context)
            bubbleLayout!!.setBackgroundColor(Color.TRANSPARENT)
            bubbleLayout!!.setBgColor(context?.let { ContextCompat.getColor(it, com.bc.resources.R.color.gray_10) } ?: return)
            bubbleLayout!!.setRadius(6F.dp())
            bubbleLayout!!.addView(view)
            setContentView(bubbleLayout)
        }
    }
    /***
     * 显示弹出框，已显示时关闭
     * @param anchor
     *  **/
    fun show(anchor:View){
        if(!isShowing){
            // UNSPECIFIED specs let the tip report its natural width even before the popup has
            // ever been laid out.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            contentView!!.measure(widthSpec, heightSpec)
            anchor.measure(widthSpec, heightSpec)
            val measureWidth: Int = contentView!!.getMeasuredWidth()
            bubbleLayout!!.setIsNeedShadow(true)
            // For a 300px tip and a 40px-wide anchor, the leg value is 300 - 40 * 1.5 = 240, and
            // the x offset below is -300 + 80 = -220, which puts the popup's left edge 220px left
            // of the anchor's left edge.
            bubbleLayout!!.setBubbleParams(BubbleLayout.BubbleLegOrientation.TOP,measureWidth - anchor.width * 1.5f)
            showAsDropDown(anchor,-measureWidth+anchor.width*2,0)
        }else{
            dismiss()
        }
    }
}
