package com.android.bc.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.min

/**
 * This is a text view that makes the left drawable align with the first text line
 * center. With a single line the drawable stays vertically centered.
 *
 */
class DrawableAlignTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
    }
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        compoundDrawables.firstOrNull()?.let { drawable ->
            val line = min(lineCount, maxLines)
            // TextView centres the drawable on the whole text height; shifting it up by half of
            // (height − height/line) centres it on the first line. Example: height 90, 3 lines →
            // 90 × 2/3 / 2 = 30 px up; 1 line → 0.
            val p = (
                    (bottom - top - compoundPaddingBottom - compoundPaddingTop)
                            * (1f - 1f / line) * -1f / 2f
                    )
            drawable.setBounds(
                0, p.toInt(),
                drawable.intrinsicWidth, (drawable.intrinsicHeight + p).toInt()
            )
        }
    }
}
