package com.android.bc.component

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.mcu.bralerex.R

/**
 * Clickable text in the app's link colour (b_6), without underline; a tap calls onClick.
 */
class CommonClickableSpan(context: Context, private val onClick: () -> Unit) : ClickableSpan() {

    private val color = context.getColor(R.color.b_6)

    override fun onClick(widget: View) {
        onClick.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
