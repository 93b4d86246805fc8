/*
 * Sets a TextView's text with the first match of a link string made clickable, in a resource color
 * without underline.
 */
package com.bc.library.extension

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes

/**
 * 设置 text，并把其中第一次出现的 linkText 设为可点击的链接文字（linkColor 颜色，无下划线）
 */
fun TextView.buildLinkTextView(
    text: String,
    linkText: String,
    @ColorRes linkColor: Int,
    listener: View.OnClickListener
) {
    val spannable = SpannableString(text)
    // E.g. "Read the terms" with "terms" gives start 9 and a span over 9 to 14.
    val start = text.indexOf(linkText)
    // Without the link text in the text, it is shown plain.
    if (start >= 0 && linkText.isNotEmpty()) {
        val color = context.getColor(linkColor)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Set only when a link exists; otherwise the view keeps its current movement method.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }
    // setText is called because the parameter text shadows the property.
    setText(spannable)
}
