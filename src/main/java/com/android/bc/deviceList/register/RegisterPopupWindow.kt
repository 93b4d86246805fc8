/*
 * Popup that shows the product-register layout inside a rounded, shadowed bubble whose leg points
 * down at an anchor view. The constructor builds the bubble and inflates the layout into it once.
 * show() toggles the popup: on the first call it measures both views and places the bubble above
 * the anchor, and on the next call it dismisses it.
 */
package com.android.bc.deviceList.register

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.bc.library.component.BubbleLayout
import com.bc.library.extension.dp
import com.mcu.bralerex.R

class RegisterPopupWindow(private val context: Context) : PopupWindow() {

    private lateinit var bubbleLayout: BubbleLayout
    private lateinit var contentView: View

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With focus the popup takes key events, such as back, while it is shown.
        isFocusable = true
        // Without clipping the window may extend past the screen edges when it is shifted upward.
        isClippingEnabled = false
        bubbleLayout = BubbleLayout(context).apply {
            setBackgroundColor(Color.TRANSPARENT)
            setBgColor(ContextCompat.getColor(context, R.color.bg_02))
            setIsNeedShadow(true)
            setRadius(dp(12F))
        }
        // With attachToRoot true, inflate returns the root, so contentView is the bubbleLayout
        // holding the inflated layout.
        contentView = LayoutInflater.from(context).inflate(com.android.bc.R.layout.view_product_register_popup, bubbleLayout, true)

        setContentView(bubbleLayout)
    }

    fun show(anchorView: View) {


        if (!isShowing) {
            // UNSPECIFIED specs give the natural size before anything is shown, which the offsets
            // below need.
            contentView.measure(
                MeasureSpec.makeMeasureSpec(
                    0,
                    MeasureSpec.UNSPECIFIED
                ), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )

            anchorView.measure(
                MeasureSpec.makeMeasureSpec(
                    0,
                    MeasureSpec.UNSPECIFIED
                ), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )

            bubbleLayout.setBubbleParams(
                BubbleLayout.BubbleLegOrientation.BOTTOM, anchorView.measuredWidth.toFloat()
            )

            // Place the bubble above the anchor
            showAsDropDown(
                anchorView, -anchorView.measuredWidth / 2, -contentView.measuredHeight - anchorView.measuredHeight
            )
        } else {
            // A second call while the popup is showing closes it, so the same anchor tap toggles
            // it.
            dismiss()
        }
    }
}
