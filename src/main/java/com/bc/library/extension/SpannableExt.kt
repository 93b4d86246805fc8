/*
 * Adds styled spans to a TextView's current text: an underline-free clickable range in a resource
 * color, or an inline image. Both build a new spannable from the text and assign it back to the
 * view.
 */
package com.bc.library.extension

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * 把当前文字 [start, end) 设为可点击（colorId 颜色，无下划线），点击时调用 onClick
 */
fun TextView.clickSpan(start: Int, end: Int, @ColorRes colorId: Int, onClick: () -> Unit) {
    val content = text ?: return
    // An out-of-range span would throw, so it is clamped to the text.
    val spanStart = start.coerceIn(0, content.length)
    // An end below start collapses to an empty span; e.g. "hello" with start -2 and end 10 spans 0
    // to 5.
    val spanEnd = end.coerceIn(spanStart, content.length)
    val spannable = SpannableString(content)
    // Resolved once here; updateDrawState applies it on each redraw.
    val color = context.getColor(colorId)
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }
    }, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // ClickableSpan only receives taps under LinkMovementMethod; the transparent highlight hides
    // the press background.
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
    text = spannable
}

/**
 * 在当前文字的 index 位置插入图片，图片大小 width x height（px）
 */
fun TextView.imageSpan(index: Int, @DrawableRes drawableRes: Int, width: Int, height: Int) {
    val drawable = context.getDrawable(drawableRes) ?: return
    // ImageSpan sizes the image from these bounds.
    drawable.setBounds(0, 0, width, height)
    val content = text ?: ""
    val position = index.coerceIn(0, content.length)
    // A placeholder character carries the image.
    val builder = android.text.SpannableStringBuilder(content)
    // E.g. "abc" at index 1 becomes "a bc", with the image drawn over the space at 1.
    builder.insert(position, " ")
    builder.setSpan(
        ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
        position,
        position + 1,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text = builder
}
