/*
 * ClickableSpan whose text colour and click action both come from the constructor.
 */
package com.bc.library.view.helper

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * 可点击文字：color 颜色，无下划线，点击时调用 onClick
 */
class CommonClickableSpan(@ColorInt private val color: Int, private val onClick: () -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        // super is not called, so the link colour and underline of ClickableSpan are replaced by
        // this colour and no underline.
        ds.color = color
        ds.isUnderlineText = false
    }
}
